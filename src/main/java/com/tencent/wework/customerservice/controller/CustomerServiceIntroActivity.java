/*
 * Shows an intro screen for the corp customer feature and, for enterprise admins outside the
 * education industry, a switch that sets whether corp customers are hidden. initData reads the
 * current flag from the profile's corp info into feedEnabled. bindView looks up the views and
 * initView fills them; initView uses the fields that bindView assigns, so bindView must have run
 * first. A tap on the switch goes to toggleFeed, which sends a CorpConfig through IEnterpriseMgr
 * and changes feedEnabled only when the reply code is 0. The static start helpers build the intent
 * and launch it for a result.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonDescriptionView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.CommonSummaryView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.ResultCallback2;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

/**
 * Explains the customer feature. For enterprise admins it also offers a switch that shows or hides
 * corp customers.
 */
public class CustomerServiceIntroActivity extends CommonActivity {
    private CommonItemView accessoryItem;
    private CommonDescriptionView descriptionView;
    private CommonItemView helpItem;
    private CommonSummaryView summaryView;
    private TextView statusText;
    /**
     * Holds the server's last confirmed state, or the profile value read in initData. It is true
     * until initData runs.
     */
    private boolean feedEnabled = true;

    @Override
    public int baseContentLayout() {
        return 2131494005;
    }

    @Override
    public String logTag() {
        return "CustomerServiceIntroActivity";
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // The switch shows the inverse of bHideCorpCustomer. Checked means customers are not
        // hidden.
        this.feedEnabled = !Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo().bHideCorpCustomer;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        // The switch starts from feedEnabled. A tap hands off to toggleFeed instead of changing
        // state here.
        this.accessoryItem.setAccessoryChecked(this.feedEnabled, new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceIntroActivity.this.toggleFeed();
            }
        });
        this.summaryView.setPhoto(null, 2131234469);
        String title = ResourceUtil.getString(2131824786);
        String desc = ResourceUtil.getString(2131824995);
        // Education-industry corps get their own title and description text.
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            title = ResourceUtil.getString(2131828810);
            desc = ResourceUtil.getString(2131828486);
        }
        this.summaryView.setTitle(title);
        this.descriptionView.setTitle(ResourceUtil.getString(2131830756));
        this.descriptionView.setContent(desc);
        // Only admins outside the education industry see the switch and status text.
        if (IAccount.get().isCurrentUserEnterpriseAdmin() && !IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            this.accessoryItem.setVisibility(View.VISIBLE);
            this.statusText.setVisibility(View.VISIBLE);
        } else {
            this.accessoryItem.setVisibility(View.GONE);
            this.statusText.setVisibility(View.GONE);
        }
        this.helpItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServiceIntroActivity.this.openHelp();
            }
        });
        this.helpItem.setVisibility(View.GONE);
    }

    private void openHelp() {
        // Counts the help tap once, then opens the help page in a common web activity.
        SS.report(EmCountReportItem.CUSTOMER_MORE_HELP, 1);
        IWeb.get().startWebActivityForCommon(this, "", "https://help.example/admin/customer_helper", 0);
    }

    /**
     * The checkbox flips immediately for feedback, but feedEnabled changes only after the server
     * accepts. A failure shows a toast and restores the checkbox from feedEnabled.
     */
    private void toggleFeed() {
        this.accessoryItem.setChecked(!this.feedEnabled);
        // A fresh CorpConfig carries only bHideCorpCustomer. The new value is the opposite of the
        // current feedEnabled.
        final CorpConfig corpConfig = new CorpConfig();
        // Worked example: with feedEnabled true, customers are shown, so this reports a close
        // event and asks to hide them (bHideCorpCustomer true). With feedEnabled false it reports
        // an open event and asks to show them.
        if (this.feedEnabled) {
            SS.report(EmCountReportItem.CUSTOMER_MORE_CLOSE_FEED, 1);
            corpConfig.bHideCorpCustomer = true;
        } else {
            SS.report(EmCountReportItem.CUSTOMER_MORE_OPEN_FEED, 1);
            corpConfig.bHideCorpCustomer = false;
        }
        // corpConfig is final so the callback can read the value it asked for. On success
        // feedEnabled is taken from it: bHideCorpCustomer true gives feedEnabled false.
        IEnterpriseMgr.get().modifyCorpConfig(25, corpConfig, new ResultCallback2<Integer>() {
            public boolean handleResult(Integer errcode) {
                // Any non-zero errcode counts as a failure, and feedEnabled keeps its pre-tap
                // value.
                if (errcode.intValue() == 0) {
                    CustomerServiceIntroActivity.this.feedEnabled = !corpConfig.bHideCorpCustomer;
                    CustomerServiceIntroActivity.this.accessoryItem.setChecked(CustomerServiceIntroActivity.this.feedEnabled);
                    // Notifies other screens that the corp customer setting changed.
                    ResourceUtil.getEventCenter().publish("enterprise_customer_update", 109, 0, 0, null);
                } else {
                    ToastUtil.showResource(2131824013);
                    CustomerServiceIntroActivity.this.accessoryItem.setChecked(CustomerServiceIntroActivity.this.feedEnabled);
                }
                // Returns true whether the call succeeded or failed.
                return true;
            }

            @Override
            public boolean onResult(Integer result) {
                // onResult only forwards to handleResult and returns its value.
                return handleResult(result);
            }
        });
    }

    @Override
    public void bindView() {
        super.bindView();
        // Looks up every view the other methods use. The casts require the layout to hold these
        // view types under these ids.
        this.accessoryItem = (CommonItemView) findViewById(R.id.customer_service_intro_accessory);
        this.statusText = (TextView) findViewById(R.id.customer_service_intro_status);
        this.summaryView = (CommonSummaryView) findViewById(R.id.customer_service_intro_summary);
        this.descriptionView = (CommonDescriptionView) findViewById(R.id.customer_service_intro_description);
        this.helpItem = (CommonItemView) findViewById(R.id.customer_service_intro_help);
    }

    private void initTopBar() {
        // Button 1 is the only button the listener below handles, and it closes the screen.
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int which) {
                if (which == 1) {
                    CustomerServiceIntroActivity.this.finish();
                }
            }
        });
    }

    public static Intent newIntent(Context context) {
        // The intent targets this activity and carries no extras. The screen reads its state from
        // the current profile.
        return new Intent(context, CustomerServiceIntroActivity.class);
    }

    public static void startWithRequestCode(Context context, int requestCode) {
        // Launches through ResourceUtil with the caller's request code.
        ResourceUtil.startActivityForResult(context, requestCode, newIntent(context));
    }

    public static void start(Context context) {
        // Starts with request code 0.
        startWithRequestCode(context, 0);
    }
}
