// Stand-in for com.tencent.mm.plugin.appbrand.network.AppBrandNetworkDebugConfig (WeChat mini-program SDK,
// outside SDK, not served by a registry): debug switches of the runtime's network.
package com.tencent.mm.plugin.appbrand.network;

import java.util.ArrayList;
import java.util.List;

public class AppBrandNetworkDebugConfig {
    public static boolean skipUrlCheck;
    public static List<String> qcloudConfigUrls = new ArrayList<>();
}
