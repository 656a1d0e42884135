package unnamed;

import android.app.Activity;

import com.tencent.wework.common.controller.SuperFragment;

import java.lang.ref.WeakReference;

/**
 * Links the main screen with the fragment of its first tab: what the fragment reports through
 * doCallback (e.g. "hide the tab bar while busy") reaches the main screen's BusyActionCallback.
 */
public class MainFragmentHelper {

    /** The main screen side: hears the fragment's busy actions through commonCallback. */
    public interface BusyActionCallback extends CommonCallback {
    }

    private WeakReference<SuperFragment> attached = new WeakReference<>(null);
    private WeakReference<BusyActionCallback> callback = new WeakReference<>(null);

    /** Makes fragment report to its screen (when that is a BusyActionCallback); null detaches. */
    public void attach(SuperFragment fragment) {
        SuperFragment old = attached.get();
        if (old == fragment && (fragment == null || callback.get() != null)) {
            return;
        }
        BusyActionCallback oldCallback = callback.get();
        if (old != null && oldCallback != null) {
            old.removeCallback(oldCallback);
        }
        attached = new WeakReference<>(fragment);
        callback = new WeakReference<>(null);
        Activity activity = fragment == null ? null : fragment.getActivity();
        if (activity instanceof BusyActionCallback) {
            BusyActionCallback cb = (BusyActionCallback) activity;
            fragment.addCallback(cb);
            callback = new WeakReference<>(cb);
        }
    }
}
