package unnamed;

/** The header row of a tag group in the customer tag list (row type 1). */
public class TagHeader extends ListItem<Object> {

    public TagHeader(String groupName) {
        this.title = groupName;
        this.type = 1;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
