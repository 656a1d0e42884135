/*
 * Screen for typing one email address and handing it back through a callback. Callers build the
 * launch intent with createIntent, which packs the params and an encoded callback. initData reads
 * both back and falls back to default params. initView uses the views found in bindView and the
 * params from initData to set the texts, the top bar and the input filters. The confirm button is
 * enabled only while text is present. Tapping it checks the address with TextCheckUtil and passes
 * it to the callback.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.api.MailAddressInputActivity_Params;

import unnamed.CallbackCodec;
import unnamed.TextCheckUtil;
import unnamed.EnterpriseSelectCallback;
import unnamed.InputFilterBuilder;
import unnamed.InputFilterCallback;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class MailAddressInputActivity extends SuperActivity implements OnClickListener, TopBarView.OnTopBarButtonClickListener {
    public EnterpriseSelectCallback callback;
    private TextView confirmButton;
    private TextView descView;
    private MailAddressInputActivity_Params params;
    private EditText mEditText;
    private final TextWatcher mTextWatcher;
    private TopBarView mTopBarView;
    private TextView subTitleView;

    /**
     * Only result code 2 shows a toast, which includes the configured maxCount; every other code
     * is ignored.
     */
    class LengthLimitCallback implements InputFilterCallback {
        LengthLimitCallback() {
        }

        public void onFilterTriggered(int resultCode) {
            if (resultCode == 2) {
                ToastUtil.show(ResourceUtil.getString(2131823856, Integer.valueOf(MailAddressInputActivity.this.params.maxCount)), 0);
            }
        }
    }

    public MailAddressInputActivity() {
        this.mTopBarView = null;
        this.subTitleView = null;
        this.descView = null;
        this.mEditText = null;
        this.confirmButton = null;
        this.callback = null;
        this.params = new MailAddressInputActivity_Params();
        // Re-evaluates the confirm button after every edit, so its enabled state always matches
        // the current text.
        this.mTextWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                MailAddressInputActivity.this.updateConfirmBtnStatus();
            }

            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        };
    }

    /**
     * A null params object or callback simply leaves that extra out. The screen then uses default
     * params, and with no callback the confirm button does nothing.
     */
    public static Intent createIntent(Activity activity, MailAddressInputActivity_Params data, EnterpriseSelectCallback callback) {
        Intent intent = new Intent(activity, MailAddressInputActivity.class);
        if (data != null) {
            intent.putExtra("extra_key_intent_data_params", data);
        }
        if (callback != null) {
            intent.putExtra("extra_key_intent_callback", CallbackCodec.encode(callback));
        }
        return intent;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set here directly, so no inflated view is returned.
        setContentView(2131494826);
        return null;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.subTitleView = (TextView) findViewById(2131304351);
        this.descView = (TextView) findViewById(2131304352);
        this.mEditText = (EditText) findViewById(2131298983);
        this.confirmButton = (TextView) findViewById(2131297378);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // The params extra can be absent, which leaves params null until the fallback below.
            this.params = (MailAddressInputActivity_Params) getIntent().getParcelableExtra("extra_key_intent_data_params");
            this.callback = (EnterpriseSelectCallback) PendingMethod.readFromIntent(getIntent(), "extra_key_intent_callback");
        }
        if (this.params == null) {
            this.params = new MailAddressInputActivity_Params();
        }
    }

    @Override
    public void initView() {
        super.initView();
        setupTopBar();
        initEditText();
        this.subTitleView.setText(this.params.subTitle);
        this.descView.setText(this.params.hint);
        // A positive inputType is passed to setText as a string resource id for the button label;
        // zero or less keeps the label from the layout.
        if (this.params.inputType > 0) {
            this.confirmButton.setText(this.params.inputType);
        }
        this.confirmButton.setOnClickListener(this);
    }

    private void setupTopBar() {
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, getTitleText());
        // Top-bar button 128 starts disabled.
        this.mTopBarView.setButtonEnabled(128, false);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * An empty title is turned into null before it reaches the top bar.
     */
    private String getTitleText() {
        if (StringUtil.isEmpty(this.params.title)) {
            return null;
        }
        return this.params.title;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == 2131297378) {
            if (this.callback != null) {
                confirmInput();
            }
        }
    }

    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            ResourceUtil.hideKeyboard(this);
            onBackClick();
        }
    }

    /**
     * Input that TextCheckUtil rejects shows a toast and keeps the screen open. A valid address is
     * passed as the only element of the array.
     */
    private void confirmInput() {
        // The text is validated only here, on confirm; typing merely toggles the button.
        String address = this.mEditText.getText().toString();
        if (TextCheckUtil.isEmail(address)) {
            CharSequence[] selected = new CharSequence[1];
            selected[0] = address;
            // the callback returns true when it handles closing itself
            if (!this.callback.onSelect(this, selected)) {
                finish();
                return;
            }
            return;
        }
        // Input that fails the check shows a toast and leaves the screen open.
        ToastUtil.show(2131832253, 1);
    }

    private void initEditText() {
        if (!StringUtil.isEmpty(this.params.defaultText)) {
            this.mEditText.setHint(this.params.defaultText);
        }
        // Requests a keyboard suited to email addresses.
        this.mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The pattern accepts only text without a line break, keeping the input to one line. A
        // maximum length is added only when maxCount is positive, and exceeding it reaches
        // LengthLimitCallback.
        InputFilterBuilder builder = InputFilterBuilder.create(new LengthLimitCallback()).withPattern("[^\n]*", true);
        if (this.params.maxCount > 0) {
            builder.setMaxLength(this.params.maxCount);
        }
        ViewUtils.setInputFilters(this.mEditText, builder.build());
        this.mEditText.addTextChangedListener(this.mTextWatcher);
        ResourceUtil.showKeyboard(this.mEditText);
        // Sets the button's first state, which is disabled when the field starts empty.
        updateConfirmBtnStatus();
    }

    /**
     * Only non-empty text enables the button; an address that is not valid still enables it.
     */
    private void updateConfirmBtnStatus() {
        boolean enabled;
        TextView textView = this.confirmButton;
        if (this.mEditText.getText().length() > 0) {
            enabled = true;
        } else {
            enabled = false;
        }
        textView.setEnabled(enabled);
    }
}
