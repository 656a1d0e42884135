/*
 * Lets callers use mail features through an interface instead of depending on the module that
 * implements them. The @ImplApi annotation names the implementing class, and get() returns the
 * registered instance. Some methods only read mail state and return a boolean, such as
 * isMailAvailable and the isCorpMail* checks. Others read fields from WwMail protobuf objects, and
 * others start or build Intents for mail and calendar screens. Whether a method starts a screen or
 * only returns an Intent is decided per method, so check the return type.
 */
package com.tencent.wework.enterprise.mail.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.util.List;

import unnamed.CommonCallback;
import unnamed.CallingActivityInfo;
import unnamed.EnterpriseSelectCallback;

/**
 * The name string must match the implementing class's fully qualified name exactly, because it is
 * a string and not a class reference.
 */
@ImplApi(name = "com.tencent.wework.enterprise.mail.MailApiImpl")
public interface IMail extends IApi {
    /** The registered implementation, from MK. */
    static IMail get() {
        return IMail$_CC.get();
    }

    /**
     * accountInfo is opaque bytes that are passed straight to the account detail screen.
     */
    void startCalendarAccountDetailActivity(Activity activity, byte[] accountInfo, int requestCode);

    void startCalendarAccountVerifyActivity(Activity activity, int requestCode);

    boolean isMailAvailable();

    boolean isBlackList(String address);

    /**
     * Takes a callback along with the address, so the answer may not be complete when the boolean
     * returns.
     */
    boolean isDifferntEmail(String address, CommonCallback busyActionCallback);

    void checkMailSatusAndJump(Activity activity, boolean jump, int requestCode);

    void fetchMailStatus();

    void checkAndClearMailProfile();

    void checkAddMailAuthErrorMessage();

    void reportStatus();

    Message getMailMessage(WwMail.Mail wwMail);

    /**
     * The implementation keeps this flag in static state shared by the whole process.
     */
    void setBackToMainAfterUnbind(boolean backToMain);

    void checkCalenderAuth();

    void insertMailNoAuthMsg();

    /**
     * The implementation returns a shared static array, so callers must not modify it.
     */
    String[] getChineseNumber();

    CharSequence getSubject(WwMail.NewMailTips newMailTips);

    CharSequence getSenderName(WwMail.NewMailTips newMailTips);

    String getFromAdress(WwMail.NewMailTips newMailTips);

    boolean isQQMail();

    boolean isCorpMail();

    boolean isActiveSyncMail();

    boolean isMailValid();

    boolean isCorpMailPassChanged();

    boolean isCorpMailAvailabel();

    boolean isCorpMailEnabled();

    boolean isCorpMailVerified();

    boolean isCorpMailCanceled();

    String parseSenderName(String text);

    String parseEmail(String text);

    int getAttachCount(com.tencent.wework.foundation.model.pb.WwMail.MailAttachment[] mailAttachmentArr);

    void collectMailAttach(Activity activity, Mail mail, int index);

    boolean checkAndSendMail(Activity activity, String name, String address);

    /**
     * Returns whether the calendar insert succeeded, as reported by the calendar provider.
     */
    boolean insertEvent(String accountName, String title, String location, String description, long start, long end, long reminderMinutes);

    void doForwardAttanch(Activity activity, Intent data, Mail mail, int index, IContactItem[] contacts);

    Intent obtainIntent_MailInputActivity(Activity activity, MailAddressInputActivity_Params mailAddressInputActivity_Params, EnterpriseSelectCallback enterpriseSelectCallback);

    /**
     * The short form of sendMail, with no subject override and no compose type.
     */
    boolean sendMail(Activity activity, String subject, String content, List<String> names, List<String> addresses, List<String> attachNames, List<String> attachPaths);

    /**
     * Takes composeType as an int, while startComposeMailActivity takes the
     * ComposeMailActivity_ComposeType enum.
     */
    boolean sendMail(Activity activity, String subject, String content, List<String> names, List<String> addresses, List<String> attachNames, List<String> attachPaths, String mailSubject, int composeType);

    void showMailAppInstallDialog(Context context);

    /**
     * Returns an Intent without starting it. startMailSettinsActivity is the counterpart that
     * starts the screen.
     */
    Intent intentMailSettinsActivity(Context context, long id);

    void startComposeMailActivity(Context context, Mail mail);

    /**
     * Same as the two-argument form, but it also picks the compose mode.
     */
    void startComposeMailActivity(Context context, Mail mail, ComposeMailActivity_ComposeType composeMailActivity_ComposeType);

    /**
     * The Activity form starts the screen for a result under requestCode. The Context form passes
     * a Bundle of arguments instead.
     */
    void startMailVerifyActivity(Activity activity, int funcType, int requestCode);

    void startMailVerifyActivity(Context context, Bundle args, int funcType);

    void startMailSettinsActivity(Context context, long id);

    void startMailNotSupportActivity(Context context);

    void startMailRecvMsgListActivity();

    /**
     * Opens a mail from a Mail object. The other overload opens one from a NewMailTips push
     * payload.
     */
    void startReadMailActivity(Mail mail, long messageId, CallingActivityInfo callback, Context context, int requestCode, String filePath, long conversationId);

    void startReadMailActivity(WwMail.NewMailTips newMailTips, long messageId, CallingActivityInfo callback);
}
