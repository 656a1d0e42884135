package com.tencent.mm.plugin.appbrand.intents.transform;

import unnamed.RouteFactory;

/**
 * Stand-in for com.tencent.mm.plugin.appbrand.intents.transform.MMRouteFactory (the maker's WeChat mini-program SDK):
 * the runtime's routes of mini-program intents to app screens.
 */
public class MMRouteFactory implements RouteFactory {
}
