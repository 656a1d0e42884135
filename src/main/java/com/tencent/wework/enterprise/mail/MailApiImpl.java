package com.tencent.wework.enterprise.mail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprise.mail.api.ComposeMailActivity_ComposeType;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.enterprise.mail.api.MailAddressInputActivity_Params;
import com.tencent.wework.enterprise.mail.calendaraccount.CalendarAccountEntranceActivity;
import com.tencent.wework.enterprise.mail.calendaraccount.CalendarAccountManagerDetailActivity;
import com.tencent.wework.enterprise.mail.controller.ComposeMailActivity;
import com.tencent.wework.enterprise.mail.controller.MailAddressInputActivity;
import com.tencent.wework.enterprise.mail.controller.MailNotSupportActivity;
import com.tencent.wework.enterprise.mail.controller.MailRecvMsgListActivity;
import com.tencent.wework.enterprise.mail.controller.MailSettinsActivity;
import com.tencent.wework.enterprise.mail.controller.MailVerifyActivity;
import com.tencent.wework.enterprise.mail.controller.ReadMailActivity;
import com.tencent.wework.enterprise.mail.model.MailAuthHelper;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMail;

import java.util.List;

import unnamed.BlackListChecker;
import unnamed.CommonCallback;
import unnamed.CallingActivityInfo;
import unnamed.CalendarProvider;
import unnamed.ChineseNumbers;
import unnamed.EnterpriseSelectCallback;
import unnamed.MailCheckHelper;
import unnamed.MailHelper;

public class MailApiImpl implements IMail {
    @Override
    public void checkAddMailAuthErrorMessage() {
        MailCheckHelper.checkAddMailAuthErrorMessage();
    }

    @Override
    public void checkAndClearMailProfile() {
        MailCheckHelper.checkAndClearMailProfile();
    }

    @Override
    public boolean checkAndSendMail(Activity activity, String str, String str2) {
        return MailCheckHelper.checkAndSendMail(activity, str, str2);
    }

    @Override
    public void checkCalenderAuth() {
        MailCheckHelper.checkCalenderAuth();
    }

    @Override
    public void checkMailSatusAndJump(Activity activity, boolean z, int i) {
        MailCheckHelper.checkMailSatusAndJump(activity, z, i);
    }

    @Override
    public void collectMailAttach(Activity activity, Mail mail, int i) {
        MailHelper.collectMailAttach(activity, mail, i);
    }

    @Override
    public void doForwardAttanch(Activity activity, Intent intent, Mail mail, int i, IContactItem[] iContactItemArr) {
        MailCheckHelper.doForwardAttanch(activity, intent, mail, i, iContactItemArr);
    }

    @Override
    public void fetchMailStatus() {
        MailCheckHelper.fetchMailStatus();
    }

    @Override
    public int getAttachCount(WwMail.MailAttachment[] mailAttachmentArr) {
        return MailHelper.getAttachCount(mailAttachmentArr);
    }

    @Override
    public String[] getChineseNumber() {
        // Returns the shared static array itself, not a copy. A caller that writes into it changes
        // what every later caller sees.
        return ChineseNumbers.NUMBERS;
    }

    @Override
    public String getFromAdress(WwMail.NewMailTips newMailTips) {
        return MailHelper.getFromAdress(newMailTips);
    }

    @Override
    public Message getMailMessage(WwMail.Mail wwMail) {
        return MailAuthHelper.getMailMessage(wwMail);
    }

    @Override
    public CharSequence getSenderName(WwMail.NewMailTips newMailTips) {
        return MailHelper.getSenderName(newMailTips);
    }

    @Override
    public CharSequence getSubject(WwMail.NewMailTips newMailTips) {
        return MailHelper.getSubject(newMailTips);
    }

    @Override
    public boolean insertEvent(String str, String str2, String str3, String str4, long j, long j2, long j3) {
        // Fetches the CalendarProvider instance on each call and passes the seven arguments
        // through in the same order. The three longs are positional, so keep them in step with the
        // provider's signature.
        return CalendarProvider.getInstance().insertEvent(str, str2, str3, str4, j, j2, j3);
    }

    @Override
    public void insertMailNoAuthMsg() {
        MailCheckHelper.insertMailNoAuthMsg();
    }

    /**
     * Only builds the Intent and does not launch it, for callers that start it themselves.
     * startMailSettinsActivity below launches directly.
     */
    @Override
    public Intent intentMailSettinsActivity(Context context, long j) {
        return MailSettinsActivity.createIntent(context, j);
    }

    @Override
    public boolean isActiveSyncMail() {
        return MailHelper.isActiveSyncMail();
    }

    @Override
    public boolean isBlackList(String str) {
        return BlackListChecker.isBlackList(str);
    }

    @Override
    public boolean isCorpMail() {
        return MailHelper.isCorpMail();
    }

    @Override
    public boolean isCorpMailAvailabel() {
        return MailHelper.isCorpMailAvailabel();
    }

    @Override
    public boolean isCorpMailCanceled() {
        return MailHelper.isCorpMailCanceled();
    }

    @Override
    public boolean isCorpMailEnabled() {
        return MailHelper.isCorpMailEnabled();
    }

    @Override
    public boolean isCorpMailPassChanged() {
        return MailHelper.isCorpMailPassChanged();
    }

    @Override
    public boolean isCorpMailVerified() {
        return MailHelper.isCorpMailVerified();
    }

    @Override
    public boolean isDifferntEmail(String str, CommonCallback busyActionCallback) {
        return MailHelper.isDifferntEmail(str, busyActionCallback);
    }

    @Override
    public boolean isMailAvailable() {
        return MailCheckHelper.isMailAvailable();
    }

    @Override
    public boolean isMailValid() {
        return MailHelper.isMailValid();
    }

    @Override
    public boolean isQQMail() {
        return MailHelper.isQQMail();
    }

    /**
     * Returns the Intent without starting it. The callback is handed to the activity's own
     * obtainIntent along with the params.
     */
    @Override
    public Intent obtainIntent_MailInputActivity(Activity activity, MailAddressInputActivity_Params mailAddressInputActivity_Params, EnterpriseSelectCallback enterpriseSelectCallback) {
        return MailAddressInputActivity.createIntent(activity, mailAddressInputActivity_Params, enterpriseSelectCallback);
    }

    @Override
    public String parseEmail(String str) {
        return MailHelper.parseEmail(str);
    }

    @Override
    public String parseSenderName(String str) {
        return MailHelper.parseSenderName(str);
    }

    @Override
    public void reportStatus() {
        MailAuthHelper.reportStatus();
    }

    @Override
    public boolean sendMail(Activity activity, String str, String str2, List<String> list, List<String> list2, List<String> list3, List<String> list4) {
        return MailCheckHelper.sendMail(activity, str, str2, list, list2, list3, list4);
    }

    /**
     * This overload forwards to the matching nine-argument helper. The seven-argument one above
     * does not fill in defaults here; each goes to its own helper overload.
     */
    @Override
    public boolean sendMail(Activity activity, String str, String str2, List<String> list, List<String> list2, List<String> list3, List<String> list4, String str3, int i) {
        return MailCheckHelper.sendMail(activity, str, str2, list, list2, list3, list4, str3, i);
    }

    @Override
    public void setBackToMainAfterUnbind(boolean z) {
        // Writes a static field on MailCheckHelper, so the flag is process-wide. It stays as set
        // for every later reader until it is written again.
        MailCheckHelper.backToMainAfterUnbind = z;
    }

    @Override
    public void showMailAppInstallDialog(Context context) {
        MailCheckHelper.showMailAppInstallDialog(context);
    }

    @Override
    public void startCalendarAccountDetailActivity(Activity activity, byte[] bArr, int i) {
        CalendarAccountManagerDetailActivity.launch(activity, bArr, i);
    }

    @Override
    public void startCalendarAccountVerifyActivity(Activity activity, int i) {
        CalendarAccountEntranceActivity.start(activity, i);
    }

    @Override
    public void startComposeMailActivity(Context context, Mail mail) {
        // The two-argument form calls openCompose and the three-argument form calls
        // openComposeWithType.
        // No compose type is defaulted at this level.
        ComposeMailActivity.openCompose(context, mail);
    }

    @Override
    public void startComposeMailActivity(Context context, Mail mail, ComposeMailActivity_ComposeType composeMailActivity_ComposeType) {
        ComposeMailActivity.openComposeWithType(context, mail, composeMailActivity_ComposeType);
    }

    @Override
    public void startMailNotSupportActivity(Context context) {
        MailNotSupportActivity.start(context);
    }

    @Override
    public void startMailRecvMsgListActivity() {
        MailRecvMsgListActivity.startMailRecvMsgListActivity();
    }

    @Override
    public void startMailSettinsActivity(Context context, long j) {
        MailSettinsActivity.start(context, j);
    }

    @Override
    public void startMailVerifyActivity(Activity activity, int i, int i2) {
        // Takes an Activity rather than a Context because it goes through startForResult. The
        // overload below goes through start instead.
        MailVerifyActivity.startForResult(activity, i, i2);
    }

    @Override
    public void startMailVerifyActivity(Context context, Bundle bundle, int i) {
        MailVerifyActivity.start(context, bundle, i);
    }

    @Override
    public void startReadMailActivity(Mail mail, long j, CallingActivityInfo callingActivityInfo, Context context, int i, String str, long j2) {
        // There are two entry points for reading mail: one from a loaded Mail with extra context
        // arguments, and one below from a NewMailTips notice.
        ReadMailActivity.startReadMailActivity(mail, j, callingActivityInfo, context, i, str, j2);
    }

    @Override
    public void startReadMailActivity(WwMail.NewMailTips newMailTips, long j, CallingActivityInfo callingActivityInfo) {
        ReadMailActivity.startReadMailActivity(newMailTips, j, callingActivityInfo);
    }
}
