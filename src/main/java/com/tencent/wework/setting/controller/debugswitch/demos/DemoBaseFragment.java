/*
 * Base screen for the demo pages. initView sets the top bar title from the "extra_key_title"
 * argument and adds a help button with id 8. A click on that button opens the page from getHelpUrl
 * in a web view. Companion.createIntent writes the title under the same key, so the launch side
 * and initView must agree on that string. The empty-view fragments here extend this class and call
 * super.initView before their own setup.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.wework.common.controller.BaseFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ToastUtil;

@Keep
public abstract class DemoBaseFragment
        extends BaseFragment {

    public static final DemoBaseFragment.Companion Companion = new DemoBaseFragment.Companion((DefaultConstructorMarker)null);
    /**
     * The empty-view subclasses declare a field of the same name and override the clear method, so
     * onDestroyView here clears their field rather than this one.
     */
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Help page opened by button 8; subclasses may override it.
     */
    protected String getHelpUrl() {
        return "http://wiki.example/markdown_wikis/view/#1010148641009639309";
    }

    public void initView() {
        super.initView();
        this.getBaseContentView().setBackgroundResource(2131100759);
        TopBarView topBar = this.getTopBar();
        Bundle arguments = this.getArguments();
        // With no arguments bundle the title is null. With a bundle that lacks the key, it falls
        // back to "Demo".
        String title = arguments != null?arguments.getString("extra_key_title", "Demo"):null;
        topBar.setDefaultStyle(title);
        // Slot 8 is the id handled in onTopBarViewButtonClicked, so both places must change
        // together.
        this.getTopBar().setButton(8, 2131230957, "");
    }

    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch(buttonId) {
            case 8:
                // A null view passes a null context on to JsWebLauncher.open.
                Context context = view != null?view.getContext():null;
                JsWebLauncher.open(context, "", this.getHelpUrl());
                IEnterpriseMgr enterpriseMgr = IEnterpriseMgr.get();
                Intrinsics.checkNotNullExpressionValue(enterpriseMgr, "IEnterpriseMgr.get()");
                // The page is opened first; the toast follows only when isTencent() returns false.
                if(!enterpriseMgr.isTencent()) {
                    ToastUtil.show("在示例域打开或分享至内网打开");
                }
                break;
            default:
                super.onTopBarViewButtonClicked(view, buttonId);
        }
    }

    @Keep
    public static final class Companion {
        /**
         * Calls BaseFragment.newContentIntent for cls and stores titleText under the key that
         * initView reads. A null context or cls throws from the Intrinsics checks, while a null
         * titleText is stored as given.
         */
        public final Intent createIntent(Context context, Class<? extends Fragment> cls, String titleText) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(cls, "cls");
            Intent ret = BaseFragment.newContentIntent(context, cls);
            ret.putExtra("extra_key_title", titleText);
            Intrinsics.checkNotNullExpressionValue(ret, "ret");
            return ret;
        }

        private Companion() {
        }

        // Constructor used by the static Companion field of the outer class.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
