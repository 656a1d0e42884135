// Stand-in for com.tencent.mm.plugin.voip.video.OpenGlRender (the maker's WeChat VoIP library):
// draws the latest video frame (ARGB, or YUV turned to ARGB here) onto an OpenGlView.
package com.tencent.mm.plugin.voip.video;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGlRender implements GLSurfaceView.Renderer {
    public enum ScaleType {
        FIT_CENTER, CENTER_CROP
    }

    private static final String VERTEX_SHADER = "attribute vec4 aPos;attribute vec2 aTex;varying vec2 vTex;"
            + "void main(){gl_Position=aPos;vTex=aTex;}";
    private static final String FRAGMENT_SHADER = "precision mediump float;varying vec2 vTex;uniform sampler2D uTex;"
            + "void main(){gl_FragColor=texture2D(uTex,vTex);}";

    private final OpenGlView mView;
    private final String mStreamId;
    private final boolean mMirror;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private Bitmap mPending;
    private int mFrameWidth;
    private int mFrameHeight;
    private int mProgram;
    private int mTexture;
    private int mViewWidth;
    private int mViewHeight;

    public OpenGlRender(OpenGlView view, String streamId, boolean mirror) {
        mView = view;
        mStreamId = streamId;
        mMirror = mirror;
    }

    public void setScaleType(ScaleType scaleType) {
        mScaleType = scaleType;
    }

    /** An ARGB frame of width x height pixels, rows stride pixels apart. */
    public void drawFrame32(int[] pixels, int width, int height, int stride, int flags) {
        if (pixels == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, Math.max(stride, width), width, height, Bitmap.Config.ARGB_8888);
        post(rotate(bitmap, flags));
    }

    /** An 8-bit YUV frame (I420, or NV12 with FLAG_GLES20_COLOR_NV12), rows stride bytes apart. */
    public void drawFrame8(byte[] data, int width, int height, int stride, int flags) {
        if (data == null || width <= 0 || height <= 0) {
            return;
        }
        int ystride = Math.max(stride, width);
        boolean nv12 = (flags & OpenGLJava2C.FLAG_GLES20_COLOR_NV12) != 0;
        int[] argb = new int[width * height];
        int ySize = ystride * height;
        int cStride = nv12 ? ystride : ystride / 2;
        int cSize = cStride * ((height + 1) / 2);
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int yIndex = j * ystride + i;
                int cRow = (j / 2) * cStride;
                int u;
                int v;
                if (nv12) {
                    int uvIndex = ySize + cRow + (i / 2) * 2;
                    u = uvIndex < data.length ? data[uvIndex] & 0xff : 128;
                    v = uvIndex + 1 < data.length ? data[uvIndex + 1] & 0xff : 128;
                } else {
                    int uIndex = ySize + cRow + i / 2;
                    int vIndex = ySize + cSize + cRow + i / 2;
                    u = uIndex < data.length ? data[uIndex] & 0xff : 128;
                    v = vIndex < data.length ? data[vIndex] & 0xff : 128;
                }
                int y = yIndex < data.length ? data[yIndex] & 0xff : 0;
                argb[j * width + i] = yuvToArgb(y, u, v);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        post(rotate(bitmap, flags));
    }

    private static int yuvToArgb(int y, int u, int v) {
        int c = y - 16;
        int d = u - 128;
        int e = v - 128;
        int r = clamp((298 * c + 409 * e + 128) >> 8);
        int g = clamp((298 * c - 100 * d - 208 * e + 128) >> 8);
        int b = clamp((298 * c + 516 * d + 128) >> 8);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    private static int clamp(int x) {
        return x < 0 ? 0 : (x > 255 ? 255 : x);
    }

    private Bitmap rotate(Bitmap bitmap, int flags) {
        int degrees = 0;
        if ((flags & OpenGLJava2C.FLAG_ROTATE_90_CW) != 0) {
            degrees = 90;
        } else if ((flags & OpenGLJava2C.FLAG_ROTATE_180_CW) != 0) {
            degrees = 180;
        }
        if (degrees == 0 && !mMirror) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (mMirror) {
            matrix.postScale(-1, 1);
        }
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }

    private void post(Bitmap bitmap) {
        synchronized (this) {
            if (mPending != null && mPending != bitmap) {
                mPending.recycle();
            }
            mPending = bitmap;
        }
        mView.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgram, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(mProgram, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(mProgram);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTexture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mViewWidth = width;
        mViewHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Bitmap frame;
        synchronized (this) {
            frame = mPending;
            mPending = null;
        }
        if (frame != null) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, frame, 0);
            mFrameWidth = frame.getWidth();
            mFrameHeight = frame.getHeight();
            frame.recycle();
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (mFrameWidth == 0 || mViewWidth == 0 || mViewHeight == 0) {
            return;
        }
        float frameAspect = (float) mFrameWidth / mFrameHeight;
        float viewAspect = (float) mViewWidth / mViewHeight;
        float sx = 1f;
        float sy = 1f;
        boolean fit = mScaleType == ScaleType.FIT_CENTER;
        if ((frameAspect > viewAspect) == fit) {
            sy = viewAspect / frameAspect;
        } else {
            sx = frameAspect / viewAspect;
        }
        float[] quad = {-sx, -sy, 0f, 1f, sx, -sy, 1f, 1f, -sx, sy, 0f, 0f, sx, sy, 1f, 0f};
        FloatBuffer buffer = ByteBuffer.allocateDirect(quad.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(quad).position(0);
        GLES20.glUseProgram(mProgram);
        int pos = GLES20.glGetAttribLocation(mProgram, "aPos");
        int tex = GLES20.glGetAttribLocation(mProgram, "aTex");
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, buffer);
        GLES20.glEnableVertexAttribArray(pos);
        buffer.position(2);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, buffer);
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
