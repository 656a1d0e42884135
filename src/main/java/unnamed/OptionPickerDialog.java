/*
 * Keeps the builder's settings, a copy of the options and the checked index; each show builds a
 * new single-choice AlertDialog placed at the bottom of the window. Tapping a row dismisses the
 * dialog and reports the row's index to the listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column option picker at the bottom of the screen: the options of setPicker, the one of
 * setSelectOption checked; a pick closes it and goes to the listener with the picked index.
 */
public class OptionPickerDialog {

    private final Activity activity;
    private final OnOptionsSelectListener listener;
    private final int textSize;
    private final int bottomOffset;
    private final List<String> options = new ArrayList<>();
    private int selected = -1;

    OptionPickerDialog(Activity activity, OnOptionsSelectListener listener, int textSize, int bottomOffset) {
        this.activity = activity;
        this.listener = listener;
        this.textSize = textSize;
        this.bottomOffset = bottomOffset;
    }

    /**
     * The options are copied, so later changes to the caller's list don't reach the picker; null
     * leaves it with no options.
     */
    public void setPicker(List<String> options) {
        this.options.clear();
        if (options != null) {
            this.options.addAll(options);
        }
    }

    /** The index checked when the picker shows; outside the options, none is. */
    public void setSelectOption(int index) {
        this.selected = index;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_single_choice, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // A text size of 0 or less keeps the row layout's own size; a positive one is
                // applied in sp.
                if (textSize > 0 && view instanceof TextView) {
                    ((TextView) view).setTextSize(textSize);
                }
                return view;
            }
        };
        // An index outside the options, e.g. 7 with 5 options, checks no row rather than passing a
        // bad index to the dialog.
        int checked = selected >= 0 && selected < options.size() ? selected : -1;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(adapter, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            // The picker has one column, so the two further indexes are always 0,
                            // and the dialog's list view is passed as the view.
                            listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // With bottom gravity, y lifts the dialog bottomOffset pixels up from the bottom edge.
            params.y = bottomOffset;
            window.setAttributes(params);
        }
        dialog.show();
    }
}
