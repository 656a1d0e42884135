/*
 * A touch listener on the ScrollView tracks each drag. Once the view is at its top or bottom, it
 * starts a pull at the finger's position. While the finger keeps moving toward that edge, it
 * consumes the move and shifts the first child by half the distance through setOffset. Release or
 * cancel animates the child back. State lives in a two-slot array shared by the listener and the
 * returned controller, which reads the offset and can detach the effect. The listener hears each
 * change of offset, and 0 at release.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Gives a ScrollView the rubber-band pull past its top and bottom: the content follows half of
 * the finger's way past the edge and springs back when released.
 */
public final class OverScrollHelper {

    /**
     * A 100 px finger move past the edge moves the content 50 px.
     */
    private static final float DRAG_RATIO = 0.5f;
    /**
     * Length of the spring-back animation, in ms.
     */
    private static final long BACK_MS = 200;

    private OverScrollHelper() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static OverScrollController setUpOverScrollAndListener(final ScrollView scrollView,
                                                                final OverScrollSupport.OverScrollListener listener) {
        // An array, so the anonymous listener and controller can both change the same values.
        final float[] state = new float[2]; // [0] start y of a pull (NaN when none), [1] offset
        state[0] = Float.NaN;
        final OverScrollController controller = new OverScrollController() {
            @Override
            public float getOffset() {
                return state[1];
            }

            @Override
            public void detach() {
                // Removes the touch handling, puts the content back at once and tells the listener
                // 0 if it was pulled.
                scrollView.setOnTouchListener(null);
                setOffset(scrollView, state, 0, listener);
            }
        };
        // Turns off the platform's own edge effect, so only this pull shows.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE: {
                        // Checked on each move, because the scroll position changes during the
                        // drag.
                        boolean atTop = !scrollView.canScrollVertically(-1);
                        boolean atBottom = !scrollView.canScrollVertically(1);
                        // No pull yet: record the finger's y once the view sits at an edge, and
                        // let the ScrollView handle this move.
                        if (Float.isNaN(state[0])) {
                            if (atTop || atBottom) {
                                state[0] = event.getY();
                            }
                            return false;
                        }
                        // For example, a pull that starts at y 300 and moves to 400 gives (400 -
                        // 300) * 0.5 = 50 px downward.
                        float pull = (event.getY() - state[0]) * DRAG_RATIO;
                        // Only a pull toward the edge counts: down at the top, up at the bottom.
                        // Returning true keeps the ScrollView from scrolling.
                        if ((pull > 0 && atTop) || (pull < 0 && atBottom)) {
                            setOffset(scrollView, state, pull, listener);
                            return true;
                        }
                        // The finger has gone back past the start, or the view has left the edge:
                        // the pull ends, the content returns to 0, and the ScrollView scrolls
                        // again. A later move may start a new pull.
                        state[0] = Float.NaN;
                        setOffset(scrollView, state, 0, listener);
                        return false;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        state[0] = Float.NaN;
                        // The offset is zeroed directly, not through setOffset, so the animation
                        // rather than an instant jump brings the content back. The listener hears
                        // 0 before the animation ends.
                        if (state[1] != 0) {
                            View content = scrollView.getChildAt(0);
                            if (content != null) {
                                content.animate().translationY(0).setDuration(BACK_MS).start();
                            }
                            state[1] = 0;
                            if (listener != null) {
                                listener.onOverScroll(0);
                            }
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
        return controller;
    }

    private static void setOffset(ScrollView scrollView, float[] state, float offset,
                                  OverScrollSupport.OverScrollListener listener) {
        View content = scrollView.getChildAt(0);
        if (content != null) {
            content.setTranslationY(offset);
        }
        // The listener is told only when the offset really changes.
        if (state[1] != offset) {
            state[1] = offset;
            if (listener != null) {
                listener.onOverScroll(offset);
            }
        }
    }
}
