/*
 * Plain data holder for the common fields of a document service response: an app code and name, an
 * error message, a title and a UTC time. It has getters, setters and a toString that prints all
 * five fields. DocResponseLoginData extends it with login fields.
 */
package com.tencent.wework.wedoc.model;

public class DocResponseBaseData {
	private int appCode;
	private String appName;
	private String errMsg;
	private String title;
	private long utcTime;

	public int getAppCode() {
		return appCode;
	}

	public void setAppCode(int appCode) {
		this.appCode = appCode;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getUtcTime() {
		return utcTime;
	}

	public void setUtcTime(long utcTime) {
		this.utcTime = utcTime;
	}

	/**
	 * String fields are wrapped in single quotes, so a null prints as 'null'.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder(
				"DocResponseBaseData{");
		sb.append("appCode=").append(appCode);
		sb.append(", appName='").append(appName).append('\'');
		sb.append(", errMsg='").append(errMsg).append('\'');
		sb.append(", title='").append(title).append('\'');
		sb.append(", utcTime=").append(utcTime);
		sb.append('}');
		return sb.toString();
	}
}
