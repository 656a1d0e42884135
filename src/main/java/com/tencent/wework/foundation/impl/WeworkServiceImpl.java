/*
 * Bridges the messaging core to the Android side. It supplies device and build facts, statistics
 * and log reporting, image and video thumbnails, local paths for message media, monitor log files
 * and automatic check-in results. Most methods hand off to helper singletons and log what they got
 * back. Methods that build files or paths mostly catch failures and return an empty string, empty
 * bytes or a list instead of throwing. Media-path methods take serialized protobuf messages, parse
 * them and choose a resolver by content type. getLocalPaths is the shared core:
 * get_backward_local_path picks one entry from it by key, and get_forward_local_path keeps only
 * entries whose files exist.
 */
package com.tencent.wework.foundation.impl;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.pb.adaptation.phone.IssueSettings;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.enterprise.attendance.api.IAttendance$_CC;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.IWeworkServiceApi;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IFileDownload$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip$_CC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.List;

import org.wwchromium.base.PathUtils;

import unnamed.BitmapUtil;
import unnamed.OssLogger;
import unnamed.SessionManager;
import unnamed.EmotionPathResolver;
import unnamed.AppConfig;
import unnamed.ImageLoader;
import unnamed.VideoThumbnailHelper;
import unnamed.ImageUrlHelper;
import unnamed.ImageLoader2;
import unnamed.ChannelHelper;
import unnamed.CommonRecordSwitch;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.MonitorFileReader;
import unnamed.NetworkTypeHelper;
import unnamed.StringUtil;
import unnamed.LocationHelper;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ActivityStack;
import unnamed.MessageItem;
import unnamed.WechatVideoMessageItem;

/**
 * getInstance returns the shared instance. Apart from that instance, the only mutable state is the
 * location listener field used by startAutoCheckin.
 */
public class WeworkServiceImpl implements IWeworkServiceApi {
    private static final String TAG = "WeworkServiceImpl";

    /**
     * Values accepted as checkinType by startAutoCheckin. 0 and 2 request a location first, 1
     * reports the Wi-Fi info at once, and any other value reports nothing.
     */
    public static final int AUTO_CHECKIN_LOCATION_ONLY = 0;
    public static final int AUTO_CHECKIN_WIFI_ONLY = 1;
    public static final int AUTO_CHECKIN_LOCATION_AND_WIFI = 2;

    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it,
     * another thread could see a non-null reference to an object that is not fully constructed.
     */
    private volatile static WeworkServiceImpl sharedInstance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static WeworkServiceImpl getInstance() {
        if (sharedInstance == null) {
            synchronized (WeworkServiceImpl.class) {
                if (sharedInstance == null)
                    sharedInstance = new WeworkServiceImpl();
            }
        }

        return sharedInstance;
    }

    /**
     * Applies the same normalization to resolver keys in getImageMessageThumbnailDownloadPath that
     * the final returned path gets.
     */
    private String transformImageMessageThumbnailDownloadPathKey(String key) {
        return StringUtil.normalize(key);
    }

    @Override
    public void PreDownloadImageWithURL(String url) {
        String normalizedUrl = StringUtil.normalize(url);
        Logger.d(TAG, "PreDownloadImageWithURL url", normalizedUrl);
        // Only the normalized URL varies per call; the other arguments are fixed at zero, an empty
        // byte array and three nulls.
        ImageLoader2.instance().preDownload(normalizedUrl, 0L, new byte[0], null, null, null);
    }

    @Override
    public void initServiceEngine() {
        Logger.d(TAG, "initServiceEngine()...");
        // Gives SS the application context; the addCommonRecord and error-report methods below
        // also go through SS.
        SS.init(ResourceUtil.appContext);
    }

    @Override
    public boolean isRDM() {
        return AppConfig.isRDM();
    }

    @Override
    public boolean isTestMode() {
        // Reads the TEST_MODE field directly. The same flag makes getConversationAvatarData also
        // write the avatar bitmap as a debug PNG.
        return AppConfig.TEST_MODE;
    }

    @Override
    public boolean isDebug() {
        return AppConfig.isDebug();
    }

    @Override
    public boolean isBetaPackage() {
        return AppConfig.isBetaPackage();
    }

    @Override
    public void addCommonRecordByCorpid(int msgId, String key, String value) {
        // The corp id is read from the current account at each call, so records follow whichever
        // account is logged in at that moment.
        SS.addCommonRecordByCorpid(msgId, key, value, IAccount$_CC.get().getCorpId());
    }

    @Override
    public void addCommonRecordByGid(int msgId, String key, String value) {
        // Like the corp-id variant, except the current account's gid is attached instead.
        SS.addCommonRecordByGid(msgId, key, value, IAccount$_CC.get().getGid());
    }

    /**
     * Most ids pass key and value straight through. Id 80000148 is rerouted to the vid2 form, with
     * its value read as a number.
     */
    @Override
    public void addCommonRecordByVid(int msgId, String key, String value) {
        // For this id the key argument is ignored. The value is parsed as an integer and sent with
        // a fixed message and filter: "12" is sent as 12, while "abc" or null fails parsing and is
        // sent as 0.
        if (80000148 == msgId) {
            int count;
            try {
                count = Integer.parseInt(value);
            } catch (Exception e) {
                // 需要传值，此处合法性检验特殊处理
                count = 0;
            }
            SS.addCommonRecordByVid2(80000148, "gap_tips", count, "gap");
            // Cleared only after the record is queued, so the pending flag stays set if the SS
            // call throws.
            CommonRecordSwitch.setGapTipsPending(false);
        } else {
            SS.addCommonRecordByVid(msgId, key, value);

            // This id is recorded like any other and additionally logged, so its value appears in
            // the debug log.
            if (80000385 == msgId) {
                Logger.d(TAG, "FileMetaReportInfo: ", value);
            }
        }
    }

    @Override
    public void addCommonRecordByVid2(int category, String msg, long timeval, String filter) {
        SS.addCommonRecordByVid2(category, msg, timeval, filter);
    }

    @Override
    public void addMiniteErrorReport(int msg_id, String key, int code, String method, int err, String execpt, String oper, int use, int curl, String bind, String used, String timeout, int sucrate) {
        SS.addMiniteErrorReport(msg_id, key, code, method, err, execpt, oper, use, curl, bind, used, timeout, sucrate);
    }

    @Override
    public void addOssLogInfo(String logInfo) {
        OssLogger.addLogInfo(logInfo);
    }

    @Override
    public void addOssPbLogInfo(int logId, byte[] pbLogInfo) {
        OssLogger.addPbLogInfo(logId, pbLogInfo);
    }

    /**
     * The toast appears only in non-release builds where the debug auto-check-in toast setting is
     * on; otherwise the reason is dropped silently. The reason is appended to a fixed prefix.
     */
    @Override
    public void autoCheckinFailNotify(String reason) {
        if (!AppConfig.isReleaseBuild() && IAttendance$_CC.get().getDebugAutoCheckinToast()) {
            StringBuilder builder = new StringBuilder();
            builder.append("\u81ea\u52a8\u6253\u5361\u672a\u6210\u529f\uff1a");
            builder.append(reason);
            ToastUtil.show(builder.toString(), 0);
        }
    }

    /**
     * Returns "" when the source file is missing or any Throwable occurs. Otherwise it returns the
     * path of a thumbnail capped at 1280 and keyed by midThumbnailKey, so repeat calls for the
     * same image share one cache key.
     */
    @Override
    public String createImageMidthumbnailPath(String imgPath) {
        String midThumbnailPath = "";
        try {
            boolean fileExist = FileUtil.isFileExist(imgPath);
            if (fileExist) {
                String keyForImage = ImageLoader2.midThumbnailKey(imgPath);
                midThumbnailPath = ImageLoader2.makeThumbnail(imgPath, keyForImage, 1280);
            }
        } catch (Throwable e) {
            Logger.e(TAG, "createImageMidthumbnailPath file: ");
        }

        // Re-checks that the source exists only for the log line; the result was already decided
        // above.
        Logger.d(TAG, "createImageMidthumbnailPath  midThumbnailPath: ", midThumbnailPath, FileUtil.isFileExist(imgPath), imgPath);
        return midThumbnailPath;
    }

    /**
     * Same flow as the mid-size variant, but the key comes from thumbnailKey and the size cap from
     * ImageLoader2.thumbnailSize instead of a fixed 1280.
     */
    @Override
    public String createImageThumbnailPath(String imgPath) {
        String thumbnailPath = "";
        try {
            boolean fileExist = FileUtil.isFileExist(imgPath);
            if (fileExist) {
                String keyForThumbnail = ImageLoader2.thumbnailKey(imgPath);
                int maxSize = ImageLoader2.thumbnailSize();
                thumbnailPath = ImageLoader2.makeThumbnail(imgPath, keyForThumbnail, maxSize);
            }
        } catch (Throwable t) {
            Logger.e(TAG, "createImageThumbnailPath t: ", t);
        }

        Logger.d(TAG, "createImageThumbnailPath  thumbnailPath: ", thumbnailPath, FileUtil.isFileExist(imgPath), imgPath);
        return thumbnailPath;
    }

    @Override
    public String createVideothumbnailPath(String videoPath) {
        String thumbnailPath = "";
        try {
            boolean fileExist = FileUtil.isFileExist(videoPath);
            if (fileExist) {
                // The cache key is the disk hash of the video path, and the thumbnail is created
                // for the current account's vid.
                String cacheKey = ImageCache.hashKeyForDisk(videoPath);
                thumbnailPath = VideoThumbnailHelper.createVideoThumbnail(cacheKey, videoPath, IAccount$_CC.get().getVid());
            }
        } catch (Throwable t) {
            Logger.e(TAG, "createVideothumbnailPath t:", t);
        }
        Logger.d(TAG, "createVideothumbnailPath  path: ", thumbnailPath, FileUtil.isFileExist(videoPath), videoPath);
        return thumbnailPath;
    }

    /**
     * Deletion of the whole root directory runs on a background thread, and the method returns
     * true at once. The return value therefore says nothing about whether deletion succeeded;
     * failures only reach the log.
     */
    @Override
    public boolean deleteAppData() {
        ThreadUtil.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    File directroy = new File(FileUtil.getRootDirPath());
                    boolean ret = FileUtil.deleteDir(directroy, null);
                    Logger.e(TAG, "deleteAppData delDir ret: ", ret);
                } catch (Throwable t) {
                    Logger.e(TAG, "deleteAppData delDir getRootDirPath: ", t);
                }
            }
        });

        return true;
    }

    @Override
    public void deleteJsMonitorFileContent() {
        try {
            // With the JS monitor switched off, nothing is deleted. The early return sits inside
            // the try, so a failure reading the flag is also just logged.
            if (!AppConfig.OPEN_JS_MONITOR) {
                Logger.e(TAG, "deleteJsMonitorFileContent IS_OPEN_MONITOR is false");
                return;
            }
            File directroy = new File(FileUtil.getSubPath("src_log/jsmonitor"));
            boolean ret = FileUtil.deleteDir(directroy, null);
            Logger.d(TAG, "deleteJsMonitorFileContent ret: ", ret);
        } catch (Throwable e) {
            Logger.e(TAG, "deleteJsMonitorFileContent ", e);
        }
    }

    @Override
    public void deleteMonitorFileContent() {
        try {
            // Same guard as the JS variant, but controlled by OPEN_MONITOR and clearing the
            // src_log/monitor subdirectory.
            if (!AppConfig.OPEN_MONITOR) {
                Logger.e(TAG, "deleteMonitorFileContent IS_OPEN_MONITOR is false");
                return;
            }
            File directroy = new File(FileUtil.getSubPath("src_log/monitor"));
            boolean ret = FileUtil.deleteDir(directroy, null);
            Logger.d(TAG, "deleteMonitorFileContent ret: ", ret);
        } catch (Throwable e) {
            Logger.e(TAG, "deleteMonitorFileContent ", e);
        }
    }

    @Override
    public void echoNetworkInfo(String message) {
        // The caller's message becomes the log text, followed by the current network info.
        Logger.d(TAG, message, NetworkUtil.getNetworkInfo());
    }

    /**
     * Writes a copy of the image with corrected orientation to dstPath and returns an encoded
     * FileMessage. The method never returns null: when the copy fails, it returns a message whose
     * width and height keep their default values.
     */
    @Override
    public byte[] fixImageOrientationByPath(String srcPath, String dstPath) {
        WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
        Logger.i(TAG, "fixImageOrientationByPath srcPath", srcPath, "dstPath", dstPath);
        String copyresult = BitmapUtil.fixOrientation(srcPath, dstPath);
        // Sizes are read only when fixOrientation reports dstPath itself as its result and that
        // file exists.
        if (TextUtils.equals(copyresult, dstPath) && FileUtil.isFileExist(dstPath)) {
            Point point = BitmapUtil.getImageSize(dstPath);
            fileMessage.width = point.x;
            fileMessage.height = point.y;
            Logger.d(TAG, "fixImageOrientationByPath point", point);
        }
        return MessageNano.toByteArray(fileMessage);
    }

    @Override
    public String getAppVersion() {
        // Joins name and code with a dot: name "a.b" and code 5 give "a.b.5".
        String versionName = ResourceUtil.getVersionName();
        int versionCode = ResourceUtil.getVersionCode();
        java.lang.StringBuffer version = new StringBuffer();
        version.append(versionName);
        version.append(".");
        version.append(versionCode);
        Logger.d("Application", "getAppVersion: ", version.toString(), versionName, versionCode);
        return version.toString();
    }

    @Override
    public String getChannelId() {
        // The channel code is returned as its decimal text, for example code 12 becomes "12".
        String channel = String.valueOf(ChannelHelper.channelCode());
        Logger.d(TAG, "getChannelId(): ", channel);
        return channel;
    }

    /**
     * Returns encoded bitmap bytes for the conversation's avatars as seen by the logged-in user. A
     * null conversation, or a bitmap that toBytes turns into null, yields EMPTY_BYTES rather than
     * null.
     */
    @Override
    public byte[] getConversationAvatarData(Conversation conversation) {
        byte[] bitmapBytes = null;
        if (conversation != null) {

            final IAccount account = MK.service(IAccount.class);
            long loginUserId = account.getLoginUserId();

            // The avatar list depends on the login user id. The same list is fetched again below
            // only to log its size.
            Bitmap bitmap = ImageLoader.instance().loadBitmap(ResourceUtil.toUrlList(conversation.getAvatorList(loginUserId)));

            if (AppConfig.TEST_MODE) {
                String fileName = "getConversationAvatarData.png";
                BitmapUtil.saveBitmap(bitmap, Bitmap.CompressFormat.PNG, 100, FileUtil.joinPath(new String[]{FileUtil.FileDirs.DEBUG_DIR, fileName}));
            }

            bitmapBytes = BitmapUtil.toBytes(bitmap);
            Logger.i(TAG, "getConversationAvatarData conversation", ConversationID.from(conversation),
                    "avator count", ResourceUtil.sizeOf(conversation.getAvatorList(loginUserId)),
                    "bitmap bytes", ResourceUtil.getLength(bitmapBytes));
        }

        if (bitmapBytes == null)
            bitmapBytes = ResourceUtil.EMPTY_BYTES;

        return bitmapBytes;
    }

    @Override
    public String getConversationNameByRemoteId(long remoteId) {
        return IConversation$_CC.get().getConversationNameByRemoteId(remoteId);
    }

    @Override
    public String getConversationPhotoByRemoteId(long remoteId) {
        return IConversation$_CC.get().getConversationPhotoPathByRemoteId(remoteId);
    }

    @Override
    public String getDevice() {
        // Joins manufacturer and model with an underscore: "Acme" and "X1" give "Acme_X1".
        String manufaturer = ResourceUtil.getManufaturer();
        String model = ResourceUtil.getModel();
        StringBuffer device = new StringBuffer();
        device.append(manufaturer);
        device.append("_");
        device.append(model);
        Logger.d(TAG, "getDevice manufaturer: ", manufaturer, " model: ", model);
        return device.toString();
    }

    @Override
    public String getDeviceId() {
        String deviceId = ResourceUtil.getImei();
        Logger.d("Application", "getDeviceId: ", deviceId);
        return deviceId;
    }

    /**
     * Returns "" if the bytes fail to parse as a FileMessage.
     */
    @Override
    public String getFileLocalPath(byte[] fileMessage, int contentType) {
        String path = "";
        try {
            WwRichmessage.FileMessage fileMsg = WwRichmessage.FileMessage.parseFrom(fileMessage);
            String filePath = StringUtil.cleanPath(fileMsg.url);
            boolean exits = FileUtil.isFileExist(filePath);
            // The url field wins only if it names an existing file with positive size. An empty or
            // missing file falls back to IMsg's local path lookup.
            if (exits && FileUtil.getFileSize(filePath) > 0) {
                path = filePath;
            } else {
                path = IMsg$_CC.get().getFileMsgLocalPath(fileMsg, contentType, false);
            }
        } catch (Throwable t) {
            Logger.e(TAG, "getFileLocalPath file: ", ResourceUtil.getLength(fileMessage), contentType);
        }
        Logger.d(TAG, "getFileLocalPath contentType: ", contentType, " path: ", path);
        return path;
    }

    /**
     * Returns a normalized download path for an image message's thumbnail. The checks run in this
     * order: the wechatCdnLdUrl for wechat images, the thumbnail file id for ftn pictures, the
     * file id for file-id-mode pictures, the url for image messages, then the file id or url for
     * file messages.
     */
    @Override
    public String getImageMessageThumbnailDownloadPath(byte[] imageMessage, int contentType) {
        String path = "";
        // The labeled block lets each branch leave at its first non-empty key. A branch whose type
        // matches but whose key is empty falls through to the later checks.
        resolve:
        try {
            WwRichmessage.FileMessage fileMsg = WwRichmessage.FileMessage.parseFrom(imageMessage);
            String localFilePath = "";
            if (IMsg$_CC.get().isWechatImage(contentType)) {
                localFilePath = StringUtil.cleanUrl(fileMsg.wechatCdnLdUrl);
                if (!TextUtils.isEmpty(localFilePath)) {
                    path = ImageUrlHelper.resolveImageUrl(transformImageMessageThumbnailDownloadPathKey(localFilePath));
                    break resolve;
                }
            }

            if (IMsg$_CC.get().isFtnPic(contentType)) {
                localFilePath = StringUtil.cleanUrl(fileMsg.thumbnailFileId);
                if (!TextUtils.isEmpty(localFilePath)) {
                    path = ImageLoader2.instance().resolveThumb(transformImageMessageThumbnailDownloadPathKey(localFilePath), 0, true);
                    break resolve;
                }
            }

            if (IMsg$_CC.get().isFileIdModePic(contentType)) {
                localFilePath = StringUtil.cleanUrl(fileMsg.fileId);
                if (!TextUtils.isEmpty(localFilePath)) {
                    path = ImageLoader2.instance().resolveThumb(transformImageMessageThumbnailDownloadPathKey(localFilePath), 1, true);
                    break resolve;
                }
            }

            // Unlike the other checks, this one tests the parsed message rather than the content
            // type.
            if (IMsg$_CC.get().isImageMessage(fileMsg)) {
                localFilePath = StringUtil.cleanUrl(fileMsg.url);

                if (!TextUtils.isEmpty(localFilePath)) {
                    path = ImageLoader2.instance().resolveThumb(transformImageMessageThumbnailDownloadPathKey(localFilePath), 1, false);
                    break resolve;
                }
            }

            // localFilePath can only be empty here, because any earlier non-empty key has already
            // left the block. fileId is preferred over url; if both are empty, path stays "" and
            // the default below applies.
            if (IMsg$_CC.get().isFileMessage(contentType)) {
                if (!ResourceUtil.isEmpty(fileMsg.fileId)) {
                    localFilePath = StringUtil.cleanPath(fileMsg.fileId);
                } else if (!ResourceUtil.isEmpty(fileMsg.url)) {
                    localFilePath = StringUtil.cleanPath(fileMsg.url);
                }
                if (!TextUtils.isEmpty(localFilePath)) {
                    path = IFileDownload$_CC.get().getDownloadFilePath(transformImageMessageThumbnailDownloadPathKey(localFilePath), StringUtil.cleanPath(fileMsg.fileName));
                }
            }
        } catch (Throwable t) {
            Logger.d(TAG, "getImageMessageThumbnailDownloadPath", contentType);
        }

        String newPath = path;
        // Covers parse failures and messages that matched no branch: the method's own name is used
        // as both key and file name for a placeholder download path.
        if (TextUtils.isEmpty(path)) {
            Logger.d(TAG, "getImageMessageThumbnailDownloadPath default");
            newPath = IFileDownload$_CC.get().getDownloadFilePath("getImageMessageThumbnailDownloadPath", "getImageMessageThumbnailDownloadPath");
        }

        String ret = StringUtil.normalize(newPath);
        Logger.d(TAG, "getImageMessageThumbnailDownloadPath contentType", contentType, "ret", ret);
        return ret;
    }

    @Override
    public String getJsMonitorFileContent() {
        // Returns "" when the JS monitor is off, when reading throws, or when the reader returns
        // null.
        if (!AppConfig.OPEN_JS_MONITOR) {
            Logger.e(TAG, "getJsMonitorFileContent IS_OPEN_MONITOR is false");
            return "";
        }

        String content = "";
        try {
            content = MonitorFileReader.readJsMonitor();
        } catch (Exception e) {
            Logger.e(TAG, "getJsMonitorFileContent e: ", e);
        }
        Logger.d(TAG, "getJsMonitorFileContent: ", content);
        return content != null ? content : "";
    }

    @Override
    public String getLanguage() {
        return ResourceUtil.getLanguage();
    }

    /**
     * Builds (kind, path) entries for every local copy a message can have. Following the inline
     * notes, the kinds are: 1 video or emotion, 2 original image, 3 mid image, 4 thumbnail, 5
     * video thumbnail, 6 voice or file. Paths are resolved but not checked for existence. If
     * anything throws, the entries added so far are returned; a parse failure returns an empty
     * list.
     */
    public List<AbstractMap.SimpleEntry<Integer, String>> getLocalPaths(byte[] rawMessage, boolean isForward) {
        List<AbstractMap.SimpleEntry<Integer, String>> paths = new java.util.ArrayList<>();
        try {
            WwMessage.Message wwMessage = WwMessage.Message.parseFrom(rawMessage);
            MessageItem info = IMsg$_CC.get().buildTemp(null, wwMessage);
            WwRichmessage.FileMessage fileMessage = info.getFileMessage();
            MessageNano body = info.getMessageContent();
            // Null unless the message body is an emotion, which makes the emotion branch below
            // reachable only for emotion content.
            WwRichmessage.EmotionMessage emotionMessage = body instanceof WwRichmessage.EmotionMessage ? (WwRichmessage.EmotionMessage) body : null;
            int ctype = info.getContentType();

            String fileId = StringUtil.cleanPath(fileMessage.fileId);
            String midId = StringUtil.cleanPath(fileMessage.midThumbnailFileId);
            String thumbId = StringUtil.cleanPath(fileMessage.thumbnailFileId);
            // title holds the cleaned url field, not a display title. It is used as the key for
            // wechat images and content type 7.
            String title = StringUtil.cleanPath(fileMessage.url);

            // Order matters: ftn pictures and wechat images are tested before the general image
            // check.
            if (IMsg$_CC.get().isFtnPic(ctype)) {
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(2, ImageLoader2.instance().resolvePath(fileId, 0, true)));//原图
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(3, ImageLoader2.instance().resolvePath(midId, 0, true)));//中图
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(4, ImageLoader2.instance().resolvePath(thumbId, 0, true)));//缩略图
            } else if (IMsg$_CC.get().isWechatImage(ctype)) {
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(2, ImageLoader2.instance().resolvePath(title, 0, false)));//原图
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(4, ImageLoader2.instance().resolvePath(StringUtil.cleanPath(fileMessage.wechatCdnLdUrl), 0, false)));//缩略图
            } else if (IMsg$_CC.get().isImageMessage(ctype)) {
                boolean isCloudFile = true;
                // Content type 7 resolves by url as a non-cloud file. Every other image type
                // resolves by fileId as a cloud file.
                if (7 == ctype) {
                    isCloudFile = false;
                }
                String id = isCloudFile ? fileId : title;

                // The same id is resolved at sizes 3, 2 and 1 for the original, mid and thumbnail
                // entries.
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(2, ImageLoader2.instance().resolvePath(id, 3, isCloudFile)));//原图为参数3
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(3, ImageLoader2.instance().resolvePath(id, 2, isCloudFile)));//中图
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(4, ImageLoader2.instance().resolvePath(id, 1, isCloudFile)));//缩略图
            } else if (IMsg$_CC.get().isVideoMessage(ctype)) {
                WwRichmessage.VideoMessage video = (WwRichmessage.VideoMessage) info.getMessageContent();
                // Re-encodes the video message so it can go to the byte-based
                // getMessageVideoDownloadPath and getVideoLocalPath.
                byte[] path = MessageNano.toByteArray(video);
                String url = StringUtil.cleanPath(video.videoId);

                String thumbnailUrl = StringUtil.cleanPath(video.thumbnailFileId);

                // The thumbnail source depends on the video kind: file-id-mode videos use the
                // thumbnail file id for ftn types and the video id otherwise; wechat videos use
                // the item's thumb key; everything else uses the video id.
                if (IMsg$_CC.get().isFileIdModeVideoThumbnailPic(ctype)) {
                    if (IMsg$_CC.get().isFtnVideoThumbnailPic(ctype)) {
                        paths.add(new AbstractMap.SimpleEntry<Integer, String>(5, ImageLoader2.instance().resolvePath(thumbnailUrl, 0, true)));//缩略图
                    } else {
                        paths.add(new AbstractMap.SimpleEntry<Integer, String>(5, ImageLoader2.instance().resolvePath(url, 1, true)));//缩略图
                    }
                } else if (IMsg$_CC.get().isWechatVideo(ctype)) {
                    // Relies on buildTemp returning this subclass for wechat videos. A different
                    // item type throws here, and the outer catch ends the list early.
                    WechatVideoMessageItem videoTemp = (WechatVideoMessageItem) info;
                    paths.add(new AbstractMap.SimpleEntry<Integer, String>(5, ImageLoader2.instance().resolveVideoPath(videoTemp.getVideoThumbKey(), false)));//缩略图
                } else {
                    paths.add(new AbstractMap.SimpleEntry<Integer, String>(5, ImageLoader2.instance().resolvePath(url, 1, true)));//缩略图
                }

                String videoPath = getMessageVideoDownloadPath(path, ctype);
                // Only forwarding swaps in getVideoLocalPath when the download path has no file.
                // Backward lookups keep the download path even if nothing is there yet.
                if (isForward && !FileUtil.isFileExist(videoPath)) {
                    videoPath = getVideoLocalPath(path, ctype);
                }
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(1, videoPath));//视频
            } else if (emotionMessage != null) {
                // Called before the emotion path is resolved, so a session exists when
                // EmotionPathResolver runs.
                SessionManager.ensureSession();
                String emotionPath = EmotionPathResolver.resolve(emotionMessage, false).getFullFormatedPath();
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(1, emotionPath));//表情
            } else if (IMsg$_CC.get().isVoiceMessage(ctype)) {
                String voiceUrl = fileId;
                // Voice uses the file id as both the download key and the file name.
                String voicePath = IFileDownload$_CC.get().getDownloadFilePath(voiceUrl, voiceUrl);
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(6, voicePath));//语音
            } else {
                String fileUrl = fileId;
                // Any remaining type is treated as a plain file, keyed by file id and saved under
                // its cleaned file name.
                String filePath = IFileDownload$_CC.get().getDownloadFilePath(fileUrl, StringUtil.cleanPath(fileMessage.fileName));
                paths.add(new AbstractMap.SimpleEntry<Integer, String>(6, filePath));//文件
            }
        } catch (Throwable t) {
        }

        return paths;
    }

    /**
     * 返回 MailServer 配置文件路径
     *
     * @return 返回 MailServer 配置文件路径
     */
    @Override
    public String getMailServerConfigPath() {
        String result = "";
        String fileName = PathUtils.getCacheDirectory() + "/MailServerConfig.json";
        if (FileUtil.isFileExist(fileName)) {
            return fileName;
        }
        // copy file from assets
        InputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = ResourceUtil.appContext.getResources().getAssets().open("MailServerConfig.json");
            fos = new FileOutputStream(new File(fileName));
            // A 102400-byte buffer. The loop copies chunk by chunk until read returns -1, so files
            // of any size are copied.
            byte[] fileBuffer = new byte[1024 * 100];
            while (true) {
                int len = fis.read(fileBuffer);
                if (len == -1) break;
                fos.write(fileBuffer, 0, len);
            }
            fos.flush();
            result = fileName;
        } catch (Throwable t) {
            Logger.e(TAG, "getMailServerConfigPath ", t);
        } finally {
            // Each stream is closed in its own try, so a failing close of one stream still lets
            // the other close.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable t) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Throwable t) {
                }
            }
        }
        return result;
    }

    @Override
    public String getManufaturer() {
        String manufaturer = ResourceUtil.getManufaturer();
        Logger.d(TAG, "getManufaturer: ", manufaturer);
        return manufaturer;
    }

    /**
     * Resolves the download path for a message's file. An existing non-empty file at the url wins
     * first; otherwise the content type chooses the resolver. If nothing matched, the same bytes
     * go to the video and then the link resolvers, each of which parses them as its own message
     * type.
     */
    @Override
    public String getMessageFileDownloadPath(byte[] fileMessage, int contentType) {
        String path = "";
        try {
            WwRichmessage.FileMessage fm = WwRichmessage.FileMessage.parseFrom(fileMessage);
            String fileId = StringUtil.cleanPath(fm.fileId);
            String midId = StringUtil.cleanPath(fm.midThumbnailFileId);
            String title = StringUtil.cleanPath(fm.url);
            String fileName = StringUtil.cleanPath(fm.fileName);

            if (FileUtil.isFileExist(title) && FileUtil.getFileSize(title) > 0) {
                path = title;
            } else if (IMsg$_CC.get().isFtnPic(contentType)) {
                // isHd selects the full file id over the mid-thumbnail id for ftn pictures; for
                // the general image branch below, it selects size 3 over size 2.
                path = ImageLoader2.instance().resolvePath(fm.isHd ? fileId : midId, 0, true);
            } else if (IMsg$_CC.get().isWechatImage(contentType)) {
                path = ImageUrlHelper.resolveImageUrl(title);
            } else if (7 == contentType) {
                path = ImageLoader2.instance().resolvePath(title, 3, false);
            } else if (IMsg$_CC.get().isImageMessage(contentType)) {
                path = ImageLoader2.instance().resolvePath(fileId, fm.isHd ? 3 : 2, true);
            } else if (IMsg$_CC.get().isWechatFile(contentType)) {
                path = IFileDownload$_CC.get().getDownloadFilePath(title, fileName);
            } else if (IMsg$_CC.get().isFileMessage(contentType)) {
                path = IFileDownload$_CC.get().getDownloadFilePath(fileId, fileName);
            } else if (IMsg$_CC.get().isVoiceMessage(contentType)) {
                path = IFileDownload$_CC.get().getDownloadFilePath(fileId, fileId);
            }

            Logger.d(TAG, "getWechatMsgFileDownloadPath contentType: ", contentType, "size", fm.size, "exist size", FileUtil.getFileSize(path), "path", path);
        } catch (Throwable t) {
            Logger.e(TAG, "getWechatMsgFileDownloadPath file: ", ResourceUtil.getLength(fileMessage), contentType);
        }

        if (TextUtils.isEmpty(path)) {
            path = getMessageVideoDownloadPath(fileMessage, contentType);
        }

        if (TextUtils.isEmpty(path)) {
            path = getMessageLinkDownloadPath(fileMessage, contentType);
        }

        return path;
    }

    /**
     * Only content types 13 and 78 can produce a path; every other type, and any parse failure,
     * returns "".
     */
    @Override
    public String getMessageLinkDownloadPath(byte[] fileMessage, int contentType) {
        String path = "";
        try {
            WwRichmessage.LinkMessage linkMessage = WwRichmessage.LinkMessage.parseFrom(fileMessage);
            if (contentType == 13) {
                // Prefers openImageUri over imageUrl. Without an authkey the url goes to the
                // non-cloud resolver at size 3; with an authkey it goes to resolveImageUrl.
                if (linkMessage.openImageUri != null && !ResourceUtil.isEmpty(linkMessage.openImageUri.url)) {
                    if (ResourceUtil.isEmpty(linkMessage.openImageUri.authkey)) {
                        path = ImageLoader2.instance().resolvePath(StringUtil.cleanPath(linkMessage.openImageUri.url), 3, false);
                    } else {
                        path = ImageUrlHelper.resolveImageUrl(StringUtil.cleanPath(linkMessage.openImageUri.url));
                    }
                } else if (!ResourceUtil.isEmpty(linkMessage.imageUrl)) {
                    path = ImageLoader2.instance().resolvePath(StringUtil.cleanPath(linkMessage.imageUrl), 3, false);
                }
            } else if (contentType == 78) {
                WwRichmessage.WeAppMessage weAppMessage = linkMessage.getExtension(WwRichmessage.wEAPPMESSAGE);
                // Each step down the weapp thumbnail chain returns "" as soon as a part is null or
                // empty, so later steps can read its fields safely.
                if (weAppMessage == null) {
                    return path;
                }

                if (weAppMessage.wechatThumb == null) {
                    return path;
                }

                if (weAppMessage.wechatThumb.imgUri == null) {
                    return path;
                }

                if (ResourceUtil.isEmpty(weAppMessage.wechatThumb.imgUri.url)) {
                    return path;
                }

                if (ResourceUtil.isEmpty(weAppMessage.wechatThumb.imgUri.authkey)) {
                    path = ImageLoader2.instance().resolvePath(StringUtil.cleanPath(weAppMessage.wechatThumb.imgUri.url), 3, false);
                } else {
                    path = ImageUrlHelper.resolveImageUrl(StringUtil.cleanPath(weAppMessage.wechatThumb.imgUri.url));
                }
            }
        } catch (Throwable t) {
            Logger.d(TAG, "getMessageLinkDownloadPath ", contentType);
        }
        return path;
    }

    /**
     * Returns the url when that file has positive size. Otherwise it returns a download path keyed
     * by the url for wechat videos, or by the video id for others, with a name derived from that
     * key. Returns "" on parse failure.
     */
    @Override
    public String getMessageVideoDownloadPath(byte[] video, int contentType) {
        String videoPath = "";
        try {
            WwRichmessage.VideoMessage bytes2video = WwRichmessage.VideoMessage.parseFrom(video);
            if (bytes2video != null) {
                String resolvedPath = StringUtil.cleanPath(bytes2video.url);
                if (FileUtil.getFileSize(resolvedPath) <= 0) {
                    String encode = "";
                    if (IMsg$_CC.get().isWechatVideo(contentType)) {
                        encode = StringUtil.cleanPath(bytes2video.url);
                    } else {
                        encode = StringUtil.cleanPath(bytes2video.videoId);
                    }

                    String videoName = IMsg$_CC.get().getVideoName(encode);
                    resolvedPath = IFileDownload$_CC.get().getDownloadFilePath(encode, videoName);
                }
                videoPath = resolvedPath;

                Logger.d(TAG, "getWechatMsgVideoDownloadPath contentType: ", contentType, "size", bytes2video.size, "exist size", FileUtil.getFileSize(videoPath), " videoPath: ", videoPath);
            }
        } catch (Throwable t) {
            Logger.e(TAG, "getWechatMsgVideoDownloadPath video: ", ResourceUtil.getLength(video), contentType);
        }

        return videoPath;
    }

    @Override
    public String getModel() {
        String model = ResourceUtil.getModel();
        Logger.d(TAG, "getModel: ", model);
        return model;
    }

    @Override
    public String getMonitorFileContent() {
        if (!AppConfig.OPEN_MONITOR) {
            Logger.e(TAG, "getMonitorFileContent IS_OPEN_MONITOR is false");
            return "";
        }
        String content = "";
        try {
            content = MonitorFileReader.readMonitorContent(MonitorFileReader.monitorFile());
        } catch (Exception e) {
            Logger.e(TAG, "getMonitorFileContent e: ", e);
        }
        Logger.d(TAG, "getMonitorFileContent: ", content);
        return content != null ? content : "";
    }

    @Override
    public int getNetType() {
        return NetworkTypeHelper.getNetType(ResourceUtil.appContext);
    }

    @Override
    public String getOs() {
        String os = ResourceUtil.getOsName();
        Logger.d(TAG, "getOs: ", os);
        return os;
    }

    @Override
    public String getPackageName() {
        String packageName = ResourceUtil.appContext.getPackageName();
        return packageName;
    }

    @Override
    public int getPushType() {
        // The first enabled flag wins, checked in the order 3, 2, 4, 5. For example, if channels 2
        // and 3 are both enabled, the result is 3. If none is enabled, the result is 0.
        int pushType = 0;
        if (IssueSettings.USE_PUSH_CHANNEL_3) {
            pushType = 3;
        } else if (IssueSettings.USE_PUSH_CHANNEL_2) {
            pushType = 2;
        } else if (IssueSettings.USE_PUSH_CHANNEL_4) {
            pushType = 4;
        } else if (IssueSettings.USE_PUSH_CHANNEL_5) {
            pushType = 5;
        } else {
            pushType = 0;
        }
        Logger.d(TAG, "getPushType type: ", pushType);
        return pushType;
    }

    @Override
    public long getSystemTimeMilliSec() {
        return System.currentTimeMillis();
    }


    /**
     * Keeps the url when it names an existing non-empty file. Otherwise it uses IMsg's lookup,
     * taking the first element only when exactly two are returned; any other shape, or any
     * failure, gives "".
     */
    @Override
    public String getVideoLocalPath(byte[] rawMessage, int contentType) {
        String path = "";
        try {
            WwRichmessage.VideoMessage videoMessage = WwRichmessage.VideoMessage.parseFrom(rawMessage);
            path = StringUtil.cleanPath(videoMessage.url);

            if (FileUtil.isFileExist(path) && FileUtil.getFileSize(path) > 0) {
                // 本地文件已存在，直接使用
            } else {
                String[] videoList = IMsg$_CC.get().getVideoMsgLocalPath(videoMessage, contentType);
                path = "";
                if (videoList != null && videoList.length == 2) {
                    path = videoList[0];
                }

            }
        } catch (Throwable t) {
            Logger.e(TAG, "getVideoLocalPath video: ", ResourceUtil.getLength(rawMessage), contentType);
            path = "";
        }
        Logger.d(TAG, "getVideoLocalPath contentType: ", contentType, " videoPath: ", path);
        return path;
    }

    @Override
    public String getWifiBssid() {
        return ResourceUtil.getBssid(ResourceUtil.appContext);
    }

    @Override
    public String getZipFileContent() {
        String content = "";
        try {
            // Unlike the monitor readers above, this method has no on/off flag guard. A null or
            // failed read still returns "".
            content = MonitorFileReader.readZipContent(MonitorFileReader.zipFile());
        } catch (Exception e) {
            Logger.e(TAG, "getZipFileContent e: ", e);
        }
        Logger.d(TAG, "getZipFileContent: ", content);
        return content != null ? content : "";
    }

    /**
     * Returns the first getLocalPaths entry whose kind equals resType, without checking that the
     * file exists. For example, resType 4 on an image message gives its thumbnail path. Returns ""
     * when no entry matches.
     */
    @Override
    public String get_backward_local_path(byte[] messageBytes, int resType) {
        try {
            List<AbstractMap.SimpleEntry<Integer, String>> localPaths = getLocalPaths(messageBytes, false);
            java.util.Iterator<AbstractMap.SimpleEntry<Integer, String>> localPathIt = localPaths.iterator();

            while (localPathIt.hasNext()) {
                AbstractMap.SimpleEntry<Integer, String> entry = localPathIt.next();
                // getKey returns an Integer, which is unboxed here, so kinds are compared by value
                // rather than by reference.
                if (entry.getKey() == resType) {
                    return entry.getValue();
                }
            }
        } catch (Throwable t) {
        }

        return "";
    }

    /**
     * Lists the kinds whose local files exist, for forwarding. The message is parsed here for its
     * url and content type, and parsed again inside getLocalPaths.
     */
    @Override
    public List<AbstractMap.SimpleEntry<Integer, String>> get_forward_local_path(byte[] messageBytes) {
        List<AbstractMap.SimpleEntry<Integer, String>> paths = new java.util.ArrayList<>();

        try {
            WwMessage.Message msg = WwMessage.Message.parseFrom(messageBytes);
            MessageItem temp = IMsg$_CC.get().buildTemp(null, msg);
            WwRichmessage.FileMessage fileMsg = temp.getFileMessage();
            int ctype = temp.getContentType();

            String url = StringUtil.cleanPath(fileMsg.url);
            List<AbstractMap.SimpleEntry<Integer, String>> extraPaths = getLocalPaths(messageBytes, true);
            java.util.Iterator extraPathsIt = extraPaths.iterator();
            while (extraPathsIt.hasNext()) {
                AbstractMap.SimpleEntry<Integer, String> simpleEntry = (AbstractMap.SimpleEntry<Integer, String>) extraPathsIt.next();
                if (FileUtil.isFileExist(simpleEntry.getValue())) {
                    paths.add(simpleEntry);
                }
            }

            // Used only when no resolved path exists: the raw url is added as kind 2 for image
            // types or kind 1 otherwise, provided that file exists.
            if (paths.size() <= 0 && FileUtil.isFileExist(url)) {
                if (IMsg$_CC.get().isImageMessage(ctype)) {
                    paths.add(new AbstractMap.SimpleEntry<Integer, String>(2, url));
                } else {
                    paths.add(new AbstractMap.SimpleEntry<Integer, String>(1, url));
                }
            }
        } catch (Throwable t) {
        }

        // The list is never empty. When nothing was found, including after a parse failure, it
        // holds the single entry (-1, "").
        if (paths.size() <= 0) {
            paths.add(new AbstractMap.SimpleEntry<Integer, String>(-1, ""));
        }

        return paths;
    }

    @Override
    public boolean startAlarm(int uin, int state) {
        try {
            // Returns false if the call throws an Exception, the same as a refused alarm.
            return IVoip$_CC.get().startAlarm(uin, state, ResourceUtil.appContext);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean stopAlarm(int uin) {
        try {
            return IVoip$_CC.get().stopAlarm(uin, ResourceUtil.appContext);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Holds the listener from the most recent location-based check-in; each such call replaces it.
     */
    TencentLocationListener mTencentLocationListener = null;

    /**
     * The pointer is passed back unchanged with the result. In location modes the result arrives
     * later, from the listener callback. In Wi-Fi-only mode it is reported at once, with zero
     * coordinates, zero accuracy, an empty address and fake reason 0.
     */
    @Override
    public void startAutoCheckin(final long pointer, int checkinType) {
        Logger.v(TAG, "AutoCheckin", "WeworkServiceImpl.startAutoCheckin", "type", checkinType);
        if (checkinType == AUTO_CHECKIN_LOCATION_ONLY || checkinType == AUTO_CHECKIN_LOCATION_AND_WIFI) {
            Logger.v(TAG, "AutoCheckin", "WeworkServiceImpl.startAutoCheckin", "need location, start request location...");

            mTencentLocationListener = new TencentLocationListener() {

                @Override
                public void onStatusUpdate(String name, int status, String desc) {

                }

                @Override
                public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                    Logger.v(TAG, "AutoCheckin", "WeworkServiceImpl.onLocationResult", "error", error);
                    // A null location reports nothing, so that pointer gets no result from this
                    // request.
                    if (tencentLocation != null) {
                        double latitude = tencentLocation.getLatitude();
                        double longitude = tencentLocation.getLongitude();
                        double accuracy = tencentLocation.getAccuracy();
                        WwAttendance.WifiInfo ssidBssid = IAttendance$_CC.get().buildWifiInfo();
                        String address = tencentLocation.getAddress();
                        AttendanceService.getService().setAndroidAutoCheckinResult(pointer, latitude, longitude, accuracy, ssidBssid, address,
                                ConfigFactory.getCheckinExtra(false, IAccount$_CC.get().getGid()), tencentLocation.getFakeReason());
                    }
                }
            };
            LocationHelper.requestLocation(mTencentLocationListener);

        } else if (checkinType == AUTO_CHECKIN_WIFI_ONLY) {
            Logger.v(TAG, "AutoCheckin", "WeworkServiceImpl.startAutoCheckin", "DON'T need location");
            AttendanceService.getService().setAndroidAutoCheckinResult(pointer, 0.0, 0.0, 0.0, IAttendance$_CC.get().buildWifiInfo(), "",
                    ConfigFactory.getCheckinExtra(false, IAccount$_CC.get().getGid()), 0);
        }
    }

    @Override
    public boolean isAppForeground() {
        // Foreground is simply the inverse of the activity stack's background flag.
        return !ActivityStack.isBackground;
    }

    @Override
    public void chatTaskDoRenewCdnBin(long token, String resKey, String[] downloadUrls, int[] retCodes) {
    }

    @Override
    public void chatTaskDoUploadCdnBin(long token, boolean successed, String errmsg, String cdnKeyInfo, String fileCrc, String fileSha1, String fileEncryptKey, int cdnUploadSignature, long cdnDownloadSignatureExpiredTime, String cdnDownloadUrl) {

    }

}
