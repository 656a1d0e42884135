/*
 * Shows the consent screen before the liveness capture and relays the capture result back to the
 * caller. The launch parameter's skip flag decides whether the agreement text is shown. When it is
 * shown, tapping the text toggles its selected state as a checkbox and re-runs bindNextButton to
 * enable or disable Next. Next opens LivenessCompareActivity with request code 1152. The returned
 * bytes or error code are copied into this screen's result, together with the original parameter.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.api.LiveCompareParam;

import com.tencent.wework.common.web.JsWebLauncher;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.LinkStyle;

public class LivenessCompareGuideActivity extends SuperActivity {
    private TopBarView topBar;
    private TextView nextButton;
    private TextView agreementText;
    private LiveCompareParam liveCompareParam;

    /**
     * Unlike LivenessCompareActivity.start, this builds a plain intent. A null parameter is simply
     * not added, and isCompareSkipped then treats the flow as not skipped.
     */
    public static void start(Activity activity, int requestCode, LiveCompareParam liveCompareParam) {

        Intent intent = new Intent();
        intent.setClass(activity, LivenessCompareGuideActivity.class);
        if (liveCompareParam != null) {
            intent.putExtra("livecompare_param", liveCompareParam);
        }
        ResourceUtil.startActivityForResult(activity, requestCode, intent);
    }

    private void setupTopBar() {
        String topBarText = ResourceUtil.getString(2131829202);
        topBar.setDefaultStyle(topBarText);
        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
                // Button id 1 is the top bar's left button. Other ids are ignored.
                if (buttonId == 1) {
                    finish();
                }
            }
        });
    }

    private void bindNextButton() {
        // Enabled when the compare is skipped or while the agreement text is selected; this runs
        // again on every toggle to refresh that state.
        nextButton.setEnabled(isCompareSkipped() || agreementText.isSelected());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enabled check stops clicks while the agreement is not selected.
                if (nextButton.isEnabled()) {
                    LivenessCompareActivity.start(LivenessCompareGuideActivity.this, 1152, liveCompareParam);
                }
            }
        });
    }

    private void initAgreementText() {
        if (agreementText == null) {
            return;
        }

        // Skipping hides the agreement, and bindNextButton then enables Next unconditionally.
        boolean isSkip = isCompareSkipped();
        if (isSkip) {
            agreementText.setVisibility(View.GONE);
        } else {
            agreementText.setVisibility(View.VISIBLE);
            String wordToLinkfy = ResourceUtil.getString(2131829194);
            String originText = ResourceUtil.getString(2131829196, wordToLinkfy);
            SpannableString content = new SpannableString(originText);
            // split takes a regular expression, and the text before the first match gives the link
            // start. For example, "Read X now" with word "X" gives start 5 and end 6. If the word
            // opens the text, the first piece is empty and start is 0.
            int offsetStart = originText.split(wordToLinkfy)[0].length();
            int offsetEnd = offsetStart + wordToLinkfy.length();
            content = WwLinkify.linkify(content, offsetStart, offsetEnd,
                    ResourceUtil.getColor(2131100195),
                    LinkStyle.DEFAULT,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(JsWebLauncher.buildWebIntent(LivenessCompareGuideActivity.this, ResourceUtil.getString(2131829195), "https://docs.example/common/readDocument/16219", 0L, 0L, 0, 0L, -1, 0, false, null));
                        }
                    });

            agreementText.setText(content);
            agreementText.setMovementMethod(LinkMovementHelper.getInstance());
            agreementText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling selection acts as the consent checkbox. Calling bindNextButton
                    // again refreshes the enabled state and reinstalls the same click behaviour.
                    agreementText.setSelected(!agreementText.isSelected());
                    bindNextButton();
                }
            });
        }
    }

    private boolean isCompareSkipped() {
        boolean isSkip = false;
        if (liveCompareParam != null) {
            // Only the exact string "1" means skip. A null flag or any other value keeps the
            // agreement step.
            isSkip = StringUtil.equals(liveCompareParam.mSkipFlag, "1");
        }

        return isSkip;
    }

    @Override
    public void bindView() {
        nextButton = (TextView) findViewById(R.id.btn_idcard_guide_next);
        agreementText = (TextView) findViewById(R.id.tv_idcard_guide_agreement);
        topBar = (TopBarView) findViewById(R.id.idcard_guide_top_bar);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        liveCompareParam = (LiveCompareParam) getIntent().getParcelableExtra("livecompare_param");
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131494754);
        return null;
    }

    @Override
    public void initView() {
        initAgreementText();
        bindNextButton();
        setupTopBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1152 is handled here. Other codes go to the superclass.
        if (requestCode == 1152) {
            if (resultCode == Activity.RESULT_OK) {//识别成功
                Intent intent = new Intent();
                if (data != null) {//如果data不为null要将结果回调给前一个页面
                    intent.putExtra("liveness_compare_reusltdata", data.getByteArrayExtra("liveness_compare_reusltdata"));
                    // Both extras are always written when data exists. A missing error code
                    // becomes 0 and missing bytes become null, so the caller reads one uniform
                    // shape.
                    intent.putExtra("liveness_compare_localerrcode", data.getIntExtra("liveness_compare_localerrcode", 0));
                    if (liveCompareParam != null) {
                        intent.putExtra("liveness_compare_h5_param", liveCompareParam);
                    }
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {//取消
                // Any result other than RESULT_OK, including the capture screen's default result,
                // is reported upward as cancelled.
                setResult(RESULT_CANCELED, null);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
