package unnamed;

import com.tencent.wework.statistics.SS;

/** An operation on a job-summary message (e.g. 2 open comment), reported with its comment id. */
public class JobSummaryReport {

    private long opType;
    private long commentId;

    public void setOpType(long opType) {
        this.opType = opType;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public void report() {
        SS.addCommonRecordByVid(SS.EM_COUNT_REPORT_ID, "job_summary_msg", "optype=" + opType + ",commentid=" + commentId);
    }
}
