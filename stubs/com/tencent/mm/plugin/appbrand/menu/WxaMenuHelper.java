// Stand-in for com.tencent.mm.plugin.appbrand.menu.WxaMenuHelper (the maker's WeChat mini-program SDK):
// the items that the app adds to a mini-program's menu.
package com.tencent.mm.plugin.appbrand.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WxaMenuHelper {
    /** One item of a mini-program's menu. */
    public interface MenuDelegate {
    }

    private static final WxaMenuHelper sInstance = new WxaMenuHelper();

    private final List<MenuDelegate> mDelegates = new ArrayList<>();

    public static WxaMenuHelper getInstance() {
        return sInstance;
    }

    public synchronized void addDelegate(MenuDelegate delegate) {
        mDelegates.add(delegate);
    }

    public synchronized List<MenuDelegate> getDelegates() {
        return Collections.unmodifiableList(new ArrayList<>(mDelegates));
    }
}
