package unnamed;

import android.content.Context;

/**
 * Shows a piece of text, such as a formatted check-in record or a result, in a plain dialog with
 * one button; the debug screens use it to show what they got.
 */
public final class ResultHelper {

    private ResultHelper() {
    }

    public static void show(Context context, CharSequence text) {
        if (context == null) {
            return;
        }
        DialogUtil.showDialog(context, null, text == null ? "" : text, context.getString(android.R.string.ok), null);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showResult(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showInfo(Context context, CharSequence text) {
        show(context, text);
    }
}
