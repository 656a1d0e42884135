/*
 * Shows a centered spinner with an optional message below it; it can be made through create,
 * Builder or the constructor followed by setMessage. create sets the message, cancelability and
 * cancel listener on a new dialog but does not show it. onBackPressed gives a set
 * OnBackPressedListener the first chance at the back key, before the default Dialog handling.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The waiting dialog: a spinner and an optional message. The back key goes first to the
 * OnBackPressedListener when one is set.
 */
public class LoadingDialog extends Dialog {

    /** Told about the back key; true when it has handled it. */
    public interface OnBackPressedListener {
        boolean onBackPressed(DialogInterface dialog);
    }

    private final TextView messageView;
    private OnBackPressedListener onBackPressedListener;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = ResourceUtil.dip2px(context, 20);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        // Hidden until setMessage receives non-empty text, so a dialog without a message shows
        // only the spinner.
        messageView.setVisibility(View.GONE);
        box.addView(messageView);
        setContentView(box);
        // Set in the constructor, so it comes before any setCancelable call made by create or
        // Builder.
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context, CharSequence message, DialogInterface.OnCancelListener cancelListener) {
        // The dialog is cancelable exactly when a cancel listener is given; passing null yields a
        // dialog that the back key does not cancel.
        return create(context, message, cancelListener != null, cancelListener);
    }

    /** A dialog not shown yet; cancelable says whether back or a touch may close it. */
    public static LoadingDialog create(Context context, CharSequence message, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /** Closes the dialog. */
    public void hideProgress() {
        dismiss();
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // TextUtils.isEmpty covers both null and empty text, so either one hides the view again.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        onBackPressedListener = listener;
    }

    /** Leaves the screen behind undimmed; returns the dialog. */
    public LoadingDialog apply() {
        // getWindow can be null, so the dim flag is cleared only when a window exists.
        if (getWindow() != null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    @Override
    public void onBackPressed() {
        // A listener returning true consumes the key. When it returns false, or no listener is
        // set, Dialog's own handling runs, and that cancels only a cancelable dialog.
        if (onBackPressedListener != null && onBackPressedListener.onBackPressed(this)) {
            return;
        }
        super.onBackPressed();
    }

    /** Makes a dialog with the defaults. */
    public static class Builder {
        private final Context context;
        private CharSequence message;
        private boolean cancelable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog build() {
            // No cancel listener is set, and cancelable stays false unless setCancelable(true) was
            // called.
            return create(context, message, cancelable, null);
        }
    }
}
