package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.api.IContactItem;

/**
 * Result of a selection page: the chosen contacts, or the values it produced. Both forms do
 * nothing unless implemented.
 */
public interface ArrayResultCallback {

    /** True keeps the page open. */
    default boolean onSelectReulst(Activity activity, IContactItem[] items, int type) {
        return false;
    }

    default void onCallback(Activity activity, Object... args) {
    }
}
