package unnamed;

import java.lang.ref.WeakReference;

/**
 * The touch that is going on in the message list: where it went down and whether it still
 * counts as a tap. One is shared by the rows through holder; reset ends the current gesture.
 */
public class TouchState {
    public static final Holder holder = new Holder();

    public float downX;
    public float downY;
    public boolean tapPossible;

    public void reset() {
        downX = 0;
        downY = 0;
        tapPossible = false;
    }

    /** Holds the shared state weakly, so it goes with the list that made it. */
    public static class Holder {
        private WeakReference<TouchState> reference = new WeakReference<TouchState>(null);

        public synchronized WeakReference<TouchState> getReference() {
            return reference;
        }

        public synchronized void set(TouchState state) {
            reference = new WeakReference<TouchState>(state);
        }
    }
}
