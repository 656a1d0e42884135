package unnamed;

import com.tencent.wework.statistics.SS;

/** One click on an app's page, counted under the app and the corp it happened in. */
public class ClickReportItem {

    private long corpId;
    private long appId;
    private String action;

    public void setCorpId(long corpId) {
        this.corpId = corpId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /** Counts the click once, keyed by action, app and corp. */
    public void report() {
        SS.reportCount(action + "_" + appId + "_" + corpId, 1);
    }
}
