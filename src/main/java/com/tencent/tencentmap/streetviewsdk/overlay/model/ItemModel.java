/*
 * Draws a marker that stays the same size on screen for a world position (mX, mY), using a quad
 * whose pixel size and bitmap come from an IItemMarkerAdapter. On each draw, the scale is taken
 * from onGetItemScale, and a model-view matrix is built from the heading and distance to the
 * current panorama. The item is skipped when it lies behind the camera. Otherwise its anchor
 * vertex is projected to the window, and the quad is drawn there in window units. Hit tests reuse
 * the window position and scale stored by the last draw, so they assume draw has run. mLock keeps
 * geometry rebuilds from interleaving with drawing.
 */
package com.tencent.tencentmap.streetviewsdk.overlay.model;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.Matrix;

import com.tencent.tencentmap.streetviewsdk.DebugLog;
import com.tencent.tencentmap.streetviewsdk.EventDispatcher;
import com.tencent.tencentmap.streetviewsdk.GeoMath;
import com.tencent.tencentmap.streetviewsdk.MercatorUtil;
import com.tencent.tencentmap.streetviewsdk.PointList;
import com.tencent.tencentmap.streetviewsdk.StreetViewCameraController;
import com.tencent.tencentmap.streetviewsdk.StreetViewManager;
import com.tencent.tencentmap.streetviewsdk.TextureCache;
import com.tencent.tencentmap.streetviewsdk.TextureUtils;
import com.tencent.tencentmap.streetviewsdk.Vector4;
import com.tencent.tencentmap.streetviewsdk.data.StreetInfo;
import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.streetviewsdk.overlay.ModelOverlay;

import javax.microedition.khronos.opengles.GL10;

public class ItemModel extends ModelOverlay {
    /* scale value for which the item is not drawn */
    protected static int SCALE_INVISIBLE = -1;

    /* icon x */
    private double mX;

    /* icon y */
    private double mY;

    /**
     * Supplies marker size, bitmap and UID. While it is null, no geometry exists.
     */
    private IItemMarkerAdapter mAdapter;

    private int mWidth;

    private int mHeight;

    private float mWinX;

    private float mWinY;

    private float mScale;

    /**
     * This empty array is used only as a monitor for synchronized blocks.
     */
    private byte[] mLock;

    /**
     * Creates an item from geo coordinates.
     */
    public ItemModel(int lat, int lon) {
        // Passes a null adapter, so the item has no geometry until setAdapter is called.
        this(lat, lon, null);
    }

    /**
     * Stores world coordinates as given. The int constructor instead converts latitude and
     * longitude through MercatorUtil.
     */
    public ItemModel(double x, double y, IItemMarkerAdapter adapter) {
        mX = x;
        mY = y;

        init(adapter);
    }

    public ItemModel(int lat, int lon, IItemMarkerAdapter adapter) {
        setLatLon(lat, lon);

        init(adapter);
    }

    /**
     * @param w
     *            icon width
     * @param h
     *            icon height
     * @param pw
     *            texture width
     * @param ph
     *            texture height
     */
    private void buildIcon(float w, float h, float pw, float ph) {

        // The quad spans x from -w/2 to w/2 and y from 0 to h, so the projected origin is the
        // middle of the icon's bottom edge.
        float poiCellSize = w;
        float left = -poiCellSize / 2;
        float right = poiCellSize / 2;
        PointList corners = new PointList();
        corners.add(new Vector4(left, h, 0f));
        corners.add(new Vector4(left, 0f, 0f));
        corners.add(new Vector4(right, 0f, 0f));
        corners.add(new Vector4(right, h, 0f));
        setVertices(corners.toFloatArray());

        // Two triangles, (0,1,2) and (3,0,2), cover the quad.
        short[] indices = { 0, 1, 2, 3, 0, 2 };
        setIndices(indices);

        // Only the icon's part of the power-of-two texture is sampled: for a 100 by 40 icon in a
        // 128 by 64 texture, the factors are 0.78125 and 0.625. The top edge (y = h) samples row t
        // = 0.
        float tWScale = w / pw;
        float tHScale = h / ph;

        float[] texCoord = new float[] {//
        0.0f, 0.0f, //
        0.0f, tHScale, //
        tWScale, tHScale, //
        tWScale, 0.0f //
        };

        setTextureCoordinates(texCoord);
    }

    /**
     * Builds the icon geometry from the adapter's marker size.
     */
    private void buildIconModel() {

        // The width and height are stored so that refresh can tell when the adapter's size has
        // changed.
        mWidth = mAdapter.getMarkerWidth();
        mHeight = mAdapter.getMarkerHeight();

        float w = mWidth;
        float h = mHeight;

        int pw = GeoMath.nextPowerOfTwo(w);
        int ph = GeoMath.nextPowerOfTwo(h);

        buildIcon(w, h, pw, ph);
    }

    private double getAngle() {

        StreetInfo panoInfo = StreetViewManager.getInstance().getCurrentStreetInfo();

        // Without a current panorama, both the heading and the distance fall back to 0.
        if (panoInfo == null) {
            return 0;
        }

        return GeoMath.calculateHeading(panoInfo.x, panoInfo.y, mX, mY);
    }

    private double getDitance() {
        StreetInfo panoInfo = StreetViewManager.getInstance().getCurrentStreetInfo();

        if (panoInfo == null) {
            return 0f;
        }

        return GeoMath.distance(panoInfo.x, panoInfo.y, mX, mY);
    }

    private float getItemZ(float[] mvMatrix) {
        // The item's depth is taken from the first vertex alone, after the model-view transform.
        return mVertexList.get(0).transform(mvMatrix).z;
    }

    private float[] getPoiModelMatrix() {

        float angle = (float) getAngle();
        float distance = (float) getDitance();

        DebugLog.logWarning("poi distance:" + distance);
        DebugLog.logWarning("poi angle:" + angle);

        float baseDistance = StreetViewCameraController.getInstance().getBaseDistance();
        Matrix.setIdentityM(mModelMatrix, 0);
        // The item is pushed distance times baseDistance along -z and scaled in x and y. The
        // heading rotation about y and the view transform are then applied in front of it through
        // multiplyMM(mat, model).
        Matrix.translateM(mModelMatrix, 0, 0, 0, -distance * baseDistance);
        Matrix.scaleM(mModelMatrix, 0, mScale, mScale, 1f);

        float[] mat = new float[16];
        Matrix.setIdentityM(mat, 0);
        Matrix.rotateM(mat, 0, -angle, 0, 1, 0);
        mat = StreetViewCameraController.getInstance().transformByView(mat);

        float[] mvMatrix = new float[16];
        Matrix.multiplyMM(mvMatrix, 0, mat, 0, mModelMatrix, 0);
        return mvMatrix;
    }

    private void init(IItemMarkerAdapter adapter) {

        this.mAdapter = adapter;

        mLock = new byte[] {};

        if (adapter != null) {
            buildIconModel();
        }

        // The item starts in state 2, and the state is part of getTextureUID.
        setState(2);
    }

    private boolean isInBehind(float[] mvMatrix) {

        boolean ret = false;

        float z = getItemZ(mvMatrix);

        // Positive z after the model-view transform puts the item behind the viewer.
        if (z > 0) {
            ret = true;
        }

        return ret;
    }

    @Override
    public final void draw(GL10 gl, TextureCache textureCache) {

        // The scale is recomputed at the start of every draw, and testHint and onTap read the
        // value stored here.
        mScale = onGetItemScale(getDitance(), StreetViewCameraController.getInstance().getZoomRatio());

        // A scale equal to SCALE_INVISIBLE (-1) skips drawing, and testHint then also reports a
        // miss.
        if (mScale == SCALE_INVISIBLE) {
            return;
        }

        float[] mvMatrix = getPoiModelMatrix();

        synchronized (mLock) {

            if (!isInBehind(mvMatrix)) {

                Vector4 firstVertex = mVertexList.get(0);
                // Projects the anchor vertex to window coordinates. The stored position is what
                // hit tests use later.
                float[] pos = StreetViewCameraController.getInstance().projectToScreen(mvMatrix, firstVertex);

                gl.glPushMatrix();
                // The matrix is reset to identity, so the quad is drawn at the projected point in
                // window units, raised by onGetItemHeightOffset and scaled by mScale.
                gl.glLoadIdentity();

                mWinX = pos[0];
                mWinY = pos[1] + onGetItemHeightOffset();
                gl.glTranslatef(mWinX, mWinY, 0);
                gl.glScalef(mScale, mScale, 1);

                super.draw(gl, textureCache);

                gl.glPopMatrix();
            }
        }
    }

    @Override
    public Bitmap getTextureBm(int state) {
        Bitmap bmIcon = mAdapter.getMarker(state);
        Bitmap bm = TextureUtils.toPowerOfTwo(bmIcon);
        // Tells the adapter whether it actually produced a marker bitmap.
        mAdapter.onGetMarker(bmIcon != null);

        return bm;
    }

    @Override
    public String getTextureUID() {
        // Position, adapter UID and state together form the key, so each state of each item has
        // its own texture.
        return mX + "," + mY + "," + mAdapter.getMarkerUID() + "," + state;
    }

    @Override
    public boolean hasTexture() {
        return true;
    }

    protected float onGetItemHeightOffset() {
        return 0;
    }

    protected float onGetItemScale(double distance, float zoomRatio) {
        return 1f;
    }

    @Override
    public boolean onTap(float x, float y) {
        return testHint(x, y);
    }

    public boolean onTap(float x, float y, PointF outPos) {

        if (!onTap(x, y)) {
            return false;
        }

        int viewportHeight = StreetViewCameraController.getInstance().getViewport()[3];

        // Window y counts from the bottom, so it is flipped by the viewport height. outPos is the
        // tap in unscaled icon pixels from the icon's top-left corner: with mWinX 200, width 40
        // and scale 1, poiLeft is 180, and a tap at x 190 gives 10.
        float poiTop = viewportHeight - mWinY;
        float poiWinW = (int) Math.ceil(mWidth * mScale / 2);
        float poiWinH = (int) Math.ceil(mHeight * mScale);
        float poiLeft = mWinX - poiWinW;

        outPos.x = (x - poiLeft) / mScale;
        outPos.y = (y - (poiTop - poiWinH)) / mScale;
        return true;
    }

    public void reDrawItem() {
        EventDispatcher.getInstance().dispatchEvent(20);
    }

    public final void refresh() {
        // The geometry is rebuilt only when the adapter's size has changed, and under mLock so
        // that draw never sees half-built geometry.
        if (mWidth != mAdapter.getMarkerWidth() || mHeight != mAdapter.getMarkerHeight()) {
            synchronized (mLock) {
                buildIconModel();
            }
        }
    }

    public void setAdapter(IItemMarkerAdapter adapter) {

        // A null adapter is ignored and the previous one stays in place.
        if (adapter == null) {
            return;
        }

        this.mAdapter = adapter;

        buildIconModel();
    }

    /**
     * Sets the item position from geo coordinates.
     * 
     * @param lat
     *            first geo coordinate
     * @param lon
     *            second geo coordinate
     */
    public void setLatLon(int lat, int lon) {
        Point point = MercatorUtil.toPoint(new GeoPoint(lat, lon));
        mX = point.x;
        mY = point.y;
    }

    @Override
    public boolean testHint(float x, float y) {

        // The matrix is recomputed only for the behind check. The rectangle below uses mWinX,
        // mWinY and mScale as left by the last draw.
        if (mScale == SCALE_INVISIBLE) {
            return false;
        }

        float[] pointModelMatrix = getPoiModelMatrix();

        if (isInBehind(pointModelMatrix)) {
            return false;
        }

        int viewportHeight = StreetViewCameraController.getInstance().getViewport()[3];
        float poiTop = viewportHeight - mWinY;

        float poiWinW = (int) Math.ceil(mWidth * mScale / 2);
        float poiWinH = (int) Math.ceil(mHeight * mScale);

        float poiLeft = mWinX - poiWinW;
        float poiRight = mWinX + poiWinW;

        // The rectangle is centred on mWinX and extends upward from poiTop. With viewport height
        // 800, mWinY 300, height 40 and scale 1, it spans y 460 to 500.
        RectF rectF = new RectF(poiLeft, poiTop - poiWinH, poiRight, poiTop);

        return rectF.contains(x, y);
    }

    /**
     * getMarkerWidth and getMarkerHeight give the quad's size in pixels. getMarker gives the
     * bitmap for a state, getMarkerUID feeds the texture key, and onGetMarker reports whether a
     * bitmap came back.
     */
    public static interface IItemMarkerAdapter {
        Bitmap getMarker(int state);

        int getMarkerHeight();

        int getMarkerWidth();

        String getMarkerUID();

        void onGetMarker(boolean isExistManker);
    }
}
