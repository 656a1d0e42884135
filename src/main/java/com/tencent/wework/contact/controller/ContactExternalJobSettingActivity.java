/*
 * A screen for choosing between no external job and a custom job title of up to 24 characters,
 * returning the choice through a callback. createIntent parcels Params and registers the callback,
 * and initData reads both back. bindView finds the views. initView then sets up the top bar,
 * attaches listeners and shows the current choice. Each item click or text edit refreshes the top
 * bar, whose save button is enabled only by hasUnsavedChanges. Pressing save passes the type and
 * the edit-box text to the callback and finishes.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.SimpleItemView;

import unnamed.CallbackRegistry;
import unnamed.InputFilterBuilder;
import unnamed.Logger;
import unnamed.SelectResultCallback;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class ContactExternalJobSettingActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * These view fields stay null until bindView runs.
     */
    SimpleItemView noJobItem = null;
    SimpleItemView externalJobItem = null;
    EditText externalJobEditText = null;
    View externalJobContainer = null;
    TopBarView mTopBarView = null;

    private boolean hasEdited = false;
    /**
     * Replaced from the intent in initData, with a new Params as fallback, so it is non-null
     * afterwards.
     */
    private Params jobParams = new Params();
    public JobResultCallback resultCallback = null;

    /**
     * The job type when the screen opened, used as the baseline by hasUnsavedChanges.
     */
    private int initialJobType = 0;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        if (getIntent() != null) {
            jobParams = getIntent().getParcelableExtra("extra_key_intent_data_params");
            // The callback is looked up from the registered key and is null when createIntent got
            // no callback.
            resultCallback = (JobResultCallback) PendingMethod.getCallbackFromIntent(getIntent(), "extra_key_intent_callback");
        }

        if (jobParams == null) {
            jobParams = new Params();
        }

        initialJobType = jobParams.jobType;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The content view is set here directly, and null is returned.
        setContentView(2131493912);
        return null;
    }

    private void bindListeners() {
        noJobItem.setOnClickListener(this);
        externalJobItem.setOnClickListener(this);

        // Input is limited to 24 characters. Filter reasons 1 and 2 show a toast, and any other
        // reason is only logged.
        ViewUtils.applyInputFilter(externalJobEditText, InputFilterBuilder.create(new InputFilterBuilder.OnFilterListener() {
            public void onFilter(int reason) {
                Logger.warn(ContactExternalJobSettingActivity.class.getSimpleName(), "mExternalJobEditTextItem onFilter reason: ", reason);
                switch (reason) {
                    case 1:
                    case 2:
                        ToastUtil.showResource(2131833033, 0);
                        break;
                }
            }
        }).maxLength(24).build());

        // Each text change re-checks whether save should be enabled.
        externalJobEditText.addTextChangedListener(mTextWatcher);
    }

    private void refreshJobViews() {
        // Type 0 puts the check mark on the no-job item and hides the edit box. Any other type
        // checks the custom item, shows the box, fills it from jobText, focuses it and opens the
        // keyboard. setText also fires the text watcher.
        if (jobParams.jobType == 0) {
            // 无
            noJobItem.setRightIconResource(2131233322);
            externalJobItem.setRightIconResource(0);
            externalJobContainer.setVisibility(View.GONE);
        } else {
            noJobItem.setRightIconResource(0);
            externalJobItem.setRightIconResource(2131233322);
            externalJobContainer.setVisibility(View.VISIBLE);

            externalJobEditText.setText(jobParams.jobText);
            externalJobEditText.requestFocus();
            ResourceUtil.showSoftInput(externalJobEditText);
        }
    }

    @Override
    public void onClick(View view) {
        int clickViewId = view.getId();

        // These ids are the ones bound to the two items in bindView. jobText is not updated from
        // the edit box, so choosing the custom item again refills the box with the text passed in.
        switch (clickViewId) {
            case 2131304185:
                jobParams.jobType = 0;
                refreshJobViews();

                updateTopBarView();
                break;
            case 2131298406:
                jobParams.jobType = 1;
                refreshJobViews();
                updateTopBarView();
                break;
        }
    }

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any error from the top bar refresh is discarded.
            try {
                updateTopBarView();
            } catch (Throwable e) {
            }
        }
    };

    /**
     * For example, an initial type of 1 switched to 0 gives true. Initial 0 switched to 1 gives
     * false until something is typed. Initial 1 with text "Sales" gives false if the box still
     * holds "Sales" or is empty, and true for "Sales Lead".
     */
    private boolean hasUnsavedChanges() {
        if (jobParams.jobType != initialJobType) {
            if  (jobParams.jobType == 0) {
                return true;
            } else if (!StringUtil.isEmpty(getInputText())) { // 类型改变后，输入框不能为空
                return true;
            }
        }

        if (jobParams.jobType == 1) {
            if (!StringUtil.isEmpty(getInputText()) && !StringUtil.equals(jobParams.jobText, getInputText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the edit box has not been bound.
     */
    private String getInputText() {
        if (this.externalJobEditText != null) {
            return this.externalJobEditText.getText().toString();
        }
        return null;
    }

    private void updateTopBarView() {
        // All three buttons and the listener are set again on every refresh. Only the enabled
        // state of button 32 changes with the edits.
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, ResourceUtil.getString(2131832373));
        this.mTopBarView.setButton(32, 0, ResourceUtil.getString(2131823994));
        this.mTopBarView.setButtonEnabled(32, hasUnsavedChanges());
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBarView, int buttonId) {
        // The keyboard is hidden before any button is handled.
        ResourceUtil.hideSoftInput(topBarView);

        switch (buttonId) {
            case 1:
                onBackClick();
                break;
            case 32:
                if (this.resultCallback != null) {
                    // The edit-box text is passed even for type 0, where the box is hidden but
                    // keeps its text.
                    this.resultCallback.onResult(jobParams.jobType, getInputText());
                }

                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void bindView() {
        super.bindView();

        this.mTopBarView = (TopBarView) findViewById(2131304652);
        this.noJobItem = (SimpleItemView) findViewById(2131304185);
        this.externalJobItem = (SimpleItemView) findViewById(2131298406);
        this.externalJobEditText = (EditText) findViewById(2131300510);
        this.externalJobContainer = findViewById(2131298400);
    }

    @Override
    public void initView() {
        super.initView();

        updateTopBarView();
        bindListeners();
        refreshJobViews();
    }

    public static Intent createIntent(Context context, Params params, JobResultCallback callback) {
        Intent intent = new Intent(context, ContactExternalJobSettingActivity.class);
        intent.putExtra("extra_key_intent_data_params", params);

        if (callback != null) {
            // Only a registry key goes into the intent, and initData resolves it back to the
            // callback.
            intent.putExtra("extra_key_intent_callback", CallbackRegistry.register(callback));
        }

        return intent;
    }

    /**
     * Adapts the generic selection callback. It always reports type 1, with the first result when
     * that is a String and an empty string otherwise.
     */
    public static abstract class JobResultCallback implements SelectResultCallback {
        @Override
        public void onCallback(Activity sender, Object[] results) {
            if (ResourceUtil.sizeOf(results) > 0 && results[0] instanceof String) {
                onResult(1, results[0].toString());
            } else {
                onResult(1, "");
            }
        }

        protected abstract void onResult(int resultType, String title);
    }

    /**
     * jobType 0 means no job, and the custom choice uses 1.
     */
    public static class Params implements Parcelable {
        public int jobType = 0;
        public String jobText;

        public Params() {

        }

        /**
         * Reads fields in the same order writeToParcel writes them: the int first, then the
         * string.
         */
        protected Params(Parcel in) {
            jobType = in.readInt();
            jobText = in.readString();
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(jobType);
            dest.writeString(jobText);
        }
    }
}
