/*
 * Holds a fixed doc session id and key plus a uin, and serializes them into a fastjson object; the
 * no-argument constructor leaves all three null.
 */
package com.tencent.wework.docshare.model;

import com.alibaba.fastjson.JSONObject;

import unnamed.StringUtil;

public class DocAccount {
    private final String docSid;
    private final String docSkey;
    String uin;

    public DocAccount() {
        this.uin = null;
        this.docSid = null;
        this.docSkey = null;
    }

    public DocAccount(String uin, String docSid, String docSkey) {
        this.uin = uin;
        this.docSid = docSid;
        this.docSkey = docSkey;
    }

    public String getDocSid() {
        return this.docSid;
    }

    public String getDocSkey() {
        return this.docSkey;
    }

    public String getUin() {
        return this.uin;
    }

    /**
     * Adds only non-empty fields, so a default-constructed account yields an empty object; the key
     * for docSkey is written as "docSKey" with a capital K, which readers of this JSON must match.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(this.uin)) {
            jsonObject.put("uin", this.uin);
        }
        if (StringUtil.isNotEmpty(this.docSid)) {
            jsonObject.put("docSid", this.docSid);
        }
        if (StringUtil.isNotEmpty(this.docSkey)) {
            jsonObject.put("docSKey", this.docSkey);
        }
        return jsonObject;
    }
}
