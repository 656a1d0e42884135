package unnamed;

/** The "view more" row at the end of the customer tag list (row type 2). */
public class TagViewMore extends ListItem<Object> {

    public TagViewMore(String text) {
        this.title = text;
        this.type = 2;
    }
}
