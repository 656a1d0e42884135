/*
 * Base class for a mesh drawn through the OpenGL ES 1.x fixed-function API. Subclasses pass plain
 * arrays to setVertices, setIndices, setTextureCoordinates or setColors, which copy them into
 * direct native-order buffers for GL; setVertices and setIndices also keep CPU-side copies.
 * Transform helpers apply each rotation, scale and translation both to GL and to mModelMatrix, so
 * testHint and isVisibility can redo on the CPU where the mesh was drawn. Vertices and indices
 * must be set before drawing or hit testing. An animation set with startAnim runs inside
 * drawWithTexture until it finishes.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class RenderableMesh {

    /**
     * 判决没有纹理可供绑定
     */
    protected final static int TEXTURE_NOT_EXIST = 0;

    /**
     * 索引数据
     */
    private short[] mIndices;
    /**
     * GL-side copies in direct buffers with native byte order, each rewound to position 0 after
     * filling.
     */
    private ShortBuffer mIndicesBuffer;
    private FloatBuffer mTextureBuffer;
    private FloatBuffer mColorBuffer;
    private FloatBuffer mVerticesBuffer;

    /**
     * CPU copy of the vertices, one Vector4 per xyz triple, read by testHint and isVisibility.
     */
    protected PointList mVertexList;
    /**
     * 绘制的点数
     */
    private int mNumOfIndices = -1;

    /**
     * 当前元素的颜色
     */
    private final float[] mRGBA = {1f, 1f, 1f, 1.0f};
    /**
     * 当前元素的边框颜色、
     */
    private final float[] mBorderRGBA = {1f, 1f, 1f, 1.0f};

    private TimedAnimation mAnimation;

    /**
     * Tracks the GL model transform only through loadIdentity, rotatef, scalef and translatef;
     * transforms made directly on gl are not recorded here.
     */
    protected float[] mModelMatrix = new float[16];

    /**
     * Draws the triangles filled in rgba, then reuses the same indices as GL_LINES in border.
     * GL_LINES pairs consecutive indices, so the outline follows index order rather than each
     * triangle's three edges. It reads neither mRGBA nor mBorderRGBA and does not enable
     * GL_VERTEX_ARRAY itself.
     */
    public void drawMesh(GL10 gl, float[] rgba, float[] border) {
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
        gl.glColor4f(rgba[0], rgba[1], rgba[2], rgba[3]);
        gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
                GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
        gl.glColor4f(border[0], border[1], border[2], border[3]);
        gl.glDrawElements(GL10.GL_LINES, mNumOfIndices,
                GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
    }

    public RenderableMesh() {
        Matrix.setIdentityM(mModelMatrix, 0);
    }

    /**
     * Runs after the vertex pointer and color are set but before glDrawElements; a finished or
     * absent animation is skipped.
     */
    private void doAnimStuff(GL10 gl) {
        if (mAnimation != null && !mAnimation.isFinished()) {
            mAnimation.draw(gl);
        }
    }

    /**
     * TEXTURE_NOT_EXIST selects an untextured draw. Otherwise texturing and the texture-coordinate
     * array are enabled only around this draw and disabled afterwards, so the next mesh starts
     * without them. The color array is handled the same way once setColors has been called, and
     * mRGBA is the color used when it has not.
     */
    protected final void drawWithTexture(GL10 gl, int texture) {
        // Point to our buffers
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
        gl.glColor4f(mRGBA[0], mRGBA[1], mRGBA[2], mRGBA[3]);

        if (mColorBuffer != null) {
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
            gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);
        }

        doAnimStuff(gl);

        // Bind the texture if there is one
        if (texture != TEXTURE_NOT_EXIST) {
            gl.glEnable(GL10.GL_TEXTURE_2D);

            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            // Point to our buffers
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);

            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);

            gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
                    GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);

            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        } else {
            gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices,
                    GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
        }

        if (mColorBuffer != null) {
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        }
    }

    /**
     * Subclasses return false to opt out of hit testing.
     */
    protected boolean canbeTestHint() {
        return true;
    }

    /**
     * 判断点是否选中碰撞体
     */
    public boolean testHint(float x, float y) {
        if (!canbeTestHint()) {
            return false;
        }

        // Each triangle's vertices are moved by the camera controller's view combined with
        // mModelMatrix, then hit-tested on screen using its projection and viewport.
        float[] view = StreetViewCameraController.getInstance().transformByView(mModelMatrix);

        // Indices are read in groups of three, and any trailing indices beyond a multiple of three
        // are ignored; mIndices and mVertexList must already be set.
        for (int i = 0; i < mIndices.length / 3; i++) {
            short index = mIndices[3 * i];
            short index1 = mIndices[3 * i + 1];
            short index2 = mIndices[3 * i + 2];

            Vector4 vertex = mVertexList.get(index);
            Vector4 vertex1 = mVertexList.get(index1);
            Vector4 vertex2 = mVertexList.get(index2);

            vertex = vertex.transform(view);
            vertex1 = vertex1.transform(view);
            vertex2 = vertex2.transform(view);

            // A triangle whose three transformed vertices all have positive z ends the whole test
            // with false.
            if (vertex.z > 0 && vertex1.z > 0 && vertex2.z > 0) {
                return false;
            }

            Triangle triangle = new Triangle(vertex, vertex1, vertex2);

            float[] proj = StreetViewCameraController.getInstance().getProjectionMatrix();
            int[] viewport = StreetViewCameraController.getInstance().getViewport();


            boolean result = GeoMath.hitTestTriangle(x, y, triangle.getVertices(), proj, viewport);

            if (result) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断当前的mesh是否可见
     */
    protected boolean isVisibility() {
        // Tests every vertex against the clip grid built from the current mModelMatrix.
        float[][] projection = StreetViewCameraController.getInstance().transformToClipGrid(mModelMatrix);
        return FrustumUtil.isInFrustum(projection, mVertexList.toFloatArray());
    }

    /**
     * 判断当前的mesh是否可见
     */
    protected boolean isVisibility(float[][] model) {
        // Uses the given grid instead of building one from mModelMatrix.
        return FrustumUtil.isInFrustum(model, mVertexList.toFloatArray());
    }

    /**
     * Resets both the GL matrix and mModelMatrix so they stay in step.
     */
    protected void loadIdentity(GL10 gl) {
        gl.glLoadIdentity();
        Matrix.setIdentityM(mModelMatrix, 0);
    }

    /**
     * Like glRotatef, Matrix.rotateM post-multiplies the current matrix, so calling these helpers
     * in the same order as GL keeps mModelMatrix equal to the GL model transform.
     */
    protected void rotatef(GL10 gl, float angle, int x, int y, int z) {
        gl.glRotatef(angle, x, y, z);
        Matrix.rotateM(mModelMatrix, 0, angle, x, y, z);
    }

    protected void scalef(GL10 gl, float x, float y, float z) {
        gl.glScalef(x, y, z);
        Matrix.scaleM(mModelMatrix, 0, x, y, z);
    }

    protected void setBorderColor(float r, float g, float b, float a) {
        mBorderRGBA[0] = r;
        mBorderRGBA[1] = g;
        mBorderRGBA[2] = b;
        mBorderRGBA[3] = a;
    }

    protected void translatef(GL10 gl, float x, float y, float z) {
        gl.glTranslatef(x, y, z);
        Matrix.translateM(mModelMatrix, 0, x, y, z);
    }

    /**
     * Base color for drawWithTexture when no color array is set.
     */
    protected void setColor(float r, float g, float b, float a) {
        mRGBA[0] = r;
        mRGBA[1] = g;
        mRGBA[2] = b;
        mRGBA[3] = a;
    }

    protected void setColors(float[] colors) {
        // Four bytes per float; glColorPointer reads four floats (RGBA) per vertex.
        ByteBuffer cbb = ByteBuffer.allocateDirect(colors.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        mColorBuffer = cbb.asFloatBuffer();
        mColorBuffer.put(colors);
        mColorBuffer.position(0);
    }

    /**
     * Keeps the array for testHint and a GL buffer for drawing, at two bytes per short; the draw
     * count comes from the array length.
     */
    protected void setIndices(short[] indices) {
        this.mIndices = indices;
        ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
        ibb.order(ByteOrder.nativeOrder());
        mIndicesBuffer = ibb.asShortBuffer();
        mIndicesBuffer.put(indices);
        mIndicesBuffer.position(0);
        mNumOfIndices = indices.length;
    }

    /**
     * Sets the buffer which holds the texture coordinates.
     *
     * @param aTextureBuffer The buffer holding the texture coordinates.
     */
    protected void setTextureBuffer(FloatBuffer aTextureBuffer) {
        // Used as given, without copying or rewinding.
        mTextureBuffer = aTextureBuffer;
    }

    /**
     * Will create a new byte buffer based on the given float array, which holds
     * the texture coordinates.
     *
     * @param textureCoords The array holding the texture coordinates.
     */
    protected void setTextureCoordinates(float[] textureCoords) {
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(textureCoords.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        mTextureBuffer = byteBuf.asFloatBuffer();
        mTextureBuffer.put(textureCoords);
        mTextureBuffer.position(0);
    }

    protected void setVertices(float[] vertices) {
        mVertexList = new PointList();
        // vertices.length must be a multiple of 3, or the last partial triple throws
        // ArrayIndexOutOfBoundsException. Java evaluates the three i++ arguments left to right, so
        // they are read in x, y, z order.
        for (int i = 0; i < vertices.length; ) {
            Vector4 vertex = new Vector4(vertices[i++], vertices[i++], vertices[i++]);
            mVertexList.add(vertex);
        }

        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        mVerticesBuffer = vbb.asFloatBuffer();
        mVerticesBuffer.put(vertices);
        mVerticesBuffer.position(0);
    }

    public void startAnim(TimedAnimation animation) {
        // Replaces any current animation and starts it; a null animation throws
        // NullPointerException on start.
        mAnimation = animation;
        mAnimation.start();
        EventDispatcher.getInstance().dispatchEvent(20);
    }

}
