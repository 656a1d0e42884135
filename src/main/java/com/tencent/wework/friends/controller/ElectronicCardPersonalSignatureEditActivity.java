/*
 * Full-screen single-line text editor that returns the entered text to its caller through a
 * callback. createIntent packs a Params object and an encoded callback into the Intent. initData
 * unpacks them, falling back to empty Params, and initView fills the field and installs the input
 * filters. The submit button is enabled only while the text is non-empty and differs from the
 * initial text. Submit passes the text to the callback and finishes, and the keyboard is shown on
 * resume and hidden on pause.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;

import unnamed.ActivityTransitionHelper;
import unnamed.ResultCallback;
import unnamed.CallbackCodec;
import unnamed.InputFilterBuilder;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class ElectronicCardPersonalSignatureEditActivity extends SuperActivity implements View.OnClickListener{
    private View mRootView;
    private View submitView;
    private EditText editText;
    /**
     * Replaced in initData, and not null after that, because a missing extra falls back to a new
     * Params.
     */
    private Params params = new Params();

    @Override
    public void bindView() {
        editText = (EditText) mRootView.findViewById(2131299011);
        submitView = mRootView.findViewById(2131304606);
        ViewUtils.setOnClickListeners(mRootView,this, new int[]{
                2131304601
                ,2131304606
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish path, including after submit, so the closing transition is always
        // the same.
        overridePendingTransition(2130772063, 2130772012);
    }

    public int getTopBarBackgroundColor() {
        return ResourceUtil.getColor(2131100846);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet)
    {
        super.initData(context, attributeSet);

        if(getIntent() != null) {
            this.params = (Params) getIntent().getParcelableExtra("extra_key_intent_data_params");
            if (this.params != null) {
                // The callback is not part of the parcelled form of Params, so it is read from its
                // own extra and attached to the object that was unparcelled.
                ResultCallback<String> pendingParamsCallback = (ResultCallback<String>)PendingMethod.readFromIntent(getIntent(), "extra_key_intent_callback");
                this.params.callback = pendingParamsCallback;
            }
        }
        if (this.params == null) {
            this.params = new Params();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(2131494147,null);
        setContentView(mRootView);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // initEditor runs first so that the button state reflects the initial text already placed
        // in the field.
        initEditor();
        updateSubmitState();
    }
    private void initEditor() {
        fillParams(params);
        InputFilterBuilder filterBuilder = InputFilterBuilder.builder(new InputFilterBuilder.InputFilterCallback() {
            @Override
            public void onFilterResult(int reason) {
                // Only reason 2 shows a toast, quoting params.maxLength; other reasons pass
                // without notice.
                if(reason==2){
                    ToastUtil.show(ResourceUtil.getString(2131823856, new Object[]{Integer.valueOf(params.maxLength)}),0);
                }
            }
        }).regex("[^\n]*", true);
        // The default of -1, or 0, adds no length limit.
        if (params.maxLength > 0) {
            filterBuilder.maxLength(params.maxLength);
        }
        ViewUtils.setInputFilter(editText, filterBuilder.build());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button tracks the current text.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ResourceUtil.showKeyboard(editText);
    }
    private void fillParams(Params params) {
        if(params==null){
            return;
        }
        if(!StringUtil.isEmpty(params.hint)){
            editText.setHint(params.hint);
        }

        if(!StringUtil.isEmpty(params.initialText)) {
            // The cursor is placed after the initial text; when there is no initial text, the
            // field is set to empty instead.
            editText.setText(params.initialText);
            String text=editText.getText().toString();
            if(!StringUtil.isEmpty(text)){
                editText.setSelection(text.length());
            }
        } else {
            editText.setText("");
        }
    }
    private void submit() {
        if(editText==null){
            return;
        }
        String text=editText.getText().toString();
        // Whatever StringUtil.isEmpty reports as empty is sent as an empty string.
        if(StringUtil.isEmpty(text)){
            text="";
        }
        Logger.log("ElectronicCardPersonalSignatureEditActivity", new Object[]{"onSubmitClick()", text});
        finishWithResult(text);
    }
    private void updateSubmitState() {
        if(editText==null||submitView==null){
            return;
        }
        String edit=editText.getText().toString();
        // With initial text "abc", the button stays disabled while the field reads "abc" or is
        // empty, and becomes enabled for "abcd".
        if(StringUtil.isEmpty(edit)||StringUtil.isSame(edit, params.initialText)) {
            submitView.setEnabled(false);
        }else{
            submitView.setEnabled(true);
        }
    }

    private void finishWithResult(String data) {
        // Without a callback the text is dropped and the screen only closes; otherwise the text
        // goes as a one-element array.
        if(params != null && params.callback != null) {
            params.callback.onCallback(this, new String[]{data});
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==2131304601)
            onBackClick();
        else if(id==2131304606)
            submit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the opening transition; finish sets the matching closing one.
        overridePendingTransition(2130772011, 2130772063);
        ActivityTransitionHelper.apply(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        ResourceUtil.hideKeyboard(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ResourceUtil.showKeyboard(editText);
    }

    public static Intent createIntent(Context context, Params params)
    {
        Intent intent = new Intent(context, ElectronicCardPersonalSignatureEditActivity.class);
        // Both extras are added only when a callback is present. With no callback the screen opens
        // with empty Params, and submit only closes it.
        if(params.callback != null) {
            intent.putExtra("extra_key_intent_callback", CallbackCodec.encode(params.callback));
            intent.putExtra("extra_key_intent_data_params", (Parcelable) params);
        }

        return intent;
    }

    public static class Params implements Parcelable {
        public String initialText = null;
        public String hint = null;
        /**
         * Values of 0 or below mean no limit; see initEditor.
         */
        public int maxLength = -1;
        /**
         * Not written to the Parcel; it travels as a separate encoded extra.
         */
        public ResultCallback<String> callback = null;

        /**
         * Reads the three fields in the order writeToParcel writes them, leaving callback null.
         */
        protected Params(Parcel in) {
            initialText = in.readString();
            hint = in.readString();
            maxLength = in.readInt();
        }
        public Params(){

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.initialText);
            dest.writeString(this.hint);
            dest.writeInt(this.maxLength);
        }

        public static final Parcelable.Creator<Params> CREATOR = new Parcelable.Creator<Params>() {
            public Params createTyped(Parcel parcel) {
                return new Params(parcel);
            }

            public Params[] newArrayTyped(int size) {
                return new Params[size];
            }

            @Override
            public Params createFromParcel(Parcel source) {
                return createTyped(source);
            }

            @Override
            public Params[] newArray(int size) {
                return newArrayTyped(size);
            }
        };
    }

}
