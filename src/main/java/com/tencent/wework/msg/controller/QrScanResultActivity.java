/*
 * Builds its view in code: a 17sp TextView with 16dp padding inside a ScrollView, so long results
 * can scroll. start writes the text under EXTRA_RESULT, and onCreate reads it back from that same
 * key.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ResourceUtil;

/**
 * Shows the text of a scanned QR code that no screen handles: selectable, with links made
 * tappable.
 */
public class QrScanResultActivity extends SuperActivity {
    private static final String EXTRA_RESULT = "extra_key_qr_scan_result";

    public static void start(Context context, String result) {
        // A null context falls back to ResourceUtil.appContext for both the Intent and the launch.
        Context ctx = context == null ? ResourceUtil.appContext : context;
        Intent intent = new Intent(ctx, QrScanResultActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        ResourceUtil.startActivity(ctx, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        text.setTextIsSelectable(true);
        int padding = ResourceUtil.dip2px(16.0f);
        text.setPadding(padding, padding, padding, padding);
        // If the extra is missing, getStringExtra gives null and the TextView shows empty text.
        text.setText(getIntent().getStringExtra(EXTRA_RESULT));
        // Runs after setText because Linkify scans the text already set on the view.
        Linkify.addLinks(text, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
