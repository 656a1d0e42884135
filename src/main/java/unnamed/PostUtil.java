package unnamed;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPictureInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

/** Helpers for colleague posts: keys, id lists and the picture list of a new post. */
public class PostUtil {

    /** One long per post: the corp id in the high 32 bits, the post id in the low; 0 for null. */
    public static long getPostKey(BBSPostId postId) {
        if (postId == null) {
            return 0;
        }
        return ((long) postId.corpId << 32) | (postId.postId & 0xffffffffL);
    }

    public static boolean isSamePost(BBSPostId a, BBSPostId b) {
        return a != null && b != null && a.postId == b.postId && a.corpId == b.corpId;
    }

    /** The ids of the posts, in order, skipping nulls. */
    public static List<BBSPostId> toPostIdList(List<ColleaguePost> posts) {
        List<BBSPostId> ids = new ArrayList<>();
        if (posts != null) {
            for (ColleaguePost post : posts) {
                if (post != null && post.getPostId() != null) {
                    ids.add(post.getPostId());
                }
            }
        }
        return ids;
    }

    /**
     * The serialized pictures of a new post, one per path: its URL is the big picture's, else the
     * thumbnail's; pictures uploaded to the file server (ftnUpload) get type 1, others type 0.
     */
    public static byte[][] buildPictureList(String[] localPaths, String[] tinyUrls, String[] bigUrls, boolean withUrls,
            boolean ftnUpload) {
        int count = localPaths == null ? 0 : localPaths.length;
        byte[][] list = new byte[count][];
        for (int i = 0; i < count; i++) {
            BBSPictureInfo picture = new BBSPictureInfo();
            String url = bigUrls != null && i < bigUrls.length ? bigUrls[i] : null;
            if (url == null && tinyUrls != null && i < tinyUrls.length) {
                url = tinyUrls[i];
            }
            picture.picUrl = withUrls && url != null ? url : "";
            picture.type = ftnUpload ? 1 : 0;
            list[i] = MessageNano.toByteArray(picture);
        }
        return list;
    }
}
