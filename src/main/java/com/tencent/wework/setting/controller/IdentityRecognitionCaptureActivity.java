package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.R;

import unnamed.ViewUtils;
import unnamed.IdentityRecognitionManager;

public class IdentityRecognitionCaptureActivity extends UserIdentityCardScannerActivity {

    /**
     * Returns null for a null activity. Otherwise it reuses the scanner intent and only replaces
     * the target class.
     */
    public static Intent newIntent (Activity activity, int type)
    {
        if (activity == null) {
            return null;
        }

        Intent intent = UserIdentityCardScannerActivity.createIntent(activity, type);
        intent.setClass(activity, IdentityRecognitionCaptureActivity.class);

        return intent;
    }

    @Override
    protected String getSavePath()
    {
        String savePath = "";

        // Type 2 is the front and 3 the back, matching startCapture. Any other type saves to an
        // empty path.
        switch (scanType) {
            case 2:
                savePath = IdentityRecognitionManager.getCardTitle(true);
                break;

            case 3:
                savePath = IdentityRecognitionManager.getCardTitle(false);
                break;
        }

        return savePath;
    }

    @Override
    public void initView()
    {
        super.initView();

        ViewUtils.applyTopBarPadding(mTopBarView);
        mTopBarView.setDefaultStyle(R.string.identity_card_scanner_cancel);
    }

}
