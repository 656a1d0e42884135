/*
 * Bridges the IConversation interface to the conversation layer. Nearly every method hands its
 * arguments unchanged to the ConversationManager singleton or its statics, to ConversationItem or
 * ConversationInfo statics, or to ConversationService, and returns whatever comes back. The few
 * methods with their own logic take a ConversationItem, either passed in or looked up by local id,
 * walk its member set, and derive a boolean, a user set or a display string from it.
 * refreshConversationList depends on call order: it asks for a list update, then signals a
 * refresh, then refreshes message content for whichever conversation is current at that point. Two
 * setters write public static flags on ConversationManager directly, so they change state seen by
 * every caller.
 */
package com.tencent.wework.msg.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.IContactItem;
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
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.controller.ConversationBackgroundSettingEntryActivity;
import com.tencent.wework.msg.controller.ConversationListFragment;
import com.tencent.wework.msg.controller.ExternalGroupQrCodeActivity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.ResourceUtil;
import unnamed.BusinessUtils;
import unnamed.CollectionUtil;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.ConversationItem.ConversationMember;
import unnamed.ConversationCallback;
import unnamed.ConversationPermissionCallback;
import unnamed.TempConversation;
import unnamed.ImageConfig;
import unnamed.InnerCustomerServiceManager;
import unnamed.Callback3;
import unnamed.MemberDeletedFilter;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.SettingStorageCleanItem;
import unnamed.StorageCleanItemFactory;
import unnamed.Pair2;
import unnamed.WxForwardMessage;

/**
 * Implements IConversation almost entirely by forwarding to ConversationManager,
 * ConversationManager, ConversationItem, ConversationInfo and the storage-clean factory. It has
 * no fields, so every call reads whatever state those singletons and statics hold at that moment.
 * Local logic lives only in the member checks, getConversationUserList, getCollectionNames,
 * checkChatRecordChatEnable and the forward-message conversion.
 */
public class ConversationApiImpl implements IConversation {
    @Override
    public void init() {
        // ConversationManager.getInstance() is called again in each method rather than held in a
        // field, so every call goes to whatever instance the manager hands out at that moment.
        ConversationManager.getInstance().init();
    }

    @Override
    public SuperFragment initConversationListFragment() {
        // Builds a new fragment on every call and keeps no reference to it.
        // isConversationListFragment and hideAllConversation recognise this same fragment type
        // later.
        return new ConversationListFragment();
    }

    @Override
    public void addConversationListObserver(IConversationListObserver observer) {
        // The observer is registered on the manager, not here. It stays registered until
        // removeConversationListObserver is called with the same object.
        ConversationManager.getInstance().addConversationListObserver(observer);
    }

    @Override
    public ConversationService getConversationService() {
        // Reaches the service through a static accessor on the manager. The Conversation overload
        // of convertToWXOpenSDKForwardMsg and createOneExternalGroup use
        // ConversationService.getService() instead.
        return ConversationManager.getConversationService();
    }

    @Override
    public long getConvsationId(Conversation conv) {
        // Static on ConversationItem and works from the Conversation alone. getConvsationRemoteId
        // further down is the matching remote-id query.
        return ConversationItem.getConvsationId(conv);
    }

    @Override
    public int getCollectionConvSize() {
        return ConversationManager.getInstance().getCollectionConvSize();
    }

    @Override
    public void supplementConversationCache(Conversation[] convs) {
        // The array goes to the manager as is, with no null or empty check here. The two
        // updateConversationCache overloads are separate entry points into the same manager cache
        // area.
        ConversationManager.getInstance().supplementConversationCache(convs);

    }

    @Override
    public ConversationID getConversationID(Conversation conv) {
        // Derives the ConversationID key from a Conversation. The ConversationID-taking lookups
        // and name queries in this class accept the value built here.
        return ConversationItem.getConversationID(conv);
    }

    @Override
    public boolean hasCustomAttribute(User user) {
        return ConversationInfo.hasCustomAttribute(user);
    }

    @Override
    public boolean hasCustomAttribute(WwUser.User user) {
        return ConversationInfo.hasCustomAttribute(user);
    }

    /**
     * The interface name updateUserCache maps to the manager's updateUserItemCache. The returned
     * TempConversation comes straight from the manager.
     */
    @Override
    public TempConversation updateUserCache(User user, long conversationId) {
        return ConversationManager.getInstance().updateUserItemCache(user, conversationId);
    }

    @Override
    public void handleUserPropertyChanged() {
        ConversationManager.getInstance().handleUserPropertyChanged();
    }

    /**
     * The Object must be a ConversationItem. Any other type throws ClassCastException, and null
     * throws NullPointerException on the call.
     */
    @Override
    public long getRemoteId(Object object) {
        return ((ConversationItem)object).getRemoteId();
    }

    @Override
    public long getLocalId(WwConversation.Conversation c) {
        // This overload reads the id from a protobuf conversation through a static helper, while
        // the Object overload below reads it from an item instance.
        return ConversationItem.getLocalId(c);
    }

    @Override
    public long getLocalId(Object object) {
        // Same ConversationItem cast rule as getRemoteId.
        return ((ConversationItem) object).getLocalId();
    }

    @Override
    public long localIdToRemoteId(long localId) {
        // The local-to-remote mapping is held by the manager. This method adds no checks of its
        // own for an unknown local id.
        return ConversationManager.getInstance().localIdToRemoteId(localId);
    }

    @Override
    public long getCurrentConversationId() {
        // Other methods here also read the current id, and refreshConversationList reads it after
        // its list update.
        return ConversationManager.getInstance().getCurrentConversationId();
    }

    @Override
    public boolean isServiceNotification(long convId) {
        return ConversationManager.getInstance().isServiceNotification(convId);
    }

    @Override
    public Pair2<Boolean, Integer> getSyncState() {
        // The Boolean and Integer halves of the pair come straight from the manager, unchanged.
        return ConversationManager.getInstance().getSyncState();
    }

    @Override
    public User getConversationUserById(long userId) {
        return ConversationManager.getInstance().getConversationUserById(userId);
    }

    @Override
    public void refreshConversationList() {
        // Passes the fixed update type 17, whereas updateConversationList lets the caller pick the
        // type.
        ConversationManager.getInstance().updateConversationList(17);
        // Placed after the update request, so the refresh signal follows the list update call
        // rather than coming before it.
        ConversationManager.getInstance().notifyConversationListRefresh();
        // Reads the current conversation id at this step, after the list calls, so content is
        // refreshed for whatever the manager reports as current then.
        MessageManager.getInstance().refreshMessageContent(ConversationManager.getInstance().getCurrentConversationId());
    }

    @Override
    public void startOpenApiConversation(Activity activity, long userId, int giveUpLinking) {
        // A static manager call. The activity, the user id and the int flag are passed through
        // without validation.
        ConversationManager.startOpenApiConversation(activity, userId, giveUpLinking);
    }

    @Override
    public void startOpenApiConversationProfile(Activity activity, long conversationRemoteId) {
        ConversationManager.startOpenApiConversationProfile(activity, conversationRemoteId);
    }

    @Override
    public void removeConversationListObserver(IConversationListObserver observer) {
        ConversationManager.getInstance().removeConversationListObserver(observer);
    }

    @Override
    public String getUserNameWithoutUpdate(long userId, int nameFlag, long conversationId, boolean forceShowOrgName) {
        // All four arguments, including the name flag and forceShowOrgName, go through in the same
        // order. The result string is whatever the manager produces.
        return ConversationManager.getInstance().getUserNameWithoutUpdate(userId, nameFlag, conversationId, forceShowOrgName);
    }

    @Override
    public User getUserWithoutUpate(long userId) {
        // Unlike updateUser, this carries no scene or force flag and simply asks the manager for
        // the user by id.
        return ConversationManager.getInstance().getUserWithoutUpate(userId);
    }

    @Override
    public void updateUsers(Collection<Long> userIds, UserSceneType sceneType, IGetUserByIdCallback callback) {
        // This Collection overload takes a callback. forceUpdateUsers has the same signature but
        // goes to the manager's force path. The other two updateUsers overloads take a long array
        // with an alias flag, or User objects with a conversation id.
        ConversationManager.getInstance().updateUsers(userIds, sceneType, callback);
    }

    @Override
    public String composeSenderName(long userId, long yearId) {
        return ConversationManager.composeSenderName(userId, yearId);
    }

    @Override
    public void inviteMemberFromWx(SuperActivity activity, long conversationID, Boolean check, GetWxRoomInviteInfoCallback callback) {
        // check is a Boolean object passed through as is. The _NoCheckWx variant below takes
        // identical arguments and differs only in which manager method it reaches.
        ConversationManager.getInstance().inviteMemberFromWx(activity, conversationID, check, callback);
    }

    @Override
    public void inviteMemberFromWx_NoCheckWx(SuperActivity activity, long conversationID, Boolean check, GetWxRoomInviteInfoCallback callback) {
        // Same arguments as inviteMemberFromWx. Callers choose between the two manager paths by
        // choosing this method name.
        ConversationManager.getInstance().inviteMemberFromWx_NoCheckWx(activity, conversationID, check, callback);
    }

    @Override
    public boolean checkOtherMemberDeleted(long conversationId, MemberDeletedFilter filter) {
        // The filter is passed through untouched and the manager decides which members count as
        // deleted.
        return ConversationManager.checkOtherMemberDeleted(conversationId, filter);
    }

    @Override
    public void setTypingStateEnabled(boolean enabled) {
        // Writes static state on ConversationManager through a static call, so the change is not
        // limited to this object.
        ConversationManager.setTypingStateEnabled(enabled);
    }

    @Override
    public TempConversation getUser(long userId) {
        // The single-argument getUser maps to getUserItem. The other getUser overloads map to
        // getUserItemInConversation, getUserItemByConversationId and getUserItemByScene, and
        // getUserAbstractFromCache maps to getUserItemFromCache.
        return ConversationManager.getInstance().getUserItem(userId);
    }

    @Override
    public String getUserName(long userId, long conversationId) {
        // The four getUserName overloads differ in their arguments: a long or ConversationID key,
        // and the optional force and showAlias values. Each goes to the manager overload with the
        // same shape.
        return ConversationManager.getInstance().getUserName(userId, conversationId);
    }

    @Override
    public String getUserName(long userId, long conversationId, boolean force) {
        return ConversationManager.getInstance().getUserName(userId, conversationId, force);
    }

    @Override
    public String getUserName(long userId, long conversationId, boolean force, int showAlias) {
        return ConversationManager.getInstance().getUserName(userId, conversationId, force, showAlias);
    }

    @Override
    public String getUserName(long userId, ConversationID conversationId, boolean force) {
        return ConversationManager.getInstance().getUserName(userId, conversationId, force);
    }

    @Override
    public Pair2<String, Integer> getConversationNickNameWithType(long userId, ConversationID conversationId) {
        // The String half is the nickname and the Integer half its type, both as returned by the
        // manager. getConversationNickName below returns only a name.
        return ConversationManager.getInstance().getConversationNickNameWithType(userId, conversationId);
    }

    @Override
    public String getConversationNickName(long userId, ConversationID conversationId) {
        return ConversationManager.getInstance().getConversationNickName(userId, conversationId);
    }

    @Override
    public void updateUsers(long[] userIds, UserSceneType sceneType, boolean alias) {
        // This array overload carries an alias flag and no callback, unlike the Collection
        // overload above.
        ConversationManager.getInstance().updateUsers(userIds, sceneType, alias);
    }

    @Override
    public TempConversation getUser(long userId, long conversationId) {
        // Resolves the user in the context of one conversation given by local-style long id. The
        // next overload uses a ConversationID and adds a callback.
        return ConversationManager.getInstance().getUserItemInConversation(userId, conversationId);
    }

    @Override
    public TempConversation getUser(long userId, ConversationID conversationId, IGetUserByIdCallback callback) {
        return ConversationManager.getInstance().getUserItemByConversationId(userId, conversationId, callback);
    }

    @Override
    public TempConversation getUser(long userId, UserSceneType sceneType, IGetUserByIdCallback callback, boolean needCard) {
        // needCard and the callback are forwarded together with the scene type. Any asynchronous
        // completion is reported through the callback, not through the return value.
        return ConversationManager.getInstance().getUserItemByScene(userId, sceneType, callback, needCard);
    }

    @Override
    public String getUserNameWithoutRemark(long userId, ConversationID conversationId, String alias, boolean force, int nameFlag) {
        // The alias string, force flag and name flag all go through as given.
        return ConversationManager.getInstance().getUserNameWithoutRemark(userId, conversationId, alias, force, nameFlag);
    }

    @Override
    public boolean isBusinessEqual(long userId1, long userId2) {
        // The only call here to BusinessUtils. It compares the two user ids and no conversation
        // state is read.
        return BusinessUtils.isBusinessEqual(userId1, userId2);
    }

    @Override
    public String getUserNameWithCorpIfNeeded(long userId, ConversationID conversationId, String nickName) {
        // nickName is handed to the manager, which decides whether to add corp information to it.
        return ConversationManager.getInstance().getUserNameWithCorpIfNeeded(userId, conversationId, nickName);
    }

    @Override
    public boolean isGroupConversation(long conversationId) {
        // Classifies by conversation id through the manager. isGroup(int) and isSingle(int)
        // further down classify by a conversation type value instead.
        return ConversationManager.getInstance().isGroupConversation(conversationId);
    }

    @Override
    public boolean isSingleConversation(long conversationId) {
        return ConversationManager.getInstance().isSingleConversation(conversationId);
    }

    @Override
    public boolean isFileAssistantConversation(long conversationId) {
        return ConversationManager.getInstance().isFileAssistantConversation(conversationId);
    }

    @Override
    public boolean isWholeStaffConversation(long conversationId) {
        return ConversationManager.getInstance().isWholeStaffConversation(conversationId);
    }

    @Override
    public void setWholeStaffConversationEnabled(boolean enabled, SetConversationOpenCallback callback) {
        // Enabling or disabling is asynchronous from this side. The callback is passed through,
        // and isWholeStaffConversationEnabled reads the manager's state later.
        ConversationManager.getInstance().setWholeStaffConversationEnabled(enabled, callback);
    }

    @Override
    public boolean isWholeStaffConversationEnabled() {
        return ConversationManager.getInstance().isWholeStaffConversationEnabled();
    }

    @Override
    public boolean hasWholeStaffConversation() {
        return ConversationManager.getInstance().hasWholeStaffConversation();
    }

    @Override
    public String getUserPhotoUrl(long userId) {
        return ConversationManager.getInstance().getUserPhotoUrl(userId);
    }

    @Override
    public String getUserPhotoUrlWithoutUpdate(long userId, UserSceneType sceneType) {
        // Unlike getUserPhotoUrl, this takes a scene type and goes to the manager's without-update
        // variant.
        return ConversationManager.getInstance().getUserPhotoUrlWithoutUpdate(userId, sceneType);
    }

    @Override
    public String getCountryCode(User user) {
        // From here to getGeneralNumberWithoutExtension, user-field queries go to ConversationInfo
        // statics, not to the ConversationManager instance.
        return ConversationInfo.getCountryCode(user);
    }

    @Override
    public boolean isFemale(User user) {
        return ConversationInfo.isFemale(user);
    }

    @Override
    public boolean isSelf(User user) {
        return ConversationInfo.isSelf(user);
    }

    @Override
    public boolean isSelf(long userId) {
        // The id overload of isSelf. The User overload above goes to the ConversationInfo method
        // taking a User.
        return ConversationInfo.isSelf(userId);
    }

    @Override
    public boolean isJobBlank(long userId) {
        return ConversationInfo.isJobBlank(userId);
    }

    @Override
    public String getTelephone(User user) {
        return ConversationInfo.getTelephone(user);
    }

    @Override
    public String getMobilePhone(User user) {
        return ConversationInfo.getMobilePhone(user);
    }

    /**
     * Converts a User into a TempConversation through ConversationInfo, without going through the
     * user cache.
     */
    @Override
    public TempConversation getTemp(User user) {
        return ConversationInfo.toConversationUser(user);
    }

    @Override
    public boolean isNickNameBlank(long userId) {
        return ConversationInfo.isNickNameBlank(userId);
    }

    @Override
    public long getCorpId(User user) {
        return ConversationInfo.getCorpId(user);
    }

    @Override
    public long getUserId(User user) {
        return ConversationInfo.getUserId(user);
    }

    @Override
    public boolean isSameCorp(User user) {
        return ConversationInfo.isSameCorp(user);
    }

    @Override
    public boolean isUserDeleted(long userId) {
        return ConversationInfo.isUserDeleted(userId);
    }

    /**
     * canShowGeneralNumber and isGeneralNumberVisible are separate ConversationInfo queries on the
     * same User, each forwarded independently.
     */
    @Override
    public boolean canShowGeneralNumber(User user) {
        return ConversationInfo.canShowGeneralNumber(user);
    }

    @Override
    public String getGeneralNumber(User user) {
        return ConversationInfo.getGeneralNumber(user);
    }

    @Override
    public boolean isAccountIdEditable(long userId) {
        return ConversationInfo.isAccountIdEditable(userId);
    }

    @Override
    public String getGeneralNumberUseComma(User user) {
        // The three general-number getters take the same User and go to three distinct
        // ConversationInfo formatters.
        return ConversationInfo.getGeneralNumberUseComma(user);
    }

    @Override
    public boolean isGeneralNumberVisible(User user) {
        return ConversationInfo.isGeneralNumberVisible(user);
    }

    @Override
    public String getGeneralNumberWithoutExtension(User user) {
        return ConversationInfo.getGeneralNumberWithoutExtension(user);
    }

    @Override
    public void fetchConversationByKey(ConversationID conversationID, ICreateConversationCallback callback) {
        // The fetch result arrives through the callback. This method returns nothing and waits for
        // nothing.
        ConversationManager.getInstance().fetchConversationByKey(conversationID, callback);
    }

    @Override
    public ConversationItem create(Conversation conversation) {
        // Builds the item through the static ConversationItem factory rather than the manager
        // lookups used by getConversationItem.
        return ConversationItem.fromConversation(conversation);
    }

    @Override
    public boolean hasValid_ForToDoSelectUser(ConversationItem conversationItem) {
        // A null item counts as having no valid member.
        if (conversationItem == null) {
            return false;
        }
        // An empty member set, or one made only of self and forbidden members, gives false.
        // ConversationItem.of is used here instead of the direct cast that getCollectionNames
        // relies on.
        Iterator<ConversationMember> iterator = ConversationItem.of(conversationItem).getMembers().iterator();
        // Stops at the first member that is neither forbidden nor self. For example, with members
        // self, an external user and an internal user B, the loop returns true on reaching B.
        while (iterator.hasNext()) {
            ConversationMember member = iterator.next();
            // isForbidenMember returns true for null, so a null entry short-circuits the && before
            // member.isSelf() is called and is skipped without being dereferenced.
            if (!isForbidenMember(member) && !member.isSelf()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isFirstMemberForbiden(ConversationItem conversationItem) {
        // A null item is reported as not forbidden, the opposite of how isForbidenMember treats a
        // null member.
        if (conversationItem == null) {
            return false;
        }
        ConversationItem item = ConversationItem.of(conversationItem);
        // The false argument is passed to getFirstMember as is. If no member comes back,
        // isForbidenMember's null rule makes the result true.
        return isForbidenMember(item.getFirstMember(false));
    }

    // A missing member, an external member or a special service account counts as forbidden
    private boolean isForbidenMember(ConversationMember member) {
        // A null member is treated as forbidden, so both member checks above skip or flag it
        // instead of failing.
        if (member == null) {
            return true;
        }
        // Both id checks run before the combining return, so their order has no effect on the
        // result.
        boolean isQERobotId = InnerCustomerServiceManager.isInnerCustomerServiceId(member.getUserId());
        boolean isCimiWizardId = ImageConfig.isReservedUserId(member.getUserId());
        // True when any one of the three conditions holds. For example, an internal user whose id
        // passes neither id check gives false.
        return member.isExternal() || isCimiWizardId || isQERobotId;
    }

    @Override
    public int getNewRecommendNotifyConversationUnreadCount() {
        // Raw unread count for the recommend-notify conversation, with no support check.
        return ConversationManager.getInstance().getNewRecommendNotifyConversationUnreadCount();
    }

    @Override
    public int getNewRecommendNotifyConversationDisplayUnreadCount() {
        // Gates the raw count on the friends module. With 5 unread and recommended friends
        // unsupported, this returns 0, while the raw method still returns 5.
        return IFriends.get().isSupportRecommendedFriends() ? getNewRecommendNotifyConversationUnreadCount() : 0;
    }

    @Override
    public boolean hasNewRecommendNotifyConversation() {
        return ConversationManager.getInstance().hasNewRecommendNotifyConversation();
    }


    @Override
    public boolean isConvAppItem(int convType, long userRemoteId, long userLocalId) {
        // Static type test using the conversation type plus the user's remote and local ids.
        return ConversationItem.isConvAppItem(convType, userRemoteId, userLocalId);
    }

    @Override
    public int get_USER_INFO_FECTCH_INTERVAL() {
        // Returns the literal 600 on every call with no lookup, so changing the interval means
        // editing this value.
        return 600;
    }

    @Override
    public boolean isQYPayItem(int convType, long userRemoteId) {
        return ConversationItem.isQYPayItem(convType, userRemoteId);
    }

    @Override
    public void showMessageNotifation(Intent intent, String alertTitle, CharSequence alertBody,
                                      CharSequence notificationTitle, List<String> toUserAliases,
                                      long notificationTimeout, int notificationId, long conversationId,
                                      boolean useSenderPhoto, boolean sendWearSmartReply) {
        // All ten arguments go to the manager in the same order as declared. Swapping adjacent
        // arguments of the same type would compile silently.
        ConversationManager.getInstance().showMessageNotifation(intent, alertTitle, alertBody, notificationTitle,
                toUserAliases, notificationTimeout, notificationId, conversationId, useSenderPhoto, sendWearSmartReply);
    }

    @Override
    public ConversationItem getConversationItem(Conversation conversation) {
        // getConversationItem has four overloads: by Conversation, local id, ConversationID, and
        // type with user ids. getConversationItemByRemoteId covers lookup by remote id.
        return ConversationManager.getInstance().getItemByConversation(conversation);
    }

    @Override
    public ConversationItem getConversationItem(long localId) {
        // getConversationUserList and checkChatRecordChatEnable look items up through this same
        // local-id path.
        return ConversationManager.getInstance().getItemByLocalId(localId);
    }

    @Override
    public ConversationItem getConversationItem(ConversationID conversationID) {
        return ConversationManager.getInstance().getItemByConversationId(conversationID);
    }

    @Override
    public void debugRefreshAllConversation() {
        ConversationManager.getInstance().debugRefreshAllConversation();
    }

    @Override
    public int getMemberCount(Conversation conversation) {
        // Counts from a Conversation through a static helper. getGroupMemberCount takes an id and
        // goes through the manager instead.
        return ConversationItem.getMemberCount(conversation);
    }

    @Override
    public boolean isGroup(Object object) {
        // Same ConversationItem cast rule as getRemoteId.
        return ((ConversationItem) object).isGroup();
    }

    @Override
    public boolean isSingle(Object object) {
        // Same ConversationItem cast rule as getRemoteId.
        return ((ConversationItem) object).isSingle();
    }

    @Override
    public Conversation getConversation(Object object) {
        // Same ConversationItem cast rule as getRemoteId.
        return ((ConversationItem) object).getConversation();
    }

    @Override
    public List<ConversationItem> getConversationList() {
        // The list is returned exactly as the manager gives it. No filtering or sorting happens
        // here.
        return ConversationManager.getInstance().getConversationList();
    }

    @Override
    public boolean isExternalGroup(Conversation c) {
        return ConversationItem.isExternalGroup(c);
    }

    @Override
    public long getConvsationRemoteId(Conversation conv) {
        return ConversationItem.getConvsationRemoteId(conv);
    }

    @Override
    public boolean isWechat(Conversation c) {
        return ConversationItem.isWechat(c);
    }

    @Override
    public Set<User> getConversationUserList(long conversationId) {
        // The long parameter is used as a local id for this lookup.
        ConversationItem conversationItem = ConversationManager.getInstance().getItemByLocalId(conversationId);
        if (conversationItem == null) {
            // An unknown id gives a new empty set, so callers never receive null from this method.
            return new HashSet<>();
        }
        Set<ConversationMember> memberSet = conversationItem.getMembers();
        Set<User> users = new HashSet<>();
        // Guards the loop on the size reported by ResourceUtil. A member set of size 0 skips the
        // loop and yields an empty set.
        if (ResourceUtil.getSize(memberSet) > 0) {
            for (ConversationMember member : memberSet) {
                // Collected into a HashSet, so members whose users are equal collapse. For
                // example, three members where two return the same User give two entries. A member
                // with no user adds a single null entry.
                users.add(member.getUser());
            }
        }
        return users;
    }

    @Override
    public Set<ConversationMember> getConversationMemberList(long conversationId) {
        // Unlike getConversationUserList, the member set itself is returned, as produced by the
        // manager.
        return ConversationManager.getInstance().getConversationMemberList(conversationId);
    }

    @Override
    public Object convMemberToContactItem(Conversation conv, long userId) {
        // Returns Object, so callers must cast to whatever type the manager produces.
        return ConversationManager.getInstance().convMemberToContactItem(conv, userId);
    }

    @Override
    public int getWechatInterflowGroupMemberCountThreshold(ConversationID conversationID) {
        // The threshold depends on the conversation key. The creation threshold below takes no
        // key.
        return ConversationManager.getWechatInterflowGroupMemberCountThreshold(conversationID);
    }

    @Override
    public int getCreateWechatInterflowGroupMemberCountThreshold() {
        return ConversationManager.getCreateWechatInterflowGroupMemberCountThreshold();
    }

    @Override
    public void setStickied(long convId, boolean stickied, ISetConversationTopCallback callback) {
        // The sticky change is reported through the callback, not a return value.
        ConversationManager.getInstance().setStickied(convId, stickied, callback);
    }

    @Override
    public boolean isExternal(long userId) {
        return ConversationManager.getInstance().isExternal(userId);
    }

    @Override
    public int getGroupMemberCount(long conversationId) {
        return ConversationManager.getInstance().getGroupMemberCount(conversationId);
    }

    @Override
    public int getGroupMemberCountFilterAppAndRobot(long conversationId) {
        // A separate manager count from getGroupMemberCount. The manager decides which members are
        // left out.
        return ConversationManager.getInstance().getGroupMemberCountFilterAppAndRobot(conversationId);
    }

    @Override
    public boolean allowAtAll(long convRemoteId) {
        // Static check keyed by the conversation's remote id.
        return ConversationManager.allowAtAll(convRemoteId);
    }

    @Override
    public boolean isSupportSimpleContinuousReceipt() {
        return ConversationManager.isSupportSimpleContinuousReceipt();
    }

    @Override
    public boolean isSupportReceiptionEntry() {
        return ConversationManager.isSupportReceiptionEntry();
    }

    @Override
    public void setIsSupportReceiptionEntry(boolean isSupportReceiptionEntry) {
        // Writes a public static field directly rather than calling a setter. Every reader of that
        // field, including isSupportReceiptionEntry, sees the new value.
        ConversationManager.supportReceiptionEntry = isSupportReceiptionEntry;
    }

    @Override
    public void setIsSupportReceiptMode(boolean isSupportReceiptMode) {
        // Also a direct static field write. isSupportReceiptMode(int) is a separate static method
        // on the manager.
        ConversationManager.supportReceiptMode = isSupportReceiptMode;
    }

    @Override
    public Intent getNewMsgJumpIntent(NotificationInfo notificationInfo) {
        return ConversationManager.getInstance().getNewMsgJumpIntent(notificationInfo);
    }

    @Override
    public boolean isSupportReceiptMode(int mode) {
        return ConversationManager.isSupportReceiptMode(mode);
    }

    /**
     * Static accessor on the manager that returns a Conversation.
     */
    @Override
    public Conversation sInviteConv() {
        return ConversationManager.sInviteConv();
    }

    @Override
    public int getExternalGroupManageLimit() {
        return ConversationManager.getExternalGroupManageLimit();
    }

    @Override
    public void showCalendarNotifation(Intent intent, String confId, CharSequence title, String subtitle, CharSequence ticker, long notificationTimeout, int notificationId, long conversationId, boolean sendWearSmartReply) {
        ConversationManager.getInstance().showCalendarNotifation(intent, confId, title, subtitle, ticker, notificationTimeout, notificationId, conversationId, sendWearSmartReply);
    }

    @Override
    public boolean checkConversationErrorCode(Context context, int result, String name, Object... params) {
        // The varargs array is passed to the manager's varargs method as the same array.
        return ConversationManager.checkConversationErrorCode(context, result, name, params);
    }

    @Override
    public boolean checkShowMeberBanDialog(Context context, long userId) {
        return ConversationManager.getInstance().checkShowMeberBanDialog(context, userId);
    }

    @Override
    public void clearReceiptionMessage(long mailConvLocalId) {
        // Expects the mail conversation's local id, which getMailConvLocalId below supplies.
        ConversationManager.getInstance().clearReceiptionMessage(mailConvLocalId);
    }

    @Override
    public long getMailConvLocalId() {
        return ConversationManager.getMailConvLocalId();
    }

    @Override
    public void start_ExternalGroupQrCodeActivity(Activity activity, long conversationId, String ticket) {
        // The intent is built from the conversation id alone. The ticket travels only as an extra.
        Intent intent = ExternalGroupQrCodeActivity.createIntent(conversationId);
        // The entrance flag is always set to true here. Callers cannot open the screen through
        // this method without it.
        intent.putExtra("from_group_manager_entrance_setting", true);
        // The ticket is stored as given. Intent.putExtra accepts a null String, so a null ticket
        // still starts the activity.
        intent.putExtra("from_group_manager_ticket_for_qr_code", ticket);
        // Started through ResourceUtil with the caller's activity as the launch context.
        ResourceUtil.startActivity(activity, intent);
    }

    @Override
    public boolean isSelfExist(long conversationId) {
        return ConversationManager.getInstance().isSelfExist(conversationId);
    }

    @Override
    public void updateConversationList(int updateType) {
        // The caller picks the update type. refreshConversationList always passes 17 and also
        // signals a refresh.
        ConversationManager.getInstance().updateConversationList(updateType);
    }

    @Override
    public void clearImportantContactMsg(long conversationId) {
        ConversationManager.getInstance().clearImportantContactMsg(conversationId);
    }

    @Override
    public int getImportantContactMsgUnreadCount() {
        return ConversationManager.getInstance().getImportantContactMsgUnreadCount();
    }

    @Override
    public boolean isInactiveConversation(long conversationId) {
        // The inactive check is made by the manager for the given conversation id.
        return ConversationManager.getInstance().isInactiveConversation(conversationId);
    }

    @Override
    public void clearContinuousReceipt() {
        ConversationManager.clearContinuousReceipt();
    }

    @Override
    public User updateUser(long userId, UserSceneType sceneType, boolean forceUpdate) {
        // Returns a User directly, unlike the getUser family, which returns TempConversation.
        return ConversationManager.getInstance().updateUser(userId, sceneType, forceUpdate);
    }

    @Override
    public Intent obtainIntent_ConversationBackgroundSettingEntryActivity(Context context, int conversationId, long chatId) {
        // conversationId is an int here while chatId is a long, and both go to the activity's
        // intent factory unchanged.
        return ConversationBackgroundSettingEntryActivity.newIntent(context, conversationId, chatId);
    }

    @Override
    public void cancelfavoriteDocument(Activity activity, int localId) {
        // Takes an int local id, while favoriteDocument takes a long conversation id plus an int
        // local id.
        ConversationManager.cancelfavoriteDocument(activity, localId);
    }

    @Override
    public int getTempImportantMsgUnreadCount() {
        return ConversationManager.getInstance().getTempImportantMsgUnreadCount();
    }

    @Override
    public TempConversation getUserAbstractFromCache(long userId) {
        // Maps to the manager's cache-only getter.
        return ConversationManager.getInstance().getUserItemFromCache(userId);
    }

    @Override
    public String getConversationSelfAvatarUrl(long conversationId, boolean returnEmptyIfUseDefaultAvatar) {
        // The boolean is passed through to the manager, which decides whether an empty string
        // stands for the default avatar.
        return ConversationManager.getInstance().getConversationSelfAvatarUrl(conversationId, returnEmptyIfUseDefaultAvatar);
    }

    @Override
    public String getConversationPhotoPathByRemoteId(long remoteId) {
        return ConversationManager.getInstance().getConversationPhotoPathByRemoteId(remoteId);
    }

    @Override
    public void forceUpdateUsers(Collection<Long> userIds, UserSceneType sceneType, IGetUserByIdCallback callback) {
        // Same signature as the Collection updateUsers, but it reaches the manager's
        // forceUpdateUsers.
        ConversationManager.getInstance().forceUpdateUsers(userIds, sceneType, callback);
    }

    @Override
    public void updateUsers(User[] users, long conversationId, boolean showCard) {
        // This overload takes User objects and a conversation id. showCard is passed on unchanged.
        ConversationManager.getInstance().updateUsers(users, conversationId, showCard);
    }

    @Override
    public void refreshSpecialUsers() {
        ConversationManager.getInstance().refreshSpecialUsers();
    }

    @Override
    public boolean isConversationListFragment(Fragment fragment) {
        // instanceof is false for null, so a null fragment is reported as not a list fragment.
        return (fragment instanceof ConversationListFragment);
    }

    @Override
    public void hideAllConversation(Fragment fragment, boolean hide) {
        // A null fragment or any other type is ignored without error. hide maps directly to mask
        // visibility, so true shows the mask.
        if (fragment instanceof ConversationListFragment) {
            ((ConversationListFragment) fragment).setMaskVisible(hide);
        }
    }

    @Override
    public void notifyConversationListRefresh() {
        // Only signals a refresh. Unlike refreshConversationList, it requests no list update and
        // no message refresh.
        ConversationManager.getInstance().notifyConversationListRefresh();
    }

    @Override
    public long estimateCurrentServerTime() {
        // The estimate comes from a static manager method and no state here is involved.
        return ConversationManager.estimateCurrentServerTime();
    }

    @Override
    public boolean isInputStateEnabled() {
        return ConversationManager.isInputStateEnabled();
    }

    @Override
    public int getExternalGroupMemberLimit() {
        // The external-group limit getters are all static manager calls with no arguments.
        return ConversationManager.getExternalGroupMemberLimit();
    }

    @Override
    public int getExternalGroupInviteMemberLimit() {
        return ConversationManager.getExternalGroupInviteMemberLimit();
    }

    @Override
    public int getExternalGroupAddMemberOnceLimit() {
        return ConversationManager.getExternalGroupAddMemberOnceLimit();
    }

    @Override
    public int getExternalGroupQrCodeInviteMemberLimit() {
        return ConversationManager.getExternalGroupQrCodeInviteMemberLimit();
    }

    @Override
    public int getCreateExternalGroupMemberLimit() {
        return ConversationManager.getCreateExternalGroupMemberLimit();
    }

    @Override
    public int getWechatInterflowGroupInviteThreshold(ConversationID conversationID) {
        // Keyed by conversation, like getWechatInterflowGroupMemberCountThreshold.
        return ConversationManager.getWechatInterflowGroupInviteThreshold(conversationID);
    }

    @Override
    public boolean isOpenWxRoomInvite() {
        return ConversationManager.isOpenWxRoomInvite();
    }

    @Override
    public void setTempImportantMsgUnreadCount(boolean set) {
        // The boolean is passed to the manager's setter. The name suggests a count, but the
        // argument is a flag.
        ConversationManager.getInstance().setTempImportantMsgUnreadCount(set);
    }

    @Override
    public void AddExternalChatWelcomeMsg(ConversationID conversationID) {
        ConversationManager.AddExternalChatWelcomeMsg(conversationID);
    }

    @Override
    public void sendDocument(Context context, Conversation conv, Message message, ISendMessageCallback callback) {
        ConversationManager.sendDocument(context, conv, message, callback);
    }

    @Override
    public int getUnreadMsgCount() {
        return ConversationManager.getInstance().getUnreadMsgCount();
    }

    @Override
    public boolean checkUserForCreateConversation(Context context, Collection users, final Runnable successRunnable) {
        // users is a raw Collection. successRunnable is passed to the manager, which decides when
        // or whether it runs.
        return ConversationManager.checkUserForCreateConversation(context, users, successRunnable);
    }

    @Override
    public void checkConversationPermission(Context context, List<User> users, ConversationPermissionCallback callback) {
        // The permission result arrives through the callback.
        ConversationManager.checkConversationPermission(context, users, callback);
    }

    @Override
    public boolean checkDocumentEnableByAndroidVersion(Context context) {
        return ConversationManager.checkDocumentEnableByAndroidVersion(context);
    }

    @Override
    public void clearAtMessage(long conversationId) {
        ConversationManager.getInstance().clearAtMessage(conversationId);
    }

    @Override
    public void forwardDocument(Activity activity, Message message, Intent forwardedIntent) {
        ConversationManager.forwardDocument(activity, message, forwardedIntent);
    }

    @Override
    public void reforwardDocument(Activity activity, Conversation currentConv, Message reForwardedMessage, ISendMessageCallback callback) {
        // Re-forwards into the current conversation, with completion reported through the
        // callback.
        ConversationManager.reforwardDocument(activity, currentConv, reForwardedMessage, callback);
    }

    @Override
    public void clearAllUnread(long timestamp) {
        // Static manager call. The timestamp is passed unchanged.
        ConversationManager.clearAllUnread(timestamp);
    }

    @Override
    public void clearAtMeRedEnvelopeMessage(long conversationId) {
        ConversationManager.getInstance().clearAtMeRedEnvelopeMessage(conversationId);
    }


    @Override
    public boolean isSingle(int conversationType) {
        // Classifies by type value through ConversationItem, not by id through the manager.
        return ConversationItem.isSingle(conversationType);
    }

    @Override
    public boolean isGroup(int conversationType) {
        return ConversationItem.isGroup(conversationType);
    }

    @Override
    public boolean isGroupByConvType(int convType) {
        // Calls the same ConversationItem.isGroup as isGroup(int), so the two methods always
        // agree.
        return ConversationItem.isGroup(convType);
    }

    @Override
    public boolean isInstanceOfIConversationItem(Object object) {
        // Checks only for the ConversationItem type. The Object-taking methods above cast to
        // ConversationItem specifically, so passing this check is a weaker condition.
        return object instanceof ConversationItem;
    }

    @Override
    public String getCollectionNames(ConversationItem item) {
        // Stays empty when the set is null or has no members.
        String collectionName = "";
        // Casts straight to ConversationItem, so the item must be of that class and non-null.
        Set<ConversationMember> memberSet = item.getMembers();
        if (memberSet != null && memberSet.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // At most two names are shown. For example, a set of 1 gives count 1, and a set of 5
            // gives count 2.
            int count = memberSet.size() <= 2 ? memberSet.size() : 2;
            int idx = 0;
            // Which two members are named follows the set's iteration order.
            for (ConversationMember member : memberSet) {
                if (idx < count) {
                    // Only when the set holds exactly one member and that member is self is the
                    // name replaced by the string resource, after which the loop ends. With two
                    // members, self's display name is used like any other.
                    if (member.isSelf() && count == 1) {
                        sb.append(ResourceUtil.getString(2131823887));
                        break;
                    } else {
                        sb.append(member.getDisplayName());
                        // The separator goes between names, not after the last, so two members A
                        // and B give A、B.
                        if (idx != count - 1) {
                            sb.append("、"); // 中文下的顿号
                        }
                    }
                    // Counts only appended names. Once idx reaches count, the else branch stops
                    // the loop.
                    idx++;
                } else {
                    break;
                }
            }
            // Depends on the total set size, not on count. For example, 5 members give the two
            // names followed by the formatted resource filled with 5.
            if (memberSet.size() > 2) {
                sb.append(String.format(ResourceUtil.getString(2131826824), memberSet.size()));
            }
            collectionName = sb.toString();
        }
        return collectionName;
    }

    @Override
    public void updateUnsupportMessageTips(boolean isMsgFromMessagePage) {
        ConversationManager.updateUnsupportMessageTips(isMsgFromMessagePage);
    }

    @Override
    public boolean checkFastRefreshUserIds(Collection<Long> userIds) {
        // The result comes from the manager.
        return ConversationManager.getInstance().checkFastRefreshUserIds(userIds);
    }

    /**
     * Static path taking ICommonConversationOperateCallback. The overload below goes through the
     * manager instance with ConversationCallback; the callback type picks which one runs.
     */
    @Override
    public void createConversation(User[] users, ICommonConversationOperateCallback callback) {
        ConversationManager.createConversation(users, callback);
    }

    @Override
    public void createConversation(User[] users, ConversationCallback callback) {
        // Reaches the manager instance with a ConversationCallback, unlike the static overload
        // above.
        ConversationManager.getInstance().createConversation(users, callback);
    }

    @Override
    public void createSpecialConversation(int conversationType, long referenceId, ConversationCallback callback) {
        // A special conversation is created by type and reference id, and the outcome goes to the
        // ConversationCallback.
        ConversationManager.createSpecialConversation(conversationType, referenceId, callback);
    }

    @Override
    public void createConversation(String conversationTitle, User[] users, long referenceId, ICommonConversationOperateCallback callback) {
        // This overload and the next both take a title and users, in different parameter orders.
        // This one also takes a reference id.
        ConversationManager.createConversation(conversationTitle, users, referenceId, callback);
    }

    @Override
    public void createConversation(User[] users, String conversationTitle, ICommonConversationOperateCallback callback) {
        ConversationManager.createConversation(users, conversationTitle, callback);
    }

    @Override
    public void obtainConversation(User user, ICommonConversationOperateCallback callback) {
        // Obtains a conversation for one user. The result arrives through the callback.
        ConversationManager.obtainConversation(user, callback);
    }

    @Override
    public void modifyConversationName(Conversation conversation, String name, IModifyConversationNameCallback callback) {
        // The rename is sent with its own callback type, and nothing is returned here.
        ConversationManager.modifyConversationName(conversation, name, callback);
    }

    @Override
    public String getConversationNameByRemoteId(long conversationId) {
        // Looks up the name by remote id, although the parameter is named conversationId.
        return ConversationManager.getInstance().getConversationNameByRemoteId(conversationId);
    }

    @Override
    public void sendInvitation(Context context, Conversation conv, User[] users, IConversationAddMemberCallback callback) {
        ConversationManager.sendInvitation(context, conv, users, callback);
    }

    @Override
    public void updateConversationCache(Conversation[] convs, boolean fullyOverride) {
        // The fullyOverride flag is passed through. The single-argument overload further down
        // takes no flag.
        ConversationManager.getInstance().updateConversationCache(convs, fullyOverride);
    }

    @Override
    public ConversationItem getConversationItemByRemoteId(long factorRemoteId) {
        return ConversationManager.getInstance().getItemByRemoteId(factorRemoteId);
    }

    @Override
    public ConversationItem getConversationItem(int convType, long userRemoteId, long userLocalId) {
        // Lookup by conversation type and the user's remote and local ids.
        return ConversationManager.getInstance().getItemByType(convType, userRemoteId, userLocalId);
    }

    @Override
    public void doInviteMemberFromWx(SuperActivity activity, long conversationRemoteId, String mobilePhone, String name, String corpName, Conversation conversation, ICommonResultCallback callback) {
        // All six values go to the static manager call together with the callback.
        ConversationManager.doInviteMemberFromWx(activity, conversationRemoteId, mobilePhone, name, corpName, conversation, callback);
    }

    @Override
    public boolean checkMemberInviteFromWx(Context context, ConversationID conversationID, Boolean showErrorDialog) {
        // The Boolean flag that decides whether an error dialog is shown is passed through as an
        // object. The _NoCheckWx variant takes the same arguments.
        return ConversationManager.checkMemberInviteFromWx(context, conversationID, showErrorDialog);
    }

    @Override
    public boolean checkMemberInviteFromWx_NoCheckWx(Context context, ConversationID conversationID, Boolean showErrorDialog) {
        return ConversationManager.checkMemberInviteFromWx_NoCheckWx(context, conversationID, showErrorDialog);
    }

    @Override
    public void setConversation(long convRemoteId) {
        ConversationManager.getInstance().setConversation(convRemoteId);
    }

    @Override
    public void sortConversationByAZComparator(List list) {
        // The raw list is converted to IContactItem elements through CollectionUtil before the
        // sort call.
        ConversationManager.sortConversationByAZComparator(CollectionUtil.castList(list, IContactItem.class));
    }

    @Override
    public void showCrmRoomLimitDialog(Context context, String message) {
        ConversationManager.showCrmRoomLimitDialog(context, message);
    }

    @Override
    public void updateConversationCache(Conversation[] convs) {
        ConversationManager.getInstance().updateConversationCache(convs);
    }

    @Override
    public void clearCache() {
        // Clears the manager's cache. Later lookups here depend on how the manager refills it.
        ConversationManager.getInstance().clearCache();
    }

    @Override
    public void resetAllConvReadReceipt() {
        ConversationManager.resetAllConvReadReceipt();
    }

    @Override
    public boolean isExternalGroup(long conversationId) {
        // Checks by id through the manager. The Conversation overload of isExternalGroup uses a
        // ConversationItem static.
        return ConversationManager.getInstance().isExternalGroup(conversationId);
    }

    @Override
    public void setConversationInitializing(boolean initializing) {
        // Pairs with isConversationInitializing. The flag is stored by the manager, not here.
        ConversationManager.getInstance().setConversationInitializing(initializing);
    }

    @Override
    public boolean isConversationInitializing() {
        return ConversationManager.getInstance().isConversationInitializing();
    }

    @Override
    public void favoriteDocument(Activity activity, long conversationId, int localId, Message message, long mailBoxId, Callback3<Integer> favoriteCallback) {
        // The favorite result comes back through the Integer callback.
        ConversationManager.favoriteDocument(activity, conversationId, localId, message, mailBoxId, favoriteCallback);
    }

    @Override
    public SettingStorageCleanItem createSettingStorageCleanConversationItem(Conversation conv) {
        // The conversation item is the only storage-clean factory method here that takes an
        // argument. The fav, mail and cloud-disk items below take none.
        return StorageCleanItemFactory.createConversationItem(conv);
    }

    @Override
    public SettingStorageCleanItem createFavSettingStorageCleanConversationItem() {
        return StorageCleanItemFactory.createFavItem();
    }

    @Override
    public SettingStorageCleanItem createMailSettingStorageCleanConversationItem() {
        return StorageCleanItemFactory.createMailItem();
    }

    @Override
    public SettingStorageCleanItem createCloudDiskSettingStorageCleanConversationItem() {
        return StorageCleanItemFactory.createCloudDiskItem();
    }

    @Override
    public boolean checkChatRecordChatEnable(Context context, long conversationId) {
        // Looked up by local id, as in getConversationUserList.
        ConversationItem conversationItem = ConversationManager.getInstance().getItemByLocalId(conversationId);
        if (conversationItem == null) {
            // An id the manager does not know is treated as enabled.
            return true;
        }
        // For a known conversation, the decision comes entirely from MessageManager.
        return MessageManager.isChatRecordEnabled(context, conversationItem);
    }

    @Override
    public void convertToWXOpenSDKForwardMsg(WxForwardMessage wxForwardMessage, ICommonPbDataCallback callback) {
        // The forward message is first wrapped as a MessageItem, which supplies both the
        // conversation key and the message.
        MessageItem messageItem = MessageItem.from(wxForwardMessage);
        // The message's conversation must be known to the manager, because the item found here is
        // used directly on the next line.
        ConversationItem conversationItem = ConversationManager.getInstance().getItemByConversationId(messageItem.getConversationID());
        // Sends the item's Conversation and the wrapped Message to the service reached through the
        // manager accessor.
        ConversationManager.getConversationService().convertToWXOpenSDKForwardMsg(conversationItem.getConversation(), messageItem.getMessage(), callback);
    }

    @Override
    public void convertToWXOpenSDKForwardMsg(Conversation conv, Message message, ICommonPbDataCallback callback) {
        // Skips the item lookup and uses ConversationService.getService() directly with the given
        // conversation and message.
        ConversationService.getService().convertToWXOpenSDKForwardMsg(conv, message, callback);
    }

    @Override
    public void createOneExternalGroup(String conversationName, long staffUserVid, GetWxRoomInviteInfoCallback callback) {
        // The group is created through the service. Invite information is reported through the
        // callback.
        ConversationService.getService().createOneExternalGroup(conversationName, staffUserVid, callback);
    }

    @Override
    public void ReportStateAppTask1(ConversationID mailID, WwOpenapi.ClickTaskcardBtn taskcardBtn,
                                    Message message, ICommonStringCallback callback) {
        ConversationManager.ReportStateAppTask1(mailID, taskcardBtn, message, callback);
    }

    @Override
    public boolean checkSelfRealNameForCreateExternalConversation(Context context, String conversationName, ICommonResultCallback callback) {
        // The return value and the callback both come from the manager.
        return ConversationManager.checkSelfRealNameForCreateExternalConversation(context, conversationName, callback);
    }

}
