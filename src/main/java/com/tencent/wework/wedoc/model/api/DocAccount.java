/*
 * Holds a uin and two document session values, read through getters and turned by toJsonObject
 * into a fastjson object. Only docSid and docSkey are final; uin is package-visible and can be
 * reassigned.
 */
package com.tencent.wework.wedoc.model.api;

import com.alibaba.fastjson.JSONObject;

import unnamed.StringUtil;

public class DocAccount {
    String uin;
    private final String docSid;
    private final String docSkey;

    /**
     * All three values stay null here, so toJsonObject adds a key only if StringUtil.isNotEmpty
     * accepts null.
     */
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
     * Each key is put only when StringUtil.isNotEmpty accepts its value. For example, uin "7",
     * docSid "s" and docSkey "k" give three keys, with the skey stored under "docSKey".
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        if (StringUtil.isNotEmpty(uin)) {
            jsonObject.put("uin", uin);
        }
        if (StringUtil.isNotEmpty(docSid)) {
            jsonObject.put("docSid", docSid);
        }
        if (StringUtil.isNotEmpty(docSkey)) {
            jsonObject.put("docSKey", docSkey);
        }
        return jsonObject;
    }
}
