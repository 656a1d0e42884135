/*
 * Edits a text description passed in by the caller and returns the edited text as the activity
 * result. createIntent stores the original under "extra_key_file_description", and initData reads
 * it back. initView sets up touch-to-hide-keyboard, the top bar and the edit text. A text watcher
 * keeps the confirm button (id 8) enabled only while the text differs from the original. Pressing
 * confirm returns the text with RESULT_OK; pressing button 1 finishes without a result.
 */
package com.tencent.wework.clouddisk.controller;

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

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.InputFilterBuilder;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class CloudDiskFileDescriptionEditActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    /**
     * Created in the constructor because the field is final. After every edit it re-evaluates the
     * confirm button.
     */
    final private TextWatcher mTextWatcher;
    private EditText mEditText;
    private String originalDescription;
    private View mRootView;
    private TopBarView mTopBarView;
    public CloudDiskFileDescriptionEditActivity() {
        mTopBarView = null;
        mEditText = null;
        originalDescription = null;
        mRootView = null;
        mTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                CloudDiskFileDescriptionEditActivity.this.updateConfirmBtnStatus();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
    }

    public static Intent createIntent(Context context, String fileDescription) {
        Intent intent = new Intent(context, CloudDiskFileDescriptionEditActivity.class);
        intent.putExtra("extra_key_file_description", fileDescription);
        return intent;
    }

    /**
     * Touching the root hides the keyboard. The listener returns false, so the touch is not
     * consumed and still reaches the views.
     */
    private void setupTouchToHideKeyboard() {
        this.mRootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                ResourceUtil.hideSoftInput(view);
                return false;
            }
        });
    }

    private void setupTopBar() {
        // Button 8 acts as confirm in onTopBarViewButtonClicked and starts out disabled.
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131823441);
        this.mTopBarView.setButton(8, 0, 2131823994);
        this.mTopBarView.setButtonEnabled(8, false);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void finishActivity() {
        finish();
    }

    public void bindView() {
        this.mRootView = findViewById(2131297814);
        this.mTopBarView = ((TopBarView) findViewById(2131304652));
        this.mEditText = ((EditText) findViewById(2131298694));
    }

    /**
     * originalDescription stays null when there is no intent or the extra is absent.
     */
    public void initData(Context context, AttributeSet attributeSet) {
        if (getIntent() != null) {
            this.originalDescription = getIntent().getStringExtra("extra_key_file_description");
        }
        super.initData(context, attributeSet);
    }

    /**
     * Sets the content view directly and returns null instead of an inflated view.
     */
    public View initLayout(LayoutInflater layout) {
        setContentView(2131493720);
        return null;
    }

    public void initView() {
        setupTouchToHideKeyboard();
        setupTopBar();
        initEditText();
    }

    private void initEditText() {
        // With original "abc", the field shows "abc" and the cursor sits at position 3. With no
        // original, confirm is enabled immediately. Because equals(null) is false for any text,
        // confirm then stays enabled after every edit.
        if (this.originalDescription != null) {
            this.mEditText.setText(this.originalDescription);
            this.mEditText.setSelection(this.originalDescription.length());
        } else {
            this.mTopBarView.setButtonEnabled(8, true);
        }

        // The watcher is added after setText, so filling in the original text does not run
        // updateConfirmBtnStatus.
        this.mEditText.addTextChangedListener(this.mTextWatcher);
        // Limits input to 70 characters on top of the default rules. Filter reasons 1 and 2 show a
        // toast; any other reason is only logged.
        ViewUtils.setFilters(this.mEditText, InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
            public void onFilter(int reason) {
                Logger.log("CloudDiskFileDescriptionEditActivity", new Object[]{"mEditText onFilter: ", reason});
                switch (reason) {
                    case 1:
                    case 2:
                        ToastUtil.show(2131823459, 0);
                        break;
                    default:
                        break;
                }
            }
        }).setMaxLength(70).withDefaultRules().build());
        ResourceUtil.showSoftInput(this.mEditText);
    }

    private void updateConfirmBtnStatus() {
        // An exact string comparison. With original "abc", typing "abcd" enables confirm, and
        // deleting back to "abc" disables it again.
        if (this.mEditText.getText().toString().equals(this.originalDescription)) {
            this.mTopBarView.setButtonEnabled(8, false);
        } else {
            this.mTopBarView.setButtonEnabled(8, true);
        }
    }

    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // The keyboard is hidden whatever button was pressed.
        ResourceUtil.hideSoftInput(view);
        switch (buttonId) {
            case 1:
                finishActivity();
                break;
            case 8:
                // A second length check on confirm. Over 70 characters it shows a toast and the
                // screen stays open.
                if (this.mEditText.getText().toString().length() > 70) {
                    ToastUtil.show(2131823459, 1);
                    break;
                } else {
                    // The result intent carries only the edited text.
                    Intent intent = new Intent();
                    intent.putExtra("extra_key_file_description", this.mEditText.getText().toString());
                    // The caller reads the new text from
                    // "extra_key_file_description".
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            default:
        }
    }
}
