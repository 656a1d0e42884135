package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprise.mail.api.ComposeMailActivity_ComposeType;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.enterprise.mail.controller.MailRecvMsgListActivity;
import com.tencent.wework.enterprise.mail.controller.MailVerifyActivity;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks of the bound mailbox and the steps that depend on them: opening the composer, leading
 * to the binding screen when no usable mailbox is bound, and the auth-error notice in the mail
 * conversation.
 */
public final class MailCheckHelper {
    private static final String TAG = "MailCheckHelper";
    /** The mail app's id. */
    private static final int MAIL_APP_ID = 10004;
    /** Binding screen mode used when no usable mailbox is bound. */
    private static final int FUNC_BIND = 1;
    private static final int MENU_COPY = 1;

    /** After unbinding, the mail screens go back to the main screen. */
    public static boolean backToMainAfterUnbind = false;
    /** The mail screens were entered from the mail entry, so leaving them goes back to the main screen. */
    public static boolean mailEntryFlag = false;

    private MailCheckHelper() {
    }

    private static MailConfig.MailConfigInfo protocolInfo() {
        try {
            return MailService.getService().GetProtocolInfo();
        } catch (Throwable e) {
            Logger.w(TAG, "protocolInfo", e);
            return null;
        }
    }

    /** The bound mailbox's password no longer works. */
    private static boolean hasAuthError() {
        MailConfig.MailConfigInfo info = protocolInfo();
        return info != null && (info.flag & MailConfig.MailPasswordError) != 0;
    }

    /** A mailbox is bound, its binding went through and its password still works. */
    public static boolean isMailAvailable() {
        return MailHelper.isMailValid() && !hasAuthError() && !MailHelper.isCorpMailCanceled();
    }

    /** Puts the auth-error notice into the mail conversation when the bound mailbox has one. */
    public static void checkAddMailAuthErrorMessage() {
        if (MailHelper.isMailValid() && hasAuthError()) {
            insertMailNoAuthMsg();
        }
    }

    public static void insertMailNoAuthMsg() {
        MailService.getService().AddMailAuthErrorMessage();
    }

    /** A company mailbox the company no longer offers is cleared. */
    public static void checkAndClearMailProfile() {
        if (MailHelper.isCorpMailCanceled()) {
            Logger.i(TAG, "checkAndClearMailProfile reset");
            MailService.getService().ResetMailProfile();
        }
    }

    /** Loads the login user's info again, which carries the mail state. */
    public static void fetchMailStatus() {
        MailAuthHelper.refreshUserInfo();
    }

    /** Syncs the calendars of the bound mailbox when it has a calendar account. */
    public static void checkCalenderAuth() {
        MailConfig.MailConfigInfo info = protocolInfo();
        if (info == null || StringUtil.isEmpty(info.emailAddress) || !isMailAvailable()) {
            return;
        }
        CalendarProtocolService service = CalendarProtocolService.getService();
        if (service.IsCalendarAccountExist(info.emailAddress)) {
            service.SyncCalendars();
        }
    }

    /**
     * With a usable mailbox, opens the mail list (when jump is true); otherwise opens the binding
     * screen for a result with requestCode.
     */
    public static void checkMailSatusAndJump(Activity activity, boolean jump, int requestCode) {
        if (activity == null) {
            return;
        }
        if (isMailAvailable()) {
            if (jump) {
                MailRecvMsgListActivity.startFromActivity(activity);
            }
            return;
        }
        MailVerifyActivity.startForResult(activity, FUNC_BIND, requestCode);
    }

    /** Opens the composer addressed to name and address; false (and the checks) when no mailbox can send. */
    public static boolean checkAndSendMail(Activity activity, String name, String address) {
        List<String> names = new ArrayList<>();
        List<String> addresses = new ArrayList<>();
        names.add(name == null ? "" : name);
        addresses.add(address == null ? "" : address);
        return sendMail(activity, null, null, names, addresses, null, null);
    }

    /**
     * Opens the composer with the subject, text, recipients (names and addresses by position) and
     * attachments (names and local paths by position).
     */
    public static boolean sendMail(Activity activity, String subject, String content, List<String> names, List<String> addresses,
                                   List<String> attachNames, List<String> attachPaths) {
        return sendMail(activity, subject, content, names, addresses, attachNames, attachPaths, null, 0);
    }

    /** As above; a non-empty mailSubject replaces subject, and composeType is the ordinal of the compose type. */
    public static boolean sendMail(Activity activity, String subject, String content, List<String> names, List<String> addresses,
                                   List<String> attachNames, List<String> attachPaths, String mailSubject, int composeType) {
        if (!ISetting.get().isAppOpen(MAIL_APP_ID)) {
            showMailAppInstallDialog(activity);
            return false;
        }
        if (!isMailAvailable()) {
            checkMailSatusAndJump(activity, false, 0);
            return false;
        }
        Mail mail = MailService.getService().GetComposeMail();
        if (mail == null) {
            return false;
        }
        WwMail.Mail info = mail.getInfo();
        String title = StringUtil.isEmpty(mailSubject) ? subject : mailSubject;
        if (title != null) {
            info.subject = StringUtil.utf8Bytes(title);
        }
        if (content != null) {
            info.content = StringUtil.utf8Bytes(content);
        }
        if (addresses != null && !addresses.isEmpty()) {
            WwMail.MailAddress[] to = new WwMail.MailAddress[addresses.size()];
            for (int i = 0; i < to.length; i++) {
                to[i] = new WwMail.MailAddress();
                to[i].address = StringUtil.utf8Bytes(addresses.get(i));
                to[i].name = StringUtil.utf8Bytes(names != null && i < names.size() ? names.get(i) : "");
            }
            info.toList = to;
        }
        if (attachPaths != null && !attachPaths.isEmpty()) {
            WwMail.MailAttachment[] attachments = new WwMail.MailAttachment[attachPaths.size()];
            for (int i = 0; i < attachments.length; i++) {
                attachments[i] = new WwMail.MailAttachment();
                attachments[i].composePath = StringUtil.utf8Bytes(attachPaths.get(i));
                attachments[i].name = StringUtil.utf8Bytes(attachNames != null && i < attachNames.size() ? attachNames.get(i) : "");
                attachments[i].local = true;
            }
            info.attachList = attachments;
        }
        mail.setInfo(info);
        ComposeMailActivity_ComposeType[] types = ComposeMailActivity_ComposeType.values();
        ComposeMailActivity_ComposeType type = composeType >= 0 && composeType < types.length ? types[composeType] : ComposeMailActivity_ComposeType.NEW;
        ComposeMailActivity.openComposeWithType(activity, mail, type);
        return true;
    }

    /** Sends the attachment at index of mail, as a file, to the picked contacts. */
    public static void doForwardAttanch(Activity activity, Intent data, Mail mail, int index, IContactItem[] contacts) {
        if (mail == null || contacts == null || contacts.length == 0) {
            return;
        }
        WwMail.MailAttachment[] attachments = mail.getInfo().attachList;
        if (attachments == null || index < 0 || index >= attachments.length) {
            return;
        }
        String path = MailService.getService().GetMailAttachmentSavePath(attachments[index]);
        if (StringUtil.isEmpty(path)) {
            path = StringUtil.bytesToString(attachments[index].composePath);
        }
        List<User> users = new ArrayList<>();
        for (IContactItem contact : contacts) {
            if (contact != null && contact.getUser() != null) {
                users.add(contact.getUser());
            }
        }
        List<String> paths = new ArrayList<>();
        paths.add(path);
        IMsg.get().forwardFileMessageByLocalPath(activity, users.toArray(new User[0]), paths, null, null);
    }

    /** Tells the user that the mail app is not open for this company. */
    public static void showMailAppInstallDialog(Context context) {
        DialogUtil.showAlert(context, ResourceUtil.getString(2131829616), ResourceUtil.getString(2131829597),
                ResourceUtil.getString(2131823783), null);
    }

    /** The menu of a mail address: copy it. */
    public static void showContactMenu(Context context, final MailAddressInfo info) {
        if (info == null) {
            return;
        }
        List<ListItem> items = new ArrayList<>();
        items.add(new ListItem(ResourceUtil.getString(com.tencent.wework.R.string.dyy), MENU_COPY));
        DialogUtil.showListDialog(context, null, items, new ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem item) {
                if (item.actionId == MENU_COPY) {
                    ResourceUtil.copyToClipboard("copy", info.address);
                    ToastUtil.show(ResourceUtil.getString(com.tencent.wework.R.string.ds6), 1);
                }
            }
        });
    }

    /** The business card setting of the mail signature. */
    public static Common.MailBusiCardOpResp getBusiCardOp() {
        Common.MailBusiCardOpResp resp = MailService.getService().GetAndSyncSignature();
        return resp != null ? resp : new Common.MailBusiCardOpResp();
    }

    /** A notice of one mail of a conversation, built from its summary. */
    public static WwMail.NewMailTips toNewMailTips(WwMail.NewMailConversationInfo info) {
        if (info == null) {
            return null;
        }
        WwMail.NewMailTips tips = new WwMail.NewMailTips();
        tips.mailid = StringUtil.utf8Bytes(info.mailid);
        tips.subject = StringUtil.utf8Bytes(info.subject);
        tips.senderName = StringUtil.utf8Bytes(info.senderName);
        tips.abstract_ = StringUtil.utf8Bytes(info.abstract_);
        tips.attachCount = StringUtil.utf8Bytes(String.valueOf(info.attachmentCount));
        tips.recvTime = (int) info.dateTime;
        return tips;
    }

    public static WwMail.NewMailTips toMailTips(WwMail.NewMailConversationInfo info) { return toNewMailTips(info); }

    /** The summary of the mail a notice is about, as a conversation lists it. */
    public static WwMail.NewMailConversationInfo toConversationInfo(WwMail.NewMailTips tips) {
        if (tips == null) {
            return null;
        }
        WwMail.NewMailConversationInfo info = new WwMail.NewMailConversationInfo();
        info.mailid = StringUtil.bytesToString(tips.mailid);
        info.subject = StringUtil.bytesToString(tips.subject);
        info.senderName = StringUtil.bytesToString(tips.senderName);
        info.abstract_ = StringUtil.bytesToString(tips.abstract_);
        info.attachmentCount = MailHelper.getAttachCount(tips.attachments);
        info.dateTime = tips.recvTime;
        return info;
    }

    public static String parseSenderName(String text) {
        return MailHelper.parseSenderName(text);
    }

    public static String parseEmail(String text) {
        return MailHelper.parseEmail(text);
    }

    public static int getAttachCount(WwMail.MailAttachment[] attachments) {
        return MailHelper.getAttachCount(attachments);
    }
}
