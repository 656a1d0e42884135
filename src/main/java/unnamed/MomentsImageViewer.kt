package unnamed

import android.content.Context
import com.tencent.wework.foundation.model.pb.WwRichmessage
import com.tencent.wework.moments.views.MomentContentCardItemView
import com.tencent.wework.msg.api.IMsg

/**
 * Opens the picture of a post's media at a position: a picture kept at a URL or path (storeType
 * 1) by that path, another by its file id.
 */
object MomentsImageViewer {

    fun showImages(context: Context, position: Int, mediaList: List<MomentContentCardItemView.MomentContentCardMediaItem>) {
        val media = mediaList.getOrNull(position)?.imageMediaInfo ?: return
        val fileMessage = WwRichmessage.FileMessage()
        if (media.storeType == 1) {
            fileMessage.url = media.fileid
        } else {
            fileMessage.fileId = media.fileid
            fileMessage.size = media.size
        }
        IMsg.get().previewImageByFileMessage(context, fileMessage)
    }
}
