// Stand-in for com.tencent.youtu.ytposedetect.YTPoseDetectInterface (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytposedetect;

public class YTPoseDetectInterface {
    public static class PoseDetectOnFrame {
    }
}
