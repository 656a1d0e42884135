/*
 * Lists the descriptions of every CollectionType in declaration order, checks the row whose type
 * equals currentType, and shows the dialog. A row tap and the Delete button both go to listener
 * with the dialog. A single-choice row tap does not close an AlertDialog, so closing it after a
 * pick is left to the listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.wework.R;
import com.tencent.wework.collect.model.CollectionType;

/**
 * The dialog that picks the answer type of a question of a collection form (the current type
 * checked) and, when the question may go, offers to delete it.
 */
public class TypeSelectDialog {

    public static Dialog show(Context context, String title, int currentType, final TypeSelectListener listener,
            boolean deletable) {
        final CollectionType[] types = CollectionType.values();
        String[] names = new String[types.length];
        // Stays -1, so no row is checked, when no type matches currentType; if several matched,
        // the last one would be checked.
        int checked = -1;
        for (int i = 0; i < types.length; i++) {
            names[i] = CollectionType.getDesc(types[i].getType());
            if (types[i].getType() == currentType) {
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, and names was filled in the same order
                        // as types, so types[which] is the type shown on that row.
                        listener.onTypeSelected((Dialog) dialog, types[which].getType());
                    }
                });
        // Without deletable the dialog has no Delete button, only the type rows.
        if (deletable) {
            builder.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onDelete((Dialog) dialog);
                }
            });
        }
        // show() creates and shows the dialog and returns it, so the caller can dismiss it later.
        return builder.show();
    }
}
