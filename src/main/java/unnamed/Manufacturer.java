package unnamed;

import android.content.Context;

/**
 * The badge (unread count on the launcher icon) of one device maker: whether this device is that
 * maker's, and how a count is put on the icon there.
 */
public abstract class Manufacturer {

    private volatile boolean setBadgeSuccess;

    /** True when this device is of this maker. */
    public abstract boolean isMatched();

    public String getName() {
        return getClass().getSimpleName();
    }

    /** Puts count on the app icon; true when the launcher took it. */
    public boolean setBadge(Context context, int count) {
        boolean ok;
        try {
            ok = context != null && applyBadge(context, Math.max(0, count));
        } catch (RuntimeException e) {
            Logger.w("Manufacturer", getName(), "setBadge", e);
            ok = false;
        }
        setBadgeSuccess = ok;
        return ok;
    }

    /** Whether the last setBadge worked. */
    public boolean isSetBadgeSuccess() {
        return setBadgeSuccess;
    }

    /** The maker's way to show count; false where the maker has none. */
    protected boolean applyBadge(Context context, int count) {
        return false;
    }
}
