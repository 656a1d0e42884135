/*
 * Exposes a native contact service to Java. Callers get the current instance from getService, and
 * each instance method then hands mNativeHandle and its arguments to a private native method.
 * Synchronous methods return native's value as is; asynchronous ones pass a callback interface
 * that native reports through. Protobuf nano messages are serialized to byte arrays before they
 * cross, and a few byte results are parsed back into messages. Native events reach Java through a
 * single bridge object, created on the first addContactServiceObserver, which forwards each event
 * to mContactObserverList. All instances share the static sNewRecommendNum, and finalize frees the
 * bridge and zeroes the handle.
 */
package com.tencent.wework.foundation.logic;

import android.util.SparseIntArray;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICancelInviteContactCallback;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonOperateContactCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IFetchOnlineStatusCallback;
import com.tencent.wework.foundation.callback.IGetCorpAdminInfoCallback;
import com.tencent.wework.foundation.callback.IGetCorpInfoListCallback;
import com.tencent.wework.foundation.callback.IGetCorpListAndUserListCallback;
import com.tencent.wework.foundation.callback.IGetMarkableContactsCallback;
import com.tencent.wework.foundation.callback.IGetOpenCorpInfo;
import com.tencent.wework.foundation.callback.IGetTopRecommandWXFriendsCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.callback.IGetUserOrWeixinCallback;
import com.tencent.wework.foundation.callback.IMarkClientCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.model.pb.WwUserLabel;
import com.tencent.wework.foundation.observer.IContactServiceObserver;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

/**
 * Java front for a native contact service. Each instance method forwards to a native counterpart
 * and passes mNativeHandle first, so native can find its object. Asynchronous calls report through
 * the given callback; synchronous ones return native's result unchanged.
 */
public class ContactService extends NativeHandleHolder {

  /**
   * Plain int codes with the values 0 and 1, so any int can stand where one is expected and
   * nothing in the type system checks it.
   */
  public static final int GETCONTACT_BY_QR_CODE = 0;
  public static final int GETCONTACT_BY_V_CODE = 1;

  /**
   * Contact type codes, of the kind passed as nContactType or contactType to the sync, mark-read
   * and unread-count methods and used as keys of sNewRecommendNum. No Java method checks a value
   * against this set, so any int reaches native as given. The values are not contiguous: 0, 6 and
   * 8 have no name, and 13 is declared after 14.
   */
  public static final int CONTACT_TYPE_RCT_PHONE_OR_EMAIL = -1; // 手机号或者邮箱
  public static final int CONTACT_TYPE_RCT_WX = 1;
  public static final int CONTACT_TYPE_RCT_PHONE = 2; // 手机号
  public static final int CONTACT_TYPE_RCT_EMAIL = 3; // 邮箱
  public static final int CONTACT_TYPE_RCT_FRIEND = 4;
  public static final int CONTACT_TYPE_RCT_APPLY = 5;
  public static final int CONTACT_TYPE_RCT_WORKMATE = 7;
  public static final int CONTACT_TYPE_RCT_ALL_WX = 9;
  public static final int CONTACT_TYPE_RCT_XID_CONTACT = 10;
  public static final int CONTACT_TYPE_RCT_VIP = 11;
  public static final int CONTACT_TYPE_RCT_CONTACTGROUP = 12;

  public static final int CONTACT_TYPE_RCT_MOBILE_FRIENDS_V30 = 14; // 手机朋友
  public static final int CONTACT_TYPE_RCT_WEIXIN_FRIENDS_V30 = 13; // 微信朋友
  public static final int CONTACT_TYPE_GROUP_CONVERSATION_FOLDER = 21; // 微信/企微群消息集合
  public static final int CONTACT_TYPE_RCT_RECOMMEND_FRIENDS_V30 = 15;
  public static final int CONTACT_TYPE_RCT_TOP_RECOMMENT_WX_FRIENDS = 16; // 朋友推荐：引导用户连接微信
  public static final int CONTACT_TYPE_RCT_RECOMMEND_WECHAT_WORKMATE = 17; // 同事推荐
  public static final int CONTACT_TYPE_RCT_FRIEND_CUSTOMER = 18;
  public static final int CONTACT_TYPE_RCT_FRIEND_HISTORY = 19;
  public static final int CONTACT_TYPE_RCT_CUSTOMER_SHARE = 20;

  public static final int CONTACT_TYPE_RCT_OTHER = 1000;

  /**
   * Negative codes from -2 down to -8 sit alongside the positive ones. SparseIntArray accepts any
   * int key, so these can key sNewRecommendNum as well.
   */
  public static final int CONTACT_TYPE_RCT_ALL = -2;
  /**
   * 群成员
   */
  public static final int CONTACT_TYPE_GROUP_MEM = -3;
  public static final int CONTACT_TYPE_RCT_CIRCLE_CORP = -4;
  public static final int CONTACT_TYPE_STAR_CONTACTS = -5;
  public static final int CONTACT_TYPE_INNER_SERVICE_CONTACTS = -6;
  public static final int CONTACT_TYPE_RCT_OTHER_CORP = -7;
  public static final int CONTACT_TYPE_RCT_GROUP_CORP = -8;

  /**
   * Operation codes of the kind passed as operate_type to OperateContact, OperateContactBytes and
   * OperateDissmissionContact. The values skip 3, 7, 9 and 10, and 15 is declared after 16, so
   * check for clashes by value before adding a new code.
   */
  public final static int OPERATE_TYPE_ADD = 1;
  public final static int OPERATE_TYPE_AGREE = 2;
  public final static int OPERATE_TYPE_DEL_CONTACT = 4;
  public final static int OPERATE_TYPE_DEL_APPLY = 5;
  public final static int OPERATE_TYPE_CHECK_CONTACT = 6;
  public final static int OPERATE_TYPE_DEL_WORKMATE = 8;

  public static final int OPERATE_TYPE_CHECK_DISMISSCONTACT = 11;
  public static final int OPERATE_TYPE_SWITCH_DISMISSCONTACT = 12;
  public static final int OPERATE_TYPE_REFUSE_DISMISSCONTACT = 13;

  public static final int OPERATE_TYPE_SEND_MSG = 14;
  public static final int OPERATE_TYPE_DELETECUSTOMERSHARE = 16;

  public static final int OPERATE_TYPE_UPDATE_REMARK_INFOS = 15;
  public static final int OPERATE_TYPE_UPDATEREMARKINFOSBYSCANCARD = 17;
  
  /**
   * Null until addContactServiceObserver first runs, and set back to null only by finalize after a
   * successful Free. While it is non-null, no second bridge is created.
   */
  private ContactServiceObserverInternal mContactObserver;
  /**
   * Package-private and never reassigned after the constructor. The bridge's overrides read it on
   * every event, so observers added after registration still receive later events.
   */
  WeakObserverList<IContactServiceObserver> mContactObserverList;
  private static final String TAG = "ContactService";

  /**
   * Static, so every ContactService instance in the process shares these counts, keyed by contact
   * type. getNewRecommendNum reads a stored 0 as "not cached", the same as a missing key.
   */
  public static SparseIntArray sNewRecommendNum = new SparseIntArray();

  /**
   * Only stores the native pointer. No observer is registered with native until
   * addContactServiceObserver is first called.
   */
  protected ContactService(long lPtr) {
    // Starting at null is what makes the first addContactServiceObserver call create and register
    // the bridge.
    mContactObserver = null;
    mContactObserverList = new WeakObserverList<IContactServiceObserver>();
    // mNativeHandle is inherited from NativeHandleHolder. Every instance native in this class
    // receives it as lPtr.
    mNativeHandle = lPtr;
  }

  /**
   * Bridge that native calls back into. As an inner class, each instance reaches its own
   * ContactService's mContactObserverList. The private constructor limits creation to the
   * anonymous subclass in addContactServiceObserver.
   */
  abstract class ContactServiceObserverInternal extends NativeHandleHolder
      implements IContactServiceObserver {

    private ContactServiceObserverInternal() {
    }
  }

  /**
   * Returns null instead of throwing when any step of the chain fails, so every caller must check
   * for null.
   */
  public static ContactService getService() {

    // Starts as null, so a chain whose final step returns null also yields null.
    ContactService service = null;
    try {
      // The chain is walked again on every call, so the result follows whichever profile is
      // current at that moment. A null at any middle step throws NullPointerException, which the
      // catch below turns into null.
      service = Application.getInstance()
          .GetProfileManager()
          .GetCurrentProfile()
          .getServiceManager()
          .GetContactService();
    } catch (Throwable tr) {
      // Catching Throwable covers Errors as well as Exceptions, so nothing thrown in the chain
      // reaches the caller.
      return null;
    }

    return service;
  }

  /**
   * Calls in this class always pass mNativeHandle as lPtr. The public wrappers add no checks, so
   * arguments arrive here exactly as the caller gave them.
   */
  private native boolean nativeSyncContactList(long lPtr, int nContactType);

  private native void nativeSyncRecommendList(long lPtr, int nContactType);

  private native void nativeSyncPhoneContact(long lPtr, String[] akPhoneNumber,
      String[] akEmailAddress);

  /**
   * Three public wrappers share this method. The argument order is vids, operation, callback,
   * identity, itil info and extra vids, so a wrapper that passes literals must keep its 0 values
   * in the identity and itilInviteInfo slots.
   */
  private native void nativeSendNotifyToContacts(long lPtr, long[] collectn_vids,
      int nOpera_type, ISuccessCallback imfCallback, int identity, int itilInviteInfo,
      long[] akOtherSikeVids);

  /**
   * Takes an already serialized BatchInviteMemberAppReq. SendNotifyToEmailContacts does the
   * encoding.
   */
  private native void nativeSendNotifyToEmailContacts(long lPtr, byte[] acsBatchInviteMemberAppReq,
      ISuccessCallback imfCallback);

  private native void nativeSendNotifyToContactsWithIdentity(long lPtr, long[] collectn_vids,
      int nOpera_type, ISuccessCallback imfCallback, int identity);

  private native void nativeCancelInviteContact(long lPtr, long cookie,
      ICancelInviteContactCallback imfCallback);

  private native void SearchContactIncludeXid(long lPtr, String search_name,
      boolean bContainWx, boolean bContainWb, IGetUserByIdCallback2 imfCallback);

  private native void nativeSearchCustomContacts(long lPtr, String search_name, User[] diff_user,
      IGetUserByIdCallback imfCallback);

  private native void nativeSearchLocalContact(long lPtr, int preset_list, String search_name,
      IGetUserByIdCallback imfCallback);

  private native void nativeScanContactByWXCode(long lPtr, String wx_schema,
      IGetUserOrWeixinCallback imfCallback);

  private native void nativeGetContactByCode(long lPtr, int recall, String encoded_str,
      IGetUserByIdCallback imfCallback);

  /**
   * Receives raw request bytes. Its wrapper GetContactByCodeReq does no encoding, so the caller
   * must supply bytes that are already encoded.
   */
  private native void nativeGetContactByCodeReq(long lPtr, byte[] acsReq,
      IGetUserOrWeixinCallback imfCallback);

  private native void nativeGetContactByWXCode(long lPtr, int recall, byte[] contact_code,
      IGetUserOrWeixinCallback imfCallback);

  private native void nativeGetTopRecommandWXFriends(long lPtr, int top_k,
      IGetTopRecommandWXFriendsCallback imfCallback);

  private native void nativeGetFriendMultiData(long lPtr, long vid,
      ICommonResultDataCallback imfCallback);

  private native String nativeGetWechatFriendName(long lPtr, long vid);

  private native void nativeGetNameCardShareInfo(long lPtr, long vid,
      ICommonResultDataCallback imfCallback);

  private native void nativeIsBothWayFriend(long lPtr, long vid,
      IFetchOnlineStatusCallback imfCallback);

  private native void nativeMarkApplyListRead(long lPtr, int nContactType);

  private native boolean nativeHasContactList(long lPtr, int nContactType);

  private native boolean nativeIsCorpId(long lPtr, long corpid);

  private native void nativeGetCorpBriefInfoList(long lPtr, long[] corpid,
      IGetCorpInfoListCallback cb);

  /**
   * Static, yet it still takes the handle as its first argument like the instance natives.
   */
  public static native void nativeGenerateCode(long lPtr, byte[][] req,
      ICommonStringCallback imfCallback);

  private native void nativeGetComplaintURL(long lPtr, User user, long corpid, int source,
      ICommonStringCallback imfCallback);

  private native void nativeGetOpenCorpInfo(long lPtr, boolean withGroup, IGetOpenCorpInfo cb);

  private native void nativeSaveExternalUsersAZOrderType(long lPtr, int type, int sort);

  private native int nativeGetExteranlUsersAZOrderType(long lPtr, int type);

  /**
   * Synchronous: the filtered users come back as the return value rather than through a callback.
   */
  private native User[] nativeFilterContactByGroupInfo(long lPtr, User[] users, long gid);

  private native User[] nativeAppendSearchLocalContactByGroupInfo(long lPtr, User[] users,
      String name);

  private native User nativeGetCachedContact(long lPtr, long vid);

  private native User[] nativeGetCachedContactList(long lPtr);

  /**
   * Returns serialized data that its wrapper hands back unparsed, leaving the caller to decode it.
   */
  private native byte[] nativeGetCacheContactGroupInfoList(long lPtr);

  private native User[] nativeGetCacheOneContactGroupInfoUsers(long lPtr, long gid);

  private native void nativeGetOneContactGroupInfoUsers(long lPtr, long gid,
      IGetUserByIdCallback imfCallback);

  private native byte[] nativeGetUserCacheContactGroupInfo(long lPtr, long vid);

  private native byte[] nativeGetOneCacheContactGroupInfo(long lPtr, long gid);

  private native byte[] nativeGetCachedGidInfo(long lPtr);

  private native void nativeFetchGidInfo(long lPtr, ICommonResultDataCallback imfCallback);

  private native User[] nativeGetTopRecommendWechatContact(long lPtr);

  private native User[] nativeGetTopRecommendWechatContactsWhenFriendsNotEnough(long lPtr);

  private native void nativeAddTopRecommendWechatContacts(long lPtr, User[] users, String cookie, ICommonStringCallback imfCallback);

  private native User nativeRefreshExtraUserInfo(long lPtr, User user);

  /**
   * target_member and target_admin arrive as arrays of individually serialized ImportMemberItem
   * messages, built in the six-argument ImportContactsToDepartment overload.
   */
  private native void nativeImportContactsToDepartment(long lPtr, long department_id,
      int send_invite_app, byte[][] target_member, byte[][] target_admin, int invite_notify,
      IGetUserIdsCallback imfCallback);

  private native User nativeGetCachedSelfVidToXidContact(long lPtr);

  private native void nativeAsyncGetVidToXidContact(long lPtr, long vid,
      IGetUserByIdCallback imfCallback);

  private native void nativeImportContactsToDepartmentWithReq(long lPtr, byte[] acsBatchImport,
      IGetUserIdsCallback imfCallback);

  /**
   * Receives a whole serialized BatchImportMemberAppReq and is called only from
   * ImportContactsToDepartment2.
   */
  private native void nativeImportContactsToDepartmentWithReq2(long lPtr, byte[] acsBatchImport,
      ICommonResultDataISBsCallback imfCallback);

  private native boolean nativeIsSpecificContact(long lPtr, int contactType, long vid);

  private native void nativeRefreshCorpBriefInfoList(long lPtr, long[] corpIds,
      IGetCorpInfoListCallback imfCallback);

  private native boolean nativeIsContactAdded(long lPtr, long vid);

  private native boolean nativeIsContactApplying(long lPtr, long vid);

  private native String[] nativeGetInvitedWechats(long lPtr);

  private native String[] nativeGetInvitedMobiles(long lPtr);

  private native void nativeGetSegData(long lPtr, byte[] req,
      ICommonResultDataCallback imfCallback);

  private native void nativeExternalUserDepartmentByCorpAZOrder(long lPtr,
      User[] exteranl_users, IGetCorpListAndUserListCallback imfCallback);

  private native void nativeUpdateContactRemarkInfo(long lPtr, User user, byte[] extDetail,
      ICommonStringCallback icb, boolean updated, int forbidden);

  private native void nativeUpdateColleagueRemarkItems(long lPtr, User vid, String attr_type,
      String attr_value, ICommonStringCallback imfCallback);

  private native void nativeOperateContact(long lPtr, int operate_type, String content,
      User user, int source_type, boolean bop_wechat_friendreq,
      boolean bwhether_sendto_invite_notify, int sotastatus, ICommonStringCallback imfCallback);

  /**
   * Same argument list as nativeOperateContact, except that content is a byte array instead of a
   * String.
   */
  private native void nativeOperateContactBytes(long lPtr, int operate_type, byte[] content,
      User user, int source_type, boolean bop_wechat_friendreq,
      boolean bwhether_sendto_invite_notify, int sotastatus, ICommonStringCallback imfCallback);

  private native void nativeOperateDismissionContact(long lPtr, int operate_type, String content,
      User opUser, User destUser, int source_type,
      ICommonOperateContactCallback imfCallback);

  private native void nativeBatchInsertContactLabel(long lPtr, User[] account_list,
      byte[] contact_label, ICommonStringCallback imfCallback);

  private native User[] nativeBatchGetLabelContactsByLabelId(long lPtr,
      long[] contact_label_id, int source_type);

  private native User[] nativeGetLabelContactsByLabelId(long lPtr, long contact_label_id,
      int contact_label_type);

  private native int nativeGetLabelContactCountByLabelId(long lPtr, long contact_label_id,
      int count_type);

  private native void nativeGetMarkableContacts(long lPtr, boolean bwith_external,
      IGetMarkableContactsCallback imfCallback);

  private native long[] nativeGetAllLabelIdsHasContact(long lPtr, int label_type);

  private native boolean nativeIsCustomer(long lPtr, User user);

  private native void nativeRefreshContactList(long lPtr, IGetUserByIdCallback imfCallback);

  private native void nativeGetMatchedContactList(long lPtr, int source_type,
      IGetUserByIdCallback imfCallback);

  private native void nativeGetWxContactCrmInfo(long lPtr, long vid,
      ICommonStringCallback imfCallback);

  private native boolean nativeShouldShowChooseWXRoomTips(long lPtr);

  private native void nativeSetCanExperienceChooseWXRoomFeature(long lPtr,
      boolean bcan_experience);

  private native boolean nativeCanExperienceChooseWXRoomFeature(long lPtr);

  private native void nativeQueryWXRoomFeatureVidList(long lPtr,
      ICommonLongArrayCallback imfCallback);

  /**
   * This class passes 1 to attach and 0 to detach, and it passes the same bridge object in both
   * calls.
   */
  private native void nativeSetContactServiceObserver(long lPtr, int value,
      ContactServiceObserverInternal observer);

  private native boolean nativeIsContactHasSelectOtherCorpLabelWithSameGroup(long lPtr, long vid,
      byte[] account_list);

  private native void nativeModifyGroupInfo(long lPtr, int source_type, long gid, String name,
      ICommonResultDataCallback imfCallback);

  private native void nativeGetMyQRCodeImage(long lPtr, boolean archive_portrait,
      IGetCorpAdminInfoCallback imfCallback);

  private native void nativeGetMyQRCodeImageWithStyle(long lPtr, int code_style,
      boolean need_official_account, ICommonResultDataCallback imfCallback);

  private native void nativeGetMyQRCodeImageWithStyleAndScene(long lPtr, int style, String scene,
      ICommonResultDataCallback imfCallback);

  private native boolean nativeHasWechatFriend(long lPtr);

  private native boolean nativeIsWechatFriend(long lPtr, long vid);

  private native boolean nativeHasShowWXRelationChainRecommendUI(long lPtr);

  private native void nativeMarkWXRelationChainRecommendUIShowed(long lPtr);

  private native void nativeUpdateWXRelationChainRuleVersion(long lPtr, int version);

  private native int nativeGetWXRelationChainRuleVersion(long lPtr);

  private native void nativeClearSearchResultCache(long lPtr);

  private native void nativeMarkClient(long lPtr, long[] color, IMarkClientCallback imfCallback);

  private native boolean nativeIsSupportGroupFtFlag(long lPtr);

  private native int nativeGetApplyListUnReadNum(long lPtr, int nContactType);

  private native void nativeMarkV30RecommendContactListRead(long lPtr, int nContactType);

  private native boolean nativeIsRecommendCalculating(long lPtr, int recommendFlag);

  /**
   * Takes a serialized ModContactGroupPersonReq that UpdateContactGroups builds, and reports
   * through an ICommonResultCallback.
   */
  private native void nativeUpdateContactGroups(long lPtr, byte[] acsModGroupPersonReq,
      ICommonResultCallback imfCallback);

  private native int nativeGetBindWxStatus(long lPtr);

  /**
   * The returned bytes are parsed in getCachedCorpBreifInfo. A null return there means nothing was
   * cached.
   */
  private native byte[] nativeGetCachedBreifInfo(long lPtr, long corpId);

  private native byte[] nativeConvertCrtxUserToPbUser(long lPtr, byte[] crtx_user);

  private native byte[] nativeGetShareCustomerInfo(long lPtr, long vid);

  private native byte[] nativeGetUserMergedExternalAttrList(long lPtr, User user);

  private native boolean nativeIsAllowRadicalMode(long lPtr);
  
  /**
   * These static natives have no lPtr parameter, so they can be called without an instance and
   * without going through getService.
   */
  public static native boolean nativeIsWeappShortcutEnable();

  public static native boolean nativeIsLinkWechatInFirstPositionEnabled();
  
  public static native boolean nativeIsWechatBetaTestClosed();

  private native void nativeSetShowChooseWXRoomTips(long lPtr, boolean b);

  @Deprecated
  public static interface InviteSource {

    public static final int InviteSourceUnknown = 0;
    public static final int InviteSourceProfile = 1;
    public static final int InviteSourceImport = 2;
    public static final int InviteSourceJobSummary = 3;
    public static final int InviteSourceRelaRecomm = 4;
    public static final int InviteSourceRelaRecommNoActive = 5;
  }

  /**
   * GetComplaintURL passes its type argument to native as source without checking it against these
   * values.
   */
  public static interface GetComplaintURLSource {

    public static final int GetComplaintURLSource_Apply = 1;
    //个人详情
    public static final int GetComplaintURLSource_Profile = 2;
    //单聊舆情
    public static final int GetComplaintURLSource_Chat = 3;
    //群聊舆情
    public static final int GetComplaintURLSource_Group_Chat = 4;
  }

  public static interface GetContactByQrcodeReqSourceType {

    public static final int GetContactByQrcodeReq_SourceType_SOURCE_URL = 0;
    public static final int GetContactByQrcodeReq_SourceType_SOURCE_VCODE = 1;
    public static final int GetContactByQrcodeReq_SourceType_WX_BUFF_TYPE = 2;
    public static final int GetContactByQrcodeReq_SourceType_WX2WW_PROFILE_JUMP_FOR_AGREE_CONTACT = 3;
    public static final int GetContactByQrcodeReq_SourceType_WX2WW_PROFILE_JUMP_FOR_ADD_CONTACT = 4;
  }

  /**
   * withGroup is passed straight through, and the result arrives only through imfCallback.
   */
  public void getOpenCorpInfo(boolean withGroup, IGetOpenCorpInfo imfCallback) {
    nativeGetOpenCorpInfo(mNativeHandle, withGroup, imfCallback);
  }

  /**
   * The native bridge is created and registered only on the first call. Later calls only add to
   * the Java list. Every observer in that list then receives each callback that native delivers.
   */
  public void addContactServiceObserver(IContactServiceObserver iobserver) {
    if (mContactObserver == null) {
      // ContactServiceObserverInternal is abstract, so the bridge is an anonymous subclass that
      // overrides the three callbacks. Each override forwards its own arguments unchanged.
      mContactObserver = new ContactServiceObserverInternal() {

        @Override
        public void OnApplyUnReadCountChanged(int count) {
          // The string names the forwarded callback and matches the overriding method's name. If
          // either is renamed, keep the two in step.
          mContactObserverList.Notify(
              "OnApplyUnReadCountChanged", count);
        }

        @Override
        public void OnContactListUnradCountChanged(int nContactType, int nUnreadCount, int nOwnerCorpId) {
          // The arguments go to Notify in the same order as the parameters, matching the other two
          // forwards. Reordering them here would shift the values every observer receives.
          mContactObserverList.Notify(
              "OnContactListUnradCountChanged", nContactType,
              nUnreadCount, nOwnerCorpId);
        }

        @Override
        public void OnSyncContactFinish(int nContactType, boolean bSucc) {
          // bSucc is forwarded as given, and no Java-side state changes when this event arrives.
          mContactObserverList.Notify(
              "OnSyncContactFinish", nContactType, bSucc);
        }

      };
      // Passing 1 attaches the bridge. removeInernalObserver passes 0 with the same object to
      // detach it.
      nativeSetContactServiceObserver(mNativeHandle, 1, mContactObserver);
    }

    // Runs on every call, including the first, after the bridge exists. What happens when the same
    // observer is added twice is left to WeakObserverList.
    mContactObserverList.addObserver(iobserver);
  }

  /**
   * Only drops the observer from the Java list. The native bridge stays registered even when the
   * list becomes empty.
   */
  public void removeContactServiceObserver(IContactServiceObserver iobserver) {
    // Has no null check of its own; an observer that was never added is handled by
    // WeakObserverList.
    mContactObserverList.removeObserver(iobserver);
  }

  public boolean SyncContactList(int nContactType) {
    // Synchronous: the boolean comes straight from native, and no callback is taken.
    return nativeSyncContactList(mNativeHandle, nContactType);
  }

  public void syncRecommendList(int nContactType) {
    nativeSyncRecommendList(mNativeHandle, nContactType);
  }

  public void SyncPhoneContact(String[] akPhoneNumber, String[] akEmailAddress) {
    // Both arrays go to native as given. Neither is checked for null, and their lengths are not
    // compared.
    nativeSyncPhoneContact(mNativeHandle, akPhoneNumber, akEmailAddress);
  }

  /**
   * The plain, ItilInviteInfo and OtherVids variants share one native call. Unused slots get 0 and
   * an empty array, never null. Identity is always 0 on this path; only
   * SendNotifyToContactsWithIdentity sends a caller's identity, through a separate native method.
   */
  public void SendNotifyToContacts(long[] collectn_vids, int nOpera_type,
      ISuccessCallback imfCallback) {

    nativeSendNotifyToContacts(mNativeHandle, collectn_vids, nOpera_type,
        imfCallback, 0, 0, new long[0]);
  }

  public void SendNotifyToContactsWithItilInviteInfo(long[] collectn_vids, int nOpera_type,
      ISuccessCallback imfCallback, int itilInviteInfo) {

    nativeSendNotifyToContacts(mNativeHandle, collectn_vids, nOpera_type,
        imfCallback, 0, itilInviteInfo, new long[0]);
  }

  public void SendNotifyToContactsWithOtherVids(long[] collectn_vids, int nOpera_type,
      ISuccessCallback imfCallback, long[] akOtherSikeVids) {

    nativeSendNotifyToContacts(mNativeHandle, collectn_vids, nOpera_type,
        imfCallback, 0, 0, akOtherSikeVids);
  }

  public void SendNotifyToContactsWithIdentity(long[] collectn_vids, int nOpera_type,
      ISuccessCallback imfCallback, int identity) {

    // Uses a separate native method, so this path sends no itilInviteInfo and no extra vids.
    nativeSendNotifyToContactsWithIdentity(mNativeHandle, collectn_vids, nOpera_type,
        imfCallback, identity);
  }

  public void CancelInviteContact(long cookie, ICancelInviteContactCallback imfCallback) {
    // cookie is forwarded unchanged, and the outcome arrives through imfCallback.
    nativeCancelInviteContact(mNativeHandle, cookie, imfCallback);
  }

  /**
   * Has the same name as the private native overload; the two differ only by the leading handle
   * argument. GetCachedLoginSlaveTopRecommandWXFriendsRsp and
   * ClearCachedLoginSlaveTopRecommandWXFriendsRsp follow the same pattern.
   */
  public void SearchContactIncludeXid(String search_name, boolean bContainWx,
      boolean bContainWb, IGetUserByIdCallback2 imfCallback) {
    SearchContactIncludeXid(mNativeHandle, search_name, bContainWx, bContainWb, imfCallback);
  }

  public void SearchCustomContacts(String search_name, User[] diff_user,
      IGetUserByIdCallback imfCallback) {
    // diff_user is passed to native as a User array, and the results come back through
    // imfCallback.
    nativeSearchCustomContacts(mNativeHandle, search_name, diff_user, imfCallback);
  }

  public void SearchLocalContact(int preset_list, String search_name,
      IGetUserByIdCallback imfCallback) {

    nativeSearchLocalContact(mNativeHandle, preset_list, search_name, imfCallback);
  }

  public void GetContactByCodeReq(byte[] acsReq,
      IGetUserOrWeixinCallback imfCallback) {
    // Unlike SendNotifyToEmailContacts, this wrapper does no encoding, so acsReq must already be
    // serialized.
    nativeGetContactByCodeReq(mNativeHandle, acsReq, imfCallback);
  }

  public void ScanContactByWXCode(String wx_schema,
      IGetUserOrWeixinCallback imfCallback) {
    nativeScanContactByWXCode(mNativeHandle, wx_schema, imfCallback);
  }

  public void GetContactByCode(int recall, String encoded_str,
      IGetUserByIdCallback imfCallback) {
    // recall is passed through as a plain int with no check.
    nativeGetContactByCode(mNativeHandle, recall, encoded_str, imfCallback);
  }

  public void GetContactByWXCode(int recall, byte[] contact_code,
      IGetUserOrWeixinCallback imfCallback) {
    nativeGetContactByWXCode(mNativeHandle, recall, contact_code, imfCallback);
  }

  public void GetTopRecommandWXFriends(int top_k,
      IGetTopRecommandWXFriendsCallback imfCallback) {
    // top_k is not range-checked in Java, so zero or negative values reach native unchanged.
    nativeGetTopRecommandWXFriends(mNativeHandle, top_k, imfCallback);
  }
  
  public void GetCachedLoginSlaveTopRecommandWXFriendsRsp(IGetTopRecommandWXFriendsCallback imfCallback) {
    GetCachedLoginSlaveTopRecommandWXFriendsRsp(mNativeHandle, imfCallback);
  }
  
  private native void GetCachedLoginSlaveTopRecommandWXFriendsRsp(long lPtr, IGetTopRecommandWXFriendsCallback
      imfCallback);
  
  public void ClearCachedLoginSlaveTopRecommandWXFriendsRsp() {
    ClearCachedLoginSlaveTopRecommandWXFriendsRsp(mNativeHandle);
  }
  
  private native void ClearCachedLoginSlaveTopRecommandWXFriendsRsp(long lPtr);
  
  public void GetFriendMultiData(long vid, ICommonResultDataCallback imfCallback) {
    nativeGetFriendMultiData(mNativeHandle, vid, imfCallback);
  }

  public String GetWechatFriendName(long vid) {
    // Synchronous lookup by vid, whereas GetFriendMultiData and GetNameCardShareInfo answer
    // through a callback.
    return nativeGetWechatFriendName(mNativeHandle, vid);
  }

  public void GetNameCardShareInfo(long vid, ICommonResultDataCallback callback) {
    nativeGetNameCardShareInfo(mNativeHandle, vid, callback);
  }

  public void IsBothWayFriend(long vid, IFetchOnlineStatusCallback imfCallback) {
    // Answers through an IFetchOnlineStatusCallback rather than a return value.
    nativeIsBothWayFriend(mNativeHandle, vid, imfCallback);
  }

  /**
   * Marks the list read on the native side first, then stores 0 locally. Because
   * getNewRecommendNum treats 0 as absent, the next read for this type goes back to native instead
   * of returning a cached count.
   */
  public void clearNewRecommendNum(int nContactType) {
    // Marks the list read through nativeMarkApplyListRead. This is the same apply list whose
    // unread count getNewRecommendNum later asks native for.
    nativeMarkApplyListRead(mNativeHandle, nContactType);
    // put replaces any earlier count for this type. The key stays in the map with 0 instead of
    // being removed.
    sNewRecommendNum.put(nContactType, 0);
  }

  public boolean HasContactList(int nContactType) {
    return nativeHasContactList(mNativeHandle, nContactType);
  }

  public boolean IsCorpId(long corpid) {
    return nativeIsCorpId(mNativeHandle, corpid);
  }

  public void GetCorpBriefInfoList(long[] corpid, IGetCorpInfoListCallback imfCallback) {
    nativeGetCorpBriefInfoList(mNativeHandle, corpid, imfCallback);
  }

  /**
   * 生成相关编码信息，空数组时不做处理
   *
   * @param acsReq
   * @param imfCallback
   */
  public void GenerateCode(Contact.CodeInfo[] acsReq, ICommonStringCallback imfCallback) {
    // Null or empty input returns without calling native, so imfCallback is never invoked; callers
    // that wait on it must handle that case. Each CodeInfo is serialized on its own, giving one
    // byte array per item in the same order.
    if (acsReq != null && acsReq.length > 0) {
      // The outer array is sized to the input, and the loop fills every row, so no row is left
      // null.
      byte[][] items = new byte[acsReq.length][];
      for (int i = 0; i < acsReq.length; i++) {
        items[i] = MessageNano.toByteArray(acsReq[i]);
      }
      // Although nativeGenerateCode is static, this call still depends on this instance's handle,
      // because it passes mNativeHandle.
      nativeGenerateCode(mNativeHandle, items, imfCallback);
    }
  }

  public void GetComplaintURL(User user, long corpId, int type, ICommonStringCallback imfCallback) {
    nativeGetComplaintURL(mNativeHandle, user, corpId, type, imfCallback);
  }

  // 保存通讯录首字母的排序方式
  public void SaveExternalUsersAZOrderType(int type, int sort) {
    // native stores the pair, and GetExternalUsersAZOrderType takes the same type argument to read
    // a value back.
    nativeSaveExternalUsersAZOrderType(mNativeHandle, type, sort);
  }

  public int GetExternalUsersAZOrderType(int type) {
    // The native method's name is spelled Exteranl and the public name is not, so search for both
    // spellings when tracing this call.
    return nativeGetExteranlUsersAZOrderType(mNativeHandle, type);
  }

  public void ExternalUserDepartmentByCorpAZOrder(User[] exteranl_users,
      IGetCorpListAndUserListCallback imfCallback) {
    // Asynchronous: the grouped corp and user lists arrive through imfCallback, not as a return
    // value.
    nativeExternalUserDepartmentByCorpAZOrder(mNativeHandle, exteranl_users, imfCallback);
  }

  public User[] FilterContactByGroupInfo(User[] users, long gid) {
    // Synchronous: native's array is returned directly, with no null handling in Java.
    return nativeFilterContactByGroupInfo(mNativeHandle, users, gid);
  }

  public User[] AppendSearchLocalContactByGroupInfo(User[] users, String name) {
    return nativeAppendSearchLocalContactByGroupInfo(mNativeHandle, users, name);
  }

  public User[] GetCachedContactList() {
    return nativeGetCachedContactList(mNativeHandle);
  }

  public byte[] GetCacheContactGroupInfoList() {
    // Returns encoded bytes and leaves parsing to the caller, unlike getCachedCorpBreifInfo, which
    // parses them.
    return nativeGetCacheContactGroupInfoList(mNativeHandle);
  }

  public User[] GetCacheOneContactGroupInfoUsers(long gid) {
    // The synchronous cache read for a gid. GetOneContactGroupInfoUsers takes the same gid and
    // answers through a callback instead.
    return nativeGetCacheOneContactGroupInfoUsers(mNativeHandle, gid);
  }

  public void GetOneContactGroupInfoUsers(long gid, IGetUserByIdCallback imfCallback) {
    nativeGetOneContactGroupInfoUsers(mNativeHandle, gid, imfCallback);
  }

  public byte[] GetUserCacheContactGroupInfo(long vid) {
    return nativeGetUserCacheContactGroupInfo(mNativeHandle, vid);
  }

  public byte[] GetOneCacheContactGroupInfo(long gid) {
    return nativeGetOneCacheContactGroupInfo(mNativeHandle, gid);
  }

  public byte[] GetCachedGidInfo() {
    // Returns stored bytes at once. FetchGidInfo is the callback-based counterpart and returns
    // nothing directly.
    return nativeGetCachedGidInfo(mNativeHandle);
  }

  public void FetchGidInfo(ICommonResultDataCallback imfCallback) {
    nativeFetchGidInfo(mNativeHandle, imfCallback);
  }

  public User[] GetTopRecommendWechatContact() {
    return nativeGetTopRecommendWechatContact(mNativeHandle);
  }

  public User[] GetTopRecommendWechatContactsWhenFriendsNotEnough() {
    return nativeGetTopRecommendWechatContactsWhenFriendsNotEnough(mNativeHandle);
  }

  public void AddTopRecommendWechatContacts(User[] rpt_cick_list, String cookie, ICommonStringCallback imfCallback) {
    // rpt_cick_list and cookie pass through unchanged, and the result arrives as a string through
    // imfCallback.
    nativeAddTopRecommendWechatContacts(mNativeHandle, rpt_cick_list, cookie, imfCallback);
  }

  public User RefreshExtraUserInfo(User user) {
    // Synchronous: the refreshed User is the return value.
    return nativeRefreshExtraUserInfo(mNativeHandle, user);
  }

  /**
   * Shorthand with send_invite_app 0, invite_notify 0 and no admins.
   */
  public void ImportContactsToDepartment(long department_id, Common.ImportMemberItem[] target_member,
      IGetUserIdsCallback imfCallback) {

    // Maps to the long form as 0 for send_invite_app, then target_member, 0 for invite_notify, and
    // null for target_admin.
    ImportContactsToDepartment(department_id, 0, target_member, 0, null, imfCallback);
  }

  /**
   * In Java, invite_notify comes before target_admin, but the native call takes target_admin
   * first. Keep the order straight when editing either signature.
   */
  public void ImportContactsToDepartment(long department_id, int send_invite_app,
      Common.ImportMemberItem[] target_member, int invite_notify, Common.ImportMemberItem[] target_admin,
      IGetUserIdsCallback imfCallback) {

    // With no members there is no request: the method returns silently and imfCallback is never
    // called.
    if (target_member == null || target_member.length <= 0) {
      return;
    }

    // One serialized row per member, in the same order as target_member. For example, three
    // members give three rows, with index 0 holding the first member's bytes.
    byte[][] target_member_bytes = new byte[target_member.length][];
    for (int i = 0; i < target_member.length; i++) {
      target_member_bytes[i] = MessageNano.toByteArray(target_member[i]);
    }

    // Stays null when there are no admins, so native receives null rather than an empty array.
    byte[][] target_admin_bytes = null;

    // Admin rows are built only when sizeOf reports a positive size. In that case
    // target_admin.length sets the row count.
    if (ResourceUtil.sizeOf(target_admin) > 0) {
      target_admin_bytes = new byte[target_admin.length][];
      for (int i = 0; i < target_admin.length; i++) {
        target_admin_bytes[i] = MessageNano.toByteArray(target_admin[i]);
      }
    }

    nativeImportContactsToDepartment(mNativeHandle, department_id, send_invite_app,
        target_member_bytes, target_admin_bytes, invite_notify, imfCallback);
  }

  /**
   * Any failure while serializing or in the native call is logged and swallowed. The callback is
   * then not invoked, so callers get no failure report.
   */
  public void ImportContactsToDepartment2(Contact.BatchImportMemberAppReq req,
      ICommonResultDataISBsCallback imfCallback) {

    // The log text names ImportContactsToDepartment, not ImportContactsToDepartment2, so search
    // the logs under that text.
    Logger.i(TAG, "ContactService.ImportContactsToDepartment ------ ");
    try {
      byte[] batchImportBytes = MessageNano.toByteArray(req);
      nativeImportContactsToDepartmentWithReq2(mNativeHandle, batchImportBytes, imfCallback);
    } catch (Throwable e) {
      Logger.e(TAG, "ContactService.ImportContactsToDepartment ------ ", e);
    }
  }

  public User GetCachedSelfVidToXidContact() {
    // Synchronous and takes no vid, unlike AsyncGetVidToXidContact, which takes any vid and
    // answers through a callback.
    return nativeGetCachedSelfVidToXidContact(mNativeHandle);
  }

  public void AsyncGetVidToXidContact(long vid, IGetUserByIdCallback imfCallback) {
    nativeAsyncGetVidToXidContact(mNativeHandle, vid, imfCallback);
  }

  public boolean IsSpecificContact(int contactType, long vid) {
    // contactType is passed as given, with no mapping in Java.
    return nativeIsSpecificContact(mNativeHandle, contactType, vid);
  }

  public void RefreshCorpBriefInfoList(long[] corpId, IGetCorpInfoListCallback imfCallback) {
    nativeRefreshCorpBriefInfoList(mNativeHandle, corpId, imfCallback);
  }

  public boolean IsContactAdded(long vid) {
    return nativeIsContactAdded(mNativeHandle, vid);
  }

  public String[] GetInvitedWechats() {
    // Returns native's String array directly. GetInvitedMobiles does the same for mobiles.
    return nativeGetInvitedWechats(mNativeHandle);
  }

  public String[] GetInvitedMobiles() {
    return nativeGetInvitedMobiles(mNativeHandle);
  }

  public void GetSegData(byte[] req, ICommonResultDataCallback imfCallback) {
    // req goes through as raw bytes, so the caller must supply an encoded request.
    nativeGetSegData(mNativeHandle, req, imfCallback);
  }

  /**
   * The request is serialized before the call, so a serialization exception reaches the caller.
   */
  public void SendNotifyToEmailContacts(Contact.BatchInviteMemberAppReq req, ISuccessCallback imfCallback) {
    nativeSendNotifyToEmailContacts(mNativeHandle, MessageNano.toByteArray(req), imfCallback);
  }

  public void updateContactRemarkInfo(User user, byte[] extDetail,
      ICommonStringCallback icb, boolean noNeedUpdateRemoteServer, int forbidden) {
    nativeUpdateContactRemarkInfo(mNativeHandle, user, extDetail, icb, noNeedUpdateRemoteServer, forbidden);

  }

  public void updateColleagueRemarkItems(User vid, String attr_type,
      String attr_value, ICommonStringCallback imfCallback) {
    // The parameter named vid is a User object and is passed to native as such.
    nativeUpdateColleagueRemarkItems(mNativeHandle, vid, attr_type, attr_value, imfCallback);
  }

  /**
   * Defaults: no WeChat friend request (false) and the invite notification sent (true).
   */
  public void OperateContact(int operate_type, String content,
      User user, int source_type, int sotastatus, ICommonStringCallback imfCallback) {
    OperateContact(operate_type, content, user, source_type, false, true, sotastatus, imfCallback);
  }

  public void OperateContact(int operate_type, String content,
      User user, int source_type, boolean bop_wechat_friendreq,
      boolean bwhether_sendto_invite_notify, int sotastatus, ICommonStringCallback imfCallback) {
    // This first log line runs on every call, before the user check, and includes content in full.
    Logger.d(TAG, "OperateContact operate_type", operate_type, "content", content, "sourceType",
        source_type, "opWechat", bop_wechat_friendreq, "sendServiceMsg",
        bwhether_sendto_invite_notify, "recommendReason", sotastatus);
    // Logging and the test-mode toast happen only when user and its info are present. The native
    // call below runs in all cases, with user possibly null.
    if (user != null && user.getInfo() != null) {
      // Kept in a local variable so the reads below call getInfo() only once.
      WwUser.User user_info = user.getInfo();
      // Contact keys are logged as hex, and the ticket only by its length.
      Logger.d(TAG, "OperateContact user id", user_info.remoteId, "ticket size",
          ResourceUtil.getLength(user_info.ticket), "cardSourceVid", user_info.cardSourceVid,
          "addContactRoomId", user_info.addContactRoomId,
          "extras.contactKey size", user_info.extras == null ? "" : StringUtil.bytesToHex(user_info.extras.contactKey),
          "contactKey size", StringUtil.bytesToHex(user_info.contactKey),
          Logger.getDebugInfo());
      // In test mode the full ticket text and the keys are shown on screen.
      if (Application.isTestMode()) {
        // Collects one labelled line per field, each ended by StringUtil.lineSeparator(), and
        // shows the whole text in a single toast.
        StringBuilder sb = new StringBuilder();
        sb.append("sourceType:" + source_type + StringUtil.lineSeparator());
        sb.append("recommendReason:" + sotastatus + StringUtil.lineSeparator());
        sb.append("user id:" + user_info.remoteId + StringUtil.lineSeparator());
        sb.append("ticket:" + StringUtil.bytesToText(user_info.ticket) + StringUtil.lineSeparator());
        sb.append("cardSourceVid:" + user_info.cardSourceVid + StringUtil.lineSeparator());
        sb.append("addContactRoomId:" + user_info.addContactRoomId + StringUtil.lineSeparator());
        sb.append("extras.contactKey:" + (user_info.extras == null ? "" : user_info.extras.contactKey) + StringUtil.lineSeparator());
        sb.append("XidSearchUserSrc():" + (user == null ? 0 : user.getXidSearchUserSrc()) + StringUtil.lineSeparator());
        sb.append("RecommendReason():" + (user == null ? 0 : user.getRecommendReason()) + StringUtil.lineSeparator());
        sb.append("contactKey:" + user_info.contactKey + StringUtil.lineSeparator());
        ToastUtil.show(sb.toString());
      }
    }
    // Reached whether or not user is null and whether or not test mode is on. The logging above
    // never changes the arguments.
    nativeOperateContact(mNativeHandle, operate_type, content, user, source_type, bop_wechat_friendreq,
        bwhether_sendto_invite_notify, sotastatus, imfCallback);
  }

  /**
   * Unlike OperateContact, this takes no sotastatus; 0 is always sent.
   */
  public void OperateContactBytes(int operate_type, byte[] content,
                             User user, int source_type, boolean bop_wechat_friendreq,
                             boolean bwhether_sendto_invite_notify, ICommonStringCallback imfCallback) {
    // Logs only the byte length of content, whereas OperateContact logs its full text.
    Logger.d(TAG, "OperateContactBytes operate_type", operate_type, "content size", ResourceUtil.getLength(content), "sourceType",
        source_type, "opWechat", bop_wechat_friendreq, "sendServiceMsg",
        bwhether_sendto_invite_notify);
    nativeOperateContactBytes(mNativeHandle, operate_type, content, user, source_type, bop_wechat_friendreq,
        bwhether_sendto_invite_notify, 0, imfCallback);
  }

  public void OperateDissmissionContact(int operate_type, String content,
      User opUser, User destUser, int source_type, ICommonOperateContactCallback imfCallback) {
    // Takes two User arguments, opUser then destUser, in the same order on both sides. The result
    // arrives through an ICommonOperateContactCallback.
    nativeOperateDismissionContact(mNativeHandle, operate_type, content, opUser, destUser, source_type,
        imfCallback);
  }

  public void BatchInsertContactLabel(User[] account_list, WwUserLabel.WWContactCustomerLabel contact_label,
      ICommonStringCallback imfCallback) {
    // contact_label is serialized with the generated static toByteArray before it crosses to
    // native.
    nativeBatchInsertContactLabel(mNativeHandle, account_list,
        WwUserLabel.WWContactCustomerLabel.toByteArray(contact_label), imfCallback);
  }

  public User[] BatchGetLabelContactsByLabelId(long[] contact_label_id, int source_type) {
    return nativeBatchGetLabelContactsByLabelId(mNativeHandle, contact_label_id, source_type);
  }

  public User[] GetLabelContactsByLabelId(long contact_label_id, int contact_label_type) {
    return nativeGetLabelContactsByLabelId(mNativeHandle, contact_label_id, contact_label_type);
  }

  public int GetLabelContactCountByLabelId(long contact_label_id, int count_type) {
    // Returns the count synchronously, and count_type passes through unchanged.
    return nativeGetLabelContactCountByLabelId(mNativeHandle, contact_label_id, count_type);
  }

  public void GetMarkableContacts(boolean bwith_external,
      IGetMarkableContactsCallback imfCallback) {
    nativeGetMarkableContacts(mNativeHandle, bwith_external, imfCallback);
  }

  public long[] GetAllLabelIdsHasContact(int label_type) {
    // Returns native's long array of label ids directly, for the given label_type.
    return nativeGetAllLabelIdsHasContact(mNativeHandle, label_type);
  }

  public boolean IsCustomer(User user) {
    return nativeIsCustomer(mNativeHandle, user);
  }

  /**
   * 根据类型获取对应的联系人清单
   */
  public void GetMatchedContactList(int source_type, IGetUserByIdCallback imfCallback) {
    nativeGetMatchedContactList(mNativeHandle, source_type, imfCallback);
  }

  public void GetWxContactCrmInfo(long vid, ICommonStringCallback imfCallback) {
    nativeGetWxContactCrmInfo(mNativeHandle, vid, imfCallback);
  }

  public void SetShowChooseWXRoomTips(boolean bshould_show) {
    // The setter and the reader use separate natives: this one and
    // nativeShouldShowChooseWXRoomTips, which ShouldShowChooseWXRoomTips calls.
    nativeSetShowChooseWXRoomTips(mNativeHandle, bshould_show);
  }

  public boolean ShouldShowChooseWXRoomTips() {
    return nativeShouldShowChooseWXRoomTips(mNativeHandle);
  }

  public void SetCanExperienceChooseWXRoomFeature(boolean bcan_experience) {
    // Writes the flag that CanExperienceChooseWXRoomFeature reads back through its own native.
    nativeSetCanExperienceChooseWXRoomFeature(mNativeHandle, bcan_experience);
  }

  public boolean CanExperienceChooseWXRoomFeature() {
    return nativeCanExperienceChooseWXRoomFeature(mNativeHandle);
  }

  public void QueryWXRoomFeatureVidList(ICommonLongArrayCallback imfCallback) {
    // Asynchronous: the vid list arrives as a long array through imfCallback.
    nativeQueryWXRoomFeatureVidList(mNativeHandle, imfCallback);
  }

  /**
   * 修改群信息
   */
  public void ModifyGroupInfo(int type, long gid, String name, ICommonResultDataCallback mDataCallback) {
    // type is sent to native as source_type. Despite its m prefix, mDataCallback is a plain
    // parameter.
    nativeModifyGroupInfo(mNativeHandle, type, gid, name, mDataCallback);
  }

  public boolean IsContactHasSelectOtherCorpLabelWithSameGroup(long labelid, byte[] account_list) {
    return nativeIsContactHasSelectOtherCorpLabelWithSameGroup(mNativeHandle, labelid, account_list);
  }

  public void GetMyQRCodeImage(boolean archive_portrait, IGetCorpAdminInfoCallback imfCallback) {
    nativeGetMyQRCodeImage(mNativeHandle, archive_portrait, imfCallback);
  }

  /**
   * Same native call as GetMyQRCodeImageWithStyle. choose_corplist is passed as native's
   * need_official_account argument.
   */
  public void GetMyQRCodeImageWith(int style, boolean choose_corplist, ICommonResultDataCallback imfCallback) {
    nativeGetMyQRCodeImageWithStyle(mNativeHandle, style, choose_corplist, imfCallback);
  }

  public void GetMyQRCodeImageWithStyle(int code_style, boolean choose_corplist, ICommonResultDataCallback imfCallback) {
    // Shares its native call with GetMyQRCodeImageWith, so the two public methods behave
    // identically for the same arguments.
    nativeGetMyQRCodeImageWithStyle(mNativeHandle, code_style, choose_corplist, imfCallback);
  }

  public void GetMyQRCodeImageWithStyleAndScene(int code_style, String scene, ICommonResultDataCallback imfCallback) {
    // scene is passed as a String with no check, and the image data comes back through
    // imfCallback.
    nativeGetMyQRCodeImageWithStyleAndScene(mNativeHandle, code_style, scene, imfCallback);
  }

  public boolean HasWechatFriend() {
    return nativeHasWechatFriend(mNativeHandle);
  }

  public boolean IsWechatFriend(long vid) {
    return nativeIsWechatFriend(mNativeHandle, vid);
  }

  /**
   * Detaches the bridge from native but keeps mContactObserver. After this,
   * addContactServiceObserver neither creates nor re-registers a bridge, and Java observers
   * already in the list stay there.
   */
  public void removeInernalObserver() {
    if (mContactObserver != null) {
      // Passes 0 to detach but keeps the reference, so finalize can still Free the bridge later.
      nativeSetContactServiceObserver(mNativeHandle, 0, mContactObserver);
    }
  }

  public int getBindWxStatus() {
    return nativeGetBindWxStatus(mNativeHandle);
  }

  public boolean HasShowWXRelationChainRecommendUI() {
    // Read half of a pair. MarkWXRelationChainRecommendUIShowed is the matching write and takes no
    // argument.
    return nativeHasShowWXRelationChainRecommendUI(mNativeHandle);
  }

  public void MarkWXRelationChainRecommendUIShowed() {
    nativeMarkWXRelationChainRecommendUIShowed(mNativeHandle);
  }

  public void UpdateWXRelationChainRuleVersion(int version) {
    // version is stored by native, and GetWXRelationChainRuleVersion returns an int read through
    // its own native.
    nativeUpdateWXRelationChainRuleVersion(mNativeHandle, version);
  }

  public int GetWXRelationChainRuleVersion() {
    return nativeGetWXRelationChainRuleVersion(mNativeHandle);
  }

  public void ClearSearchResultCache() {
    nativeClearSearchResultCache(mNativeHandle);
  }

  public void MarkClient(long[] color, IMarkClientCallback imfCallback) {
    // The color array and callback pass through unchanged.
    nativeMarkClient(mNativeHandle, color, imfCallback);
  }

  public boolean IsSupportGroupFtFlag() {
    return nativeIsSupportGroupFtFlag(mNativeHandle);
  }

  /**
   * SparseIntArray.get returns 0 for a missing key, so "never cached" and "cached as 0" both fall
   * through to native. For example, after clearNewRecommendNum(5), getNewRecommendNum(5) asks
   * native for the apply-list unread count of type 5. Nothing in this file stores a nonzero count,
   * but the field is public, so other code may.
   */
  public int getNewRecommendNum(int nContactType) {
    // For example, if other code stored 3 for type 4, this returns 3 without asking native. If
    // nothing is stored for type 4, it returns native's count.
    int nRet = sNewRecommendNum.get(nContactType);
    if (nRet == 0) {
      // Native's answer is returned but not written back into sNewRecommendNum, so every call for
      // an uncached type asks native again.
      nRet = nativeGetApplyListUnReadNum(mNativeHandle, nContactType);
    }

    return nRet;
  }

  public void markV30RecommendContactListRead(int nContactType) {
    nativeMarkV30RecommendContactListRead(mNativeHandle, nContactType);
  }

  public boolean isRecommendCalculating(int recommendFlag) {
    return nativeIsRecommendCalculating(mNativeHandle, recommendFlag);
  }

  /**
   * Native is skipped when serialization yields null, and cb is then never called.
   */
  public void UpdateContactGroups(Contactgroup.ModContactGroupPersonReq acsReq, ICommonResultCallback cb) {

    // Uses the generated static serializer for ModContactGroupPersonReq.
    byte[] bytes = Contactgroup.ModContactGroupPersonReq.toByteArray(acsReq);
    if (bytes != null) {
      nativeUpdateContactGroups(mNativeHandle, bytes, cb);
    }
  }

  /**
   * Returns null both when native has no cached bytes and when they fail to parse. The parse error
   * is dropped without logging.
   */
  public GrandLogin.CorpBriefInfo getCachedCorpBreifInfo(long corpId) {
    byte[] bytes = nativeGetCachedBreifInfo(mNativeHandle, corpId);
    if (bytes != null) {
      try {
        return GrandLogin.CorpBriefInfo.parseFrom(bytes);
      } catch (Throwable tr) {
      }
    }

    return null;
  }

  public byte[] ConvertCRtxUserToPbUser(byte[] crtxUser) {
    return nativeConvertCrtxUserToPbUser(mNativeHandle, crtxUser);
  }

  public Common.SelfAttrInfo GetUserMergedExternalAttrList(User user) {
    // Starts as null, so both the no-data path and a parse failure return null.
    Common.SelfAttrInfo selfAttrInfo = null;
    byte[] bytes = nativeGetUserMergedExternalAttrList(mNativeHandle, user);
    // An empty array counts as no data and gives null, not an empty message.
    if (bytes != null && bytes.length > 0) {
      try {
        selfAttrInfo = Common.SelfAttrInfo.parseFrom(bytes);
      } catch (Exception e) {
        // Logged with an empty message, so only the exception identifies the failure.
        Logger.e(TAG, "", e);
      }
    }

    return selfAttrInfo;
  }

  /**
   * Unlike GetUserMergedExternalAttrList, the bytes are parsed with no null or length check. Any
   * exception from native or from parsing is logged and gives null. An empty array parses to a
   * message with default field values, not null.
   */
  public WwUser.ShareCustomerInfo GetShareCustomerInfo(long customerId) {
    WwUser.ShareCustomerInfo shareCustomerInfo = null;
    try {
      byte[] bytes = nativeGetShareCustomerInfo(mNativeHandle, customerId);
      shareCustomerInfo = WwUser.ShareCustomerInfo.parseFrom(bytes);
    } catch (Exception e) {
      Logger.e(TAG, "Exception GetShareCustomerInfo. ", e);
    }
    return shareCustomerInfo;
  }

  public boolean IsAllowRadicalMode() {
    return nativeIsAllowRadicalMode(mNativeHandle);
  }

  /**
   * Runs on the finalizer thread. The bridge is freed only while the native handle is still set,
   * and any error is swallowed so finalization cannot throw. The handle is zeroed in every case,
   * so any later instance call would pass 0 to native.
   */
  @Override
  protected void finalize() {
    if (mNativeHandle != 0L) {
      if (mContactObserver != null) {
        try {
          // If Free throws, mContactObserver stays set, but the handle below is still zeroed.
          mContactObserver.Free(65);
          // Cleared so the bridge is not freed a second time.
          mContactObserver = null;
        } catch (Throwable e) {

        }
      }
    }
    mNativeHandle = 0L;
  }

  /**
   * These static natives take no handle, so they don't depend on any ContactService instance.
   */
  public static native boolean IsWechatGroupEnabled();

  /**
   * A separate static query from IsWechatGroupEnabled. Neither takes a handle.
   */
  public static native boolean IsWechatGroupConfigEnabled();

  /**
   * The only static setter here that takes a value. The two methods after it take no arguments.
   */
  public static native void SetWechatGroupEnabled(boolean enabled);
  
  public static native void SetWechatGroupEnabledServerConfig();
  
  public static native void ClearWechatGroupEnabled();
}
