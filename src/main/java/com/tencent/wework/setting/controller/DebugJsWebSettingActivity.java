/*
 * Debug screen that previews a URL rewrite: the user enters a URL, a regex and a replacement, and
 * the result of IWeb's debugReplaceUrl is shown below them. One shared watcher recomputes on any
 * edit. initData reads the saved regex and replacement from preferences, initView puts them into
 * the fields, and onDestroy writes the fields back under the same two keys. The URL field is not
 * saved.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.api.IWeb;

import unnamed.ConfigFactory;

public class DebugJsWebSettingActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {
    private EditText regexEditText;
    private String savedRegex;
    private String savedReplaceString;
    private TopBarView mTopBarView;
    private EditText replaceEditText;
    private TextView resultTextView;
    private EditText urlEditText;

    // Shows the URL after the regex replacement has been applied.
    private void refreshResult()
    {
        // Reads all three fields on every call, so the preview always matches their current text,
        // not just the field that changed.
        String debugReplaceUrl = IWeb.get().debugReplaceUrl(this.urlEditText.getText().toString(), this.regexEditText.getText().toString(), this.replaceEditText.getText().toString());
        this.resultTextView.setText(debugReplaceUrl);
    }

    private void initTopBarView()
    {
        // Button index 1 is the one onTopBarViewButtonClicked treats as close; index 2 gets only a
        // text resource and has no click handling here.
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131825255);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public void bindView()
    {
        this.mTopBarView = ((TopBarView)findViewById(2131304652));
        this.urlEditText = ((EditText)findViewById(2131304341));
        this.regexEditText = ((EditText)findViewById(2131298556));
        this.replaceEditText = ((EditText)findViewById(2131298558));
        // One watcher serves all three fields and ignores which one changed.
        TextWatcher watcher = new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                DebugJsWebSettingActivity.this.refreshResult();
            }

            public void beforeTextChanged(CharSequence text, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence text, int start, int before, int count)
            {
            }
        };
        this.urlEditText.addTextChangedListener(watcher);
        this.regexEditText.addTextChangedListener(watcher);
        this.replaceEditText.addTextChangedListener(watcher);
        this.resultTextView = ((TextView)findViewById(2131304340));
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
        // Kept in fields until initView can fill the inputs; the keys match those written in
        // onDestroy.
        this.savedRegex = ConfigFactory.getInstance().getPreferences().getString("JS_WEB_DEBUG_URL_REGEX");
        this.savedReplaceString = ConfigFactory.getInstance().getPreferences().getString("JS_WEB_DEBUG_URL_REPLACE_STRING");
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        setContentView(2131495688);
        // The layout is already installed by setContentView, so no view is returned.
        return null;
    }

    @Override
    public void initView()
    {
        initTopBarView();
        // setText fires the watcher added in bindView, so the preview is recomputed here too; a
        // null stored value shows as an empty field.
        this.regexEditText.setText(this.savedRegex);
        this.replaceEditText.setText(this.savedReplaceString);
        refreshResult();
    }

    @Override
    public void onDestroy()
    {
        // Empty fields are saved as empty strings, so they also come back empty on the next visit.
        ConfigFactory.getInstance().getPreferences().setString("JS_WEB_DEBUG_URL_REGEX", this.regexEditText.getText().toString());
        ConfigFactory.getInstance().getPreferences().setString("JS_WEB_DEBUG_URL_REPLACE_STRING", this.replaceEditText.getText().toString());
        super.onDestroy();
    }

    public void onTopBarViewButtonClicked(View view, int buttonIndex)
    {
        // Other button indices are ignored.
        if (1 == buttonIndex) {
            finish();
        }
    }
}
