/*
 * Adapts the IContactManager interface onto ContactManager, mostly by passing each argument
 * unchanged and in the same order to a same-named ContactManager method and returning its result
 * as is. A few members do more: two flags are read and written as bare static fields, an
 * Object-typed conversation id is narrowed, a user collection becomes interface items, and
 * updateMemberCache copies an array and swallows any error. Callbacks are always handed over
 * exactly as received and never wrapped, so when and on which thread they fire is decided inside
 * ContactManager. No call order is enforced here.
 */
package com.tencent.wework.contact.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.ContactManagerDefine;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonRawDataListCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICreateMemberCallback;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.callback.IGetUserOrWeixinCallback;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.NonactivatedContactItem;
import unnamed.UserInfo;

/**
 * Implements IContactManager by forwarding every call to ContactManager and keeps no fields of its
 * own. Some calls go through ContactManager.getInstance() and others use static members. The flags
 * written below are static fields of ContactManager, so every instance of this class and every
 * direct caller of ContactManager sees the same values.
 */
public class ContactManagerApiImpl implements IContactManager {
    /**
     * Returns void, so any string this produces can only reach the caller through
     * iCommonStringCallback, never as a return value.
     */
    @Override
    public void GetComplaintURL(User user, long bizId, int bizType, ICommonStringCallback iCommonStringCallback) {
        ContactManager.GetComplaintURL(user, bizId, bizType, iCommonStringCallback);
    }

    /**
     * The protobuf request object is passed through as built by the caller; this layer adds no
     * fields and does no validation.
     */
    @Override
    public void GetContactByCodeReq(Contact.GetContactByQrcodeReq getContactByQrcodeReq, final ContactManagerDefine.QrcodeCallback qrcodeCallback) {
        ContactManager.GetContactByCodeReq(getContactByQrcodeReq, qrcodeCallback);
    }

    /**
     * The byte array named url is forwarded as the same reference, together with the integer type
     * selector.
     */
    @Override
    public void GetContactByWXCode(byte[] url, int type, IGetUserOrWeixinCallback callback) {
        ContactManager.GetContactByWXCode(url, type, callback);
    }

    /**
     * Calls getInstance() on every invocation instead of caching the instance, so each read goes
     * to whatever instance ContactManager returns at that moment.
     */
    @Override
    public int GetGid() {
        return ContactManager.getInstance().GetGid();
    }

    /**
     * Synchronous read through the singleton. requestGidInfo also returns a GetGidInfoRsp but
     * additionally takes a callback. The two are separate ContactManager methods and are not
     * interchangeable here.
     */
    @Override
    public Contact.GetGidInfoRsp GetGidInfo() {
        return ContactManager.getInstance().GetGidInfo();
    }

    /**
     * Results come back through IGetUserByIdCallback2, a different callback type from the
     * IGetUserByIdCallback taken by getOutFriendContactList and searchCustomUser.
     */
    @Override
    public void SearchContact(String searchWord, boolean bSendReq, int type, IGetUserByIdCallback2 iGetUserByIdCallback) {
        ContactManager.SearchContact(searchWord, bSendReq, type, iGetUserByIdCallback);
    }

    /**
     * remarkName and mobiles are both plain strings here; any splitting of mobiles into numbers
     * happens inside ContactManager.
     */
    @Override
    public void UpdateColleagueRemarkItems(User wwUser, String remarkName, String mobiles, ICommonStringCallback iCommonStringCallback) {
        ContactManager.UpdateColleagueRemarkItems(wwUser, remarkName, mobiles, iCommonStringCallback);
    }

    /**
     * Takes the protobuf WwUser.User, not the model User used by most other methods in this class.
     */
    @Override
    public void addContact(WwUser.User user, ICreateMemberCallback iCreateMemberCallback) {
        ContactManager.addContact(user, iCreateMemberCallback);
    }

    @Override
    public void buildUser(Contact.WeixinInfoByQrcode weixinInfo, User user, IGetUserCallback iGetUserCallback) {
        ContactManager.buildUser(weixinInfo, user, iGetUserCallback);
    }

    /**
     * This check and the next one need a Context and return a boolean decided entirely by
     * ContactManager.
     */
    @Override
    public boolean checkEditableContact(Context context) {
        return ContactManager.checkEditableContact(context);
    }

    @Override
    public boolean checkExternalContactCount(Context context) {
        return ContactManager.checkExternalContactCount(context);
    }

    @Override
    public void checkShowAddRemarkGuideDialog(Activity activity) {
        ContactManager.checkShowAddRemarkGuideDialog(activity);
    }

    /**
     * The after Runnable is passed on untouched; whether it runs, and when, is ContactManager's
     * decision, not this method's.
     */
    @Override
    public boolean checkWechatUserForNormalConversation(Context context, Collection<? extends IContactItem> contactItemCollection, Runnable after) {
        return ContactManager.checkWechatUserForNormalConversation(context, contactItemCollection, after);
    }

    /**
     * Resets through the singleton instance rather than a static method, and touches neither
     * static flag set further down.
     */
    @Override
    public void clear() {
        ContactManager.getInstance().clear();
    }

    @Override
    public void complaint(Context context, User user, long corpId, int reasonType) {
        ContactManager.complaint(context, user, corpId, reasonType);
    }

    /**
     * Returns the IContactItem as ContactManager builds it, with no asInterfaceList conversion,
     * unlike toContactItems near the end.
     */
    @Override
    public IContactItem convMemberToContactItem(Conversation conversation, long memberId) {
        return ContactManager.getInstance().convMemberToContactItem(conversation, memberId);
    }

    @Override
    public void getDepartment(long departmentId, IGetChildDepartmentsCallback iGetChildDepartmentsCallback) {
        ContactManager.getDepartment(departmentId, iGetChildDepartmentsCallback);
    }

    /**
     * getDepartmentChain and the getDepartmentsChainName overloads below are separate
     * ContactManager methods; one cannot stand in for the other.
     */
    @Override
    public String getDepartmentChain(long departmentId) {
        return ContactManager.getInstance().getDepartmentChain(departmentId);
    }

    /**
     * Of the three getDepartmentsChainName overloads, only this id-based one goes through the
     * singleton and takes a callback. The Department[] and String[] overloads call static methods.
     */
    @Override
    public String getDepartmentsChainName(long departmentId, ContactManagerDefine.IdNameCallback callback) {
        return ContactManager.getInstance().getDepartmentsChainName(departmentId, callback);
    }

    @Override
    public String getDepartmentsChainName(Department[] departments) {
        return ContactManager.getDepartmentsChainName(departments);
    }

    @Override
    public String getDepartmentsChainName(String[] names) {
        return ContactManager.getDepartmentsChainName(names);
    }

    /**
     * All four arguments are forwarded in declaration order, including requestSource, which
     * prepareNoJoinedAndNoUserdRecentInvitation calls requestFrom.
     */
    @Override
    public void getNoJoinedAndNoUserdRecentContact(long conversation, long[] nonactivatedVids, final ContactManagerDefine.ContactsCallback callback, int requestSource) {
        ContactManager.getNoJoinedAndNoUserdRecentContact(conversation, nonactivatedVids, callback, requestSource);
    }

    @Override
    public void getNonactivatedContact(long id, ContactManagerDefine.ContactsCallback contactsCallback) {
        ContactManager.getNonactivatedContact(id, contactsCallback);
    }

    /**
     * The count is returned as a long straight from ContactManager, with no range check applied
     * here.
     */
    @Override
    public long getNonactivatedContactCount(Department department) {
        return ContactManager.getNonactivatedContactCount(department);
    }

    @Override
    public void getOutFriendContactList(IGetUserByIdCallback iGetUserByIdCallback) {
        ContactManager.getOutFriendContactList(iGetUserByIdCallback);
    }

    @Override
    public String getPictureRemarkUrl(WwUser.User user) {
        return ContactManager.getPictureRemarkUrl(user);
    }

    /**
     * The three getRemarkPhoneList overloads are chosen at compile time by the static argument
     * type, so a bare null argument will not compile as ambiguous and must be cast to one type.
     */
    @Override
    public ArrayList<String> getRemarkPhoneList(Contact.ContactRemarkInfo info) {
        return ContactManager.getRemarkPhoneList(info);
    }

    @Override
    public ArrayList<String> getRemarkPhoneList(WwUser.User user) {
        return ContactManager.getRemarkPhoneList(user);
    }

    @Override
    public ArrayList<String> getRemarkPhoneList(Common.RemarkPhoneInfo[] infos) {
        return ContactManager.getRemarkPhoneList(infos);
    }

    /**
     * The default-remark and picture-remark variants return CharSequence, so any spans
     * ContactManager sets survive instead of being flattened to String.
     */
    @Override
    public CharSequence getRemarkWithDefaultPicRemark(String remarkName, String text) {
        return ContactManager.getRemarkWithDefaultPicRemark(remarkName, text);
    }

    /**
     * The TextCallback is forwarded alongside a synchronous return, so the caller gets a value now
     * and may also hear from the callback later.
     */
    @Override
    public CharSequence getRemarkWithPictureRemark(String remarkName, String id, boolean flag, ContactManagerDefine.TextCallback textCallback) {
        return ContactManager.getRemarkWithPictureRemark(remarkName, id, flag, textCallback);
    }

    /**
     * Getter and setScanBusinessCardInfoUser both go through getInstance(), so they read and write
     * the same singleton rather than static state.
     */
    @Override
    public User getScanBusinessCardInfoUser() {
        return ContactManager.getInstance().getScanBusinessCardInfoUser();
    }

    @Override
    public CharSequence getTextImage(String text, int picIconId) {
        return ContactManager.getTextImage(text, picIconId);
    }

    /**
     * The user and the long id are forwarded together; how id changes the job text is decided in
     * ContactManager.
     */
    @Override
    public String getUserDisplayJob(User user, long id) {
        return ContactManager.getUserDisplayJob(user, id);
    }

    @Override
    public WwOpenapi.CorpAppAttrInfo getWechatContactCrmInfo() {
        return ContactManager.getWechatContactCrmInfo();
    }

    @Override
    public String getWechatFriendName(long wxUid) {
        return ContactManager.getWechatFriendName(wxUid);
    }

    @Override
    public void getWxContactCrmInfo(long wxUid, ICommonStringCallback callback) {
        ContactManager.getWxContactCrmInfo(wxUid, callback);
    }

    /**
     * The single-vid lookup returns synchronously through the singleton, while getWxInfoByVidList
     * below is static and reports raw data through a callback.
     */
    @Override
    public Contact.VidWxInfoItem getWxInfoByVid(long vid) {
        return ContactManager.getInstance().getWxInfoByVid(vid);
    }

    @Override
    public void getWxInfoByVidList(long[] vids, ICommonRawDataListCallback callback) {
        ContactManager.getWxInfoByVidList(vids, callback);
    }

    /**
     * Returns inviteHintText flattened with toString() at call time, so later changes to that
     * field do not alter a string already returned. If the field is null, this throws
     * NullPointerException.
     */
    @Override
    public String get_WECHAT_CONTACT_SUFFIX() {
        return ContactManager.inviteHintText.toString();
    }

    /**
     * From here on, most boolean checks are one-line static forwards; none adds null checks or
     * defaults.
     */
    @Override
    public boolean isAllowAddEmail(String email) {
        return ContactManager.isAllowAddEmail(email);
    }

    @Override
    public boolean isBizMailCorpEnable() {
        return ContactManager.isBizMailCorpEnable();
    }

    /**
     * isBizMailCorpEnable2 is a separate static method from isBizMailCorpEnable, not an alias.
     */
    @Override
    public boolean isBizMailCorpEnable2() {
        return ContactManager.isBizMailCorpEnable2();
    }

    @Override
    public boolean isCircleCorpFriend(User user) {
        return ContactManager.isCircleCorpFriend(user);
    }

    @Override
    public boolean isCorpId(long id) {
        return ContactManager.isCorpId(id);
    }

    @Override
    public boolean isCustomer(User user) {
        return ContactManager.isCustomer(user);
    }

    @Override
    public boolean isInRemarkPhoneList(WwUser.User user, String phone) {
        return ContactManager.isInRemarkPhoneList(user, phone);
    }

    @Override
    public boolean isMergeWechatFriendToCorpSupported() {
        return ContactManager.getInstance().isMergeWechatFriendToCorpSupported();
    }

    @Override
    public boolean isShowAddRemarkGuide() {
        return ContactManager.isShowAddRemarkGuide();
    }

    @Override
    public boolean isVipUser(UserInfo info) {
        return ContactManager.isVipUser(info);
    }

    /**
     * The wechat predicates come in pairs, one taking a raw long id and one taking a User; each
     * pair maps to the matching ContactManager overload.
     */
    @Override
    public boolean isWechatContact(long id) {
        return ContactManager.isWechatContact(id);
    }

    @Override
    public boolean isWechatContact(User user) {
        return ContactManager.isWechatContact(user);
    }

    @Override
    public boolean isWechatContactEnabled() {
        return ContactManager.isWechatContactEnabled();
    }

    @Override
    public boolean isWechatFriend(long id) {
        return ContactManager.isWechatFriend(id);
    }

    @Override
    public boolean isWechatFriend(User user) {
        return ContactManager.isWechatFriend(user);
    }

    @Override
    public boolean isWechatStranger(long id) {
        return ContactManager.isWechatStranger(id);
    }

    @Override
    public boolean isWechatStranger(User user) {
        return ContactManager.isWechatStranger(user);
    }

    /**
     * The User and UserInfo overloads of this check go to different ContactManager methods, so
     * they may use different input fields.
     */
    @Override
    public boolean isWechatStrangerCommunicable(User user) {
        return ContactManager.isWechatStrangerCommunicable(user);
    }

    @Override
    public boolean isWechatStrangerCommunicable(UserInfo info) {
        return ContactManager.isWechatStrangerCommunicable(info);
    }

    /**
     * The index value and callback pass straight through; failures are reported only through
     * IMarkClientCallback.
     */
    @Override
    public void markClient(long index, IMarkClientCallback callback) {
        ContactManager.markClient(index, callback);
    }

    /**
     * Pairs with isShowAddRemarkGuide above; both are static, so the mark applies to every caller.
     */
    @Override
    public void markShowAddRemarkGuide() {
        ContactManager.markShowAddRemarkGuide();
    }

    /**
     * Takes the same id collection type as notifyNonactivatedMember but adds an integer type
     * argument.
     */
    @Override
    public void notifyNoJoinedAndNoUseRecentMember(Collection<Long> userIds, int type, ISuccessCallback callback) {
        ContactManager.notifyNoJoinedAndNoUseRecentMember(userIds, type, callback);
    }

    @Override
    public void notifyNonactivatedMember(Collection<Long> userIds, ISuccessCallback callback) {
        ContactManager.notifyNonactivatedMember(userIds, callback);
    }

    @Override
    public void operateContact(int operationForContact, String url, User user, ICommonStringCallback commonStringCallback) {
        ContactManager.operateContact(operationForContact, url, user, commonStringCallback);
    }

    /**
     * The four arguments reach the singleton's parseOcrResult in the same order, including the two
     * string defaults.
     */
    @Override
    public BusinessCardItem parseOcrResult(BusinessCard card, String defaultRemark, String hideMobile, boolean showSharePaySign) {
        return ContactManager.getInstance().parseOcrResult(card, defaultRemark, hideMobile, showSharePaySign);
    }

    @Override
    public void prepareNoJoinedAndNoUserdRecentInvitation(long conversationId, int requestFrom) {
        ContactManager.prepareNoJoinedAndNoUserdRecentInvitation(conversationId, requestFrom);
    }

    /**
     * Uses the singleton, unlike getWxInfoByVidList, which is static, though both take a long
     * array of vids.
     */
    @Override
    public void refreshWxInfoForUnActivitedVids(long[] vids, ICommonCallback callback) {
        ContactManager.getInstance().refreshWxInfoForUnActivitedVids(vids, callback);
    }

    @Override
    public void reportWechatContactEnabled() {
        ContactManager.reportWechatContactEnabled();
    }

    /**
     * Returns a GetGidInfoRsp immediately and also hands the callback on, so the caller may get
     * both a value and a later callback.
     */
    @Override
    public Contact.GetGidInfoRsp requestGidInfo(ICommonResultDataCallback callback) {
        return ContactManager.getInstance().requestGidInfo(callback);
    }

    /**
     * Reads the static ContactManager.enterpriseContactFlag directly.
     * setCanInviteNonactivatedMember writes the same field, so this returns whatever any caller
     * set last.
     */
    @Override
    public boolean sCanInviteNonactivatedMember() {
        return ContactManager.enterpriseContactFlag;
    }

    /**
     * The search runs over the caller's User array; results come only through the callback.
     */
    @Override
    public void searchCustomUser(String searchWord, User[] users, IGetUserByIdCallback iGetUserByIdCallback) {
        ContactManager.searchCustomUser(searchWord, users, iGetUserByIdCallback);
    }

    /**
     * Overwrites the shared static flag for all callers, not only for this instance. Nothing here
     * synchronizes the write with reads on other threads.
     */
    @Override
    public void setCanInviteNonactivatedMember(boolean canInvite) {
        ContactManager.enterpriseContactFlag = canInvite;
    }

    @Override
    public void setScanBusinessCardInfoUser(User user) {
        ContactManager.getInstance().setScanBusinessCardInfoUser(user);
    }

    /**
     * Writes only wechatContactEnabledOverride. isWechatContactEnabled above calls
     * ContactManager.isWechatContactEnabled, and how that combines with this override is decided
     * inside ContactManager, not here.
     */
    @Override
    public void setWechatContactEnabled(boolean enable) {
        ContactManager.wechatContactEnabledOverride = enable;
    }

    @Override
    public void showWechatContactSendWarning(Context context) {
        ContactManager.showWechatContactSendWarning(context);
    }

    @Override
    public void showWechatContactVerifyWarning(Context context) {
        ContactManager.showWechatContactVerifyWarning(context);
    }

    /**
     * Sorts the given list; because its element type is a wildcard, callers may pass lists of any
     * IContactItem subtype.
     */
    @Override
    public void sortByAZComparator(List<? extends IContactItem> contacts) {
        ContactManager.sortByAZComparator(contacts);
    }

    /**
     * The interface types conversationId as Object. Only a ConversationID instance is passed on;
     * any other type, or null, reaches ContactManager as null. Unlike the one-argument overload,
     * this one calls sortContactItems rather than sortByAZComparator.
     */
    @Override
    public void sortByAZComparator(List<? extends IContactItem> contacts, long id, Object conversationId) {
        ContactManager.sortContactItems(contacts, id, (conversationId instanceof ConversationID ? (ConversationID) conversationId : null));
    }

    /**
     * The red-envelope variant below takes the same arguments except requestFrom.
     */
    @Override
    public void startNoJoinedAndNoUsedRecentInvitation(Activity activity, long conversationId, String url, View.OnClickListener confirmListener, int maxInviteMemberNum, int requestFrom) {
        ContactManager.startNoJoinedAndNoUsedRecentInvitation(activity, conversationId, url, confirmListener, maxInviteMemberNum, requestFrom);
    }

    @Override
    public void startNoJoinedAndNoUsedRecentInvitationForRedEnvelope(Activity activity, long conversationId, String url, View.OnClickListener confirmListener, int maxInviteMemberNum) {
        ContactManager.startNoJoinedAndNoUsedRecentInvitationForRedEnvelope(activity, conversationId, url, confirmListener, maxInviteMemberNum);
    }

    /**
     * Two overloads differ only in the host, an Activity here and a SuperFragment next, and each
     * goes to the matching ContactManager overload.
     */
    @Override
    public void startNonactivatedMemberInvitation(Activity activity, Department department, ArrayList<String> names, View.OnClickListener listener) {
        ContactManager.startNonactivatedMemberInvitation(activity, department, names, listener);
    }

    @Override
    public void startNonactivatedMemberInvitation(SuperFragment fragment, Department department, ArrayList<String> names, View.OnClickListener listener) {
        ContactManager.startNonactivatedMemberInvitation(fragment, department, names, listener);
    }

    /**
     * ContactManager.toContactItems produces the items, and ContactItem.asInterfaceList turns them into
     * the List<IContactItem> the interface declares.
     */
    @Override
    public List<IContactItem> toContactItems(Collection<User> users) {
        return ContactItem.asInterfaceList(ContactManager.toContactItems(users));
    }

    /**
     * The raw byte data and the conversation id are forwarded as given; decoding happens in
     * ContactManager.transformData.
     */
    @Override
    public List<NonactivatedContactItem> transformData(long conversationId, byte[] data) {
        return ContactManager.transformData(conversationId, data);
    }

    /**
     * This method and updateContactRemarkInfoByScanCard share an identical signature but call
     * different ContactManager methods, so pick by source, not by arguments.
     */
    @Override
    public void updateContactRemarkInfo(User sourceUser, Contact.ContactRemarkInfo info, ICommonStringCallback callback, boolean isEntrypricePluginRemark) {
        ContactManager.updateContactRemarkInfo(sourceUser, info, callback, isEntrypricePluginRemark);
    }

    @Override
    public void updateContactRemarkInfoByScanCard(User sourceUser, Contact.ContactRemarkInfo info, ICommonStringCallback callback, boolean isEntrypricePluginRemark) {
        ContactManager.updateContactRemarkInfoByScanCard(sourceUser, info, callback, isEntrypricePluginRemark);
    }

    @Override
    public void updateMemberCache(IContactItem[] items, StringBuilder builder, List<String> names) {
        // Any failure, including a null array or a foreign item type, is ignored.
        try {
            // buildNameSummary takes the concrete ContactItem[], so the interface array is copied
            // element by element. The copy has exactly items.length slots, and i fills them in the
            // same order.
            ContactItem[] contactItems = new ContactItem[items.length];
            int i = 0;
            for (IContactItem item : items) {
                // A null element passes the cast and lands as null in the copy. An element of any
                // other IContactItem type throws ClassCastException here, so buildNameSummary is
                // never reached and builder and names are left untouched.
                contactItems[i] = (ContactItem) item;
                i++;
            }
            // If buildNameSummary throws, anything it already appended to builder or added to
            // names stays there, because the catch below does not roll back.
            ContactManager.buildNameSummary(contactItems, builder, names);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Converts a model User into the protobuf ContactRemarkInfo used by the two remark-update
     * methods above.
     */
    @Override
    public Contact.ContactRemarkInfo userChangeToContactRemarkInfo(User user) {
        return ContactManager.userChangeToContactRemarkInfo(user);
    }
}
