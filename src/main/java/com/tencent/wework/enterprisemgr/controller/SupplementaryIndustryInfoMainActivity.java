/*
 * Collects an enterprise industry type and scale, then submits them. initData starts an
 * asynchronous load of the industry list, and the type and scale rows open their pickers only
 * after that load has stored a list. Each picker reports back through onActivityResult under its
 * own request code, which updates the chosen ids and names. refreshDisplay then rebuilds the row
 * labels and the submit state from those fields. Submit sends industryDetailId and scaleId through
 * IndustryTypeHelper and closes the screen when errCode is 0.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetIndustryInfoListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResultCallback2;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.IndustryTypeHelper;

/**
 * Asks for industry type and scale, then submits both. Submit stays disabled until both have been
 * chosen.
 */
public class SupplementaryIndustryInfoMainActivity extends SuperActivity
        implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {

    /**
     * 0 means no type has been chosen yet. industryDetailId is the value that gets submitted.
     */
    private int industryMainId = 0;

    private int industryDetailId = 0;

    // 选中的企业规模ID
    private int scaleId = 0;

    /**
     * An empty name means nothing has been picked, and refreshDisplay shows the prompt text
     * instead of a value.
     */
    private String typeName = "";
    private String scaleName = "";

    private TopBarView mTopBarView;

    private View typeRow;
    private View typeValueLayout;
    private TextView typeText;

    private View scaleRow;
    private View scaleValueLayout;
    private TextView scaleText;

    private View submitButton;

    /**
     * Null until getIntegerInfo's callback succeeds with errCode 0. Both pickers check it and
     * return early while it is null.
     */
    private WwAllconfig.IndustryInfoList industryInfoList;

    public static class IntentArgs {}

    public static Intent createIntent(Context ctx, IntentArgs args) {
        final Intent ret = new Intent(ctx, SupplementaryIndustryInfoMainActivity.class);
        return ret;
    }

    /**
     * Each view found here is used without a null check in initView and refreshDisplay, so this
     * must run first.
     */
    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.supplementary_industry_info_room_main_top_bar);

        typeRow = findViewById(R.id.supplementary_industry_info_main_enterType_rows);
        typeValueLayout = findViewById(R.id.supplementary_industry_info_main_enterType_selected);
        typeText = (TextView) findViewById(R.id.supplementary_industry_info_main_enterType_selected_text);

        scaleRow = findViewById(R.id.supplementary_industry_info_main_scale_rows);
        scaleValueLayout = findViewById(R.id.supplementary_industry_info_main_scale_selected);
        scaleText = (TextView) findViewById(R.id.supplementary_industry_info_main_scale_selected_text);

        submitButton = findViewById(R.id.supplementary_industry_info_main_submit_button);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Loads asynchronously. Until a callback with errCode 0 arrives, tapping either row only
        // logs.
        loadIndustryInfo();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.supplementary_industry_info_room_main_activity);
        return null;
    }

    /**
     * initRowClicks hides both value layouts, then refreshDisplay works out their real visibility.
     * On first open both names are empty and both ids are 0, so the prompts show and submit starts
     * disabled.
     */
    @Override
    public void initView() {
        initTopBarView();
        initRowClicks();
        initSubmitClick();
        refreshDisplay();
    }

    // 提交
    private void submitIndustryInfo() {
        // Only errCode 0 shows a toast, reports and finishes. Any other code leaves the screen as
        // it is with no message. result must be a non-null Integer.
        IndustryTypeHelper.setIndustryInfo(industryDetailId, scaleId, new ResultCallback2<Integer>() {
            @Override
            public boolean onResult(Integer result) {
                // Unboxing a null Integer here would throw before any branch runs.
                Integer errCode = result;
                if (errCode.intValue() == 0) {
                    ToastUtil.showToast(R.string.supplementary_industry_info_submit_success_tips, 1);
                    SS.reportCount(SS.EmCountReportItem.INDUSTRY_GUIDE_WRITE_SUCCESS, 1);
                    finish();
                }
                return false;
            }
        });
    }

    private void loadIndustryInfo() {
        Application.getInstance().GetSettingManager().getIndustryInfo(new IGetIndustryInfoListCallback() {
            @Override
            public void onResult(int errCode, WwAllconfig.IndustryInfoList ownInfoList) {
                // Logs whether a list came back, even when errCode is non-zero.
                Logger.log("SupplementaryIndustryInfoMainActivity", "getIndustryInfo", errCode, ownInfoList != null);
                // On failure industryInfoList stays null, so neither selection page can open.
                if (errCode == 0) {
                    industryInfoList = ownInfoList;
                }
            }
        });
    }

    private void initRowClicks() {
        // refreshDisplay sets these again right after, so hiding them here only covers the time
        // before that call.
        typeValueLayout.setVisibility(View.GONE);
        scaleValueLayout.setVisibility(View.GONE);

        typeRow.setOnClickListener(this);
        scaleRow.setOnClickListener(this);
    }

    private void initSubmitClick() {
        submitButton.setOnClickListener(this);
    }

    // 企业类型选择页面
    private void openTypeSelect() {
        if (industryInfoList == null) {
            Logger.log("SupplementaryIndustryInfoMainActivity", "navSelectType mIndustryInfoList == null");
            return;
        }

        // The current ids go to the picker, so it gets the existing selection. 0 is sent when
        // nothing has been chosen yet.
        final SupplementaryIndustryTypeSelectActivity2.LaunchParams launchParams = new SupplementaryIndustryTypeSelectActivity2.LaunchParams();
        launchParams.industryInfoList = industryInfoList;
        launchParams.id = industryMainId;
        launchParams.detailId = industryDetailId;
        // Request code 1 is handled by case 1 in onActivityResult.
        startActivityForResult(SupplementaryIndustryTypeSelectActivity2.newIntent(this, launchParams), 1);
    }

    // 企业规模选择页面
    private void openScaleSelect() {
        if (industryInfoList == null) {
            Logger.log("SupplementaryIndustryInfoMainActivity", "navSelectScale mIndustryInfoList == null");
            return;
        }

        // The scale picker gets the same loaded list as the type picker, together with the current
        // scaleId.
        final SupplementaryIndustryScaleSelectActivity.LaunchParams launchParams = new SupplementaryIndustryScaleSelectActivity.LaunchParams();
        launchParams.infoList = industryInfoList;
        launchParams.id = scaleId;
        launchParams.canChange = true;
        launchParams.from = 0;
        launchParams.bottomTips = ResourceUtil.getString(R.string.create_enterprise_step2_tips);

        // Request code 2 is handled by case 2 in onActivityResult.
        startActivityForResult(SupplementaryIndustryScaleSelectActivity.createIntent(this, launchParams), 2);
    }

    /**
     * Recomputes every label and the submit state from the fields alone, so it can be called again
     * after any change. For example, industryDetailId 12 with scaleId 0 disables submit, and once
     * scaleId becomes 3 it is enabled. Zero or negative ids always disable it.
     */
    private void refreshDisplay() {
        // 企业类型
        if (StringUtil.isEmpty(typeName)) {
            typeValueLayout.setVisibility(View.GONE);
            typeText.setText(R.string.create_enterprise_which_you_want_to_select);
        } else {
            typeValueLayout.setVisibility(View.VISIBLE);
            typeText.setText(typeName);
        }

        // 企业规模
        if (StringUtil.isEmpty(scaleName)) {
            scaleValueLayout.setVisibility(View.GONE);
            scaleText.setText(R.string.create_enterprise_which_you_want_to_select_one);
        } else {
            scaleValueLayout.setVisibility(View.VISIBLE);
            scaleText.setText(scaleName);
        }

        // 确认按钮
        if (industryDetailId > 0 && scaleId > 0) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    private void initTopBarView() {
        mTopBarView.setDefaultStyle("", 0);
        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 1 and 2 change state. Every other code falls through to super without
        // touching the selection.
        switch (requestCode) {
            case 1:
                // A cancel leaves the selection untouched. An OK with null data refreshes without
                // changing anything.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // A missing extra reads as 0. If the picker sends a main id but no detail
                        // id, industryDetailId becomes 0 and submit turns off again.
                        industryMainId = data.getIntExtra("result_main_id", 0);
                        industryDetailId = data.getIntExtra("result_detail_id", 0);
                        // result_content is a fallback. When the list is loaded, the name is
                        // looked up again by industryDetailId.
                        typeName = data.getStringExtra("result_content");

                        // The field is copied into a local so the null check and the lookup both
                        // use the same list reference.
                        final WwAllconfig.IndustryInfoList tmp = industryInfoList;
                        if (tmp != null) {
                            typeName = IndustryTypeHelper.FindEnterpriseTypeNameById(industryDetailId, tmp.infoList);
                        }
                        // Counted on every successful type pick, the same as for scale picks.
                        SS.reportCount(SS.EmCountReportItem.INDUSTRY_GUIDE_WRITE, 1);
                    }
                    refreshDisplay();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The scale picker returns its id under "result_main_id".
                        scaleId = data.getIntExtra("result_main_id", 0);
                        // No lookup against the loaded list is done here, so the label is exactly
                        // the text the picker sent back.
                        scaleName = data.getStringExtra("result_content");
                        // Counted once for every successful pick, so repeated picks are reported
                        // again.
                        SS.reportCount(SS.EmCountReportItem.INDUSTRY_GUIDE_WRITE, 1);
                    }
                    refreshDisplay();
                }
                break;
            default:
                break;
        }

        // Runs after the local handling for every request code, including ones this screen does
        // not use.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The three click targets share this one listener, and each is told apart by its view id.
        switch (v.getId()) {
            case R.id.supplementary_industry_info_main_enterType_rows:
                openTypeSelect();
                break;
            case R.id.supplementary_industry_info_main_scale_rows:
                openScaleSelect();
                break;
            case R.id.supplementary_industry_info_main_submit_button:
                submitIndustryInfo();
                break;
            default:
                break;

        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int btn) {
        // Button 1 closes the screen without submitting, so any chosen type and scale are dropped.
        if (1 == btn) {
            finish();
        }
    }

}
