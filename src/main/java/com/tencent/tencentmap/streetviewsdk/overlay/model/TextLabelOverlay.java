/*
 * Builds a street-view label whose face is the text drawn as an outlined bitmap. The constructor
 * renders the text once to size the quad and its texture coordinates. getTextureBm renders it
 * again for the texture, keyed by the text. Each frame, onDraw places the label by its angle, and
 * draw dims it.
 */
package com.tencent.tencentmap.streetviewsdk.overlay.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.Matrix;

import com.tencent.tencentmap.streetviewsdk.GeoMath;
import com.tencent.tencentmap.streetviewsdk.TextureCache;
import com.tencent.tencentmap.streetviewsdk.TextureUtils;
import com.tencent.tencentmap.streetviewsdk.overlay.ModelOverlay;

import javax.microedition.khronos.opengles.GL10;

public class TextLabelOverlay extends ModelOverlay {
    private float angle;
    private String text;

    /**
     * Four corners with x at ±0.2; the z of the first two is set from the text height, and the
     * last two stay at 0.
     */
    private final float quadVertices[] = {
            -0.2f, 0, 0,
            0.2f, 0, 0,
            -0.2f, 0, 0,
            0.2f, 0, 0
    };
    /**
     * Two triangles, 1-0-2 and 2-3-1, cover the four corners.
     */
    private final short quadIndices[] = {
            1, 0, 2, 2, 3, 1
    };

    @Override
    public boolean onDraw(GL10 gl) {
        Matrix.setIdentityM(mModelMatrix, 0);

        // 按角度旋转
        rotatef(gl, 360.0f - angle, 0, 1, 0);
        translatef(gl, 0, +0.1f, -1.5f);

        return isVisibility();
    }

    private void updateGeometry(String text) {
        final Bitmap bitmap = renderText(text);

        // 按图片高度设置前两个顶点的 z 坐标
        final float height = bitmap.getHeight();
        // Indices 2 and 5 are the z of vertices 0 and 1, so a 100-pixel-high bitmap gives z =
        // -0.2.
        quadVertices[2] = quadVertices[5] = -(height * 0.002f);
        setVertices(quadVertices);

        /*
         * 索引数组
         */
        setIndices(quadIndices);

        // 计算纹理尺寸（2的幂）
        final int imageWidth = bitmap.getWidth();
        final int imageHeight = bitmap.getHeight();
        final int texWidth = GeoMath.nextPowerOfTwo(imageWidth);
        final int texHeight = GeoMath.nextPowerOfTwo(imageHeight);

        // 构建纹理坐标
        final float s = (float) bitmap.getWidth() / (float) texWidth;
        final float t = (float) bitmap.getHeight() / (float) texHeight;
        // Only the size was needed here; getTextureBm renders the text again.
        bitmap.recycle(); // 释放内存

        float[] texCoords = new float[] {
                0, 0,
                s, 0,
                0, t,
                s, t
        };
        setTextureCoordinates(texCoords);
    }

    /**
     * 返回一个包含文字的图片，可以获得图片宽高
     */
    private Bitmap renderText(String text) {
        return TextureUtils.createOutlinedText(text, 100.0f, Color.WHITE, Color.BLACK);
    }

    public TextLabelOverlay(String text, float angle) {
        super();
        this.angle = angle;
        this.text = text;

        updateGeometry(text);
    }

    @Override
    public Bitmap getTextureBm(int index) {
        final Bitmap bitmap = renderText(text);
        Bitmap rst = TextureUtils.toPowerOfTwo(bitmap);
        bitmap.recycle(); // Free Memory
        return rst;
    }

    @Override
    public String getTextureUID() {
        // The text doubles as the texture id, so labels with equal text report the same id.
        return text;
    }

    @Override
    public boolean canbeTestHint() {
        return false;
    }

    @Override
    public boolean hasTexture() {
        return true;
    }
    

    @Override
    public void draw(GL10 gl, TextureCache cache) {
        // Dims this label to half grey at half alpha, then restores opaque white after drawing.
        setColor(0.5f, 0.5f, 0.5f, 0.5f);
        super.draw(gl, cache);
        setColor(1, 1, 1, 1);
    }
    
}
