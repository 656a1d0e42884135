/*
 * Gives the rest of the app one IFriends object for the friends feature and does almost no work
 * itself. Most methods pass their arguments unchanged to ContactActions or ContactGroupHelper
 * static methods, to the ElectronicCardDataHelper and FriendAddWxEngine singletons, or to static
 * starters and intent builders on the friends activities. The rest return activity class literals,
 * build intents, or adapt engine callbacks. Any shared state lives in those targets, in the
 * profile settings key used by the recommend-friends getter and setter, and in a static flag on
 * ContactActions. Call order matters in two places: addCustomElectronicCard reads the card id back
 * only after adding the card, and setSupportRecommendedFriends writes before it uploads.
 */
package com.tencent.wework.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.JZVideoPlayerStandard2;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contactgroup;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;
import com.tencent.wework.friends.api.FriendAddMenu3rdActivity_Params;
import com.tencent.wework.friends.api.FriendAddMenuNewActivity_Params;
import com.tencent.wework.friends.api.FriendSearchResultActivity_Param;
import com.tencent.wework.friends.api.FriendsAddActivity_Params;
import com.tencent.wework.friends.api.FriendsShareWxCardActicity_Params;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.friends.api.MemberInviteMenuActivity_Params;
import com.tencent.wework.friends.api.OutFriendListActivityKey;
import com.tencent.wework.friends.api.WechatContactSendVerifyActivity_Params;
import com.tencent.wework.friends.controller.ContactAddressModifyActivity;
import com.tencent.wework.friends.controller.CustomerTagContactsListActivity;
import com.tencent.wework.friends.controller.ElectronicCardCorpAddressEditActivity;
import com.tencent.wework.friends.controller.FriendAddMenu3rdActivity;
import com.tencent.wework.friends.controller.FriendAddMenuNewActivity;
import com.tencent.wework.friends.controller.FriendAddVerifyActivity;
import com.tencent.wework.friends.controller.FriendAddVerifyFromWechatAppActivity;
import com.tencent.wework.friends.controller.FriendSearchResultActivity;
import com.tencent.wework.friends.controller.FriendsAddActivity;
import com.tencent.wework.friends.controller.FriendsAddList3rdActivity;
import com.tencent.wework.friends.controller.FriendsAddMenuActivity;
import com.tencent.wework.friends.controller.FriendsShareWxCardActicity;
import com.tencent.wework.friends.controller.MemberAddActivity;
import com.tencent.wework.friends.controller.MemberInviteMenuActivity;
import com.tencent.wework.friends.controller.OutFriendListActivity;
import com.tencent.wework.friends.controller.QRCodeVisitingCardActivity;
import com.tencent.wework.friends.controller.RecommendedCustomerSwitchActivity;
import com.tencent.wework.friends.controller.SelfWechatContactSendVerifyActivity;
import com.tencent.wework.friends.controller.SubAdminMemberInviteMenuActivity;
import com.tencent.wework.friends.controller.WechatAndMobileFriendListActivity;
import com.tencent.wework.friends.controller.WechatContactSendVerifyActivity;
import com.tencent.wework.friends.controller.WechatFriendAddSearchActivity;
import com.tencent.wework.friends.controller.WechatFriendAddVerifyActivity;
import com.tencent.wework.friends.controller.WorkmateRecommendListActivity;
import com.tencent.wework.friends.model.ElectronicCardCache;
import com.tencent.wework.friends.views.FriendsAddAcceptApplicationAnimationView;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import unnamed.ContactActions;
import unnamed.ContactAddressParams;
import unnamed.ContactGroupHelper;
import unnamed.PinyinNameComparator;
import unnamed.AcceptApplicationAnimator;
import unnamed.AcceptApplicationCallback;
import unnamed.AddFriendRouter;
import unnamed.AdminSelectCallback;
import unnamed.ElectronicCardDataHelper;
import unnamed.FriendAddWxEngine;
import unnamed.FriendsAddHelper;
import unnamed.InviteFriendParams;
import unnamed.Logger;
import unnamed.MatchedContactListener;
import unnamed.ProfileHelper;
import unnamed.BiResultCallback;
import unnamed.UserInfo;
import unnamed.VideoResourceCallback;

/**
 * Implements IFriends by forwarding each call to the friends module's helpers, engines and
 * activities. It keeps no state of its own, so every result comes from the component it forwards
 * to.
 */
public class FriendsApiImpl implements IFriends {
    @Override
    public Contactgroup.ContactGroupInfoList GetUserCacheContactGroupInfo(long vid) {
        // Returns whatever ContactGroupHelper yields for this vid. No null check or copy is made
        // here, so a null or shared result reaches the caller as is.
        return ContactGroupHelper.GetUserCacheContactGroupInfo(vid);
    }

    @Override
    public void InviteFriendFromWx(Context context, InviteFriendParams inviteFriendParams) {
        // Context and params go through untouched. Any check on inviteFriendParams happens inside
        // ContactActions, not here.
        ContactActions.InviteFriendFromWx(context, inviteFriendParams);
    }

    /**
     * Builds a custom electronic card with fixed style 9 and background 2, hands it to
     * ElectronicCardDataHelper, and returns the card's id. The log line passes the same MIN_VALUE,
     * 9 and 2 as the fields set below, so change them together.
     */
    @Override
    public int addCustomElectronicCard(String nameText, String thumbPath) {
        Logger.d("addCustomElectronicCard", "addCustomElectronicCard()", Integer.MIN_VALUE, 9, 2, nameText, thumbPath);
        // Each call makes a new card object, so two calls never hand the same instance to
        // ElectronicCardDataHelper.
        ElectronicCardCache.CustomElectronicCard customElectronicCard = new ElectronicCardCache.CustomElectronicCard();
        // Integer.MIN_VALUE is the starting id. The return statement reads the field again after
        // addCustomCard runs, so the caller gets whatever id the card holds at that point. If
        // addCustomCard does not change it, the caller gets Integer.MIN_VALUE.
        customElectronicCard.id = Integer.MIN_VALUE;
        customElectronicCard.styleId = 9;
        customElectronicCard.backgroundId = 2;
        // thumbPath and nameText are stored exactly as given, null included. This method does no
        // validation before the card reaches addCustomCard.
        customElectronicCard.thumbPath = thumbPath;
        customElectronicCard.nameText = nameText;
        // This call must come before the return, because the returned id is read from the same
        // object after it has been added.
        ElectronicCardDataHelper.getInstance().addCustomCard(customElectronicCard);
        return customElectronicCard.id;
    }

    @Override
    public void checkAcceptApplicationValidity(Context context, User user, AcceptApplicationCallback acceptApplicationCallback) {
        // This is void, so the caller learns the outcome only through acceptApplicationCallback,
        // as ContactActions reports it.
        ContactActions.checkAcceptApplicationValidity(context, user, acceptApplicationCallback);
    }

    @Override
    public boolean checkOutFriendValidity(Context context, User user, Runnable runnable) {
        // The boolean and the Runnable both pass straight through. What the return value means,
        // and when the Runnable runs, is decided by ContactActions.checkOutFriendValidity.
        return ContactActions.checkOutFriendValidity(context, user, runnable);
    }

    @Override
    public boolean checkUserValidity(Context context, User user, Runnable runnable) {
        // Same shape as checkOutFriendValidity, but it forwards to the general user check instead
        // of the out-friend check.
        return ContactActions.checkUserValidity(context, user, runnable);
    }

    @Override
    public void clearCacheDir_ElectronicCardDataHelper() {
        // getInstance is called on every use rather than kept in a field, so each call acts on
        // whatever helper instance getInstance returns at that moment.
        ElectronicCardDataHelper.getInstance().clearCacheDir();
    }

    @Override
    public void clearDataCache() {
        // This clears FriendAddWxEngine's data, not ElectronicCardDataHelper's. That helper's
        // cache directory is cleared separately by clearCacheDir_ElectronicCardDataHelper.
        FriendAddWxEngine.getInstance().clearDataCache();
    }

    @Override
    public void clearReport() {
        // This takes no arguments, so it acts on whatever report data ContactActions itself holds.
        ContactActions.clearReport();
    }

    @Override
    public void createGroupInfo(String name, User[] users, ICommonResultCallback callback) {
        // The users array is passed as is, and the result arrives only through callback, because
        // this method returns nothing.
        ContactGroupHelper.createGroupInfo(name, users, callback);
    }

    @Override
    public void doCancle_ElectronicCardDataHelper() {
        // This reaches the same ElectronicCardDataHelper singleton that addCustomElectronicCard,
        // setElectronicCardId and doCommit_ElectronicCardDataHelper use, so all of them work on
        // one helper instance.
        ElectronicCardDataHelper.getInstance().doCancel();
    }

    @Override
    public void doCommit_ElectronicCardDataHelper() {
        // Commit and cancel are separate forwards with no ordering enforced here. Callers choose
        // which one to call after editing a card through the helper.
        ElectronicCardDataHelper.getInstance().doCommit();
    }

    @Override
    public void geToExpansionPersonalContactLimit(Context context) {
        // Only the context is passed. What screen or action follows is decided inside
        // ContactActions.
        ContactActions.geToExpansionPersonalContactLimit(context);
    }

    @Override
    public Contactgroup.ContactGroupInfoList getCacheContactGroupList() {
        // This has no parameter, unlike GetUserCacheContactGroupInfo, which looks up group info
        // for a single vid.
        return ContactGroupHelper.getCacheContactGroupList();
    }

    /**
     * This overload forwards to ContactGroupHelper.getCorpName, while the User overload below
     * forwards to getCacheCorpName. The two can follow different lookup paths.
     */
    @Override
    public String getCacheCorpName(long corpId) {
        return ContactGroupHelper.getCorpName(corpId);
    }

    @Override
    public String getCacheCorpName(User user) {
        return ContactGroupHelper.getCacheCorpName(user);
    }

    /**
     * Returns a new raw Comparator on every call. Callers that sort often can keep one instance.
     */
    @Override
    public Comparator getContactItemUserNameComparator() {
        return new PinyinNameComparator();
    }

    @Override
    public Class<? extends Activity> getFriendAddActivityClass() {
        // This returns the class literal only. No instance or intent is created, so callers build
        // their own Intent or use obtainIntent_FriendsAddActivity.
        return FriendsAddActivity.class;
    }

    @Override
    public String getFriendAddApplicationGreet() {
        // The greeting is read from ContactActions. setFriendAddApplicationGreet writes it through
        // the same class.
        return ContactActions.getFriendAddApplicationGreet();
    }

    @Override
    public Class getFriendAddVerifyActivityClass() {
        // This returns a raw Class, while the Wechat variant below is bounded to Activity. Both
        // are plain class literals.
        return FriendAddVerifyActivity.class;
    }

    @Override
    public Class<? extends Activity> getFriendAddVerifyFromWechatActivityClass() {
        return FriendAddVerifyFromWechatAppActivity.class;
    }

    @Override
    public String getFriendCorpInformationSource(GrandLogin.CorpBriefInfo corpBriefInfo, User user) {
        // Both the corp info and the user are passed through. The returned string comes straight
        // from ContactActions.
        return ContactActions.getFriendCorpInformationSource(corpBriefInfo, user);
    }

    @Override
    public Class getFriendsAddList3rdActivityClass() {
        return FriendsAddList3rdActivity.class;
    }

    @Override
    public Class getFriendsAddMenuActivityClass() {
        // Like the other get...ActivityClass methods, this exposes the controller class so that
        // callers outside the module can target it without importing it.
        return FriendsAddMenuActivity.class;
    }

    @Override
    public String getGroupName(User user) {
        // The group name for a user comes from ContactGroupHelper, with no fallback applied here
        // when it returns null.
        return ContactGroupHelper.getGroupName(user);
    }

    @Override
    public void getMatchedContactList(int contactType, MatchedContactListener matchedContactListener) {
        // This variant forwards to ContactGroupHelper and has no null guard here, unlike
        // getMatchedContactList_FriendAddWxEngine and searchContact, which return early on a null
        // callback.
        ContactGroupHelper.getMatchedContactList(contactType, matchedContactListener);
    }

    /**
     * Adapts the engine's callback to MatchedContactListener. With a null callback the method
     * returns before the engine is asked, so no lookup runs at all.
     */
    @Override
    public void getMatchedContactList_FriendAddWxEngine(int type, FriendAddWxEngine.MatchedContactCallback matchedContactCallback) {
        if (matchedContactCallback == null) {
            return;
        }
        // The lambda passes all five engine results through unchanged and in the same order.
        // Reordering them would swap meanings for every caller.
        FriendAddWxEngine.getInstance().getMatchedContactList(type, (errorCode, items, contactType, searchKey, isHavePhoneContact) -> {
            // The lambda is what the engine keeps, so matchedContactCallback stays referenced
            // until the engine calls back.
            matchedContactCallback.onGetMatchedContactList(errorCode, items, contactType, searchKey, isHavePhoneContact);
        });
    }

    @Override
    public Class getMemberAddActivityClass() {
        return MemberAddActivity.class;
    }

    @Override
    public int getNewRecommendNum(int contactType) {
        // Count lookups are passed straight through. A contactType the helper does not know is
        // handled, or not, inside ContactGroupHelper.
        return ContactGroupHelper.getNewRecommendNum(contactType);
    }

    @Override
    public int getNewWorkmateNum() {
        // Unlike getNewRecommendNum, this count takes no contact type.
        return ContactGroupHelper.getNewWorkmateNum();
    }

    @Override
    public int getOutFriendListSortType(int listType) {
        // This reads the value that setOutFriendListSortType stores for the same listType, since
        // both go through ContactGroupHelper.
        return ContactGroupHelper.getOutFriendListSortType(listType);
    }

    @Override
    public Class getWechatAndMobileFriendListActivityClass() {
        return WechatAndMobileFriendListActivity.class;
    }

    @Override
    public Class getWorkmateRecommendListActivityClass() {
        return WorkmateRecommendListActivity.class;
    }

    /**
     * Creates a new view on every call, with a null AttributeSet, so no XML attributes apply. The
     * caller owns it and must attach it.
     */
    @Override
    public AcceptApplicationAnimator initFriendsAddAcceptApplicationAnimationView(Context context) {
        // The view is returned as the AcceptApplicationAnimator interface, so callers depend only
        // on that type and not on the concrete view class.
        return new FriendsAddAcceptApplicationAnimationView(context, null);
    }

    @Override
    public boolean isFilteredTag(LongSparseArray<HashSet<Long>> groups, WwUserLabelid.ContactCustomerLabelId[] labels) {
        // groups maps a long key to a set of label ids. Both it and labels pass through unchanged,
        // and the filtering rule lives in ContactActions.isFilteredTag.
        return ContactActions.isFilteredTag(groups, labels);
    }

    @Override
    public boolean isMobileFriendInvited(String telNumber) {
        // The engine is queried by phone number. isWechatFriendInvited below asks the same engine
        // by WeChat id.
        return FriendAddWxEngine.getInstance().isMobileFriendInvited(telNumber);
    }

    @Override
    public boolean isNotAddedOutFriend(long corpId, long userVid) {
        // This needs both a corp id and a user vid, while isOutFriend decides from the user vid
        // alone.
        return ContactActions.isNotAddedOutFriend(corpId, userVid);
    }

    @Override
    public boolean isOutFriend(long userVid) {
        return ContactActions.isOutFriend(userVid);
    }

    /**
     * Both conditions must hold. The IFriends lookup runs only when a new-recommend notify
     * conversation exists, and it goes through the registered IFriends instance, not this object
     * directly.
     */
    @Override
    public boolean isSupportRecommendedCustomer() {
        // && short-circuits, so the IFriends lookup and its profile check are skipped when no such
        // conversation exists.
        return IConversation$_CC.get().hasNewRecommendNotifyConversation() && IFriends$_CC.get().isSupportRecommendedFriends();
    }

    /**
     * Returns false when no profile exists, without touching the profile settings. The same key is
     * written by setSupportRecommendedFriends.
     */
    @Override
    public boolean isSupportRecommendedFriends() {
        if (!ProfileHelper.isProfileExist()) {
            return false;
        }
        // The key string must stay identical to the one in setSupportRecommendedFriends, or reads
        // and writes will go to different settings.
        return ISetting$_CC.get().getProfileSetting().getBool("KEY_BOOL_RECOMMEND_WECHAT_CONTACT");
    }

    @Override
    public boolean isWechatFriendInvited(String weChatId) {
        // This reads from the same FriendAddWxEngine singleton as isMobileFriendInvited and
        // isWechatFriendJoinedCorp, so all three reflect that engine's current data.
        return FriendAddWxEngine.getInstance().isWechatFriendInvited(weChatId);
    }

    @Override
    public boolean isWechatFriendJoinedCorp(String weChatId) {
        return FriendAddWxEngine.getInstance().isWechatFriendJoinedCorp(weChatId);
    }

    @Override
    public boolean isWorkMate(long corpId, UserSceneType sceneType) {
        // One overload checks by corp id and scene type, the other by User. Each maps to the
        // ContactActions method with matching parameters.
        return ContactActions.isWorkMate(corpId, sceneType);
    }

    @Override
    public boolean isWorkMate(User user) {
        return ContactActions.isWorkMate(user);
    }

    @Override
    public Intent obtainIntent_ContactAddressModifyActivity(Context context, ContactAddressParams contactAddressParams) {
        // This one and the ElectronicCardCorpAddressEditActivity builder take the same
        // ContactAddressParams but target different screens.
        return ContactAddressModifyActivity.createIntent(context, contactAddressParams);
    }

    @Override
    public Intent obtainIntent_ElectronicCardCorpAddressEditActivity(Context context, ContactAddressParams contactAddressParams) {
        return ElectronicCardCorpAddressEditActivity.createIntent(context, contactAddressParams);
    }

    @Override
    public Intent obtainIntent_FriendAddMenu3rdActivity(Context context, FriendAddMenu3rdActivity_Params friendAddMenu3rdActivity_Params) {
        return FriendAddMenu3rdActivity.createIntent(context, friendAddMenu3rdActivity_Params);
    }

    @Override
    public Intent obtainIntent_FriendAddMenuNewActivity(Context context, FriendAddMenuNewActivity_Params friendAddMenuNewActivity_Params) {
        return FriendAddMenuNewActivity.createIntent(context, friendAddMenuNewActivity_Params);
    }

    @Override
    public Intent obtainIntent_FriendAddVerifyActivity(Context context, User user, FriendAddType friendAddType, int searchType, Class<? extends Activity> activityClass) {
        // This only builds the intent, so the caller starts it. The startFriendAddVerifyActivity
        // overloads below start the screen directly instead.
        return FriendAddVerifyActivity.createIntent(context, user, friendAddType, searchType, activityClass);
    }

    @Override
    public Intent obtainIntent_FriendsAddActivity(Context context, FriendsAddActivity_Params friendsAddActivity_Params) {
        return FriendsAddActivity.createIntent(context, friendsAddActivity_Params);
    }

    @Override
    public Intent obtainIntent_FriendsShareWxCardActicity(Context context, FriendsShareWxCardActicity_Params friendsShareWxCardActicity_Params) {
        // This target exposes buildIntent rather than createIntent, so its name differs from the
        // neighbouring builders.
        return FriendsShareWxCardActicity.buildIntent(context, friendsShareWxCardActicity_Params);
    }

    @Override
    public Intent obtainIntent_MemberInviteMenuActivity(Context context, MemberInviteMenuActivity_Params memberInviteMenuActivity_Params, Department department) {
        // obtainIntent_SubAdminMemberInviteMenuActivity reuses this method, so any change to the
        // extras set here also changes what the sub-admin screen receives.
        return MemberInviteMenuActivity.createIntent(context, memberInviteMenuActivity_Params, department);
    }

    @Override
    public Intent obtainIntent_OutFriendListActivity(Context context, OutFriendListActivityKey.Params params) {
        // OutFriendListActivity uses newIntent and a nested Params type from
        // OutFriendListActivityKey.
        return OutFriendListActivity.newIntent(context, params);
    }

    @Override
    public Intent obtainIntent_SelfWechatContactSendVerifyActivity(Context context, WechatContactSendVerifyActivity_Params wechatContactSendVerifyActivity_Params, User user) {
        // The self and regular WeChat contact verify builders take the same parameters but call
        // different activity classes.
        return SelfWechatContactSendVerifyActivity.createIntent(context, wechatContactSendVerifyActivity_Params, user);
    }

    /**
     * Builds the regular member-invite intent, then only changes its target class. The extras from
     * MemberInviteMenuActivity.createIntent carry over, so SubAdminMemberInviteMenuActivity must
     * read the same extras.
     */
    @Override
    public Intent obtainIntent_SubAdminMemberInviteMenuActivity(Context context, MemberInviteMenuActivity_Params memberInviteMenuActivity_Params, Department department) {
        Intent intent = obtainIntent_MemberInviteMenuActivity(context, memberInviteMenuActivity_Params, department);
        // setClass changes only the component. Action, data and extras set by createIntent stay as
        // they are.
        intent.setClass(context, SubAdminMemberInviteMenuActivity.class);
        return intent;
    }

    @Override
    public Intent obtainIntent_WechatContactSendVerifyActivity(Context context, WechatContactSendVerifyActivity_Params wechatContactSendVerifyActivity_Params, User user) {
        return WechatContactSendVerifyActivity.createIntent(context, wechatContactSendVerifyActivity_Params, user);
    }

    @Override
    public Intent obtainIntent_WechatFriendAddSearchActivity(Context context) {
        // Always starts the search screen with default Params. Callers cannot pass options through
        // this method.
        return WechatFriendAddSearchActivity.newIntent(context, new WechatFriendAddSearchActivity.Params());
    }

    @Override
    public Intent obtainIntent_WorkmateRecommendListActivity(Context context, int friendType, int enterType, Department department) {
        // friendType, enterType and department pass through as given to the activity's own
        // builder.
        return WorkmateRecommendListActivity.createIntent(context, friendType, enterType, department);
    }

    @Override
    public Intent obtainRecommendCustomerSwitchIntent(Context context) {
        // A plain explicit intent with no extras, unlike the other intents here, which go through
        // a createIntent or newIntent helper.
        return new Intent(context, RecommendedCustomerSwitchActivity.class);
    }

    @Override
    public void onPassApplyFriendAddException(Context context, int errorCode, String errorMsg, User user) {
        // errorCode and errorMsg reach ContactActions unchanged, so how each code is handled is
        // decided there.
        ContactActions.onPassApplyFriendAddException(context, errorCode, errorMsg, user);
    }

    @Override
    public void openSelectAdminList(SuperActivity superActivity, int msgType, String reason) {
        // This overload has no callback and forwards to the three-argument ContactActions method,
        // not to the five-argument one used below.
        ContactActions.openSelectAdminList(superActivity, msgType, reason);
    }

    /**
     * Passes null as the final argument to ContactActions.openSelectAdminList. This overload
     * therefore never supplies that extra value, whatever it is used for.
     */
    @Override
    public void openSelectAdminList(SuperActivity superActivity, int msgType, String reason, AdminSelectCallback callback) {
        ContactActions.openSelectAdminList(superActivity, msgType, reason, callback, null);
    }

    @Override
    public int parseVerifyResult(Intent intent) {
        // The Intent format is defined by FriendAddVerifyActivity. Read this result code and
        // parseVerifyResultErrorMsg from the same Intent.
        return FriendAddVerifyActivity.parseVerifyResult(intent);
    }

    @Override
    public String parseVerifyResultErrorMsg(Intent intent) {
        return FriendAddVerifyActivity.parseVerifyResultErrorMsg(intent);
    }

    @Override
    public void processVideoResource(Context context, View videoPlayContainer, JZVideoPlayerStandard2 videoPlayer, VideoResourceCallback videoResourceParam) {
        // The container, player and callback go through together, and the video work itself is
        // done in FriendsAddHelper.
        FriendsAddHelper.processVideoResource(context, videoPlayContainer, videoPlayer, videoResourceParam);
    }

    @Override
    public boolean realNameCheck(Activity activity, UserInfo userInfo, int scene, int titleRes, int messageRes) {
        // The boolean comes straight from ContactActions.realNameCheck. titleRes and messageRes
        // are forwarded unchanged.
        return ContactActions.realNameCheck(activity, userInfo, scene, titleRes, messageRes);
    }

    @Override
    public void refreshWorkmateWechatFriendCache(List<String> telNumberList, BiResultCallback<Integer, String[]> callback) {
        // The engine returns its outcome through callback as an Integer and a String array. This
        // method adds no null check on the list or callback.
        FriendAddWxEngine.getInstance().refreshWorkmateWechatFriendCache(telNumberList, callback);
    }

    @Override
    public void reportWhenClickPositiveBtn(int id, String key, int value) {
        // id, key and value go to ContactActions as given. No report is built here.
        ContactActions.reportWhenClickPositiveBtn(id, key, value);
    }

    /**
     * Same adapter as getMatchedContactList_FriendAddWxEngine. A null callback skips the search
     * entirely, so no engine request is made and nothing is reported back.
     */
    @Override
    public void searchContact(int type, String key, boolean sync, FriendAddWxEngine.MatchedContactCallback matchedContactCallback) {
        if (matchedContactCallback == null) {
            return;
        }
        // key and sync reach the engine unchanged. Results come back only through the lambda,
        // because this method returns nothing.
        FriendAddWxEngine.getInstance().searchContact(type, key, sync, (errorCode, items, contactType, searchKey, isHavePhoneContact) -> {
            matchedContactCallback.onGetMatchedContactList(errorCode, items, contactType, searchKey, isHavePhoneContact);
        });
    }

    @Override
    public void searchNetWorkContact(SuperActivity superActivity, String keyword, boolean simpleUserInfo, int searchFrom) {
        // Unlike the engine searchContact above, this forwards to AddFriendRouter and takes no
        // callback.
        AddFriendRouter.searchNetWorkContact(superActivity, keyword, simpleUserInfo, searchFrom);
    }

    @Override
    public void seeWxFriend(Context context, boolean isShowOAFriendMenu, int sourcePage) {
        // isShowOAFriendMenu and sourcePage pass through, and what is shown depends on
        // ContactActions.
        ContactActions.seeWxFriend(context, isShowOAFriendMenu, sourcePage);
    }

    @Override
    public void setElectronicCardId(int id) {
        // This sets the id on the same ElectronicCardDataHelper singleton that addCustomCard,
        // doCommit and doCancel act on.
        ElectronicCardDataHelper.getInstance().setElectronicCardId(id);
    }

    @Override
    public void setFriendAddApplicationGreet(CharSequence text) {
        // This is the write side of getFriendAddApplicationGreet, and both go through
        // ContactActions.
        ContactActions.setFriendAddApplicationGreet(text);
    }

    /**
     * Writes a static field on ContactActions. The flag is shared by every caller in the process
     * and keeps its value until it is set again.
     */
    @Override
    public void setFromCustomerServiceTellAdmin(boolean isFromCustomerServiceTellAdmin) {
        ContactActions.fromCustomerServiceTellAdmin = isFromCustomerServiceTellAdmin;
    }

    @Override
    public boolean setImportantContact(long contactVid, boolean isImportant) {
        // The returned boolean is ContactActions' result for the star or important change. Nothing
        // is cached here.
        return ContactActions.setImportantContact(contactVid, isImportant);
    }

    @Override
    public void setOutFriendListSortType(int listType, int sortType) {
        // This pairs with getOutFriendListSortType. A value stored for a listType is what a later
        // get for that listType asks ContactGroupHelper for.
        ContactGroupHelper.setOutFriendListSortType(listType, sortType);
    }

    @Override
    public boolean setStarContact(long contactVid, boolean isStar) {
        return ContactActions.setStarContact(contactVid, isStar);
    }

    /**
     * Writes the flag and then uploads the profile settings. The order matters, because an upload
     * before setBool would send the old value. Unlike the getter, this method does not check that
     * a profile exists first.
     */
    @Override
    public void setSupportRecommendedFriends(boolean isSupportRecommendedFriends) {
        // getProfileSetting is fetched again on the next line instead of kept in a local, so the
        // upload relies on it returning the settings object that holds this write.
        ISetting$_CC.get().getProfileSetting().setBool("KEY_BOOL_RECOMMEND_WECHAT_CONTACT", isSupportRecommendedFriends);
        ISetting$_CC.get().getProfileSetting().UploadToServer();
    }

    @Override
    public void setWechatFriendApplicationAcceptGuideDialogVisible(boolean visible) {
        // The dialog, guide view and item view flags are set by three separate FriendsAddHelper
        // calls. Setting one does not change the others.
        FriendsAddHelper.setWechatFriendApplicationAcceptGuideDialogVisible(visible);
    }

    @Override
    public void setWechatFriendApplicationAcceptGuideViewVisible(boolean visible) {
        FriendsAddHelper.setWechatFriendApplicationAcceptGuideViewVisible(visible);
    }

    @Override
    public void setWechatFriendApplicationAcceptItemViewVisible(boolean visible) {
        FriendsAddHelper.setWechatFriendApplicationAcceptItemViewVisible(visible);
    }

    @Override
    public void showExpandCustomerLimitDialog(SuperActivity superActivity, String text) {
        // The text is passed as given to the limit dialog in ContactActions.
        ContactActions.showExpandCustomerLimitDialog(superActivity, text);
    }

    @Override
    public void showNotAllowAddOutFriendDialog(Context context) {
        // One not-allow-out-friend dialog takes a Context and its "2" variant a SuperActivity.
        // They forward to different ContactActions methods.
        ContactActions.showNotAllowAddOutFriendDialog(context);
    }

    @Override
    public void showNotAllowAddOutFriendDialog2(SuperActivity superActivity) {
        ContactActions.showNotAllowAddOutFriendDialog2(superActivity);
    }

    @Override
    public void showNotAllowAddOutFriendTimeInValid(Context context) {
        // Only the context is passed, and the dialog content comes from ContactActions.
        ContactActions.showNotAllowAddOutFriendTimeInValid(context);
    }

    @Override
    public void showNotAllowCreateWechatGroupBecauseCorpNotAuthDialog(SuperActivity superActivity, String adminVid, String adminName, ICommonResultCallback callback) {
        // adminVid and adminName pass through as strings, and the user's choice is reported
        // through callback.
        ContactActions.showNotAllowCreateWechatGroupBecauseCorpNotAuthDialog(superActivity, adminVid, adminName, callback);
    }

    @Override
    public void showNotAllowCreateWechatGroupNoOutFriendAuth(SuperActivity superActivity, String title, String text, ICommonResultCallback callback) {
        // title and text are supplied by the caller, not built here. The outcome arrives via
        // callback.
        ContactActions.showNotAllowCreateWechatGroupNoOutFriendAuth(superActivity, title, text, callback);
    }

    @Override
    public void showNotAllowSendMessageToOutFriendDialog(SuperActivity superActivity) {
        // Only the activity is passed, and the dialog is built in ContactActions.
        ContactActions.showNotAllowSendMessageToOutFriendDialog(superActivity);
    }

    @Override
    public void showOtherSideAddPermissionDialog(Context context, String targetName) {
        // targetName goes through as is for the other-side permission dialog, while the self
        // variant below takes only a context.
        ContactActions.showOtherSideAddPermissionDialog(context, targetName);
    }

    @Override
    public void showOtherSideRemovedDialog(Context context, long outFriendVid) {
        // The removed out-friend is identified by vid alone.
        ContactActions.showOtherSideRemovedDialog(context, outFriendVid);
    }

    @Override
    public void showQRCodeCard(Context context) {
        // Both QR card methods start from a Context only. The second calls the static method that
        // leaves out the scan menu.
        QRCodeVisitingCardActivity.showQRCodeCard(context);
    }

    @Override
    public void showQRCodeCardWithOutScanMenu(Context context) {
        QRCodeVisitingCardActivity.showQRCodeCardWithOutScanMenu(context);
    }

    @Override
    public void showSelfAddPermissionDialog(Context context) {
        ContactActions.showSelfAddPermissionDialog(context);
    }

    @Override
    public String[] sortByCorpNameAndBuildAZIndex(List<IContactItem> list) {
        // The list goes to ContactGroupHelper as is, and the index array it returns reaches the
        // caller unchanged.
        return ContactGroupHelper.sortByCorpNameAndBuildAZIndex(list);
    }

    @Override
    public String[] sortByNameAndBuildAZIndex(List<IContactItem> list) {
        // This is the name-based counterpart of sortByCorpNameAndBuildAZIndex and has the same
        // pass-through shape.
        return ContactGroupHelper.sortByNameAndBuildAZIndex(list);
    }

    @Override
    public void startCustomerTagListActivity(Context context, CustomerTagItem customerTagItem, int pageType) {
        // pageType is forwarded unchanged, and CustomerTagContactsListActivity decides how to use
        // it.
        CustomerTagContactsListActivity.start(context, customerTagItem, pageType);
    }

    /**
     * The overloads of startFriendAddVerifyActivity each map to a differently named
     * FriendAddVerifyActivity starter: startFromUserId, startSimple, start, startWithExtras and
     * startVerify. Keep that mapping when adding parameters.
     */
    @Override
    public void startFriendAddVerifyActivity(Context context, long vid, long fromConversationIdHolder, int friendType, int requestCode) {
        FriendAddVerifyActivity.startFromUserId(context, vid, fromConversationIdHolder, friendType, requestCode);
    }

    @Override
    public void startFriendAddVerifyActivity(Context context, User user) {
        // The simplest overload passes only context and user, and every other option is left to
        // startSimple.
        FriendAddVerifyActivity.startSimple(context, user);
    }

    @Override
    public void startFriendAddVerifyActivity(Context context, User user, int friendType, int requestCode) {
        FriendAddVerifyActivity.start(context, user, friendType, requestCode);
    }

    @Override
    public void startFriendAddVerifyActivity(Context context, User user, int friendType, int searchType, int requestCode, int enterType) {
        // This overload adds searchType and enterType to the friendType and requestCode of the
        // four-argument form.
        FriendAddVerifyActivity.startWithExtras(context, user, friendType, searchType, requestCode, enterType);
    }

    @Override
    public void startFriendAddVerifyActivity(Context context, Class<? extends Activity> activityClass, User user, FriendAddType friendAddType, int searchType, int requestCode, int enterType, Bundle extras) {
        // The fullest form lets the caller pick activityClass and pass an extras Bundle, both
        // handed to startVerify unchanged.
        FriendAddVerifyActivity.startVerify(context, activityClass, user, friendAddType, searchType, requestCode, enterType, extras);
    }

    @Override
    public void startFriendSearchResultActivity(Context context, User[] users, FriendSearchResultActivity_Param param) {
        // The users array and param go to FriendSearchResultActivity.start, which launches the
        // screen, so nothing is returned.
        FriendSearchResultActivity.start(context, users, param);
    }

    /**
     * The Object parameter is cast to ConversationID before forwarding. A non-null argument of any
     * other type throws ClassCastException here, while null passes through unchanged.
     */
    @Override
    public void startWechatFriendAddVerifyActivity(Context context, Class<? extends Activity> activityClass, User user, FriendAddType friendAddType, int searchType, int requestCode, int enterType, Object conversationId, int reportFromPage) {
        WechatFriendAddVerifyActivity.startFriendAddVerify(context, activityClass, user, friendAddType, searchType, requestCode, enterType, (ConversationID) conversationId, reportFromPage);

    }
}
