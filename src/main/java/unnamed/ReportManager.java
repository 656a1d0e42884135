package unnamed;

/**
 * Reports numbered events of the call rooms to the log.
 */
public class ReportManager {

    private static final ReportManager sInstance = new ReportManager();

    public static ReportManager getInstance() {
        return sInstance;
    }

    public void report(int event) {
        Logger.i("ReportManager", "report", event);
    }
}
