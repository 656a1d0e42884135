package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.api.API;
import com.tencent.wework.api.config.AppRouter;

import unnamed.Logger3;
import unnamed.ResourceUtil;
import unnamed.StringUtil3;

/**
 * JsWebActivity variant whose isAllowedWebPage always returns false.
 */
public class JsWebActivityWhithoutMoreOperation extends JsWebActivity {

    @Override
    protected boolean isAllowedWebPage () {
        return false;
    }

    /**
     * Null title and url become "". If AppRouter handles the url, no activity is started.
     */
    public static void launch (final Context context, String title, String url) {
        Logger3.info("JsWebActivityWhithoutMoreOperation", "start: ", title, url);
        title = StringUtil3.nullToEmpty(title);
        url = StringUtil3.nullToEmpty(url);
        if (API.get(AppRouter.class).route(url)) {
            return;
        }
        JsWebLauncher.WebLaunchParam param = new JsWebLauncher.WebLaunchParam();
        param.title = title;
        param.url = url;
        param.authType = 0;
        param.hideCollect = true;
        param.isGroupSendWeb = false;
        Intent intent = JsWebLauncher.buildWebIntent(context, param);
        // Overrides the class set by buildWebIntent so that this subclass opens, not the base
        // activity.
        intent.setClass(context, JsWebActivityWhithoutMoreOperation.class);
        ResourceUtil.startActivity(context, intent);
    }
}
