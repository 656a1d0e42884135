package unnamed;

/**
 * The header row of a list (view type 1): a title, or the object the header shows, and whether it
 * is highlighted or enabled.
 */
public class HeaderItem extends ListItem<Object> {

    public static final int TYPE = 1;

    public boolean highlighted;
    public boolean enable = true;

    public HeaderItem() {
        super(TYPE);
    }

    /** A header showing the object (a vote, an app, a message). */
    public HeaderItem(Object data) {
        this();
        setData(data);
    }

    public HeaderItem(String title) {
        this();
        this.title = title;
    }
}
