/*
 * Implements IAppStore by turning each call into a screen intent, a call on the AppStoreEngine
 * singleton or ImageLoader, or an asynchronous service request whose callback opens a screen or
 * reports a result. The class keeps no state of its own: lists handed between screens live in
 * AppStoreEngine.INSTANCE, and corp switches live in the corp config that ISetting returns.
 * Several flows fetch data first and act only in the callback: an order known only by id, the
 * service corp page, the upgrade guide, admin selection and the corp config switches. Callbacks
 * that start screens from an Activity return early when it is finishing or the request failed.
 */
package com.tencent.wework.appstore;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.appstore.api.AppDetailActivity_Param;
import com.tencent.wework.appstore.api.AppOderActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallAppFromQRCodeActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallAppQRcodeResultActivity_Param;
import com.tencent.wework.appstore.api.AppStoreInstallMultiAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallTemplateActivity_Params;
import com.tencent.wework.appstore.api.AppStoreVendorPageActivity_Params;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.appstore.api.RecommendAppListActivity_Param;
import com.tencent.wework.appstore.api.SolutionOrderActivity_Params;
import com.tencent.wework.appstore.controller.AppDetailActivity;
import com.tencent.wework.appstore.controller.AppStoreEngine;
import com.tencent.wework.appstore.controller.AppStoreOrderDetailActivity;
import com.tencent.wework.appstore.controller.AppStoreOrderCertificationInfoActivity;
import com.tencent.wework.appstore.controller.AppStoreOrderListActivity;
import com.tencent.wework.appstore.controller.OrderUpgradeGuideActivity;
import com.tencent.wework.appstore.controller.RecommendAppListActivity;
import com.tencent.wework.appstore.corp.ServiceCorpInfoFragment;
import com.tencent.wework.appstore.corp.ServiceCorpNoFragment;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.order.AppOderActivity;
import com.tencent.wework.appstore.order.AppOderFragment;
import com.tencent.wework.appstore.order.SolutionOrderActivity;
import com.tencent.wework.appstore.presenter.homepage.AppStoreHomePageActivity;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallAppFromQRCodeActivity;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallAppQRcodeResultActivity;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallMultiAppActivity;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallSuccForHardwareActivity;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallTemplateActivity;
import com.tencent.wework.appstore.presenter.vendorpage.AppStoreVendorPageActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwOpenapi.GetCorpAppServiceInfoRsp;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.TeamService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.R;
import unnamed.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdminSelectCallback;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.AppInfoExtra;
import unnamed.AppItem;
import unnamed.AppStoreProtos.AppListInfo;
import unnamed.AppStoreProtos.AppListResult;
import unnamed.AppStoreProtos.AppEntity;
import unnamed.CorpAdminListCallback;
import unnamed.DialogUtil;
import unnamed.GetSimpleServiceCorpInfoRequest;
import unnamed.GetSimpleServiceCorpInfoResponse;
import unnamed.ImageLoader;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ResultCallback2;
import unnamed.BiResultCallback;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.AppStoreProtos.ThirdAppOrder;
import unnamed.AppStoreProtos.ThirdAppOrderListRequest;
import unnamed.AppStoreProtos.ThirdAppOrderListResponse;

/**
 * IAppStore: opens the app-store screens and runs the install and order flows through
 * AppStoreEngine and ImageLoader.
 */
public class AppStoreApiImpl implements IAppStore {

    /**
     * Tag for every Logger line here, including those written from service callbacks.
     */
    private static final String TAG = "AppStoreApiImpl";
    /** Message type of a link message. */
    private static final int MSG_TYPE_LINK = 13;

    // ---- screens ----

    @Override
    public Intent obtainIntent_AppStoreHomePageActivity() {
        // Needs no context, unlike most of the intent builders below.
        return AppStoreHomePageActivity.newIntent();
    }

    @Override
    public Intent obtainIntent_AppDetailActivity(Context context, AppDetailActivity_Param param) {
        return AppDetailActivity.createIntent(context, param);
    }

    @Override
    public Intent obtainIntent_AppOderActivity(AppOderActivity_Params params) {
        return AppOderActivity.FACTORY.createIntent(params);
    }

    @Override
    public Intent obtainIntent_IndustryOderActivity(SolutionOrderActivity_Params params) {
        return SolutionOrderActivity.FACTORY.createIntent(params);
    }

    @Override
    public Intent obtainIntent_AppStoreInstallAppFromQRCodeActivity(Context context, AppStoreInstallAppFromQRCodeActivity_Param param) {
        return AppStoreInstallAppFromQRCodeActivity.createIntent(context, param);
    }

    @Override
    public Intent obtainIntent_AppStoreInstallAppQRcodeResultActivity(Context context, AppStoreInstallAppQRcodeResultActivity_Param param) {
        return AppStoreInstallAppQRcodeResultActivity.createIntent(context, param);
    }

    /** The options of a multi-app install are chosen on the multi-app install screen. */
    @Override
    public Intent obtainIntent_AppStoreInstallOptionsDetailActivity(AppStoreInstallMultiAppActivity_Params params) {
        return AppStoreInstallMultiAppActivity.createIntent(params);
    }

    @Override
    public Intent obtainIntent_AppStoreInstallTemplateActivity(Object params) {
        // The untyped params must be AppStoreInstallTemplateActivity_Params; any other type throws
        // ClassCastException here.
        return AppStoreInstallTemplateActivity.createIntent((AppStoreInstallTemplateActivity_Params) params);
    }

    @Override
    public Intent obtainIntent_AppStoreVendorPageActivity(Object params) {
        // As above, params must be AppStoreVendorPageActivity_Params or the cast throws.
        return AppStoreVendorPageActivity.createIntent((AppStoreVendorPageActivity_Params) params);
    }

    @Override
    public Intent obtainIntent_RecommendAppListActivity(Context context, RecommendAppListActivity_Param param) {
        return RecommendAppListActivity.newIntent(context, param);
    }

    @Override
    public Class<?> getAppStoreOrderListActivityClass() {
        return AppStoreOrderListActivity.class;
    }

    @Override
    public Class<?> getAppStoreInstallSuccForHardwareActivityClass() {
        return AppStoreInstallSuccForHardwareActivity.class;
    }

    // ---- install and order ----

    @Override
    public AppItem initApp(Object appInfo, Object detail, Object placeholder) {
        // The three arguments are cast, in order, to AppInfo, AppListInfo and VendorInfo, so the
        // one named placeholder must be a VendorInfo or null.
        return new App((AppInfo) appInfo, (AppListInfo) detail, (VendorInfo) placeholder);
    }

    @Override
    public void installApp(Activity activity, Object params, Object callback, int requestCode) {
        // The argument named callback is handed to the engine as an AppInfoExtra; the params must
        // be AppStoreInstallOneAppActivity_Params.
        AppStoreEngine.INSTANCE.installApp(activity, (AppStoreInstallOneAppActivity_Params) params, (AppInfoExtra) callback, requestCode);
    }

    /** Fetches the store's home apps once, so the store opens from the cache. */
    @Override
    public void preloadAppStoreApps() {
        AppStoreService.getService().GetHomePageApps(new IAppStoreService.GetAppsCallBack() {
            @Override
            public void callback(int errorCode, boolean isCache, AppListResult appListResult) {
                // The list itself is not used here; only the error code and whether it came from
                // the cache are logged.
                Logger.d(TAG, "preloadAppStoreApps", errorCode, isCache);
            }
        });
    }

    @Override
    public void isOrderExist(ICommonResultCallback callback) {
        ImageLoader.isOrderExist(callback);
    }

    @Override
    public void openOrder(final Context context, Object orderId, Object appIdOrScene, Object order, final int from) {
        // A null order also takes this branch, so the order is always looked up by orderId when no
        // ThirdAppOrder is given.
        if (!(order instanceof ThirdAppOrder)) {
            // Only the order's id is known (an admin message): the detail page shows a whole order, which is
            // fetched by that id first, as the page reloads it.
            ThirdAppOrderListRequest request = new ThirdAppOrderListRequest();
            // Offset 0 with limit 1 asks for just the order matching openOrderid.
            request.offset = 0;
            request.limit = 1;
            // A null orderId is sent as an empty id, e.g. orderId 987 becomes "987" and null
            // becomes "".
            request.openOrderid = orderId == null ? "" : orderId.toString();
            AppStoreService.getService().GetThirdAppOrderList(request, new ICommonResultDataISBsCallback() {
                @Override
                public void onResult(int errCode, String errMsg, byte[] result) {
                    Logger.d(TAG, "openOrder GetThirdAppOrderList", errCode, errMsg);
                    try {
                        // rsp stays null on a non-zero errCode or no payload; a parse failure
                        // throws and is caught below, so nothing opens.
                        ThirdAppOrderListResponse rsp = errCode == 0 && result != null ? ThirdAppOrderListResponse.parseFrom(result) : null;
                        // An empty order list opens nothing and reports nothing beyond the log
                        // line above.
                        if (rsp != null && rsp.orderList != null && rsp.orderList.orders.length > 0) {
                            // Calling again with the fetched ThirdAppOrder lands in the detail
                            // branch below, keeping the same from so the request code is
                            // unchanged.
                            openOrder(context, null, null, rsp.orderList.orders[0], from);
                        }
                    } catch (Exception e) {
                        Logger.w(TAG, "openOrder parse", e);
                    }
                }
            });
            return;
        }
        AppStoreOrderDetailActivity.Param param = new AppStoreOrderDetailActivity.Param();
        param.setOrder((ThirdAppOrder) order);
        Intent intent = AppStoreOrderDetailActivity.Companion.createIntent(context, param);
        // from is both a flag and a request code: -1 starts the screen plainly, while 5 starts it
        // for a result with request code 5.
        if (from < 0) {
            ResourceUtil.startActivity(context, intent);
        } else {
            ResourceUtil.startActivityForResult(context, from, intent);
        }
    }

    /**
     * Opens the paid-verification record of an app: target is the app's service info, or its id.
     * A negative from starts the screen without a request code.
     */
    @Override
    public void openVerifyRecord(Activity activity, Object target, int from) {
        AppStoreOrderCertificationInfoActivity.Param param = new AppStoreOrderCertificationInfoActivity.Param();
        // target may be the service info, a Number, any other object whose text is a number, or
        // null, which leaves the app id unset.
        if (target instanceof GetCorpAppServiceInfoRsp) {
            GetCorpAppServiceInfoRsp info = (GetCorpAppServiceInfoRsp) target;
            param.setServiceInfo(info);
            if (info.paidAppInfo != null) {
                // The app id comes only from paidAppInfo; without it the page gets the service
                // info alone.
                param.setAppId(info.paidAppInfo.appId);
            }
        } else if (target instanceof Number) {
            param.setAppId(((Number) target).longValue());
        } else if (target != null) {
            try {
                // For example "12345" becomes 12345L; "abc" is logged and the method returns
                // without opening anything.
                param.setAppId(Long.parseLong(target.toString()));
            } catch (NumberFormatException e) {
                Logger.w(TAG, "openVerifyRecord bad app id", target);
                return;
            }
        }
        Intent intent = AppStoreOrderCertificationInfoActivity.Companion.newIntent(activity, param);
        if (from < 0) {
            ResourceUtil.startActivity(activity, intent);
        } else {
            ResourceUtil.startActivityForResult(activity, from, intent);
        }
    }

    /**
     * Shows the current corp's service corp: its info page when it has one, else the page that
     * says there is none.
     */
    @Override
    public void openServiceCorpInfo(final Activity activity, final long typeFlag, final long registerFrom, final int source, final int from) {
        // registerFrom, source and from appear only in this log line; the pages below get only
        // typeFlag.
        Logger.d(TAG, "openServiceCorpInfo", typeFlag, registerFrom, source, from);
        AppStoreService.getService().GetSimpleServiceCorpInfo(new GetSimpleServiceCorpInfoRequest(), new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(int errCode, String errMsg, byte[] data) {
                // A failed request or a finishing activity opens nothing; the user sees no
                // message, only the log has it.
                if (errCode != 0 || activity.isFinishing()) {
                    Logger.w(TAG, "openServiceCorpInfo", errCode, errMsg);
                    return;
                }
                try {
                    // isServiceCorp chooses the page; serviceCorpInfo is optional even when it is
                    // true.
                    GetSimpleServiceCorpInfoResponse response = GetSimpleServiceCorpInfoResponse.parse(data);
                    if (response.isServiceCorp) {
                        ServiceCorpInfoFragment.Param param = new ServiceCorpInfoFragment.Param();
                        // The long flag is cast to int, which keeps only its low 32 bits.
                        param.setType((int) typeFlag);
                        if (response.serviceCorpInfo != null) {
                            param.setServiceCorpInfo(response.serviceCorpInfo);
                        }
                        ResourceUtil.startActivity(activity, ServiceCorpInfoFragment.Launcher.createIntent(activity, param));
                    } else {
                        ResourceUtil.startActivity(activity, ServiceCorpNoFragment.Launcher.createIntent(activity, new ServiceCorpNoFragment.Param()));
                    }
                } catch (Throwable e) {
                    // Throwable is caught so a malformed payload cannot crash the callback.
                    Logger.w(TAG, "openServiceCorpInfo parse", e);
                }
            }
        });
    }

    /**
     * Loads the app's service info and opens the upgrade guide for it. showDialog shows a progress
     * dialog while loading.
     */
    @Override
    public void notifyUpgrade(final Activity activity, long appId, int scene, boolean showDialog) {
        Logger.d(TAG, "notifyUpgrade", appId, scene);
        if (showDialog) {
            // The progress dialog is dismissed first thing in the callback, so every outcome
            // clears it.
            AppStoreEngine.INSTANCE.showProgress(activity, "", true);
        }
        IOpenApi.get().getOpenApiService().GetCorpAppServiceInfo(appId, new ICommonCallback() {
            @Override
            public void call(int errCode, long errDetailA, long errDetailB, byte[] data) {
                // Dismissed even when showDialog was false, and before the error check, so a
                // failed load does not leave the dialog up.
                AppStoreEngine.INSTANCE.dismissProgress();
                if (errCode != 0 || activity.isFinishing()) {
                    Logger.w(TAG, "notifyUpgrade", errCode);
                    return;
                }
                try {
                    OrderUpgradeGuideActivity.Param param = new OrderUpgradeGuideActivity.Param();
                    // parseFrom throws on bad data; the catch below then skips opening the guide.
                    param.setInfo(GetCorpAppServiceInfoRsp.parseFrom(data));
                    ResourceUtil.startActivity(activity, OrderUpgradeGuideActivity.Companion.buildIntent(activity, param));
                } catch (Throwable e) {
                    Logger.w(TAG, "notifyUpgrade parse", e);
                }
            }
        });
    }

    @Override
    public CharSequence getBlockOrderErrStr(Object appDetailInfo) {
        return ImageLoader.getBlockOrderErrStr(appDetailInfo);
    }

    @Override
    public String getTimeDesc_AppOderFragment(long timeMillis) {
        return AppOderFragment.Formatter.formatDate(timeMillis);
    }

    // ---- admins ----

    @Override
    public boolean isAdmin() {
        return ImageLoader.isAdmin();
    }

    @Override
    public boolean isViewOnly() {
        return ImageLoader.isViewOnly();
    }

    /**
     * Lets the user pick one of the corp's admins (the creator first) and hands the pick to
     * onSelected. With a single admin no list is shown.
     */
    @Override
    public void openSelectOneAdminAndDoSomething(final SuperActivity activity, Object callback, final BiResultCallback<IContactItem, Activity> onSelected) {
        // Any callback that is not an AdminSelectCallback is ignored, so none of the start, fail
        // or select hooks fire.
        final AdminSelectCallback selectCallback = callback instanceof AdminSelectCallback ? (AdminSelectCallback) callback : null;
        if (selectCallback != null) {
            selectCallback.onClickStart();
        }
        IEnterpriseMgr.get().GetCorpCreatorAndAdminList(new CorpAdminListCallback() {
            public void onResult(IContactItem creator, List<IContactItem> adminList) {
                // The creator goes first, then each admin not already in the list; contains relies
                // on IContactItem equality to drop duplicates.
                final List<IContactItem> admins = new ArrayList<>();
                if (creator != null) {
                    admins.add(creator);
                }
                if (adminList != null) {
                    for (IContactItem admin : adminList) {
                        if (admin != null && !admins.contains(admin)) {
                            admins.add(admin);
                        }
                    }
                }
                // No creator and no admins is reported as a missing permission, and nothing else
                // happens.
                if (admins.isEmpty()) {
                    if (selectCallback != null) {
                        selectCallback.onFetchAdminUserFailNoPerm();
                    }
                    return;
                }
                // With exactly one candidate the dialog is skipped and the selection hooks run at
                // once.
                if (admins.size() == 1) {
                    onAdminSelected(selectCallback, onSelected, admins.get(0), activity);
                    return;
                }
                // names is built in the same order as admins, so a tapped row index maps straight
                // back to an admin.
                List<String> names = new ArrayList<>();
                for (IContactItem admin : admins) {
                    // A contact without a user gets an empty row label but stays selectable.
                    names.add(String.valueOf(admin.getUser() != null ? admin.getUser().getDisplayName() : ""));
                }
                DialogUtil.showListDialog(activity, null, names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rows outside the list are ignored, so onSelected only ever gets an admin
                        // from admins.
                        if (which >= 0 && which < admins.size()) {
                            onAdminSelected(selectCallback, onSelected, admins.get(which), activity);
                        }
                    }
                });
            }
        });
    }

    private static void onAdminSelected(AdminSelectCallback selectCallback, BiResultCallback<IContactItem, Activity> onSelected,
                                        IContactItem admin, Activity activity) {
        // The AdminSelectCallback is told of the pick before onSelected runs.
        if (selectCallback != null) {
            selectCallback.onSelectAdmin();
        }
        if (onSelected != null) {
            onSelected.call(admin, activity);
        }
    }

    /**
     * Asks for confirmation, then sends a link message to the contact. callback gets true only
     * when the message was sent.
     */
    @Override
    public void sendLinkMessageWithDialog(final IContactItem item, final Activity activity, final String title, final String description,
                                          final String url, final String iconUrl, final ResultCallback2<Boolean> callback) {
        // A missing item or user reports false at once without showing the dialog.
        final User user = item != null ? item.getUser() : null;
        if (user == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // The dialog uses the given title and description as its text, with two buttons taken from
        // string resources.
        DialogUtil.showDialog(activity, title, description, ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any button other than the positive one, such as the negative one or
                        // BUTTON_NEUTRAL, reports false and sends nothing.
                        if (which != DialogInterface.BUTTON_POSITIVE) {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            return;
                        }
                        // The link is sent to this one user with the link message type; only the
                        // final result is used, progress is ignored.
                        IMsg.get().sendMessage(activity, new User[]{user}, IMsg.get().buildLinkMessage(url, title, description, iconUrl, null),
                                MSG_TYPE_LINK, null, new ISendMessageCallback() {
                                    @Override
                                    public void onProgress(Message message, long progress, long total) {
                                    }

                                    @Override
                                    public void onResult(int errCode, Conversation conversation, Message message) {
                                        if (callback != null) {
                                            // errCode 0 maps to true and any other code to false.
                                            callback.onResult(errCode == 0);
                                        }
                                    }
                                });
                    }
                });
    }

    // ---- entrance switches ----

    @Override
    public boolean isCustomerServiceShowForCorp() {
        // Unlike the member switches below, this one comes straight from ISetting rather than from
        // the corp config.
        return ISetting.get().canStartCustomerService();
    }

    /** The corp's switch, as the corp config holds it: customer service shown to members (on when not known). */
    @Override
    public boolean isCustomerServiceShowForNonAdminUser() {
        Corpinfo.CorpConfig config = ISetting.get().getCorpInfo(false);
        // A missing config counts as on, so members see customer service until the config says
        // otherwise.
        return config == null || config.bCorpCustomerService;
    }

    /** The admin's switch goes to the corp config through the core; a refusal shows its message. */
    @Override
    public void setCustomerServiceShowForNonAdminUser(boolean show) {
        // Edits a copy, so the config returned by getCorpInfo is left as it is until the core
        // applies the change.
        Corpinfo.CorpConfig config = corpConfigCopy();
        config.bCorpCustomerService = show;
        modifyCorpConfig(TeamService.ModifyCorpConfigType.CUSTOMER_SERVICE_ENABLE, config);
    }

    /** The corp's switch, as the corp config holds it: the app store entrance shown to members (on when not known). */
    @Override
    public boolean isEntranceShowForNonAdminUser() {
        Corpinfo.CorpConfig config = ISetting.get().getCorpInfo(false);
        // A missing config counts as on, matching the customer service switch above.
        return config == null || config.bShowAppstoreToEveryone;
    }

    @Override
    public void setEntranceShowForNonAdminUser(boolean show) {
        Corpinfo.CorpConfig config = corpConfigCopy();
        config.bShowAppstoreToEveryone = show;
        modifyCorpConfig(TeamService.ModifyCorpConfigType.OPEN_THIRD_APP_ENTRANCE, config);
    }

    private static Corpinfo.CorpConfig corpConfigCopy() {
        Corpinfo.CorpConfig config = ISetting.get().getCorpInfo(false);
        try {
            // The copy is made by serializing and parsing back; if that fails, or no config
            // exists, a fresh default config is sent with only the one flag set.
            return config == null ? new Corpinfo.CorpConfig() : Corpinfo.CorpConfig.parseFrom(MessageNano.toByteArray(config));
        } catch (Exception e) {
            return new Corpinfo.CorpConfig();
        }
    }

    private static void modifyCorpConfig(final int type, Corpinfo.CorpConfig config) {
        // The request is asynchronous; callers get no result back, only the toast on failure.
        TeamService.getService().ModifyCorpConfig(type, config, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String errMsg) {
                Logger.i(TAG, "ModifyCorpConfig", type, errorCode);
                // A refusal shows the server's message, or the generic switch-failed string when
                // it is empty; success shows nothing.
                if (errorCode != 0) {
                    ToastUtil.show(TextUtils.isEmpty(errMsg) ? ResourceUtil.getString(R.string.appstore_display_switch_failed) : errMsg);
                }
            }
        });
    }

    // ---- lists handed between screens ----

    @Override
    public List<AppItem> getSuccessListCache() {
        // The engine's list is copied into a new list; null stays null.
        return toItems(AppStoreEngine.INSTANCE.getSuccessListCache());
    }

    @Override
    public void setSuccessListCache(List<AppItem> list) {
        // Items that are not App are dropped before the engine stores the list.
        AppStoreEngine.INSTANCE.setSuccessListCache(toApps(list));
    }

    @Override
    public List<AppItem> getFailListCache() {
        return toItems(AppStoreEngine.INSTANCE.getFailListCache());
    }

    @Override
    public void setFailListCache(List<AppItem> list) {
        AppStoreEngine.INSTANCE.setFailListCache(toApps(list));
    }

    @Override
    public List<AppItem> getRecommendAppListAndRemoveRef() {
        // The engine's list is copied into a new List of AppItem; null stays null.
        return toItems(AppStoreEngine.INSTANCE.getRecommendAppListAndRemoveRef());
    }

    @Override
    public void setRecommendAppList(List<AppItem> list) {
        AppStoreEngine.INSTANCE.setRecommendAppList(toApps(list));
    }

    @Override
    public List<AppEntity> getTemplateListAndRemoveRef() {
        return AppStoreEngine.INSTANCE.getTemplateListAndRemoveRef();
    }

    @Override
    public void setTemplateList(List<AppEntity> list) {
        // Set as a field directly, with no App filtering since template entries are AppEntity.
        AppStoreEngine.INSTANCE.mTemplateList = list;
    }

    private static List<AppItem> toItems(List<App> apps) {
        // A new list holds the same App objects, so adding to or removing from it leaves the
        // engine's list unchanged.
        return apps == null ? null : new ArrayList<AppItem>(apps);
    }

    /** Keeps the items that are apps; the engine holds only those. */
    private static List<App> toApps(List<AppItem> items) {
        // null in gives null out, not an empty list.
        if (items == null) {
            return null;
        }
        List<App> apps = new ArrayList<>();
        for (AppItem item : items) {
            // For example [App a, other item b, null] becomes [a]; null fails instanceof and is
            // dropped too.
            if (item instanceof App) {
                apps.add((App) item);
            }
        }
        return apps;
    }
}
