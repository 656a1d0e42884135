/*
 * Builds a password-entry step for a mail account and passes the typed password to the hosting
 * MailVerifyActivity. onCreateView reads "func" and the serialized "mail_config" from the
 * arguments, closes the fragment when func is not positive, and otherwise picks mType from the
 * account that getMailAccount resolves before calling initUI. initUI wires the top bar, the texts
 * chosen by mType, a watcher that enables the next button only while the field has text, and a
 * click handler that casts the activity to MailVerifyActivity, so this fragment must be hosted
 * there.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.model.pb.MailConfig;
import com.tencent.wework.login.api.IAccount;

import unnamed.Logger;
import unnamed.MailHelper;
import unnamed.ResourceUtil;

/**
 * Second password step. mType is 6 for a corp-mail account and 5 otherwise. It selects the texts
 * and whether submit calls authMailAccount or verifyBizMailPassword.
 */
public class MailPassword2InputFragment extends SuperFragment implements TopBarView.OnTopBarButtonClickListener {
    private MailConfig.MailConfigInfo mailConfig;
    private TopBarView mTopBarView;
    /**
     * Stays -1 when "func" cannot be read. Any value of 0 or below makes onCreateView finish
     * without building the UI.
     */
    private int funcType = -1;
    /**
     * Starts at 5 and changes only once, to 6, in onCreateView when the resolved account is a corp
     * address.
     */
    private int mType = 5;

    public MailPassword2InputFragment() {
        this.mailConfig = null;
    }

    private String getMailAccount() {
        // funcType 3 uses the login user's email, other types use "mail_addr", and an empty result
        // falls back to "mail_account".
        String account = this.funcType == 3 ? MK.service(IAccount.class).getLoginUserInfo(null).email : getArguments().getString("mail_addr");
        // This only runs after onCreateView has read a positive func, so the arguments exist here.
        // TextUtils.isEmpty treats null and "" alike. For example, with funcType 2 and no
        // "mail_addr", the "mail_account" value is returned.
        return TextUtils.isEmpty(account) ? getArguments().getString("mail_account") : account;
    }

    private void initUI() {
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(R.id.cqg);
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, R.string.af4);
        this.mTopBarView.setOnButtonClickedListener(this);
        TextView mailView = (TextView) this.mRootView.findViewById(2131304352);
        TextView hintView = (TextView) this.mRootView.findViewById(2131304353);
        ((TextView) this.mRootView.findViewById(R.id.cqe)).setText(this.mType == 6 ? R.string.b6b : R.string.b6d);
        // Blank strings rather than empty ones are set into both views.
        if (this.mType == 6) {
            mailView.setText(" ");
            hintView.setText(" ");
        } else {
            mailView.setText(R.string.b6e);
            mailView.setSingleLine(false);
            // The try means a failed alignment call cannot stop the rest of initUI from running.
            try {
                mailView.setTextAlignment(4);
            } catch (Throwable th) {
            }
            hintView.setText(" ");
        }
        final TextView nextButton = (TextView) this.mRootView.findViewById(R.id.x4);
        nextButton.setText(2131823994);
        final EditText inputEditText = (EditText) this.mRootView.findViewById(R.id.cjv);
        inputEditText.setHint(this.mType == 6 ? 2131829657 : 2131829656);
        // The password variation masks the typed characters in the field.
        inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView textView = nextButton;
                boolean hasText = inputEditText.getText() != null && inputEditText.getText().length() > 0;
                textView.setEnabled(hasText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The watcher fires only on later edits, so the button's starting state is set here from
        // whatever text the field already holds.
        boolean hasText = inputEditText.getText() != null && inputEditText.getText().length() > 0;
        nextButton.setEnabled(hasText);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is looked up again by id rather than through inputEditText. The
                // password is passed on as typed, with no trimming and no check beyond the
                // button's enabled state.
                String pwd = ((EditText) MailPassword2InputFragment.this.mRootView.findViewById(R.id.cjv)).getText().toString();
                // Both calls take the account from the "mail_account" argument. Only the biz path
                // also passes "mail_img_psw".
                if (MailPassword2InputFragment.this.mType == 6) {
                    ((MailVerifyActivity) MailPassword2InputFragment.this.getActivity()).authMailAccount(MailPassword2InputFragment.this.getArguments().getString("mail_account"), pwd);
                } else {
                    ((MailVerifyActivity) MailPassword2InputFragment.this.getActivity()).verifyBizMailPassword(MailPassword2InputFragment.this.getArguments().getString("mail_account"), MailPassword2InputFragment.this.getArguments().getString("mail_img_psw"), "", pwd);
                }
            }
        });
        ResourceUtil.showSoftKeyboard(inputEditText);
        Logger.d("mail_pass", "init", Integer.valueOf(this.funcType));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated before the arguments are read, so the early finish path still has a
        // view to return.
        this.mRootView = inflater.inflate(R.layout.ar4, (ViewGroup) null);
        try {
            this.funcType = getArguments().getInt("func");
        } catch (Throwable th) {
        }
        try {
            // Missing or unparsable bytes leave mailConfig null.
            this.mailConfig = MailConfig.MailConfigInfo.parseFrom(getArguments().getByteArray("mail_config"));
        } catch (Throwable th) {
        }
        // Finishes before mType is decided or any view is set up.
        if (this.funcType <= 0) {
            finish();
            return this.mRootView;
        }
        // Must run before initUI, because initUI reads mType for every text and hint.
        if (MailHelper.isCorpMail(getMailAccount())) {
            this.mType = 6;
        }
        initUI();
        return this.mRootView;
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only button 1 is handled. Clicks on the labelled button 2 do nothing here.
        if (buttonId == 1) {
            onBackClick();
        }
    }
}
