package unnamed;

/** What an empty list shows: a text and an icon (resource ids, 0 for none). */
public class EmptyConfig {

    private int textResId;
    private int iconResId;

    public int getTextResId() {
        return textResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
