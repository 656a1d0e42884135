/*
 * Conversation and user operations are declared here behind one service interface, whose
 * implementation class is named only in the @ImplApi annotation and reached through get(). The
 * methods cover user and name lookups, conversation items and caches, conversation creation and
 * invitation, notifications, unread counters and list observers. Most ids are plain long values;
 * overloads on ConversationID, Conversation, User or Object pick the lookup by argument type.
 * Callers wanting results from asynchronous-style operations pass a callback object instead of
 * reading a return value, since those methods return void. Paired calls such as
 * addConversationListObserver and removeConversationListObserver must be matched by the caller.
 */
package com.tencent.wework.msg.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.callback.GetWxRoomInviteInfoCallback;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IConversationAddMemberCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.SetConversationOpenCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.foundation.notification.NotificationInfo;
import com.tencent.wework.foundation.observer.IConversationListObserver;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import unnamed.ConversationItem;
import unnamed.ConversationItem.ConversationMember;
import unnamed.ConversationCallback;
import unnamed.ConversationPermissionCallback;
import unnamed.TempConversation;
import unnamed.Callback3;
import unnamed.MemberDeletedFilter;
import unnamed.SettingStorageCleanItem;
import unnamed.Pair2;
import unnamed.WxForwardMessage;

/**
 * The implementation is named by a string, so the compiler won't flag a renamed or moved class.
 * This string has to be changed with it.
 */
@ImplApi(name = "com.tencent.wework.msg.temp.ConversationApiImpl")
public interface IConversation extends IApi {
    /** The registered implementation, from MK. */
    static IConversation get() {
        // Delegates to IConversation$_CC.get(), which asks MK.service for IConversation.class on
        // each call, so a caller keeping the result holds whatever instance MK returned at that
        // moment.
        return IConversation$_CC.get();
    }


    void AddExternalChatWelcomeMsg(ConversationID conversationId);

    /**
     * The Conversation plus Message form and the WxForwardMessage form below share the callback
     * type; the converted data arrives only through ICommonPbDataCallback, since both return void.
     */
    void convertToWXOpenSDKForwardMsg(Conversation conv, Message message, ICommonPbDataCallback callback);

    void convertToWXOpenSDKForwardMsg(WxForwardMessage item, ICommonPbDataCallback callback);

    /**
     * canShowGeneralNumber and isGeneralNumberVisible share the same User to boolean signature but
     * are separate methods, so pick by name.
     */
    boolean canShowGeneralNumber(User user);

    String getGeneralNumberUseComma(User user);

    String getGeneralNumber(User user);

    String getGeneralNumberWithoutExtension(User user);

    boolean isGeneralNumberVisible(User user);

    String getTelephone(User user);

    String getMobilePhone(User user);


    /**
     * Takes Object, so an argument of any type compiles. Whether it maps to a conversation is
     * decided at run time.
     */
    Conversation getConversation(Object item);

    /**
     * The overload is picked by the second argument: a ConversationID selects this one, and a
     * plain long selects the cid variant below.
     */
    String getUserName(long userId, ConversationID conversationId, boolean isShowExternalTag);

    /**
     * The boolean here is named isUpdateConversationName, while the ConversationID overload above
     * names its boolean isShowExternalTag, so the same position does not imply the same meaning.
     */
    String getUserName(long userId, long cid, boolean isUpdateConversationName);

    /**
     * Same as the three-argument cid overload, plus a biz value passed as int.
     */
    String getUserName(long userId, long cid, boolean isUpdateConversationName, int biz);

    /**
     * The String category parameter is used in this method and getUserNameWithoutRemark below, not
     * in the getUserName overloads.
     */
    String getUserNameWithCorpIfNeeded(long userId, ConversationID conversationId, String category);

    String getUserNameWithoutRemark(long userId, ConversationID conversationId, String category, boolean isUpdateConversationName, int biz);

    /**
     * Both parameters are long, so swapped arguments still compile. The first one's name matches
     * the ConversationID type but holds a long.
     */
    String getUserName(long ConversationID, long conversationId);

    /**
     * Returns a Pair2 of a String and an Integer, while getConversationNickName below takes the
     * same arguments and returns only a String.
     */
    Pair2<String, Integer> getConversationNickNameWithType(long toUserID, ConversationID conversationId);

    String getConversationNickName(long toUserID, ConversationID conversationId);

    /**
     * Takes a long conversation id, not a ConversationID, unlike the nickname methods above.
     */
    String getConversationSelfAvatarUrl(long conversationId, boolean isUpdate);

    /**
     * Overloaded on the protobuf WwUser.User and the model User; the static type of the argument
     * picks which one runs.
     */
    boolean hasCustomAttribute(WwUser.User user);

    boolean hasCustomAttribute(User user);

    User getUserWithoutUpate(long userId);

    long getUserId(User user);

    /**
     * The per-call UserSceneType sets the scene; getUserPhotoUrl(long) further down takes only the
     * id.
     */
    String getUserPhotoUrlWithoutUpdate(long userId, UserSceneType scene);

    /**
     * Same parameter shape as the callback form of updateUsers. The two are distinct methods, so
     * choose by name.
     */
    void forceUpdateUsers(Collection<Long> updateId, UserSceneType scene, IGetUserByIdCallback callback);

    boolean isJobBlank(long userId);

    boolean isNickNameBlank(long userId);

    boolean isBusinessEqual(long userId1, long userId2);

    boolean isAccountIdEditable(long businessId);

    /**
     * isSelf is overloaded on long and User, and isSelfExist is a separate method with the same
     * long to boolean signature.
     */
    boolean isSelf(long userId);

    boolean isSelfExist(long selfId);

    boolean isSelf(User user);

    boolean isFemale(User user);

    boolean isExternal(long userId1);

    String getCountryCode(User user);

    long getCorpId(User user);

    boolean isSameCorp(User user);

    String getUserNameWithoutUpdate(long userId, int bizType, long corpId, boolean useCorpName);

    User updateUser(long userId, UserSceneType conversation, boolean updateRemote);

    TempConversation getUserAbstractFromCache(long userId);

    boolean isUserDeleted(long userId);

    void handleUserPropertyChanged();

    /**
     * updateUsers is overloaded on long[], User[] and Collection<Long>. A null literal argument
     * would be ambiguous without a cast.
     */
    void updateUsers(long[] userIds, UserSceneType scene, boolean needUpdate);

    /**
     * Unlike the other two updateUsers overloads, the second argument here is a long id rather
     * than a UserSceneType.
     */
    void updateUsers(User[] iUsers, long vidWrappedConversationId, boolean needStateFilter);

    void updateUsers(Collection<Long> userIds, UserSceneType scene, IGetUserByIdCallback callback);

    boolean isFirstMemberForbiden(ConversationItem item);

    /**
     * Four getUser overloads differ by argument count and types; an int second argument widens to
     * the long cid overload below.
     */
    TempConversation getUser(long userId);

    TempConversation getUser(long userId, long cid);

    TempConversation getUser(long userId, ConversationID conversationId, IGetUserByIdCallback callback);

    TempConversation getUser(long userId, UserSceneType scene, IGetUserByIdCallback callback, boolean isUpdate);

    TempConversation updateUserCache(User user, long remarkId);

    TempConversation getTemp(User user);

    /**
     * Three of these SettingStorageCleanItem factories take no argument, and only the last takes
     * the Conversation it describes.
     */
    SettingStorageCleanItem createCloudDiskSettingStorageCleanConversationItem();

    SettingStorageCleanItem createFavSettingStorageCleanConversationItem();

    SettingStorageCleanItem createMailSettingStorageCleanConversationItem();

    SettingStorageCleanItem createSettingStorageCleanConversationItem(Conversation conversation);

    void ReportStateAppTask1(ConversationID cid, WwOpenapi.ClickTaskcardBtn taskcardBtn, Message message, ICommonStringCallback callback);

    /**
     * create(Conversation) and getConversationItem(Conversation) below have the same parameter and
     * return types but are distinct methods.
     */
    ConversationItem create(Conversation conversation);

    /**
     * The first parameter is int, not long. A single int argument instead widens to the
     * one-argument long overload.
     */
    ConversationItem getConversationItem(int cid, long conversationId, long wecomId);

    ConversationItem getConversationItem(long vidWrappedConversationId);

    /**
     * Both this and the one-argument getConversationItem take a single long, so only the method
     * name decides whether the id is read as a remote id.
     */
    ConversationItem getConversationItemByRemoteId(long remoteId);

    ConversationItem getConversationItem(ConversationID cid);

    ConversationItem getConversationItem(Conversation conversation);

    void refreshSpecialUsers();

    /**
     * The one-argument form, the boolean form and supplementConversationCache all take
     * Conversation[]; the choice between them is by name and argument count.
     */
    void updateConversationCache(Conversation[] convs);

    void supplementConversationCache(Conversation[] convs);

    void updateConversationCache(Conversation[] convs, boolean isUpdateUser);

    void clearCache();

    void init();

    boolean checkOtherMemberDeleted(long cid, MemberDeletedFilter filter);

    void checkConversationPermission(Context context, List<User> users, ConversationPermissionCallback callback);

    /**
     * The name String comes first here but second in the User[] plus String overload, and the two
     * overloads that differ only in callback type make a bare null callback ambiguous without a
     * cast.
     */
    void createConversation(String name, User[] users, long corpId, ICommonConversationOperateCallback callback);

    void createConversation(User[] users, ICommonConversationOperateCallback callback);

    void createConversation(User[] users, ConversationCallback callback);

    void createConversation(User[] users, String name, ICommonConversationOperateCallback callback);

    /**
     * type is an int and id a long, so swapping them does not compile unless the long is cast
     * down.
     */
    void createSpecialConversation(int type, long id, ConversationCallback callback);

    void fetchConversationByKey(ConversationID conversationId, ICreateConversationCallback callback);

    void modifyConversationName(Conversation conversation, String name, IModifyConversationNameCallback callback);

    /**
     * type, bizType and tips are three consecutive Strings, so swapped arguments still compile.
     */
    void doInviteMemberFromWx(SuperActivity context, long vidWrappedConversationId, String type, String bizType, String tips, Conversation conversation, ICommonResultCallback callback);

    void start_ExternalGroupQrCodeActivity(Activity activity, long cid, String bizType);

    /**
     * Six no-argument int limit getters follow; each is a separate value, chosen by name.
     */
    int getExternalGroupManageLimit();

    int getExternalGroupMemberLimit();

    int getCreateExternalGroupMemberLimit();

    int getExternalGroupInviteMemberLimit();

    int getExternalGroupQrCodeInviteMemberLimit();

    int getExternalGroupAddMemberOnceLimit();

    boolean isOpenWxRoomInvite();

    /**
     * This and the _NoCheckWx variant below have identical parameters; shouldShowDialogFirst is a
     * boxed Boolean, so a null argument compiles and a boolean literal is autoboxed.
     */
    void inviteMemberFromWx(SuperActivity context, long cid, Boolean shouldShowDialogFirst, GetWxRoomInviteInfoCallback callback);

    void inviteMemberFromWx_NoCheckWx(SuperActivity context, long cid, Boolean shouldShowDialogFirst, GetWxRoomInviteInfoCallback callback);

    /**
     * A primitive long argument cannot narrow to isGroup(int), so it is boxed to Long and lands
     * here; short, byte and char widen to the int overload.
     */
    boolean isGroup(Object object);

    /**
     * An int argument selects this overload. A boxed Integer selects isGroup(Object), because an
     * exact subtype match wins before unboxing is tried.
     */
    boolean isGroup(int type);

    int get_USER_INFO_FECTCH_INTERVAL();

    long estimateCurrentServerTime();

    /**
     * These id-based checks take a long, unlike isGroup and isSingle, which take an Object or an
     * int type.
     */
    boolean isGroupConversation(long conversationId);

    boolean isServiceNotification(long conversationId);

    boolean isSingleConversation(long conversationId);

    Intent obtainIntent_ConversationBackgroundSettingEntryActivity(Context context, int conversationType, long remoteConversationId);

    boolean isWechat(Conversation conversation);

    boolean isSingle(Object object);

    /**
     * Same overload rule as isGroup: int matches here, and a boxed Integer goes to
     * isSingle(Object).
     */
    boolean isSingle(int type);

    /**
     * conversationId and when are both long and notifyId an int, so swapping the two longs still
     * compiles; the calendar variant below has nine parameters and no hasSound.
     */
    void showMessageNotifation(Intent intent, String title, CharSequence content, CharSequence tickerText, List<String> resVers, long conversationId, int notifyId, long when, boolean isHasCharacter, boolean hasSound);

    void showCalendarNotifation(Intent intent, String title, CharSequence content, String tickerText, CharSequence ticker, long conversationId, int notifyId, long when, boolean isHasCharacter);

    boolean hasNewRecommendNotifyConversation();

    /**
     * Same int then long parameter shape as getConversationItem(int, long, long) without its third
     * id.
     */
    boolean isQYPayItem(int cid, long conversationId);

    long getCurrentConversationId();

    /**
     * Takes an int conversation type, while refreshConversationList takes none.
     */
    void updateConversationList(int conversationType);

    void refreshConversationList();

    String getCollectionNames(ConversationItem conversationItem);

    /**
     * Raw List, so element types are not checked at compile time.
     */
    void sortConversationByAZComparator(List items);

    /**
     * The display count and the plain count are separate getters; neither is derived from the
     * other in this interface.
     */
    int getNewRecommendNotifyConversationDisplayUnreadCount();

    int getNewRecommendNotifyConversationUnreadCount();

    boolean isSupportReceiptMode(int conversationType);

    int getUnreadMsgCount();

    /**
     * The five clear methods below take a cid, while clearContinuousReceipt takes no id at all.
     */
    void clearAtMeRedEnvelopeMessage(long cid);

    void clearImportantContactMsg(long cid);

    void clearReceiptionMessage(long cid);

    void clearAllUnread(long cid);

    void clearAtMessage(long cid);

    void clearContinuousReceipt();

    /**
     * userVector is a raw Collection, so its element type is unchecked.
     */
    boolean checkUserForCreateConversation(Context context, Collection userVector, Runnable onCheckPass);

    boolean checkChatRecordChatEnable(Context context, long conversationId);

    void showCrmRoomLimitDialog(Context context, String body);

    /**
     * Same boxed Boolean rule as inviteMemberFromWx: showNotifyIfTooFrequent may be null, and the
     * NoCheckWx variant has the same parameters as the next method.
     */
    boolean checkMemberInviteFromWx_NoCheckWx(Context context, ConversationID conversationId, Boolean showNotifyIfTooFrequent);

    boolean checkMemberInviteFromWx(Context context, ConversationID cid, Boolean showNotifyIfTooFrequent);

    /**
     * Two thresholds take a ConversationID and the create threshold takes none.
     */
    int getWechatInterflowGroupInviteThreshold(ConversationID conversationId);

    int getWechatInterflowGroupMemberCountThreshold(ConversationID conversationId);

    int getCreateWechatInterflowGroupMemberCountThreshold();

    void setStickied(long conversationId, boolean isSticky, ISetConversationTopCallback topCallback);

    int getCollectionConvSize();

    /**
     * Varargs: formatParams may be left out entirely. A single Object[] argument is spread into
     * the parameters rather than passed as one element.
     */
    boolean checkConversationErrorCode(Context context, int errorCode, String ticker, Object... formatParams);

    void sendDocument(Context context, Conversation conversation, Message document, ISendMessageCallback callback);

    void sendInvitation(Context context, Conversation conversation, User[] wwUserArray, IConversationAddMemberCallback cb);

    /**
     * The result comes back as an Integer through Callback3, and remoteId and conversationId are
     * both long, so swapping them compiles.
     */
    void favoriteDocument(Activity activity, long remoteId, int bizTag, Message message, long conversationId, Callback3<Integer> callback);

    void cancelfavoriteDocument(Activity activity, int bizTag);

    boolean checkDocumentEnableByAndroidVersion(Context context);

    void forwardDocument(Activity activity, Message document, Intent intent);

    void reforwardDocument(Activity baseActivity, Conversation conversation, Message document, ISendMessageCallback callback);

    /**
     * Returns a boolean and also takes an ICommonResultCallback, so a caller may need both the
     * return value and the callback.
     */
    boolean checkSelfRealNameForCreateExternalConversation(Context context, String content, ICommonResultCallback callback);

    boolean checkFastRefreshUserIds(Collection<Long> userIds);

    Conversation sInviteConv();

    void notifyConversationListRefresh();

    long getMailConvLocalId();


    boolean isInstanceOfIConversationItem(Object object);

    /**
     * Converts a Conversation to the ConversationID type that many overloads here take.
     */
    ConversationID getConversationID(Conversation conv);

    Set<User> getConversationUserList(long conversationId);

    Set<ConversationMember> getConversationMemberList(long conversationId);

    /**
     * Counts members from a Conversation object, whereas getGroupMemberCount takes a long cid.
     */
    int getMemberCount(Conversation conv);

    boolean isConvAppItem(int tempConversationType, long localConversationId, long wwConversationId);

    /**
     * Overloaded on long and Conversation; the argument's static type selects which one runs.
     */
    boolean isExternalGroup(long conversationId);

    boolean isExternalGroup(Conversation conversation);

    boolean isInactiveConversation(long conversationId);

    boolean isFileAssistantConversation(long conversationId);

    /**
     * Same int to boolean signature as isGroup(int), but a distinct method, so pick by name.
     */
    boolean isGroupByConvType(int conversationType);

    boolean isSupportSimpleContinuousReceipt();

    void resetAllConvReadReceipt();

    void debugRefreshAllConversation();

    Object convMemberToContactItem(Conversation conversation, long vid);

    Intent getNewMsgJumpIntent(NotificationInfo notificationInfo);

    int getGroupMemberCount(long cid);

    int getGroupMemberCountFilterAppAndRobot(long cid);

    boolean isWholeStaffConversationEnabled();

    boolean isWholeStaffConversation(long cid);

    boolean hasWholeStaffConversation();

    void setWholeStaffConversationEnabled(boolean isOpen, SetConversationOpenCallback setCallback);

    /**
     * senderId and chatId are both long, so swapped arguments still compile.
     */
    String composeSenderName(long senderId, long chatId);

    Pair2<Boolean, Integer> getSyncState();

    /**
     * Removal should pass the same observer instance that was added here.
     */
    void addConversationListObserver(IConversationListObserver observer);

    void removeConversationListObserver(IConversationListObserver observer);

    boolean hasValid_ForToDoSelectUser(ConversationItem item);

    boolean checkShowMeberBanDialog(Context activity, long cid);

    List<ConversationItem> getConversationList();

    void updateUnsupportMessageTips(boolean isShow);

    /**
     * getConvsationRemoteId, getConvsationId and getRemoteId(Object) all return long ids; the
     * name, not the type, tells which kind comes back.
     */
    long getConvsationRemoteId(Conversation conversation);

    void setTempImportantMsgUnreadCount(boolean isTip);

    int getTempImportantMsgUnreadCount();

    int getImportantContactMsgUnreadCount();

    boolean isInputStateEnabled();

    void setTypingStateEnabled(boolean enable);

    void setConversation(long conversationId);

    /**
     * Local and remote ids are both long, so the compiler cannot catch one passed for the other.
     * localIdToRemoteId converts between them.
     */
    long getRemoteId(Object object);

    /**
     * A WwConversation.Conversation argument picks the more specific overload further down; any
     * other reference type comes here.
     */
    long getLocalId(Object object);

    long localIdToRemoteId(long conversationLocalId);

    long getConvsationId(Conversation conversation);

    long getLocalId(WwConversation.Conversation conv);

    /**
     * Read side of the flag set through setConversationInitializing.
     */
    boolean isConversationInitializing();

    /**
     * Write side of the flag read by isConversationInitializing.
     */
    void setConversationInitializing(boolean enable);

    void createOneExternalGroup(String accountId, long corpId, GetWxRoomInviteInfoCallback callback);

    /**
     * The receipt-entry flag has a no-argument getter and a boolean setter, while
     * isSupportReceiptMode takes an int type and is separate from setIsSupportReceiptMode.
     */
    boolean isSupportReceiptionEntry();

    void setIsSupportReceiptionEntry(boolean isSupportReceiptionEntry);

    void setIsSupportReceiptMode(boolean isSupportReceiptMode);

    void obtainConversation(User user, ICommonConversationOperateCallback callback);

    SuperFragment initConversationListFragment();

    boolean isConversationListFragment(Fragment fragment);

    /**
     * Takes the Fragment and a hidden flag; isConversationListFragment can tell whether a given
     * Fragment is the conversation list.
     */
    void hideAllConversation(Fragment fragment, boolean hidden);

    ConversationService getConversationService();

    void startOpenApiConversation(Activity activity, long userId, int flag);

    void startOpenApiConversationProfile(Activity activity, long userId);

    boolean allowAtAll(long chatId);

    /**
     * Takes only a user id, unlike getUserPhotoUrlWithoutUpdate, which also takes a UserSceneType.
     */
    String getUserPhotoUrl(long userId);

    User getConversationUserById(long userId);

    String getConversationNameByRemoteId(long conversationId);

    String getConversationPhotoPathByRemoteId(long remoteConversationId);
}
