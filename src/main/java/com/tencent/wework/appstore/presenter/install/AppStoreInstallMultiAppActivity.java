/*
 * Hosts the multi-app install flow. createIntent puts the parameters under the "params" extra, and
 * initData reads them back and reports the page view. initView then builds three fragments, wires
 * them to one InstallFlowController and shows the bundle-app page first. initData must run before
 * initView because initView reads params. The fragments move between pages through
 * showBundleAppPage, showMultiAppPage and showResultPage, each replacing android.R.id.content, and
 * setPrivacyText supplies the agreement line that fragments display.
 */
package com.tencent.wework.appstore.presenter.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.appstore.api.AppStoreInstallMultiAppActivity_Params;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.statistics.SS;

import unnamed.ReportHelper;
import unnamed.InstallFlowController;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.LinkConstants;

public class AppStoreInstallMultiAppActivity extends AppStoreBaseActivity {

    /**
     * Null until initData reads the "params" extra; every page method depends on it.
     */
    private AppStoreInstallMultiAppActivity_Params params;
    private InstallFlowController presenter;
    private AppStoreInstallBundleAppFragment bundleAppFragment;
    private AppStoreInstallSuccFragment succFragment;
    private AppStoreInstallMultiAppFragment multiAppFragment;


    public static Intent createIntent(AppStoreInstallMultiAppActivity_Params params) {
        Intent intent = new Intent(ResourceUtil.appContext, AppStoreInstallMultiAppActivity.class);
        intent.putExtra("params", params);
        return intent;
    }

    /**
     * When params.isLocked is set, no result page is shown: the activity finishes with
     * RESULT_FIRST_USER so the caller can tell this case apart.
     */
    void showResultPage() {
        if (params.isLocked) {
            this.setResult(Activity.RESULT_FIRST_USER);
            this.finish();
        } else {
            changeToFragment(succFragment, null, android.R.id.content);
        }

    }

    void showBundleAppPage() {
        changeToFragment(bundleAppFragment, null, android.R.id.content);
    }

    void showMultiAppPage() {
        changeToFragment(multiAppFragment, null, android.R.id.content);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        params = getIntent().getParcelableExtra("params");
        ReportHelper.report("InstallClickMultiApp");
        SS.reportEvent(79505660, "auth_page");
    }

    @Override
    public void initView() {
        super.initView();
        // Each fragment is created once and reused, so switching pages keeps each fragment's
        // selections.
        bundleAppFragment = AppStoreInstallBundleAppFragment.newInstance(params);
        multiAppFragment = AppStoreInstallMultiAppFragment.newInstance(params);
        succFragment = AppStoreInstallSuccFragment.create(params.vendorInfo, params.searchKey, params.sceneType);
        // The controller receives the bundle-app and success fragments directly, while the
        // multi-app fragment is connected only as a listener.
        presenter = new InstallFlowController(bundleAppFragment, succFragment, params.isChecked);
        presenter.setScene(params.listMode);
        bundleAppFragment.setListener(presenter);
        multiAppFragment.setListener(presenter);
        succFragment.setPresenter(presenter);
        // Both app lists come from params, built with toAppInfoList(false) and toAppInfoList(true)
        // in that order.
        presenter.setAppInfos(params.toAppInfoList(false), params.toAppInfoList(true));
        addFragment(bundleAppFragment, android.R.id.content);
    }

    /**
     * A null TextView is ignored. The text is a fixed prefix, a space, then the link text; tapping
     * the link opens the privacy page in a web view titled with that text. LinkMovementHelper is
     * set so the span receives clicks.
     */
    public void setPrivacyText(TextView privacy) {
        if (privacy == null) {
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(ResourceUtil.getString(2131821732));
        final String privacyText = ResourceUtil.getString(2131829321);
        SpannableString privacySpan = WwLinkify.makeClickable(new SpannableString(privacyText), 0, privacyText.length(), ResourceUtil.getColor(2131236301), LinkConstants.LINK_COLOR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsWebLauncher.startWebActivityDefault(
                        AppStoreInstallMultiAppActivity.this,
                        privacyText,
                        "https://privacy.example/privacy?mobile=true"
                );
            }
        });
        ssb.append(" ").append(privacySpan);
        privacy.setText(ssb);
        privacy.setMovementMethod(LinkMovementHelper.getInstance());
    }
}
