package unnamed;

/** When (SystemClock.elapsedRealtime) the next automatic jump to a help page may happen. */
public final class JumpLimiter {

    public static long nextAllowedTime;

    private JumpLimiter() {
    }
}
