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
    public Contactgroup.ContactGroupInfoList GetUserCacheContactGroupInfo(long j) {
        return ContactGroupHelper.GetUserCacheContactGroupInfo(j);
    }

    @Override
    public void InviteFriendFromWx(Context context, InviteFriendParams inviteFriendParams) {
        ContactActions.InviteFriendFromWx(context, inviteFriendParams);
    }

    /**
     * Builds a custom electronic card with fixed style 9 and background 2, hands it to
     * ElectronicCardDataHelper, and returns the card's id. The log line passes the same MIN_VALUE,
     * 9 and 2 as the fields set below, so change them together.
     */
    @Override
    public int addCustomElectronicCard(String str, String str2) {
        Logger.d("addCustomElectronicCard", "addCustomElectronicCard()", Integer.MIN_VALUE, 9, 2, str, str2);
        ElectronicCardCache.CustomElectronicCard customElectronicCard = new ElectronicCardCache.CustomElectronicCard();
        // Integer.MIN_VALUE is the starting id. The return statement reads the field again after
        // addCustomCard runs, so the caller gets whatever id the card holds at that point. If
        // addCustomCard does not change it, the caller gets Integer.MIN_VALUE.
        customElectronicCard.id = Integer.MIN_VALUE;
        customElectronicCard.styleId = 9;
        customElectronicCard.backgroundId = 2;
        customElectronicCard.thumbPath = str2;
        customElectronicCard.nameText = str;
        // This call must come before the return, because the returned id is read from the same
        // object after it has been added.
        ElectronicCardDataHelper.getInstance().addCustomCard(customElectronicCard);
        return customElectronicCard.id;
    }

    @Override
    public void checkAcceptApplicationValidity(Context context, User user, AcceptApplicationCallback acceptApplicationCallback) {
        ContactActions.checkAcceptApplicationValidity(context, user, acceptApplicationCallback);
    }

    @Override
    public boolean checkOutFriendValidity(Context context, User user, Runnable runnable) {
        return ContactActions.checkOutFriendValidity(context, user, runnable);
    }

    @Override
    public boolean checkUserValidity(Context context, User user, Runnable runnable) {
        return ContactActions.checkUserValidity(context, user, runnable);
    }

    @Override
    public void clearCacheDir_ElectronicCardDataHelper() {
        ElectronicCardDataHelper.getInstance().clearCacheDir();
    }

    @Override
    public void clearDataCache() {
        FriendAddWxEngine.getInstance().clearDataCache();
    }

    @Override
    public void clearReport() {
        ContactActions.clearReport();
    }

    @Override
    public void createGroupInfo(String str, User[] userArr, ICommonResultCallback iCommonResultCallback) {
        ContactGroupHelper.createGroupInfo(str, userArr, iCommonResultCallback);
    }

    @Override
    public void doCancle_ElectronicCardDataHelper() {
        ElectronicCardDataHelper.getInstance().doCancel();
    }

    @Override
    public void doCommit_ElectronicCardDataHelper() {
        ElectronicCardDataHelper.getInstance().doCommit();
    }

    @Override
    public void geToExpansionPersonalContactLimit(Context context) {
        ContactActions.geToExpansionPersonalContactLimit(context);
    }

    @Override
    public Contactgroup.ContactGroupInfoList getCacheContactGroupList() {
        return ContactGroupHelper.getCacheContactGroupList();
    }

    /**
     * This overload forwards to ContactGroupHelper.getCorpName, while the User overload below
     * forwards to getCacheCorpName. The two can follow different lookup paths.
     */
    @Override
    public String getCacheCorpName(long j) {
        return ContactGroupHelper.getCorpName(j);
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
        return FriendsAddActivity.class;
    }

    @Override
    public String getFriendAddApplicationGreet() {
        return ContactActions.getFriendAddApplicationGreet();
    }

    @Override
    public Class getFriendAddVerifyActivityClass() {
        return FriendAddVerifyActivity.class;
    }

    @Override
    public Class<? extends Activity> getFriendAddVerifyFromWechatActivityClass() {
        return FriendAddVerifyFromWechatAppActivity.class;
    }

    @Override
    public String getFriendCorpInformationSource(GrandLogin.CorpBriefInfo corpBriefInfo, User user) {
        return ContactActions.getFriendCorpInformationSource(corpBriefInfo, user);
    }

    @Override
    public Class getFriendsAddList3rdActivityClass() {
        return FriendsAddList3rdActivity.class;
    }

    @Override
    public Class getFriendsAddMenuActivityClass() {
        return FriendsAddMenuActivity.class;
    }

    @Override
    public String getGroupName(User user) {
        return ContactGroupHelper.getGroupName(user);
    }

    @Override
    public void getMatchedContactList(int i, MatchedContactListener matchedContactListener) {
        ContactGroupHelper.getMatchedContactList(i, matchedContactListener);
    }

    /**
     * Adapts the engine's callback to MatchedContactListener. With a null callback the method
     * returns before the engine is asked, so no lookup runs at all.
     */
    @Override
    public void getMatchedContactList_FriendAddWxEngine(int i, FriendAddWxEngine.MatchedContactCallback matchedContactCallback) {
        if (matchedContactCallback == null) {
            return;
        }
        FriendAddWxEngine instance = FriendAddWxEngine.getInstance();
        // The lambda passes all five engine results through unchanged and in the same order.
        // Reordering them would swap meanings for every caller.
        instance.getMatchedContactList(i, (i2, arrayList, i3, str, z) -> {
            matchedContactCallback.onGetMatchedContactList(i2, arrayList, i3, str, z);
        });
    }

    @Override
    public Class getMemberAddActivityClass() {
        return MemberAddActivity.class;
    }

    @Override
    public int getNewRecommendNum(int i) {
        return ContactGroupHelper.getNewRecommendNum(i);
    }

    @Override
    public int getNewWorkmateNum() {
        return ContactGroupHelper.getNewWorkmateNum();
    }

    @Override
    public int getOutFriendListSortType(int i) {
        return ContactGroupHelper.getOutFriendListSortType(i);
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
        return new FriendsAddAcceptApplicationAnimationView(context, null);
    }

    @Override
    public boolean isFilteredTag(LongSparseArray<HashSet<Long>> longSparseArray, WwUserLabelid.ContactCustomerLabelId[] contactCustomerLabelIdArr) {
        return ContactActions.isFilteredTag(longSparseArray, contactCustomerLabelIdArr);
    }

    @Override
    public boolean isMobileFriendInvited(String str) {
        return FriendAddWxEngine.getInstance().isMobileFriendInvited(str);
    }

    @Override
    public boolean isNotAddedOutFriend(long j, long j2) {
        return ContactActions.isNotAddedOutFriend(j, j2);
    }

    @Override
    public boolean isOutFriend(long j) {
        return ContactActions.isOutFriend(j);
    }

    /**
     * Both conditions must hold. The IFriends lookup runs only when a new-recommend notify
     * conversation exists, and it goes through the registered IFriends instance, not this object
     * directly.
     */
    @Override
    public boolean isSupportRecommendedCustomer() {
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
    public boolean isWechatFriendInvited(String str) {
        return FriendAddWxEngine.getInstance().isWechatFriendInvited(str);
    }

    @Override
    public boolean isWechatFriendJoinedCorp(String str) {
        return FriendAddWxEngine.getInstance().isWechatFriendJoinedCorp(str);
    }

    @Override
    public boolean isWorkMate(long j, UserSceneType userSceneType) {
        return ContactActions.isWorkMate(j, userSceneType);
    }

    @Override
    public boolean isWorkMate(User user) {
        return ContactActions.isWorkMate(user);
    }

    @Override
    public Intent obtainIntent_ContactAddressModifyActivity(Context context, ContactAddressParams contactAddressParams) {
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
    public Intent obtainIntent_FriendAddVerifyActivity(Context context, User user, FriendAddType friendAddType, int i, Class<? extends Activity> cls) {
        return FriendAddVerifyActivity.createIntent(context, user, friendAddType, i, cls);
    }

    @Override
    public Intent obtainIntent_FriendsAddActivity(Context context, FriendsAddActivity_Params friendsAddActivity_Params) {
        return FriendsAddActivity.createIntent(context, friendsAddActivity_Params);
    }

    @Override
    public Intent obtainIntent_FriendsShareWxCardActicity(Context context, FriendsShareWxCardActicity_Params friendsShareWxCardActicity_Params) {
        return FriendsShareWxCardActicity.buildIntent(context, friendsShareWxCardActicity_Params);
    }

    @Override
    public Intent obtainIntent_MemberInviteMenuActivity(Context context, MemberInviteMenuActivity_Params memberInviteMenuActivity_Params, Department department) {
        return MemberInviteMenuActivity.createIntent(context, memberInviteMenuActivity_Params, department);
    }

    @Override
    public Intent obtainIntent_OutFriendListActivity(Context context, OutFriendListActivityKey.Params params) {
        return OutFriendListActivity.newIntent(context, params);
    }

    @Override
    public Intent obtainIntent_SelfWechatContactSendVerifyActivity(Context context, WechatContactSendVerifyActivity_Params wechatContactSendVerifyActivity_Params, User user) {
        return SelfWechatContactSendVerifyActivity.createIntent(context, wechatContactSendVerifyActivity_Params, user);
    }

    /**
     * Builds the regular member-invite intent, then only changes its target class. The extras from
     * MemberInviteMenuActivity.createIntent carry over, so SubAdminMemberInviteMenuActivity must
     * read the same extras.
     */
    @Override
    public Intent obtainIntent_SubAdminMemberInviteMenuActivity(Context context, MemberInviteMenuActivity_Params memberInviteMenuActivity_Params, Department department) {
        Intent obtainIntent_MemberInviteMenuActivity = obtainIntent_MemberInviteMenuActivity(context, memberInviteMenuActivity_Params, department);
        // setClass changes only the component. Action, data and extras set by createIntent stay as
        // they are.
        obtainIntent_MemberInviteMenuActivity.setClass(context, SubAdminMemberInviteMenuActivity.class);
        return obtainIntent_MemberInviteMenuActivity;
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
    public Intent obtainIntent_WorkmateRecommendListActivity(Context context, int i, int i2, Department department) {
        return WorkmateRecommendListActivity.createIntent(context, i, i2, department);
    }

    @Override
    public Intent obtainRecommendCustomerSwitchIntent(Context context) {
        // A plain explicit intent with no extras, unlike the other intents here, which go through
        // a createIntent or newIntent helper.
        return new Intent(context, RecommendedCustomerSwitchActivity.class);
    }

    @Override
    public void onPassApplyFriendAddException(Context context, int i, String str, User user) {
        ContactActions.onPassApplyFriendAddException(context, i, str, user);
    }

    @Override
    public void openSelectAdminList(SuperActivity superActivity, int i, String str) {
        ContactActions.openSelectAdminList(superActivity, i, str);
    }

    /**
     * Passes null as the final argument to ContactActions.openSelectAdminList. This overload
     * therefore never supplies that extra value, whatever it is used for.
     */
    @Override
    public void openSelectAdminList(SuperActivity superActivity, int i, String str, AdminSelectCallback adminSelectCallback2) {
        ContactActions.openSelectAdminList(superActivity, i, str, adminSelectCallback2, null);
    }

    @Override
    public int parseVerifyResult(Intent intent) {
        return FriendAddVerifyActivity.parseVerifyResult(intent);
    }

    @Override
    public String parseVerifyResultErrorMsg(Intent intent) {
        return FriendAddVerifyActivity.parseVerifyResultErrorMsg(intent);
    }

    @Override
    public void processVideoResource(Context context, View view, JZVideoPlayerStandard2 jZVideoPlayerStandard2, VideoResourceCallback videoResourceParam) {
        FriendsAddHelper.processVideoResource(context, view, jZVideoPlayerStandard2, videoResourceParam);
    }

    @Override
    public boolean realNameCheck(Activity activity, UserInfo userInfo, int i, int i2, int i3) {
        return ContactActions.realNameCheck(activity, userInfo, i, i2, i3);
    }

    @Override
    public void refreshWorkmateWechatFriendCache(List<String> list, BiResultCallback<Integer, String[]> resultCallback3) {
        FriendAddWxEngine.getInstance().refreshWorkmateWechatFriendCache(list, resultCallback3);
    }

    @Override
    public void reportWhenClickPositiveBtn(int i, String str, int i2) {
        ContactActions.reportWhenClickPositiveBtn(i, str, i2);
    }

    /**
     * Same adapter as getMatchedContactList_FriendAddWxEngine. A null callback skips the search
     * entirely, so no engine request is made and nothing is reported back.
     */
    @Override
    public void searchContact(int i, String str, boolean z, FriendAddWxEngine.MatchedContactCallback matchedContactCallback) {
        if (matchedContactCallback == null) {
            return;
        }
        FriendAddWxEngine instance = FriendAddWxEngine.getInstance();
        instance.searchContact(i, str, z, (i2, arrayList, i3, str2, z2) -> {
            matchedContactCallback.onGetMatchedContactList(i2, arrayList, i3, str2, z2);
        });
    }

    @Override
    public void searchNetWorkContact(SuperActivity superActivity, String str, boolean z, int i) {
        AddFriendRouter.searchNetWorkContact(superActivity, str, z, i);
    }

    @Override
    public void seeWxFriend(Context context, boolean z, int i) {
        ContactActions.seeWxFriend(context, z, i);
    }

    @Override
    public void setElectronicCardId(int i) {
        ElectronicCardDataHelper.getInstance().setElectronicCardId(i);
    }

    @Override
    public void setFriendAddApplicationGreet(CharSequence charSequence) {
        ContactActions.setFriendAddApplicationGreet(charSequence);
    }

    /**
     * Writes a static field on ContactActions. The flag is shared by every caller in the process
     * and keeps its value until it is set again.
     */
    @Override
    public void setFromCustomerServiceTellAdmin(boolean z) {
        ContactActions.fromCustomerServiceTellAdmin = z;
    }

    @Override
    public boolean setImportantContact(long j, boolean z) {
        return ContactActions.setImportantContact(j, z);
    }

    @Override
    public void setOutFriendListSortType(int i, int i2) {
        ContactGroupHelper.setOutFriendListSortType(i, i2);
    }

    @Override
    public boolean setStarContact(long j, boolean z) {
        return ContactActions.setStarContact(j, z);
    }

    /**
     * Writes the flag and then uploads the profile settings. The order matters, because an upload
     * before setBool would send the old value. Unlike the getter, this method does not check that
     * a profile exists first.
     */
    @Override
    public void setSupportRecommendedFriends(boolean z) {
        ISetting$_CC.get().getProfileSetting().setBool("KEY_BOOL_RECOMMEND_WECHAT_CONTACT", z);
        ISetting$_CC.get().getProfileSetting().UploadToServer();
    }

    @Override
    public void setWechatFriendApplicationAcceptGuideDialogVisible(boolean z) {
        FriendsAddHelper.setWechatFriendApplicationAcceptGuideDialogVisible(z);
    }

    @Override
    public void setWechatFriendApplicationAcceptGuideViewVisible(boolean z) {
        FriendsAddHelper.setWechatFriendApplicationAcceptGuideViewVisible(z);
    }

    @Override
    public void setWechatFriendApplicationAcceptItemViewVisible(boolean z) {
        FriendsAddHelper.setWechatFriendApplicationAcceptItemViewVisible(z);
    }

    @Override
    public void showExpandCustomerLimitDialog(SuperActivity superActivity, String str) {
        ContactActions.showExpandCustomerLimitDialog(superActivity, str);
    }

    @Override
    public void showNotAllowAddOutFriendDialog(Context context) {
        ContactActions.showNotAllowAddOutFriendDialog(context);
    }

    @Override
    public void showNotAllowAddOutFriendDialog2(SuperActivity superActivity) {
        ContactActions.showNotAllowAddOutFriendDialog2(superActivity);
    }

    @Override
    public void showNotAllowAddOutFriendTimeInValid(Context context) {
        ContactActions.showNotAllowAddOutFriendTimeInValid(context);
    }

    @Override
    public void showNotAllowCreateWechatGroupBecauseCorpNotAuthDialog(SuperActivity superActivity, String str, String str2, ICommonResultCallback iCommonResultCallback) {
        ContactActions.showNotAllowCreateWechatGroupBecauseCorpNotAuthDialog(superActivity, str, str2, iCommonResultCallback);
    }

    @Override
    public void showNotAllowCreateWechatGroupNoOutFriendAuth(SuperActivity superActivity, String str, String str2, ICommonResultCallback iCommonResultCallback) {
        ContactActions.showNotAllowCreateWechatGroupNoOutFriendAuth(superActivity, str, str2, iCommonResultCallback);
    }

    @Override
    public void showNotAllowSendMessageToOutFriendDialog(SuperActivity superActivity) {
        ContactActions.showNotAllowSendMessageToOutFriendDialog(superActivity);
    }

    @Override
    public void showOtherSideAddPermissionDialog(Context context, String str) {
        ContactActions.showOtherSideAddPermissionDialog(context, str);
    }

    @Override
    public void showOtherSideRemovedDialog(Context context, long j) {
        ContactActions.showOtherSideRemovedDialog(context, j);
    }

    @Override
    public void showQRCodeCard(Context context) {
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
        return ContactGroupHelper.sortByCorpNameAndBuildAZIndex(list);
    }

    @Override
    public String[] sortByNameAndBuildAZIndex(List<IContactItem> list) {
        return ContactGroupHelper.sortByNameAndBuildAZIndex(list);
    }

    @Override
    public void startCustomerTagListActivity(Context context, CustomerTagItem customerTagItem, int i) {
        CustomerTagContactsListActivity.start(context, customerTagItem, i);
    }

    /**
     * The overloads of startFriendAddVerifyActivity each map to a differently named
     * FriendAddVerifyActivity starter: startFromUserId, startSimple, start, startWithExtras and
     * startVerify. Keep that mapping when adding parameters.
     */
    @Override
    public void startFriendAddVerifyActivity(Context context, long j, long j2, int i, int i2) {
        FriendAddVerifyActivity.startFromUserId(context, j, j2, i, i2);
    }

    @Override
    public void startFriendAddVerifyActivity(Context context, User user) {
        FriendAddVerifyActivity.startSimple(context, user);
    }

    @Override
    public void startFriendAddVerifyActivity(Context context, User user, int i, int i2) {
        FriendAddVerifyActivity.start(context, user, i, i2);
    }

    @Override
    public void startFriendAddVerifyActivity(Context context, User user, int i, int i2, int i3, int i4) {
        FriendAddVerifyActivity.startWithExtras(context, user, i, i2, i3, i4);
    }

    @Override
    public void startFriendAddVerifyActivity(Context context, Class<? extends Activity> cls, User user, FriendAddType friendAddType, int i, int i2, int i3, Bundle bundle) {
        FriendAddVerifyActivity.startVerify(context, cls, user, friendAddType, i, i2, i3, bundle);
    }

    @Override
    public void startFriendSearchResultActivity(Context context, User[] userArr, FriendSearchResultActivity_Param friendSearchResultActivity_Param) {
        FriendSearchResultActivity.start(context, userArr, friendSearchResultActivity_Param);
    }

    /**
     * The Object parameter is cast to ConversationID before forwarding. A non-null argument of any
     * other type throws ClassCastException here, while null passes through unchanged.
     */
    @Override
    public void startWechatFriendAddVerifyActivity(Context context, Class<? extends Activity> cls, User user, FriendAddType friendAddType, int i, int i2, int i3, Object obj, int i4) {
        WechatFriendAddVerifyActivity.startFriendAddVerify(context, cls, user, friendAddType, i, i2, i3, (ConversationID) obj, i4);
    }
}
