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
 * The annotation names the implementing class as a string, so it must match MailApiImpl's full
 * name. Callers get the instance through MailServiceLocator.get().
 */
@ImplApi(name = "com.tencent.wework.enterprise.mail.MailApiImpl")
public interface IMail extends IApi {
    /** The registered implementation, from MK. */
    static IMail get() {
        return IMail$_CC.get();
    }

    void startCalendarAccountDetailActivity(Activity activity, byte[] bArr, int i);

    void startCalendarAccountVerifyActivity(Activity activity, int i);

    boolean isMailAvailable();

    boolean isBlackList(String str);

    boolean isDifferntEmail(String str, CommonCallback busyActionCallback);

    void checkMailSatusAndJump(Activity activity, boolean z, int i);

    void fetchMailStatus();

    void checkAndClearMailProfile();

    void checkAddMailAuthErrorMessage();

    void reportStatus();

    Message getMailMessage(WwMail.Mail wwMail);

    /**
     * Sets a static flag on MailCheckHelper, so it affects the whole process, not one caller.
     */
    void setBackToMainAfterUnbind(boolean z);

    void checkCalenderAuth();

    void insertMailNoAuthMsg();

    /**
     * Implementations return a shared array. Callers must treat it as read-only.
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

    String parseSenderName(String str);

    String parseEmail(String str);

    int getAttachCount(com.tencent.wework.foundation.model.pb.WwMail.MailAttachment[] mailAttachmentArr);

    void collectMailAttach(Activity activity, Mail mail, int i);

    boolean checkAndSendMail(Activity activity, String str, String str2);

    boolean insertEvent(String str, String str2, String str3, String str4, long j, long j2, long j3);

    void doForwardAttanch(Activity activity, Intent intent, Mail mail, int i, IContactItem[] iContactItemArr);

    Intent obtainIntent_MailInputActivity(Activity activity, MailAddressInputActivity_Params mailAddressInputActivity_Params, EnterpriseSelectCallback enterpriseSelectCallback);

    /**
     * The two sendMail overloads forward to separate helper overloads. The shorter one is not
     * defined in terms of the longer.
     */
    boolean sendMail(Activity activity, String str, String str2, List<String> list, List<String> list2, List<String> list3, List<String> list4);

    boolean sendMail(Activity activity, String str, String str2, List<String> list, List<String> list2, List<String> list3, List<String> list4, String str3, int i);

    void showMailAppInstallDialog(Context context);

    Intent intentMailSettinsActivity(Context context, long j);

    void startComposeMailActivity(Context context, Mail mail);

    void startComposeMailActivity(Context context, Mail mail, ComposeMailActivity_ComposeType composeMailActivity_ComposeType);

    /**
     * The Activity form starts for a result. The Context form takes a Bundle instead and cannot
     * deliver a result to the caller.
     */
    void startMailVerifyActivity(Activity activity, int i, int i2);

    void startMailVerifyActivity(Context context, Bundle bundle, int i);

    void startMailSettinsActivity(Context context, long j);

    void startMailNotSupportActivity(Context context);

    void startMailRecvMsgListActivity();

    void startReadMailActivity(Mail mail, long j, CallingActivityInfo callingActivityInfo, Context context, int i, String str, long j2);

    void startReadMailActivity(WwMail.NewMailTips newMailTips, long j, CallingActivityInfo callingActivityInfo);
}
