package unnamed;

/**
 * Tests of bit masks in the state flags of calls, rooms and members.
 */
public final class BitFlags {

    private BitFlags() {
    }

    /** Whether any bit of mask is set in flags. */
    public static boolean hasFlag(long flags, long mask) {
        return (flags & mask) != 0;
    }

    /** Whether every bit of mask is set in flags. */
    public static boolean hasFlags(long flags, long mask) {
        return (flags & mask) == mask;
    }
}
