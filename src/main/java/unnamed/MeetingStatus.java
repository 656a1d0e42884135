package unnamed;

/**
 * The state of a call or meeting as its screens show it: this side's role, whether it is a
 * multi-party talk, its status flags and duration, and its connection.
 */
public interface MeetingStatus {

    /** The connection of the call to its server: up, or being made again. */
    class ConnectionState {
        private boolean mReconnecting;

        public boolean isReconnecting() {
            return mReconnecting;
        }

        public void setReconnecting(boolean reconnecting) {
            mReconnecting = reconnecting;
        }
    }

    boolean isCaller();

    boolean isCallee();

    boolean isMultiTalkType();

    ConnectionState getConnectionState();

    /** The status flags (see MeetingRoom's state flags). */
    int getFlags();

    /** How long the talk has lasted, in seconds; 0 before it starts. */
    long getDuration();
}
