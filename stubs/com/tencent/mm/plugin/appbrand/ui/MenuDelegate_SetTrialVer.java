// Stand-in for com.tencent.mm.plugin.appbrand.ui.MenuDelegate_SetTrialVer (the maker's WeChat mini-program SDK):
// the "open trial version" item of a mini-program's menu.
package com.tencent.mm.plugin.appbrand.ui;

import com.tencent.mm.plugin.appbrand.menu.WxaMenuHelper;

public class MenuDelegate_SetTrialVer implements WxaMenuHelper.MenuDelegate {
}
