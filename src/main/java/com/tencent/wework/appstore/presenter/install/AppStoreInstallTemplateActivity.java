/*
 * Hosts the template-install flow. It reads its parameters from the intent and builds a success
 * fragment plus either a single-template or a multi-template fragment, chosen by how many apps are
 * being installed. Both fragments share one InstallFlowController, which is started before the
 * template fragment is added. showResult then shows the success page, or ends with result 1 when
 * the parameters ask to skip it.
 */
package com.tencent.wework.appstore.presenter.install;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.appstore.api.AppStoreInstallTemplateActivity_Params;
import com.tencent.wework.appstore.api.AppStoreVendorInfo;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;

import unnamed.ReportHelper;
import unnamed.InstallFlowController;
import unnamed.ResourceUtil;

public class AppStoreInstallTemplateActivity extends AppStoreBaseActivity {
    private AppStoreInstallSuccFragment successFragment;
    private AppStoreInstallOneTemplateFragment oneTemplateFragment;
    private AppStoreInstallMultiTemplateFragment multiTemplateFragment;
    private AppStoreInstallTemplateActivity_Params params;
    private InstallFlowController flowController;

    public static Intent createIntent(AppStoreInstallTemplateActivity_Params params) {
        Intent intent = new Intent(ResourceUtil.appContext, AppStoreInstallTemplateActivity.class);
        intent.putExtra("params", params);
        return intent;
    }

    void showResult() {
        if (params.skipSuccessPage) {
            setResult(1);
            finish();
        } else {
            changeToFragment(successFragment, null, android.R.id.content);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        params = getIntent().getParcelableExtra("params");
        ReportHelper.report("InstallClickMultiApp");
    }

    @Override
    public void initView() {
        super.initView();
        // The success page gets an empty vendor wrapper and scene 3.
        successFragment = AppStoreInstallSuccFragment.create(new AppStoreVendorInfo(), params.successTitle, 3);
        // One app or none, with no forced multi template, gives the single-template page; two or
        // more apps, or the force flag, give the multi page.
        if (params.installList.size() <= 1 && !params.forceMultiTemplate) {
            oneTemplateFragment = AppStoreInstallOneTemplateFragment.newInstance(params);
            flowController = new InstallFlowController(oneTemplateFragment, successFragment, params.isChecked);
            oneTemplateFragment.setPresenter(flowController);
            successFragment.setPresenter(flowController);
            flowController.start(params.startParam);
            addFragment(oneTemplateFragment, android.R.id.content);
        } else {
            multiTemplateFragment = AppStoreInstallMultiTemplateFragment.newInstance(params);
            flowController = new InstallFlowController(multiTemplateFragment, successFragment, params.isChecked);
            multiTemplateFragment.setPresenter(flowController);
            successFragment.setPresenter(flowController);
            flowController.start(params.startParam);
            addFragment(multiTemplateFragment, android.R.id.content);
        }
    }
}
