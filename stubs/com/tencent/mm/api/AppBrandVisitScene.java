// Stand-in for com.tencent.mm.api.AppBrandVisitScene (the maker's WeChat mini-program SDK):
// the visit scene reported when a mini-program opens.
package com.tencent.mm.api;

public class AppBrandVisitScene {
    /** Scene offset that marks a launch of the mini-program's home page. */
    private static final int HOME_PAGE_SCENE_OFFSET = 100000;

    /** The scene to report: the given one, marked when the launch opens the home page. */
    public static int transformScene(boolean isHomePage, int scene) {
        return isHomePage ? scene + HOME_PAGE_SCENE_OFFSET : scene;
    }
}
