package unnamed;

/** The app detail page's folded comment entry (view type 8); tapping it shows the rating row. */
public class CommentEntryItem extends ListItem<Object> {

    public static final int TYPE = 8;

    public CommentEntryItem() {
        super(TYPE);
    }
}
