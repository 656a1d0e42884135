/*
 * A JsWebActivity with its own back and close buttons, both of which finish it. start builds an
 * intent that carries the title and URL as extras. bindView looks up the two buttons after the
 * base binding, and initView then sets up the top bar and wires the clicks. initTopBar uses the
 * button fields, so it depends on bindView having set them.
 */
package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class JsFullScreenWebActivity extends JsWebActivity implements View.OnClickListener {

    private View backButton;
    private View closeButton;

    public JsFullScreenWebActivity() {
    }

    private void initTopBar() {
        ViewUtils.setupTopBar(super.topBar);
        this.backButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        ViewUtils.applyButtonStyle(this.backButton);
        ViewUtils.applyButtonStyle(this.closeButton);
    }

    public static void start(Context context, String title, String url) {
        Logger.i("JsFullScreenWebActivity", "start: ", title, url);
        // A null context falls back to the application context.
        if (context == null) {
            context = ResourceUtil.appContext;
        }

        Intent intent = new Intent(context, JsFullScreenWebActivity.class);
        intent.putExtra("extra_web_title", title);
        intent.putExtra("extra_web_url", url);
        ResourceUtil.startActivity(context, intent);
    }

    @Override
    public void bindView() {
        super.bindView();
        // These two ids are the ones onClick checks, so changing one here means changing it there
        // too.
        this.backButton = this.findViewById(2131302640);
        this.closeButton = this.findViewById(2131302641);
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView, so the base top bar is in place before it is styled.
        this.initTopBar();
    }

    @Override
    public void onClick(View v) {
        // The views bound as backButton and closeButton finish the activity; any other click
        // arriving here does nothing.
        if (v.getId() == 2131302640 || v.getId() == 2131302641) {
            this.finish();
        }

    }
}
