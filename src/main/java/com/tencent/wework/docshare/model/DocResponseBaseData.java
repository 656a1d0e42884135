/*
 * Mutable holder for the common fields of a response: an app code, app name, error message, title
 * and a long time value, each with a getter and setter and none validated.
 */
package com.tencent.wework.docshare.model;

public class DocResponseBaseData {
    private int appCode;
    private String appName;
    private String errMsg;
    private String title;
    private long utcTime;

    public int getAppCode() {
        return this.appCode;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getErrMsg() {
        return this.errMsg;
    }

    public String getTitle() {
        return this.title;
    }

    public long getUtcTime() {
        return this.utcTime;
    }

    public void setAppCode(int appCode) {
        this.appCode = appCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    /**
     * Prints all five fields in declaration order and quotes the strings, so a new object gives
     * DocResponseBaseData{appCode=0, appName='null', errMsg='null', title='null', utcTime=0}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DocResponseBaseData{");
        sb.append("appCode=").append(this.appCode);
        sb.append(", appName='").append(this.appName).append('\'');
        sb.append(", errMsg='").append(this.errMsg).append('\'');
        sb.append(", title='").append(this.title).append('\'');
        sb.append(", utcTime=").append(this.utcTime);
        sb.append('}');
        return sb.toString();
    }
}
