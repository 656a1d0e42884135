package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An on/off state whose callbacks are told each time it turns active or inactive.
 */
public class ActiveState {

    public interface StateCallback {
        void onActive();

        void onInactive();
    }

    private final List<StateCallback> mCallbacks = new ArrayList<>();
    private boolean mActive;

    public void addCallback(StateCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public boolean isActive() {
        return mActive;
    }

    /** Changes the state; the callbacks hear only of a real change. */
    protected void setActive(boolean active) {
        if (mActive == active) {
            return;
        }
        mActive = active;
        for (StateCallback callback : new ArrayList<>(mCallbacks)) {
            if (active) {
                callback.onActive();
            } else {
                callback.onInactive();
            }
        }
    }
}
