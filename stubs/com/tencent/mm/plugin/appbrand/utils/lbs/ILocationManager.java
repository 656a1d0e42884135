// Stand-in for com.tencent.mm.plugin.appbrand.utils.lbs.ILocationManager (WeChat mini-program SDK, outside
// SDK, not served by a registry): the location source that the app gives the runtime.
package com.tencent.mm.plugin.appbrand.utils.lbs;

public interface ILocationManager {
}
