/*
 * Helpers for shared documents: building and checking placeholder URLs for post images that
 * failed, resolving the storage folders for offline and cached document resources, unpacking the
 * bundled offline editor archive, sharing a link with an optional thumbnail through ShareManager,
 * and turning a DocMessage into a rich link message. getPostImgErrorUrl and getPostImgErrorPath
 * use the same path segment, so an error URL and its local cache file share that segment. The
 * helpers keep no state between calls.
 */
package com.tencent.wework.docshare.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.docshare.api.DocMessage;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoader;
import unnamed.ResourceUtil;
import unnamed.ShareManager;
import unnamed.StringUtil;

public class DocUtil {

    private static final String TAG = "DocUtil";

    public static final String POST_IMAGE_ERROR_URL_PATH = "p.qpic.cn/pic_fake_id/";
    public static final String POST_IMAGE_ERROR_URL = "https://" + POST_IMAGE_ERROR_URL_PATH;

    /**
     * The mask drops the alpha byte and %06X pads to six hex digits, so 0xFF00FF00 becomes
     * "#00FF00".
     */
    public static String colorToString(int color) {
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public static final String OFFLINE_WORD_DIR = "quill.offline/";

    public static void unzipOffline() {
        try {
            // Replacing the trailing slash gives the asset name "quill.offline.zip", and the
            // archive is unpacked into a folder of the same name under the offline resource dir.
            InputStream offlineStream = ResourceUtil.appContext.getResources().getAssets().open(OFFLINE_WORD_DIR.replace("/", ".zip"));
            FileUtil.unzip(offlineStream, getDocOfflineResDir() + OFFLINE_WORD_DIR);
        } catch (IOException e) {
            Log.e(TAG, "unzipOffline error:" + Log.getStackTraceString(e));
        }
    }

    public static String getPostImgErrorUrl() {
        Random random = new Random();
        // The suffix is the current millis plus a random value from 0 to 99, giving
        // "<prefix><millis>_42".
        return POST_IMAGE_ERROR_URL + System.currentTimeMillis() + "_" + random.nextInt(100);
    }


    public static String getHostName(String url) {
        String protocol = "";
        int lastIndex = url.indexOf("://");
        String hostname;
        if(lastIndex != -1){
            // 协议，http:// or https://
            protocol = url.substring(0, lastIndex + 3);
            hostname = url.substring(lastIndex + 3);
        }else {
            hostname = url;
        }
        // 获取host
        int index = hostname.indexOf("/");
        if(index != -1){
            hostname = hostname.substring(0, index + 1);
        }

        return protocol + hostname;
    }

    public static String getPostImgErrorPath(String filename) {
        String filePath = "";
        // Returns "" when the cache dir is null or empty; otherwise cache dir + error path segment
        // + filename.
        String resCachePath = getDocCacheResDir();
        if (!StringUtil.isEmpty(resCachePath)) {
            filePath = resCachePath + POST_IMAGE_ERROR_URL_PATH + filename;
        }
        return filePath;
    }

    public static boolean isPostImageErrorUrl(String url) {
        // Only the https form counts, so an http URL with the same path gives false.
        if (StringUtil.isEmpty(url) || !url.startsWith(POST_IMAGE_ERROR_URL)) {
            return false;
        }
        return true;
    }

    public static String getDocOfflineResDir() {
        // Returns null when the folder cannot be created, so callers must check before using the
        // path.
        String dir = com.tencent.wework.common.utils.FileUtil.getStoragePath("doc/offlineRes");
        if (!com.tencent.wework.common.utils.FileUtil.makeDirs(new File(dir))) {
            Log.e(TAG, "mkdir fail:" + dir);
            return null;
        } else {
            return dir;
        }
    }

    public static String getDocCacheResDir() {
        String dir = com.tencent.wework.common.utils.FileUtil.getStoragePath("doc/cacheRes");
        if (!com.tencent.wework.common.utils.FileUtil.makeDirs(new File(dir))) {
            Log.e(TAG, "mkdir fail:" + dir);
            return null;
        } else {
            return dir;
        }
    }

    public static void sendLinkMsgToWx(final Context context, final String inviteUrl, final String inviteTitle, final String inviteContent, String appLogoUrl, final ShareManager.WxShareCallback callback) {
        if (ShareManager.getInstance().isWxAvailable()) {
            if(!StringUtil.isEmpty(appLogoUrl)){
                // loadDrawable takes a callback that sends the link with the loaded bitmap, or
                // with no thumbnail if loading gave none; a drawable returned right away is sent
                // at once below.
                BitmapDrawable bitmapDrawable = ImageLoader.getInstance().loadDrawable(appLogoUrl, 1, null, new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                        ShareManager.getInstance().sendLinkWithThumb(inviteUrl, inviteTitle, inviteContent, drawable != null ? drawable.getBitmap() : null, false, callback);
                    }
                });
                if(bitmapDrawable != null){
                    ShareManager.getInstance().sendLinkWithThumb(inviteUrl, inviteTitle, inviteContent, bitmapDrawable != null ? bitmapDrawable.getBitmap() : null, false, callback);
                }
            }else{
                // With no logo URL the link is sent without a thumbnail.
                ShareManager.getInstance().sendLink(inviteUrl, inviteTitle, inviteContent, null, false,null);
            }
        } else {
            ShareManager.getInstance().showWxUnavailable(context);
        }
    }

    /**
     * Builds a LinkMessage whose title and description come from the compatible title and summary,
     * attaches a DocumentMessage extension with the document id, flags and display and publish
     * texts, then wraps it via IMsg. Both title-and-summary arrays are read at index 0 for the
     * title and 1 for the summary.
     */
    public static Message makeDocumentModelMessage(DocMessage docMessage, boolean isOriginUrlLegal) {
        WwRichmessage.LinkMessage msg = new WwRichmessage.LinkMessage();
        String publishTitle = StringUtil.nullToEmpty(docMessage.getTitle());
        String publishContent = StringUtil.nullToEmpty(docMessage.getContent());
        String[] displayTitleAndSummary = docMessage.getDisplayTitleAndSummary();
        String[] compatibleTitleAndSummary = docMessage.getCompatibleTitleAndSummary();

        msg.title = StringUtil.toBytes(compatibleTitleAndSummary[0]);
        msg.description = StringUtil.toBytes(compatibleTitleAndSummary[1]);

        WwRichmessage.DocumentMessage documentMsg = new WwRichmessage.DocumentMessage();
        documentMsg.docid = StringUtil.toBytes(docMessage.getDocId());
        // Example: type 2 with a legal origin URL gives 2 | 0x10000 = 0x10002.
        documentMsg.type = docMessage.getType() | (isOriginUrlLegal ? (1 << 16) : 0); //高16bit为信息位，0x10000 表示原文访问可用
        documentMsg.editperm = docMessage.isLocked() ? 0 : 1; //1 表示可编辑，0 表示已锁定
        documentMsg.displayTitle = StringUtil.toBytes(displayTitleAndSummary[0]);
        documentMsg.displaySummary = StringUtil.toBytes(displayTitleAndSummary[1]);
        documentMsg.publishTitle = StringUtil.toBytes(publishTitle);
        documentMsg.publishSummary = StringUtil.toBytes(publishContent);

        // Type 1 stores all thumbnail URLs and uses the first as the link image, falling back to
        // the fixed default image when the list is empty; other types set no image here.
        if (docMessage.getType() == 1) {
            if (ResourceUtil.isEmpty(docMessage.getThumbUrlList())) {
                msg.imageUrl = StringUtil.toBytes("https://rescdn.qqmail.com/node/webdoc/images/link_docmsg_word.37bbaef207.png");
            } else {
                String[] picurl = docMessage.getThumbUrlList().toArray(new String[docMessage.getThumbUrlList().size()]);
                documentMsg.picurl = picurl;
                if (picurl.length > 0) {
                    msg.imageUrl = StringUtil.toBytes(picurl[0]);
                } else {
                    msg.imageUrl = StringUtil.toBytes("https://rescdn.qqmail.com/node/webdoc/images/link_docmsg_word.37bbaef207.png");
                }
            }
        } else if (docMessage.getType() == 2) {
            documentMsg.columns = docMessage.getColumnCount();
            // Type 2 stores each cell as bytes together with the column count and replaces the
            // link description with the cells joined by single spaces, e.g. ["a","b","c"] gives "a
            // b c".
            String[] splites = docMessage.getTableData().toArray(new String[docMessage.getTableData().size()]);
            byte[][] bytes = new byte[splites.length][];
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < splites.length; i++) {
                bytes[i] = StringUtil.toBytes(splites[i]);
                if (sb.length() > 0) {
                    sb.append(" ");
                }
                sb.append(splites[i]);
            }
            documentMsg.content = bytes;
            msg.description = StringUtil.toBytes(sb.toString());
        }
        msg.setExtension(WwRichmessage.dOCUMENTMESSAGE, documentMsg);
        return IMsg.get().buildMessage(13, msg);
    }
}
