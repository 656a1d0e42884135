package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wework.colleague.controller.postdetail.IntentParam;
import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens a colleague post from its shared link: the link carries the post's share code in its
 * "code" parameter, which the BBS service turns into the post id. Ids already looked up are kept
 * by code.
 */
public final class PostHelper {

    private static final String TAG = "PostHelper";
    private static final Map<String, ColleagueBbsProtocol.BBSPostId> idsByCode = new ConcurrentHashMap<>();

    private PostHelper() {
    }

    private static String codeOf(WwRichmessage.LinkMessage link) {
        String url = link == null ? "" : StringUtil.nullToEmpty(link.linkUrl);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getQueryParameter("code");
        } catch (Exception e) {
            Logger.w(TAG, "codeOf", url, e);
            return null;
        }
    }

    /** True when the link names a post, whose page then opens once its id is known. */
    public static boolean jumpFrom(Activity activity, WwRichmessage.LinkMessage link) {
        return jumpFromH5(activity, codeOf(link));
    }

    /**
     * True when a lookup of the code was started (not that the page will open): the post's page
     * opens when the service answers with its id.
     */
    public static boolean jumpFromH5(final Activity activity, final String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        ColleagueBbsService.getService().getPostIDByCode(code, new ColleagueBbsService.GetPostIDCallback() {
            @Override
            public void onResult(int errorCode, ColleagueBbsProtocol.BBSPostId postId) {
                Logger.i(TAG, "jumpFromH5", errorCode);
                if (errorCode != 0 || postId == null) {
                    return;
                }
                idsByCode.put(code, postId);
                IntentParam param = new IntentParam();
                param.postId = postId;
                ResourceUtil.startActivity(activity, PostDetailActivity.createIntent(activity != null ? activity : ResourceUtil.appContext, param));
            }
        });
        return true;
    }

    /** The id of the link's post when it was looked up before, else null. */
    public static ColleagueBbsProtocol.BBSPostId getPostIdFromLinkMessage(WwRichmessage.LinkMessage link) {
        String code = codeOf(link);
        return code == null ? null : idsByCode.get(code);
    }
}
