package unnamed;

import java.util.LinkedList;

/**
 * A short message shown over a call screen for duration milliseconds. A screen that shows them
 * is a Host; its Queue shows one message at a time and is active while one is up.
 */
public class ToastMessage {

    public CharSequence text;
    public int duration;

    /** A screen that shows call toasts. */
    public interface Host {
        Queue getEventListener();
    }

    public interface StateCallback extends ActiveState.StateCallback {
    }

    /** Shows the messages one after another, each for its duration. */
    public static class Queue extends ActiveState {

        private final LinkedList<ToastMessage> mPending = new LinkedList<>();
        private ToastMessage mCurrent;
        private final Runnable mNext = new Runnable() {
            @Override
            public void run() {
                mCurrent = null;
                showNext();
            }
        };

        public void show(ToastMessage message) {
            if (message == null) {
                return;
            }
            mPending.add(message);
            if (mCurrent == null) {
                showNext();
            }
        }

        /** The message up now, or null. */
        public ToastMessage getCurrent() {
            return mCurrent;
        }

        private void showNext() {
            mCurrent = mPending.poll();
            setActive(mCurrent != null);
            if (mCurrent != null) {
                ThreadUtil.postDelayed(mNext, Math.max(0, mCurrent.duration));
            }
        }
    }
}
