/*
 * Declares the friends feature's service contract as an IApi, so callers reach it only through the
 * registered implementation that IFriends.get returns. The methods fall into a few groups: ones
 * that open screens directly, obtainIntent_ builders that take the Parcelable params classes in
 * this package, getters that return screen classes, dialog launchers, cache and relationship
 * queries, and contact sorting helpers. Results come back either as return values or through
 * callback and listener arguments. Each parameter class passed here must keep its Parcel read and
 * write order in step, since the implementation sends it across screens.
 */
package com.tencent.wework.friends.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.View;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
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

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import unnamed.AcceptApplicationAnimator;
import unnamed.AcceptApplicationCallback;
import unnamed.AdminSelectCallback;
import unnamed.ContactAddressParams;
import unnamed.FriendAddWxEngine;
import unnamed.InviteFriendParams;
import unnamed.MatchedContactListener;
import unnamed.BiResultCallback;
import unnamed.UserInfo;
import unnamed.VideoResourceCallback;

/**
 * The implementation class is looked up by this name string. Renaming or moving that class means
 * updating the string too.
 */
@ImplApi(name = "com.tencent.wework.friends.FriendsApiImpl")
public interface IFriends extends IApi {
	/** The registered implementation, from MK. */
	static IFriends get() {
		// Goes through MK.service on every call, and this interface keeps no reference of its own,
		// so repeated calls ask the component system again each time.
		return IFriends$_CC.get();
	}

	void seeWxFriend(Context context, boolean isShowOAFriendMenu, int sourcePage);

	void setElectronicCardId(int id);

	void showQRCodeCard(Context context);

	void showQRCodeCardWithOutScanMenu(Context context);

	/**
	 * Returns an int result produced by the implementation for the given name text and thumbnail
	 * path.
	 */
	int addCustomElectronicCard(String nameText, String thumbPath);

	/**
	 * The param's hasBusinessCard flag and businessCardItem are set independently, so code reading
	 * the param cannot infer one from the other, and its search key is sanitized only when read
	 * through getSearchKey.
	 */
	void startFriendSearchResultActivity(Context context, User[] users, FriendSearchResultActivity_Param param);

	Contactgroup.ContactGroupInfoList GetUserCacheContactGroupInfo(long vid);

	/**
	 * Same shape as checkOutFriendValidity below: a context, the user and a Runnable, with a
	 * boolean result.
	 */
	boolean checkUserValidity(Context context, User user, Runnable acceptRunnable);

	/**
	 * Two overloads: one looks up by corp id, the other by user.
	 */
	String getCacheCorpName(long corpId);

	String getCacheCorpName(User user);

	String getGroupName(User user);

	/**
	 * Same lookup as the next method, but it reports through a listener instead of a callback.
	 */
	void getMatchedContactList(int contactType, MatchedContactListener listener);

	/**
	 * Takes the FriendAddWxEngine callback type, the same one searchContact uses, rather than
	 * MatchedContactListener.
	 */
	void getMatchedContactList_FriendAddWxEngine(int type, FriendAddWxEngine.MatchedContactCallback callback);

	void InviteFriendFromWx(Context context, InviteFriendParams inviteFriendParams);

	/**
	 * The get...Class methods return screen classes so callers can build their own intents.
	 */
	Class getFriendsAddList3rdActivityClass();

	void reportWhenClickPositiveBtn(int id, String key,
	                                int value);

	/**
	 * Pairs with reportWhenClickPositiveBtn above; both go through the implementation.
	 */
	void clearReport();

	Class<? extends Activity> getFriendAddVerifyFromWechatActivityClass();

	void geToExpansionPersonalContactLimit(Context context);

	/**
	 * Overloaded: one checks a corp id and scene type, the other checks a User.
	 */
	boolean isWorkMate(long corpId, UserSceneType sceneType);

	boolean isOutFriend(long userVid);

	void setWechatFriendApplicationAcceptItemViewVisible(boolean visible);

	void setWechatFriendApplicationAcceptGuideViewVisible(boolean visible);

	void setWechatFriendApplicationAcceptGuideDialogVisible(boolean visible);

	/**
	 * Takes a corp id as well as the user vid, unlike isOutFriend, which takes only the vid.
	 */
	boolean isNotAddedOutFriend(long corpId, long userVid);

	boolean isWechatFriendJoinedCorp(String weChatId);

	boolean isWechatFriendInvited(String weChatId);

	boolean isMobileFriendInvited(String telNumber);

	boolean isWorkMate(User user);

	void searchNetWorkContact(SuperActivity activity, String keyword, boolean simpleUserInfo, int searchFrom);

	void showExpandCustomerLimitDialog(SuperActivity activity, String text);

	void showNotAllowSendMessageToOutFriendDialog(SuperActivity superActivity);

	/**
	 * This dialog and the next report back through an ICommonResultCallback, unlike the other show
	 * methods here, which take no callback.
	 */
	void showNotAllowCreateWechatGroupNoOutFriendAuth(SuperActivity superActivity, String title, String text,
	                                                  ICommonResultCallback resultCallback);

	void showNotAllowCreateWechatGroupBecauseCorpNotAuthDialog(SuperActivity superActivity, String adminVid,
	                                                           String adminName, ICommonResultCallback callback);

	void createGroupInfo(String name, User[] member, ICommonResultCallback resultCallback);

	void checkAcceptApplicationValidity(Context context, User user,
	                                    AcceptApplicationCallback verifyResultCallback);

	Class getMemberAddActivityClass();

	Class getWechatAndMobileFriendListActivityClass();

	Class getWorkmateRecommendListActivityClass();

	Class getFriendAddVerifyActivityClass();

	int getNewWorkmateNum();

	int getNewRecommendNum(int contactType);

	void setFriendAddApplicationGreet(CharSequence text);

	Contactgroup.ContactGroupInfoList getCacheContactGroupList();

	/**
	 * The groups map is keyed by a long, and each entry holds a set of Long ids that the
	 * implementation checks against the label array.
	 */
	boolean isFilteredTag(LongSparseArray<HashSet<Long>> groups, WwUserLabelid.ContactCustomerLabelId[] labels);

	void startCustomerTagListActivity(Context context, CustomerTagItem item, int pageType);

	/**
	 * Returns a raw Comparator, so using it on typed lists compiles only with an unchecked
	 * warning.
	 */
	Comparator getContactItemUserNameComparator();

	String[] sortByNameAndBuildAZIndex(List<IContactItem> itemList);

	String[] sortByCorpNameAndBuildAZIndex(List<IContactItem> itemList);

	void clearDataCache();

	void setSupportRecommendedFriends(boolean isSupportRecommendedFriends);

	/**
	 * The obtainIntent_ methods only build an Intent. The caller must start it.
	 */
	Intent obtainIntent_FriendsShareWxCardActicity(Context context,
	                                               FriendsShareWxCardActicity_Params intentParams);

	void setFromCustomerServiceTellAdmin(boolean isFromCustomerServiceTellAdmin);

	boolean isSupportRecommendedCustomer();

	void showNotAllowAddOutFriendDialog(Context context);

	void showNotAllowAddOutFriendDialog2(SuperActivity activity);

	/**
	 * Bounded to Activity subclasses, unlike the raw Class getters such as
	 * getMemberAddActivityClass.
	 */
	Class<? extends Activity> getFriendAddActivityClass();

	AcceptApplicationAnimator initFriendsAddAcceptApplicationAnimationView(Context context);

	boolean setImportantContact(long contactVid, boolean isImportant);

	boolean setStarContact(long contactVid, boolean isStar);

	/**
	 * Keyed by listType, so each list keeps its own sort type. OutFriendListActivityKey.Params
	 * also carries a sortType field of its own, separate from the value stored here.
	 */
	int getOutFriendListSortType(int listType);

	void setOutFriendListSortType(int listType, int sortType);

	/**
	 * Five overloads share this name. The argument types decide which one runs.
	 */
	void startFriendAddVerifyActivity(Context context, User user);

	/**
	 * Four arguments. Each overload of this name takes a different number of arguments (two, four,
	 * five, six and eight), so the count alone picks the overload.
	 */
	void startFriendAddVerifyActivity(Context context, User user, int friendType,
	                                  int requestCode);

	void showNotAllowAddOutFriendTimeInValid(Context context);

	/**
	 * This overload and the next take different params classes, so the argument's static type
	 * picks the builder even though both classes share the same Parcel layout.
	 */
	Intent obtainIntent_FriendAddMenu3rdActivity(Context context,
	                                             FriendAddMenu3rdActivity_Params intentParams);

	Intent obtainIntent_FriendAddMenuNewActivity(Context context,
	                                             FriendAddMenuNewActivity_Params intentParams);

	Intent obtainIntent_FriendsAddActivity(Context context, FriendsAddActivity_Params intentParams);

	Intent obtainIntent_ContactAddressModifyActivity(Context context, ContactAddressParams intentParams);

	Intent obtainIntent_ElectronicCardCorpAddressEditActivity(Context context,
	                                                          ContactAddressParams intentParams);

	void refreshWorkmateWechatFriendCache(List<String> telNumberList,
	                                      BiResultCallback<Integer, String[]> callback);

	void processVideoResource(Context context, View videoPlayContainer, JZVideoPlayerStandard2 videoPlayer,
	                          VideoResourceCallback param);

	boolean checkOutFriendValidity(Context context, User user, Runnable acceptRunnable);

	void onPassApplyFriendAddException(Context context, int errorCode, String errorMsg, User user);

	/**
	 * A params object built with the no-argument constructor starts with pageType and launchType
	 * set to 1 and its other numbers at 0.
	 */
	Intent obtainIntent_OutFriendListActivity(Context context, OutFriendListActivityKey.Params param);

	boolean isSupportRecommendedFriends();

	/**
	 * Same arguments as the Self variant below. Only the method name picks which screen the intent
	 * targets.
	 */
	Intent obtainIntent_WechatContactSendVerifyActivity(Context mContext,
	                                                    WechatContactSendVerifyActivity_Params mIntentParams, User user);

	Intent obtainIntent_SelfWechatContactSendVerifyActivity(Context mContext,
	                                                        WechatContactSendVerifyActivity_Params mIntentParams, User user);

	Intent obtainIntent_WorkmateRecommendListActivity(Context context, int friendType, int enterType,
	                                                  Department corpInfo);

	String getFriendCorpInformationSource(GrandLogin.CorpBriefInfo corpInfo, User targetUser);

	void showOtherSideRemovedDialog(Context context, long outFriendVid);

	void showSelfAddPermissionDialog(Context context);

	void showOtherSideAddPermissionDialog(Context context, String targetName);

	Intent obtainIntent_WechatFriendAddSearchActivity(Context context);

	/**
	 * Shares its argument list with obtainIntent_MemberInviteMenuActivity below;
	 * MemberInviteMenuActivity_Params parcels only an int and a string.
	 */
	Intent obtainIntent_SubAdminMemberInviteMenuActivity(Context context,
	                                                     MemberInviteMenuActivity_Params intentParams, Department corpInfo);

	Intent obtainIntent_MemberInviteMenuActivity(Context context,
	                                             MemberInviteMenuActivity_Params intentParams, Department corpInfo);

	/**
	 * The caller supplies the target screen class, for example one returned by
	 * getFriendAddVerifyActivityClass.
	 */
	Intent obtainIntent_FriendAddVerifyActivity(Context context, User user, FriendAddType friendAddType,
	                                            int searchType, Class<? extends Activity> activityClass);

	Class getFriendsAddMenuActivityClass();

	/**
	 * conversationId is typed as Object, so the compiler checks nothing about what is passed in
	 * it.
	 */
	void startWechatFriendAddVerifyActivity(Context context, Class<? extends Activity> activityClass, User user,
	                                        FriendAddType friendAddType, int searchType, int requestCode, int enterType,
	                                        Object conversationId, int reportFromPage);

	Intent obtainRecommendCustomerSwitchIntent(Context context);

	/**
	 * The only five-argument overload with all numeric arguments, so ints passed as the second and
	 * third arguments widen to long and land here. For example, (ctx, 1, 2, 3, 4) resolves to this
	 * one.
	 */
	void startFriendAddVerifyActivity(Context context, long vid, long fromConversationIdHolder, int friendType,
	                                  int requestCode);

	/**
	 * Six arguments: a user plus four ints, of which searchType and enterType are not in the
	 * four-argument form.
	 */
	void startFriendAddVerifyActivity(Context context, User user, int friendType,
	                                  int searchType, int requestCode, int enterType);

	void startFriendAddVerifyActivity(Context context, Class<? extends Activity> activityClass, User user,
	                                  FriendAddType friendAddType, int searchType, int requestCode, int enterType,
	                                  Bundle extras);

	/**
	 * Returns a String, while setFriendAddApplicationGreet takes a CharSequence, so any styling in
	 * the value that was set is not part of this return type.
	 */
	String getFriendAddApplicationGreet();

	void searchContact(int type, String key, boolean sync, FriendAddWxEngine.MatchedContactCallback callback);

	/**
	 * Reads back a result intent produced by the verify screen. Pair it with
	 * parseVerifyResultErrorMsg on the same intent.
	 */
	int parseVerifyResult(Intent intent);

	/**
	 * Reads the same intent as parseVerifyResult; either can be called first, since both only read
	 * the intent.
	 */
	String parseVerifyResultErrorMsg(Intent intent);

	/**
	 * The overload without a callback gives the caller no result.
	 */
	void openSelectAdminList(SuperActivity superActivity, int msgType, String reason);

	/**
	 * The only overload of this name that takes an AdminSelectCallback, so it is the one to use
	 * when the caller needs the selection.
	 */
	void openSelectAdminList(SuperActivity superActivity, int msgType, String reason,
	                         AdminSelectCallback callback);

	boolean realNameCheck(Activity activity, UserInfo userInfo, int scene, int titleRes,
	                      int messageRes);


	/**
	 * The three ElectronicCardDataHelper methods clear the cache directory, cancel and commit
	 * through the implementation.
	 */
	void clearCacheDir_ElectronicCardDataHelper();

	/**
	 * Called through the implementation, like doCommit below. The interface imposes no order
	 * between the cancel and commit calls.
	 */
	void doCancle_ElectronicCardDataHelper();

	void doCommit_ElectronicCardDataHelper();
}
