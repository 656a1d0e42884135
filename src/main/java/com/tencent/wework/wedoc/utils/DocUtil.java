/*
 * Static helpers for shared documents. They format colours, share a link externally with an
 * optional preview image, convert a DocMessage into a link message carrying a DocumentMessage
 * extension, build QQDocItem records, trim URLs to scheme plus host, and create cache and offline
 * resource directories. The unzip methods extract bundled assets into subfolders of the offline
 * directory. The post-image error helpers share one path constant, so a URL made by
 * getPostImgErrorUrl is matched by isPostImageErrorUrl and maps to a matching local path in
 * getPostImgErrorPath.
 */
package com.tencent.wework.wedoc.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.docshare.api.DocMessage;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import unnamed.ResourceUtil;
import unnamed.ImageLoader2;
import unnamed.ImageLoadCallback;
import unnamed.ShareManager;
import unnamed.StringUtil;

public class DocUtil {
    static private final String TAG = "DocUtil";

    public static final String POST_IMAGE_ERROR_URL_PATH = "p.qpic.cn/pic_fake_id/";
    public static final String POST_IMAGE_ERROR_URL = "https://" + POST_IMAGE_ERROR_URL_PATH;

    /**
     * Subfolders of the offline resource directory for the two unzip methods; the trailing slash
     * matters because each one is appended to the directory by plain string concatenation.
     */
    public static final String OFFLINE_WORD_DIR = "quill.offline/";
    public static final String OFFLINE_EXCEL_DIR = "excel.offline/";

    // 将颜色写成html颜色格式
    public static String colorToString(int color) {
        // Masking with 0xFFFFFF drops the alpha byte, and %06X zero-pads to six upper-case hex
        // digits; for example 0xFF0A0B0C becomes "#0A0B0C".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public static void sendLinkMsgToWx(Context context, final String inviteUrl, final String inviteTitle, final String inviteContent, String picUrl, ShareManager.WxSdkRespListener listener) {
        // When the target app is not installed, the user is notified and nothing is shared.
        if (!ShareManager.getInstance().isWxInstalled()) {
            ShareManager.getInstance().notifyNotInstalled(context);
            return;
        }

        // With no picture URL the link is shared at once, with no image and no listener.
        if (StringUtil.isEmpty(picUrl)) {
            ShareManager.getInstance().shareLink(
                    inviteUrl,
                    inviteTitle,
                    inviteContent,
                    null,
                    false,
                    null);
            return;
        }

        final ShareManager.WxSdkRespListener finalListener = listener;
        BitmapDrawable headBitmapDrawable = ImageLoader2.getInstance().loadImage(
                picUrl,
                1,
                null,
                new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object loadTag, int totalSize, BitmapDrawable drawable) {
                        // Shares with the loaded bitmap, or with no image when the callback
                        // delivers a null drawable.
                        ShareManager.getInstance().shareLinkWithImage(
                                inviteUrl,
                                inviteTitle,
                                inviteContent,
                                drawable != null ? drawable.getBitmap() : null,
                                false,
                                finalListener);
                    }
                }
        );
        // A drawable returned directly by loadImage is shared right away, with the caller's
        // listener.
        if (headBitmapDrawable != null) {
            ShareManager.getInstance().shareLinkWithImage(
                    inviteUrl,
                    inviteTitle,
                    inviteContent,
                    headBitmapDrawable != null ? headBitmapDrawable.getBitmap() : null,
                    false,
                    listener);
        }
        return;
    }

    /**
     * Builds a link message whose title and description come from the compatible title/summary
     * pair. It attaches a DocumentMessage extension carrying the doc id, type, edit permission,
     * display and original titles and summaries, and content that depends on the type.
     */
    public static Message makeDocumentModelMessage(DocMessage docMessage, boolean isImprotedMsg) {
        WwRichmessage.LinkMessage llMsg = new WwRichmessage.LinkMessage();
        // --begin 替代标题摘要
        String orgTitle = StringUtil.nullToEmpty(docMessage.getTitle());
        String orgSummary = StringUtil.nullToEmpty(docMessage.getContent());
        String[] arrTitleSummary = docMessage.getDisplayTitleAndSummary();
        String[] arrCompatibleTitleSummary = docMessage.getCompatibleTitleAndSummary();
        // In both arrays from DocMessage, index 0 is the title and index 1 the summary, so each
        // array must hold at least two entries.
        llMsg.title = StringUtil.toBytes(arrCompatibleTitleSummary[0]);
        llMsg.description = StringUtil.toBytes(arrCompatibleTitleSummary[1]);
        // --end
        WwRichmessage.DocumentMessage docMsg = new WwRichmessage.DocumentMessage();
        docMsg.docid = StringUtil.toBytes(docMessage.getDocId());

        // The imported flag is OR-ed in as bit 16 (65536), so an imported type 2 is stored as
        // 65538. The branches below still test the raw getType() value.
        docMsg.type = docMessage.getType()
                | (isImprotedMsg ? 65536 : 0);
        // A locked document is sent with editperm 0, an unlocked one with 1.
        docMsg.editperm = docMessage.isLocked() ? 0 : 1; //是否可编辑

        docMsg.displayTitle = StringUtil.toBytes(arrTitleSummary[0]);
        docMsg.displaySummary = StringUtil.toBytes(arrTitleSummary[1]);

        docMsg.publishTitle = StringUtil.toBytes(orgTitle);
        docMsg.publishSummary = StringUtil.toBytes(orgSummary);

        // Type 1 carries thumbnail URLs, and the first one becomes the link's preview image. When
        // there are no thumbnails, a fixed default image URL is used.
        if (docMessage.getType() == 1) {
            if (!ResourceUtil.isEmpty(docMessage.getThumbUrlList())) {
                docMsg.picurl = docMessage.getThumbUrlList().toArray(new String[docMessage.getThumbUrlList().size()]);
                if (docMsg.picurl.length > 0) {
                    llMsg.imageUrl = StringUtil.toBytes(docMsg.picurl[0]);
                } else {
                    llMsg.imageUrl = StringUtil.toBytes("https://rescdn.qqmail.com/node/webdoc/images/link_docmsg_word.37bbaef207.png");
                }
            } else {
                llMsg.imageUrl = StringUtil.toBytes("https://rescdn.qqmail.com/node/webdoc/images/link_docmsg_word.37bbaef207.png");
            }
        } else if (docMessage.getType() == 2) {
            // Type 2 carries the column count and the table cells, each cell converted to bytes in
            // its original order.
            docMsg.columns = docMessage.getColumnCount();
            String[] arrays = docMessage.getTableData().toArray(new String[docMessage.getTableData().size()]);
            byte[][] contentBuff = new byte[arrays.length][];
            StringBuffer sbText = new StringBuffer();
            for (int i = 0; i < arrays.length; i++) {
                contentBuff[i] = StringUtil.toBytes(arrays[i]);
                // The separator goes only between cells, so ["a","b","c"] gives "a b c" with no
                // leading or trailing space. The result replaces the description set earlier from
                // the compatible summary.
                if (sbText.length() > 0) {
                    sbText.append(" ");
                }
                sbText.append(arrays[i]);
            }
            docMsg.content = contentBuff;
            // 表格内容以空格拼接后作为链接描述
            llMsg.description = StringUtil.toBytes(sbText.toString());
        }
        // The document payload travels as an extension of the link message, which IMsg then wraps
        // as message kind 13.
        llMsg.setExtension(WwRichmessage.dOCUMENTMESSAGE, docMsg);
        Message messageDelegate = IMsg.get().buildMessage(13, llMsg);
        return messageDelegate;
    }

    /**
     * docId, shareCode and docUrl must be non-null because getBytes is called on each. iscreator
     * is true only when creatorId equals the current account's vid.
     */
    public static Tcntdoc.QQDocItem buildDocItem(String docId, String shareCode, String docUrl, long creatorId) {
        Tcntdoc.QQDocItem qqDocItem = new Tcntdoc.QQDocItem();
        qqDocItem.docid = docId.getBytes();
        qqDocItem.docShareCode = shareCode.getBytes();
        qqDocItem.url = docUrl.getBytes();
        qqDocItem.creatorId = creatorId;
        qqDocItem.iscreator = creatorId == IAccount.get().getCurrentVid();
        return qqDocItem;
    }

    //获取疑似域名
    public static String getHostName(String url) {
        String scheme = "";
        String host = url;
        int pos = url.indexOf("://");
        if (pos != -1) {
            // 如果地址中存在 http 或者 https，截去该段字符串
            pos += 3;
            scheme = url.substring(0, pos);
            host = url.substring(pos);
        }
        // The slash is searched for in host rather than url, so the slashes of "://" are never
        // matched.
        pos = host.indexOf("/");
        if (pos != -1) {
            // 立即拼接"/"到url尾部
            host = host.substring(0, pos + 1);
        }
        return scheme + host;
    }

    /**
     * Creates the cache directory on demand. If the directory cannot be created, the failure is
     * logged and null is returned, so callers must check the result.
     */
    public static String getDocCacheResDir() {
        final String cache = FileUtil.getStoragePath("doc/cacheRes");
        if (!FileUtil.makeDirs(new File(cache))) {
            Log.e(TAG, "mkdir fail:" + cache);
            return null;
        }
        return cache;
    }

    /**
     * Same contract as getDocCacheResDir, applied to the offline resource directory.
     */
    public static String getDocOfflineResDir() {
        final String offline = FileUtil.getStoragePath("doc/offlineRes");
        if (!FileUtil.makeDirs(new File(offline))) {
            Log.e(TAG, "mkdir fail:" + offline);
            return null;
        }
        return offline;
    }

    /**
     * Extracts the bundled quill.offline.zip asset into OFFLINE_WORD_DIR. An IOException is logged
     * and swallowed, so the caller gets no signal that the extraction failed.
     */
    public static void unzipOffline() {
        try {
            InputStream is = ResourceUtil.appContext.getResources().getAssets().open("quill.offline.zip");
            FileUtil.unzip(is, getDocOfflineResDir() + OFFLINE_WORD_DIR);
        } catch (IOException e) {
            Log.e(TAG, "unzipOffline error:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Counterpart of unzipOffline: extracts excel.offline.zip into OFFLINE_EXCEL_DIR, with the
     * same logging on IOException.
     */
    public static void unzipExcelOffline() {
        try {
            InputStream is = ResourceUtil.appContext.getResources().getAssets().open("excel.offline.zip");
            FileUtil.unzip(is, getDocOfflineResDir() + OFFLINE_EXCEL_DIR);
        } catch (IOException e) {
            Log.e(TAG, "unzipExcelOffline error:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Maps a URL to a path under the cache directory plus POST_IMAGE_ERROR_URL_PATH. Returns an
     * empty string when the cache directory is unavailable.
     */
    public static String getPostImgErrorPath(String orgUrl) {
        String imgCacheDir = getDocCacheResDir();
        if (!StringUtil.isEmpty(imgCacheDir)) {
            return imgCacheDir + POST_IMAGE_ERROR_URL_PATH + orgUrl;
        }
        return "";
    }

    public static String getPostImgErrorUrl() {
        // The suffix is the current time in milliseconds, an underscore and a random number from 0
        // to 99, for example "<millis>_42".
        Random random = new Random();
        String uuid = System.currentTimeMillis() + "_" + random.nextInt(100);
        return POST_IMAGE_ERROR_URL + uuid;
    }

    public static boolean isPostImageErrorUrl(String url) {
        // Only URLs starting with the full https prefix match; null and empty strings return
        // false.
        if (!StringUtil.isEmpty(url) && url.startsWith(POST_IMAGE_ERROR_URL)) {
            return true;
        }
        return false;
    }
}
