package com.tencent.mm.plugin.appbrand.intents.transform;

import unnamed.RouteFactory;

/**
 * Stand-in for com.tencent.mm.plugin.appbrand.intents.transform.MMRouteFactory (WeChat mini-program SDK,
 * outside SDK, not served by a registry): the runtime's routes of mini-program intents to app screens.
 */
public class MMRouteFactory implements RouteFactory {
}
