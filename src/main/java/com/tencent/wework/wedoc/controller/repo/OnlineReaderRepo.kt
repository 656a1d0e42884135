/*
 * Turns a doubly JSON-encoded string of readers into a list of DocOnlineReader objects and passes
 * it to the callback before requestData returns. Each element of the inner array becomes one
 * reader, in array order; loadMoreData adds nothing.
 */
package com.tencent.wework.wedoc.controller.repo

import com.alibaba.fastjson.JSONArray
import com.tencent.wework.wedoc.model.DocOnlineReader
import unnamed.EasyRepository

object OnlineReaderRepo : EasyRepository<Any, ArrayList<DocOnlineReader>> {

    override fun requestData(param: Any, callback: (DocOnlineReader: ArrayList<DocOnlineReader>) -> Unit, errorCallback: (errorCode: Int, errorMsg: Any?) -> Unit) {
        val docLinkArr = ArrayList<DocOnlineReader>()
        // param must be a String or the cast throws; an empty string skips parsing and produces an
        // empty list.
        val jsonString = param as String
        if (jsonString.isNotEmpty()) {
            // The parameter holds a JSON-encoded string which itself contains the reader array
            val dataJsonArr = JSONArray.parse(jsonString) as String
            val array = JSONArray.parseArray(dataJsonArr)
            var idx = 0
            while (idx < array.size) {
                val name = array.getJSONObject(idx).getString("show_name")
                val url = array.getJSONObject(idx).getString("iconurl")
                // A missing type defaults to VID_TYPE_WEWORK, which reads the vid key; only
                // VID_TYPE_WEWORK_GID reads xid, and a missing id becomes an empty string.
                val type = array.getJSONObject(idx).getString("type") ?: "VID_TYPE_WEWORK"
                val vidOrXid = if(type == "VID_TYPE_WEWORK_GID") { array.getJSONObject(idx).getString("xid") ?: "" }else{ array.getJSONObject(idx).getString("vid") ?: ""}
                val corpIdNum = array.getJSONObject(idx).getString("corpid_num")
                // An absent corp_name key gives an empty string rather than null.
                val corpName = if (array.getJSONObject(idx).containsKey("corp_name")) {
                    array.getJSONObject(idx).getString("corp_name")
                }else{
                    ""
                }
                // show_name fills both the show_name and name fields, and corpid_num fills corpId.
                docLinkArr.add(DocOnlineReader(vidOrXid, name, name, corpName, url, type, corpIdNum))
                idx++
            }
        }
        // The callback runs even for empty input; errorCallback is never called here.
        callback(docLinkArr)
    }

    override fun loadMoreData(args: Any?, lastItemData: Any?, callback: (DocOnlineReader: ArrayList<DocOnlineReader>) -> Unit, errorCallback: (errorCode: Int, errorMsg: Any?) -> Unit) {
    }
}
