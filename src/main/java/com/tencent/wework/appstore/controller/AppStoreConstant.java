package com.tencent.wework.appstore.controller;

import android.content.Context;

import unnamed.ResourceUtil;

/** What the app store screens share: the application's context. */
public final class AppStoreConstant {

    private AppStoreConstant() {
    }

    public static Context getContext() {
        return ResourceUtil.getAppContext();
    }
}
