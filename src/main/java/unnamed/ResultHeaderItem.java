package unnamed;

/** The header over the read-only result rows of a vote (item type 6). */
public class ResultHeaderItem extends ListItem<Object> {

    public ResultHeaderItem() {
        super(6);
    }
}
