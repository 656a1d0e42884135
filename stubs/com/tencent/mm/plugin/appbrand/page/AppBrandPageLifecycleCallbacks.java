// Stand-in for com.tencent.mm.plugin.appbrand.page.AppBrandPageLifecycleCallbacks (the maker's WeChat mini-program SDK):
// what hears when a mini-program page starts and stops.
package com.tencent.mm.plugin.appbrand.page;

public class AppBrandPageLifecycleCallbacks {
    /** The callbacks that every page reports to. */
    public static class AppBrandPageLifecycleHooks {
        public static AppBrandPageLifecycleCallbacks globalPageLifecycleCallbacks;
    }
}
