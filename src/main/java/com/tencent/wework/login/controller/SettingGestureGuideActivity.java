/*
 * Asks once, before gesture setup, whether fingerprint unlock should follow, and returns that
 * choice to the screen that started it. The checkbox listener keeps openFingerprint in step with
 * the box. The confirm click is the only place here that sets a result, so every other exit leaves
 * the caller's default.
 */
package com.tencent.wework.login.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ResourceUtil;

/**
 * Guide shown before the first gesture setup. Confirm returns RESULT_OK with arg_open_fingerprint.
 * Back finishes with the default RESULT_CANCELED, which makes settings close.
 */
public class SettingGestureGuideActivity extends SuperActivity {

    ImageView backButton;
    CheckBox fingerprintCheckBox;
    Button confirmButton;
    /**
     * Read only when confirm is clicked, so the last toggle before confirming decides the value
     * sent back.
     */
    private boolean openFingerprint;

    /**
     * No extras are added, because the guide needs no input from its caller.
     */
    public static Intent createIntent() {
        Intent intent = new Intent(ResourceUtil.appContext, SettingGestureGuideActivity.class);
        return intent;
    }

    @Override
    public void bindView() {
        backButton = this.findViewById(R.id.btn_back);
        fingerprintCheckBox = (CheckBox) this.findViewById(R.id.fingerprint_checkbox);
        confirmButton = this.findViewById(R.id.btn_confirm);
    }

    /**
     * fingerprintCheckBox must already be bound by bindView when this runs, or setChecked would
     * hit a null field.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Fingerprint defaults to on, and the field starts in step with the checkbox.
        fingerprintCheckBox.setChecked(true);
        openFingerprint = true;
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        this.setContentView(R.layout.auth_gesture_guide_layout);
        View view = null;
        return view;
    }

    @Override
    public void initView() {
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.white), true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fingerprintCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("devtag", "isChecked:" + isChecked);
                // Each toggle overwrites the field; for example, unchecking and then checking
                // again leaves it true.
                openFingerprint = isChecked;
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The checkbox choice goes back to the settings screen, which opens fingerprint
                // after the gesture is saved.
                data.putExtra("arg_open_fingerprint", openFingerprint);
                // The result is set before finish, so the caller's onActivityResult receives
                // RESULT_OK together with the data intent.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
