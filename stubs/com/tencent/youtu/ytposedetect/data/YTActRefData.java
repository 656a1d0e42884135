// Stand-in for com.tencent.youtu.ytposedetect.data.YTActRefData (the maker's Youtu face-liveness SDK): the frames an action check
// kept: the best one, and those of the eyes and the mouth.
package com.tencent.youtu.ytposedetect.data;

public class YTActRefData {
    /** A frame (base64 JPEG) with its face landmarks (x, y pairs). */
    public static class YTActRefImage {
        public String image;
        public float[] xys;
    }

    public YTActRefImage best;
    public YTActRefImage eye;
    public YTActRefImage mouth;
}
