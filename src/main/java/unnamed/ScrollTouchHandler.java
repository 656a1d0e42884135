/*
 * Declares the touch contract a row view offers its list: the list feeds it down, scroll, fling
 * and up events and asks whether it is in its normal state or should return there. Four default
 * methods forward to abstract partners (returnToNormal to unFold, isCurrentStatusNormal to
 * isScreenNormal, onUp to doTouchUp, onDown to resetState), so an implementer writes one method of
 * each pair.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/** A row view that takes horizontal drags routed to it by its list. */
public interface ScrollTouchHandler {

    void unFold();
    default void returnToNormal() { unFold(); }


    boolean isScreenNormal();
    default boolean isCurrentStatusNormal() { return isScreenNormal(); }


    Rect getReturnInvalidArea();

    boolean doTouchUp(MotionEvent motionEvent, int velocity);
    default boolean onUp(MotionEvent motionEvent, int velocity) { return doTouchUp(motionEvent, velocity); }


    boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY);

    boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY);

    boolean resetState(MotionEvent motionEvent);
    default boolean onDown(MotionEvent motionEvent) { return resetState(motionEvent); }


    interface FoldListener {
        void onFoldTouchUp(View view);

        void onFoldStateChanged(View view, boolean folded);
    }

    interface ScreenChangeListener {
        void onScreenStatus(View view, int status);

        void onScreenSnap(View view, int screen);

        void onScreenChanged(int oldScreen, int newScreen);
    }
}
