// Stand-in for com.tencent.mm.plugin.appbrand.intents.transform.MMRouteFactory (WeChat mini-program / platform SDK, outside SDK, not served by a registry).
package com.tencent.mm.plugin.appbrand.intents.transform;

public class MMRouteFactory {
}
