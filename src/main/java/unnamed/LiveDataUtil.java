package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

/** Observing live data from screens: the observer hears each value while the owner is active. */
public final class LiveDataUtil {

    private LiveDataUtil() {
    }

    public static <T> void observe(LiveData<T> liveData, LifecycleOwner owner, Observer<T> observer) {
        liveData.observe(owner, observer);
    }
}
