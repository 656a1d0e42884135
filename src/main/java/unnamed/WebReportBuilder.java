package unnamed;

import com.tencent.wework.statistics.SS;

/**
 * The use of an app's web page, reported to the statistics under "web_app_use" when the page
 * closes.
 */
public class WebReportBuilder {

    private long appId;
    private long corpId;
    private int reportType;

    public WebReportBuilder setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public WebReportBuilder setCorpId(long corpId) {
        this.corpId = corpId;
        return this;
    }

    public WebReportBuilder setReportType(int reportType) {
        this.reportType = reportType;
        return this;
    }

    public void report() {
        SS.addCommonRecordByCorp(SS.EM_COUNT_REPORT_ID, "web_app_use", "appid=" + appId + ",type=" + reportType, corpId);
    }
}
