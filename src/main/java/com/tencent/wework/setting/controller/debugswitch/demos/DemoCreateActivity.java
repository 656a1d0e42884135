/*
 * Standalone demo screen. initView titles the top bar "Hello", adds help button 8 and styles the
 * base content view as centered, colored text at size 16. The activity registers itself as the top
 * bar listener, so button clicks arrive at onTopBarViewButtonClicked here. That method opens a
 * fixed help page for button 8 and passes every other id to CommonActivity.
 */
package com.tencent.wework.setting.controller.debugswitch.demos;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ToastUtil;

@Keep
public final class DemoCreateActivity
        extends CommonActivity {

    public int baseContentLayout() {
        return 2131493876;
    }

    public void initView() {
        super.initView();
        // Without this registration, clicks on button 8 would not reach this activity's handler.
        this.getTopBar().setOnButtonClickedListener((TopBarView.OnTopBarButtonClickListener)this);
        this.getTopBar().setDefaultStyle("Hello");
        this.getTopBar().setButton(8, 2131230957, "");
        // The cast expects the base content view to be a TextView; any other view type throws
        // ClassCastException. A null view skips each styling step below.
        TextView contentView = (TextView)this.getBaseContentView();
        if(contentView != null) {
            contentView.setText("Hello WeWork");
        }

        if(contentView != null) {
            contentView.setTextSize(16.0F);
        }

        if(contentView != null) {
            contentView.setGravity(Gravity.CENTER);
        }

        if(contentView != null) {
            contentView.setTextColor(-16711936);
        }

    }

    public String logTag() {
        return "DemoCreateActivity";
    }

    /**
     * Button 8 opens the help page and, when isTencent() returns false, also shows a toast.
     */
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch(buttonId) {
            case 8:
                Context context = view != null?view.getContext():null;
                JsWebLauncher.open(context, "", "http://wiki.example/markdown_wikis/view/#1010148641009657619");
                IEnterpriseMgr enterpriseMgr = IEnterpriseMgr.get();
                Intrinsics.checkNotNullExpressionValue(enterpriseMgr, "IEnterpriseMgr.get()");
                if(!enterpriseMgr.isTencent()) {
                    ToastUtil.show("在示例域打开或分享至内网打开");
                }
                break;
            default:
                super.onTopBarViewButtonClicked(view, buttonId);
        }

    }
}
