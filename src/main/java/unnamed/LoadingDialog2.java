package unnamed;

import android.content.Context;

/**
 * The waiting dialog of the camera and scanner screens, made with its builder: not cancelable
 * unless the builder says so, and without a message unless one is set.
 */
public class LoadingDialog2 extends LoadingDialog {

    public LoadingDialog2(Context context) {
        super(context);
    }

    /** Builds a LoadingDialog2; build() does not show it. */
    public static class LoadingDialogBuilder {
        private final Context context;
        private CharSequence message;
        private boolean cancelable;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public LoadingDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog2 build() {
            LoadingDialog2 dialog = new LoadingDialog2(context);
            dialog.setMessage(message);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /** Builds the dialog and shows it. */
        public LoadingDialog2 show() {
            LoadingDialog2 dialog = build();
            dialog.show();
            return dialog;
        }
    }

    public static class Builder extends LoadingDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
