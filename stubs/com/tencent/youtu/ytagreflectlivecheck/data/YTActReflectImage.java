// Stand-in for com.tencent.youtu.ytagreflectlivecheck.data.YTActReflectImage (the maker's Youtu face-liveness SDK): one image of an
// action check (base64 JPEG) and its face landmark points (x, y pairs).
package com.tencent.youtu.ytagreflectlivecheck.data;

public class YTActReflectImage {
    public String image;
    public float[] xys;

    public YTActReflectImage(String image, float[] xys) {
        this.image = image;
        this.xys = xys;
    }
}
