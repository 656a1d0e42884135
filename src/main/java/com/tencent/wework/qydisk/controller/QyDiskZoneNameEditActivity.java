/*
 * Screen for editing a space name and handing it back to the caller. newIntent packs the current
 * name, initData reads and caps it, bindView looks up the views, and initView uses them to wire
 * keyboard hiding, the top bar buttons and the prefilled edit text, so bindView must run before
 * initView. A text watcher keeps the confirm button (type 8) enabled only while the field is
 * non-empty. On confirm the text is checked for network, length, blankness and slashes before it
 * is returned under "name" with RESULT_OK.
 */
package com.tencent.wework.qydisk.controller;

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
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.FileTypeUtil;
import unnamed.ToastUtil;

public class QyDiskZoneNameEditActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    private EditText mEditText = null;

    private String groupName = null;
    private View mRootView = null;

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131494562);
        return null;
    }

    @Override
    public void initView() {
        setTouchToHideKeyboard();
        setupTopBarButtons();

        initEditText();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (getIntent() != null) {
            groupName = getIntent().getStringExtra("extra_key_group_name");
            // Overlong names keep only their first 49 characters, e.g. a 60-character extra keeps
            // indexes 0 to 48; a missing intent or extra leaves groupName null.
            if (groupName != null && groupName.length() > 49) {
                groupName = groupName.substring(0,49);
            }
        }
        super.initData(context, attrs);
    }

    @Override
    public void bindView() {
        // mRootView, mTopBarView and mEditText are null until this runs, and initView dereferences
        // all three.
        mRootView = findViewById(R.id.c8l);
        mTopBarView = (TopBarView) findViewById(R.id.d60);
        mEditText = (EditText) findViewById(R.id.czj);
    }

    private void setTouchToHideKeyboard() {
        // Any touch on the root view hides the keyboard; returning false leaves the event
        // unconsumed so normal touch handling still happens.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ResourceUtil.hideSoftInput(v);
                return false;
            }
        });
    }

    private void setupTopBarButtons() {
        // Button types matter to the click handler below: type 1 closes the screen and type 8
        // confirms; type 2 has no case there.
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131826250);
        mTopBarView.setButton(8, 0, 2131823994);
        // Confirm starts disabled and, because the prefilled text is set before the watcher is
        // attached, it stays disabled until the user edits the field.
        mTopBarView.setButtonEnabled(8, false);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private void closeActivity() {
        finish();
    }

    /**
     * groupName may be null; the receiving screen truncates it rather than the caller.
     */
    public static Intent newIntent(Activity activity, String groupName) {
        Intent intent = new Intent(activity, QyDiskZoneNameEditActivity.class);
        intent.putExtra("extra_key_group_name", groupName);
        return intent;
    }

    private void initEditText() {
        if (groupName != null) {
            mEditText.setText(groupName);
            // Puts the cursor at the end of the prefilled name.
            mEditText.setSelection(groupName.length());
        }
        // Attached after setText so the prefill does not trigger updateConfirmBtnStatus.
        mEditText.addTextChangedListener(mTextWatcher);
        ResourceUtil.showSoftInput(mEditText);
    }

    /**
     * Only afterTextChanged acts; each edit re-evaluates the confirm button.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmBtnStatus();
        }
    };

    private void updateConfirmBtnStatus() {
        boolean enabled = false;
        // Counts whitespace, so a field of only spaces enables the button; the confirm handler
        // rejects it later via trim.
        if (mEditText.getText().length() > 0) {
            enabled = true;
        }
        mTopBarView.setButtonEnabled(8, enabled);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        // The keyboard is hidden for every button type, including ones with no case below.
        ResourceUtil.hideSoftInput(view);
        switch (buttonType) {
            case 1:
                closeActivity();
                break;

            case 8:
                // Leaves the screen open without a message here when the network check fails.
                if (FileTypeUtil.checkNetwork(this) == false) {
                    return;
                }
                // Checks run in order: untrimmed length over 50, then blank after trimming, then a
                // slash or backslash, e.g. "a/b" passes the first two and fails the third.
                if (mEditText.getText().toString().length() > 50) {
                    ToastUtil.show(2131826279, 1);
                    return;
                } else if (mEditText.getText().toString().trim().length() == 0) {
                    ToastUtil.show(2131826278, 1);
                    return;
                }
                if (mEditText.getText().toString().trim().contains("\\") || mEditText.getText().toString().trim().contains("/")) {
                    ToastUtil.show(2131826282, 1);
                    return;
                }

                SS.report(79505456, "space_edit_name", 1);

                Intent intent = new Intent();
                // Returns the text as typed, untrimmed, under the key "name".
                intent.putExtra("name", mEditText.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

}
