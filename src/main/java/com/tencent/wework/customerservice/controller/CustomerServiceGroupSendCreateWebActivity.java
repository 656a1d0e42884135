/*
 * Lets the user type a web link, opens it in an in-app web page, and hands the link's title,
 * description, image and URL back to the caller. Callers launch it through startForResult, which
 * packs a Param into the intent; initData reads that Param back, and initView sets up the top bar
 * and the input field. Confirming trims, normalizes and validates the text, stores the URL in
 * mUrl, shows progress and starts the web page. When the web page returns under request code 1,
 * onActivityResult combines its extras with the saved mUrl into this activity's own result and
 * finishes.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.UrlUtil;
import unnamed.ResourceUtil;

public class CustomerServiceGroupSendCreateWebActivity extends CommonActivity {

    private Param param;

    private EditText mEditText;
    private TextView tipView;

    private String mUrl;

    /**
     * Limits the INPUT_URL_OK count to one report per activity instance, sent on the first edit of
     * any kind, even one that clears the field.
     */
    private boolean hasReportedInput = false;

    /**
     * A null Param is replaced with a default one, so the launched activity always receives a
     * Param, with an empty title.
     */
    public static void startForResult(Context context, int requestCode, Param param) {
        if (param == null) {
            param = new Param();
        }
        Intent intent = obtainIntent(context, CustomerServiceGroupSendCreateWebActivity.class, param);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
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
            if (!hasReportedInput) {
                SS.reportCount(SS.EmCountReportItem.INPUT_URL_OK, 1);
                hasReportedInput = true;
            }
            // Runs after every edit, so the confirm button tracks whether the field currently
            // holds any characters.
            updateConfirmBtnStatus();
        }
    };

    @Override
    public int baseContentLayout() {
        return 2131493001;
    }

    @Override
    public void bindView() {
        super.bindView();
        mEditText = (EditText) findViewById(2131299006);
        tipView = (TextView) findViewById(2131304471);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // initView reads param.title, so it relies on this assignment having already been made.
        param = (Param) getParam();
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        initEditText();

        if (!StringUtil.isEmpty(param.title)) {
            tipView.setText(param.title);
        }
    }

    @Override
    public String logTag() {
        return "CustomerServiceGroupSendCreateWebActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dismisses the progress shown by openLink for every result, including cancelled ones, so
        // the spinner never stays up after returning from the web page.
        dismissProgress();

        switch (requestCode) {
            case 1: {
                // On cancel or missing data the activity stays open, so the user can edit the link
                // and try again.
                if (resultCode == RESULT_OK && null != data) {
                    String title = data.getStringExtra("extra_key_link_message_result_title");
                    String desc = data.getStringExtra("extra_key_link_message_result_desc");
                    String imgUrl = data.getStringExtra("extra_key_link_message_result_image");

                    Logger.debug("CustomerServiceGroupSendCreateWebActivity", "onActivityResult REQUEST_CODE_WEB", title, desc, imgUrl);

                    Intent intent = new Intent();
                    intent.putExtra("result_extra_title_str", title);
                    intent.putExtra("result_extra_desc_str", desc);
                    intent.putExtra("result_extra_image_str", imgUrl);
                    // The URL is taken from mUrl, saved in openLink, not from the web page's
                    // reply.
                    intent.putExtra("result_extra_url_str", mUrl);

                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
            break;
        }
    }

    private void onCancelClicked() {
        ResourceUtil.hideKeyboard(mEditText);
        finish();
    }

    private void submit() {
        // Surrounding whitespace is trimmed before normalizing, so input like "  example.com " is
        // checked without its spaces.
        String input = mEditText.getText().toString().trim();
        String url = UrlUtil.normalizeUrl(input);
        // On invalid input only a toast is shown: the keyboard stays up and no page is launched.
        if (!ResourceUtil.isValidUrl(url)) {
            ToastUtil.showToast(2131832308, 0);
            return;
        }

        ResourceUtil.hideKeyboard(mEditText);

        openLink(url);
    }

    private void initEditText() {
        mEditText.addTextChangedListener(mTextWatcher);
        ResourceUtil.showKeyboard(mEditText);
    }

    private void initTopBar() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, -1, ResourceUtil.getString(2131824849));
        getTopBar().setButton(32, -1, ResourceUtil.getString(2131823994));
        // Starts disabled because the field starts empty; the text watcher enables it once text is
        // typed.
        getTopBar().setButtonEnabled(32, false);

        // button 1 cancels, button 32 confirms the entered link
        getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                switch (buttonId) {
                    case 1:
                        onCancelClicked();
                        break;
                    case 32:
                        submit();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void openLink(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }

        showProgress(ResourceUtil.getString(2131824120));

        // Saved before launching so that onActivityResult can return it alongside the page's
        // title, description and image.
        mUrl = url;

        // The page's reply comes back through onActivityResult, which handles request code 1.
        JsWebLauncher.startWebActivityWithOptions(this,
                "",
                url,
                0,
                true,
                false,
                1,
                true);
    }

    private void updateConfirmBtnStatus() {
        // Uses the untrimmed length, so whitespace-only text enables the button; submit trims
        // before validating.
        boolean enable = mEditText.getText().length() > 0;
        getTopBar().setButtonEnabled(32, enable);
    }

    /**
     * Carries the optional tip text shown above the input field.
     */
    public static class Param implements Parcelable {
        public String title = "";

        public Param() {

        }

        /**
         * Reads the single string in the same order writeToParcel writes it; both must change
         * together if fields are added.
         */
        protected Param(Parcel in) {
            title = in.readString();
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
        }
    }
}
