package unnamed;

import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.setting.api.ISetting;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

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
