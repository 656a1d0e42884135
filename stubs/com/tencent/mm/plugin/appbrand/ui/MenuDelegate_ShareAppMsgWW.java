// Stand-in for com.tencent.mm.plugin.appbrand.ui.MenuDelegate_ShareAppMsgWW (WeChat mini-program SDK, outside
// SDK, not served by a registry): the "share to this app" item of a mini-program's menu.
package com.tencent.mm.plugin.appbrand.ui;

import com.tencent.mm.plugin.appbrand.menu.WxaMenuHelper;

public class MenuDelegate_ShareAppMsgWW implements WxaMenuHelper.MenuDelegate {
}
