// Stand-in for com.tencent.mm.plugin.report.ReportService (the maker's WeChat platform SDK):
// hands key-value statistics to the reporter the app installs.
package com.tencent.mm.plugin.report;

public enum ReportService {
    INSTANCE;

    /** Where the statistics go. */
    public interface Reporter {
        void kvStat(int id, Object[] values);
    }

    private volatile Reporter mReporter;

    public void setInstance(Reporter reporter) {
        mReporter = reporter;
    }

    public void kvStat(int id, Object[] values) {
        Reporter reporter = mReporter;
        if (reporter != null) {
            reporter.kvStat(id, values);
        }
    }
}
