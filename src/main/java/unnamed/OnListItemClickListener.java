package unnamed;

/** Hears which option of a list dialog was tapped (a ListItemClickListener for OptionItem lists). */
public interface OnListItemClickListener extends ListItemClickListener {

    void onListItemClick(OptionItem item);

    @Override
    default void onListItemClick(ListItem item) {
        if (item instanceof OptionItem) {
            onListItemClick((OptionItem) item);
        }
    }
}
