/*
 * Holds one shared panorama camera: it mirrors each GL translate, rotate and reset into its own
 * view matrix, and builds the perspective projection both in GL and in a stored array, so points
 * and rays can be projected without reading GL back. Zoom is a continuous level from 0 to 2 that
 * maps linearly onto the vertical view angle kept in baseScale. setPixelScale and setViewport must
 * run before any zoom call, because the full angle divides by the pixel scale and reads the
 * viewport height. Pitch, heading and zoom changes reach a listener on the main thread.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.opengl.GLU;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import javax.microedition.khronos.opengles.GL10;

public class StreetViewCameraController {

    private static StreetViewCameraController instance;

    /**
     * Factors of the full view angle for zoom levels 0, 1 and 2; length − 1 (2) is the deepest
     * level.
     */
    private static final float[] ZOOM_SCALES = {1f, 0.65f, 0.3f};
    /**
     * Divisor that turns pixel counts into world units; it must be non-zero before any view angle
     * is computed.
     */
    private float pixelScale;
    private float[] viewMatrix;
    private float[] projectionMatrix;
    private int[] viewport;
    private float lookAtX;
    private float lookAtY;
    private float lookAtZ;
    /**
     * Current vertical view angle in degrees, fed to setPerspective; adjustZoom keeps it between
     * 0.3× and 1× the full angle.
     */
    private float baseScale;

    private StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener cameraChangeListener = null;
    /**
     * Continuous zoom level, clamped to 0..2 by setZoomFromDistance.
     */
    private float zoom;
    private float heading;
    /**
     * Stored with the opposite sign to what callers see: buildCamera and setPitchChecked negate
     * it.
     */
    private float pitch;

    // 上一次通知时的相机状态，变化足够大时才再次通知
    private float lastPitch;
    private float lastHeading;
    private float lastZoom;
    private Handler mainHandler = null;

    private StreetViewCameraController() {
        viewMatrix = new float[16];
        projectionMatrix = new float[16];
        viewport = new int[4];
    }

    /**
     * Full vertical angle from the viewport height: with pixelScale 2 and height 1200, 600 units /
     * 2 / 300 = 1, atan gives 45°, doubled and rounded up gives 90°.
     */
    private float getFovDegrees(float baseDistance, int viewportHeight) {
        return (float) (Math.ceil(Math.toDegrees(Math.atan(pixelsToUnits(viewportHeight) / 2.0f / baseDistance)) * 2.0f));
    }

    private float pixelsToUnits(int pixels) {
        return ((float) pixels) / this.pixelScale;
    }

    public static StreetViewCameraController getInstance() {
        if (instance == null) {
            instance = new StreetViewCameraController();
        }
        return instance;
    }

    private float getZoomDistance(int zoomIndex) {
        return getFovDegrees(getBaseDistance(), this.viewport[3]) * ZOOM_SCALES[zoomIndex];
    }

    // 设置 GL 透视投影，并把同样的投影矩阵保存到 projectionMatrix
    private void setPerspective(GL10 gl, float fov, float aspect, float near, float far) {
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, fov, aspect, near, far);
        // The constant is π/360, so this is half the angle in radians.
        double halfFov = ((double) fov) * 0.008726646259971648d;
        float top = near * ((float) Math.tan(halfFov));
        // left = −right and bottom = −top, so entries 8 and 9 below come out 0.
        float bottom = -top;
        float left = aspect * bottom;
        float right = aspect * top;
        float nearMinusFar = near - far;
        float depthScale = (far + near) / nearMinusFar;
        float depthOffset = (near * 2.0f) * far;
        depthOffset /= nearMinusFar;
        // Column-major layout as android.opengl.Matrix expects; it mirrors the gluPerspective
        // matrix so gluProject and ray casting can use it.
        float[] matrix = this.projectionMatrix;
        matrix[0] = (near * 2.0f) / (right - left);
        matrix[4] = 0.0f;
        matrix[3] = 0.0f;
        matrix[2] = 0.0f;
        matrix[1] = 0.0f;
        matrix[5] = (near * 2.0f) / (top - bottom);
        matrix[7] = 0.0f;
        matrix[6] = 0.0f;
        matrix[8] = (right + left) / (right - left);
        matrix[9] = (top + bottom) / (top - bottom);
        matrix[10] = depthScale;
        matrix[11] = -1.0f;
        matrix[15] = 0.0f;
        matrix[13] = 0.0f;
        matrix[12] = 0.0f;
        matrix[14] = depthOffset;
    }

    private void refreshView(GL10 gl) {
        EventDispatcher.getInstance().dispatchEvent(11);
        // Reapplies the projection from the last stored arguments, so a new baseScale takes
        // effect.
        setLookAt(gl, this.lookAtX, this.lookAtY, this.lookAtZ);
    }

    /**
     * Inverse of zoomToDistance: an angle of 0.65 × full gives 2 × 0.35 / 0.7 = 1.
     */
    private void setZoomFromDistance(float distance) {
        this.zoom = (2.0f * (1.0f - (distance / getFovDegrees(getBaseDistance(), this.viewport[3])))) / 0.7f;
        if (this.zoom > 2.0f) {
            this.zoom = 2.0f;
        }
        if (this.zoom < 0.0f) {
            this.zoom = 0.0f;
        }
    }

    private void setBaseScale(float scale) {
        this.baseScale = scale;
    }

    /**
     * Linear in zoom: fov × (1 − 0.35zoom), so zoom of 0, 1 and 2 hits the ZOOM_SCALES factors 1,
     * 0.65 and 0.3 exactly.
     */
    private float zoomToDistance(float zoom) {
        return (float) (((double) getFovDegrees(getBaseDistance(), this.viewport[3])) * (1.0d - (((((double) zoom) * 0.7d) / 2.0d))));
    }


    public void setPixelScale(float pixelScale) {
        this.pixelScale = pixelScale;
    }

    public void setCameraChangeListener(StreetViewPanorama.OnStreetViewPanoramaCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void resetView(GL10 gl) {
        gl.glLoadIdentity();
        Matrix.setIdentityM(this.viewMatrix, 0);
    }

    /**
     * Converts the level change into an angle change so it passes through adjustZoom's clamp and
     * notification; baseScale is then recomputed from the resulting zoom.
     */
    public void setZoom(GL10 gl, float zoom) {
        if (this.zoom != zoom) {
            adjustZoom(gl, zoomToDistance(zoom) - zoomToDistance(this.zoom));
            updateBaseScale();
        }
    }

    public void translate(GL10 gl, float x, float y, float z) {
        gl.glTranslatef(x, y, z);
        Matrix.translateM(this.viewMatrix, 0, x, y, z);
    }

    public void rotate(GL10 gl, float angle, float x, float y, float z) {
        gl.glRotatef(angle, x, y, z);
        Matrix.rotateM(this.viewMatrix, 0, angle, x, y, z);
    }

    /**
     * addPitch(0) re-clamps pitch, because its upper limit depends on whether the new viewport is
     * wider than tall.
     */
    public void setViewport(GL10 gl, int x, int y, int width, int height) {
        gl.glViewport(0, 0, width, height);
        this.viewport[0] = x;
        this.viewport[1] = y;
        this.viewport[2] = width;
        this.viewport[3] = height;
        updateBaseScale();
        addPitch(0.0f);
    }

    /**
     * Returns a new array, viewMatrix × mvpMatrix.
     */
    public float[] transformByView(float[] mvpMatrix) {
        float[] rowDataMatrix = new float[16];
        Matrix.multiplyMM(rowDataMatrix,0,this.viewMatrix,0,mvpMatrix,0);
        return rowDataMatrix;
    }

    /**
     * Returns window x, y and depth, using the stored projection and viewport with the given
     * model-view matrix.
     */
    public float[] projectToScreen(float[] modelViewMatrix, Vector4 position) {
        float[] screenCoord = new float[3];
        GLU.gluProject(position.x, position.y, position.z, modelViewMatrix, 0, getProjectionMatrix(), 0, getViewport(), 0, screenCoord, 0);
        return screenCoord;
    }

    public float getPixelScale() {
        return this.pixelScale;
    }

    public void setHeading(float heading) {
        this.heading = heading;
    }

    /**
     * Resets to level 0 (full angle) and reapplies the projection, without notifying the listener.
     */
    public void resetZoom(GL10 gl) {
        this.zoom = 0.0f;
        updateBaseScale();
        refreshView(gl);
    }

    /**
     * Example with a 90° full angle: baseScale 90 plus −40 gives 50, which lies inside 27..90;
     * zoom becomes 2(1 − 50/90)/0.7 ≈ 1.27.
     */
    public void adjustZoom(GL10 gl, float zoomDelta) {
        setBaseScale(Math.max(Math.min(getZoomDistance(0), getBaseScale() + zoomDelta), getZoomDistance(ZOOM_SCALES.length - 1)));
        refreshView(gl);
        setZoomFromDistance(getBaseScale());
        notifyCameraChanged();
    }

    /**
     * The zoom argument is an angle delta for adjustZoom, not a level. The ray under the screen
     * point is measured with an identity model-view before and after zooming, and the change in
     * its length-normalized X and Y components becomes degrees of heading and negated pitch.
     */
    public void alignToScreenPoint(GL10 gl, float zoom, float screenX, float screenY) {
        float[] modelViewMatrix = new float[16];
        Matrix.setIdentityM(modelViewMatrix, 0);
        Vector3 rayDirection = GeoMath.getRayDirection(screenX, screenY, modelViewMatrix, this.projectionMatrix, this.viewport);
        double beforeX = Math.tanh(rayDirection.getX() / rayDirection.length());
        double beforeY = Math.tanh(rayDirection.getY() / rayDirection.length());
        adjustZoom(gl, zoom);
        rayDirection = GeoMath.getRayDirection(screenX, screenY, modelViewMatrix, this.projectionMatrix, this.viewport);
        double afterX = Math.atan(rayDirection.getX() / rayDirection.length());
        double afterY = Math.atan(rayDirection.getY() / rayDirection.length());
        double deltaX = afterX - beforeX;
        double deltaY = afterY - beforeY;
        addPitch(-((float) Math.toDegrees(deltaY)));
        rotateHeading((float) Math.toDegrees(deltaX));
    }

    /**
     * Returns projection × view × worldMatrix as a new array.
     */
    public float[] transformToClip(float[] worldMatrix) {
        float[] viewMatrix = this.viewMatrix;
        float[] viewProjectionMatrix = new float[16];
        float[] clipSpaceVertex = new float[16];
        Matrix.multiplyMM(viewProjectionMatrix,0,viewMatrix,0,worldMatrix,0);
        Matrix.multiplyMM(clipSpaceVertex,0,this.projectionMatrix,0,viewProjectionMatrix,0);
        return clipSpaceVertex;
    }

    /**
     * Clears the arrays and drops the shared instance, so the next getInstance builds a fresh
     * controller; this object should not be used afterwards.
     */
    public void reset() {
        this.pitch = 0.0f;
        this.heading = 0.0f;
        this.viewMatrix = null;
        this.projectionMatrix = null;
        this.viewport = null;
        this.zoom = 0.0f;
        this.lookAtX = 0.0f;
        this.lookAtY = 0.0f;
        this.lookAtZ = 0.0f;
        this.baseScale = 0.0f;
        this.cameraChangeListener = null;
        instance = null;
    }

    /**
     * Notifies only when the value differs, after dispatching event 20.
     */
    public void setHeadingNotify(float heading) {
        if (this.heading != heading) {
            this.heading = heading;
            EventDispatcher.getInstance().dispatchEvent(20);
            notifyCameraChanged();
        }
    }

    /**
     * The arguments are stored so refreshView can rebuild the projection with them.
     */
    public void setLookAt(GL10 gl, float aspect, float near, float far) {
        this.lookAtX = aspect;
        this.lookAtY = near;
        this.lookAtZ = far;
        // baseScale goes in as the view angle, with aspect, near and far.
        setPerspective(gl, this.baseScale, aspect, near, far);
    }

    public float[][] transformToClipGrid(float[] mvpMatrix) {
        return FrustumUtil.extractPlanes(transformToClip(mvpMatrix));
    }

    public float getBaseDistance() {
        return 300.0f;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public float getHeading() {
        return this.heading;
    }

    /**
     * The argument is in caller sign: stored −10 (shown 10) set to 20 calls addPitch(10 − 20),
     * storing −20. Event 20 is dispatched whenever the value differs.
     */
    public void setPitchChecked(float pitch) {
        if (-this.pitch != pitch) {
            addPitch((-this.pitch) - pitch);
            EventDispatcher.getInstance().dispatchEvent(20);
        }
    }

    public float getPitch() {
        return this.pitch;
    }

    /**
     * Java's % keeps the sign, so heading stays within (−360, 360).
     */
    public void rotateHeading(float headingDelta) {
        this.heading += headingDelta;
        this.heading %= 360.0f;
        notifyCameraChanged();
    }

    /**
     * Negative angle change for going one level deeper; 0 at level 2 or above. With a 90° full
     * angle at level 0: 58.5 − 90 = −31.5. Above level 1 the target passes level 2, and
     * adjustZoom's clamp stops it at 0.3×.
     */
    public float getZoomOutStep() {
        if (this.zoom < ((float) (ZOOM_SCALES.length - 1))) {
            return zoomToDistance(this.zoom + 1.0f) - zoomToDistance(this.zoom);
        }
        return 0.0f;
    }


    /**
     * Stored pitch is limited to −90..30 in landscape and −90..15 otherwise, which callers see as
     * −30 or −15 up to 90.
     */
    public void addPitch(float verticalAngle) {
        this.pitch += verticalAngle;
        this.pitch %= 360.0f;
        this.pitch = Math.max(Math.min(this.viewport[2] > this.viewport[3] ? 30.0f : 15.0f, this.pitch), -90.0f);
        notifyCameraChanged();
    }


    /**
     * Always 0.7 × the full angle, e.g. 63 for 90°.
     */
    public float getZoomRange() {
        return Math.abs(getZoomDistance(ZOOM_SCALES.length - 1) - getZoomDistance(0));
    }

    /**
     * Positive angle change for going one level back toward 0; it returns 0 only at level 0.
     */
    public float getZoomInStep() {
        if (this.zoom > 0.0f) {
            return zoomToDistance(this.zoom - 1.0f) - zoomToDistance(this.zoom);
        }
        return 0.0f;
    }

    /** The step a tap zooms by: one level back towards the top. */
    public float getTapZoomStep() {
        return getZoomInStep();
    }

    /** The step a double tap zooms by: one level deeper. */
    public float getZoomStep() {
        return getZoomOutStep();
    }

    /**
     * True at the deepest level, where getZoomOutStep returns 0.
     */
    public boolean isAtZoomLimit() {
        return this.zoom >= ((float) (ZOOM_SCALES.length - 1));
    }

    public float getBaseScale() {
        return this.baseScale;
    }


    /**
     * Full angle over the current one: 1 at level 0, 90/27 ≈ 3.33 at level 2.
     */
    public float getZoomRatio() {
        return getMaxDistance() / this.baseScale;
    }

    private void updateBaseScale() {
        setBaseScale(zoomToDistance(this.zoom));
    }


    private float getMaxDistance() {
        return getZoomDistance(0);
    }

    /**
     * The last* fields change only when a post happens, so small steps add up until one value
     * drifts more than 0.001 from what was last sent. The camera is built when the Runnable runs,
     * so it carries the state at that time, and the listener is checked again because it may have
     * been cleared in between.
     */
    private void notifyCameraChanged() {
        if (cameraChangeListener != null && (Math.abs(lastPitch - pitch) > 0.001 || Math.abs(lastHeading - heading) > 0.001 || Math.abs(lastZoom - zoom) > 0.001)) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onStreetViewPanoramaCameraChange(buildCamera());
                    }
                }
            });
            lastPitch = pitch;
            lastHeading = heading;
            lastZoom = zoom;

        }
    }

    private StreetViewPanoramaCamera buildCamera() {
        return new StreetViewPanoramaCamera(zoom, -pitch, heading);
    }

    public float getLookAtX() {
        return lookAtX;
    }

    public float getZoom() {
        return zoom;
    }

    public float[] getProjectionMatrix() {
        return projectionMatrix;
    }

    public int[] getViewport() {
        return viewport;
    }

}
