package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/** Sends corp invites and links to WeChat through the WeChat share manager. */
public class WechatInviteHelper {
    private static final String TAG = "WechatInviteHelper";

    /** Every platform the invite dialog offers goes out as a WeChat invite. */
    public static void inviteFromThirdPlatform(int inviteType, int inviteWayOnActivity, int inviteWayOnWechat, Context context, EnterpriseEntity enterpriseEntity) {
        Logger.d(TAG, "inviteFromThirdPlatform", inviteType, inviteWayOnActivity, inviteWayOnWechat);
        inviteFromWeChat(context, enterpriseEntity == null ? 0 : enterpriseEntity.getCorpId());
    }

    /** Resolves with the WeChat result code when the invite was sent, rejects with it otherwise. */
    public static Promise<Integer, Integer, Void> inviteFromWeChat(Context context, long corpId) {
        final Deferred<Integer, Integer, Void> deferred = new DeferredObject<>();
        sendLinkMsgToWx(context, EnterpriseSelectionManager.getCurrentCorpShortName(), null, null, null, new ShareManager.WxSdkRespListener() {
            @Override
            public void onWxSdkRespCallback(int code, String msg) {
                if (!deferred.isPending()) {
                    return;
                }
                if (code == ShareManager.RESP_OK) {
                    deferred.resolve(code);
                } else {
                    deferred.reject(code);
                }
            }
        });
        return deferred.promise();
    }

    public static void inviteFromWx(Context context, String title, String desc, String imageUrl, String linkUrl, ShareManager.WxSdkRespListener callback) {
        sendLinkMsgToWx(context, title, imageUrl, desc, linkUrl, callback);
    }

    /** Shares the link; the callback hears the share manager's result (RESP_FAILED without WeChat). */
    public static void sendLinkMsgToWx(Context context, String title, String imgUrl, String desc, String linkUrl, ShareManager.WxSdkRespListener callback) {
        ShareManager manager = ShareManager.getInstance();
        if (!manager.isWechatInstalled()) {
            manager.showWxNotInstalledDialog(context);
            if (callback != null) {
                callback.onWxSdkRespCallback(ShareManager.RESP_FAILED, null);
            }
            return;
        }
        Bitmap thumb = TextUtils.isEmpty(imgUrl) ? null : BitmapFactory.decodeFile(imgUrl);
        manager.shareLink(linkUrl, title, desc, thumb, false, callback);
    }
}
