/*
 * Wraps DialogUtil.showSingleChoiceDialog for callers that describe their list as data. The caller
 * fills a ListDialogParams with a title, the items and a preselected index, and show turns the
 * dialog's click callback into an item-selected callback that carries the position.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/** A single-choice list dialog: each entry a title with a line of description under it. */
public final class ListDialogUtils {

    private ListDialogUtils() {
    }

    public static class ListDialogItem {
        public final String title;
        public final String description;
        public final int type;

        public ListDialogItem(String title, String description, int type) {
            this.title = title;
            this.description = description;
            this.type = type;
        }

        @Override
        public String toString() {
            // Builds the entry's text: ("Red", "Warm", 1) becomes "Red\nWarm", while a null or
            // empty description leaves just "Red".
            return description == null || description.length() == 0 ? title : title + "\n" + description;
        }
    }

    public static class ListDialogParams {
        public String title;
        public List<ListDialogItem> items = new ArrayList<>();
        public int selectedIndex = -1;
    }

    public interface OnListItemSelectListener {
        void onItemSelected(int position);
    }

    /** Shows the items with the selected one checked; a tap closes the dialog and tells the position. */
    public static void show(Activity activity, ListDialogParams params, final OnListItemSelectListener listener) {
        DialogUtil.showSingleChoiceDialog(activity, params.title, params.items, true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed; the tap then only closes the dialog. The
                        // which value is passed on unchanged.
                        if (listener != null) {
                            listener.onItemSelected(which);
                        }
                    }
                }, params.selectedIndex);
    }
}
