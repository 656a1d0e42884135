// Stand-in for com.tencent.youtu.ytfacetrack.param.YTFaceDetectParam (the maker's Youtu face-liveness SDK): settings of the face
// detection.
package com.tencent.youtu.ytfacetrack.param;

public class YTFaceDetectParam {
    /** Look for the larger faces first. */
    public boolean bigger_face_mode;
    /** Smallest face side looked for, in pixels. */
    public int min_face_size = 40;
}
