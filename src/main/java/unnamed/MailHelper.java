package unnamed;

import android.app.Activity;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The user's mail account as the mail screens need it: which kind of mailbox is bound (the
 * company's own mail, QQ mail, Exchange ActiveSync), whether the binding works, whether the
 * company offers its own mail; and reading the parts of a mail address.
 */
public final class MailHelper {
    private static final String TAG = "MailHelper";

    private MailHelper() {
    }

    /** The bound account's settings; an empty one when none is bound or it cannot be read. */
    private static MailConfig.MailConfigInfo protocolInfo() {
        try {
            MailConfig.MailConfigInfo info = MailService.getService().GetProtocolInfo();
            return info != null ? info : new MailConfig.MailConfigInfo();
        } catch (Throwable e) {
            Logger.w(TAG, "protocolInfo", e);
            return new MailConfig.MailConfigInfo();
        }
    }

    private static Corpinfo.CorpConfig corpConfig() {
        try {
            return ISetting.get().getCorpInfo(false);
        } catch (Throwable e) {
            Logger.w(TAG, "corpConfig", e);
            return null;
        }
    }

    private static int protocolType() {
        return protocolInfo().type;
    }

    /** A mailbox is bound and its binding succeeded. */
    public static boolean isMailValid() {
        MailConfig.MailConfigInfo info = protocolInfo();
        return info.bindSuccess && info.type != MailConfig.PT_UNKNOWN && !StringUtil.isEmpty(info.emailAddress);
    }

    public static boolean isQQMail() {
        return protocolType() == MailConfig.PT_QQMAIL;
    }

    /** The bound mailbox is the company's own mail. */
    public static boolean isCorpMail() {
        return protocolType() == MailConfig.PT_BIZMAIL;
    }

    /** The address is on one of the company's own mail domains. */
    public static boolean isCorpMail(String address) {
        String domain = domainOf(address);
        Corpinfo.CorpConfig config = corpConfig();
        if (domain.isEmpty() || config == null || config.bizmailDomains == null) {
            return false;
        }
        for (byte[] d : config.bizmailDomains) {
            if (d != null && domain.equalsIgnoreCase(new String(d, StandardCharsets.UTF_8).trim())) {
                return true;
            }
        }
        return false;
    }

    /** The address belongs to the company (one of its mail domains). */
    public static boolean isInternalAddress(String address) {
        return isCorpMail(address);
    }

    public static boolean isActiveSyncMail() {
        return protocolType() == MailConfig.PT_ACTIVESYNC;
    }

    /** The company offers its own mail. */
    public static boolean isCorpMailEnabled() {
        Corpinfo.CorpConfig config = corpConfig();
        return config != null && config.hasBizmail;
    }

    /** A company mailbox is bound, but the company no longer offers its own mail. */
    public static boolean isCorpMailCanceled() {
        return isCorpMail() && !isCorpMailEnabled();
    }

    /** The company mail can be used: the company offers it and it was not withdrawn. */
    public static boolean isCorpMailAvailabel() {
        return isCorpMailEnabled() && !isCorpMailCanceled();
    }

    /** The company mailbox is bound and its binding went through. */
    public static boolean isCorpMailVerified() {
        return isCorpMail() && protocolInfo().bindSuccess;
    }

    /** The password of the bound company mailbox no longer works. */
    public static boolean isCorpMailPassChanged() {
        return isCorpMail() && (protocolInfo().flag & MailConfig.MailPasswordError) != 0;
    }

    /**
     * Whether the address differs from the login user's own mail address (case aside). With a
     * callback, the answer also goes there: 1 for different, 0 for the same, with the user's
     * address as the message.
     */
    public static boolean isDifferntEmail(String address, CommonCallback callback) {
        UserInfo user = IAccount.get().getLoginUserInfo(null);
        String own = user == null || user.email == null ? "" : user.email.trim();
        boolean different = !own.equalsIgnoreCase(address == null ? "" : address.trim());
        if (callback != null) {
            callback.commonCallback(different ? 1 : 0, 0, 0, own, null);
        }
        return different;
    }

    /** Starts the quoted header (sender, date, recipients) of a mail quoted in a reply or forward; the composer splits the editable text from the quote there. */
    public static final String ORIGINAL_HEAD_MARKER = "<hr id=\"original-mail-head\">";

    /**
     * A local picture in the composer's HTML: group 1 the space after "<img", group 2 the
     * "file://" (or "file://localhost") prefix inside the src quotes, group 3 the file path.
     */
    public static final Pattern ATTACH_URL_PATTERN = Pattern.compile("<img(\\s+)[^>]*?src=\"(file://(?:localhost)?)([^\"]+)\"");

    /**
     * The mail's HTML as the composer shows it: each inline picture (attachment of type 1) that
     * the HTML names by "cid:" and its attachment id points at the picture's address instead;
     * attachIdMap gets each such address with its attachment id.
     */
    public static String buildDisplayContent(String content, WwMail.MailAttachment[] attachList, HashMap<String, String> attachIdMap) {
        String result = content == null ? "" : content;
        if (attachList == null) {
            return result;
        }
        for (WwMail.MailAttachment attachment : attachList) {
            String url = str(attachment.url);
            String attachId = str(attachment.attachId);
            if (attachment.type != 1 || url.isEmpty() || attachId.isEmpty()) {
                continue;
            }
            attachIdMap.put(url, attachId);
            result = result.replace("cid:" + attachId, url);
        }
        return result;
    }

    /**
     * The mail's HTML as the mail web views show it, without the mail's own script (the page's
     * own script stays): script elements, event handler attributes and javascript: links go.
     */
    public static String removeScripts(String content) {
        String result = content == null ? "" : content;
        String last;
        do {
            last = result;
            result = result.replaceAll("(?is)<script.*?(</script\\s*>|$)", "")
                    .replaceAll("(?is)(<[a-z][^>]*?[\\s/\"'])(on\\w+\\s*=|(href|src|action)\\s*=\\s*[\"']?\\s*javascript:)", "$1x-$2");
        } while (!result.equals(last));
        return result;
    }

    /** The menu of a recipient's address (copy it). */
    public static void showContactActions(Activity activity, MailRecipient recipient) {
        MailCheckHelper.showContactMenu(activity, new MailAddressInfo(recipient.name, recipient.email));
    }

    private static WwMail.MailAttachment attachmentAt(Mail mail, int index) {
        WwMail.MailAttachment[] attachments = mail == null || mail.getInfo() == null ? null : mail.getInfo().attachList;
        return attachments == null || index < 0 || index >= attachments.length ? null : attachments[index];
    }

    /** The attachment is downloaded and its file is on disk. */
    private static boolean isDownloaded(WwMail.MailAttachment attachment) {
        return attachment.downloadState == WwMail.MailAttachment.kSuccess
                && FileUtil.isFileExist(MailService.getService().GetMailAttachmentSavePath(attachment));
    }

    /**
     * Runs callback with result 1 once the attachment at index of mail is on disk (at once when it
     * already is; otherwise after its download), with result 0 when it cannot be had.
     */
    public static void checkAndRun(Activity activity, final Mail mail, final int index, final CommonCallback callback) {
        WwMail.MailAttachment attachment = attachmentAt(mail, index);
        if (attachment == null) {
            callback.commonCallback(0, 0, 0, null, null);
            return;
        }
        if (isDownloaded(attachment)) {
            callback.commonCallback(1, 0, 0, null, null);
            return;
        }
        mail.AddObserver(new IMailObserver() {
            @Override
            public void onAttacheDownloadProgressChanged(Mail m, int index) {
            }

            @Override
            public void onAttachmentDownloadStateChanged(Mail m, int attachmentIndex) {
                WwMail.MailAttachment current = attachmentAt(m, index);
                if (attachmentIndex != index || current == null) {
                    return;
                }
                if (current.downloadState == WwMail.MailAttachment.kSuccess) {
                    m.RemoveObserver(this);
                    callback.commonCallback(1, 0, 0, null, null);
                } else if (current.downloadState == WwMail.MailAttachment.kError) {
                    m.RemoveObserver(this);
                    callback.commonCallback(0, current.errorCode, 0, null, null);
                }
            }

            @Override
            public void onSendMailProgressChanged(Mail m) {
            }

            @Override
            public void onSendMailStateChanged(Mail m, String error, String extendInfo) {
            }
        });
        MailService.getService().LoadMailAttachment(index, mail);
    }

    public static void downloadAttachment(Activity activity, final Mail mail, final int index, final CommonCallback callback) { checkAndRun(activity, mail, index, callback); }

    /** Adds the attachment at index of mail to the user's favorites, downloading it first if needed. */
    public static void collectMailAttach(final Activity activity, final Mail mail, final int index) {
        checkAndRun(activity, mail, index, new CommonCallback() {
            @Override
            public void commonCallback(int result, int code, int subCode, String message, Object data) {
                if (result != 1) {
                    return;
                }
                final String path = MailService.getService().GetMailAttachmentSavePath(attachmentAt(mail, index));
                UploadManager.getInstance().upload(101, path, new UploadManager.FileUploadListener() {
                    @Override
                    public void onProgressChanged(int progress, int total) {
                    }

                    @Override
                    public void onUploadCompleted(int errorCode, String fileId, String aesKey, String md5) {
                        if (errorCode != 0) {
                            Logger.w(TAG, "collectMailAttach upload", errorCode);
                            return;
                        }
                        MessageItem item = IMsg.get().initMsgItem();
                        item.setSenderId(IAccount.get().getLoginUserId());
                        item.setContentType(20);
                        WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                        fileMessage.fileName = StringUtil.utf8Bytes(FileUtil.getFileName(path));
                        fileMessage.fileId = StringUtil.utf8Bytes(fileId);
                        fileMessage.size = FileUtil.getFileSize(path);
                        item.b(fileMessage);
                        ICollectionFile.get().addSingleFavoriteItem(item, activity, null);
                    }
                });
            }
        });
    }

    /** Opens the cloud disk to save the downloaded attachment at index of mail there. */
    public static void saveAttachmentToCloudDisk(Activity activity, Mail mail, int index) {
        WwMail.MailAttachment attachment = attachmentAt(mail, index);
        if (activity == null || attachment == null) {
            return;
        }
        String path = MailService.getService().GetMailAttachmentSavePath(attachment);
        ResourceUtil.startActivity(activity, ICloudDisk.get().obtainInnerShareIntent_CloudDiskFragmentActivity(activity, path, ""));
    }

    /** Saves the downloaded attachment at index of mail to the company disk, as the mail view forwards a local file there. */
    public static void saveAttachmentToQyDisk(Activity activity, Mail mail, int index) {
        saveAttachmentToCloudDisk(activity, mail, index);
    }

    /**
     * Answers the mail view's request for an inline picture ("cid:" address) from the downloaded
     * attachment with that content id. One not yet on disk is downloaded once (its address goes
     * into requested) and onLoaded runs when it arrives; the answer is then null, as for any
     * other address. headersCache keeps the request headers by address.
     */
    public static WebResourceResponse interceptResource(String url, Map<String, String> headers, final Mail mail,
                                                        final Runnable onLoaded, Set<String> requested, Map<String, String> headersCache) {
        if (url == null || mail == null || !url.startsWith("cid:")) {
            return null;
        }
        if (headers != null && headersCache != null) {
            headersCache.putAll(headers);
        }
        String cid = url.substring(4);
        WwMail.MailAttachment[] attachments = mail.getInfo().attachList;
        if (attachments == null) {
            return null;
        }
        for (int i = 0; i < attachments.length; i++) {
            WwMail.MailAttachment attachment = attachments[i];
            if (attachment == null || !cid.equals(str(attachment.cid))) {
                continue;
            }
            if (isDownloaded(attachment)) {
                String path = MailService.getService().GetMailAttachmentSavePath(attachment);
                try {
                    String ext = MimeTypeMap.getFileExtensionFromUrl(path);
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    return new WebResourceResponse(mime != null ? mime : "image/*", null, new FileInputStream(path));
                } catch (Exception e) {
                    Logger.w(TAG, "interceptResource", e);
                    return null;
                }
            }
            if (requested == null || requested.add(url)) {
                checkAndRun(null, mail, i, new CommonCallback() {
                    @Override
                    public void commonCallback(int result, int code, int subCode, String message, Object data) {
                        if (result == 1 && onLoaded != null) {
                            onLoaded.run();
                        }
                    }
                });
            }
            return null;
        }
        return null;
    }

    public static WebResourceResponse interceptRequest(String url, Map<String, String> headers, final Mail mail, final Runnable onLoaded, Set<String> requested, Map<String, String> headersCache) { return interceptResource(url, headers, mail, onLoaded, requested, headersCache); }

    /** The bound mailbox is a Gmail one. */
    public static boolean isGmail() {
        return "gmail.com".equalsIgnoreCase(domainOf(protocolInfo().emailAddress));
    }

    /** The address is the login user's own mail address. */
    public static boolean isAccountMail(String address) {
        return !StringUtil.isEmpty(address) && !isDifferntEmail(address, null);
    }

    /** The attachments a reader sees: all but the pictures placed inside the text. */
    public static int getAttachCount(WwMail.MailAttachment[] attachments) {
        if (attachments == null) {
            return 0;
        }
        int count = 0;
        for (WwMail.MailAttachment a : attachments) {
            if (a != null && a.type != WwMail.MailAttachment.kMailAttachmentType_Inline) {
                count++;
            }
        }
        return count;
    }

    /** The address of "Name <address>", or the text itself when it has no angle brackets. */
    public static String parseEmail(String text) {
        if (text == null) {
            return "";
        }
        int lt = text.lastIndexOf('<');
        int gt = text.lastIndexOf('>');
        if (lt >= 0 && gt > lt) {
            return text.substring(lt + 1, gt).trim();
        }
        return text.trim();
    }

    /**
     * The name of "Name <address>" (quotes removed); with no name, the part of the address
     * before '@'.
     */
    public static String parseSenderName(String text) {
        if (text == null) {
            return "";
        }
        int lt = text.lastIndexOf('<');
        String name = lt > 0 ? text.substring(0, lt).trim() : "";
        if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
            name = name.substring(1, name.length() - 1).trim();
        }
        if (!name.isEmpty()) {
            return name;
        }
        String address = parseEmail(text);
        int at = address.indexOf('@');
        return at > 0 ? address.substring(0, at) : address;
    }

    public static String getFromAdress(WwMail.NewMailTips tips) {
        return tips == null ? "" : parseEmail(str(tips.fromAddr));
    }

    /** The sender's name, else the name taken from the sender's address. */
    public static CharSequence getSenderName(WwMail.NewMailTips tips) {
        if (tips == null) {
            return "";
        }
        String name = str(tips.senderName).trim();
        return name.isEmpty() ? parseSenderName(str(tips.fromAddr)) : parseSenderName(name);
    }

    public static CharSequence getSubject(WwMail.NewMailTips tips) {
        return tips == null ? "" : str(tips.subject);
    }

    private static String domainOf(String address) {
        String a = parseEmail(address);
        int at = a.lastIndexOf('@');
        return at >= 0 ? a.substring(at + 1).trim().toLowerCase(Locale.ROOT) : "";
    }

    private static String str(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }
}
