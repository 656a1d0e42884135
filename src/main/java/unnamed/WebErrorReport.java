/*
 * Collects one page-load error through setters and sends it as a single statistics record filed
 * under the corp.
 */
package unnamed;

import com.tencent.wework.statistics.SS;

/**
 * A load error of an app's web page, reported to the statistics under "web_load_error".
 */
public class WebErrorReport {

    private long appId;
    private long corpId;
    private int errorCode;
    /**
     * Message and URL default to empty strings and their setters map null to empty, so the record
     * never holds "null" for them; ids and code stay 0 if never set.
     */
    private String errorMsg = "";
    private String url = "";

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setCorpId(long corpId) {
        this.corpId = corpId;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg != null ? errorMsg : "";
    }

    public void setUrl(String url) {
        this.url = url != null ? url : "";
    }

    public void report() {
        // For appId 5, code -2, msg "timeout" and no URL the value is
        // "appid=5,code=-2,msg=timeout,url="; the corp id goes separately as the record's corp.
        String value = "appid=" + appId + ",code=" + errorCode + ",msg=" + errorMsg + ",url=" + url;
        SS.addCommonRecordByCorp(SS.EM_COUNT_REPORT_ID, "web_load_error", value, corpId);
    }
}
