/*
 * Interprets raw touch events for two-finger gestures and forwards them to a Listener. A second
 * finger going down starts scaling and records both positions. While scaling, each move reports
 * the change in finger distance, and the recorded pair is replaced only when the listener returns
 * true. A quick two-finger touch that ends close to a recorded finger is reported as a tap at
 * their midpoint. Pointer coordinates are read by reflection through cached getX(int) and
 * getY(int) methods.
 */
package com.tencent.tencentmap.streetviewsdk;

import android.graphics.PointF;
import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;

public class TwoFingerGestureDetector
{
    /**
     * Wall-clock time of the last ACTION_DOWN, used for the 200 ms tap window.
     */
    private long downTime = 0L;
    private Listener listener;
    /**
     * Both finger positions from the last pointer-down or accepted scale step; empty until the
     * first pointer-down.
     */
    private LinkedList<PointF> points;
    /**
     * Set when a secondary finger lifts, so that the final ACTION_UP is consumed. Cleared by
     * ACTION_DOWN and by that ACTION_UP.
     */
    private boolean pointerUp;
    private boolean scaling;
    /**
     * True once a second finger has touched during the current gesture; the tap check requires it.
     */
    private boolean multiTouch = false;

    public TwoFingerGestureDetector(Listener listener)
    {
        this.listener = listener;
        this.points = new LinkedList();
    }

    private void setPoints(float x1, float y1, float x2, float y2)
    {
        this.points.clear();
        this.points.add(new PointF(x1, y1));
        this.points.add(new PointF(x2, y2));
    }

    /**
     * Only called while scaling, after ACTION_POINTER_DOWN has filled points, so indices 0 and 1
     * exist. Example: fingers 100 px apart at the start and 130 px now report +30. If the listener
     * returns false, the next move is still measured against 100.
     */
    private void onPointerMove(MotionEvent event)
    {
        float x1 = getEventX(event, 0);
        float y1 = getEventY(event, 0);
        float x2 = getEventX(event, 1);
        float y2 = getEventY(event, 1);
        double distance = Math.sqrt(Math.pow(x1 - x2, 2.0D) + Math.pow(y1 - y2, 2.0D));
        double originDistance = Math.sqrt(Math.pow(this.points.get(0).x - this.points.get(1).x, 2.0D) + Math.pow(this.points.get(0).y - this.points.get(1).y, 2.0D));
        if (this.listener.onScaleChanged(distance - originDistance))
            setPoints(x1, y1, x2, y2);
    }

    /**
     * Returns true while scaling or while a pointer-up is pending, which tells the caller the
     * event belonged to this detector. A detected tap or a pending pointer-up makes ACTION_UP
     * return true directly.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        // Masking with ACTION_MASK strips the pointer index from the action code.
        switch (MotionEvent.ACTION_MASK & event.getAction())
        {
            // Reads pointer indices 0 and 1 only, so with three or more fingers only the first two
            // are tracked.
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                this.scaling = true;
                this.multiTouch = true;
                float x1 = getEventX(event, 0);
                float y1 = getEventY(event, 0);
                float x2 = getEventX(event, 1);
                float y2 = getEventY(event, 1);
                setPoints(x1, y1, x2, y2);
                this.listener.onPointersDown(x1, y1, x2, y2);
                break;
            }
            // Scaling stops as soon as any secondary finger lifts, and the event is handed to the
            // listener.
            case MotionEvent.ACTION_POINTER_UP:
                this.scaling = false;
                this.pointerUp = true;
                this.listener.onPointerUp(event);
                break;
            case MotionEvent.ACTION_DOWN:
                this.pointerUp = false;
                this.multiTouch = false;
                this.downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // a quick two-finger touch released near one of the fingers counts as a tap on their midpoint
                if ((System.currentTimeMillis() - this.downTime < 200L) && (this.multiTouch) && (this.points.size() > 1))
                {
                    // The lifting pointer is tested against each recorded finger and must be
                    // within 4 px on both axes of one of them. Example: fingers at (100,100) and
                    // (200,100), released at (102,101), give a tap at (150,100).
                    for (int i = 0; i < this.points.size(); i++)
                    {
                        float dx = Math.abs(event.getX(0) - this.points.get(i).x);
                        float dy = Math.abs(event.getY(0) - this.points.get(i).y);
                        if ((dx >= 4.0F) || (dy >= 4.0F))
                            continue;
                        PointF tap = new PointF((this.points.get(0).x + this.points.get(1).x) / 2.0F, (this.points.get(0).y + this.points.get(1).y) / 2.0F);
                        this.listener.onTap(tap);
                        return true;
                    }
                }
                // Consumes the final release of a gesture in which a secondary finger lifted, so
                // callers do not treat it as a plain release.
                if (this.pointerUp)
                {
                    this.pointerUp = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.scaling)
                    onPointerMove(event);
                break;
        }
        return (this.scaling || this.pointerUp);
    }

    /**
     * Looked up once and cached. If the lookup fails they stay null, and every coordinate read
     * returns 0.
     */
    private static Method getXMethod;
    private static Method getYMethod;

    /**
     * Calls MotionEvent.getX(int) by reflection. Any lookup or invocation failure, including an
     * out-of-range index wrapped in InvocationTargetException, yields 0 instead of an exception.
     */
    public static float getEventX(MotionEvent event, int pointerIndex) {
        float x = 0.0f;
        if (getXMethod == null) {
            try {
                getXMethod = MotionEvent.class.getMethod("getX", Integer.TYPE);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        if (getXMethod == null) {
            return x;
        }

        try {
            Object[] params = new Object[1];
            params[0] = new Integer(pointerIndex);
            x = ((Float) getXMethod.invoke(event, params)).floatValue();
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return x;
    }

    /**
     * Same as getEventX, for the y coordinate, with its own cached Method.
     */
    public static float getEventY(MotionEvent event, int pointerIndex) {
        float y = 0.0f;
        if (getYMethod == null) {
            try {
                getYMethod = MotionEvent.class.getMethod("getY", Integer.TYPE);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        if (getYMethod == null) {
            return y;
        }

        try {
            Object[] params = new Object[1];
            params[0] = new Integer(pointerIndex);
            y = ((Float) getYMethod.invoke(event, params)).floatValue();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return y;
    }

    public static abstract interface Listener
    {
        public abstract void onPointersDown(float pt1x, float pt1y, float pt2x, float pt2y);

        /**
         * Returning true makes the current finger positions the new reference for the next delta.
         * Returning false keeps measuring from the old pair.
         */
        public abstract boolean onScaleChanged(double distanceDelta);

        public abstract void onTap(PointF tap);

        public abstract void onPointerUp(MotionEvent event);
    }
}
