package unnamed;

/** Java functions the native casting module calls by name (see CCallJavaMgr). */
public final class JniCallbacks {

    private JniCallbacks() {
    }

    /** Handles one named call from native code. */
    public interface PendingRequest {

        /** True when the call must run on the main thread; its reply is then not sent back. */
        boolean runsOnMainThread();

        /** Handles the call's message; the reply to send back, or null for none. */
        JniMessages.DoneCallback handle(JniMessages.JniResult request);
    }
}
