/*
 * Runs the install flow for one app store app. initData reads the launch parameters and sends
 * click statistics. initView builds an install fragment and a success fragment that share one
 * InstallFlowController. It then starts a price request and an app info request, whose callbacks
 * fill in or replace data in the install fragment. The shared params object is changed in place as
 * results arrive, and finishOrShowSucc ends the flow by returning a result or showing the success
 * page.
 */
package com.tencent.wework.appstore.presenter.install;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.appstore.api.AppStoreInstallInfo;
import com.tencent.wework.appstore.api.AppStoreInstallOneAppActivity_Params;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.appstore.controller.AppStoreEngine;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Logger;
import unnamed.ReportHelper;
import unnamed.InstallFlowController;
import unnamed.AppStoreProtos.StandardPriceRequest;
import unnamed.AppStoreProtos.PriceInfoResponse;
import unnamed.AppStoreProtos.AppInfoExtra;
import unnamed.AppStoreProtos.PaidAppInfo;
import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.VendorInfo;
import unnamed.AppStoreProtos.AppListInfo;
import unnamed.ResourceUtil;

public class AppStoreInstallOneAppActivity extends AppStoreBaseActivity {
    private AppStoreInstallOneAppFragment installFragment;
    private AppStoreInstallSuccFragment succFragment;
    private AppStoreInstallOneAppActivity_Params params;
    private InstallFlowController presenter;

    /**
     * Shows the progress indicator with an empty message whenever it is run.
     */
    private Runnable showProgressTask = new Runnable() {
        @Override
        public void run() {
            showProgress("");
        }
    };

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The key matches the one createIntent writes. Later code dereferences params without a
        // null check, so the extra must be present.
        params = getIntent().getParcelableExtra("params");
        ReportHelper.report("InstallClickOneApp");
        //用户点击安装应用。
        SS.report(79505660, "auth_page");
        // A null scene sends no source-specific report, and any fromSource value other than 2
        // counts as a recommendation click.
        if (params.scene != null) {
            // 2: opened from a card
            if (params.scene.fromSource != 2) {
                ReportHelper.report("InstallClickOneApp_Rec");
            } else {
                ReportHelper.report("InstallClickOneApp_Card");
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        installFragment = AppStoreInstallOneAppFragment.newInstance(params);
        succFragment = AppStoreInstallSuccFragment.create(params.vendorInfo, params.succMessage, params.extraInfo);
        // The controller takes both fragments as arguments, so it can only be built after they
        // exist.
        presenter = new InstallFlowController(installFragment, succFragment, params.isChecked);
        presenter.sourceInfo = params.scene;
        presenter.setEntryType(params.entryType);
        installFragment.setCallback(presenter);
        succFragment.setPresenter(presenter);
        // Only the install fragment is attached at first; finishOrShowSucc swaps in the success
        // fragment later.
        addFragment(installFragment, android.R.id.content);
        // Reapplies the app's own paid info through AppStoreEngine, guarded because installInfo or
        // its appInfo may be absent.
        if (params.installInfo != null && params.installInfo.appInfo != null) {
            PaidAppInfo tmp = params.installInfo.appInfo.paidAppInfo;
            AppStoreEngine.setAppPaid(params.installInfo.appInfo, tmp);
        }
        // Both requests run after the fragments are created because their callbacks write into
        // installFragment and succFragment.
        loadStandardPrice();// 请求套餐信息
        refreshAppInfo();// 请求应用详情
    }

    // 加载套餐信息
    private void loadStandardPrice() {
        StandardPriceRequest request = new StandardPriceRequest();
        // The request is keyed only by thirdappId, which must be set on installInfo.
        request.thirdappId = params.installInfo.thirdappId;
        AppStoreService.getService().GetStandardPriceInfo(request,
                new ICommonResultDataISBsCallback() {
                    @Override
                    public void onResult(int errCode, String errMsg, byte[] pbdata) {
                        Logger.log("AppStoreInstallOneAppActivity", "GetStandardPriceInfo2", errCode);
                        // On a nonzero error code the install fragment keeps whatever list it
                        // already had.
                        if (errCode != 0) {
                            return;
                        }
                        try {
                            PriceInfoResponse resp = PriceInfoResponse.parseFrom(pbdata);
                            // Arrays.asList returns a fixed-size view of the array, so it is
                            // copied into a resizable ArrayList before being handed to the
                            // fragment.
                            ArrayList standard = new ArrayList<>(Arrays.asList(resp.standardPrice.priceList));
                            installFragment.setAppInfoList(standard);
                        } catch (Throwable throwable) {
                            Logger.log("AppStoreInstallOneAppActivity", "GetStandardPriceInfo2 onResult", throwable);
                        }
                    }
                });
    }

    private void refreshAppInfo() {
        AppStoreService.getService().GetAppInfo(
                params.installInfo.thirdappId,
                new IAppStoreService.GetAppInfoCallBack() {
                    @Override
                    public void callback(int errCode, boolean is_last, AppInfo info, VendorInfo vendorinfo, List<AppInfo> appList, AppListInfo app_list_info, AppInfoExtra app_info_extra) {
                        if (errCode == 0) {
                            // The old paid info is saved before installInfo is replaced, so the
                            // paid state carries over to the fresh AppInfo. It is null if there
                            // was no previous appInfo.
                            PaidAppInfo tmp = params.installInfo.appInfo != null ? params.installInfo.appInfo.paidAppInfo : null;
                            params.installInfo = new AppStoreInstallInfo(info);
                            AppStoreEngine.setAppPaid(
                                    params.installInfo.appInfo,
                                    tmp);
                            // The new vendor info goes to both fragments, so the success page
                            // shows the refreshed vendor.
                            params.vendorInfo = new AppStoreVendorInfo(vendorinfo);
                            installFragment.updateParams(params);
                            succFragment.setVendorInfo(params.vendorInfo);
                        }
                    }
                });
    }

    /**
     * For official apps, succMessage is overwritten with a resource string before the params are
     * packed. A null params or installInfo still yields an intent.
     */
    public static Intent createIntent(AppStoreInstallOneAppActivity_Params params) {
        if (params != null && params.installInfo != null) {
            if (params.installInfo.isOfficial) {
                params.succMessage = ResourceUtil.getString(2131821494);
            }
        }
        Intent intent = new Intent(ResourceUtil.appContext, AppStoreInstallOneAppActivity.class);
        intent.putExtra("params", params);
        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        // Applies a custom enter and exit animation pair after the activity finishes.
        overridePendingTransition(2130772063, 2130772017);
    }

    void finishOrShowSucc() {
        // With returnAfterInstall the caller receives result code 1 and the activity closes;
        // otherwise the content area is replaced by the success fragment.
        if (params.returnAfterInstall) {
            setResult(1);
            finish();
        } else {
            changeToFragment(succFragment, null, android.R.id.content);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the install fragment, which started the requests that produce
        // them.
        installFragment.onActivityResult(requestCode, resultCode, data);
    }
}
