/*
 * Builds, configures and shows a CommonDialog in one static call. show sets only the parts whose
 * inputs are non-empty and merges the four text pieces into one message through join. Every button
 * is wired to the same listener, and a link text becomes a padded TextView set as the dialog's
 * custom view. The dialog is returned whether or not it was shown, so a caller can still hold it
 * and dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * A confirm dialog: title, message (with a sub title and further lines before and after it), an
 * icon, up to three buttons (an empty text leaves the button out) whose taps go to listener, and
 * under the message a tappable line whose tap closes the dialog and goes to linkListener.
 */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    public static CommonDialog show(Context context, CharSequence title, CharSequence message, CharSequence subTitle,
            CharSequence positive, CharSequence negative, CharSequence neutral, Drawable icon, CharSequence extra1,
            CharSequence extra2, DialogInterface.OnClickListener listener, boolean cancelable, CharSequence link,
            final View.OnClickListener linkListener) {
        final CommonDialog dialog = new CommonDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        // The message order is subTitle, extra1, message, extra2, one per line. For example,
        // subTitle "A", an empty extra1, message "B" and extra2 "C" give "A\nB\nC". When all four
        // are empty, the dialog gets no message.
        CharSequence text = join(join(join(subTitle, extra1), message), extra2);
        if (!TextUtils.isEmpty(text)) {
            dialog.setMessage(text);
        }
        if (icon != null) {
            dialog.setIcon(icon);
        }
        if (!TextUtils.isEmpty(positive)) {
            // All three buttons share listener, which tells them apart by the which argument it
            // receives (BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL).
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, listener);
        }
        if (!TextUtils.isEmpty(negative)) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, listener);
        }
        if (!TextUtils.isEmpty(neutral)) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutral, listener);
        }
        if (!TextUtils.isEmpty(link)) {
            TextView linkView = new TextView(context);
            linkView.setText(link);
            int padding = ResourceUtil.dip2px(20f);
            linkView.setPadding(padding, 0, padding, 0);
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, so it closes even when linkListener is null.
                    dialog.dismiss();
                    if (linkListener != null) {
                        linkListener.onClick(v);
                    }
                }
            });
            dialog.setView(linkView);
        }
        dialog.setCancelable(cancelable);
        // Showing is skipped only for an Activity that is already finishing; any other context, or
        // a live Activity, shows the dialog.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * An empty side is dropped, so no blank line appears. When both sides are empty, second is
     * returned as it is. TextUtils.concat keeps the spans of styled text.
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
}
