/*
 * Edits a device name: the current name arrives through the createIntent extra, is cut to 40
 * characters and pre-fills the field, and the edited text is returned as "key_device_name" with
 * RESULT_OK. The confirm button (id 32) starts disabled, and a TextWatcher enables it whenever the
 * field is non-empty. Pressing it also requires network and text that is not blank after trimming.
 * Views found in bindView are used by initView, which sets up touch-to-hide-keyboard, the top bar
 * and the edit field.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ResourceUtil;
import unnamed.ToastUtil;

public class AttendanceDeviceNameEditActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    private TopBarView mTopBarView = null;
    private EditText mEditText = null;
    private String initialName = null;
    /**
     * Created in the constructor and attached in initEditText; after each edit it re-evaluates the
     * confirm button.
     */
    private final TextWatcher mTextWatcher;
    private View mRootView = null;

    /**
     * The extra is read back and truncated in initData.
     */
    public static Intent createIntent(Context context, String deviceName) {
        Intent intent = new Intent(context, AttendanceDeviceNameEditActivity.class);
        intent.putExtra("extra_key_device_name",deviceName);
        return intent;
    }

    private void setupTouchToHideKeyboard() {
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ResourceUtil.hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so other views still handle it
                // after the keyboard is hidden.
                return false;
            }
        });
    }

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.b5w);
        mTopBarView = (TopBarView) findViewById(2131304652);
        mEditText = (EditText) findViewById(R.id.b5t);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if(this.getIntent() != null){
            initialName = this.getIntent().getStringExtra("extra_key_device_name");
            // Keeps at most 40 characters; a 50-character name keeps its first 40, and a missing
            // extra leaves the field empty.
            if(initialName != null && initialName.length()>40){
                initialName = initialName.substring(0,40);
            }
        }
        // The name is read before super.initData runs.
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.xs);
        // Content is installed with setContentView, so no view is returned.
        return null;
    }

    @Override
    public void initView() {
        setupTouchToHideKeyboard();
        setupTopBar();
        initEditText();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int itemId) {
        // The keyboard is hidden for every top bar button, including back.
        ResourceUtil.hideKeyboard(v);
        switch (itemId) {
            case 1:
                finish();
                break;
            case 32:
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToast(R.string.bxr,0);
                    return;
                }
                // Whitespace-only text enables the button, because enabling checks raw length, but
                // is rejected here; accepted text is returned untrimmed.
                if (mEditText.getText().toString().trim().length() == 0) {
                    ToastUtil.showToast(R.string.f7_,1);
                } else{
                    Intent intent = new Intent();
                    intent.putExtra("key_device_name",mEditText.getText().toString());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void setupTopBar() {
        this.mTopBarView.setButton(1, R.drawable.aui, 0);
        this.mTopBarView.setButton(2, 0, R.string.adh);

        this.mTopBarView.setButton(32, 0, R.string.b__);

        // Stays disabled even with a pre-filled name until the user edits, because the watcher is
        // added after the initial setText.
        this.mTopBarView.setButtonEnabled(32, false);
        this.mTopBarView.setOnButtonClickedListener(this);
    }


    private void initEditText() {
        if(this.initialName!=null){
            mEditText.setText(initialName);
            mEditText.setSelection(initialName.length());
        }
        mEditText.setHint(ResourceUtil.getString(R.string.zm));
        // Added after setText and setSelection so the pre-fill does not fire the watcher.
        this.mEditText.addTextChangedListener(this.mTextWatcher);
        mEditText.setHintTextColor(ResourceUtil.getColor(R.color.vr));
        ResourceUtil.showKeyboard(mEditText);
    }

    /**
     * 输入框非空时才启用确认按钮
     */
    private void updateConfirmBtnStatus() {
        // Counts untrimmed characters, so a single space enables the button.
        boolean shouldEnable = (this.mEditText.getText().length() > 0);
        this.mTopBarView.setButtonEnabled(32, shouldEnable);
    }


    public AttendanceDeviceNameEditActivity() {
        mEditText = null;
        initialName = null;
        mRootView = null;
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmBtnStatus();
            }
        };
    }
}
