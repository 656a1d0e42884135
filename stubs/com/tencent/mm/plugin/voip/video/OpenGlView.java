// Stand-in for com.tencent.mm.plugin.voip.video.OpenGlView (the maker's WeChat VoIP library):
// the GL surface that shows a video stream.
package com.tencent.mm.plugin.voip.video;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class OpenGlView extends GLSurfaceView {
    public OpenGlView(Context context) {
        this(context, null);
    }

    public OpenGlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }
}
