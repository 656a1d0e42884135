// Stand-in for com.tencent.xcast.RenderUtils (the maker's xcast audio/video SDK): what the platform offers for rendering.
package com.tencent.xcast;

import android.os.Build;

public final class RenderUtils {
    public static final RenderUtils INSTANCE = new RenderUtils();

    private RenderUtils() {
    }

    /** View.postOnAnimation is there from API 16. */
    public final boolean getHAS_POST_ON_ANIMATION() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
