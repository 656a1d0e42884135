package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/** A row view that takes horizontal drags routed to it by its list. */
public interface ScrollTouchHandler {

    void unFold();

    boolean isScreenNormal();

    Rect getReturnInvalidArea();

    boolean doTouchUp(MotionEvent motionEvent, int velocity);

    boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY);

    boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY);

    boolean resetState(MotionEvent motionEvent);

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
