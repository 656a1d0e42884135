package com.tencent.wework.setting.controller.debugswitch.demos;

import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.controller.CommonLocalH5Activity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonStringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AssetTextUtils;
import unnamed.ToastUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class DemoLocalH5Activity extends CommonLocalH5Activity {
    @Override
    public String getSchemeQueryKey() {
        return "target";
    }

    /**
     * Returns the shared path held in AssetTextUtils; the not-null check throws if that static
     * field is null.
     */
    public String getHtmlAssetPath() {
        String sendIntro = AssetTextUtils.htmlPath;
        Intrinsics.checkExpressionValueIsNotNull(sendIntro, "CUSTOMER_GROUP_SEND_INTRO");
        return sendIntro;
    }

    @Override
    public Map<String, CommonLocalH5Activity.SchemeHandler> createSchemeFuncMap() {
        // LinkedHashMap keeps insertion order, so "key1" comes before "key2" when the map is
        // iterated.
        Map map = new LinkedHashMap();

        map.put("key1", new CommonLocalH5Activity.SchemeHandler(){

            @Override
            public void run(WebView view, String info) {
                // The Kotlin intrinsic throws if the WebView is null; info may be null and is not
                // read by either handler.
                Intrinsics.checkParameterIsNotNull(view, "view");
                DemoLocalH5Activity.this.handleKeyOne();
            }
        });

        map.put("key2", new CommonLocalH5Activity.SchemeHandler(){

            @Override
            public void run(WebView view, String info) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                DemoLocalH5Activity.this.handleKeyTwo();
            }
        });
        return map;
    }

    @Override
    public String getSchemeUrlPrefix() {
        return "wxwork://jump";
    }

    @Override
    public void loadData(ICommonStringCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Answers synchronously with code 0 and an empty string, so the callback runs before
        // loadData returns.
        callback.onResult(0, "");
    }

    public final void handleKeyOne() {
    }

    public final void handleKeyTwo() {
    }

    @Override
    public void initView() {
        super.initView();

        getTopBar().setDefaultStyle("快速实现本地H5页面");
        // Id 8 is the same id that onTopBarViewButtonClicked matches, and the empty string gives
        // the button no text label.
        getTopBar().setButton(8, 2131230957, "");
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Any other button id falls through to the base class handler.
        if (buttonId != 8) {
            super.onTopBarViewButtonClicked(view, buttonId);
        } else {
            // If the view is null, the launcher is given a null context.
            Context context = null;
            if (view != null) {
                context = view.getContext();
            }
            JsWebLauncher.open(context, "", getHelpUrl());
            IEnterpriseMgr iEnterpriseMgr = IEnterpriseMgr$_CC.get();
            Intrinsics.checkExpressionValueIsNotNull(iEnterpriseMgr, "IEnterpriseMgr.get()");
            // The toast appears only when isTencent() returns false; the help page is launched in
            // either case.
            if (!iEnterpriseMgr.isTencent()) {
                ToastUtil.show("在示例公司域打开或分享至内网打开");
            }
        }
    }

    /**
     * Help page URL opened by the top-bar button in onTopBarViewButtonClicked.
     */
    protected String getHelpUrl() {
        return "http://docs.example/wiki/view/#1010148641009706001";
    }
}
