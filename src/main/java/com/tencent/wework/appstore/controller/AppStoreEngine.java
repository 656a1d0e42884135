/*
 * A singleton enum that sends an app or a solution to the right screen: the install page, the
 * order page, or a confirm dialog for an order that already exists. It also fills in paid info on
 * an AppInfo. installApp and installSolution show a delayed progress dialog and fetch fresh data
 * from AppStoreService. They then hand off to doInstallApp or doInstallSolution, which choose the
 * screen from the paid flag and the paid status. The shared state is one progress dialog and
 * several list caches passed between screens; each cache getter clears its field, so a list can be
 * taken only once.
 */
package com.tencent.wework.appstore.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.tencent.wework.appstore.api.AppOderActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreInstallSolutionActivity_Params;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.appstore.api.SolutionOrderActivity_Params;
import com.tencent.wework.appstore.model.App;
import com.tencent.wework.appstore.order.AppOderActivity;
import com.tencent.wework.appstore.order.SolutionOrderActivity;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallOneAppActivity;
import com.tencent.wework.appstore.presenter.install.AppStoreInstallSolutionActivity;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;

import java.util.List;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.AppInfoExtra;
import unnamed.AppStoreProtos.AppEntity;
import unnamed.ImageLoader;
import unnamed.DialogUtil;
import unnamed.AppStoreProtos.PaidSolutionInfo;
import unnamed.AppStoreProtos.PaidAppInfo;
import unnamed.AppStoreProtos.ActionParam;
import unnamed.AppStoreProtos.ThirdAppOrder;
import unnamed.AppStoreProtos.AppListInfo;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.LoadingDialog;
import unnamed.AppStoreProtos.PromotionCaseRequest;
import unnamed.AppStoreProtos.VendorInfo;

public enum AppStoreEngine {
    INSTANCE;

    //模板化应用的列表
    public List<AppEntity> mTemplateList;
    /**
     * Lists handed from one screen to the next; each getter below returns the list and clears the
     * field, so a second read gives null.
     */
    private List<App> mRecommendAppList;
    private List<App> successListCache;
    private List<App> failListCache;
    /**
     * The dialog made by the latest showProgress call; the showProgress runnable shows it later,
     * and dismissProgress sets it back to null.
     */
    private LoadingDialog mProgressDialog = null;

    /**
     * 获取订单的场景值：
     * 订单来源为1或2时返回1，否则返回0
     */
    public static long getOrderScene(ThirdAppOrder order) {
        // A null order gives 0, the same as any source other than 1 or 2; for example source 2
        // gives 1 and source 3 gives 0.
        if (order == null)
            return 0;
        if (order.source == 1 || order.source == 2)
            return 1;
        return 0;
    }

    /**
     * 如果是付费应用，设置AppInfo中的paidInfo,主要字段：所有人可用，用户数,
     * userCount字段是通过查询到的订单中获取的,
     * 如果所有人可用，则直接用最大值填入
     */
    public static void setAppPaid(AppInfo appInfo, ThirdAppOrder order, ActionParam actionParam) {
        // If the app lacks the paid flag, paidAppInfo is left as it is.
        if (!ResourceUtil.hasFlag(appInfo.appFlag, 64L))//64：付费应用标记
            return;
        // 已有购买信息时，直接用它填充
        if (actionParam != null && actionParam.paidStatus == 1) {
            // This replaces any existing paidAppInfo with a new object, so userCount and
            // availableToAll keep their defaults in this branch.
            appInfo.paidAppInfo = new PaidAppInfo();
            appInfo.paidAppInfo.purchaseRef = actionParam.purchaseRef;
            appInfo.paidAppInfo.status = 1;
            appInfo.paidAppInfo.detail = actionParam.detail;
            appInfo.paidAppInfo.productName = actionParam.name;
            return;
        }

        if (order == null)
            return;
        // An existing object is reused, so fields not set below, such as purchaseRef, keep their
        // earlier values.
        if (appInfo.paidAppInfo == null)
            appInfo.paidAppInfo = new PaidAppInfo();
        appInfo.paidAppInfo.status = 3;
        appInfo.paidAppInfo.userCount = order.userCount;
        // order.product is read without a check, so an order that reaches this line must carry a
        // product.
        appInfo.paidAppInfo.productName = order.product.name;
        appInfo.paidAppInfo.detail = order.detail;
        // For example, an order with userCount 50 and availableToAll 1 stores Integer.MAX_VALUE;
        // with availableToAll 0 it stores 50.
        if (order.product.availableToAll == 1) {//所有人可用
            appInfo.paidAppInfo.userCount = Integer.MAX_VALUE;
        }
        appInfo.paidAppInfo.availableToAll = order.product.availableToAll;
    }

    /**
     * 如果是付费应用时，设置AppInfo中
     * paidinfo的信息
     */
    public static void setAppPaid(AppInfo appInfo, PaidAppInfo appPaidInfo) {
        if (appPaidInfo == null)
            return;
        if (ResourceUtil.hasFlag(appInfo.appFlag, 64L)) {
            // Only a missing entry or status 0 is replaced; an entry with status 3 set from an
            // order, for example, keeps priority over the passed info.
            if (appInfo.paidAppInfo == null ||
                    appInfo.paidAppInfo.status == 0)//如果之前没有这个信息
                appInfo.paidAppInfo = appPaidInfo;
        }
    }

    /**
     * 显示进度框
     * 延迟500ms再显示，如果请求时间很短就不显示，防止闪现
     */
    public LoadingDialog showProgress(Context context, String message, boolean cancel) {
        // Any earlier dialog is dismissed first, so only one is held. The new dialog is created
        // now but shown 500 ms later by the runnable; if dismissProgress runs before then, the
        // pending show is removed and the dialog never appears. Throwables are swallowed, so the
        // return value may be null.
        try {
            dismissProgress();
            mProgressDialog = LoadingDialog.create(context, message, cancel,
                    null);
            mProgressDialog.setMessage(message);
            // Removing before posting keeps at most one show pending.
            ThreadUtil.removeCallbacks(showProgress);
            ThreadUtil.postDelayed(showProgress, 500);
        } catch (Throwable e) {

        }
        return mProgressDialog;
    }

    private Runnable showProgress = new Runnable() {

        @Override
        public void run() {
            try {
                // Reads the field when the runnable runs, so it shows whatever dialog is current
                // at that moment.
                mProgressDialog.show();
            } catch (Throwable th) {
            }
        }
    };

    //隐藏进度框
    public void dismissProgress() {
        // Removes the pending show first, so a dismissed request cannot make a dialog appear
        // afterwards.
        ThreadUtil.removeCallbacks(showProgress);
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                // Clearing the field makes a second dismissProgress call do nothing.
                mProgressDialog = null;
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Hands the list over once and drops the engine's reference to it.
     */
    public List<AppEntity> getTemplateListAndRemoveRef() {
        List<AppEntity> templateList = mTemplateList;
        mTemplateList = null;
        return templateList;
    }

    public List<App> getRecommendAppListAndRemoveRef() {
        List<App> recommendAppList = mRecommendAppList;
        mRecommendAppList = null;
        return recommendAppList;
    }

    public void setRecommendAppList(List<App> list) {
        mRecommendAppList = list;
    }

    public List<App> getSuccessListCache() {
        List<App> list = successListCache;
        successListCache = null;
        return list;
    }

    public void setSuccessListCache(List<App> list) {
        successListCache = list;
    }

    public List<App> getFailListCache() {
        List<App> list = failListCache;
        failListCache = null;
        return list;
    }

    public void setFailListCache(List<App> list) {
        failListCache = list;
    }

    public void installApp(
            final Context activity,
            final AppStoreInstallOneAppActivity_Params params,
            final AppInfoExtra installFailMessage,
            final int requestCode) {

        showProgress(activity, "", false);

        // Results marked isProtoCache are ignored, so the progress dialog stays up until a
        // non-cache result arrives.
        AppStoreService.getService().GetAppInfo(params.installInfo.thirdappId, new IAppStoreService.GetAppInfoCallBack() {

            @Override
            public void callback(int errCode, boolean isProtoCache,
                                 AppInfo appInfo, VendorInfo vendorInfo,
                                 List<AppInfo> versionHistory, AppListInfo categoryList, AppInfoExtra installFailMessage) {
                if (isProtoCache) {
                    return;
                }
                dismissProgress();
                // On error the user sees a message dialog and no screen is opened.
                if (errCode != 0) {
                    DialogUtil.showMessageDialog(activity, null, ResourceUtil.getString(2131823869), ResourceUtil.getString(2131823994), null);
                } else {
                    // Replaces the install and vendor info with the fresh results. The
                    // installFailMessage passed on is the callback's own argument, which shadows
                    // the method parameter of the same name.
                    params.installInfo = new AppStoreInstallInfo(appInfo);
                    params.vendorInfo = new AppStoreVendorInfo(vendorInfo);
                    doInstallApp(activity, params, installFailMessage, requestCode);
                }
            }
        });
    }

    /**
     * 安装应用
     */
    public void doInstallApp(
            final Context activity,
            final AppStoreInstallOneAppActivity_Params params,
            final AppInfoExtra installFailMessage,
            final int requestCode) {
        // Checks run in this order. A paid app with status 1, 3, 5, 6 or 7 goes to the install
        // page. Next, an existing order with an orderId opens a confirm dialog. Next, a paid app
        // with status 2 or 4 goes to the order page. Anything else goes to the install page. For a
        // paid app, paidAppInfo must be non-null here.
        if (ResourceUtil.hasFlag(params.installInfo.appInfo.appFlag, 64L) && (//如果是付费应用，直接跳到安装页，走购买安装
                params.installInfo.appInfo.paidAppInfo.status == 3 ||
                        params.installInfo.appInfo.paidAppInfo.status == 6 ||
                        params.installInfo.appInfo.paidAppInfo.status == 7 ||
                        params.installInfo.appInfo.paidAppInfo.status == 1 ||
                        params.installInfo.appInfo.paidAppInfo.status == 5)) {
            // A negative requestCode, such as -1, starts the page without waiting for a result; a
            // value of 0 or more uses startActivityForResult.
            if (requestCode < 0)
                ResourceUtil.startActivity(activity, AppStoreInstallOneAppActivity.createIntent(params));
            else
                ResourceUtil.startActivityForResult(activity, requestCode, AppStoreInstallOneAppActivity.createIntent(params));
            return;
        }

        //已有订单信息时，优先弹框提示，确认后打开订单
        final ThirdAppOrder order = ImageLoader.getOrder(installFailMessage);
        if (null != order && !TextUtils.isEmpty(order.orderId)) {
            DialogUtil.showConfirmDialog(activity,
                    null,
                    installFailMessage.tipMessage,
                    ResourceUtil.getString(2131821546),
                    ResourceUtil.getString(2131821487),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button opens the order, with its scene from
                            // getOrderScene; any other button just closes the dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE) {//继续买
                                ImageLoader.openOrder(activity, null, getOrderScene(order), order, requestCode);
                            }
                        }
                    });
            return;
        }

        if (ResourceUtil.hasFlag(params.installInfo.appInfo.appFlag, 64L) && (//付费应用，跳到购买页
                params.installInfo.appInfo.paidAppInfo.status == 2 ||
                        params.installInfo.appInfo.paidAppInfo.status == 4)) {
            // The order page gets the app info, the vendor's serviceCorp and the install params,
            // with type set to -5.
            AppOderActivity_Params appOrderParams = new AppOderActivity_Params(params.installInfo.appInfo, null, 0, params.vendorInfo.serviceCorp, null, params);
            appOrderParams.type = -5;
            if (requestCode < 0) {
                ResourceUtil.startActivity(activity, AppOderActivity.FACTORY.createIntent(appOrderParams));//跳转到付费应用购买页
            } else {
                ResourceUtil.startActivityForResult(activity, requestCode, AppOderActivity.FACTORY.createIntent(appOrderParams));
            }
            return;
        }
        // Reached by free apps and by paid statuses not listed above.
        if (requestCode < 0) {
            ResourceUtil.startActivity(activity, AppStoreInstallOneAppActivity.createIntent(params));
        } else {
            ResourceUtil.startActivityForResult(activity, requestCode, AppStoreInstallOneAppActivity.createIntent(params));
        }
    }

    public void installSolution(
            final Context context,
            final AppStoreInstallSolutionActivity_Params params,
            final PaidAppInfo paidAppInfo,
            final AppInfoExtra installFailMessage,
            final int requestCode) {

        showProgress(context, "", false);

        PromotionCaseRequest param = new PromotionCaseRequest();
        // The paid info is looked up by the cart's openCaseId.
        param.openCaseId = params.cartInfo.openCaseId;
        AppStoreService.getService().GetPromotionCasePaidInfo(param,//根据解决方案id获取解决方案的付费信息
                new ICommonResultDataISBsCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg, byte[] data) {
                        // The dialog is dismissed on every result. On error a non-empty errMsg is
                        // shown, otherwise a fixed resource string.
                        dismissProgress();
                        if (errCode != 0) {
                            DialogUtil.showMessageDialog(context, null,
                                    TextUtils.isEmpty(errMsg) ? ResourceUtil.getString(2131823869) : errMsg,
                                    ResourceUtil.getString(2131823994), null);
                        } else {
                            //拿到要安装的solution内容
                            PaidSolutionInfo solution;
                            try {
                                // If parsing throws, the throwable is swallowed and neither a
                                // dialog nor a screen follows.
                                solution = PaidSolutionInfo.parseFrom(data);
                                params.solution = solution;
                                doInstallSolution(context, params, paidAppInfo, installFailMessage, requestCode);
                            } catch (Throwable th) {

                            }
                        }
                    }
                });
    }

    /**
     * 安装解决方案
     */
    public void doInstallSolution(
            final Context context,
            final AppStoreInstallSolutionActivity_Params params,
            final PaidAppInfo paidAppInfo,
            final AppInfoExtra installFailMessage,
            final int requestCode) {
        // Uses the same decision order as doInstallApp but takes the status from the passed
        // paidAppInfo; when it is null both paid branches are skipped.
        if (paidAppInfo != null && (//如果是付费应用，直接跳到安装页，走购买安装
                paidAppInfo.status == 3 ||
                        paidAppInfo.status == 6 ||
                        paidAppInfo.status == 7 ||
                        paidAppInfo.status == 1 ||
                        paidAppInfo.status == 5)) {
            if (requestCode < 0) {
                ResourceUtil.startActivity(context, AppStoreInstallSolutionActivity.newIntent(params));
            } else {
                ResourceUtil.startActivityForResult(context, requestCode, AppStoreInstallSolutionActivity.newIntent(params));
            }
            return;
        }


        // With no installFailMessage, the solution's isCanAddOrderInfo supplies the order and the
        // tip text.
        AppInfoExtra infoExtra = null == installFailMessage ? params.solution.isCanAddOrderInfo : installFailMessage;
        //已有订单信息时，优先弹框提示，确认后打开订单
        final ThirdAppOrder order = ImageLoader.getOrder(infoExtra);
        if (null != order && !TextUtils.isEmpty(order.orderId)) {
            final AppStoreOrderDetailActivity.Param aParam = new AppStoreOrderDetailActivity.Param();
            aParam.order = order;
            DialogUtil.showConfirmDialog(context,
                    null,
                    infoExtra.tipMessage,
                    ResourceUtil.getString(2131821546),
                    ResourceUtil.getString(2131821487),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button opens the order page; any other button just
                            // closes the dialog.
                            if (which == DialogInterface.BUTTON_POSITIVE) {//继续购买，打开下单页
                                ImageLoader.openOrder(context, null, getOrderScene(order), order, requestCode);
                            }
                        }
                    });
            return;
        }

        if (paidAppInfo != null && (//付费应用，跳到购买页
                paidAppInfo.status == 2 ||
                        paidAppInfo.status == 4)) {
            // The solution order page gets fresh params with type -5.
            SolutionOrderActivity_Params solutionOrderParams = new SolutionOrderActivity_Params();
            solutionOrderParams.type = -5;
            if (requestCode < 0) {
                ResourceUtil.startActivity(context, SolutionOrderActivity.FACTORY.createIntent(solutionOrderParams));//跳转到订单页
            } else {
                ResourceUtil.startActivityForResult(context, requestCode, SolutionOrderActivity.FACTORY.createIntent(solutionOrderParams));
            }
            return;
        }

        // Reached when no paid status matched and no existing order was found.
        if (requestCode < 0) {
            ResourceUtil.startActivity(context, AppStoreInstallSolutionActivity.newIntent(params));
        } else {
            ResourceUtil.startActivityForResult(context, requestCode, AppStoreInstallSolutionActivity.newIntent(params));
        }
    }
}
