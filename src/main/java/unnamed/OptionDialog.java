/*
 * Builds a single-choice AlertDialog from OptionDialogData: each option becomes one row of its
 * title over its description, with selectedIndex checked. A tap closes the dialog before passing
 * the tapped row's index to the listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/** A dialog that offers options (a title over a description each) and reports the one picked. */
public final class OptionDialog {

    private OptionDialog() {
    }

    public static class OptionItem {
        public final String title;
        public final String desc;

        public OptionItem(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }
    }

    public static class OptionDialogData {
        public String title;
        public List<OptionItem> items = new ArrayList<OptionItem>();
        /**
         * The default of -1 leaves no row checked.
         */
        public int selectedIndex = -1;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int selected);
    }

    public static AlertDialog show(Activity activity, OptionDialogData data, final OnOptionSelectedListener listener) {
        // No dialog is shown for a missing or finishing activity or missing data; the caller gets
        // null and the listener never hears.
        if (activity == null || activity.isFinishing() || data == null) {
            return null;
        }
        // A null item list shows a dialog with only its title.
        List<OptionItem> items = data.items == null ? new ArrayList<OptionItem>() : data.items;
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            OptionItem item = items.get(i);
            // An item with a null or empty description shows just its title, e.g. ("Mute", "")
            // gives "Mute" and ("Mute", "1 hour") gives "Mute\n1 hour".
            texts[i] = item.desc == null || item.desc.length() == 0 ? item.title : item.title + "\n" + item.desc;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(data.title)
                .setSingleChoiceItems(texts, data.selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onOptionSelected(which);
                        }
                    }
                })
                .show();
    }
}
