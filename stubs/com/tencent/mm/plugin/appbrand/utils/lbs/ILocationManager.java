// Stand-in for com.tencent.mm.plugin.appbrand.utils.lbs.ILocationManager (the maker's WeChat mini-program SDK):
// the location source that the app gives the runtime.
package com.tencent.mm.plugin.appbrand.utils.lbs;

public interface ILocationManager {
}
