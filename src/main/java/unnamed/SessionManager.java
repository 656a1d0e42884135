package unnamed;

import com.tencent.wework.login.api.IAccount;

/**
 * The session of the signed-in account for this process: begun at login (or on first need),
 * ended at logout; its id and start time go into reports.
 */
public class SessionManager {

    private static final String TAG = "SessionManager";

    private static SessionManager sInstance;

    private long sessionId;
    private long startTime;
    private long vid;

    public static synchronized SessionManager getInstance() {
        if (sInstance == null) {
            sInstance = new SessionManager();
        }
        return sInstance;
    }

    /** Begins a session if none is running. */
    public static void ensureSession() {
        SessionManager m = getInstance();
        synchronized (m) {
            if (m.sessionId == 0L) {
                m.begin();
            }
        }
    }

    private void begin() {
        startTime = System.currentTimeMillis();
        sessionId = startTime;
        IAccount account = IAccount.get();
        vid = account == null ? 0L : account.getVid();
        Logger.i(TAG, "session begins ", sessionId, vid);
    }

    /** A new session for the account that just signed in. */
    public synchronized void notifyLoginSuccess() {
        begin();
    }

    /** Ends the session (logout). */
    public synchronized void reset() {
        Logger.i(TAG, "session ends ", sessionId);
        sessionId = 0L;
        startTime = 0L;
        vid = 0L;
    }

    public synchronized boolean hasSession() {
        return sessionId != 0L;
    }

    /** "sessionId|vid|seconds since start" for reports. */
    public synchronized String getReportInfo() {
        long seconds = startTime == 0L ? 0L : (System.currentTimeMillis() - startTime) / 1000L;
        return sessionId + "|" + vid + "|" + seconds;
    }
}
