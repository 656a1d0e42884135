/*
 * Adds a uin and a doc session id and key to the base response fields; toString is inherited, so
 * it leaves these three out.
 */
package com.tencent.wework.docshare.model;

public class DocResponseLoginData extends DocResponseBaseData {
    private String docSid;
    private String docSkey;
    private String uin;

    public String getDocSid() {
        return this.docSid;
    }

    public String getDocSkey() {
        return this.docSkey;
    }

    public String getUin() {
        return this.uin;
    }

    public void setDocSid(String docSid) {
        this.docSid = docSid;
    }

    public void setDocSkey(String docSkey) {
        this.docSkey = docSkey;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }
}
