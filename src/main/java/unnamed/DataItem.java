package unnamed;

/**
 * A row of a list of data items (such as files): a list row with the long id of its item.
 */
public class DataItem extends ListItem {

    private long dataId;

    public long getId() {
        return dataId;
    }

    public void setId(long id) {
        this.dataId = id;
    }
}
