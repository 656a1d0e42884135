/*
 * Declares the contact service contract: inviting nonactivated members and members who have not
 * joined, reading and updating contact remarks and remark phones, searching, adding and building
 * contacts, checking whether a user is a customer or a WeChat friend, stranger or contact, naming
 * department chains, sorting contact items, and parsing a BusinessCard into a BusinessCardItem.
 * Callers reach an implementation through the static get() here or through
 * ContactManagerAccessor.get(). The constants titleText, WECHAT_LABEL and CONTACT_RES_ID are each
 * computed once, when the interface is initialized, not on each read. Many operations answer
 * through a callback argument rather than a return value.
 */
package com.tencent.wework.contact.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View.OnClickListener;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperFragment;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.tencent.wework.R;
import unnamed.ResourceUtil;
import unnamed.NonactivatedContactItem;
import unnamed.UserInfo;

/**
 * The implementing class is named only by this string, so the compiler cannot check that it exists
 * or implements this interface; moving or renaming that class means editing the string.
 */
@ImplApi(name = "com.tencent.wework.contact.plugin.ContactManagerApiImpl")
public interface IContactManager extends IApi {
    /** The registered implementation, from MK. */
    static IContactManager get() {
        // Delegates to IContactManager$_CC.get rather than to ContactManagerAccessor; as a static
        // interface method it is not inherited by implementations, so call it as
        // IContactManager.get().
        return IContactManager$_CC.get();
    }


    /**
     * Implicitly public static final. Both ResourceUtil.getString calls run once, when the
     * interface is initialized, such as on the first get() call, so the text stays fixed
     * afterwards and does not follow a later locale change.
     */
    CharSequence titleText = TextUtils.concat(ResourceUtil.getString(
            R.string.contact_search_custom_hint_to_add),
            ResourceUtil.getString(R.string.contact_search_custom_user));

    void prepareNoJoinedAndNoUserdRecentInvitation(long departmentId, int numberOfRecentContacts);

    void startNoJoinedAndNoUsedRecentInvitationForRedEnvelope(Activity activity, long departmentId, String title, OnClickListener onClickListener, int numberOfRecentContacts);

    /**
     * Takes the red-envelope variant's arguments plus selectMemberAction, which follows
     * numberOfRecentContacts; both are int, so swapping them still compiles.
     */
    void startNoJoinedAndNoUsedRecentInvitation(Activity activity, long departmentId, String title, OnClickListener onClickListener, int numberOfRecentContacts, int selectMemberAction);

    /**
     * Accepts any Collection of the foundation model User, not of WwUser.User, which is a separate
     * nested type that several other methods here take.
     */
    List<IContactItem> toContactItems(Collection<User> collection);

    void setCanInviteNonactivatedMember(boolean canInvite);

    void startNonactivatedMemberInvitation(SuperFragment superFragment, Department department, ArrayList<String> parentDepartmentPath, OnClickListener clickListener);

    void startNonactivatedMemberInvitation(Activity activity, Department department, ArrayList<String> parentDepartmentPath, OnClickListener clickListener);

    void notifyNonactivatedMember(Collection<Long> collection, ISuccessCallback iSuccessCallback);

    void getNonactivatedContact(long departmentId, ContactManagerDefine.ContactsCallback contactsCallback);

    long getNonactivatedContactCount(Department department);

    void notifyNoJoinedAndNoUseRecentMember(Collection<Long> collection, int recentContactType, ISuccessCallback iSuccessCallback);

    /**
     * Here recentContactType comes last, after the callback, whereas
     * notifyNoJoinedAndNoUseRecentMember takes it just before its callback.
     */
    void getNoJoinedAndNoUserdRecentContact(long departmentId, long[] memberIds, ContactManagerDefine.ContactsCallback contactsCallback, int recentContactType);

    CharSequence getRemarkWithPictureRemark(String remarkName, String remarkPictrueUrl, boolean isCacheOnly, ContactManagerDefine.TextCallback textCallback);

    CharSequence getRemarkWithDefaultPicRemark(String remarkName, String remarkPictrueUrl);

    /**
     * Takes WwUser.User, not the foundation model User used by most methods here; addContact, the
     * first getRemarkPhoneList and isInRemarkPhoneList take WwUser.User too.
     */
    String getPictureRemarkUrl(WwUser.User user);

    CharSequence getTextImage(String text, int picIconId);

    void operateContact(int type, String toplist, User user, ICommonStringCallback commonStringCallback);

    void GetComplaintURL(User user, long intentionId, int type, ICommonStringCallback commonStringCallback);

    void updateContactRemarkInfo(User user, Contact.ContactRemarkInfo contactRemarkInfo, ICommonStringCallback commonStringCallback, boolean isEntrypricePluginRemark);

    /**
     * Has exactly the same parameter list as updateContactRemarkInfo, so a call moves between the
     * two without any compile error.
     */
    void updateContactRemarkInfoByScanCard(User user, Contact.ContactRemarkInfo contactRemarkInfo, ICommonStringCallback commonStringCallback, boolean isEntrypricePluginRemark);

    Contact.ContactRemarkInfo userChangeToContactRemarkInfo(User user);

    void searchCustomUser(String searchWord, User[] userArray, IGetUserByIdCallback iGetUserByIdCallback);

    void SearchContact(String searchWord, boolean searchFlag, int searchType, IGetUserByIdCallback2 callback);

    void markClient(long conversationId, IMarkClientCallback markClientCallback);

    void getOutFriendContactList(IGetUserByIdCallback iGetUserByIdCallback);

    void addContact(WwUser.User user, ICreateMemberCallback iCreateMemberCallback);

    void buildUser(Contact.WeixinInfoByQrcode weixinInfo, User user, IGetUserCallback iGetUserCallback);

    int GetGid();

    Contact.GetGidInfoRsp requestGidInfo(ICommonResultDataCallback iResultDataCallback);

    Contact.GetGidInfoRsp GetGidInfo();

    void GetContactByCodeReq(Contact.GetContactByQrcodeReq contact$GetContactByQrcodeReq, ContactManagerDefine.QrcodeCallback qrCodeCallback);

    /**
     * The final on this abstract method's parameter has no effect on callers, and implementations
     * need not repeat it.
     */
    void UpdateColleagueRemarkItems(User user, String transId, String sourceId, final ICommonStringCallback iCommonStringCallback);

    void complaint(Context context, User user, long msgId, int type);

    void GetContactByWXCode(byte[] facecode, int facescore, IGetUserOrWeixinCallback iGetUserOrWeixinCallback);

    ArrayList<String> getRemarkPhoneList(WwUser.User user);

    /**
     * A bare null matches every getRemarkPhoneList overload and does not compile, since an array
     * type and these class types are never more specific than each other; cast the null to pick
     * one.
     */
    ArrayList<String> getRemarkPhoneList(Common.RemarkPhoneInfo[] remarkPhoneInfos);

    ArrayList<String> getRemarkPhoneList(Contact.ContactRemarkInfo contactRemarkInfo);

    boolean isInRemarkPhoneList(WwUser.User user, String phone);

    boolean isCustomer(User user);

    boolean isCorpId(long corpId);

    boolean isCircleCorpFriend(User user);

    boolean checkEditableContact(Context context);

    boolean checkExternalContactCount(Context context);

    String getDepartmentsChainName(long departmentId, ContactManagerDefine.IdNameCallback idNameCallback);

    /**
     * A bare null is ambiguous between this Department[] overload and the String[] one, because
     * neither array type is a subtype of the other; cast it. Only the long overload takes a
     * callback.
     */
    String getDepartmentsChainName(Department[] departments);

    String getDepartmentsChainName(String[] names);

    String getDepartmentChain(long departmentId);

    String getUserDisplayJob(User user, long departmentId);

    String getWechatFriendName(long personId);

    String get_WECHAT_CONTACT_SUFFIX();

    /** The label after a WeChat user's name, as the contact rows show it (ContactManager.inviteHintText). */
    CharSequence WECHAT_LABEL = TextUtils.concat(ResourceUtil.getString(2131824052), ResourceUtil.getString(2131824121));

    void getDepartment(long deptId, IGetChildDepartmentsCallback iGetChildDepartmentsCallback);

    boolean isAllowAddEmail(String email);

    boolean isBizMailCorpEnable();

    boolean isBizMailCorpEnable2();

    /**
     * Each WeChat check from here to isWechatContact has a long personId overload and a User
     * overload; an int or Integer argument reaches the long form by widening, or by unboxing then
     * widening.
     */
    boolean isWechatFriend(long personId);

    boolean isWechatFriend(User user);

    boolean isWechatStranger(long personId);

    boolean isWechatStranger(User user);

    boolean isWechatContact(long personId);

    boolean isWechatContact(User user);

    boolean isWechatContactEnabled();

    void setWechatContactEnabled(boolean enabled);

    void reportWechatContactEnabled();

    boolean isMergeWechatFriendToCorpSupported();

    boolean isWechatStrangerCommunicable(User user);

    boolean isWechatStrangerCommunicable(UserInfo contactUserInfo);

    boolean isVipUser(UserInfo contactUserInfo);

    Contact.VidWxInfoItem getWxInfoByVid(long vid);

    void getWxInfoByVidList(long[] vidList, ICommonRawDataListCallback iCommonRawDataListCallback);

    void refreshWxInfoForUnActivitedVids(long[] unActivitedVidList, ICommonCallback iCommonCallback);

    WwOpenapi.CorpAppAttrInfo getWechatContactCrmInfo();

    void getWxContactCrmInfo(long personId, ICommonStringCallback iCommonStringCallback);

    boolean sCanInviteNonactivatedMember();

    void checkShowAddRemarkGuideDialog(Activity activity);

    /**
     * The wildcard accepts a collection of any IContactItem subtype; the interface leaves it to
     * the implementation when, or whether, the Runnable runs.
     */
    boolean checkWechatUserForNormalConversation(Context context, Collection<? extends IContactItem> contactItems, Runnable runnable);

    void showWechatContactSendWarning(Context context);

    void showWechatContactVerifyWarning(Context context);

    void markShowAddRemarkGuide();

    boolean isShowAddRemarkGuide();

    IContactItem convMemberToContactItem(Conversation conv, long vid);

    void updateMemberCache(IContactItem[] contactItems, StringBuilder stringBuilder, List<String> requestVidList);

    void sortByAZComparator(List<? extends IContactItem> items);

    /**
     * The order parameter is typed Object, so the compiler accepts any value there; a List of any
     * IContactItem subtype fits either overload through the wildcard.
     */
    void sortByAZComparator(List<? extends IContactItem> items, long department_id, Object order);

    List<NonactivatedContactItem> transformData(long department_id, byte[] builder);

    BusinessCardItem parseOcrResult(BusinessCard businessCard, String name, String phone, boolean assignTypeOnly);

    User getScanBusinessCardInfoUser();

    void setScanBusinessCardInfoUser(User user);

    void clear();

    /**
     * Set by a method call, so it is not a compile-time constant: it is assigned when the
     * interface is initialized, is not inlined into callers, and cannot serve as a switch case
     * label.
     */
    int CONTACT_RES_ID = initContactResId();

    static int initContactResId() {
        return R.drawable.webview_icon_personal;
    }
}
