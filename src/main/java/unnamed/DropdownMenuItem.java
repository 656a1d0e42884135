package unnamed;

/**
 * One row of a DropdownMenu: icon, title and the id the menu hands to its click listener.
 */
public class DropdownMenuItem {

    public final int iconRes;
    public final CharSequence title;
    public final int id;
    /** Drawable shown after the title, 0 for none. */
    public final int badgeRes;
    public final boolean showRedDot;
    public final Runnable mRunnable;

    public DropdownMenuItem(int iconRes, CharSequence title, int id) {
        this(iconRes, title, id, 0, false, null);
    }

    public DropdownMenuItem(int iconRes, CharSequence title, int id, Runnable runnable) {
        this(iconRes, title, id, 0, false, runnable);
    }

    public DropdownMenuItem(int iconRes, CharSequence title, int id, int badgeRes, Runnable runnable) {
        this(iconRes, title, id, badgeRes, false, runnable);
    }

    public DropdownMenuItem(int iconRes, CharSequence title, int id, int badgeRes, boolean showRedDot,
            Runnable runnable) {
        this.iconRes = iconRes;
        this.title = title;
        this.id = id;
        this.badgeRes = badgeRes;
        this.showRedDot = showRedDot;
        this.mRunnable = runnable;
    }
}
