package com.tencent.wework.enterprise.mail.model;

import android.text.TextUtils;

import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

import oicq.wlogin_sdk.request.WtloginHelper;
import unnamed.Logger;
import unnamed.StringUtil;

/**
 * State of the mail-account verification: the quick-login parameters that the verify steps
 * (SMS, picture code, quick login) share, and what follows a successful binding.
 */
public final class MailAuthHelper {
    private static final String TAG = "MailAuthHelper";
    /** Message type of a text message. */
    private static final int MSG_TYPE_TEXT = 2;

    private static WtloginHelper.QuickLoginParam sQuickLoginParam = new WtloginHelper.QuickLoginParam();

    private MailAuthHelper() {
    }

    /**
     * The parameters of the current verification. A non-empty account starts a new one for that
     * account; null keeps the current one, so every step sees the same signature info.
     */
    public static synchronized WtloginHelper.QuickLoginParam getQuickLoginParam(String account) {
        if (!TextUtils.isEmpty(account) && !TextUtils.equals(account, sQuickLoginParam.userAccount)) {
            sQuickLoginParam = new WtloginHelper.QuickLoginParam();
            sQuickLoginParam.userAccount = account;
        }
        return sQuickLoginParam;
    }

    /**
     * The auth data that stands in for the password of a QQ mail account after a quick login: the
     * login ticket of the current verification for that account. The login SDK issues none here,
     * so it is empty.
     */
    public static synchronized byte[] GetAuthDataInner(String account) {
        getQuickLoginParam(account);
        return new byte[0];
    }

    /** A binding changed the login user's mail: their info is loaded again. */
    public static void refreshUserInfo() {
        IAccount.get().updateLoginUserInfo(null, true);
    }

    /** Logs which kind of mail the user has bound and its state. */
    public static void reportStatus() {
        IMail mail = IMail.get();
        Logger.i(TAG, "reportStatus", "available", mail.isCorpMailAvailabel(), "corp", mail.isCorpMail(),
                "qq", mail.isQQMail(), "verified", mail.isCorpMailVerified(), "canceled", mail.isCorpMailCanceled());
    }

    /** A text message that carries the mail's subject and content. */
    public static Message getMailMessage(WwMail.Mail mail) {
        if (mail == null) {
            return null;
        }
        String subject = StringUtil.toSafeString(mail.subject);
        String content = StringUtil.toSafeString(mail.content);
        String text = TextUtils.isEmpty(content) ? subject : (TextUtils.isEmpty(subject) ? content : subject + "\n" + content);
        return IMsg.get().buildMessage(MSG_TYPE_TEXT, IMsg.get().buildTextualMessage(text));
    }
}
