/*
 * Records texts and a listener first, and only show turns them into an AlertDialog: it adds the
 * binder's item view and the set buttons, then creates and shows the dialog. The one listener gets
 * every button's click, told apart by its which argument. dismiss does anything only after show
 * has made a dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.widget.FrameLayout;

/**
 * A dialog showing one item (made by an ItemViewBinder) with up to three buttons, keyed like
 * DialogInterface's BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) and BUTTON_NEUTRAL (-3).
 */
public class ContentDialog {

    public static class ContentDialogBuilder {
        private ItemViewBinder viewBinder;

        public ContentDialogBuilder setViewBinder(ItemViewBinder viewBinder) {
            this.viewBinder = viewBinder;
            return this;
        }

        public ContentDialog create(Context context) {
            return new ContentDialog(context, viewBinder);
        }
    }

    private final Context context;
    private final ItemViewBinder viewBinder;
    /**
     * Button texts keyed by the DialogInterface constant; a second setButton with the same key
     * replaces the text, and other keys are kept but never shown.
     */
    private final SparseArray<CharSequence> buttons = new SparseArray<>();
    /**
     * Read only when show runs, so it must be set before show to reach the buttons.
     */
    private DialogInterface.OnClickListener onClickListener;
    private AlertDialog dialog;

    ContentDialog(Context context, ItemViewBinder viewBinder) {
        this.context = context;
        this.viewBinder = viewBinder;
    }

    public ContentDialog setButton(int which, CharSequence text) {
        buttons.put(which, text);
        return this;
    }

    public ContentDialog setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (viewBinder != null) {
            // The holder is made against this container and then added to it, so the container
            // becomes the dialog's custom view.
            FrameLayout container = new FrameLayout(context);
            ViewHolder holder = viewBinder.createHolder(container);
            viewBinder.bind(holder);
            container.addView(holder.itemView);
            builder.setView(container);
        }
        if (buttons.get(DialogInterface.BUTTON_POSITIVE) != null) {
            builder.setPositiveButton(buttons.get(DialogInterface.BUTTON_POSITIVE), onClickListener);
        }
        if (buttons.get(DialogInterface.BUTTON_NEGATIVE) != null) {
            builder.setNegativeButton(buttons.get(DialogInterface.BUTTON_NEGATIVE), onClickListener);
        }
        if (buttons.get(DialogInterface.BUTTON_NEUTRAL) != null) {
            builder.setNeutralButton(buttons.get(DialogInterface.BUTTON_NEUTRAL), onClickListener);
        }
        // Each show makes a new dialog and keeps only the latest, so dismiss closes just the last
        // one shown.
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
