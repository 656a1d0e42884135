package com.tencent.mm.plugin.appbrand.config;

import android.content.Context;

import unnamed.LaunchMonitorHook;
import unnamed.LaunchMonitorService;

/**
 * Stand-in for com.tencent.mm.plugin.appbrand.config.AppBrandLaunchMonitor (the maker's WeChat mini-program SDK):
 * watches mini-program launches for the app; no launch runs
 * here, so it has nothing to watch.
 */
public class AppBrandLaunchMonitor implements LaunchMonitorHook, LaunchMonitorService {
    private final Context mContext;

    public AppBrandLaunchMonitor(Context context) {
        mContext = context;
    }
}
