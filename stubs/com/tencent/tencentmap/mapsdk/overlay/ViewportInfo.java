// Stand-in for com.tencent.tencentmap.mapsdk.overlay.ViewportInfo (the maker's map SDK internals):
// the view the map is drawn in and the size it is laid out at.
package com.tencent.tencentmap.mapsdk.overlay;

import android.view.View;

public class ViewportInfo {
    private final View view;
    private final int width;
    private final int height;

    public ViewportInfo(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public View getView() {
        return view;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
