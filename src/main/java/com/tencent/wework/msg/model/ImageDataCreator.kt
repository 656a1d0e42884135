/*
 * Turns a bitmap into an edit-image holder. It hashes the bitmap's bytes to name a thumbnail path
 * and writes the bitmap there as PNG. It then fills the emoji URL, size and description from the
 * optional EmojiInfo, using defaults where it is null. It returns null when the hash is blank or
 * the write does not report true.
 */
package com.tencent.wework.msg.model

import android.graphics.Bitmap
import com.tencent.pb.emoji.storage.EmojiInfo
import unnamed.ResourceUtil
import unnamed.BitmapUtil
import unnamed.HashUtil
import unnamed.Logger
import unnamed.MessageEditImageHelper

class ImageDataCreator(private val emojiInfo: EmojiInfo?) : (Bitmap) -> MessageEditInputDataDefine.EditImageHolder? {
    override fun invoke(bmp: Bitmap): MessageEditInputDataDefine.EditImageHolder? {
        var imgHolder: MessageEditInputDataDefine.EditImageHolder? = null
        var path: String? = HashUtil.hashBytes(com.tencent.mm.sdk.platformtools.BitmapUtil.Bitmap2Bytes(bmp))
        // A blank hash counts as no hash, so nothing is written.
        path = if (path.isNullOrBlank()) null else path
        if (path != null) {
            path = MessageEditImageHelper.formatThumbPath(path)
            Logger.log("MessageEditBarHelper", arrayOf("buildImageData EmojiInfo formatThumbPath", path))
            // Comparing with true also rejects a null result.
            if (BitmapUtil.compressToFile(bmp, Bitmap.CompressFormat.PNG, 80, path) == true) {
                imgHolder = MessageEditImageHelper.createImageData(path)
                imgHolder.imageData?.emojiUrl = emojiInfo?.emoUrl ?: ""
                imgHolder.imageData?.width = emojiInfo?.imageWidth ?: EmojiInfo.getDefaultDynamicEmojiSize()
                imgHolder.imageData?.height = emojiInfo?.imageHeight ?: EmojiInfo.getDefaultDynamicEmojiSize()
                // 2131825470: fallback emoji description string resource
                imgHolder.imageData?.emojiDesc = emojiInfo?.desc?.let { desc -> if (desc.isNullOrBlank()) null else desc
                } ?: ResourceUtil.getString(2131825470)
            }
        }
        return imgHolder
    }
}
