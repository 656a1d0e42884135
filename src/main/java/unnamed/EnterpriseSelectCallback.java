package unnamed;

import android.app.Activity;

/**
 * Result of an enterprise selection page. Every form does nothing unless overridden.
 */
public interface EnterpriseSelectCallback {

    /** True closes the page. */
    default boolean onSelect(Activity activity, Object[] results) {
        return false;
    }

    default void onCallback(Activity activity, Object[] args) {
    }

    /** True when the click was handled. */
    default boolean onOtherItemClick(Activity activity, Object[] args) {
        return false;
    }

    default boolean intercept(Activity activity, Object[] args) { return onOtherItemClick(activity, args); }

    default void onResult(int errorCode, String message) {
    }
}
