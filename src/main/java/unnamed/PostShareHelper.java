/*
 * Requests a post's share info from the BBS service and reports through the callback. A missing
 * post or info gets onError(-1) at once. Otherwise onStartRequestUrl comes first, and the
 * service's answer later leads to onComplete or onError.
 */
package unnamed;

import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostShareInfo;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** Asks the service for the share link of a colleague post and hands it on as a link message. */
public class PostShareHelper {

    public static void requestShareLink(ColleaguePost post, final PostShareCallback callback) {
        if (post == null || post.info == null) {
            callback.onError(-1);
            return;
        }
        callback.onStartRequestUrl();
        ColleagueBbsService.getService().getPostSharedInfo(post.info, new ColleagueBbsService.GetPostSharedInfoCallback() {
            @Override
            public void onResult(int errorCode, BBSPostShareInfo info) {
                if (errorCode != 0 || info == null) {
                    // A zero error code that comes with no info is still a failure and is reported
                    // as -1, so the caller never sees 0 as an error code.
                    callback.onError(errorCode != 0 ? errorCode : -1);
                    return;
                }
                WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
                // Each of the share info's strings is stored as UTF-8 bytes in the matching field
                // of the link message.
                link.linkUrl = ByteUtils.utf8Bytes(info.url);
                link.title = ByteUtils.utf8Bytes(info.title);
                link.description = ByteUtils.utf8Bytes(info.description);
                link.imageUrl = ByteUtils.utf8Bytes(info.imageUrl);
                callback.onComplete(link);
            }
        });
    }
}
