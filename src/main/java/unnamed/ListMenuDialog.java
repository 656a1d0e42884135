package unnamed;

import android.content.Context;

/** The list dialog of menus (see ListDialog). */
public class ListMenuDialog extends ListDialog {

    /** Told which entry of the menu was picked. */
    public interface ListItemClickListener extends unnamed.ListItemClickListener {
    }

    public ListMenuDialog(Context context) {
        super(context);
    }
}
