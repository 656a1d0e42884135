// Stand-in for com.tencent.mm.plugin.appbrand.config.AppBrandLaunchMonitor (WeChat mini-program / platform SDK, outside SDK, not served by a registry).
package com.tencent.mm.plugin.appbrand.config;

public class AppBrandLaunchMonitor {
}
