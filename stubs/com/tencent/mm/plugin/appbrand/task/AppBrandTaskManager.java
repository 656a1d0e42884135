// Stand-in for com.tencent.mm.plugin.appbrand.task.AppBrandTaskManager (the maker's WeChat mini-program SDK):
// the running mini-program processes; none run here.
package com.tencent.mm.plugin.appbrand.task;

public class AppBrandTaskManager {
    /** Ends the mini-programs of the given kind; there are none. */
    public static void killAll(int type) {
    }

    /** Tells running mini-programs that the network changed; there are none. */
    public static void onNetworkChange() {
    }
}
