/*
 * Hosts the solution install flow. initData reads the params Parcelable from the intent and must
 * run before initView, which builds a solution fragment and a success fragment. Both share one
 * InstallFlowController as presenter, and only the solution fragment is shown at first.
 * onAllInstalled then either finishes with result 1 or swaps in the success fragment.
 */
package com.tencent.wework.appstore.presenter.install;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.appstore.api.AppStoreInstallSolutionActivity_Params;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.statistics.SS;

import unnamed.InstallFlowController;
import unnamed.ResourceUtil;

public class AppStoreInstallSolutionActivity extends AppStoreBaseActivity {

    private InstallFlowController flowController;

    private AppStoreInstallSolutionFragment solutionFragment;
    private AppStoreInstallSuccFragment successFragment;

    private AppStoreInstallSolutionActivity_Params params;

    /**
     * Built from the application context; the "params" key must match the one read in initData.
     */
    public static Intent newIntent(AppStoreInstallSolutionActivity_Params params) {
        final Intent intent = new Intent(ResourceUtil.appContext, AppStoreInstallSolutionActivity.class);
        intent.putExtra("params", params);
        return intent;
    }

    @Override
    public void initData(final Context context, final AttributeSet attrs) {
        super.initData(context, attrs);
        params = (AppStoreInstallSolutionActivity_Params) getIntent().getParcelableExtra("params");
        SS.reportEvent(79505660, "auth_page");
    }

    @Override
    public void initView() {
        super.initView();
        solutionFragment = AppStoreInstallSolutionFragment.newInstance(params);
        successFragment = AppStoreInstallSuccFragment.create(new AppStoreVendorInfo(params.serviceCorp), params.title, params.successTip);
        // The controller receives both fragments and the flow type. Each fragment is then given
        // that same controller, so the fragments and controller are linked both ways.
        flowController = new InstallFlowController(solutionFragment, successFragment, params.flowType);
        flowController.setScene(params.scene);
        solutionFragment.setPresenter(flowController);
        successFragment.setPresenter(flowController);
        addFragment(solutionFragment, android.R.id.content);
    }

    void onAllInstalled() {
        // With finishOnSuccess set, the caller gets result code 1 and the success page is never
        // shown. Otherwise the success fragment replaces the solution fragment in
        // android.R.id.content.
        if (params.finishOnSuccess) {
            setResult(1);
            finish();
        } else {
            changeToFragment(successFragment, null, android.R.id.content);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the solution fragment whatever its requestCode; the success
        // fragment receives none.
        solutionFragment.onActivityResult(requestCode, resultCode, data);
    }

}
