// Stand-in for com.tencent.youtu.ytagreflectlivecheck.ui.YTReflectLayout (the maker's Youtu face-liveness SDK): the layer that shows
// the check's colour sequence over the preview. As no check runs here it stays a plain, empty frame.
package com.tencent.youtu.ytagreflectlivecheck.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YTReflectLayout extends FrameLayout {
    public YTReflectLayout(Context context) {
        super(context);
    }

    public YTReflectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
