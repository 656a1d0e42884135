/*
 * A JsWebActivity variant that launches a web page with the collect entry hidden and with
 * isAllowedWebPage forced to false. launch gives the app router the first chance to handle the URL
 * before it builds an intent.
 */
package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.config.AppRouter;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class JsWebActivityWhithoutMoreOperation extends JsWebActivity {

    @Override
    protected boolean isAllowedWebPage () {
        // Always false, whatever page is loaded.
        return false;
    }

    public static void launch (final Context context, String title, String url) {
        Logger.info("JsWebActivityWhithoutMoreOperation", "start: ", title, url);
        // Null title and URL become empty strings before routing, so the router and the intent
        // never see null.
        title = StringUtil.nullToEmpty(title);
        url = StringUtil.nullToEmpty(url);
        // If the router handles the URL, no web page is opened at all.
        if (MK.get(AppRouter.class).route(url)) {
            return;
        }
        JsWebLauncher.WebLaunchParam param = new JsWebLauncher.WebLaunchParam();
        param.title = title;
        param.url = url;
        param.authType = 0;
        param.hideCollect = true;
        param.isGroupSendWeb = false;
        Intent intent = JsWebLauncher.buildWebIntent(context, param);
        intent.setClass(context, JsWebActivityWhithoutMoreOperation.class);
        ResourceUtil.startActivity(context, intent);
    }
}
