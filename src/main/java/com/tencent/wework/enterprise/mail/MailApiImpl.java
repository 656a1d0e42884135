/*
 * Gives the rest of the app one object that carries out every IMail operation for mail. Most
 * methods pass their arguments unchanged to a static helper, such as MailCheckHelper, MailHelper
 * or MailAuthHelper, or to a static launcher on a screen class, and return its result. Three
 * methods work differently: insertEvent goes through the CalendarProvider singleton,
 * getChineseNumber returns a static array, and setBackToMainAfterUnbind writes a static field. The
 * class holds no state of its own, so any instance behaves the same as any other.
 */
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
    public boolean checkAndSendMail(Activity activity, String name, String address) {
        return MailCheckHelper.checkAndSendMail(activity, name, address);
    }

    @Override
    public void checkCalenderAuth() {
        MailCheckHelper.checkCalenderAuth();
    }

    @Override
    public void checkMailSatusAndJump(Activity activity, boolean jump, int requestCode) {
        MailCheckHelper.checkMailSatusAndJump(activity, jump, requestCode);
    }

    @Override
    public void collectMailAttach(Activity activity, Mail mail, int index) {
        MailHelper.collectMailAttach(activity, mail, index);
    }

    @Override
    public void doForwardAttanch(Activity activity, Intent data, Mail mail, int index, IContactItem[] contacts) {
        MailCheckHelper.doForwardAttanch(activity, data, mail, index, contacts);
    }

    @Override
    public void fetchMailStatus() {
        MailCheckHelper.fetchMailStatus();
    }

    @Override
    public int getAttachCount(WwMail.MailAttachment[] mailAttachmentArr) {
        return MailHelper.getAttachCount(mailAttachmentArr);
    }

    /**
     * Returns the static array itself, not a copy. A caller that writes into it changes the values
     * every later caller sees.
     */
    @Override
    public String[] getChineseNumber() {
        return ChineseNumbers.NUMBERS;
    }

    @Override
    public String getFromAdress(WwMail.NewMailTips newMailTips) {
        return MailHelper.getFromAdress(newMailTips);
    }

    /**
     * Unlike the neighbouring WwMail helpers, this conversion into a Message goes through
     * MailAuthHelper and not MailHelper.
     */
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

    /**
     * The call goes to the shared CalendarProvider instance, not to a static helper. Its boolean
     * result comes back unchanged.
     */
    @Override
    public boolean insertEvent(String accountName, String title, String location, String description, long start, long end, long reminderMinutes) {
        return CalendarProvider.getInstance().insertEvent(accountName, title, location, description, start, end, reminderMinutes);
    }

    @Override
    public void insertMailNoAuthMsg() {
        MailCheckHelper.insertMailNoAuthMsg();
    }

    /**
     * Only builds the Intent and leaves starting it to the caller. startMailSettinsActivity below
     * takes the same arguments and starts the screen itself.
     */
    @Override
    public Intent intentMailSettinsActivity(Context context, long id) {
        return MailSettinsActivity.createIntent(context, id);
    }

    @Override
    public boolean isActiveSyncMail() {
        return MailHelper.isActiveSyncMail();
    }

    @Override
    public boolean isBlackList(String address) {
        return BlackListChecker.isBlackList(address);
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

    /**
     * The callback is passed through untouched, so anything done with it happens inside
     * MailHelper.
     */
    @Override
    public boolean isDifferntEmail(String address, CommonCallback busyActionCallback) {
        return MailHelper.isDifferntEmail(address, busyActionCallback);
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
     * Like intentMailSettinsActivity, this returns an Intent that the caller must start. The
     * params object and the callback are handed to the input screen as given.
     */
    @Override
    public Intent obtainIntent_MailInputActivity(Activity activity, MailAddressInputActivity_Params mailAddressInputActivity_Params, EnterpriseSelectCallback enterpriseSelectCallback) {
        return MailAddressInputActivity.createIntent(activity, mailAddressInputActivity_Params, enterpriseSelectCallback);
    }

    @Override
    public String parseEmail(String text) {
        return MailHelper.parseEmail(text);
    }

    @Override
    public String parseSenderName(String text) {
        return MailHelper.parseSenderName(text);
    }

    @Override
    public void reportStatus() {
        MailAuthHelper.reportStatus();
    }

    /**
     * The seven-argument form stops after the attachment lists. The overload below also passes
     * mailSubject and composeType.
     */
    @Override
    public boolean sendMail(Activity activity, String subject, String content, List<String> names, List<String> addresses, List<String> attachNames, List<String> attachPaths) {
        return MailCheckHelper.sendMail(activity, subject, content, names, addresses, attachNames, attachPaths);
    }

    /**
     * composeType here is a plain int and is forwarded unchanged. The compose-screen launcher
     * instead takes the ComposeMailActivity_ComposeType enum.
     */
    @Override
    public boolean sendMail(Activity activity, String subject, String content, List<String> names, List<String> addresses, List<String> attachNames, List<String> attachPaths, String mailSubject, int composeType) {
        return MailCheckHelper.sendMail(activity, subject, content, names, addresses, attachNames, attachPaths, mailSubject, composeType);
    }

    /**
     * Writes a static field on MailCheckHelper, so the setting is shared by the whole process. The
     * last call wins, whatever instance it was made through.
     */
    @Override
    public void setBackToMainAfterUnbind(boolean backToMain) {
        MailCheckHelper.backToMainAfterUnbind = backToMain;
    }

    @Override
    public void showMailAppInstallDialog(Context context) {
        MailCheckHelper.showMailAppInstallDialog(context);
    }

    /**
     * The account bytes are handed on as-is and are not parsed at this level.
     */
    @Override
    public void startCalendarAccountDetailActivity(Activity activity, byte[] accountInfo, int requestCode) {
        CalendarAccountManagerDetailActivity.launch(activity, accountInfo, requestCode);
    }

    @Override
    public void startCalendarAccountVerifyActivity(Activity activity, int requestCode) {
        CalendarAccountEntranceActivity.start(activity, requestCode);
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

    /**
     * No Context is passed, so this launch depends only on what MailRecvMsgListActivity does
     * internally.
     */
    @Override
    public void startMailRecvMsgListActivity() {
        MailRecvMsgListActivity.startMailRecvMsgListActivity();
    }

    @Override
    public void startMailSettinsActivity(Context context, long id) {
        MailSettinsActivity.start(context, id);
    }

    @Override
    public void startMailVerifyActivity(Activity activity, int funcType, int requestCode) {
        // Takes an Activity rather than a Context because it goes through startForResult. The
        // overload below goes through start instead.
        MailVerifyActivity.startForResult(activity, funcType, requestCode);
    }

    @Override
    public void startMailVerifyActivity(Context context, Bundle args, int funcType) {
        MailVerifyActivity.start(context, args, funcType);
    }

    /**
     * This overload starts from a Mail object and carries the request code, file path and
     * conversation id. The overload below starts from a WwMail.NewMailTips and needs only the
     * message id and callback.
     */
    @Override
    public void startReadMailActivity(Mail mail, long messageId, CallingActivityInfo callback, Context context, int requestCode, String filePath, long conversationId) {
        ReadMailActivity.startReadMailActivity(mail, messageId, callback, context, requestCode, filePath, conversationId);
    }

    @Override
    public void startReadMailActivity(WwMail.NewMailTips newMailTips, long messageId, CallingActivityInfo callback) {
        ReadMailActivity.startReadMailActivity(newMailTips, messageId, callback);
    }
}
