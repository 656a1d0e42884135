package unnamed;

import com.tencent.wework.statistics.SS;

/** An action on the job-summary share page (3 share, 4 save image), reported with the summary's start time. */
public class JobSummaryShareReport {

    private long action;
    private long startTime;

    public void setAction(long action) {
        this.action = action;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void report() {
        SS.addCommonRecordByVid(SS.EM_COUNT_REPORT_ID, "job_summary_share", "action=" + action + ",starttime=" + startTime);
    }
}
