/*
 * Opens a screen that has only a top bar, with an icon button and a "web page" text label. It is
 * started through start or launch, which build an explicit intent for ResourceUtil.startActivity.
 * Its overridden lifecycle methods pass straight to the base class and add nothing.
 */
package com.tencent.wework.setting.controller.debugswitch;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.CommonActivity;

import unnamed.ResourceUtil;

public class DebugDocPreviewToolPanelActivity extends CommonActivity {
    private static Intent createIntent(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        return intent;
    }

    /**
     * requestCode goes straight to ResourceUtil.startActivity; start passes 0.
     */
    public static void launch(Context context, int requestCode) {
        ResourceUtil.startActivity(context, requestCode, createIntent(context, DebugDocPreviewToolPanelActivity.class));
    }

    public static void start(Context context) {
        launch(context, 0);
    }

    /**
     * Layout resource id for this screen.
     */
    public int baseContentLayout() {
        return 2131494041;
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setButton(1, 2131236417, -1);
        getTopBar().setButton(2, -1, "网页");
    }

    public String logTag() {
        return "DebugDocPreviewToolPanelActivity";
    }
}
