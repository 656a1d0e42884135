/*
 * Declares a service contract whose methods cover activity-stack queries and removal, URL and
 * scheme routing, third-party sharing, financial-mode checks, app-lock and background state, and
 * registering the system time receiver. Callers reach it through the static get, which goes
 * through ILaunch$_CC and calls MK.service on each call. The @ImplApi annotation names the
 * implementing class as a string. The three time-event getters must return the code and topic
 * values that SystemBroadcastReceiver publishes, or subscribers using them see no events.
 */
package com.tencent.wework.launch.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.api.account.CoreAccount;
import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.List;

import unnamed.CommonCallback;
import unnamed.Callback3;
import unnamed.ShareConfirmCallback;
import unnamed.DialogEvent;
import unnamed.JSFuncHandler;
import unnamed.JSCallback;
import unnamed.DelayedActivityQueue;
import unnamed.LaunchShare.SharedItem;
import unnamed.ForceCloseCallback;
import unnamed.UserProfileCallback;
import unnamed.EnterpriseContactCallback;
import unnamed.ExternalContactCallback;
import unnamed.ChatCallback;
import unnamed.ExternalContactSelectCallback;

/**
 * The implementation is named only by a string, so the compiler never checks that this class
 * exists or implements ILaunch.
 */
@ImplApi(name = "com.tencent.wework.launch.LaunchApiImpl")
public interface ILaunch extends IApi {
    /** The registered implementation, from MK. */
    static ILaunch get() {
        // No caching happens here or in ILaunch$_CC, so each call repeats the MK.service lookup;
        // callers on hot paths may keep the result.
        return ILaunch$_CC.get();
    }

    boolean acceptUrl(String url);

    void addOfflineProfileLookUpNum();

    Intent buildIntent_AppSchemeLaunchActivity(Uri uri);

    boolean canShareToCloudDisk(WWMediaMessage mediaMessage, String appId, String appName);

    boolean canShowCalendar();

    void cancelAllVoipDelayedActivityQueue();

    boolean checkCrashAnr(boolean force);

    void checkFinancialSplashPage(Context context, int scene, Runnable callback);

    boolean checkFuliUrlAndReflex(Context context, String url);

    /**
     * This one reports through a Callback3 of Boolean, while isSelfInChatRecordRange further down
     * returns a boolean directly.
     */
    void checkIsSelfInChatRecordRange(Callback3<Boolean> callback);

    boolean checkNeedShowDialog(Activity activity);

    boolean checkOffline(Context context, int type);

    void clearAllActivity();

    void clearAllActivity(Activity activity);

    void clearReleativeMessageID(Activity activity);

    void clearShareItem();

    void doReportClientInfo(int type);

    void doshare(Activity activity, long conversationId, boolean confirm);

    /**
     * The bounded Class parameter lets only Activity subclasses be passed at compile time.
     */
    Activity findActivity(Class<? extends Activity> activityClass);

    boolean finishByLifecycleLock();

    void finishTargetTypeActivityExculde(String type, Activity excluded, boolean animate);

    /**
     * Returns a raw Class, so callers get no compile-time type and must cast anything built from
     * it.
     */
    Class getAppSchemeLaunchActivityClass();

    DelayedActivityQueue getDelayedActivityQueue();

    Activity getMainActivity();

    String getRealSharePath(Uri uri);

    /**
     * With a wildcard element type, callers can read elements only as Object and cannot add to the
     * list.
     */
    List<? extends Object> getSelectedList_WwMainActivity(Context context);

    SharedItem getSharedItem();

    String getTokenSeed();

    Activity getTopActivity();

    /**
     * Also a raw Class; compare with instanceofWwMainActivity, which tests a Context instead.
     */
    Class getWwMainActivityClass();

    int get_AppletRoute_AppletActionScene_SCENE_CARD();

    int get_AppletRoute_AppletActionScene_SCENE_WEB();

    /**
     * SystemBroadcastReceiver publishes code 257 on TIME_CHANGED, under topic
     * "event_topic_system_time". Subscribers using these getters only see events if the values
     * match those codes and that topic.
     */
    int get_SystemBroadcastReceiver_EventCode_EVENT_CODE_TIME_SET();

    /**
     * SystemBroadcastReceiver publishes code 256 on TIME_TICK, at most once per second after the
     * last tick.
     */
    int get_SystemBroadcastReceiver_EventCode_EVENT_CODE_TIME_TICKER();

    /**
     * SystemBroadcastReceiver publishes both time codes under this topic string.
     */
    String get_SystemBroadcastReceiver_EventTopic_EVENT_TOPIC_SYSTEM_TIME();

    void goFinancialTipsPage(Context context, int scene);

    /**
     * The Uri and String overloads here, and those of handleConvScheme and navigateTo, let callers
     * pass either form without converting first.
     */
    boolean handleAddFriend(Uri uri, Runnable callback);

    boolean handleAddFriend(String url, Runnable callback);

    void handleAppInteraction(Activity activity, int requestCode, Intent data);

    boolean handleAppstoreScheme(String url);

    boolean handleConvScheme(Uri uri);

    boolean handleConvScheme(String url);

    boolean handleFilePreviewFirst(Activity activity, String path);

    boolean handleSchemeJumpTo(Context context, String url);

    void handleThirdShareAddTodoSelect(Activity activity);

    /**
     * The busy-action and dialog callbacks are separate parameters from the Activity, so callers
     * supply both the UI host and the result handlers.
     */
    void handleThirdShareSelect(Intent intent, CommonCallback busyActionCallback, Activity activity, DialogEvent thirdShareCallback, int type);

    boolean handleThirdShareSelectConfirmNew(Activity activity, int type, Object[] selected, ShareConfirmCallback shareConfirmCallback);

    void handleThirdShareToBBSSelect(Activity activity);

    boolean handleUrlAction(Activity activity, String url);

    boolean hasForegroundActivity();

    void hideAllConversation(Activity activity, boolean hide);

    int indexOfActivity(Activity activity);

    int indexOfActivityClass(Class<? extends Activity> activityClass);

    JSFuncHandler initJSFuncScanQRCode(SuperActivity superActivity, JSCallback jsCallback);

    boolean instanceofWwMainActivity(Context context);

    boolean isAppSchemeLaunchActivity(Activity activity);

    /**
     * This method and isAppbrandSupport are declared separately; nothing in the interface forces
     * them to return opposite values.
     */
    boolean isAppbrandNotSupport();

    boolean isAppbrandSupport();

    boolean isBackProcess();

    boolean isBackground();

    boolean isContactItemSelected_WwMainActivity(Context context, Object item);

    boolean isFileAssistConversationVisible();

    boolean isFileAssistConversationVisibleInFinancialMode();

    boolean isFinancialTipsActivity_isClickConfirmBtn();

    boolean isFinancialVoipClose();

    boolean isFirstInAppLockShow();

    boolean isHasFrom();

    boolean isInPhonebook();

    boolean isMainTabUiChanged4Tab(Activity activity);

    boolean isNeedGuideAuth();

    boolean isNeedShowLock();

    boolean isNeedShowRunbackgroundBanner();

    boolean isOffline();

    /**
     * Synchronous counterpart of checkIsSelfInChatRecordRange.
     */
    boolean isSelfInChatRecordRange();

    boolean isShowLockBackgroundTimeOver();

    boolean isSystemVersionNotSupport();

    boolean isValidNetworkChange();

    boolean isVisibleToUser(Activity activity);

    boolean jumpKeepAliveAuth();

    void jumpToBuyHardwarePage();

    void markNeedShowRunbackgroundBanner(boolean need);

    boolean navigateTo(Activity activity, Uri uri, int requestCode);

    boolean navigateTo(Activity activity, String url, int requestCode);

    /**
     * Typed as the CoreAccount interface, so callers do not depend on the concrete class behind
     * it.
     */
    CoreAccount new_CoreAccountImpl();

    void notifyEnterForground(boolean foreground);

    void openEnterpriseChat(Context context, String appId, String corpId, String userId, Object extra, WwRichmessage.LinkMessage linkMessage, ChatCallback chatCallback, boolean newTask);

    boolean openEnterpriseChatId(Context context, String appId, String corpId, String userId, long chatId, WwRichmessage.LinkMessage linkMessage, ChatCallback chatCallback);

    void openUserProfile(Context context, int type, String userId, Object extra, UserProfileCallback userProfileCallback);

    Activity peekActivity();

    <T extends Activity> T peekActivity(Class<T> activityClass);

    <T extends Activity> T peekActivityByName(String className);

    /**
     * Paired with unregister_SystemBroadcastReceiver.
     */
    void registerSystemBroadcastReceiver();

    /**
     * This removal works by position and count in the activity stack, while the overload below
     * works by activity class.
     */
    boolean removeActivity(int index, int count, boolean includeSelf, boolean animate);

    boolean removeActivity(Class<? extends Activity> activityClass, boolean includeSelf, boolean finish, boolean animate);

    void selectEnterpriseContact(Activity activity, Object selected, Object extra, EnterpriseContactCallback enterpriseContactCallback);

    void selectExternalContact(Activity activity, int requestCode, String title, Object extra, ExternalContactCallback externalContactCallback, ExternalContactSelectCallback externalContactSelectCallback);

    /**
     * Setter paired with the isAppbrandSupport and isAppbrandNotSupport queries above.
     */
    void setAppbrandSupportForce(boolean support);

    void setFirstEnter(boolean firstEnter);

    void setLonglinkContectTime();

    void setRelativeMessageID(Activity activity, long messageId, int type);

    void setsIsHasNewNotification(boolean hasNewNotification);

    /**
     * Declared to throw Throwable, so callers must catch or rethrow Throwable, not just Exception.
     */
    boolean shareContent2Conversation(Context context, long conversationId, boolean confirm) throws Throwable;

    boolean shouldShowManageHardware();

    void showAppLockSimple(boolean simple);

    /**
     * The ForceCloseCallback receives the dialog's outcome, so the caller's follow-up work belongs
     * there rather than after this call returns.
     */
    void showForceCloseAppDialog(Activity activity, String message, boolean cancelable, ForceCloseCallback forceCloseCallback);

    void showShareConfirmTips(Activity activity, long conversationId);

    void skipProfileCheck();

    void startFilePreview(Activity activity, String path, String fileName, long fileSize, String fileId, String extra);

    /**
     * Counterpart of registerSystemBroadcastReceiver; the two names do not follow the same
     * pattern, which matters when searching for callers.
     */
    void unregister_SystemBroadcastReceiver();

    boolean updateShareItemFromIntent(WWMediaMessage mediaMessage, String appId, String appName);
}
