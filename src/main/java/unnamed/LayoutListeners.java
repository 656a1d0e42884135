package unnamed;

import android.view.View;

/**
 * The shared layout-change listener of the meeting member text. Screens take it off the text once
 * the text gets a link movement instead; by itself it changes nothing on a layout pass.
 */
public final class LayoutListeners implements View.OnLayoutChangeListener {

    public static final LayoutListeners INSTANCE = new LayoutListeners();

    private LayoutListeners() {
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
    }
}
