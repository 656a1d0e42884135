/*
 * Shows a titled screen with one tappable text that starts the visual range edit screen. Tapping
 * the text builds the intent through EnterpriseMomentsVisualRangeEditActivity.getStartIntent and
 * passes request code 1. onActivityResult looks only at the result code, so the request code plays
 * no part in closing.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;

import unnamed.IntentSpanClickListener;
import unnamed.ResourceUtil;

/**
 * Entry screen that opens the visual range screen and closes itself once that screen returns
 * RESULT_OK.
 */
public class EnterpriseMomentsVisualRangeEntryActivity extends CommonActivity implements IntentSpanClickListener {

    private TextView entryText;

    @Override
    public int baseContentLayout() {
        return 2131494281;
    }

    @Override
    public boolean handleIntent(Intent intent, String action) {
        // Accepts every intent action.
        return true;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

    }

    @Override
    public void bindView() {
        super.bindView();

    }

    @Override
    public void initView() {
        entryText = (TextView) findViewById(2131298026);

        getTopBar().setDefaultStyle(ResourceUtil.getString(2131832141));
        // The click listener is the only path from this screen to the edit screen, and each tap
        // starts a new instance of it.
        entryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = EnterpriseMomentsVisualRangeEditActivity.getStartIntent(EnterpriseMomentsVisualRangeEntryActivity.this);
                // Request code 1 is not checked on return, so a RESULT_OK from any started
                // activity closes this screen.
                ResourceUtil.startActivityForResult(EnterpriseMomentsVisualRangeEntryActivity.this, 1, intent);
            }
        });
    }

    @Override
    public String logTag() {
        return "EnterpriseMomentsVisualRangeEntryActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, keeps this entry screen open.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
