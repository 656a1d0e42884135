package unnamed;

/** The corp-disk file list's adapter: what its rows report. */
public class QyDiskListAdapter {

    /** Hears the taps on a row of the corp-disk file list. */
    public interface ItemActionListener {
        /** The row's tick box. */
        void onItemCheckClick(QyDiskItem item);

        /** The row's body, in the list's own handling (menus). */
        void onItemClick(QyDiskItem item);

        /** The row, picking or opening its item. */
        void onItemSelectClick(QyDiskItem item);

        /** The row's menu button. */
        void onItemMenuClick(QyDiskItem item);
    }
}
