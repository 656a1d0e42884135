// Stand-in for com.tencent.youtu.ytfacetrack.param.YTFaceTrackParam (the maker's Youtu face-liveness SDK): settings of the face
// tracking.
package com.tencent.youtu.ytfacetrack.param;

public class YTFaceTrackParam {
    /** Estimate pitch, yaw and roll. */
    public boolean need_pose_estimate;
    /** Frames between full detections; -1 lets the tracker choose. */
    public int detect_interval = -1;
}
