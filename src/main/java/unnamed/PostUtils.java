package unnamed;

import android.app.Activity;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPictureInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;

/** Checks and picture lists of a colleague post on its detail screen. */
public class PostUtils {

    /** A picture kept on the file server (opened by file ids). */
    public static boolean isFileServerImage(int type) {
        return PictureTypeUtil.usesFileId(type);
    }

    /** No post, no info, or a deleted post. */
    public static boolean isInvalid(ColleaguePost post) {
        return post == null || post.info == null || post.info.isDeleted;
    }

    /**
     * When the post info is missing or deleted, closes the screen if finish is set; true when the
     * post was invalid.
     */
    public static boolean handleInvalidPost(Activity activity, boolean finish, PostCompleteInfo info) {
        if (info != null && !info.isDeleted) {
            return false;
        }
        if (finish && activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        return true;
    }

    /** Whether comments of the post are closed: true for a deleted post. */
    public static boolean getPostState(PostCompleteInfo info) {
        return info != null && info.isDeleted;
    }

    /** Sharing a post to WeChat is always offered; a failed share is reported by ShareHelper. */
    public static boolean isWechatShareEnabled() {
        return true;
    }

    /** Whether the corp lets members comment anonymously. */
    public static boolean isAnonymousCommentSupported() {
        return EnterpriseSelectionManager.isBbsAnonymousReplyEnabled();
    }

    private static BBSPictureInfo[] pictures(PostCompleteInfo info) {
        return info == null || info.pictureList == null || info.pictureList.length == 0 ? null : info.pictureList;
    }

    /** The file ids of the post's pictures, or null when it has none. */
    public static String[] getImageFileIds(PostCompleteInfo info) {
        BBSPictureInfo[] pictures = pictures(info);
        if (pictures == null) {
            return null;
        }
        String[] ids = new String[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            ids[i] = String.valueOf(pictures[i].fileid);
        }
        return ids;
    }

    /** The file ids of the thumbnails of the post's pictures, or null when it has none. */
    public static String[] getThumbFileIds(PostCompleteInfo info) {
        BBSPictureInfo[] pictures = pictures(info);
        if (pictures == null) {
            return null;
        }
        String[] ids = new String[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            ids[i] = String.valueOf(pictures[i].fileidThum);
        }
        return ids;
    }

    /** The URLs of the post's pictures, or null when it has none. */
    public static String[] getImageUrls(PostCompleteInfo info) {
        BBSPictureInfo[] pictures = pictures(info);
        if (pictures == null) {
            return null;
        }
        String[] urls = new String[pictures.length];
        for (int i = 0; i < pictures.length; i++) {
            urls[i] = pictures[i].picUrl;
        }
        return urls;
    }
}
