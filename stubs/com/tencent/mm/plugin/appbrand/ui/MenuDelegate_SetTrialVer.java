// Stand-in for com.tencent.mm.plugin.appbrand.ui.MenuDelegate_SetTrialVer (WeChat mini-program SDK, outside
// SDK, not served by a registry): the "open trial version" item of a mini-program's menu.
package com.tencent.mm.plugin.appbrand.ui;

import com.tencent.mm.plugin.appbrand.menu.WxaMenuHelper;

public class MenuDelegate_SetTrialVer implements WxaMenuHelper.MenuDelegate {
}
