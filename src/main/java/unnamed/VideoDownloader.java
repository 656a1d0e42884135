package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IProgressCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.msg.api.ConversationID;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * WeChat interflow helpers of the message screens: downloads of files and videos sent from
 * WeChat (by url, with progress, stoppable), the switches of the WeChat features, and the member
 * limits of WeChat interflow groups.
 */
public class VideoDownloader {

    private static final String TAG = "VideoDownloader";

    /** Result codes of a download. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCELED = 2;
    /** The file of the message can no longer be fetched. */
    public static final int RESULT_EXPIRED = 15;

    /** Largest file sent in a chat, and shared to WeChat. */
    private static final long FILE_SIZE_LIMIT = 1024L * 1024L * 1024L;
    private static final long SHARE_WECHAT_FILE_SIZE_LIMIT = 100L * 1024L * 1024L;
    /** Members a WeChat interflow group holds at most. */
    public static int wechatInterflowGroupMemberLimit = 500;

    private static final Pattern WECHAT_ID = Pattern.compile("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$");

    /** Whether the new-chat ad was shown; null before it is known. */
    public static Boolean sAdShown;

    // Switches of the WeChat features; each pair of names is set from two settings screens.
    public static boolean supportAddFromWechatEntry;
    public static boolean isSupportAddFromWechat;
    public static boolean wechatBetaTestClosed;
    public static boolean isWechatBetaTestClosed;
    public static boolean enterpriseAppLinkWechatFirstPosition;
    public static boolean isLinkWechatVisibleFirst;
    public static boolean wechatInterflowGroupTries;
    public static boolean debugWechatInterflowGroupTries;
    public static boolean wechatGroupSupported = true;
    public static boolean specialWechatGroupSupported;
    public static boolean wechatAddMemberV3Enabled;
    public static boolean customerServiceEnabled;
    public static boolean createdConversationContainWechat;

    private static boolean showChooseWXRoomTips = true;
    private static long triesGid;
    private static long[] triesVids = new long[0];

    private static final Map<String, boolean[]> sRunning = new ConcurrentHashMap<>();

    public static boolean isSupportAddFromWechatEntry() {
        return supportAddFromWechatEntry || isSupportAddFromWechat;
    }

    public static boolean isWechatBetaTestClosed() {
        return wechatBetaTestClosed || isWechatBetaTestClosed;
    }

    public static boolean isEnterpriseAppLinkWechatVisbleInFirstPositionEnabled() {
        return enterpriseAppLinkWechatFirstPosition || isLinkWechatVisibleFirst;
    }

    public static boolean isWechatInterflowGroupTries() {
        return wechatInterflowGroupTries || debugWechatInterflowGroupTries;
    }

    public static boolean isWechatGroupSupported() {
        return wechatGroupSupported;
    }

    public static boolean isSpecialWechatGroupSupported() {
        return specialWechatGroupSupported;
    }

    public static boolean isWechatAddMemberV3Enable() {
        return wechatAddMemberV3Enabled;
    }

    public static boolean isCustomerServiceEnabled() {
        return customerServiceEnabled;
    }

    public static boolean hasCreatedConversationContainWechat() {
        return createdConversationContainWechat;
    }

    public static void setShowChooseWXRoomTips(boolean show) {
        showChooseWXRoomTips = show;
    }

    public static boolean shouldShowChooseWXRoomTips() {
        return showChooseWXRoomTips && isWechatInterflowGroupTries();
    }

    public static long getFileSizeLimit() {
        return FILE_SIZE_LIMIT;
    }

    public static long getShareWechatFileSizeLimit() {
        return SHARE_WECHAT_FILE_SIZE_LIMIT;
    }

    /** A WeChat id: a letter, then 5 to 19 letters, digits, '-' or '_'. */
    public static boolean isWechatID(String name) {
        return name != null && WECHAT_ID.matcher(name).matches();
    }

    public static boolean isWechatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && (host.endsWith("weixin.qq.com") || host.endsWith("wx.qq.com")
                || host.endsWith("qpic.cn"));
    }

    /** An image url whose "expire" parameter (seconds) lies in the past. */
    public static boolean isExpiredImageUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return false;
        }
        try {
            String expire = Uri.parse(url).getQueryParameter("expire");
            return expire != null && Long.parseLong(expire) * 1000L < System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    /** Empty when size members fit into a new interflow group, else the limit. */
    public static String checkMemberRestrictionForCreateWechatInterflowGroup(Context context, int size) {
        return size > wechatInterflowGroupMemberLimit ? String.valueOf(wechatInterflowGroupMemberLimit) : "";
    }

    public static String checkMemberRestrictionForInviteWechatInterflowGroup(Context context, ConversationID id, int totalSize) {
        return checkMemberRestrictionForCreateWechatInterflowGroup(context, totalSize);
    }

    public static String checkMemberRestrictionForWechatInterflowGroup(Context context, ConversationID id, int limitSize) {
        return checkMemberRestrictionForCreateWechatInterflowGroup(context, limitSize);
    }

    /** Tells that only a verified corp may have WeChat users in its groups (the corp-not-authed dialog). */
    public static void showUnverifiedCorpWarningForWechatGroup(Context context) {
        Logger.w(TAG, "wechat group needs a verified corp");
        if (context instanceof SuperActivity) {
            IFriends.get().showNotAllowCreateWechatGroupBecauseCorpNotAuthDialog((SuperActivity) context, "", "", null);
        }
    }

    /** The gid and member vids of the trial interflow group made so far. */
    public static void refreshWechatInterflowGroupTries(ICommonLongArrayCallback callback) {
        if (callback != null) {
            callback.onResult(0, "", triesGid, triesVids);
        }
    }

    public static void notifyRefreshWechatInterflowGroupTries() {
        refreshWechatInterflowGroupTries(null);
    }

    /**
     * 0 when the message's file can be opened or forwarded: its file is on disk, or it was never
     * fetched and its url has not expired.
     */
    public static int CheckMessageDownloadedForAlert(Message message, Conversation[] conversations, User[] users, boolean inOtherActivity) {
        if (message == null) {
            return RESULT_FAIL;
        }
        return checkFile(MessageItem.fromMessage(message));
    }

    /** Tells the callback whether the message's file can still be had (0) or expired (15). */
    public static void download(Activity activity, MessageItem item, ICommonResultCallback callback) {
        int code = checkFile(item);
        if (callback != null) {
            callback.onResult(code);
        }
    }

    private static int checkFile(MessageItem item) {
        WwRichmessage.FileMessage file = item == null ? null : item.getFileMessage();
        if (file == null) {
            return RESULT_OK;
        }
        String url = file.url == null ? "" : new String(file.url);
        return isExpiredImageUrl(url) ? RESULT_EXPIRED : RESULT_OK;
    }

    /** Fetches url into path on a worker thread; progress and the result go to the callbacks on the main thread. */
    public static void DownloadFile(int msgType, final String url, String aesKey, String authKey, final long size,
            final String path, String md5, final IProgressCallback progress, final ICommonResultCallback result) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            if (result != null) {
                result.onResult(RESULT_FAIL);
            }
            return;
        }
        final boolean[] canceled = new boolean[1];
        sRunning.put(url, canceled);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int code = fetch(url, path, size, progress, canceled);
                sRunning.remove(url);
                if (result != null) {
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            result.onResult(code);
                        }
                    });
                }
            }
        }, TAG).start();
    }

    public static void StopDownload(String url) {
        boolean[] canceled = url == null ? null : sRunning.get(url);
        if (canceled != null) {
            canceled[0] = true;
        }
    }

    private static int fetch(String url, String path, long size, final IProgressCallback progress, boolean[] canceled) {
        HttpURLConnection conn = null;
        File out = new File(path);
        try {
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND ? RESULT_EXPIRED : RESULT_FAIL;
            }
            final long total = conn.getContentLength() > 0 ? conn.getContentLength() : size;
            InputStream in = conn.getInputStream();
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buf = new byte[16 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (canceled[0]) {
                        return RESULT_CANCELED;
                    }
                    os.write(buf, 0, n);
                    done += n;
                    if (progress != null) {
                        final long got = done;
                        ThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress.onProgress(got, total);
                            }
                        });
                    }
                }
            } finally {
                os.close();
                in.close();
            }
            return RESULT_OK;
        } catch (Exception e) {
            Logger.w(TAG, "download ", url, e);
            return RESULT_FAIL;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (canceled[0]) {
                out.delete();
            }
        }
    }
}
