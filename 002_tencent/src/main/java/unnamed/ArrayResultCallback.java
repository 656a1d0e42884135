package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.api.IContactItem;

/**
 * Result of a selection page: the chosen contacts, or the values it produced. Both forms do
 * nothing unless overridden.
 */
public abstract class ArrayResultCallback {

    /** True keeps the page open. */
    public boolean onSelectReulst(Activity activity, IContactItem[] items, int type) {
        return false;
    }

    public void onCallback(Activity activity, Object... args) {
    }
}
