/*
 * Builds and shows the program's dialogs through a few private helpers that the many public
 * overloads funnel into. Alert dialogs go through build, which sets title, message, icon and up to
 * three buttons on a CommonDialog, and through alert, which adds cancel rules and a message line
 * limit. List dialogs go through list, which turns any items into text labels in a ListView and
 * reports a tap through a Picked, and input dialogs go through input and showInput. Every dialog
 * this class shows passes showDialogSafely, which skips closing activities and records the dialog
 * for dismiss(). Static state is shared by all callers: the last dialog, the last input dialog,
 * one progress dialog per context, and one single-choice index.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.common.views.SingleSelectItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Opens the program's alert, list, input and progress dialogs. Button listeners get
 * DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL; list listeners get the index
 * or the item that was picked.
 */
public final class DialogUtil {

    /** The input dialog shown last. */
    public static WeakReference<InputDialog> inputDialogRef = new WeakReference<>(null);

    /**
     * Keyed weakly by context, and each value is itself a weak reference. A dialog holds its
     * context, so a strong value would keep its key reachable and the entry would never be dropped
     * from the WeakHashMap.
     */
    private static final Map<Context, WeakReference<Dialog>> sProgressDialogs = new WeakHashMap<>();
    /**
     * Replaced by showDialogSafely each time it shows a dialog; dismiss() reads it and then clears
     * it.
     */
    private static WeakReference<Dialog> sLastDialog = new WeakReference<>(null);
    /**
     * A single value for the whole process, written by the single-choice dialog with buttons and
     * by the setters. The latest write wins, whichever dialog made it, and -1 means nothing
     * chosen.
     */
    private static int sSelectedChoice = -1;

    private DialogUtil() {
    }

    /** Told the picked index of a list dialog. */
    public interface DialogItemClick {
        /**
         * which is the tapped row's position, counted from 0.
         */
        void onClick(Dialog dialog, int which);
    }

    /** Settings of an input dialog with one or two fields. */
    public static class Params {
        /**
         * Several fields fill the same slot. showInputDialog takes the first non-null of them in a
         * fixed order: the field's text is defaultValue1, else content, else rangeSpec.
         */
        public String title;
        public String message;
        public String hint;
        public String label2;
        public String content;
        public String editTextHint;
        public String contentTextHint;
        public String inputHint;
        public String validationHint;
        public String rangeSpec;
        public String rangeSpecAlt;
        public String defaultValue1;
        public String defaultValue2;
        public String positiveBtnText;
        public String negativeBtnText;
        public int inputType;
        public int style;
        public int maxLines;
        /**
         * Both default to true. A touch outside cancels only when cancelable is true as well, so
         * cancelable=false with cancelOnTouchOutside=true gives no outside cancel.
         */
        public boolean cancelable = true;
        public boolean cancelOnTouchOutside = true;
        public boolean showInput = true;
        public boolean autoDismiss;
        public boolean autoValidate;
        /**
         * True by default, so an empty entry passes unless a caller turns this off.
         */
        public boolean allowEmpty = true;
        public boolean editTextReadOnly;
        public boolean checkBoxIsChecked;
        public boolean showLanguageCheckBox;
        /**
         * When both are set, listener is used and textWatcher is ignored; likewise callback wins
         * over inputCallback.
         */
        public InputDialog.InputDialogListener textWatcher;
        public InputDialog.InputDialogListener listener;
        public InputDialog.InputDialogCallback callback;
        public InputDialog.InputDialogCallback inputCallback;
    }

    // ---- alert dialogs ----

    private static CommonDialog build(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence neutral, Drawable icon,
            final DialogInterface.OnClickListener listener,
            final DialogInterface.OnClickListener negativeListener) {
        // A fragment not yet added to its screen asks with no context: the dialog goes on the screen in front.
        CommonDialog dialog = new CommonDialog(context != null ? context : ActivityStack.getTopActivity());
        // An empty or null title or message is skipped (TextUtils.isEmpty), so the dialog gets no
        // blank header line.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        if (icon != null) {
            dialog.setIcon(icon);
        }
        // One forwarder serves every button. A press on the negative button goes to
        // negativeListener when one is given; any other press, and the negative one when there is
        // no negativeListener, goes to listener with which set to the button's BUTTON_ constant.
        // Pressing cancel with only listener given calls listener with BUTTON_NEGATIVE (-2).
        DialogInterface.OnClickListener forward = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (which == DialogInterface.BUTTON_NEGATIVE && negativeListener != null) {
                    negativeListener.onClick(d, which);
                } else if (listener != null) {
                    listener.onClick(d, which);
                }
            }
        };
        // A null label leaves that button out, so an alert with positive "OK" and negative null
        // has one button.
        if (positive != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, forward);
        }
        if (negative != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, forward);
        }
        if (neutral != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutral, forward);
        }
        return dialog;
    }

    /**
     * Joins two texts with a newline and drops an empty side: join("A", "B") is "A\nB" and
     * join(null, "B") is "B". When first is empty the result is second as given, which may itself
     * be null.
     */
    private static CharSequence join(CharSequence first, CharSequence second) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        if (TextUtils.isEmpty(second)) {
            return first;
        }
        return TextUtils.concat(first, "\n", second);
    }

    /** Shows the dialog unless its activity is closing; returns it either way. */
    private static <T extends Dialog> T showDialogSafely(Context context, T dialog) {
        // Only an Activity context is checked. For a finishing or destroyed activity the dialog
        // comes back unshown and is not recorded in sLastDialog, so callers can't rely on
        // isShowing() afterwards.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return dialog;
            }
        }
        dialog.show();
        // Recorded after show, so dismiss() reaches the newest dialog shown through this class.
        sLastDialog = new WeakReference<Dialog>(dialog);
        return dialog;
    }

    private static void limitMessageLines(Dialog dialog, int maxLines) {
        // Acts only on a showing dialog, which is why callers run it after showDialogSafely. A
        // maxLines of 0 or below leaves the line count alone.
        if (maxLines <= 0 || !dialog.isShowing()) {
            return;
        }
        // android.R.id.message is the platform's message view id; a view of any other kind is left
        // as it is.
        View view = dialog.findViewById(android.R.id.message);
        if (view instanceof TextView) {
            ((TextView) view).setMaxLines(maxLines);
        }
    }

    /**
     * The short form: no neutral button and no icon, with the cancel settings left as CommonDialog
     * sets them.
     */
    private static CommonDialog alert(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return showDialogSafely(context, build(context, title, message, positive, negative, null, null, listener, null));
    }

    private static CommonDialog alert(Context context, CharSequence title, CharSequence message,
            int maxLines, CharSequence positive, CharSequence negative, CharSequence neutral, Drawable icon,
            boolean cancelable, boolean cancelOnTouchOutside, DialogInterface.OnClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        CommonDialog dialog = build(context, title, message, positive, negative, neutral, icon, listener, null);
        dialog.setCancelable(cancelable);
        // Outside touches cancel only when the dialog is cancelable at all.
        dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        // The line limit comes after showing. If the activity was closing, the dialog is not shown
        // and the limit is silently skipped.
        showDialogSafely(context, dialog);
        limitMessageLines(dialog, maxLines);
        return dialog;
    }

    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative) {
        return alert(context, title, message, positive, negative, null);
    }

    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    /**
     * Shows the same button alert as the listener form of showDialog; the spinner dialogs are
     * showProgress and createProgressDialog.
     */
    public static CommonDialog showProgressDialog(Context context, CharSequence title, CharSequence message, CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) { return showDialog(context, title, message, positive, negative, listener); }

    /** The second listener, when given, takes the negative button. */
    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener,
            DialogInterface.OnClickListener negativeListener) {
        // Calls build directly and skips alert, because only build takes a negativeListener to
        // route into the forwarder.
        return showDialogSafely(context,
                build(context, title, message, positive, negative, null, null, listener, negativeListener));
    }

    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence message,
            int maxLines, CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        // Cancelable by back and by outside touch; maxLines caps the message, so 3 shows at most
        // three lines of it.
        return alert(context, title, message, maxLines, positive, negative, null, null, true, true, listener, null);
    }

    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence neutral, boolean cancelable,
            DialogInterface.OnClickListener listener) {
        // A maxLines of 0 means no limit, and the single cancelable flag also decides
        // touch-outside cancelling.
        return alert(context, title, message, 0, positive, negative, neutral, null, cancelable, cancelable, listener, null);
    }

    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence detail, int maxLines, CharSequence positive, CharSequence negative,
            DialogInterface.OnClickListener listener) {
        // detail goes under message on its own line, so "Failed" and "Code 7" show as two lines;
        // an empty detail adds nothing.
        return alert(context, title, join(message, detail), maxLines, positive, negative, null, null, true, true,
                listener, null);
    }

    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence detail, int maxLines, CharSequence positive, CharSequence negative, boolean cancelable,
            DialogInterface.OnClickListener listener) {
        return alert(context, title, join(message, detail), maxLines, positive, negative, null, null, cancelable,
                cancelable, listener, null);
    }

    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence detail, int maxLines, CharSequence positive, CharSequence negative, boolean cancelable,
            boolean cancelOnTouchOutside, DialogInterface.OnClickListener listener) {
        // cancelOnTouchOutside counts only when cancelable is true, as alert enforces.
        return alert(context, title, join(message, detail), maxLines, positive, negative, null, null, cancelable,
                cancelOnTouchOutside, listener, null);
    }

    /** Dialog with an icon; the two extra texts follow the message. */
    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence neutral, Drawable icon, CharSequence extra1,
            CharSequence extra2, DialogInterface.OnClickListener listener, boolean cancelable) {
        // The texts are stacked in the order message, extra1, extra2, one per line, with empty
        // ones dropped: message "A", extra1 null and extra2 "C" give "A\nC".
        return alert(context, title, join(join(message, extra1), extra2), 0, positive, negative, neutral, icon,
                cancelable, cancelable, listener, null);
    }

    /** Dialog with a detail text and an icon; the two extra texts follow the detail. */
    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence neutral, CharSequence detail, Drawable icon,
            CharSequence extra1, CharSequence extra2, DialogInterface.OnClickListener listener) {
        // message, detail, extra1 and extra2 are joined in that order, each on a new line. The
        // dialog is always cancelable in this form.
        return alert(context, title, join(join(join(message, detail), extra1), extra2), 0, positive, negative,
                neutral, icon, true, true, listener, null);
    }

    /** Dialog with a detail text and an icon, cancelable or not; the two extra texts follow the detail. */
    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence neutral, CharSequence detail, Drawable icon,
            CharSequence extra1, CharSequence extra2, DialogInterface.OnClickListener listener, boolean cancelable) {
        // Same stacking as the form above, with cancelable also deciding whether outside touches
        // cancel.
        return alert(context, title, join(join(join(message, detail), extra1), extra2), 0, positive, negative,
                neutral, icon, cancelable, cancelable, listener, null);
    }

    /** Dialog with an icon; confirm stands for the positive button when positive is null. */
    public static CommonDialog showDialog(Context context, CharSequence title, CharSequence subTitle,
            CharSequence message, CharSequence positive, Drawable icon, int maxLines, CharSequence negative,
            CharSequence neutral, CharSequence confirm, boolean cancelable, DialogInterface.OnClickListener listener) {
        // subTitle sits above the message in the body. The positive label falls back to confirm,
        // so positive null with confirm "OK" gives an OK button; both null give no positive
        // button.
        return alert(context, title, join(subTitle, message), maxLines, positive != null ? positive : confirm,
                negative, neutral, icon, cancelable, cancelable, listener, null);
    }

    public static CommonDialog showImageDialog(Context context, CharSequence title, CharSequence subTitle,
            CharSequence message, CharSequence positive, Drawable icon, int maxLines, CharSequence negative,
            CharSequence neutral, CharSequence confirm, boolean cancelable, DialogInterface.OnClickListener listener) {
        // Same dialog as the icon form of showDialog it calls.
        return showDialog(context, title, subTitle, message, positive, icon, maxLines, negative, neutral, confirm,
                cancelable, listener);
    }

    public static CommonDialog showDialogWithGravity(Context context, CharSequence title, CharSequence message,
            int gravity, CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        CommonDialog dialog = alert(context, title, message, positive, negative, listener);
        // The message view is looked up only on a showing dialog. If the alert was skipped because
        // its activity was closing, the gravity is not applied.
        View view = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
        if (view instanceof TextView) {
            ((TextView) view).setGravity(gravity);
        }
        return dialog;
    }

    /**
     * From here to showCustomDialog, each overload hands its arguments to alert or to one of the
     * showDialog forms above. Their buttons, cancel rules and line limits are the ones described
     * there.
     */
    public static CommonDialog show(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative) {
        return alert(context, title, message, positive, negative, null);
    }

    public static CommonDialog show(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog show(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence neutral, Drawable icon, CharSequence extra1,
            CharSequence extra2, DialogInterface.OnClickListener listener, boolean cancelable) {
        return showDialog(context, title, message, positive, negative, neutral, icon, extra1, extra2, listener,
                cancelable);
    }

    public static CommonDialog showAlert(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative) {
        return alert(context, title, message, positive, negative, null);
    }

    public static CommonDialog showAlert(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showAlert(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener,
            DialogInterface.OnClickListener negativeListener) {
        // negativeListener takes the negative button; listener takes the rest.
        return showDialog(context, title, message, positive, negative, listener, negativeListener);
    }

    public static CommonDialog showAlertDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative) {
        return alert(context, title, message, positive, negative, null);
    }

    public static CommonDialog showAlertDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showAlertDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        // cancelListener is hooked to the dialog's cancel event, which the back key or an outside
        // touch can raise; button presses go to listener.
        return alert(context, title, message, 0, positive, negative, null, null, true, true, listener,
                cancelListener);
    }

    public static CommonDialog showAlertDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence neutral, Drawable icon, CharSequence extra1,
            CharSequence extra2, DialogInterface.OnClickListener listener, boolean cancelable) {
        return showDialog(context, title, message, positive, negative, neutral, icon, extra1, extra2, listener,
                cancelable);
    }

    public static CommonDialog showIconDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence neutral, Drawable icon, CharSequence extra1,
            CharSequence extra2, DialogInterface.OnClickListener listener, boolean cancelable) {
        return showDialog(context, title, message, positive, negative, neutral, icon, extra1, extra2, listener,
                cancelable);
    }

    public static CommonDialog showAlertWithCallback(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative) {
        return alert(context, title, message, positive, negative, null);
    }

    public static CommonDialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener,
            DialogInterface.OnClickListener negativeListener) {
        // Routed through the showDialog form that gives the negative button its own listener.
        return showDialog(context, title, message, positive, negative, listener, negativeListener);
    }

    public static CommonDialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
            CharSequence detail, int maxLines, CharSequence positive, CharSequence negative, boolean cancelable,
            boolean cancelOnTouchOutside, DialogInterface.OnClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        // Joins detail under message and takes both cancel flags and a cancel listener, so the
        // caller can make the dialog closable by back but not by outside touch, and still hear the
        // cancel.
        return alert(context, title, join(message, detail), maxLines, positive, negative, null, null, cancelable,
                cancelOnTouchOutside, listener, cancelListener);
    }

    public static CommonDialog showConfirm(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showConfirm(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener,
            DialogInterface.OnClickListener negativeListener) {
        return showDialog(context, title, message, positive, negative, listener, negativeListener);
    }

    public static CommonDialog showConfirm(Context context, CharSequence title, CharSequence message,
            int maxLines, CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        // maxLines caps the message lines once the dialog shows.
        return showDialog(context, title, message, maxLines, positive, negative, listener);
    }

    public static CommonDialog showConfirmWithTitle(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showMessageDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative) {
        return alert(context, title, message, positive, negative, null);
    }

    public static CommonDialog showMessageDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showMessageDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener,
            DialogInterface.OnClickListener negativeListener) {
        return showDialog(context, title, message, positive, negative, listener, negativeListener);
    }

    public static CommonDialog showMessage(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative) {
        return alert(context, title, message, positive, negative, null);
    }

    public static CommonDialog showMessage(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showMessageWithListener(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showMessageAlert(Context context, CharSequence title, CharSequence message,
            CharSequence detail, int maxLines, CharSequence positive, CharSequence negative, boolean cancelable,
            DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, detail, maxLines, positive, negative, cancelable, listener);
    }

    public static CommonDialog showDialogWithListener(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showErrorDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showInfoDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative) {
        return alert(context, title, message, positive, negative, null);
    }

    /**
     * A non-null negative label still adds a second button; pass null for one button.
     */
    public static CommonDialog showOneButtonDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative) {
        return alert(context, title, message, positive, negative, null);
    }

    public static CommonDialog showCommonDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative) {
        return alert(context, title, message, positive, negative, null);
    }

    public static CommonDialog showWarningDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showTwoButtonDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showTitledDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showActionDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showTipDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        return alert(context, title, message, positive, negative, listener);
    }

    public static CommonDialog showTipDialog(Context context, CharSequence title, CharSequence message,
            CharSequence detail, int maxLines, CharSequence positive, CharSequence negative, boolean cancelable,
            DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, detail, maxLines, positive, negative, cancelable, listener);
    }

    public static CommonDialog showCustomDialog(Context context, CharSequence title, CharSequence message,
            CharSequence detail, int maxLines, CharSequence positive, CharSequence negative, boolean cancelable,
            DialogInterface.OnClickListener listener) {
        return showDialog(context, title, message, detail, maxLines, positive, negative, cancelable, listener);
    }

    /** Builds the dialog without showing it. */
    public static CommonDialog createDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, DialogInterface.OnClickListener listener) {
        // Neither shown nor recorded for dismiss(); show(Dialog) shows it with the
        // closing-activity check.
        return build(context, title, message, positive, negative, null, null, listener, null);
    }

    /** A dialog that holds the given view, not yet shown. */
    public static CommonDialog createDialog(Context context, View contentView) {
        // Unlike build, there is no fallback to the top activity here, so context must be
        // non-null.
        CommonDialog dialog = new CommonDialog(context);
        setupDialog(context, dialog, contentView);
        return dialog;
    }

    public static void setupDialog(Context context, Dialog dialog, View contentView) {
        // An AlertDialog takes the view inside its own frame, keeping its title and buttons; any
        // other dialog has its whole content replaced by the view.
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).setView(contentView);
        } else {
            dialog.setContentView(contentView);
        }
        // Outside touches cancel these view dialogs.
        dialog.setCanceledOnTouchOutside(true);
    }

    /** Tells the location setting is off; the positive button opens nothing by itself. */
    public static CommonDialog showLocationUnavailableDialog(Context context, DialogInterface.OnClickListener listener) {
        // Only an OK button with the platform's text, and no title or message. The listener
        // decides what OK does, and context must be non-null for getString.
        return alert(context, null, null, context.getString(android.R.string.ok), null, listener);
    }

    // ---- list dialogs ----

    private interface Picked {
        /**
         * Called after the list dialog has been dismissed, with the tapped position.
         */
        void onPicked(CommonDialog dialog, int which);
    }

    /**
     * Text for one entry: a CharSequence as it is, a ListItem or SingleSelectItem by its title,
     * and anything else through String.valueOf, which makes a null entry read "null".
     */
    private static CharSequence label(Object item) {
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        if (item instanceof ListItem) {
            return ((ListItem<?>) item).getTitle();
        }
        if (item instanceof SingleSelectItem) {
            return ((SingleSelectItem) item).getmTitle();
        }
        return String.valueOf(item);
    }

    /**
     * Builds, without showing, a CommonDialog around a ListView of labels. A checked value of 0 or
     * more switches to radio rows, disabledIndex greys one row (-1 for none), and a tap dismisses
     * the dialog and then reports the position to picked.
     */
    private static CommonDialog list(Context context, CharSequence title, CharSequence subTitle, List<?> items,
            int checked, int disabledIndex, final Picked picked, DialogInterface.OnCancelListener cancelListener) {
        final CommonDialog dialog = new CommonDialog(context);
        // Title and subtitle share the one title, joined by a newline, so "Sort" and "by date"
        // read as two lines.
        CharSequence heading = join(title, subTitle);
        if (!TextUtils.isEmpty(heading)) {
            dialog.setTitle(heading);
        }
        final List<CharSequence> labels = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                labels.add(label(item));
            }
        }
        final int disabled = disabledIndex;
        ListView listView = new ListView(context);
        // Radio rows when checked is 0 or more: checked 2 with five items ticks the third row.
        // With -1 the rows are plain text.
        int layout = checked >= 0 ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_1;
        listView.setAdapter(new ArrayAdapter<CharSequence>(context, layout, labels) {
            @Override
            public boolean isEnabled(int position) {
                // The disabled row can't be tapped. With disabledIndex -1 no position matches, so
                // every row is enabled.
                return position != disabled;
            }
        });
        // An out-of-range checked index still gets radio rows, but no row is ticked and no choice
        // mode is set.
        if (checked >= 0 && checked < labels.size()) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setItemChecked(checked, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap closes the dialog before the callback runs, so the listener sees it
                // already on its way out.
                dialog.dismiss();
                if (picked != null) {
                    picked.onPicked(dialog, position);
                }
            }
        });
        dialog.setView(listView);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        return dialog;
    }

    /**
     * Passes the tapped position on unchanged as which.
     */
    private static Picked picked(final DialogInterface.OnClickListener listener) {
        return new Picked() {
            @Override
            public void onPicked(CommonDialog dialog, int which) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        };
    }

    /**
     * Maps the position back to an entry of the list given here, which must hold ListItems for the
     * cast to succeed. The size check drops taps past the end of that list, which can happen after
     * updateItems puts in more labels than the list had.
     */
    private static Picked picked(final List<?> items, final ListItemClickListener listener) {
        return new Picked() {
            @Override
            public void onPicked(CommonDialog dialog, int which) {
                if (listener != null && items != null && which < items.size()) {
                    listener.onListItemClick((ListItem) items.get(which));
                }
            }
        };
    }

    /**
     * Hands the tapped position to builder.runItem, so builder must be non-null.
     */
    private static Picked picked(final ActionSheetBuilder builder) {
        return new Picked() {
            @Override
            public void onPicked(CommonDialog dialog, int which) {
                builder.runItem(which);
            }
        };
    }

    private static CommonDialog showList(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        // Plain rows with nothing ticked or disabled; the listener gets the tapped item.
        return showDialogSafely(context, list(context, title, null, items, -1, -1, picked(items, listener), null));
    }

    private static CommonDialog showChecked(Context context, CharSequence title, List<?> items, boolean checkable,
            int checked, ListItemClickListener listener) {
        // checkable false passes -1, so no row is ticked whatever checked holds.
        return showDialogSafely(context,
                list(context, title, null, items, checkable ? checked : -1, -1, picked(items, listener), null));
    }

    public static CommonDialog showActionSheet(Context context, CharSequence title, ActionSheetBuilder builder) {
        // The rows are the builder's getItems, labelled through label().
        return showDialogSafely(context, list(context, title, null, builder.getItems(), -1, -1, picked(builder), null));
    }

    /** The flag makes the sheet cancelable. */
    public static CommonDialog showActionSheet(Context context, CharSequence title, boolean cancelable,
            ActionSheetBuilder builder) {
        CommonDialog dialog = list(context, title, null, builder.getItems(), -1, -1, picked(builder), null);
        // The flag is set after list() builds the dialog and before it shows; false blocks the
        // back key and outside touches.
        dialog.setCancelable(cancelable);
        return showDialogSafely(context, dialog);
    }

    public static CommonDialog showActionSheet(Context context, CharSequence title, List<?> items,
            DialogInterface.OnClickListener listener) {
        // Goes to the public showList, so the listener gets the tapped position rather than the
        // item.
        return showList(context, title, items, listener);
    }

    public static CommonDialog showActionSheet(Context context, CharSequence title, CharSequence subTitle,
            int titleLines, int subTitleLines, List<?> items, ListItemClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        // subTitle is joined under title in the heading. cancelListener hears back-key and
        // outside-touch cancels, not row taps.
        return showDialogSafely(context,
                list(context, title, subTitle, items, -1, -1, picked(items, listener), cancelListener));
    }

    public static CommonDialog showActionSheetDialog(Context context, CharSequence title, ActionSheetBuilder builder) {
        // Same as showActionSheet with a builder; so are the builder forms of show and showMenu
        // below.
        return showActionSheet(context, title, builder);
    }

    public static CommonDialog show(Context context, CharSequence title, ActionSheetBuilder builder) {
        return showActionSheet(context, title, builder);
    }

    public static CommonDialog showMenu(Context context, CharSequence title, ActionSheetBuilder builder) {
        return showActionSheet(context, title, builder);
    }

    public static CommonDialog showListDialog(Context context, CharSequence title, final List<?> items,
            final DialogItemClick listener) {
        // The listener gets the dialog and the tapped position.
        return showDialogSafely(context, list(context, title, null, items, -1, -1, new Picked() {
            @Override
            public void onPicked(CommonDialog dialog, int which) {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        }, null));
    }

    /** Puts new items into a list dialog made here. */
    @SuppressWarnings("unchecked")
    public static void updateItems(Dialog dialog, List<?> items) {
        // Finds the list by walking the dialog's view tree. A dialog with no ListView, or one
        // whose adapter is not an ArrayAdapter, is left unchanged.
        ListView listView = findListView(dialog.getWindow() == null ? null : dialog.getWindow().getDecorView());
        if (listView == null || !(listView.getAdapter() instanceof ArrayAdapter)) {
            return;
        }
        // Labels are rebuilt through label(), as at creation. The item list held by a
        // ListItemClickListener dialog is not replaced, so after going from 3 items to 5, taps on
        // rows 3 and 4 are dropped by picked(items, listener).
        ArrayAdapter<CharSequence> adapter = (ArrayAdapter<CharSequence>) listView.getAdapter();
        adapter.clear();
        if (items != null) {
            for (Object item : items) {
                adapter.add(label(item));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Depth-first, taking children in order. The first ListView found wins, and null comes back
     * when there is none.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static CommonDialog showListDialog(Context context, CharSequence title, List<?> items,
            DialogInterface.OnClickListener listener) {
        // Reports the position through the DialogInterface listener.
        return showList(context, title, items, listener);
    }

    /** The entries can be replaced while the dialog shows (ListPopupDialog.setItems). */
    public static ListPopupDialog showListDialog(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        // Built as a ListPopupDialog rather than through list(), so the dialog holds its items and
        // setItems can replace them later.
        ListPopupDialog dialog = new ListPopupDialog(context);
        dialog.setTitleText(title);
        dialog.setItems(items, listener);
        return showDialogSafely(context, dialog);
    }

    /** The listener is told the option picked. */
    public static CommonDialog showListDialog(Context context, CharSequence title, List<?> items,
            final ListDialog.OnListItemClickListener listener) {
        // Only OptionItem entries reach the listener; other ListItems are dropped. The entries
        // still pass the ListItem cast in picked(items, listener).
        return showList(context, title, items, new ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem item) {
                if (listener != null && item instanceof OptionItem) {
                    listener.onListItemClick((OptionItem) item);
                }
            }
        });
    }

    public static CommonDialog showListDialog(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        // cancelListener hears back-key and outside-touch cancels; the dialog is otherwise built
        // as in showList.
        return showDialogSafely(context,
                list(context, title, null, items, -1, -1, picked(items, listener), cancelListener));
    }

    /** The flag makes the dialog cancelable. */
    public static CommonDialog showListDialog(Context context, CharSequence title, boolean cancelable,
            List<?> items, ListItemClickListener listener) {
        CommonDialog dialog = list(context, title, null, items, -1, -1, picked(items, listener), null);
        dialog.setCancelable(cancelable);
        return showDialogSafely(context, dialog);
    }

    /** The flag makes the dialog cancelable. */
    public static CommonDialog showListDialog(Context context, CharSequence title, List<?> items,
            boolean cancelable, DialogInterface.OnClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        // The listener gets the position; cancelable false stops both back-key and outside-touch
        // cancels.
        CommonDialog dialog = list(context, title, null, items, -1, -1, picked(listener), cancelListener);
        dialog.setCancelable(cancelable);
        return showDialogSafely(context, dialog);
    }

    /** Marks the checked item when checkable; the check icon is the platform's. */
    public static CommonDialog showListDialog(Context context, CharSequence title, List<?> items,
            boolean checkable, int checked, int checkIconRes, ListItemClickListener listener) {
        // checkable false gives plain rows whatever checked holds; checkable true with checked 1
        // ticks the second row.
        return showChecked(context, title, items, checkable, checked, listener);
    }

    public static CommonDialog showListDialog(Context context, CharSequence title, CharSequence subTitle,
            int titleLines, int subTitleLines, List<?> items, ListItemClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        return showActionSheet(context, title, subTitle, titleLines, subTitleLines, items, listener, cancelListener);
    }

    /** The flag disables the first item. */
    public static CommonDialog showListDialog(Context context, CharSequence title, CharSequence subTitle,
            int titleLines, int subTitleLines, boolean firstDisabled, List<?> items, ListItemClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        // firstDisabled greys row 0 and ignores taps on it; false passes -1, leaving all rows
        // enabled.
        return showDialogSafely(context, list(context, title, subTitle, items, -1, firstDisabled ? 0 : -1,
                picked(items, listener), cancelListener));
    }

    public static CommonDialog showListMenu(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showListMenu(Context context, CharSequence title, CharSequence subTitle,
            int titleLines, int subTitleLines, List<?> items, ListItemClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        return showActionSheet(context, title, subTitle, titleLines, subTitleLines, items, listener, cancelListener);
    }

    public static CommonDialog show(Context context, CharSequence title, List<?> items,
            DialogInterface.OnClickListener listener) {
        // List form of show; the listener gets the position. The overloads down to
        // showOptionDialog pass straight on to showList or showChecked.
        return showList(context, title, items, listener);
    }

    public static CommonDialog show(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        return showList(context, title, items, listener);
    }

    /** The flag makes the dialog cancelable. */
    public static CommonDialog show(Context context, CharSequence title, List<?> items, boolean cancelable,
            DialogInterface.OnClickListener listener) {
        CommonDialog dialog = list(context, title, null, items, -1, -1, picked(listener), null);
        dialog.setCancelable(cancelable);
        return showDialogSafely(context, dialog);
    }

    public static CommonDialog show(Context context, CharSequence title, List<?> items, boolean checkable,
            int checked, int checkIconRes, ListItemClickListener listener) {
        // Same as the checkable showListDialog form.
        return showChecked(context, title, items, checkable, checked, listener);
    }

    public static CommonDialog showDialog(Context context, CharSequence title, List<?> items,
            DialogInterface.OnClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showDialog(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showItemsDialog(Context context, CharSequence title, List<?> items,
            DialogInterface.OnClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showItemsDialog(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showItemDialog(Context context, CharSequence title, List<?> items,
            DialogInterface.OnClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showItemListDialog(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showList(Context context, CharSequence title, List<?> items,
            DialogInterface.OnClickListener listener) {
        return showDialogSafely(context, list(context, title, null, items, -1, -1, picked(listener), null));
    }

    public static CommonDialog showMenu(Context context, CharSequence title, List<?> items,
            DialogInterface.OnClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showMenu(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showMenuDialog(Context context, CharSequence title, List<?> items,
            DialogInterface.OnClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showMenuDialog(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        return showList(context, title, items, listener);
    }

    /** Each item gets the icon at its index, when there is one. */
    public static CommonDialog showMenuDialog(final Context context, CharSequence title, List<?> items, final int[] icons,
            DialogInterface.OnClickListener listener) {
        // Shown first so the ListView exists in the dialog's window. The icons are set in a post,
        // which runs after the list has created its row views.
        CommonDialog dialog = showList(context, title, items, listener);
        final ListView listView = findListView(dialog.getWindow() == null ? null : dialog.getWindow().getDecorView());
        if (listView != null && icons != null) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    // Icons go to on-screen rows by child index and stop when either the rows or
                    // the icons run out: 5 rows and 3 icons give icons to rows 0 to 2.
                    for (int i = 0; i < listView.getChildCount() && i < icons.length; i++) {
                        View child = listView.getChildAt(i);
                        // The platform simple_list_item_1 row is a TextView, so the icon is drawn
                        // at its left with its own size.
                        if (child instanceof TextView) {
                            ((TextView) child).setCompoundDrawablesWithIntrinsicBounds(
                                    context.getResources().getDrawable(icons[i], context.getTheme()), null, null, null);
                        }
                    }
                }
            });
        }
        return dialog;
    }

    /** The flag makes the dialog cancelable. */
    public static CommonDialog showMenuDialog(Context context, CharSequence title, List<?> items,
            boolean cancelable, DialogInterface.OnClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        return showListDialog(context, title, items, cancelable, listener, cancelListener);
    }

    public static CommonDialog showSimpleList(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showOptionList(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showOptionDialog(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        return showList(context, title, items, listener);
    }

    public static CommonDialog showOptionListDialog(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        CommonDialog dialog = list(context, title, null, items, -1, -1, picked(items, listener), null);
        // The dismiss listener runs on every close, whether from a row tap, the back key or an
        // outside touch.
        dialog.setOnDismissListener(dismissListener);
        return showDialogSafely(context, dialog);
    }

    public static CommonDialog showOptionsDialog(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        return showOptionListDialog(context, title, items, listener, dismissListener);
    }

    /** Not shown yet; DialogUtil.show(dialog) shows it. */
    public static CommonDialog createListMenu(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        // Not recorded for dismiss() until show(Dialog) shows it.
        return list(context, title, null, items, -1, -1, picked(items, listener), null);
    }

    /** Shown at once; its entries can be replaced while it shows (ListDialog.setItems). */
    public static ListDialog createListDialog(Context context, CharSequence title, List<?> items,
            ListItemClickListener listener) {
        // Built as a ListDialog rather than through list(), so the dialog keeps the items and
        // setItems can replace them while it shows.
        ListDialog dialog = new ListDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setItems(items);
        dialog.setListItemClickListener(listener);
        return showDialogSafely(context, dialog);
    }

    /** Shown at once; listener is told the picked position; the entries can be replaced while it shows. */
    public static ListDialog createListDialog(Context context, CharSequence title, List<?> items,
            DialogInterface.OnClickListener listener) {
        ListDialog dialog = new ListDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setItems(items);
        dialog.setOnItemClickListener(listener);
        return showDialogSafely(context, dialog);
    }

    /**
     * Uses the dialog's own context for the closing-activity check. Once shown, the dialog becomes
     * the one dismiss() closes.
     */
    public static Dialog show(Dialog dialog) {
        Context context = dialog.getContext();
        return showDialogSafely(context, dialog);
    }

    public static CommonDialog showSingleChoiceDialog(Context context, CharSequence title, List<?> items,
            boolean checkable, int checked, int checkIconRes, ListItemClickListener listener) {
        return showChecked(context, title, items, checkable, checked, listener);
    }

    /** The flag makes the dialog cancelable. */
    public static CommonDialog showSingleChoiceDialog(Context context, CharSequence title, List<?> items,
            boolean cancelable, DialogInterface.OnClickListener listener, int checked) {
        // Radio rows with checked ticked; a tap closes the dialog and reports the position. Unlike
        // the confirm form below, sSelectedChoice is not touched.
        CommonDialog dialog = list(context, title, null, items, checked, -1, picked(listener), null);
        dialog.setCancelable(cancelable);
        return showDialogSafely(context, dialog);
    }

    /**
     * Choices under a message with confirm and cancel buttons. A tap on a choice goes to
     * itemListener and leaves the dialog open; getSelectedChoice gives the choice last set.
     */
    public static CommonDialog showSingleChoiceDialog(Context context, CharSequence message, List<?> choices,
            int checked, CharSequence confirm, CharSequence cancel, DialogInterface.OnClickListener listener,
            final AdapterView.OnItemClickListener itemListener, DialogInterface.OnCancelListener cancelListener,
            boolean cancelable) {
        // Buttons come from build, so listener hears confirm and cancel with their BUTTON_
        // constants while the rows get their own handler.
        CommonDialog dialog = build(context, null, message, confirm, cancel, null, null, listener, null);
        List<CharSequence> labels = new ArrayList<>();
        if (choices != null) {
            for (Object choice : choices) {
                labels.add(label(choice));
            }
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<CharSequence>(context,
                android.R.layout.simple_list_item_single_choice, labels));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Reset on every open, even when out of range. getSelectedChoice returns it until a row is
        // tapped: checked 1 and then a tap on row 3 leave 3.
        sSelectedChoice = checked;
        if (checked >= 0 && checked < labels.size()) {
            listView.setItemChecked(checked, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap records and forwards only. The dialog stays open until a button, the back
                // key or an outside touch closes it.
                sSelectedChoice = position;
                if (itemListener != null) {
                    itemListener.onItemClick(parent, view, position, id);
                }
            }
        });
        dialog.setView(listView);
        dialog.setCancelable(cancelable);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
        }
        // The list sits in the alert's body with build's message and buttons.
        return showDialogSafely(context, dialog);
    }

    public static CommonDialog showChoiceList(Context context, CharSequence title, List<?> items, boolean checkable,
            int checked, int checkIconRes, ListItemClickListener listener) {
        return showChecked(context, title, items, checkable, checked, listener);
    }

    public static CommonDialog showSelectList(Context context, CharSequence title, List<?> items, boolean checkable,
            int checked, int checkIconRes, ListItemClickListener listener) {
        return showChecked(context, title, items, checkable, checked, listener);
    }

    public static CommonDialog showCheckedListDialog(Context context, CharSequence title, List<?> items,
            boolean checkable, int checked, int checkIconRes, ListItemClickListener listener) {
        return showChecked(context, title, items, checkable, checked, listener);
    }

    public static CommonDialog showCheckableMenu(Context context, CharSequence title, List<?> items,
            boolean checkable, int checked, int checkIconRes, ListItemClickListener listener) {
        return showChecked(context, title, items, checkable, checked, listener);
    }

    /**
     * The value last written by the confirm-style showSingleChoiceDialog or by any of these
     * setters. getCheckedIndex and setCheckedIndex use the same field.
     */
    public static int getSelectedChoice() {
        return sSelectedChoice;
    }

    public static void setSelectedChoice(int choice) {
        sSelectedChoice = choice;
    }

    public static int getCheckedIndex() {
        return sSelectedChoice;
    }

    public static void setCheckedIndex(int index) {
        sSelectedChoice = index;
    }

    // ---- input dialogs ----

    private static InputDialog input(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative) {
        // Builds an InputDialog with the given buttons and no handler on them; the dialog's own
        // listeners and callbacks carry the result.
        InputDialog dialog = new InputDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // Set even when null or empty, unlike the title just above.
        dialog.setMessageText(message);
        // Typed as a click listener so setButton is called in its listener form; the buttons get
        // no handler here.
        DialogInterface.OnClickListener none = null;
        if (positive != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, none);
        }
        if (negative != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, none);
        }
        return dialog;
    }

    private static InputDialog showInput(Context context, InputDialog dialog) {
        // Recorded before showing, so inputDialogRef points at this dialog even when a closing
        // activity keeps it from showing.
        inputDialogRef = new WeakReference<>(dialog);
        return showDialogSafely(context, dialog);
    }

    /**
     * The first argument that is not null, else null: (null, "a", "b") gives "a". Only null is
     * skipped, not an empty string.
     */
    private static String firstNonNull(String... values) {
        for (String value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public static InputDialog showInputDialog(Context context, Params params) {
        InputDialog dialog = input(context, params.title, params.message, params.positiveBtnText,
                params.negativeBtnText);
        // The field's hint is hint, else editTextHint, else inputHint.
        dialog.setInput(firstNonNull(params.defaultValue1, params.content, params.rangeSpec),
                firstNonNull(params.hint, params.editTextHint, params.inputHint), params.inputType);
        // The second line takes defaultValue2 or rangeSpecAlt as its text, and label2,
        // contentTextHint or validationHint as its label, in that order.
        dialog.setContent(firstNonNull(params.defaultValue2, params.rangeSpecAlt),
                firstNonNull(params.label2, params.contentTextHint, params.validationHint));
        // The checkbox is added only on request; checkBoxIsChecked is its starting state.
        if (params.showLanguageCheckBox) {
            dialog.setCheckBox(true, params.checkBoxIsChecked);
        }
        dialog.setInputShown(params.showInput);
        dialog.setReadOnly(params.editTextReadOnly);
        dialog.setMaxLines(params.maxLines);
        dialog.setAllowEmpty(params.allowEmpty);
        dialog.setAutoDismiss(params.autoDismiss);
        dialog.setCancelable(params.cancelable);
        // An outside touch cancels only when the dialog is cancelable too.
        dialog.setCanceledOnTouchOutside(params.cancelable && params.cancelOnTouchOutside);
        // When both are set, callback wins over inputCallback and listener wins over textWatcher.
        dialog.setInputDialogCallback(params.callback != null ? params.callback : params.inputCallback);
        dialog.setInputDialogListener(params.listener != null ? params.listener : params.textWatcher);
        return showInput(context, dialog);
    }

    public static InputDialog show(Context context, Params params) {
        return showInputDialog(context, params);
    }

    public static InputDialog showDialog(Context context, Params params) {
        return showInputDialog(context, params);
    }

    public static InputDialog showInputDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence hint, int inputType,
            InputDialog.InputFinishListener listener) {
        // No starting text and no watcher.
        return showInputDialog(context, title, message, positive, negative, hint, null, inputType, null, listener);
    }

    public static InputDialog showInputDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence hint, CharSequence text, int inputType,
            InputDialog.InputFinishListener listener) {
        return showInputDialog(context, title, message, positive, negative, hint, text, inputType, null, listener);
    }

    /** The watcher follows the field; an InputDialogListener also hears onFinishInflate. */
    public static InputDialog showInputDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence hint, CharSequence text, int inputType,
            TextWatcher watcher, InputDialog.InputFinishListener listener) {
        InputDialog dialog = input(context, title, message, positive, negative);
        dialog.setInput(text, hint, inputType);
        // A watcher that is also an InputDialogListener becomes the dialog's listener instead of a
        // plain watcher. Any other watcher, null included, goes to addTextWatcher.
        if (watcher instanceof InputDialog.InputDialogListener) {
            dialog.setInputDialogListener((InputDialog.InputDialogListener) watcher);
        } else {
            dialog.addTextWatcher(watcher);
        }
        dialog.setInputFinishListener(listener);
        return showInput(context, dialog);
    }

    public static InputDialog showInputDialog(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence hint, CharSequence text, int inputType,
            int maxLines, int maxLength, boolean allowEmpty, InputDialog.InputFinishListener listener) {
        // Same as the watcher form, with caps on lines and length and a choice whether an empty
        // entry may be accepted.
        InputDialog dialog = input(context, title, message, positive, negative);
        dialog.setInput(text, hint, inputType);
        dialog.setMaxLines(maxLines);
        dialog.setMaxLength(maxLength);
        dialog.setAllowEmpty(allowEmpty);
        dialog.setInputFinishListener(listener);
        return showInput(context, dialog);
    }

    public static InputDialog show(Context context, CharSequence title, CharSequence message,
            CharSequence positive, CharSequence negative, CharSequence hint, CharSequence text, int inputType,
            TextWatcher watcher, InputDialog.InputFinishListener listener) {
        return showInputDialog(context, title, message, positive, negative, hint, text, inputType, watcher, listener);
    }

    // ---- progress ----

    public static Dialog createProgressDialog(Context context) {
        // Same spinner with no message.
        return createProgressDialog(context, null);
    }

    public static Dialog createProgressDialog(Context context, String message) {
        // An indeterminate spinner that neither the back key nor outside touches can close; it
        // stays until code dismisses it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (message != null) {
            dialog.setMessage(message);
        }
        return dialog;
    }

    /** One progress dialog a context; a second call changes its message. */
    public static Dialog showProgress(Context context, CharSequence message) {
        // A collected entry counts as none and leads to a new dialog.
        WeakReference<Dialog> ref = sProgressDialogs.get(context);
        Dialog dialog = ref == null ? null : ref.get();
        // Reused when present: the message is replaced and the dialog shown again if hidden, so a
        // second call with "Saving" changes the open spinner's text.
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setMessage(message);
            if (!dialog.isShowing()) {
                showDialogSafely(context, dialog);
            }
            return dialog;
        }
        // A null message leaves the spinner without text.
        dialog = createProgressDialog(context, message == null ? null : message.toString());
        // Stored before showing, so a dialog held back by a closing activity is still found and
        // reused by the next call.
        sProgressDialogs.put(context, new WeakReference<>(dialog));
        return showDialogSafely(context, dialog);
    }

    public static Dialog showLoading(Context context, CharSequence message) {
        return showProgress(context, message);
    }

    public static void dismissProgress(Context context) {
        // Removed from the map whether or not it still shows, so the next showProgress builds a
        // new one.
        WeakReference<Dialog> ref = sProgressDialogs.remove(context);
        Dialog dialog = ref == null ? null : ref.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Dismisses the dialog shown last. */
    public static void dismiss() {
        // Only the dialog shown last through this class; dialogs shown before it stay open.
        Dialog dialog = sLastDialog.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when nothing was showing, so a second call does nothing.
        sLastDialog = new WeakReference<>(null);
    }
}
