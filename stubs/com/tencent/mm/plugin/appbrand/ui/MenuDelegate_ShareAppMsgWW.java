// Stand-in for com.tencent.mm.plugin.appbrand.ui.MenuDelegate_ShareAppMsgWW (the maker's WeChat mini-program SDK):
// the "share to this app" item of a mini-program's menu.
package com.tencent.mm.plugin.appbrand.ui;

import com.tencent.mm.plugin.appbrand.menu.WxaMenuHelper;

public class MenuDelegate_ShareAppMsgWW implements WxaMenuHelper.MenuDelegate {
}
