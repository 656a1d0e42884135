/*
 * Declares one flat service contract for the settings module. It mixes intent builders, fragment
 * and helper factories, flag getters and setters, app-list transforms and callback-based requests.
 * Callers reach the implementation through the static get(). The interface holds no state itself,
 * so any link between a setter and a getter with a matching name lives only in the implementation.
 * Many methods return plain values, while others are void and report their outcome only through a
 * callback argument.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.View;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.controller.base.LifecycleActivity;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRemind;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.CancelableResultCallback;
import unnamed.AppDetail;
import unnamed.Callback3;
import unnamed.ResultCallback2;
import unnamed.ListItemClickListener;
import unnamed.RemindListDialog;
import unnamed.AppItemData;
import unnamed.CalEventRemindItem;
import unnamed.SettingHelper;
import unnamed.EnterpriseAppMainCallback;
import unnamed.EnterpriseAppMainHelper;
import unnamed.RemindAlertListCallback;
import unnamed.LocationPickerView;
import unnamed.TextEditListener;
import unnamed.PickerHelper;
import unnamed.PrivacySettingHelper;
import unnamed.UpdateCheckCallback;
import unnamed.VoicePrintInfoCallback;
import unnamed.IdentityRecognitionBundle;
import unnamed.RemindItem;
import com.tencent.wework.setting.views.AppMessageLoadMoreView;
import unnamed.ResultErrorCallback;

/**
 * The implementation is named by a string, so the compiler does not check it. Renaming or moving
 * SettingApiImpl means changing this string too. Callers reach this interface through
 * ISettingFactory.get().
 */
@ImplApi(name = "com.tencent.wework.setting.temp.SettingApiImpl")
public interface ISetting extends IApi {
    /** The registered implementation, from MK. */
    static ISetting get() {
        // Static interface methods are not inherited by implementing classes. Callers must
        // therefore write ISetting.get() with the interface name, not call get() on an instance.
        return ISetting$_CC.get();
    }

    /**
     * Returns void, so the only way a caller learns the outcome is through the ISuccessCallback it
     * passes in.
     */
    void CheckCredName(int credType, String name, String credId, ISuccessCallback callback);

    /**
     * Overlaps with transform, which takes the same parameter type and returns AppItemData.
     * Nothing in the interface requires the two methods to give equal results.
     */
    AppItemData EnterpriseAppItemPool_Handlers_transform(WwOpenapi.WSNewCorpAppDetail appDetail);

    /**
     * Takes the Corpinfo default-application message rather than the WwOpenapi app detail, so each
     * source type has its own conversion entry.
     */
    AppItemData EnterpriseAppItemPool_Handlers_transformFromDefaultApplication(Corpinfo.DefaultApplication defaultApplication);

    /**
     * The result arrives through VoicePrintInfoCallback rather than as a return value.
     */
    void GetVoicePrintInfo(String userId, VoicePrintInfoCallback callback);

    String SettingExternalInfoActivity_getLoginUserCorpName();

    /**
     * Unlike the corp-name getter above, this one takes a Context, so it cannot be called where no
     * Context is available.
     */
    String SettingExternalInfoActivity_getLoginUserDisplayName(Context context);

    boolean ShouldDisplayRedPoint(String key);

    void UpdateHolidayClickInfo();

    long addAndGetId_StorageCleanListHelper();

    /**
     * Overloaded with the List version below. Java chooses the overload by the argument's static
     * type, so passing a List calls that version and a single item calls this one.
     */
    void addDebugItem(DebugItem item);

    void addDebugItem(List<DebugItem> items);

    void animateHighlight(View view);

    void animateUp_WorkStatusCommonListActivity(View view, float distance);

    /**
     * The first parameter is a plain Object. The compiler accepts any item here, and a wrong type
     * surfaces only inside the implementation at runtime.
     */
    boolean areContentsTheSame_EnterpriseAppItemPool(Object item, WwOpenapi.WSNewCorpAppDetail appDetail);

    void backToMobileConfirmPage(Activity activity);

    AppItemData buildSystemApp(int appType, String name, boolean enabled);

    boolean calendarEnabled();

    boolean canStartCustomerService();

    void checkAndJumpBindMailCard(Context context);

    void checkAndJumpConvTransfer();

    void checkAndRescheduleReminder();

    /**
     * The callback's String type argument fixes what the result carries. The alert is passed after
     * the callback, in the reverse of the order most methods here use.
     */
    void checkContentEncrypt(Callback3<String> callback, WwRemind.Alert alert);

    boolean checkControlOpenState(boolean open, Corpinfo.DefaultApplication application);

    boolean checkEmailAddress(String address);

    /**
     * Returns a boolean and also takes a dialog click listener, so a caller may get a result
     * immediately and a later click event as well.
     */
    boolean checkUrl(Context context, String url, DialogInterface.OnClickListener listener);

    /**
     * The result comes through UpdateCheckCallback. The boolean tells a manually started check
     * apart from an automatic one.
     */
    void checkVersionUpdate(UpdateCheckCallback callback, boolean manual);

    void cleanImageCache();

    void cleanSpecifiedPath();

    void clearCache_AnnouncementDataManager();

    void clearSystemConfig();

    /**
     * These two method names contain non-ASCII characters. Java allows Unicode identifiers, but
     * the source must be compiled with a matching encoding such as UTF-8, or the names no longer
     * resolve.
     */
    ClickDebugItem createClickDebugItem_文件路径适配值();

    ClickDebugItem createClickDebugItem_文件路径适配转换();

    /**
     * Returns a type nested in DebugItemFactory, so callers need that enclosing class on their
     * classpath.
     */
    DebugItemFactory.FolderDebugItem createFolderDebugItem_身份识别();

    /**
     * Returns a fragment that the caller must still attach. Edits are reported through the
     * TextEditListener, not through a return value.
     */
    SuperFragment createSettingCommonEditTextFragment(String title, String text, int maxLength, TextEditListener callback);

    void debugInfo();

    /**
     * Unlike debugInfo above, which returns void, this variant hands back a String for the caller
     * to use.
     */
    String debugInfo_UpdateHelper();

    boolean doCheckNotifyFavoriteInfo(Context context);

    void doDeleteAnnouncement(String announcementId);

    void doSeeSelfQRCode(Activity activity, int source);

    boolean enableStarRobot();

    /**
     * List in, List out. The signature does not say whether the input list is changed or a new
     * list is returned, so callers should not rely on either.
     */
    List<AppDetail> filterInVisibleAppList(List<AppDetail> apps);

    List<AppDetail> filterMessageFilterAppList(List<AppDetail> apps);

    List<AppDetail> filterSendMessageAppList(List<AppDetail> apps);

    /**
     * Takes any Collection, so a set or a list both work. The single AppDetail result cannot
     * report more than one match.
     */
    AppDetail findData(long id, Collection<AppDetail> data);

    AppDetail findDataByAppId(long appId, Collection<AppDetail> data);

    /**
     * Raw Collection parameter and Object result: element types are not checked at compile time. A
     * caller's cast of the result fails only at runtime.
     */
    Object findData_EnterpriseAppManagerHelper(long id, Collection data);

    Intent getAnoucementIntent();

    DebugItem[] getAppBrandTestCaseList();

    boolean getAttendanceAutoCheckInEnable();

    boolean getAttendanceOffAutoCheckInEnable();

    boolean getAttendanceShowOutCheckInFirst();

    /**
     * Extracts a String from an Intent. The caller supplies the Intent, typically one received as
     * activity result data.
     */
    String getAuthCodeFromIntentData(Intent intent);

    AppDetail getCachedData(long id);

    boolean getCalendarEntranceShow();

    /**
     * Raw Class return type, as with the other activity-class getters below. Callers get no
     * compile-time check that the class is an Activity.
     */
    Class getClassSubAdminEnterpriseAdministrationSendAnnouncementActivity();

    /**
     * Also a raw Class, like the other activity-class getters.
     */
    Class getClassSubAdminEnterpriseAdministrationSendMessageActivity();

    /**
     * Returns the same type as get_CLOUD_DISK_CONV_LOC_ID further down. The interface does not
     * bind the two to the same value.
     */
    long getCloudDiskFileConversationLocalID();

    String getConfigOption(String key);

    String getConfigThirdJumpPageByOaType(String oaType);

    String getContentPath_SettingStorageShowImageData(Object data);

    String getCorpConfigOption(String key);

    /**
     * The boolean lets the caller ask for a refresh. Whether a refresh is synchronous is not
     * visible from the signature.
     */
    Corpinfo.CorpConfig getCorpInfo(boolean refresh);

    /**
     * Returns an int drawable resource id for an int business id, not a Drawable object.
     */
    int getDefaultAppIconResFromBusinessId(int businessId);

    int getDefaultBigWorkbenchAppIconRes_EnterpriseAppItemPool(long appId);

    String getDefaultName(long appId);

    String getDefaultUrl(long appId);

    int getEmergencyNotificationSenderLimit();

    Class getEnterpriseAppActivityClass();

    /**
     * Pairs by name with get_FAV_CONV_LOC_ID below. Both return long, but nothing here forces them
     * to agree.
     */
    long getFavConversationLocalID();

    int getFontEngineFontSize();

    String getGDTAccessToken();

    Common.GlobalOtherCorpMsgList getGlobalOtherCorpMsgList();

    String getImportantContactVoiceUri();

    boolean getIsToDoFirstCreate();

    String getLocalDefaultName_EnterpriseAppItemPool(long appId);

    /**
     * Pairs by name with get_MAIL_CONV_LOC_ID below, and carries the same caveat about agreement.
     */
    long getMailConversationLocalID();

    String getMarkDownStyle(String key);

    int getMobileNotice();

    long getOfflineLimitTime();

    boolean getOnlyImportantContactNotify();

    int getProfileLookupLimitNum();

    ProfileSettings getProfileSetting();

    boolean getRcvNewNotice();

    int getRelaxEndTime();

    void getRemindAlertList(RemindAlertListCallback callback);

    long getRemindConfigActionTimeInMillis(int type);

    /**
     * hour and minute are boxed Integers, so the type admits null. An implementation that unboxes
     * them would throw NullPointerException on null.
     */
    String getRestEndTimeInfo(long endTime, boolean detailed, Integer hour, Integer minute);

    int getRestTime();

    int getRestType();

    /**
     * Returns raw bytes built from an activity result Intent. The same byte[] type is accepted by
     * obtainIntent_UserExternalInfoEditActivity.
     */
    byte[] getResultAttrInfo_UserInfoEditActivity(Activity activity, Intent data);

    int getSettingTimeZone();

    int getShortTimeHour();

    boolean getShowMsgDetail();

    /**
     * Returns Object, so the caller has to cast. A wrong cast fails only at runtime.
     */
    Object getSingleInstance_EnterpriseAppSelectHelper();

    boolean getSoundEnable();

    Class getSubAdminEnterpriseAdministrationSendAnnouncementActivityClass();

    Class getSubAdminEnterpriseAdministrationSendMessageActivityClass();

    WwAllconfig.systemconfig getSystemConfig();

    WwAllconfig.systemconfig getSystemconfig_Proxy();

    int getTencentGroupHeadMode();

    int getTencentHeadMode();

    Class getTencentPhoneNumberModifyActivityClass();

    String getTimeDescForType(int type);

    boolean getToDoEntranceShow();

    SettingHelper getTransedSettingHelper(PrivacySettingHelper helper);

    /**
     * Returns the same proto type as getSystemConfig and getSystemconfig_Proxy, so three entry
     * points yield a systemconfig.
     */
    WwAllconfig.systemconfig getUpdateInfo();

    boolean getVibrationEnable();

    /**
     * Takes and returns int[]. The signature fixes no length, so callers must match whatever
     * layout the implementation expects.
     */
    int[] getWorkTimeHourMinArray(int[] workTime);

    int getWorkbenchAppIconResFromBusinessId(int businessId);

    String getYoutuPoseVideoTestPath();

    long get_CLOUD_DISK_CONV_LOC_ID();

    long get_FAV_CONV_LOC_ID();

    String get_LEFT_AVAILABLE_STORE_EVENT();

    int get_LENGTH_LIMIT_UserInfoEditActivity();

    long get_MAIL_CONV_LOC_ID();

    String get_TAB_CONFIG_CHANGE_EVENT();

    void gotoSettingAccountActivity(Activity activity);

    List<AppDetail> groupData_EnterpriseAppManagerHelper(List<AppDetail> data);

    boolean handleConvTransferScheme(String scheme);

    boolean hasSupported_EnterpriseAppItemPool(long appId);

    int iconForMsgListMore_EnterpriseAppItemPool(long appId);

    AppMessageLoadMoreView initAppMessageLoadMoreView(Context context);

    /**
     * remindTime is a long, while the occurrence comes as a calendar proto.
     */
    CalEventRemindItem initCalEventRemindItem(WwCalendar.CalOccurrence occurrence, long remindTime);

    /**
     * The card is a plain Object, so its type is checked only at runtime inside the
     * implementation.
     */
    PrivacySettingHelper initCardPrivacySettingHelper(Object card);

    /**
     * Returns Object like the getter above, so the view helper type is only known to callers that
     * cast it.
     */
    Object initConfigurableViewHelper(View view);

    String initContent_RemindUiItem(WwRemind.Alert alert, WwRichmessage.RichMessage richMessage);

    /**
     * Takes the platform android.text.format.Time, not java.util date types.
     */
    String initDate_RemindUiItem(Time startTime, Time endTime);

    SettingHelper initElectronicPrivacySettingHelper();

    SuperFragment initEnterpriseAppFragment();

    EnterpriseAppMainHelper initEnterpriseAppMainHelper(EnterpriseAppMainCallback callback);

    AppDetail initEnterpriseAppManagerData();

    LocationPickerView initLocationPickerView();

    SuperFragment initMainSettingFragment();

    PickerHelper initPickerHelper(Activity activity);

    PrivacySettingHelper initPrivacySettingHelper();

    void initRemindDataManager();

    /**
     * Takes the same platform Time type as initDate_RemindUiItem.
     */
    String initTime_RemindUiItem(Time time);

    boolean isAddMemberShareHistoryMessageDefaultSelected();

    boolean isAllowGeneralNumber();

    boolean isAllowStarContactPush();

    boolean isAppConvEnterDisable_EnterpriseAppItemPool(long appId);

    boolean isAppOpen(int businessId);

    boolean isAppOpenWithControlState(int businessId);

    boolean isAtNightAndNoDisturb();

    boolean isAutoSaveImage();

    boolean isAutoSaveVideo();

    boolean isCloseRecommendWechatWorkmate();

    boolean isCorpConfigEditable(int item);

    boolean isCorpHideAddThirdAppEntry();

    boolean isDocumentEnable();

    boolean isDocumentUseFastUrl();

    boolean isDocumentUseOfflineResource();

    boolean isEngNameMode();

    boolean isEnterpriseManagerFirstUser();

    boolean isFourMainTab();

    boolean isGeneralNumberPrivacyEntryVisible();

    boolean isGoHomeNoDisturbMode();

    boolean isHideSeeRTXAvatarBubble();

    boolean isInRestMode();

    boolean isItemEditable(int item);

    boolean isJobSummaryRankListHidden();

    boolean isMergedShieldConversation();

    boolean isMomentsTestFinish();

    boolean isOpenBlockMonitor();

    boolean isOpenEncryptedClientCheckDataReport();

    boolean isOpenWxVoipMode();

    boolean isOtherCorpSessionDisable();

    boolean isRcvNewNoticeWhenAppOff();

    boolean isSettingStorageShowImageData(Object data);

    boolean isShortcutDockCustomerServiceSupport();

    boolean isShortcutDockSupport();

    boolean isShowConvWeappEntrance();

    boolean isShowItemRed(String key);

    boolean isShowRemindAlert();

    boolean isSilent();

    boolean isStickiedGid();

    boolean isSupportAddMemberShareMessage();

    boolean isSupportAppointment();

    boolean isSupportBbs();

    boolean isSupportBizMail();

    boolean isSupportClassGroup();

    boolean isSupportConversationForceReceipt();

    boolean isSupportQQMail();

    boolean isSupportTextReceiptStyle();

    boolean isThirdParty(WwOpenapi.WSNewCorpAppDetail appDetail);

    boolean isUpdateFlagShow(int flag);

    boolean isVoicePlayReceiverMode();

    boolean isWechatAddFriendApplicationEnabled();

    /**
     * Has the same parameter list as onWorkbenchClick further down, so the two can be swapped at a
     * call site without a compile error.
     */
    void jumpToAppPage(Activity activity, AppItemData app, int source);

    /**
     * Takes a Runnable as well as a boolean. The Runnable is the only completion signal, since the
     * method returns void.
     */
    void jumpToApproval(String url, boolean closeCurrent, Runnable callback);

    boolean meetingEnabled();

    boolean needCreatSpecialConvForAppConvAction_EnterpriseAppItemPool(long appId);

    boolean needHideMsgListEditBar_EnterpriseAppItemPool(long appId);

    boolean needMockSpecialConvItem_EnterpriseAppItemPool(long appId);

    AppMessageLoadMoreView newAppMessageLoadMoreView(Activity activity);

    AppDetail newEnterpriseAppManagerData();

    void notifyAvailableStoreWaringEvent();

    void notifyMainTabChange();

    Intent obtainIntent_DebugDockerListActivity(Activity activity);

    Intent obtainIntent_DebugFlagSettingActivity2(Activity activity);

    Intent obtainIntent_DebugFlagSettingActivity3(Context context, String key);

    /**
     * Overloaded with a version that adds an int type. Callers that need the type must use the
     * three-argument form.
     */
    Intent obtainIntent_EnterpriseAdministrationSendAnnouncementActivity(Context context, long appId);

    Intent obtainIntent_EnterpriseAdministrationSendAnnouncementActivity(Context context, long appId, int type);

    Intent obtainIntent_EnterpriseAdministrationSendMessageActivity(Context context, long appId);

    Intent obtainIntent_EnterpriseAdministrationSendMessageActivity(Context context, long appId, int type);

    /**
     * The Integer result is delivered through a CancelableResultCallback rather than returned,
     * while the method itself returns only the Intent.
     */
    Intent obtainIntent_EnterpriseAppSelectActivity(Activity activity, EnterpriseAppSelectActivity_Params params, CancelableResultCallback<Integer> callback);

    Intent obtainIntent_GenderSelectActivity(Activity activity, int gender);

    Intent obtainIntent_IdentityCardRecognitionActivity(Context context);

    Intent obtainIntent_PhoneNumberModifyActivity(Context context, int mode, int source);

    Intent obtainIntent_PhoneNumberModifyConfirmActivity(Context context);

    Intent obtainIntent_PhoneNumberModifyConfirmActivity(Context context, int source);

    /**
     * Both target and extra are plain Objects, so argument order and types are checked only at
     * runtime.
     */
    Intent obtainIntent_RtxSendSmsActivity(Context context, Object target, Object extra);

    Intent obtainIntent_SettingExternalInfoActivity(Context context, CancelableResultCallback<Integer> callback);

    Intent obtainIntent_SettingLanguageListActivity(Activity activity);

    Intent obtainIntent_SettingPrivateOldActivity(Context context);

    Intent obtainIntent_ShareCardGuideActivity(Context context, ShareCardGuideActivity_Param param);

    /**
     * The byte[] attrInfo may come from getResultAttrInfo_UserInfoEditActivity, which returns the
     * same type.
     */
    Intent obtainIntent_UserExternalInfoEditActivity(Activity activity, int index, byte[] attrInfo, boolean editable);

    /**
     * title, value, hint and key are four adjacent String parameters. Swapping any two still
     * compiles, so the call order must be checked by eye.
     */
    Intent obtainIntent_UserInfoEditActivity(Activity activity, String title, String value, String hint, String key, int valueType, int maxLength);

    Intent obtainIntent_UserRealNameCheckActivity(Context context);

    Intent obtainIntent_UserRealNameUploadIdActivity(Context context, String realName);

    void onAddRemind_todoDetailActivity(Activity activity, ListItemClickListener listener);

    boolean onAppConvEnterClick_EnterpriseAppItemPool(Activity activity, long appId, int source);

    boolean onMsgListMoreClick_EnterpriseAppItemPool(Activity activity, long appId, int source);

    boolean onProfileClick_EnterpriseAppItemPool(Activity activity, WwOpenapi.WSNewCorpAppDetail appDetail, int source);

    /**
     * Fragment here is the support-library class from the import, not android.app.Fragment. A
     * platform fragment does not match this signature.
     */
    void onRest_ConversationListFragment(Fragment fragment, ICommonCallback callback);

    /**
     * Same parameters as jumpToAppPage, with the same risk of mixing the two up.
     */
    void onWorkbenchClick(Activity activity, AppItemData app, int source);

    void openWxApp(Context context, Object app, WwOpenapi.CorpAppWxaInfo wxaInfo);

    void prepareAppData();

    void prepareSystemConfig();

    AppItemData queryAppItemData(String key);

    void refreshRedPointWithReport(SuperFragment fragment);

    /**
     * Takes the same String key as setItemRedClicked and isShowItemRed, plus a boolean for whether
     * the item was shown.
     */
    void reportRedPointEvent(boolean shown, String key);

    /**
     * The Void type argument can only ever be null, so that callback slot carries no value.
     */
    void run_JsFuncBioassayAuthentication(LifecycleActivity activity, ResultErrorCallback<Map<String, Object>, CgiError, Void> callback, String appId, String ticket, Bundle extras);

    void setAppLanguage();

    void setAttendanceAutoCheckInEnable(boolean enabled);

    void setAttendanceOffAutoCheckInEnable(boolean enabled);

    void setAttendanceShowOutCheckInFirst(boolean enabled);

    void setDebugSupportAppointment(boolean supported);

    void setDebugSupportBizMail(boolean supported);

    void setDebugSupportQQMail(boolean supported);

    void setEnterpriseManagerFirstUser();

    void setGlobalOtherCorpMsg(Common.GlobalOtherCorpMsgList msgList);

    void setGoHomeNoDisturbMode(boolean enabled);

    void setIdentityRecognitionBundle(IdentityRecognitionBundle bundle);

    void setIsCloseRecommendWechatWorkmate(boolean closed);

    void setIsHideSeeRTXAvatarBubble(boolean hidden);

    void setIsShortcutDockCustomerServiceSupport(boolean supported);

    void setIsShortcutDockSupport(boolean supported);

    void setItemRedClicked(String key);

    /**
     * A second version of setItemRedClicked with the same parameter, split out as its own method
     * rather than controlled by a flag.
     */
    void setItemRedClickedNoReport(String key);

    void setJobSummaryRankListHidden(boolean hidden);

    void setOtherCorpSessionDisable(boolean disabled);

    void setRcvNewNoticeWhenAppOff(boolean enabled);

    void setRelaxModeEnabled(boolean enabled);

    void setSettingTimeZone(int timeZone);

    void setShowConvWeappEntrance(boolean show);

    void setStickiedGid(boolean stickied);

    void setSupportAddMemberShareMessage(boolean supported);

    void setSupportConversationForceReceipt(boolean supported);

    void setSupportTextReceiptStyle(boolean supported);

    void setTodoEntranceStick(boolean stick);

    void setUpdateFlagShow(int flag);

    void setVoicePlayReceiverMode(boolean receiverMode);

    void setWechatAddFriendApplicationEnabled(boolean enabled);

    void set_DEBUG_CALENDAR_ENABLED(boolean enabled);

    void set_s_gdh_mode(int mode);

    void set_s_wxh_mode(int mode);

    RemindListDialog showRemindListDialog(Context context, List<RemindItem> items);

    void showUpdateDialog(Context context, boolean forceUpdate, boolean manual);

    /**
     * Overloaded with a version that adds a cancelable boolean before the callback. The labels and
     * values arrays are separate, so keeping their lengths equal is left to the caller.
     */
    void showValuePicker_SettingCommonPickerActivity(String title, String[] labels, int[] values, int selected, String tag, ResultCallback2<Integer> callback);

    void showValuePicker_SettingCommonPickerActivity(String title, String[] labels, int[] values, int selected, String tag, boolean cancelable, ResultCallback2<Integer> callback);

    /**
     * Like obtainIntent_UserInfoEditActivity, but without the Activity or key parameter and
     * returning void. The three adjacent Strings can be swapped silently.
     */
    void startActivityByValueType_UserInfoEditActivity(String title, String value, String hint, int valueType, int maxLength);

    void startDebugActivity(Context context);

    void startDebugDocPreviewToolPanelActivity(Activity activity);

    void startDebugInfoActivity(Context context, String info);

    /**
     * Overloaded by requestCode. The two-argument form passes no request code, so a caller that
     * needs a result back must use this form.
     */
    void startEnterpriseAdministrationSendAnnouncementActivity(Context context, int requestCode, Intent intent);

    void startEnterpriseAdministrationSendAnnouncementActivity(Context context, Intent intent);

    /**
     * Support-library Fragment, as in onRest_ConversationListFragment. The Context overloads above
     * cover non-fragment callers.
     */
    void startEnterpriseAdministrationSendAnnouncementActivity(Fragment fragment, Intent intent);

    void startEnterpriseAdministrationSendMessageActivity(Context context, int requestCode, Intent intent);

    void startEnterpriseAdministrationSendMessageActivity(Context context, Intent intent);

    void startIdentityCardRecognitionActivity(Context context, Intent intent);

    void startInternationalIdentityReviewActivity(Context context);

    /**
     * Adds a requestCode to the one-argument form above, for callers that expect an activity
     * result.
     */
    void startInternationalIdentityReviewActivity(Context context, int requestCode);

    /**
     * LiveCompareParam is Parcelable, so it can be placed in an Intent or Bundle as a single
     * extra.
     */
    void startLivenessCompareActivity(Activity activity, int requestCode, LiveCompareParam param);

    void startLivenessCompareGuideActivity(Activity activity, int requestCode, LiveCompareParam param);

    void startMoreApplicationActivity(Context context, Intent intent);

    void startUserRealNameCardIdCheckActivity(Activity activity);

    /**
     * Overloaded with the Context, String form below. An Activity is also a Context, so the second
     * argument's type decides which form a call selects.
     */
    void startVoiceprintAuthRecordActivity(Activity activity, int requestCode);

    void startVoiceprintAuthRecordActivity(Context context, String userId);

    /**
     * Reports through IModifyUserInfoCallback and returns nothing.
     */
    void stopRest(IModifyUserInfoCallback callback);

    String titleForAppConvName_EnterpriseAppItemPool(long appId);

    String titleForAppConvTopBar_EnterpriseAppItemPool(long appId);

    String toFilePath(String path);

    String toLocalId(String id);

    /**
     * Overloaded with the int[] form below. The array form has no declared length, while this form
     * takes two separate ints.
     */
    int toSeconds(int hour, int minute);

    int toSeconds(int[] hourMin);

    boolean toolPanelEnabled();

    AppItemData transform(WwOpenapi.WSNewCorpAppDetail appDetail);

    /**
     * Converts proto app details into AppDetail items. The ExternalAppSelect variant below has the
     * same types, so the two are told apart only by name.
     */
    List<AppDetail> transformData(List<WwOpenapi.WSNewCorpAppDetail> appDetails);

    List<AppDetail> transformDataForExternalAppSelect(List<WwOpenapi.WSNewCorpAppDetail> appDetails);

    void updateEngNameMode();

    void updateItemState(SuperFragment fragment);

    void updateRemindAlertRef(RemindListDialog dialog);

    boolean useCacheInWedoc();

    boolean voipConferenceEnable();
}
