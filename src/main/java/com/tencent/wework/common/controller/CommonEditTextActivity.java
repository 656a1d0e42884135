/*
 * A reusable single-field text editor screen. Callers fill an IntentParams, turn it into a launch
 * Intent with createIntent, and may register a static InputListener. On create, IntentInitializer
 * reads the params back from the Intent, EditTextViewHolder builds the layout, top bar, length
 * filter, input type and texts, and the soft keyboard is shown. Each text change goes to the
 * listener. The confirm button either asks the listener whether to close or, with no listener,
 * closes directly, in both cases returning RESULT_OK with the text under "data", which
 * getResultText reads back.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView;

import unnamed.Logger;
import unnamed.ResourceUtil;

/**
 * @see IntentParams 是唯一的配置类.
 * @see CommonEditTextActivity#createIntent
 */
// 可以自定义, 改成加密的EditText, 没传参数时的默认 inputType = InputType.TYPE_CLASS_TEXT
public class CommonEditTextActivity extends SuperActivity {
    private IntentInitializer intentInitializer;

    /**
     * Carries every option between the caller and this page; putIntent and readFromIntent use the
     * same private keys in both directions.
     */
    public static class IntentParams {
        /*编辑框内容*/
        public String name = "";
        public String belowInputWording = "";
        public String aboveInputWording = "";
        public String topBarTitle = "";
        /**
         * Fed to an InputFilter.LengthFilter, so the default puts no practical limit on length.
         */
        public int maxInputLength = Integer.MAX_VALUE;
        public int inputType = InputType.TYPE_CLASS_TEXT;
        /**
         * Chooses which top-bar button, flag 8 or flag 32, acts as the confirm button.
         */
        public boolean useRightTopBarButton = false;
        public boolean enableEdit = true;

        public void readFromIntent(Intent intent) {
            // getStringExtra returns null for a missing key, so absent string extras become null
            // rather than keeping the empty defaults; the int and boolean reads fall back to the
            // current field values.
            name = intent.getStringExtra(KEY_name);
            topBarTitle = intent.getStringExtra(KEY_topBarTitle);
            useRightTopBarButton = intent.getBooleanExtra(KEY_topBarOkBtnUseRightButton1,
                    useRightTopBarButton);
            maxInputLength = intent.getIntExtra(KEY_maxInputLength, maxInputLength);
            inputType = intent.getIntExtra(KEY_inputType, inputType);
            enableEdit = intent.getBooleanExtra(KEY_enableEdit, enableEdit);
            belowInputWording = intent.getStringExtra(KEY_wordingBelowEditTextView);
            aboveInputWording = intent.getStringExtra(KEY_wordingAboveEditTextView);
        }

        /**
         * Returns the same Intent so createIntent can hand it back directly.
         */
        public Intent putIntent(Intent intent) {
            intent.putExtra(KEY_name, name);
            intent.putExtra(KEY_topBarTitle, topBarTitle);
            intent.putExtra(KEY_topBarOkBtnUseRightButton1, useRightTopBarButton);
            intent.putExtra(KEY_maxInputLength, maxInputLength);
            intent.putExtra(KEY_inputType, inputType);
            intent.putExtra(KEY_enableEdit, enableEdit);
            intent.putExtra(KEY_wordingBelowEditTextView, belowInputWording);
            intent.putExtra(KEY_wordingAboveEditTextView, aboveInputWording);
            return intent;
        }

    }

    private static final String KEY_name = "key_name";
    private static final String KEY_topBarTitle = "key_topBarTitle";
    private static final String KEY_topBarOkBtnUseRightButton1 = "KEY_topBarOkBtnUseRightButton1";
    private static final String KEY_maxInputLength = "KEY_maxInputLength";
    private static final String KEY_inputType = "KEY_inputType";
    private static final String KEY_enableEdit = "KEY_enableEdit";
    private static final String KEY_wordingBelowEditTextView = "KEY_wordingBelowEditTextView";
    private static final String KEY_wordingAboveEditTextView = "KEY_wordingAboveEditTextView";
    private IntentParams params;

    public interface InputListener {
        /**
         * 编辑框内容变化的回调
         * @param input 编辑框内容
         * @param activity 当前页面
         */
        void onInputChanged(String input, CommonEditTextActivity activity);

        /**
         * 点击完成按钮时的回调
         * @param input 编辑框内容
         * @param activity 当前页面
         * @return true->页面关闭，false->页面不关闭
         */
        boolean onInputConfirm(String input, Activity activity);
    }

    /**
     * Shared by every instance through a static field; set via setCallback and reset to null in
     * onDestroy.
     */
    private static InputListener callback;

    /**
     * param must be non-null, since its putIntent fills the extras.
     */
    public static Intent createIntent(@NonNull Context context, IntentParams param) {
        Intent intent = new Intent();
        intent.setClass(context, CommonEditTextActivity.class);
        return param.putIntent(intent);
    }

    public static void setCallback(@Nullable InputListener callback) {
        CommonEditTextActivity.callback = callback;
    }

    private EditTextViewHolder viewHolder = new EditTextViewHolder();

    public CommonEditTextActivity() {
        intentInitializer = new IntentInitializer();
        // Replaced in onCreate by IntentInitializer, so these defaults only matter before that.
        params = new IntentParams();
    }

    /**
     * Reads the editor text at call time and stores it under the key getResultText reads.
     */
    private Intent buildResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("data", viewHolder.input.getEditableText().toString());
        return intent;
    }

    @Nullable
    public static String getResultText(@NonNull Intent data) {
        // Returns null when the result Intent has no "data" extra.
        return data.getStringExtra("data");
    }

    class EditTextViewHolder implements TopBarView.OnTopBarButtonClickListener {
        EditText input;
        TextView titleView;
        TextView aboveWordingView;
        TopBarView topBarView;

        /**
         * Uses params, so it must run after IntentInitializer.init has read the launch Intent.
         */
        void init() {
            setContentView(R.layout.base_edittext_activity);
            titleView = (TextView) findViewById(R.id.dp);
            aboveWordingView = (TextView) findViewById(R.id.b4u);
            topBarView = (TopBarView) findViewById(R.id.b4d);
            // Flag 1 is the button the click handler treats as back, and flag 2 shows the title;
            // the confirm button gets the same flag the click switch handles.
            topBarView.setButton(1, R.drawable.bsm, 0);
            topBarView.setButton(2, 0, params.topBarTitle);
            if (params.useRightTopBarButton) {
                topBarView.setButton(8, 0, R.string.cwr);
                // With editing disabled, the confirm button is disabled too.
                topBarView.setButtonEnabled(8, params.enableEdit);
            } else {
                topBarView.setButton(32, 0, R.string.cwr);
                topBarView.setButtonEnabled(32, params.enableEdit);
            }
            topBarView.setOnButtonClickedListener(this);
            input = (EditText) findViewById(R.id.c1y);
            // Registered before setText below, so the listener also gets one onInputChanged call
            // carrying the initial name.
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (callback != null) {
                        callback.onInputChanged(s.toString(), CommonEditTextActivity.this);
                    }
                }
            });
            // Replaces any filters the layout gave the field.
            input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                    params.maxInputLength) });
            Logger.v("CommonEditTextActivity", "ViewHolder.init", "default input type",
                    input.getInputType());
            input.setInputType(params.inputType);
            input.setText(params.name);
            input.setEnabled(params.enableEdit);
            // titleView receives the below-input wording.
            titleView.setText(params.belowInputWording);
            // The view keeps its layout visibility when the wording is null or empty.
            if (!TextUtils.isEmpty(params.aboveInputWording)) {
                aboveWordingView.setVisibility(View.VISIBLE);
                aboveWordingView.setText(params.aboveInputWording);
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View view, int buttonFlag) {
            switch (buttonFlag) {
                case 1:
                    ResourceUtil.hideSoftInput(input);
                    finish();
                    break;
                case 8:
                case 32:
                    if (callback != null) {
                        // A false return keeps the page open with the keyboard up and no result
                        // set.
                        boolean shouldFinish = callback.onInputConfirm(
                                viewHolder.input.getEditableText().toString(), CommonEditTextActivity.this);
                        if (shouldFinish) {
                            ResourceUtil.hideSoftInput(input);
                            setResult(Activity.RESULT_OK, buildResultIntent());
                            finish();
                        }
                    } else {
                        // Without a listener, confirm always closes with the current text.
                        ResourceUtil.hideSoftInput(input);
                        setResult(Activity.RESULT_OK, buildResultIntent());
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: params are read before the view holder uses them, and the keyboard is
        // shown only after the field exists.
        intentInitializer.init();
        viewHolder.init();
        ResourceUtil.showSoftInput(viewHolder.input);
    }

    class IntentInitializer {
        void init() {
            // A fresh instance resets the defaults before the Intent values are applied.
            params = new IntentParams();
            params.readFromIntent(getIntent());
        }
    }

    public TextView getTitleView() {
        // null until onCreate has run the view holder's init.
        return viewHolder.titleView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared listener, so the next launch needs setCallback again to receive
        // callbacks.
        callback = null; // 销毁时.
    }
}
