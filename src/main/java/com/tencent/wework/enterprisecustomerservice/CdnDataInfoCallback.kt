/*
 * When at least one CDN file record arrives, serializes the first record into the JS-API message's
 * pbData and reports the error code through the result callback. Image messages whose file name
 * has a gif extension are handled differently: the collection service is first asked for the GIF
 * URL, cover URL and md5 using the record's bigurl, aeskey and imagemd5. Those values are written
 * onto the image data, and only then is the result reported. Non-gif images and non-image messages
 * are reported right away.
 */
package com.tencent.wework.enterprisecustomerservice

import com.google.protobuf.nano.MessageNano
import com.tencent.wework.common.utils.FileUtil
import com.tencent.wework.common.web.IJsonData
import com.tencent.wework.common.web.JSAPISendMessageDefine.ResultCallback as JsApiResultCallback
import com.tencent.wework.common.web.JSAPISendMessageDefine.ResultCallback.Result as JsApiResult
import com.tencent.wework.common.web.JSAPISendMessageDefine.MsgTypeFile
import com.tencent.wework.common.web.JSAPISendMessageDefine.MsgTypeImage
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback
import com.tencent.wework.foundation.logic.CollectionProtocol
import com.tencent.wework.foundation.model.pb.WwConversation
import java.util.Locale
import android.support.annotation.Keep
import unnamed.Logger
import unnamed.StringUtil

private const val TAG = "EnterpriseCustomerServiceServerMessageListToolsPanelActivity"

@Keep
class CdnDataInfoCallback(private val jsonData: IJsonData, private val callback: JsApiResultCallback) : IEnterpriseCustomerServiceServerMessageListToolsPanelHelperDefine.CdnDataInfoListCallback {
    override fun onResult(errCode: Int, infos: MutableList<WwConversation.CDNDataInfoList>?) {
        val result = JsApiResult()
        result.errorCode = errCode
        if (!infos.isNullOrEmpty()) {
            // Only the first record is used, and any further records are ignored.
            val info: WwConversation.CDNDataInfoList? = infos[0]
            (jsonData as MsgTypeFile).pbData = MessageNano.toByteArray(info)
            if (jsonData is MsgTypeImage) {
                // Captured as a local so the asynchronous service callback below writes onto the
                // same image object.
                val imageData = jsonData
                // The extension is lowercased before matching, so a name like "clip.GIF" yields
                // "gif" and takes the GIF branch.
                when (FileUtil.getFileExtension(StringUtil.bytesToString(info?.info?.fileName))?.lowercase(Locale.getDefault())) {
                    "gif"-> {
                        val gifFileId = StringUtil.bytesToString(info?.info?.bigurl)
                        Logger.d(TAG, arrayOf("init3rdJsApi getGifUrlByFileId fileId", gifFileId))
                        CollectionProtocol.getService()?.getGifUrlByFileId(gifFileId, StringUtil.bytesToString(info?.info?.aeskey), StringUtil.bytesToString(info?.info?.imagemd5),
                            object : ICommonThreeStringCallback {
                                override fun onResult(errCode: Int, newUrl: String?, coverUrl: String?, md5: String?) {
                                    Logger.d(TAG, *arrayOf<Any?>("init3rdJsApi getGifUrlByFileId err", errCode, "new url", newUrl, "cover url", coverUrl, "md5", md5))
                                    imageData.gifUrl = newUrl
                                    imageData.gifCoverUrl = coverUrl
                                    imageData.md5 = md5
                                    // Reported only after the three fields are set, so the
                                    // receiver of the result sees the GIF and cover URLs.
                                    callback.onResult(result)
                                }
                            })
                    }
                    else-> {
                        callback.onResult(result)
                    }
                }
            } else {
                callback.onResult(result)
            }
        }
    }
}
