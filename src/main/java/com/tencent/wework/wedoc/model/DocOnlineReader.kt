/*
 * Holds one document reader's id, names, company, icon URL, id type and corp id.
 */
package com.tencent.wework.wedoc.model

data class DocOnlineReader(
        var vid: String,
        var show_name: String?, //展示名
        var name: String?, //真实名
        var corp_name: String?, // 企业名
        var iconurl: String?,
        var type: String?, // vid的类型：VID_TYPE_WEWORK VID_TYPE_WEWORK_GID
        var corpId: String?
)
