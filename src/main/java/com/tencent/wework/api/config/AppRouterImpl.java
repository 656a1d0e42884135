package com.tencent.wework.api.config;

import android.util.Log;

/**
 * The router. This program defines no native URL routes, so every URL is left to the caller's
 * web page.
 */
public class AppRouterImpl implements AppRouter {
    private static final String TAG = "AppRouter";

    @Override
    public boolean route(String url) {
        Log.d(TAG, "no route for " + url);
        return false;
    }

    @Override
    public boolean handleUrl(String url) {
        return route(url);
    }
}
