package unnamed;

/**
 * Listener types of the list menus (see DialogUtil.createListMenu).
 */
public final class ListMenu {

    private ListMenu() {
    }

    /** Told which entry of the menu was picked. */
    public interface ListItemClickListener extends unnamed.ListItemClickListener {
    }
}
