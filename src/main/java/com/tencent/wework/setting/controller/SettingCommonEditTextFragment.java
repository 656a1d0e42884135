/*
 * A reusable single-field text editor whose configuration is set by the static factories directly
 * on the fragment's fields. onCreateView inflates the layout and then runs initView, which sets up
 * the top bar, confirm-button state, hint, input filters and finally the original text. The
 * TextEditListener validates the input and receives onConfirm with the old and new text. It
 * receives onCancel when the user backs out without a successful confirm. The confirm button is
 * enabled only while the text differs from originalText.
 */
package com.tencent.wework.setting.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;

import unnamed.StringUtil;
import unnamed.InputFilterBuilder;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.TextEditListener;

public class SettingCommonEditTextFragment extends SuperFragment implements OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    private EditText mEditText = null;
    private View optionalView = null;
    private TextView hintTextView = null;
    /**
     * Set after a successful onConfirm; once true, onBackClick no longer calls listener.onCancel.
     */
    private boolean confirmed = false;

    private String mTitle;
    private String buttonText;
    /**
     * A value of 1 puts the label on top bar button 32 and blanks 128; any other value does the
     * reverse. updateConfirmBtnStatus uses the same mapping.
     */
    private int buttonType;
    private String originalText;
    private String hint;
    private boolean showOptional;
    private int filterType;
    private TextEditListener listener;

    /**
     * Defaults to buttonType 0 (label on button 128), an empty original text and hint, and no
     * optional marker.
     */
    public static SettingCommonEditTextFragment newInstance(String title, String buttonText, int filterType, TextEditListener listener) {
        return newInstanceWithOptions(title, buttonText, 0, "", "", false, filterType, listener);
    }

    public static SettingCommonEditTextFragment newInstanceWithOptions(String title, String buttonText, int buttonType, String originalText, String hint, boolean showOptional, int filterType, TextEditListener listener) {
        SettingCommonEditTextFragment fragment = new SettingCommonEditTextFragment();

        fragment.mTitle = title;
        fragment.buttonText = buttonText;
        fragment.buttonType = buttonType;
        fragment.originalText = originalText;
        fragment.hint = hint;
        fragment.showOptional = showOptional;
        fragment.filterType = filterType;

        fragment.listener = listener;

        return fragment;
    }

    private void initTopBarButtons() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, mTitle);
        if (buttonType == 1) {
            mTopBarView.setButton(32, 0, buttonText);
            mTopBarView.setButton(128, 0, "");
        } else {
            mTopBarView.setButton(32, 0, "");
            mTopBarView.setButton(128, 0, buttonText);
        }
        mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * With no listener this does nothing. Invalid text shows the listener's tip and keeps the
     * editor open. confirmed is set only after onConfirm returns.
     */
    private void onConfirmClick() {
        if (listener == null) {
            return;
        }

        final String newText = mEditText.getText().toString();

        if (!listener.isValid(newText)) {
            ToastUtil.showWithType(listener.getInvalidTip(), 1);
            return;
        }

        Logger.t("SettingCommonEditTextFragment", "onConfirmClick old=", originalText, " new=", newText);
        listener.onConfirm(this, originalText, newText);

        confirmed = true;
    }

    /**
     * An empty hint hides the hint view; showOptional alone controls the optional marker.
     */
    private void refreshHint() {
        if (StringUtil.isEmpty(hint)) {
            hintTextView.setVisibility(View.GONE);
            hintTextView.setText("");
        } else {
            hintTextView.setVisibility(View.VISIBLE);
            hintTextView.setText(hint);
        }

        if (showOptional) {
            optionalView.setVisibility(View.VISIBLE);
        } else {
            optionalView.setVisibility(View.GONE);
        }
    }

    public View createContentView(LayoutInflater inflater) {
        View topView = inflater.inflate(2131495682, null);
        mTopBarView = (TopBarView) topView.findViewById(2131304652);
        mEditText = (EditText) topView.findViewById(2131299006);
        mEditText.addTextChangedListener(mTextWatcher);
        optionalView = topView.findViewById(2131300385);
        hintTextView = (TextView) topView.findViewById(2131299009);

        return topView;
    }

    /**
     * setText runs last, after the filters are applied and with the watcher from createContentView
     * already attached, so the original text also passes through the filters and the button state
     * is re-checked.
     */
    @Override
    public void initView() {
        initTopBarButtons();
        updateConfirmBtnStatus();
        refreshHint();

        ViewUtils.applyFilters(mEditText, InputFilterBuilder.create(mTextFilterListener)
                .setFilterType(filterType)
                .addDefaultFilters()
                .build());

        mEditText.setText(originalText);
        ResourceUtil.showKeyboard(mEditText);
    }

    private final InputFilterBuilder.InputFilterCallback mTextFilterListener = new InputFilterBuilder.InputFilterCallback() {
        // Filter types 1 and 2 show the same toast; any other type is only logged.
        public void onFilter(int type) {
            Logger.t("SettingCommonEditTextFragment", "mEditText onFilter: ", type);
            switch (type) {
                case 1:
                case 2:
                    ToastUtil.showRes(2131823461, 0);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onBackClick() {
        // listener.onCancel fires only when no confirm has succeeded; the back navigation itself
        // always proceeds.
        if (!confirmed && listener != null) {
            Logger.t("SettingCommonEditTextFragment", "onCancel old=", originalText);
            listener.onCancel(this);
        }
        super.onBackClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View topView = createContentView(inflater);

        initView();

        return topView;
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // The keyboard is hidden for every button before the back or confirm action runs.
        ResourceUtil.hideKeyboard(v);
        if (buttonId == 1) {
            onBackClick();
        } else if (buttonId == 32 || buttonId == 128) {
            onConfirmClick();
        }
    }

    private void updateConfirmBtnStatus() {
        // Example: with originalText "abc", typing "abcd" enables the button, and deleting back to
        // "abc" disables it again.
        final boolean enabled = !StringUtil.isEqual(originalText, mEditText.getText().toString());
        if (buttonType == 1) {
            mTopBarView.setButtonEnabled(32, enabled);
        } else {
            mTopBarView.setButtonEnabled(128, enabled);
        }
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmBtnStatus();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
}
