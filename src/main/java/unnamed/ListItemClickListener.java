package unnamed;

/**
 * Told which entry of a list dialog was picked.
 */
public interface ListItemClickListener {
    void onListItemClick(ListItem item);
}
