/*
 * Collects a dialog's items, title settings, listener and cancelable flag through chained setters,
 * then builds the dialog in create. Each create builds a new dialog from the current settings. The
 * builder keeps the last dialog built, so that setCancelable can still change it.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a MessageDialog: its entries (icon, text, action), an optional title and the listener
 * of the picks.
 */
public class MessageDialogBuilder {
    private final Context context;
    private final List<MessageDialog.Item> items = new ArrayList<>();
    private DialogButtonListener listener;
    private CharSequence title;
    private int titleMaxLines;
    private float titleTextSize;
    /**
     * Dialogs are cancelable unless setCancelable(false) is called.
     */
    private boolean cancelable = true;
    /**
     * The dialog from the latest create call; null before the first one.
     */
    private MessageDialog dialog;

    public MessageDialogBuilder(Context context) {
        this.context = context;
    }

    public MessageDialogBuilder addItem(int iconRes, CharSequence text, String action) {
        items.add(new MessageDialog.Item(iconRes, text, action));
        return this;
    }

    public MessageDialogBuilder setOnButtonClickListener(DialogButtonListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets the same listener as setOnButtonClickListener.
     */
    public MessageDialogBuilder setOnItemClickListener(DialogButtonListener listener) {
        return setOnButtonClickListener(listener);
    }

    public MessageDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * The default 0 leaves the title's line count unlimited.
     */
    public MessageDialogBuilder setTitleMaxLine(int maxLines) {
        this.titleMaxLines = maxLines;
        return this;
    }

    public MessageDialogBuilder setTitleTextSize(float sizeSp) {
        this.titleTextSize = sizeSp;
        return this;
    }

    /** Applies to the dialog built last, and to those built after. */
    public MessageDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public MessageDialog create() {
        // The dialog's constructor reads items immediately, so items added after this call appear
        // only in dialogs created later.
        dialog = new MessageDialog(context, title, titleMaxLines, titleTextSize, items, listener);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
