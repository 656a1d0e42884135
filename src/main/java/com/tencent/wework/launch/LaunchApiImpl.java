/*
 * Implements the ILaunch interface by forwarding each call to static helpers or singletons
 * elsewhere in the launch package: ActivityStack and ActivityLifecycle for the activity stack and
 * lock state, SchemeHandlers and NavigationHandler for URL, scheme and share handling,
 * FinancialFeatures, GuideAndNotifyState and ConnectReceiver for feature and network state, and
 * EnterpriseChatLauncher for contact and chat screens. The class keeps no fields of its own, so
 * every result reflects whatever shared static state those helpers hold at the moment of the call.
 * Methods that take a Context, Activity or Object act only when the runtime type matches and
 * otherwise fall back to false, null or doing nothing. Methods that take an untyped Object instead
 * cast it straight to the expected type.
 */
package com.tencent.wework.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.api.AppBrandVisitScene;
import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxAppApi;
import com.tencent.mm.api.IdKey_78503230;
import com.tencent.wework.api.account.CoreAccount;
import com.tencent.wework.api.model.WWMediaMessage;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.launch.core.AppBrandLaunchConfig;

import java.util.List;

import unnamed.CoreAccountImpl;
import unnamed.CommonCallback;
import unnamed.Callback3;
import unnamed.ActivityLifecycle;
import unnamed.ShareConfirmCallback;
import unnamed.DialogEvent;
import unnamed.ResourceUtil;
import unnamed.JSFuncHandler;
import unnamed.ContactSource;
import unnamed.JSCallback;
import unnamed.EnterpriseChatLauncher;
import unnamed.JSFuncScanQRCode;
import unnamed.HardwareManager;
import unnamed.ActivityStack;
import unnamed.SchemeHandlers;
import unnamed.NavigationHandler;
import unnamed.GuideAndNotifyState;
import unnamed.DelayedActivityQueue;
import unnamed.FinancialFeatures;
import unnamed.NativeSchemeRouter;
import unnamed.LaunchShare.SharedItem;
import unnamed.ForceCloseCallback;
import unnamed.UserProfileCallback;
import unnamed.EnterpriseContactCallback;
import unnamed.ExternalContactCallback;
import unnamed.ChatCallback;
import unnamed.ExternalContactSelectCallback;
import unnamed.CrashChecker;
import unnamed.ProfileData;

public class LaunchApiImpl implements ILaunch {
    @Override
    public CoreAccount new_CoreAccountImpl() {
        // A new CoreAccountImpl is built on every call and nothing is cached, so two calls never
        // return the same instance.
        return new CoreAccountImpl();
    }

    @Override
    public Intent buildIntent_AppSchemeLaunchActivity(Uri uri) {
        return AppSchemeLaunchActivity.newIntent(uri);
    }

    @Override
    public Class getAppSchemeLaunchActivityClass() {
        return AppSchemeLaunchActivity.class;
    }

    @Override
    public boolean isAppSchemeLaunchActivity(Activity activity) {
        return activity instanceof AppSchemeLaunchActivity;
    }

    @Override
    public Class getWwMainActivityClass() {
        return WwMainActivity.class;
    }

    @Override
    public Activity getMainActivity() {
        // Returns null in two cases: when no main-activity reference has been stored, and when the
        // stored reference's get() yields null.
        return ActivityStack.mainActivityRef == null ? null : ActivityStack.mainActivityRef.get();
    }

    @Override
    public void clearAllActivity() {
        // The no-argument overload goes through ActivityLifecycle while the overload taking an
        // activity goes through ActivityStack, so the two clears are handled by different helpers.
        ActivityLifecycle.clearAllActivity();
    }

    @Override
    public void clearAllActivity(Activity activity) {
        ActivityStack.clearAllActivity(activity);
    }

    @Override
    public boolean isBackground() {
        // Reads the static flag directly with no computation, so the value is only as current as
        // ActivityStack's last write to it.
        return ActivityStack.isBackground;
    }

    @Override
    public int indexOfActivity(Activity activity) {
        return ActivityStack.indexOfActivity(activity);
    }

    @Override
    public void notifyEnterForground(boolean isForeground) {
        ActivityStack.notifyEnterForground(isForeground);
    }

    @Override
    public Activity peekActivity() {
        return ActivityLifecycle.peekActivity();
    }

    @Override
    public <T extends Activity> T peekActivity(Class<T> cls) {
        // The cast to T is unchecked. If the returned activity is not really a T, the
        // ClassCastException appears at the caller's assignment rather than here.
        return (T) ActivityLifecycle.peekActivity(cls);
    }


    @Override
    public void setFirstEnter(boolean firstEnter) {
        ActivityStack.setFirstEnter(firstEnter);
    }

    @Override
    public boolean isFinancialTipsActivity_isClickConfirmBtn() {
        // Reads FinancialTipsActivity's static agreed flag, so the answer depends on whether that
        // activity has set it in this process.
        return FinancialTipsActivity.agreed;
    }

    @Override
    public boolean isContactItemSelected_WwMainActivity(Context context, Object item) {
        // Both type checks must pass. A non-IContactItem item, or any context other than
        // WwMainActivity, gives false without asking the activity.
        if (item instanceof IContactItem && context instanceof WwMainActivity) {
            return ((WwMainActivity) context).isItemSelected((IContactItem) item);
        }
        return false;
    }

    @Override
    public boolean instanceofWwMainActivity(Context context) {
        return context instanceof WwMainActivity;
    }

    @Override
    public List<? extends Object> getSelectedList_WwMainActivity(Context context) {
        // Starts as null and stays null unless the context is a WwMainActivity, so callers get
        // null rather than an empty list and must check for it.
        List<? extends Object> list = null;
        if (context instanceof WwMainActivity) {
            list = ((WwMainActivity) context).getSelectedList();
        }
        return list;
    }

    @Override
    public int indexOfActivityClass(Class<? extends Activity> cls) {
        return ActivityStack.indexOfActivityClass(cls);
    }

    @Override
    public void finishTargetTypeActivityExculde(String path, Activity exculde, boolean onlySubClass) {
        ActivityStack.finishTargetTypeActivityExculde(path, exculde, onlySubClass);
    }

    @Override
    public boolean hasForegroundActivity() {
        return ActivityStack.hasForegroundActivity;
    }

    @Override
    public Activity findActivity(Class<? extends Activity> cls) {
        return ActivityStack.findActivity(cls);
    }

    @Override
    public boolean removeActivity(Class<? extends Activity> cls, boolean withFinish, boolean withClose, boolean onlySubClass) {
        return ActivityStack.removeActivity(cls, withFinish, withClose, onlySubClass);
    }

    @Override
    public boolean removeActivity(int modifier, int index, boolean withFinish, boolean withClose) {
        return ActivityStack.removeActivity(modifier, index, withFinish, withClose);
    }

    @Override
    public Activity getTopActivity() {
        return ActivityStack.getTopActivity();
    }


    @Override
    public void setRelativeMessageID(Activity activity, long msgId, int accountId) {
        ActivityStack.setRelativeMessageID(activity, msgId, accountId);
    }

    @Override
    public void clearReleativeMessageID(Activity activity) {
        ActivityStack.clearReleativeMessageID(activity);
    }

    @Override
    public <T extends Activity> T peekActivityByName(String name) {
        // Same unchecked cast as peekActivity(Class): the element found by name is cast to
        // whatever T the caller expects.
        return (T) ActivityStack.peekActivityByName(name);
    }

    @Override
    public boolean isNeedShowLock() {
        return ActivityStack.isNeedShowLock();
    }

    @Override
    public boolean isFirstInAppLockShow() {
        return ActivityStack.firstInAppLockShow;
    }

    @Override
    public void showAppLockSimple(boolean isCall) {
        ActivityStack.showAppLockSimple(isCall);
    }

    @Override
    public boolean checkNeedShowDialog(Activity activity) {
        return ActivityStack.checkNeedShowDialog(activity);
    }

    @Override
    public boolean finishByLifecycleLock() {
        // Exposes ActivityLifecycle's static field rather than calling a method, so there is no
        // side effect and no recomputation.
        return ActivityLifecycle.finishByLifecycleLock;
    }

    @Override
    public void skipProfileCheck() {
        // Only ever sets the flag to true; nothing in this class sets it back to false.
        ActivityStack.skipProfileCheck = true;
    }

    @Override
    public boolean isInPhonebook() {
        return ActivityStack.isInPhonebook();
    }

    @Override
    public String getTokenSeed() {
        // Returns a constant string literal, the same for every account and every call.
        return "YOUR_TOKEN_SEED";
    }

    @Override
    public void doshare(Activity activity, long conversationId, boolean confirm) {
        // SchemeHandlers is reached through getInstance() for share-state operations and through
        // static methods for stateless URL checks, so the singleton's pending share item is what
        // doshare acts on.
        SchemeHandlers.getInstance().doshare(activity, conversationId, confirm);
    }

    @Override
    public void checkFinancialSplashPage(Context context, int tryLoginCount, Runnable loginCallback) {
        FinancialFeatures.checkFinancialSplashPage(context, tryLoginCount, loginCallback);
    }

    @Override
    public boolean isSystemVersionNotSupport() {
        return AppBrandLaunchConfig.isSystemVersionNotSupport();
    }

    @Override
    public boolean isAppbrandNotSupport() {
        return AppBrandLaunchConfig.isAppbrandNotSupport();
    }

    @Override
    public boolean isAppbrandSupport() {
        return AppBrandLaunchConfig.isAppbrandSupport();
    }

    @Override
    public void setAppbrandSupportForce(boolean isSupport) {
        AppBrandLaunchConfig.setAppbrandSupportForce(isSupport);
    }

    @Override
    public boolean isFileAssistConversationVisible() {
        return FinancialFeatures.isFileAssistConversationVisible();
    }

    @Override
    public boolean checkCrashAnr(boolean isBackground) {
        // Uses the caller's isBackground argument, not ActivityStack.isBackground, so the two may
        // disagree.
        return CrashChecker.checkCrashAnr(isBackground);
    }


    @Override
    public void clearShareItem() {
        // Clears the pending share item on the SchemeHandlers singleton, which getSharedItem and
        // updateShareItemFromIntent also read and write.
        SchemeHandlers.getInstance().clearShareItem();
    }

    @Override
    public String getRealSharePath(Uri uri) {
        return SchemeHandlers.getRealSharePath(uri);
    }

    @Override
    public boolean isHasFrom() {
        return SchemeHandlers.getInstance().isHasFrom();
    }

    @Override
    public void showShareConfirmTips(Activity activity, long conversationId) {
        SchemeHandlers.getInstance().showShareConfirmTips(activity, conversationId);
    }

    @Override
    public void unregister_SystemBroadcastReceiver() {
        SystemBroadcastReceiver.unregister();
    }

    @Override
    public void registerSystemBroadcastReceiver() {
        SystemBroadcastReceiver.register();
    }

    @Override
    public void cancelAllVoipDelayedActivityQueue() {
        // Cancels entries with the argument 1000 on the same shared queue object that
        // getDelayedActivityQueue hands out, so callers holding that queue see the cancellation.
        ActivityStack.delayedActivityQueue.cancelAll(1000);
    }

    @Override
    public int get_SystemBroadcastReceiver_EventCode_EVENT_CODE_TIME_TICKER() {
        // Fixed numeric code returned as a literal rather than read from SystemBroadcastReceiver
        // at runtime; callers compare event codes against it.
        return 256;
    }

    @Override
    public int get_SystemBroadcastReceiver_EventCode_EVENT_CODE_TIME_SET() {
        // Literal code, distinct from the time-ticker code above, so callers can tell the two
        // events apart.
        return 257;
    }

    @Override
    public String get_SystemBroadcastReceiver_EventTopic_EVENT_TOPIC_SYSTEM_TIME() {
        // Topic name returned as a literal string.
        return "event_topic_system_time";
    }

    @Override
    public void doReportClientInfo(int postion) {
        ActivityStack.doReportClientInfo(postion);
    }

    @Override
    public boolean handleThirdShareSelectConfirmNew(Activity activity, int src, Object[] selected, ShareConfirmCallback callback) {
        // The array is passed to the handler only after IContact confirms it is a contact-item
        // array. Any other array returns false without touching the share flow, which keeps the
        // IContactItem[] cast below from failing.
        if (IContact.get().isContactItemArray(selected)) {
            return SchemeHandlers.getInstance().handleThirdShareSelectConfirm(activity, src, (IContactItem[]) selected, callback);
        }
        return false;
    }

    @Override
    public boolean shareContent2Conversation(Context context, long conversationId, boolean finish) throws Throwable {
        // Any Throwable raised by the static helper propagates to the caller unchanged.
        return SchemeHandlers.shareContent2Conversation(context, conversationId, finish);
    }

    @Override
    public boolean canShareToCloudDisk(WWMediaMessage item, String caller, String action) {
        return SchemeHandlers.getInstance().canShareToCloudDisk(item, caller, action);
    }

    @Override
    public boolean handleUrlAction(Activity activity, String url) {
        return SchemeHandlers.handleUrlAction(activity, url);
    }

    @Override
    public boolean updateShareItemFromIntent(WWMediaMessage item, String share, String source) {
        return SchemeHandlers.getInstance().updateShareItemFromIntent(item, share, source);
    }

    @Override
    public void handleThirdShareSelect(Intent intent, CommonCallback callback, Activity activity, DialogEvent thirdcb, int forceType) {
        SchemeHandlers.getInstance().handleThirdShareSelect(intent, callback, activity, thirdcb, forceType);
    }

    @Override
    public void handleThirdShareAddTodoSelect(Activity activity) {
        SchemeHandlers.getInstance().handleThirdShareAddTodoSelect(activity);
    }

    @Override
    public boolean checkFuliUrlAndReflex(Context context, String url) {
        // Static helper taking the context and URL; its boolean result is passed back as is.
        return SchemeHandlers.checkFuliUrlAndReflex(context, url);
    }

    @Override
    public boolean handleAddFriend(String mPath, Runnable onActivityLaunch) {
        return SchemeHandlers.handleAddFriend(mPath, onActivityLaunch);
    }

    @Override
    public boolean isNeedGuideAuth() {
        return GuideAndNotifyState.isNeedGuideAuth();
    }

    @Override
    public void markNeedShowRunbackgroundBanner(boolean isNeedShow) {
        GuideAndNotifyState.markNeedShowRunbackgroundBanner(isNeedShow);
    }

    @Override
    public boolean isNeedShowRunbackgroundBanner() {
        return GuideAndNotifyState.isNeedShowRunbackgroundBanner();
    }

    @Override
    public boolean jumpKeepAliveAuth() {
        // Result comes straight from GuideAndNotifyState, the same holder used by the banner flag
        // methods above.
        return GuideAndNotifyState.jumpKeepAliveAuth();
    }

    @Override
    public DelayedActivityQueue getDelayedActivityQueue() {
        // Returns the shared static queue itself, so anything queued or cancelled through it
        // affects every other holder.
        return ActivityStack.delayedActivityQueue;
    }

    @Override
    public boolean isSelfInChatRecordRange() {
        return FinancialFeatures.isSelfInChatRecordRange();
    }

    @Override
    public boolean isFinancialVoipClose() {
        return FinancialFeatures.isFinancialVoipClose();
    }

    @Override
    public void checkIsSelfInChatRecordRange(Callback3<Boolean> callback) {
        // The answer arrives through the callback rather than a return value;
        // isSelfInChatRecordRange gives the synchronous reading.
        FinancialFeatures.checkIsSelfInChatRecordRange(callback);
    }

    @Override
    public void goFinancialTipsPage(Context mContext, int vid) {
        FinancialFeatures.goFinancialTipsPage(mContext, vid);
    }

    @Override
    public boolean isFileAssistConversationVisibleInFinancialMode() {
        // Makes the same FinancialFeatures call as isFileAssistConversationVisible, so the two
        // methods always return the same value.
        return FinancialFeatures.isFileAssistConversationVisible();
    }

    @Override
    public boolean canShowCalendar() {
        return ActivityStack.canShowCalendar();
    }

    @Override
    public boolean handleSchemeJumpTo(Context context, String url) {
        return SchemeHandlers.handleSchemeJumpTo(context, url);
    }


    @Override
    public boolean isMainTabUiChanged4Tab(Activity mainActivity) {
        // Gives true only for a WwMainActivity that reports exactly 4 tabs. For example, a
        // WwMainActivity with 5 tabs gives false, and any other activity or null gives false
        // because instanceof fails.
        return !(mainActivity instanceof WwMainActivity) ? false : ((WwMainActivity) mainActivity).getTabCount() == 4;
    }

    @Override
    public void handleThirdShareToBBSSelect(Activity activity) {
        SchemeHandlers.getInstance().handleThirdShareToBBSSelect(activity);
    }

    @Override
    public boolean handleConvScheme(Uri uri) {
        // The Uri and String overloads both route to SchemeHandlers.handleConvScheme, with no
        // conversion between the two forms here.
        return SchemeHandlers.handleConvScheme(uri);
    }

    @Override
    public boolean handleConvScheme(String url) {
        return SchemeHandlers.handleConvScheme(url);
    }

    @Override
    public boolean handleAppstoreScheme(String url) {
        return SchemeHandlers.handleAppstoreScheme(url);
    }

    @Override
    public void startFilePreview(Activity activity, String messageId, String conversationId, long filemsgId, String senderId, String sessionType) {
        SchemeHandlers.startFilePreview(activity, messageId, conversationId, filemsgId, senderId, sessionType);
    }

    @Override
    public void hideAllConversation(Activity activity, boolean value) {
        // Any activity other than WwMainActivity is ignored without error, so the call has no
        // effect from other screens.
        if (activity instanceof WwMainActivity) {
            ((WwMainActivity) activity).hideConversations(value);
        }
    }

    @Override
    public boolean handleFilePreviewFirst(Activity activity, String fileName) {
        return SchemeHandlers.handleFilePreviewFirst(activity, fileName);
    }

    @Override
    public boolean acceptUrl(String url) {
        // Only asks NativeSchemeRouter whether the URL is accepted; nothing is launched.
        return NativeSchemeRouter.acceptUrl(url);
    }

    @Override
    public boolean handleAddFriend(Uri uri, Runnable onSuccess) {
        return SchemeHandlers.handleAddFriend(uri, onSuccess);
    }

    @Override
    public boolean navigateTo(Activity activity, String path, int fromScene) {
        // Both navigateTo overloads forward the fromScene value unchanged to NavigationHandler.
        return NavigationHandler.navigateTo(activity, path, fromScene);
    }

    @Override
    public boolean navigateTo(Activity activity, Uri uri, int fromScene) {
        return NavigationHandler.navigateTo(activity, uri, fromScene);
    }

    @Override
    public void handleAppInteraction(Activity activity, int type, Intent intent) {
        SchemeHandlers.getInstance().handleAppInteraction(activity, type, intent);
    }

    @Override
    public boolean isVisibleToUser(Activity activity) {
        // Visibility is decided by ActivityType, not by the ActivityStack foreground flags used
        // elsewhere in this class.
        return ActivityType.isVisibleToUser(activity);
    }

    @Override
    public int get_AppletRoute_AppletActionScene_SCENE_WEB() {
        // Scene number returned as a literal; it must stay distinct from the card scene value
        // below.
        return 2;
    }

    @Override
    public int get_AppletRoute_AppletActionScene_SCENE_CARD() {
        return 4;
    }

    @Override
    public JSFuncHandler initJSFuncScanQRCode(SuperActivity activity, JSCallback jsCallback) {
        // Each call builds a new scan handler bound to the given activity and callback, so
        // handlers are not shared between pages.
        return new JSFuncScanQRCode(activity, jsCallback);
    }

    @Override
    public boolean isBackProcess() {
        // Reads WwApplicationLike's static flag describing the current process.
        return WwApplicationLike.sIsBackProcess;
    }

    @Override
    public void selectExternalContact(Activity activity, int pageType, String title, Object group, ExternalContactCallback contactCb, ExternalContactSelectCallback selectCb) {
        // group is cast to ProfileData with no type check, so any other non-null type throws
        // ClassCastException here, while null passes through the cast.
        EnterpriseChatLauncher.selectExternalContact(activity, pageType, title, (ProfileData) group, contactCb, selectCb);
    }

    @Override
    public void jumpToBuyHardwarePage() {
        // Launches with the application context from ResourceUtil rather than an activity. The
        // visit scene comes from AppBrandVisitScene.transformScene(true, 1123) and the from-scene
        // is FromScene.NULL.
        IWxAppApi.get().AppBrandLauncher_launch(ResourceUtil.appContext, "",
                "YOUR_MINI_PROGRAM_APP_ID", "", 0, 0, AppBrandVisitScene.transformScene(true, 1123), IdKey_78503230.FromScene.NULL, new FutureCallback() {
                    // Completion is not reported back, so the caller of jumpToBuyHardwarePage
                    // learns nothing about the outcome.
                    @Override
                    public void onComplete() {

                    }

                    // The error code and message are dropped; no error reaches the caller of
                    // jumpToBuyHardwarePage.
                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    public void openUserProfile(Context activity, int pageType, String title, Object group, UserProfileCallback callback) {
        // The Object group is cast to ProfileData with the same unchecked-cast rule as
        // selectExternalContact.
        EnterpriseChatLauncher.openUserProfile(activity, pageType, title, (ProfileData) group, callback);
    }

    @Override
    public void openEnterpriseChat(Context activity, String title, String robotRealName, String rankName, Object conversationItem, WwRichmessage.LinkMessage linkMessage, ChatCallback callback, boolean isCustomerSession) {
        // conversationItem is cast to ProfileData; the LinkMessage, callback and customer-session
        // flag pass through unchanged.
        EnterpriseChatLauncher.openEnterpriseChat(activity, title, robotRealName, rankName, (ProfileData) conversationItem, linkMessage, callback, isCustomerSession);
    }

    @Override
    public boolean openEnterpriseChatId(Context activity, String title, String robotRealName, String rankName, long conversationId, WwRichmessage.LinkMessage linkMessage, ChatCallback callback) {
        // Unlike openEnterpriseChat, this variant identifies the chat by a numeric id and returns
        // the helper's boolean result.
        return EnterpriseChatLauncher.openEnterpriseChatId(activity, title, robotRealName, rankName, conversationId, linkMessage, callback);
    }

    @Override
    public void selectEnterpriseContact(Activity activity, Object config, Object group, EnterpriseContactCallback callback) {
        // Two unchecked casts: config must be a ContactSource and group a ProfileData, or the call
        // throws ClassCastException before reaching the launcher.
        EnterpriseChatLauncher.selectEnterpriseContact(activity, (ContactSource) config, (ProfileData) group, callback);
    }

    @Override
    public boolean isValidNetworkChange() {
        // Network-state queries below all read or update static state in ConnectReceiver.
        return ConnectReceiver.isValidNetworkChange();
    }

    @Override
    public boolean checkOffline(Context context, int delay) {
        // The context and delay are passed straight to ConnectReceiver, which decides the boolean
        // result.
        return ConnectReceiver.checkOffline(context, delay);
    }

    @Override
    public boolean isOffline() {
        return ConnectReceiver.isOffline();
    }

    @Override
    public void addOfflineProfileLookUpNum() {
        ConnectReceiver.addOfflineProfileLookUpNum();
    }

    @Override
    public void setLonglinkContectTime() {
        ConnectReceiver.setLonglinkContectTime();
    }

    @Override
    public boolean isShowLockBackgroundTimeOver() {
        // Result is decided by ActivityStack, which also backs the other app-lock queries above.
        return ActivityStack.isShowLockBackgroundTimeOver();
    }

    @Override
    public void setsIsHasNewNotification(boolean set){
        GuideAndNotifyState.setsIsHasNewNotification(set);
    }

    @Override
    public SharedItem getSharedItem() {
        // Returns the singleton's current share item, the same one that clearShareItem resets.
        return SchemeHandlers.getInstance().getSharedItem();
    }

    @Override
    public boolean shouldShowManageHardware() {
        // Decided by HardwareManager; related to jumpToBuyHardwarePage only in topic, with no
        // shared state in this class.
        return HardwareManager.shouldShowManageHardware();
    }

    @Override
    public void showForceCloseAppDialog(Activity activity, String message, boolean exitApp, ForceCloseCallback callback) {
        // All arguments, including the exit flag and callback, are forwarded unchanged to the
        // SchemeHandlers singleton.
        SchemeHandlers.getInstance().showForceCloseAppDialog(activity, message, exitApp, callback);
    }
}
