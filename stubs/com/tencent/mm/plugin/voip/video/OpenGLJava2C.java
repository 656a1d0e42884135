// Stand-in for com.tencent.mm.plugin.voip.video.OpenGLJava2C (the maker's WeChat VoIP library):
// flags of a video frame handed to OpenGlRender.
package com.tencent.mm.plugin.voip.video;

public class OpenGLJava2C {
    /** Turn the frame 90 degrees clockwise. */
    public static final int FLAG_ROTATE_90_CW = 0x1;
    /** Turn the frame 180 degrees. */
    public static final int FLAG_ROTATE_180_CW = 0x2;
    /** An 8-bit frame is NV12 (Y plane, then interleaved UV); without this flag it is I420. */
    public static final int FLAG_GLES20_COLOR_NV12 = 0x10;
}
