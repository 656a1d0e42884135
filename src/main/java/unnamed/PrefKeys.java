package unnamed;

/** Keys of the app's shared preferences. */
public final class PrefKeys {

    private PrefKeys() {
    }

    /** The daily report of traffic and memory: baselines, peaks and the last report's time. */
    public static final class TechReport {
        public static final String KEY_NETFLOW_UPLOAD = "tech_report_netflow_upload";
        public static final String KEY_NETFLOW_DOWNLOAD = "tech_report_netflow_download";
        public static final String KEY_REPORT_TIME = "tech_report_time";
        public static final String KEY_MEMORY_MAX = "tech_report_memory_max";
        public static final String KEY_MEMORY_AVG = "tech_report_memory_avg";

        private TechReport() {
        }
    }
}
