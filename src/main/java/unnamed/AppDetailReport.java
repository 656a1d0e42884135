package unnamed;

import com.tencent.wework.statistics.SS;

/** An action on an app's detail page (such as "app_detail_show"), reported to the statistics for the corp. */
public class AppDetailReport {

    private long appId;
    private long corpId;
    private String action = "";

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setCorpId(long corpId) {
        this.corpId = corpId;
    }

    public void setAction(String action) {
        this.action = action != null ? action : "";
    }

    public void report() {
        SS.addCommonRecordByCorp(SS.EM_COUNT_REPORT_ID, action, "appid=" + appId, corpId);
    }
}
