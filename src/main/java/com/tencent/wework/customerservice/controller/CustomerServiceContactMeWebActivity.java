/*
 * Shows a URL passed in through the launching intent and lets the user copy it to the clipboard
 * with a long press, while top-bar button 1 closes the screen; onCreate builds the whole UI once
 * through initUI, which sets the content view before looking up any views.
 */
package com.tencent.wework.customerservice.controller;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import unnamed.ToastUtil;

public class CustomerServiceContactMeWebActivity extends SuperActivity {
    private void initUI() {
        setContentView(R.layout.activity_customer_service_contact_me_web);
        urlText = findViewById(R.id.url_text);
        // If the intent carries no such extra, getStringExtra yields null and the text view simply
        // shows nothing.
        urlText.setText(getIntent().getStringExtra("CustomerServiceContactMeWebActivity_URL"));
        urlText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the view currently displays, labelled "url", so the clipboard
                // always matches the text on screen.
                ClipData clip = ClipData.newPlainText("url", urlText.getText());
                clipboard.setPrimaryClip(clip);
                ToastUtil.showToast(R.string.url_copied, 0);
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
        TopBarView topBarView = findViewById(R.id.top_bar);
        topBarView.setButton(1, 2131236417, 0);
        topBarView.setButton(2, 0, 2131832191);
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int nButtonID) {
                // Only button 1 is handled; any other button ID does nothing.
                switch (nButtonID) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Assigned in initUI and read later by the long-click listener when it builds the clip.
     */
    TextView urlText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }
}
