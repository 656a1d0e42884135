/*
 * A 3x3 pattern-lock view whose password is the 1-based indices of the touched points, in the
 * order they were touched. initView places the nine centres from dimension resources and the
 * shorter screen side. onTouchEvent hit-tests each touch against circles of radius and appends
 * newly hit points to selectedPoints. It reports progress and the finished pattern through the
 * RollingListener, then clears the selection. onDraw shows either the live pattern or, after
 * setPswFail(true, ...), the failed pattern, which clears itself after resetDelayMillis. Bitmaps
 * are built in initView, recycled on detach and rebuilt on attach.
 */
package com.tencent.wework.login.views.fingerprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import com.tencent.wework.R;

import unnamed.DensityUtils;
import unnamed.DrawableUtils;
import unnamed.Logger;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.GestureConfigHelper;

/**
 * Gesture Password
 */
public class QMGesture extends View {

    /**
     * The index runs from 1 to 9 and is used directly as the password digit. Point2 has no equals
     * override, so list lookups match by identity.
     */
    class Point2 {
        private float x;
        private float y;

        private int index;

        // 0: 未选中 1: 选中
        private int state = 0;

        public Point2(float x, float y, int index) {
            this.x = x;
            this.y = y;
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public int getState() {
            return state;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setState(int state) {
            this.state = state;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Point [x=").append(x).append(", y=").append(y)
                    .append(", index=").append(index).append(", state=")
                    .append(state).append("]");
            return builder.toString();
        }

    }

    /**
     * A listener is expected before touches arrive, since most callbacks are invoked without a
     * null check.
     */
    public interface RollingListener {
        public void onPasswordDone(String password, boolean invalid);

        public void onPointSelected(int index, String password);

        public void onReset();

        public void onBegin();
    }

    private String TAG = "QMGesture";

    /**
     * 多久后自动清除
     */
    public static int resetDelayMillis = 400;

    /**
     * 图案监听器
     */
    private RollingListener rollingListener;
    /**
     * The paint is shared by bitmap and line drawing; drawLine restores its colour and width
     * afterwards.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 点集合
     */
    private ArrayList<Point2> points = new ArrayList<Point2>();
    /**
     * 选中点
     */
    private ArrayList<Point2> selectedPoints = new ArrayList<Point2>();

    /**
     * The selected and fail bitmaps are scaled to the circle diameter (radius times 2); the normal
     * bitmap keeps its drawable size.
     */
    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    private Bitmap failBitmap;

	/*
     * 0:1 1:2 2:3 
	 * 
	 * 3:4 4:5 5:6
	 * 
	 * 6:7 7:8 8:9
	 */

    private Point2 point1;
    private Point2 point2;
    private Point2 point3;
    private Point2 point4;
    private Point2 point5;
    private Point2 point6;
    private Point2 point7;
    private Point2 point8;
    private Point2 point9;

    /**
     * 最小视图高度
     */
    private int minHeight = 0;

    /**
     * The radius is half the gesture_radius dimension, using integer division first, so 75 px
     * gives 37.
     */
    private float radius;
    /**
     * These are the digits of a rejected pattern, drawn while pswFail is set. The string must be
     * non-null at that point, because doDraw calls contains and length on it.
     */
    private String failedPasswd;
    /**
     * When true, the selection is cleared right after a finished pattern is reported. When false,
     * it is left in place.
     */
    private boolean finishReset = true;
    /**
     * 是否显示密码错误
     */
    private boolean pswFail;
    /**
     * 是否显示轨迹
     */
    private boolean visualEnabled;
    /**
     * 是否画尾
     */
    boolean drawTail = false;
    /**
     * This is the finger position used to draw the line from the last selected point to the
     * finger.
     */
    private float tailX;
    private float tailY;
    /**
     * 密码最小长度
     */
    private int passwordMinLength = 4;

    /**
     * 判断是否按下
     */
    private boolean touching;

    /**
     * The visual setting is read once here, so later config changes don't affect an existing view.
     */
    public QMGesture(Context context) {
        super(context);
        visualEnabled = GestureConfigHelper.isVisualEnabled();
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detach nulls all three bitmaps together, so checking normalBitmap alone tells whether
        // they need rebuilding.
        if (normalBitmap == null) {
            selectedBitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.search_key_area_selected), radius * 2, radius * 2);
            failBitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(),
                    R.drawable.search_key_area_fail), radius * 2, radius * 2);
            normalBitmap = DrawableUtils.drawableToBitmap(getResources()
                    .getDrawable(R.drawable.search_key_area_normal));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmap(normalBitmap);
        recycleBitmap(selectedBitmap);
        recycleBitmap(failBitmap);
        normalBitmap = null;
        selectedBitmap = null;
        failBitmap = null;
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Returns 0 if the point is not selected. Returns 2 if it was selected earlier and more than
     * two points are chosen, and 1 otherwise. With [1,2,5], point 2 gives 2 and point 5 gives 1;
     * with [1,2], point 1 gives 1.
     */
    private int getPointState(Point2 point) {
        if (selectedPoints.contains(point)) {
            if (selectedPoints.size() > 2
                    && selectedPoints.get(selectedPoints.size() - 1).getIndex() != point
                    .getIndex())
                return 2;
            else
                return 1;
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        doDraw(canvas, pswFail);
    }

    /**
     * Builds a copy scaled to the requested size through a scale matrix. A 100x100 source scaled
     * to 74 uses a factor of 0.74. Null input gives null.
     */
    private Bitmap scaleBitmap(Bitmap bm, float newWidth, float newHeight) {
        if (bm == null)
            return null;
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = (newWidth / width);
        float scaleHeight = (newHeight / height);
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        // createBitmap may return the source itself when no scaling is needed, so the source is
        // recycled only when a distinct copy was made.
        if (newbm != bm && !bm.isRecycled()) {
            bm.recycle();
        }
        return newbm;
    }

    /**
     * The line colour follows pswFail. The failure colour is used while a rejected pattern is
     * shown.
     */
    private void drawLine(Canvas canvas, Point2 first, Point2 second) {
        int color = mPaint.getColor();
        float strokeWidth = mPaint.getStrokeWidth();
        if (pswFail) {
            mPaint.setColor(getResources()
                    .getColor(R.color.gesture_failed_line));
        } else {
            mPaint.setColor(getResources()
                    .getColor(R.color.gesture_success_line));
        }
        mPaint.setStrokeWidth(getResources().getDimensionPixelSize(
                R.dimen.gesture_line_stroke));
        canvas.drawLine(first.getX(), first.getY(), second.getX(),
                second.getY(), mPaint);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Touch coordinates are truncated to int before testing. A touch between circles returns null.
     */
    private Point2 findPointAt(float x, float y) {
        for (Point2 point2 : points) {
            if (isInCircle(point2.getX(), point2.getY(), radius, (int) x,
                    (int) y)) {
                return point2;
            }
        }

        return null;
    }

    /**
     * In the normal state, selected points get the selected bitmap only when visualEnabled is set,
     * so hidden mode shows plain circles and no lines.
     */
    private void doDraw(Canvas canvas, boolean pswFail) {
        if (!pswFail) {
            for (Point2 point2 : points) {
                if (point2.getState() == 1 && visualEnabled) {
                    canvas.drawBitmap(selectedBitmap, point2.getX() - radius,
                            point2.getY() - radius, mPaint);
                } else {
                    canvas.drawBitmap(normalBitmap, point2.getX() - radius,
                            point2.getY() - radius, mPaint);
                }
            }

            // Lines are drawn between consecutive selections in order, so [1,5,9] draws 1→5 and
            // 5→9.
            if (visualEnabled && selectedPoints.size() > 0) {
                Point2 point = selectedPoints.get(0);
                for (int i = 1; i < selectedPoints.size(); i++) {
                    Point2 selectedPoint = selectedPoints.get(i);
                    drawLine(canvas, point, selectedPoint);
                    point = selectedPoint;
                }
                if (drawTail) {
                    // The offset term is multiplied by zero, so the tail ends at the finger's
                    // truncated position.
                    drawLine(canvas, point, new Point2((int) tailX,
                            (int) tailY
                                    - (0 * getResources()
                                    .getDimensionPixelOffset(
                                            R.dimen.gesture_line_stroke)),
                            0));
                }
            }
        } else {
            for (Point2 point2 : points) {
                // Matches the index as a character in failedPasswd, so index 5 is marked if "5"
                // appears anywhere in it.
                if (visualEnabled && failedPasswd.contains(point2.index + "")) {
                    canvas.drawBitmap(failBitmap, point2.getX() - radius,
                            point2.getY() - radius, mPaint);
                } else {
                    canvas.drawBitmap(normalBitmap, point2.getX() - radius,
                            point2.getY() - radius, mPaint);
                }
            }

            // connect the points of the failed password in order
            if (visualEnabled && failedPasswd.length() > 0) {
                int length = failedPasswd.length();
                for (int i = 0; i < length - 1; i++) {
                    // Each digit minus one gives the list position, because points holds index 1
                    // at position 0 through index 9 at position 8. For "153" this draws 1→5 then
                    // 5→3.
                    Point2 point = points.get(Integer
                            .parseInt(String.valueOf(failedPasswd.charAt(i))) - 1);
                    drawLine(
                            canvas,
                            point,
                            points.get(Integer.parseInt(String.valueOf(failedPasswd
                                    .charAt(i + 1))) - 1));
                }
            }

            // Each draw in the failed state schedules a clear of the failure after
            // resetDelayMillis. postInvalidate then redraws the normal grid.
            ThreadUtil.postDelayed(new Runnable() {

                @Override
                public void run() {
                    setPswFail(false, "");
                    failedPasswd = "";
                    postInvalidate();
                }
            }, resetDelayMillis);
        }
    }

    /**
     * Columns sit at left plus radius, 3 radius, and 5 radius, with one or two gaps added. Rows
     * use the same steps from topMargin. With radius 37, padding 40 and width 1080, left is 389
     * and the x centres are 426, 540 and 654.
     */
    private void initView() {
        int itemPadding = getResources().getDimensionPixelSize(
                R.dimen.gesture_item_padding);
        radius = getResources().getDimensionPixelSize(R.dimen.gesture_radius) / 2;
        // 淡蓝色的渐变 包括一个蓝色的点
        selectedBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.search_key_area_selected);
        selectedBitmap = scaleBitmap(selectedBitmap,
                radius * 2, radius * 2);

        failBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.search_key_area_fail);
        failBitmap = scaleBitmap(failBitmap, radius * 2, radius * 2);

        normalBitmap = DrawableUtils.drawableToBitmap(getResources()
                .getDrawable(R.drawable.search_key_area_normal));

        // The shorter screen side is used so the grid fits in either orientation. If it is
        // unknown, the width falls back to ten radii.
        int totalWidth = Math.min(ResourceUtil.getScreenWidth(), ResourceUtil.getScreenHeight());
        if (totalWidth <= 0) {
            totalWidth = (int) (radius * 10);
        }

        // shrink the padding when the 3x3 grid does not fit the width
        if (radius * 6 + itemPadding * 2 > totalWidth) {
            // When six radii still fit, the spare width is split into quarters. With width 300 and
            // radius 45, this gives (300-270)/4 = 7; otherwise the padding is 0.
            if (radius * 6 < totalWidth) {
                itemPadding = (int) (totalWidth - radius * 6) / 4;
            } else {
                itemPadding = 0;
            }
        }
        int halfPadding = itemPadding / 2;

        // 第一个点所在格子和左边界的距离
        float left = (totalWidth - (radius * 6 + itemPadding * 2)) / 2;
        int topMargin = DensityUtils.dip2px(5);
        // The height reported by getViewHeight is three diameters, two paddings, and a top and
        // bottom margin.
        minHeight = (int) (6 * radius + itemPadding * 2 + topMargin * 2);

        // gap is twice halfPadding, which equals itemPadding when that is even and is one pixel
        // less when it is odd.
        float gap = halfPadding * 2;
        float doubleGap = halfPadding * 4;
        float wlcxl = left + radius;
        float wlcyl = radius + topMargin;
        float wlexl = radius * 3 + left + gap;
        float weyl = radius * 3 + topMargin + gap;
        float ws1xl = radius * 5 + left + doubleGap;
        float is1yl = radius * 5 + topMargin + doubleGap;

        // Points are added in index order, which the failed-pattern drawing depends on.
        point1 = new Point2(wlcxl, wlcyl, 1);
        point2 = new Point2(wlexl, wlcyl, 2);
        point3 = new Point2(ws1xl, wlcyl, 3);
        point4 = new Point2(wlcxl, weyl, 4);
        point5 = new Point2(wlexl, weyl, 5);
        point6 = new Point2(ws1xl, weyl, 6);
        point7 = new Point2(wlcxl, is1yl, 7);
        point8 = new Point2(wlexl, is1yl, 8);
        point9 = new Point2(ws1xl, is1yl, 9);

        points.add(point1);
        points.add(point2);
        points.add(point3);
        points.add(point4);
        points.add(point5);
        points.add(point6);
        points.add(point7);
        points.add(point8);
        points.add(point9);
    }

    private boolean isInCircle(float imgCenterX, float imgCenterY, float imgR,
                               float touchX, float touchY) {
        double distance = Math.sqrt((imgCenterX - touchX)
                * (imgCenterX - touchX) + (imgCenterY - touchY)
                * (imgCenterY - touchY));
        // Strict less-than, so a touch exactly on the rim is not a hit.
        return distance < imgR ? true : false;
    }

    /**
     * Does not redraw by itself. Callers set invalidation and rely on postInvalidate at the end of
     * onTouchEvent.
     */
    private void reset() {
        for (Point2 point : points) {
            point.setState(0);
        }
        selectedPoints.clear();
    }

    public boolean isFinishReset() {
        return finishReset;
    }

    public int getCheckPointSize() {
        return selectedPoints.size();
    }

    /**
     * Concatenates indices in selection order, so points 1, 5 and 9 give "159"; an empty selection
     * gives "".
     */
    public String getPasswd() {
        StringBuilder builder = new StringBuilder();
        if (selectedPoints != null) {
            for (Point2 point : selectedPoints) {
                builder.append(point.getIndex() + "");
            }
            return builder.toString();
        }
        return "";
    }

    public int getPasswordMinLength() {
        return passwordMinLength;
    }

    public int getViewHeight() {
        return minHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the event pass to other views.
        if (!isEnabled()) {
            return false;
        }
        try {
            // Cleared on every event, so the tail only shows while a move is between circles or
            // over an earlier point.
            drawTail = false;
            float x = event.getX();
            float y = event.getY();
            boolean invalidation = false;
            boolean finish = false;
            Point2 point = null;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    point = findPointAt(x, y);
                    if (null != point) {
                        touching = true;
                        rollingListener.onBegin();// start drawing
                        // The password passed here does not yet include this point. The common
                        // block below adds it and reports it a second time.
                        rollingListener.onPointSelected(point.getIndex(),
                                getPasswd());
                    } else {
                        // A touch-down outside every circle clears any kept selection and notifies
                        // onReset.
                        reset();
                        invalidation = true;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // finish skips the selection block below, so a point under the lifted finger
                    // is not added.
                    point = findPointAt(x, y);
                    finish = true;
                    touching = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // point is always null at this step, so the test reduces to touching.
                    if (touching && null == point) {
                        point = findPointAt(x, y);
                        if (null == point) {
                            drawTail = true;
                            tailX = x;
                            tailY = y;
                        }
                    }

                    break;
            }
            if (!finish && touching && null != point) {
                int state = getPointState(point);
                // State 1, the last point again, changes nothing. State 0 appends the point and
                // reports the growing password.
                if (state == 2) { // extra point
                    drawTail = true;
                    tailX = x;
                    tailY = y;
                } else if (state == 0) {
                    point.setState(1);
                    selectedPoints.add(point);
                    rollingListener.onPointSelected(point.getIndex(),
                            getPasswd());
                }
            }

            // One point is discarded, and fewer than the minimum is reported as invalid. With the
            // default minimum of 4, "12" is invalid and "1234" is valid. An empty selection
            // reports nothing.
            if (finish) {
                if (selectedPoints.size() == 1) {
                    // 只有一个点，重置
                    reset();
                    invalidation = true;
                } else if (selectedPoints.size() < passwordMinLength
                        && selectedPoints.size() > 0) { // 密码最小长度
                    rollingListener.onPasswordDone(getPasswd(), true);
                } else { // 合法密码
                    if (rollingListener != null
                            && selectedPoints.size() >= passwordMinLength) {
                        rollingListener.onPasswordDone(getPasswd(), false);
                    }
                }
                // With finishReset false, the finished pattern stays selected and visible.
                if (isFinishReset()) {
                    reset();
                    invalidation = true;
                }
            }
            if (invalidation) {
                rollingListener.onReset();
            }
        } catch (Throwable e) {
            // Any failure, including a missing listener, is logged and swallowed; the event is
            // still consumed.
            Logger.log(TAG, "onTouchEvent", e.getMessage());
        }

        // Redraws after every event, which is how moves update the tail and lines.
        postInvalidate();
        return true;
    }

    public void setFinishReset(boolean finishReset) {
        this.finishReset = finishReset;
    }

    public void setOnRollingListener(RollingListener rollingListener) {
        this.rollingListener = rollingListener;
    }

    public void setPasswordMinLength(int passwordMinLength) {
        this.passwordMinLength = passwordMinLength;
    }

    /**
     * Does not request a redraw itself, so the failed pattern shows on the next draw. A true flag
     * needs a non-null digit string.
     */
    public void setPswFail(boolean pswFail, String failedPasswd) {
        this.pswFail = pswFail;
        this.failedPasswd = failedPasswd;
    }
}
