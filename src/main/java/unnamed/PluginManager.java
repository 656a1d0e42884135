package unnamed;

/** The running plugin session: the tasks it started and whether it has been closed. */
public final class PluginManager {

    public static final PluginManager instance = new PluginManager();

    private final Session mCurrentSession = new Session();

    private PluginManager() {
    }

    public Session getCurrentSession() {
        return mCurrentSession;
    }

    /** One session: the task it last started and its flag (true once closed). */
    public static final class Session {
        private int mTaskId = -1;
        private boolean mFlag;

        public synchronized void onTaskStarted(int taskId) {
            mTaskId = taskId;
            mFlag = false;
        }

        public synchronized void setFlag(boolean flag) {
            mFlag = flag;
        }
    }
}
