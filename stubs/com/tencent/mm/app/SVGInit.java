// Stand-in for com.tencent.mm.app.SVGInit (the maker's WeChat mini-program SDK):
// where the runtime finds the app's raw SVG resources.
package com.tencent.mm.app;

public class SVGInit {
    private static Class<?> sRawClass;

    public static void setRawClass(Class<?> rawClass) {
        sRawClass = rawClass;
    }
}
