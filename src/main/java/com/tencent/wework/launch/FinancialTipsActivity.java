/*
 * Full-screen notice the user has to accept. Entering resets the static agreed flag and reports an
 * entry count. The agree button reports agreement, records it with the enterprise module, sets
 * agreed and finishes with RESULT_OK. onBackClick does nothing, so this class gives no other way
 * to leave with a result. The screen carries a watermark built from the logged-in user.
 */
package com.tencent.wework.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.WaterMaskImageView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.ActivityConfig;
import unnamed.Logger;

@ActivityConfig(1)
public class FinancialTipsActivity extends SuperActivity {

    /**
     * Static, so its value can be read without a result intent; it is reset to false each time
     * initData runs, so it reflects only the latest visit.
     */
    public static boolean agreed = false;
    private View confirmButton;
    private WaterMaskImageView waterMaskImageView;
    private TextView contentTextView;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly through setContentView, and null is returned in place of a
        // view.
        setContentView(2131493035);
        return null;
    }

    private void onConfirmClick() {
        Logger.v("FinancialTipsActivity", new Object[]{"confirmBtnDidClick"});
        SS.reportCount(SS.EmCountReportItem.FINANCE_ENTER_AGREE, 1);
        // Stores the agreement as 1 with the enterprise module before the local flag is set and
        // the screen closes.
        IEnterpriseMgr$_CC.get().setClickFinanalAgreement(1);
        agreed = true;
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    @Override
    public void bindView() {
        // initView dereferences these fields, so it needs bindView to have run first.
        confirmButton = findViewById(R.id.agree_button);
        waterMaskImageView = findViewById(R.id.watermask);
        contentTextView = findViewById(R.id.financial_tips_content);
    }

    @Override
    public void initView() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });
        // The watermark text is built from the logged-in user fetched through the account service.
        waterMaskImageView.setWaterMask(IEnterpriseMgr$_CC.get().getTextWatermark(MK.service(IAccount.class).getLoginUser(), true));
        contentTextView.setText(2131823270);
    }

    @Override
    public void onBackClick() {
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        SS.reportCount(SS.EmCountReportItem.FINANCE_ENTER, 1);
        agreed = false;
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, FinancialTipsActivity.class);
        // Flags the launch with the popupAnimation extra set to true.
        intent.putExtra("popupAnimation",true);
        return intent;
    }

    public boolean isFullScreen() {
        return true;
    }
}
