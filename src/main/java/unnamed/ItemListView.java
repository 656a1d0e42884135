package unnamed;

/** Listeners of an editable item list. */
public final class ItemListView {
    private ItemListView() {
    }

    /** Told when the "add" entry of the list is clicked. */
    public interface OnAddNewItemClickListener {
        void onAddNewItemClick();
    }
}
