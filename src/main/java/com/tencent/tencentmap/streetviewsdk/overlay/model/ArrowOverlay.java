/*
 * Draws one direction arrow as a textured quad that is rotated to a heading and labelled with that
 * heading's direction name, and turns touches on it into move requests through ArrowCallback. On a
 * plain tap, callback.onMove gets arrowIndex. After a long press, it gets a step of 1 to 10
 * derived from how long the finger was held. A touch runs as a small state machine: ACTION_DOWN on
 * a hit sets touchHit and, when long presses are enabled, starts a 300 ms timer. LongPressHandler
 * then sets longPressed and fires event 16. Moving more than 20 pixels or cancelling resets
 * everything, and ACTION_UP on a hit dispatches and then resets, firing event 17.
 */
package com.tencent.tencentmap.streetviewsdk.overlay.model;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;

import com.tencent.tencentmap.streetviewsdk.AssetBitmapLoader;
import com.tencent.tencentmap.streetviewsdk.DebugLog;
import com.tencent.tencentmap.streetviewsdk.EventDispatcher;
import com.tencent.tencentmap.streetviewsdk.GeoMath;
import com.tencent.tencentmap.streetviewsdk.TextureUtils;
import com.tencent.tencentmap.streetviewsdk.overlay.ArrowOverlay.ArrowCallback;
import com.tencent.tencentmap.streetviewsdk.overlay.ModelOverlay;

import javax.microedition.khronos.opengles.GL10;

public class ArrowOverlay extends ModelOverlay {

    /**
     * Four corners of a 1 by 1.5 quad lying in the y=0 plane, with x from -0.5 to 0.5 and z from
     * -1.5 to 0.
     */
    private static final float[] ARROW_VERTICES = { -0.5f, 0, -1.5f, 0.5f, 0, -1.5f, -0.5f, 0, 0, 0.5f, 0, 0 };
    /**
     * Two triangles, (1,0,2) and (2,3,1), together cover the quad.
     */
    private static final short[] ARROW_INDICES = { 1, 0, 2, 2, 3, 1 };
    private static final long LONG_PRESS_DELAY_TIME = 300; // milliseconds

    private ArrowCallback callback;
    private float angle;
    public String angleText;

    private long pressStartTime;
    private float touchDownX;
    private float touchDownY;
    private LongPressHandler delayHandler;
    /**
     * Passed to callback.onMove as the move amount when the arrow gets a plain click.
     */
    private int arrowIndex;

    private boolean longPressEnabled;
    private boolean touchHit;
    private boolean longPressed;

    public ArrowOverlay(ArrowCallback callback, float angle, int count) {
        this.callback = callback;
        this.angle = angle;
        this.arrowIndex = count;
        setupArrow(angle);
    }

    private Bitmap drawAngleText(Bitmap bitmap, int color, String text) {
        bitmap = TextureUtils.drawText(bitmap, text, color, Gravity.CENTER);
        return bitmap;
    }

    /**
     * Cancels any pending long-press message as well as clearing the flags, so a timer that has
     * not yet fired cannot set longPressed after the finger is lifted.
     */
    private void resetPress() {
        touchHit = false;
        longPressed = false;
        pressStartTime = 0;

        EventDispatcher.getInstance().dispatchEvent(17);

        if (delayHandler != null) {
            delayHandler.removeMessages(1);
        }
    }

    private void setupArrow(float angle) {
        setVertices(ARROW_VERTICES);
        setIndices(ARROW_INDICES);
        angleText = GeoMath.getDirectionName(angle);

        // Texture coordinates are scaled so that only the image's w by h area of the power-of-two
        // texture is sampled. For example, a 100 by 60 image maps to 128 by 64, giving s = 0.78125
        // and t = 0.9375.
        Point imageSize = AssetBitmapLoader.getInstance().getImageSize("street_arrow_normal.png");
        int w = imageSize.x;
        int h = imageSize.y;

        int pw = GeoMath.nextPowerOfTwo(w);
        int ph = GeoMath.nextPowerOfTwo(h);

        float texs = 1.0f * w / pw;
        float text = 1.0f * h / ph;

        float texcoord[] = new float[] { 0.0f, 0.0f, //
                texs, 0.0f, //
                0.0f, text, //
                texs, text, //

        };

        setTextureCoordinates(texcoord);

    }

    /**
     * One progress unit per 20 ms, capped at 100: 1000 ms gives 50, and 2000 ms or more gives 100.
     */
    public static int timeToProgress(long timemills) {
        int maxTime = Math.min(100, (int) (timemills / 20 * 1));
        return maxTime;
    }

    private int computeStep(long timemills) {

        int timeProgress = timeToProgress(timemills);
        // timeProgress * 10 / 100 is integer division, done before the round, so progress 59 gives
        // 5. The result is clamped to 1..10: 300 ms gives progress 15, then 1; 1000 ms gives 5.
        return Math.min(10, Math.max(1, Math.round(timeProgress * 10 / 100)));
    }

    private void dispatchMove() {
        long pressEndTime = System.currentTimeMillis();
        long pressTime = pressEndTime - pressStartTime;
        pressStartTime = 0;
        EventDispatcher.getInstance().dispatchEvent(17);
        // The hold time runs from ACTION_DOWN, so it already includes the 300 ms long-press delay.
        int step = computeStep(pressTime);
        DebugLog.logInfo("移动的step:" + step);
        callback.onMove(step);
    }

    private void dispatchClick() {
        callback.onMove(arrowIndex);
    }

    @Override
    public boolean onDraw(GL10 gl) {
        // The model matrix is reset each frame, then rotated by 360 - angle about y, lifted 0.2
        // and pushed 5 units back, then tilted 25 degrees about x. The return value is just the
        // current visibility.
        Matrix.setIdentityM(mModelMatrix, 0);
        rotatef(gl, 360f - angle, 0, 1, 0);
        translatef(gl, 0, 0.2f, -5f);
        rotatef(gl, 25f, 1, 0, 0);
        return isVisibility();
    }

    @Override
    public Bitmap getTextureBm(int state) {

        String resName = "street_arrow_normal.png";
        int color = 0xff0379e8;

        // State 1 uses the pressed image with white text. State 2, and any other state, uses the
        // normal image with blue text.
        switch (state) {
        case 1:
            resName = "street_arrow_pressed.png";
            color = 0xffffffff;
            break;
        case 2:
            resName = "street_arrow_normal.png";
            color = 0xff0379e8;
            break;
        default:
            break;
        }
        AssetBitmapLoader instance = AssetBitmapLoader.getInstance();
        Bitmap bitmap = instance.loadBitmap(resName);

        Bitmap text = drawAngleText(bitmap, color, angleText);

        Bitmap toPowerOfTwo = TextureUtils.toPowerOfTwo(text);

        text.recycle();
        return toPowerOfTwo;
    }

    @Override
    public String getTextureUID() {
        // Only the direction name is used as the key, so arrows whose headings map to the same
        // direction name share one texture key.
        return angleText;
    }

    @Override
    public boolean hasTexture() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            touchDownX = x;
            touchDownY = y;
            // A miss still records the down position, but touchHit stays false, so the matching
            // ACTION_UP is not consumed.
            if (!testHint(x, y)) {
                break;
            }
            touchHit = true;
            if (!longPressEnabled) {
                break;
            }
            pressStartTime = System.currentTimeMillis();
            if (delayHandler == null) {
                delayHandler = new LongPressHandler();
            }
            // The handler is created on the first enabled hit. Because it is built with the
            // no-argument Handler constructor, it runs on the looper of the thread that delivers
            // the touch.
            delayHandler.sendEmptyMessageDelayed(1, LONG_PRESS_DELAY_TIME);
            break;
        case MotionEvent.ACTION_CANCEL:
            resetPress();
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = x - touchDownX;
            float dy = y - touchDownY;
            // 400 is 20 squared, so a drift of more than 20 pixels from the down point cancels the
            // press.
            if (dx * dx + dy * dy > 400) {
                resetPress();
            }
            break;
        case MotionEvent.ACTION_UP:
            if (!touchHit) {
                break;
            }
            // Only an ACTION_UP that follows a hit on this arrow reports the event as consumed.
            result = true;
            if (longPressed) {
                dispatchMove();
            } else {
                dispatchClick();
            }
            resetPress();
            break;
        default:
            break;
        }
        return result;
    }

    @Override
    public String toString() {
        return "arrow:" + super.toString();
    }

    class LongPressHandler extends Handler {

        private LongPressHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 1, the one posted on ACTION_DOWN, marks the press as long.
            if (msg.what != 1) {
                return;
            }
            longPressed = true;
            EventDispatcher.getInstance().dispatchEvent(16);
        }
    }
}
