/*
 * Login response that adds the uin, docSid and docSkey strings to the common response fields; the
 * inherited toString does not print these three.
 */
package com.tencent.wework.wedoc.model;

public class DocResponseLoginData extends DocResponseBaseData {
	private String uin;
	private String docSid;
	private String docSkey;

	public String getUin() {
		return uin;
	}

	public void setUin(String uin) {
		this.uin = uin;
	}

	public String getDocSid() {
		return docSid;
	}

	public void setDocSid(String docSid) {
		this.docSid = docSid;
	}

	public String getDocSkey() {
		return docSkey;
	}

	public void setDocSkey(String docSkey) {
		this.docSkey = docSkey;
	}
}
