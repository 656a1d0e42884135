/*
 * Declares the app store service that other modules call without depending on its implementation.
 * The @ImplApi annotation names the implementing class, and get() reaches it through
 * IAppStore$_CC, which asks MK.service for the IAppStore registration. Screen methods return
 * Intents or Activity classes for the caller to start. Install, order and admin methods take
 * caller-supplied callbacks. Entrance switches are read as booleans, and two of them also have
 * setters. Lists are stored through getter and setter pairs.
 */
package com.tencent.wework.appstore.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.callback.ICommonResultCallback;

import java.util.List;

import unnamed.AppItem;
import unnamed.AppStoreProtos.AppEntity;
import unnamed.ResultCallback2;
import unnamed.BiResultCallback;

/**
 * The app store: its screens, the install and order flows, and the lists that its screens hand
 * to each other outside the intent. AppStoreApiImpl implements it.
 *
 * Parameters typed Object take the app-store protocol objects, whose classes differ between
 * the callers.
 */
@ImplApi(name = "com.tencent.wework.appstore.AppStoreApiImpl")
public interface IAppStore extends IApi {
    /** The registered implementation, from MK. */
    static IAppStore get() {
        // Delegates to IAppStore$_CC so the MK lookup is written in one place; both forms return
        // whatever MK.service gives for IAppStore.class.
        return IAppStore$_CC.get();
    }

    // ---- screens ----

    Intent obtainIntent_AppStoreHomePageActivity();

    Intent obtainIntent_AppDetailActivity(Context context, AppDetailActivity_Param param);

    Intent obtainIntent_AppOderActivity(AppOderActivity_Params params);

    Intent obtainIntent_IndustryOderActivity(SolutionOrderActivity_Params params);

    Intent obtainIntent_AppStoreInstallAppFromQRCodeActivity(Context context, AppStoreInstallAppFromQRCodeActivity_Param param);

    Intent obtainIntent_AppStoreInstallAppQRcodeResultActivity(Context context, AppStoreInstallAppQRcodeResultActivity_Param param);

    Intent obtainIntent_AppStoreInstallOptionsDetailActivity(AppStoreInstallMultiAppActivity_Params params);

    Intent obtainIntent_AppStoreInstallTemplateActivity(Object params);

    Intent obtainIntent_AppStoreVendorPageActivity(Object params);

    Intent obtainIntent_RecommendAppListActivity(Context context, RecommendAppListActivity_Param param);

    /**
     * Returns a class rather than an Intent, so the caller builds the Intent and adds any extras
     * itself; getAppStoreInstallSuccForHardwareActivityClass below works the same way.
     */
    Class<?> getAppStoreOrderListActivityClass();

    Class<?> getAppStoreInstallSuccForHardwareActivityClass();

    // ---- install and order ----

    AppItem initApp(Object appInfo, Object detail, Object placeholder);

    void installApp(Activity activity, Object params, Object callback, int requestCode);

    void preloadAppStoreApps();

    void isOrderExist(ICommonResultCallback callback);

    void openOrder(Context context, Object orderId, Object appIdOrScene, Object order, int from);

    void openVerifyRecord(Activity activity, Object appId, int from);

    void openServiceCorpInfo(Activity activity, long typeFlag, long registerFrom, int source, int from);

    void notifyUpgrade(Activity activity, long appId, int scene, boolean showDialog);

    CharSequence getBlockOrderErrStr(Object appDetailInfo);

    String getTimeDesc_AppOderFragment(long timeMillis);

    // ---- admins ----

    boolean isAdmin();

    boolean isViewOnly();

    /**
     * As its BiResultCallback<IContactItem, Activity> type shows, onSelected receives the chosen
     * contact together with an Activity.
     */
    void openSelectOneAdminAndDoSomething(SuperActivity activity, Object callback, BiResultCallback<IContactItem, Activity> onSelected);

    /**
     * The outcome arrives through callback as a Boolean rather than as a return value.
     */
    void sendLinkMessageWithDialog(IContactItem item, Activity activity, String title, String description, String url, String iconUrl, ResultCallback2<Boolean> callback);

    // ---- entrance switches ----

    boolean isCustomerServiceShowForCorp();

    /**
     * This switch has a setter below, while isCustomerServiceShowForCorp above has none, so the
     * corp switch can only be read through this interface.
     */
    boolean isCustomerServiceShowForNonAdminUser();

    void setCustomerServiceShowForNonAdminUser(boolean show);

    boolean isEntranceShowForNonAdminUser();

    void setEntranceShowForNonAdminUser(boolean show);

    // ---- lists handed between screens ----

    List<AppItem> getSuccessListCache();

    void setSuccessListCache(List<AppItem> list);

    List<AppItem> getFailListCache();

    void setFailListCache(List<AppItem> list);

    List<AppItem> getRecommendAppListAndRemoveRef();

    void setRecommendAppList(List<AppItem> list);

    /**
     * Unlike the other stored lists, which hold AppItem, this one holds AppEntity protocol
     * messages; setTemplateList stores it.
     */
    List<AppEntity> getTemplateListAndRemoveRef();

    void setTemplateList(List<AppEntity> list);
}
