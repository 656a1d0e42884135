/*
 * Lets the user edit one line of text and hand it back to the caller. A caller builds the launch
 * intent with createIntent, which packs a Params parcel and, optionally, a callback wrapped
 * through CallbackRegistry. initData unpacks both, and initView wires the top bar, the edit box
 * and the link view from Params. Each edit re-evaluates whether the confirm button is enabled. On
 * confirm the text is checked against maxLength and emptiness, then either passed to the callback
 * or returned as an activity result.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.R;
import com.tencent.wework.common.intent.PendingMethod;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.msg.views.MessageItemTextView;

import unnamed.InputFilterBuilder;
import unnamed.IntentSpanClickListener;
import unnamed.SelectResultCallback;
import unnamed.CallbackRegistry;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * 通用的编辑单行文字的界面<br>
 */

public class CommonSingleTextModifyActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private TopBarView mTopBarView = null;
    private EditText mEditText = null;
    private View mRootView = null;
    private MessageItemTextView messageTextView = null;

    /**
     * initData replaces this with the parcel from the intent, and falls back to fresh defaults
     * when that is null.
     */
    private Params params = new Params();
    /**
     * Set from the intent in initData; when null, confirm returns the text as an activity result
     * instead.
     */
    public SelectResultCallback resultCallback = null;


    /**
     * Empty marker type: an anonymous instance is the only argument the result callback receives
     * when a link in the link view is tapped, whereas confirm passes the edited text.
     */
    public interface TextModifyCallback {
    }


    /**
     * Launch options carried in the intent. A maxLength of zero or less turns off every length
     * check, and emptyTip and confirmButtonTextRes count as set only when greater than zero.
     */
    public static class Params implements Parcelable {
        /**
         * Defaults: the built-in title and confirm label, empty text rejected, and at most 50
         * characters.
         */
        public Params() {
            title = R.string.hi;
            confirmButtonTextRes = R.string.odl;
            allowEmpty = false;
            maxLength = 50;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. A new field must go at the
         * same position in both, or every later value is read into the wrong field.
         */
        protected Params(Parcel in) {
            title = in.readInt();
            initialText = in.readString();
            confirmButtonTextRes = in.readInt();
            allowEmpty = in.readByte() != 0;
            overLimitTip = in.readString();
            emptyTip = in.readInt();
            maxLength = in.readInt();
            linkText = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(title);
            dest.writeString(initialText);
            dest.writeInt(confirmButtonTextRes);
            // The flag travels as one byte, 1 or 0, and the reader treats any nonzero byte as
            // true.
            dest.writeByte((byte) (allowEmpty ? 1 : 0));
            dest.writeString(overLimitTip);
            dest.writeInt(emptyTip);
            dest.writeInt(maxLength);
            dest.writeString(linkText);
        }

        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };

        public int title;
        public String initialText;
        public int confirmButtonTextRes;
        public boolean allowEmpty;
        public String overLimitTip;
        public int emptyTip;
        public int maxLength;
        public String linkText;
    }

    /**
     * The callback, when given, is stored under a key that initData reads back through
     * PendingMethod, so the two key strings must stay equal.
     */
    public static Intent createIntent(Context launcher, Params params, SelectResultCallback result) {
        Intent intent = new Intent(launcher, CommonSingleTextModifyActivity.class);

        intent.putExtra("extra_key_intent_data_params", params);

        if (result != null) {
            intent.putExtra("extra_key_intent_callback", CallbackRegistry.wrap(result));
        }

        return intent;
    }

    @Override
    public void bindView() {
        mRootView = findViewById(R.id.dxm);
        mTopBarView = (TopBarView) findViewById(R.id.dyc);
        mEditText = (EditText) findViewById(R.id.a3_);
        messageTextView = (MessageItemTextView) findViewById(R.id.bul);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            // getParcelableExtra yields null when the extra is absent, which the check below
            // covers.
            params = getIntent().getParcelableExtra("extra_key_intent_data_params");
            resultCallback = PendingMethod.getCallbackFromIntent(getIntent(), "extra_key_intent_callback");
        }

        if (params == null) {
            params = new Params();
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.a_);

        return null;
    }

    @Override
    public void initView() {
        // initEditText must run before updateConfirmBtnStatus, because the latter reads the link
        // view's visibility that initEditText sets.
        setupRootTouchListener();
        setupTopBarButtons();
        initEditText();
        updateConfirmBtnStatus();
    }

    private void setupRootTouchListener() {
        // Touching the root hides the keyboard; returning false leaves the touch unconsumed, so
        // other handling still sees it.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ResourceUtil.hideSoftInput(v);
                return false;
            }
        });
    }

    private void setupTopBarButtons() {
        // Button id 1 is back, 2 the title and 128 the confirm action; confirm starts disabled
        // until updateConfirmBtnStatus decides.
        mTopBarView.setButton(1, R.drawable.ic_titlebar_back, 0);
        mTopBarView.setButton(2, 0, getTitleRes());
        mTopBarView.setButton(128, 0, getConfirmButtonTextRes());
        mTopBarView.setButtonEnabled(128, false);
        mTopBarView.setOnButtonClickedListener(this);
    }

    private int getConfirmButtonTextRes() {
        // Falls back to the default label when the resource id is zero or negative.
        return ((params != null) && (params.confirmButtonTextRes > 0)) ? params.confirmButtonTextRes : R.string.odl;
    }

    private int getTitleRes() {
        return (params == null) ? R.string.hi : params.title;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        ResourceUtil.hideSoftInput(view);

        switch (buttonType) {
            case 1:
                closeSelf();
                break;

            case 128:
                // Length is checked on the raw text: with maxLength 50, a 51-character entry is
                // refused and the page stays open.
                if (params.maxLength > 0 && mEditText.getText().toString().length() > params.maxLength) {
                    if ((params != null) && (StringUtil.isEmpty(params.overLimitTip))) {
                        ToastUtil.showText(params.overLimitTip, 1);
                    }
                    return;
                }

                // Emptiness uses trimmed text, so an entry of only spaces counts as empty here
                // even though it enables the button. It is refused unless allowEmpty is set, with
                // the emptyTip toast when that id is positive.
                if (mEditText.getText().toString().trim().length() == 0) {
                    if ((params != null) && (!params.allowEmpty)) {
                        if (params.emptyTip > 0) {
                            ToastUtil.showTextRes(params.emptyTip, 1);
                        }
                        return;
                    }
                }

                // The callback receives the live Editable rather than a String.
                if (resultCallback != null) {
                    if (resultCallback.invoke(this, new CharSequence[]{mEditText.getText()})) {
                        // 回调返回 true 时不关闭页面
                        return;
                    }

                } else {
                    // With no callback, the text goes back through setResult with code
                    // RESULT_FIRST_USER + 1, that is 2.
                    Intent result = new Intent();
                    result.putExtra("extra_key_intent_resule_key", mEditText.getText().toString());
                    setResult(Activity.RESULT_FIRST_USER + 1, result);
                }

                finish();
                break;
        }
    }

    private void closeSelf() {
        finish();
    }

    /**
     * Only afterTextChanged does work: every completed edit re-runs the confirm-button check.
     */
    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmBtnStatus();
        }
    };

    private void initEditText() {
        if (!StringUtil.isEmpty(params.initialText)) {
            String initialText = params.initialText;

            // Initial text longer than maxLength is cut to fit: 60 characters with maxLength 50
            // keeps the first 50. The cursor is then placed after the last kept character.
            if (params.maxLength > 0 && params.initialText.length() > params.maxLength) {
                initialText = params.initialText.substring(0, params.maxLength);
            }

            mEditText.setText(initialText);
            mEditText.setSelection(initialText.length());
        }

        // Filters are a pattern that matches only newline-free text, plus a length cap when
        // maxLength is positive. When the builder reports filter id 2, a toast shows a string
        // formatted with maxLength.
        InputFilterBuilder inputFilterBuilder = InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
            @Override
            public void onFiltered(int id) {
                if (id == 2) {
                    ToastUtil.showText(ResourceUtil.getString(R.string.em6, params.maxLength), 0);
                }
            }
        }).addRegexFilter("[^\n]*", true);

        if (params.maxLength > 0) {
            inputFilterBuilder.setMaxLength(params.maxLength);
        }

        ViewUtils.setInputFilters(mEditText, inputFilterBuilder.build());
        // The watcher is attached after setText, so setting the initial text does not fire it;
        // initView calls updateConfirmBtnStatus itself afterwards.
        mEditText.addTextChangedListener(mTextWatcher);

        messageTextView.setAutoLinkMaskCompat(256);
        messageTextView.setLinkColor(ResourceUtil.getColor(R.color.bg), 0);
        messageTextView.setOnMessageIntentSpanLisener(new IntentSpanClickListener() {
            @Override
            public boolean onIntentSpanClicked(Intent intent, String span) {
                // Tapping a link notifies the callback, if any, and returns true without closing
                // the page.
                if (resultCallback != null) {
                    resultCallback.invoke(CommonSingleTextModifyActivity.this, new Object[]{new TextModifyCallback() {
                    }});
                }

                return true;
            }
        });

        // A non-empty linkText locks the field, shows the link view and skips the keyboard.
        // Otherwise the field is editable, the keyboard opens and the link view is hidden.
        if (!TextUtils.isEmpty(params.linkText)) {
            messageTextView.setText(params.linkText);

            mEditText.setEnabled(false);
            messageTextView.setVisibility(View.VISIBLE);

        } else {
            mEditText.setEnabled(true);
            ResourceUtil.showSoftInput(mEditText);

            messageTextView.setVisibility(View.GONE);
        }

    }

    /**
     * When empty input is not allowed, confirm is enabled only if the untrimmed text is non-empty
     * and the link view is hidden, so link mode keeps it off. When empty input is allowed, it is
     * always on.
     */
    private void updateConfirmBtnStatus() {
        if ((params != null) && (!params.allowEmpty)) {
            boolean enabled = false;

            if (mEditText.getText().length() > 0 && messageTextView.getVisibility() != View.VISIBLE) {
                enabled = true;
            }

            mTopBarView.setButtonEnabled(128, enabled);

        } else {
            mTopBarView.setButtonEnabled(128, true);
        }
    }
}
