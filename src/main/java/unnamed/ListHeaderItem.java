package unnamed;

/**
 * The data of a list's header row: its title.
 */
public class ListHeaderItem extends ListItem<Object> {

    public void setTitle(CharSequence title) {
        this.title = title;
    }
}
