// Stand-in for com.tencent.xcast.GLES20Canvas (the maker's xcast audio/video SDK):
// the GLCanvas drawn with OpenGL ES 2.0. Coordinates are view pixels, origin at the top left; the clip is a
// scissor rectangle (the bounds of the clip rectangle as transformed). Textures are drawn with their first plane.
package com.tencent.xcast;

import android.graphics.Color;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one transform and clip state plus three GL programs built on first use. Every drawing
 * method issues GL calls and needs this canvas' GL context current on the calling thread, while
 * unloadTexture only touches a list under its lock.
 */
public class GLES20Canvas implements GLCanvas {
    /**
     * Static access to the DEBUG_LOG flag through the shared Companion instance; the flag only
     * adds a log line when deleteRecycledResources deletes textures.
     */
    public static final class Companion {
        private Companion() {
        }

        public final boolean getDEBUG_LOG() {
            return DEBUG_LOG;
        }

        public final void setDEBUG_LOG(boolean value) {
            DEBUG_LOG = value;
        }
    }

    public static final Companion Companion = new Companion();

    private static final String TAG = "GLES20Canvas";
    private static boolean DEBUG_LOG;

    /**
     * The shared vertex stage maps view-pixel positions through uMatrix, which is the projection
     * times the current transform, and passes texture coordinates through unchanged.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMatrix;\n"
            + "attribute vec2 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMatrix * vec4(aPosition, 0.0, 1.0);\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    private static final String FRAGMENT_TEXTURE =
            "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";
    /**
     * Used for GL_TEXTURE_EXTERNAL_OES textures, which need the external sampler and its extension
     * line instead of sampler2D.
     */
    private static final String FRAGMENT_OES =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";
    /**
     * The solid colour for fillRect, which sets uColor already premultiplied.
     */
    private static final String FRAGMENT_COLOR =
            "precision mediump float;\n"
            + "uniform vec4 uColor;\n"
            + "void main() {\n"
            + "  gl_FragColor = uColor;\n"
            + "}\n";

    /**
     * mProjection maps view pixels to clip space and mMatrix is the current model transform; mMvp
     * is scratch space for their product, recomputed on every draw.
     */
    private final float[] mProjection = new float[16];
    private float[] mMatrix = new float[16];
    private final float[] mMvp = new float[16];
    /**
     * save and restore push and pop these two stacks together, so they keep the same depth. An
     * empty int[] on mClipStack stands for no clip, because ArrayDeque rejects null.
     */
    private final ArrayDeque<float[]> mMatrixStack = new ArrayDeque<>();
    private final ArrayDeque<int[]> mClipStack = new ArrayDeque<>();
    /** Current clip in window pixels {left, top, right, bottom}, or null for none. */
    private int[] mClip;
    private int mWidth;
    private int mHeight;

    private int mProgramTexture;
    private int mProgramOES;
    private int mProgramColor;

    /**
     * Direct buffers in native order, as glVertexAttribPointer needs, reused for every quad: four
     * vertices of two floats each.
     */
    private final FloatBuffer mPositions = newFloatBuffer(8);
    private final FloatBuffer mTexCoords = newFloatBuffer(8);
    /**
     * Texture ids queued by unloadTexture, guarded by the list's own monitor and deleted later by
     * deleteRecycledResources.
     */
    private final List<Integer> mUnloadedIds = new ArrayList<>();
    /**
     * Counts of draws that reached glDrawArrays since the last dumpStatisticsAndClear.
     */
    private int mTextureDraws;
    private int mFills;

    public GLES20Canvas() {
        Matrix.setIdentityM(mMatrix, 0);
        Matrix.setIdentityM(mProjection, 0);
    }

    private static FloatBuffer newFloatBuffer(int floats) {
        return ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    @Override
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        GLES20.glViewport(0, 0, width, height);
        // Bottom height and top 0 flip y so it grows downward: on a 720x1280 surface, (0, 0) is
        // the top left corner and (720, 1280) is the bottom right.
        Matrix.orthoM(mProjection, 0, 0, width, height, 0, -1, 1);
        Matrix.setIdentityM(mMatrix, 0);
        // Dropping every saved state means a restore right after setSize does nothing.
        mMatrixStack.clear();
        mClipStack.clear();
        mClip = null;
        applyClip();
    }

    @Override
    public void save() {
        save(-1);
    }

    @Override
    public void save(int saveFlags) {
        // Both the matrix and the clip are copied, so later translate, rotate or clip calls leave
        // the saved state unchanged.
        mMatrixStack.push(mMatrix.clone());
        mClipStack.push(mClip == null ? new int[0] : mClip.clone());
    }

    @Override
    public void restore() {
        // A restore without a matching save is ignored instead of throwing from an empty deque.
        if (mMatrixStack.isEmpty()) {
            return;
        }
        mMatrix = mMatrixStack.pop();
        int[] clip = mClipStack.pop();
        mClip = clip.length == 0 ? null : clip;
        applyClip();
    }

    @Override
    public void translate(float x, float y) {
        Matrix.translateM(mMatrix, 0, x, y, 0);
    }

    @Override
    public void rotate(float angle, float x, float y, float z) {
        // An angle of 0 leaves the matrix untouched and skips the multiply.
        if (angle != 0) {
            Matrix.rotateM(mMatrix, 0, angle, x, y, z);
        }
    }

    @Override
    public void clip(float left, float top, float right, float bottom) {
        float[] xs = new float[4];
        float[] ys = new float[4];
        // All four corners go through the current matrix and their bounding box is taken, so after
        // a rotation the scissor covers the whole rotated rectangle; floor and ceil round outward
        // to whole pixels.
        float[][] corners = {{left, top}, {right, top}, {left, bottom}, {right, bottom}};
        float[] in = new float[4];
        float[] out = new float[4];
        for (int i = 0; i < 4; i++) {
            in[0] = corners[i][0];
            in[1] = corners[i][1];
            in[2] = 0;
            in[3] = 1;
            Matrix.multiplyMV(out, 0, mMatrix, 0, in, 0);
            xs[i] = out[0];
            ys[i] = out[1];
        }
        int l = (int) Math.floor(Math.min(Math.min(xs[0], xs[1]), Math.min(xs[2], xs[3])));
        int t = (int) Math.floor(Math.min(Math.min(ys[0], ys[1]), Math.min(ys[2], ys[3])));
        int r = (int) Math.ceil(Math.max(Math.max(xs[0], xs[1]), Math.max(xs[2], xs[3])));
        int b = (int) Math.ceil(Math.max(Math.max(ys[0], ys[1]), Math.max(ys[2], ys[3])));
        // Intersecting with the clip in force means nested clips can only shrink. For example,
        // after translate(10, 20), clip(0, 0, 50, 30) gives {10, 20, 60, 50}.
        if (mClip != null) {
            l = Math.max(l, mClip[0]);
            t = Math.max(t, mClip[1]);
            r = Math.min(r, mClip[2]);
            b = Math.min(b, mClip[3]);
        }
        // Raising right and bottom to at least left and top keeps the size non-negative. With the
        // clip {10, 20, 60, 50} and the same translate, clip(100, 100, 120, 120) intersects to
        // {110, 120, 60, 50}, which becomes {110, 120, 110, 120}: a zero-size scissor through
        // which nothing draws.
        mClip = new int[] {l, t, Math.max(l, r), Math.max(t, b)};
        applyClip();
    }

    /**
     * Runs after every change to mClip and after clearBuffer; it uses mHeight, so setSize must
     * come first. With mHeight 100, mClip {10, 20, 60, 50} becomes glScissor(10, 50, 50, 30).
     */
    private void applyClip() {
        if (mClip == null) {
            GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
            return;
        }
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        // The scissor box counts y from the bottom of the surface.
        GLES20.glScissor(mClip[0], mHeight - mClip[3], mClip[2] - mClip[0], mClip[3] - mClip[1]);
    }

    @Override
    public void clearBuffer() {
        // The scissor is switched off so the whole surface clears to transparent black whatever
        // the clip; applyClip then puts the scissor back.
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        applyClip();
    }

    @Override
    public void fillRect(float x, float y, float width, float height, int color) {
        // Draws nothing when the colour program can't be built.
        int program = program(FRAGMENT_COLOR);
        if (program == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        float a = Color.alpha(color) / 255f;
        // Premultiplied, as the blending expects.
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, "uColor"), Color.red(color) / 255f * a,
                Color.green(color) / 255f * a, Color.blue(color) / 255f * a, a);
        // Blending is on only for translucent colours; at alpha 255 the quad replaces the pixels.
        // For example, 0x80FF0000 gives a = 128/255 ≈ 0.502 and uColor (0.502, 0, 0, 0.502).
        setBlending(a < 1f);
        drawQuad(program, x, y, width, height, false);
        mFills++;
    }

    @Override
    public void drawTexture(BasicTexture texture, int x, int y, int width, int height) {
        // A null texture or an empty size returns before onBind, so no onUnbind is owed.
        if (texture == null || width <= 0 || height <= 0) {
            return;
        }
        // A failed onBind skips the texture. Once onBind succeeds, the finally block pairs it with
        // exactly one onUnbind, even on the early return below.
        if (!texture.onBind(this)) {
            return;
        }
        try {
            if (texture.getAssociatedCanvas() != this) {
                texture.setAssociatedCanvas(this);
            }
            int target = texture.getTarget();
            // Only the first id is drawn, and a texture with no ids is skipped after binding.
            int id = texture.getTexCount() > 0 ? texture.getTexIdByIndex(0) : 0;
            // The OES target needs the external-sampler program; every other target uses the
            // sampler2D one.
            int program = program(target == GLES11Ext.GL_TEXTURE_EXTERNAL_OES ? FRAGMENT_OES : FRAGMENT_TEXTURE);
            if (program == 0 || id == 0) {
                return;
            }
            GLES20.glUseProgram(program);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(target, id);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
            setTexCoords(texture);
            setBlending(!texture.isOpaque());
            drawQuad(program, x, y, width, height, true);
            mTextureDraws++;
        } finally {
            texture.onUnbind();
        }
    }

    /**
     * The part of the texture drawn: the content, less its padding on each side. Where the content size is the
     * larger one (a cropped external image), the texture size is the part shown of it.
     */
    private void setTexCoords(BasicTexture texture) {
        float full;
        float shown;
        float s0 = 0f;
        float s1 = 1f;
        float t0 = 0f;
        float t1 = 1f;
        // For example, width 100, texture width 128 and padding 2 give full 128, shown 100, s0 =
        // 2/128 ≈ 0.016 and s1 = 102/128 ≈ 0.797. When both sizes are 0, the full range 0 to 1 is
        // kept.
        full = Math.max(texture.getWidth(), texture.getTextureWidth());
        shown = Math.min(texture.getWidth(), texture.getTextureWidth());
        if (full > 0) {
            float pad = texture.getNeedDrawWithoutPadding() ? 0 : texture.getPaddingX();
            s0 = pad / full;
            s1 = (pad + shown) / full;
        }
        full = Math.max(texture.getHeight(), texture.getTextureHeight());
        shown = Math.min(texture.getHeight(), texture.getTextureHeight());
        if (full > 0) {
            float pad = texture.getNeedDrawWithoutPadding() ? 0 : texture.getPaddingY();
            t0 = pad / full;
            t1 = (pad + shown) / full;
        }
        mTexCoords.clear();
        // The vertex order top-left, top-right, bottom-left, bottom-right matches the positions
        // written in drawQuad, so t0 lands on the top edge.
        mTexCoords.put(new float[] {s0, t0, s1, t0, s0, t1, s1, t1});
        mTexCoords.position(0);
    }

    private void setBlending(boolean blend) {
        if (blend) {
            GLES20.glEnable(GLES20.GL_BLEND);
            // GL_ONE for the source assumes premultiplied colour, as fillRect supplies.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        } else {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    private void drawQuad(int program, float x, float y, float width, float height, boolean textured) {
        mPositions.clear();
        // The four corners go in the triangle-strip order shared with setTexCoords.
        mPositions.put(new float[] {x, y, x + width, y, x, y + height, x + width, y + height});
        mPositions.position(0);
        // The transform in force at draw time goes into mMvp, so later translate or rotate calls
        // don't move what is already drawn.
        Matrix.multiplyMM(mMvp, 0, mProjection, 0, mMatrix, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, mMvp, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mPositions);
        // The colour program has no aTexCoord, so untextured draws skip it; a location of -1 from
        // GL skips it too.
        int texCoord = textured ? GLES20.glGetAttribLocation(program, "aTexCoord") : -1;
        if (texCoord >= 0) {
            GLES20.glEnableVertexAttribArray(texCoord);
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, mTexCoords);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The arrays are disabled after each draw, so none stays enabled for the next draw, which
        // may use another program.
        GLES20.glDisableVertexAttribArray(position);
        if (texCoord >= 0) {
            GLES20.glDisableVertexAttribArray(texCoord);
        }
    }

    /** The program for the fragment shader, built on first use; 0 when it can't be built. */
    private int program(String fragment) {
        // The comparison is by reference, so only the three shader constants select their own
        // caches; any other string builds into, or reuses, the texture program's slot. A failed
        // build caches 0 and is retried on the next call.
        if (fragment == FRAGMENT_COLOR) {
            if (mProgramColor == 0) {
                mProgramColor = buildProgram(fragment);
            }
            return mProgramColor;
        }
        if (fragment == FRAGMENT_OES) {
            if (mProgramOES == 0) {
                mProgramOES = buildProgram(fragment);
            }
            return mProgramOES;
        }
        if (mProgramTexture == 0) {
            mProgramTexture = buildProgram(fragment);
        }
        return mProgramTexture;
    }

    private static int buildProgram(String fragment) {
        int vs = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fs = compile(GLES20.GL_FRAGMENT_SHADER, fragment);
        // If either stage fails to compile, 0 is returned and the caller skips its draw.
        if (vs == 0 || fs == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        // The shaders are deleted right after linking; GL keeps them while they are attached to
        // the program and frees them with it.
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.INSTANCE.e(TAG, "link: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.INSTANCE.e(TAG, "compile: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    @Override
    public void unloadTexture(BasicTexture texture) {
        // Null ids leave nothing to queue, and zero entries are skipped because they name no
        // texture.
        int[] ids = texture.getIds();
        if (ids == null) {
            return;
        }
        synchronized (mUnloadedIds) {
            for (int id : ids) {
                if (id != 0) {
                    mUnloadedIds.add(id);
                }
            }
        }
    }

    @Override
    public void deleteRecycledResources() {
        int[] ids;
        // The ids are copied and the list cleared under the lock, and the GL delete runs outside
        // it, so a concurrent unloadTexture waits only for the copy.
        synchronized (mUnloadedIds) {
            if (mUnloadedIds.isEmpty()) {
                return;
            }
            ids = new int[mUnloadedIds.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = mUnloadedIds.get(i);
            }
            mUnloadedIds.clear();
        }
        GLES20.glDeleteTextures(ids.length, ids, 0);
        if (DEBUG_LOG) {
            Log.INSTANCE.d(TAG, "deleted " + ids.length + " textures");
        }
    }

    @Override
    public void dumpStatisticsAndClear() {
        // Counts only draws that reached glDrawArrays, then resets both counters.
        Log.INSTANCE.d(TAG, "textures drawn " + mTextureDraws + ", rects filled " + mFills);
        mTextureDraws = 0;
        mFills = 0;
    }

    @Override
    public void release() {
        // Queued textures are deleted first, then the programs. Zeroing the fields makes the next
        // draw rebuild the programs.
        deleteRecycledResources();
        for (int program : new int[] {mProgramTexture, mProgramOES, mProgramColor}) {
            if (program != 0) {
                GLES20.glDeleteProgram(program);
            }
        }
        mProgramTexture = 0;
        mProgramOES = 0;
        mProgramColor = 0;
    }
}
