package unnamed;

/** The toasts of the meeting screens: the screen that shows them, their queue and its state callback. */
public final class ToastManager {

    private ToastManager() {
    }

    /** A screen that shows a meeting's toasts. */
    public interface ToastHost {
        ToastQueue getToastQueue();

        boolean isToastEnabled();

        /** Whether the toasts take clicks. */
        boolean isClickable();

        boolean isActivityAlive();
    }

    /** The meeting's toasts, shown one after the other. */
    public static class ToastQueue extends ToastMessage.Queue {
    }

    /** Hears a toast queue start (a toast shows) and stop (the last one hid). */
    public abstract static class StateCallback implements ActiveState.StateCallback {
        @Override
        public void onActive() {
        }

        @Override
        public void onInactive() {
            onHide();
        }

        public void onHide() {
        }
    }
}
