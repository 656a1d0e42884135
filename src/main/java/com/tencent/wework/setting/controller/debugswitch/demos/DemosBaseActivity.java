/*
 * Abstract base for the demo screens. initView titles the top bar from the "extra_key_title"
 * intent extra and adds a help button with id 8. Pressing that button opens getHelpUrl() in
 * JsWebLauncher and shows a toast hint when isTencent() is false; other buttons go to the base
 * handler. Companion.createIntent builds a launch Intent carrying that title extra, and subclasses
 * supply the content layout and may override logTag and getHelpUrl.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.ToastUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public abstract class DemosBaseActivity extends CommonActivity {
    
    public static final Companion Companion = new Companion(null);

    @Override
    public int getRootLayoutBackgroundResId() {
        return 2131100759;
    }

    @Override
    public void initView() {
        super.initView();

        // The key must match the one written by Companion.createIntent; if the extra is absent,
        // the title passed here is null.
        getTopBar().setDefaultStyle(getIntent().getStringExtra("extra_key_title"));
        getTopBar().setButton(8, 2131230957, "");
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only id 8, the help button added in initView, is handled here.
        if (buttonId != 8) {
            super.onTopBarViewButtonClicked(view, buttonId);
        } else {
            Context context = null;
            if (view != null) {
                context = view.getContext();
            }
            // A null view yields a null context for the launcher; the page opens before the
            // enterprise check runs.
            JsWebLauncher.open(context, "", getHelpUrl());
            IEnterpriseMgr iEnterpriseMgr = IEnterpriseMgr$_CC.get();
            Intrinsics.checkExpressionValueIsNotNull(iEnterpriseMgr, "IEnterpriseMgr.get()");
            if (!iEnterpriseMgr.isTencent()) {
                ToastUtil.show("在示例公司域打开或分享至内网打开");
            }
        }
    }

    public String logTag() {
        return "DemosBaseActivity";
    }
    
    protected String getHelpUrl() {
        return "http://docs.example/wiki/view/#1010148641009639309";
    }
    
    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * All three arguments are checked, and a null throws. The title is stored under
         * "extra_key_title", which initView reads back. Example: createIntent(ctx,
         * DemoClickStateActivity.class, "Click") gives an Intent whose activity shows "Click" in
         * its top bar.
         */
        public final Intent createIntent(Context context, Class<? extends Activity> cls, String title) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(cls, "cls");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intent intent = new Intent(context, cls);
            intent.putExtra("extra_key_title", title);
            return intent;
        }
    }
}
