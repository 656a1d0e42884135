// Stand-in for com.tencent.mm.plugin.appbrand.network.AppBrandNetworkDebugConfig (the maker's WeChat mini-program SDK):
// debug switches of the runtime's network.
package com.tencent.mm.plugin.appbrand.network;

import java.util.ArrayList;
import java.util.List;

public class AppBrandNetworkDebugConfig {
    public static boolean skipUrlCheck;
    public static List<String> qcloudConfigUrls = new ArrayList<>();
}
