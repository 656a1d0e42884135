/*
 * Builds a two-button check-in dialog whose title and message come from a DialogTextHolder, and
 * hands either button's click to one View.OnClickListener. The constructor gives both buttons the
 * same DialogInterface listener, which looks up the tapped Button by its which code and passes
 * that Button on, so the listener tells the buttons apart by their ids. onStart sets those ids
 * each time the dialog starts, after super.onStart(), and skips any button getButton does not
 * return.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.tencent.wework.R;

/**
 * The check-in exception dialog: a title, a text and two buttons. The buttons carry the ids the
 * check-in screen tells apart (R.id.id_7f090462 continue, R.id.id_7f090463 cancel); a click is
 * handed to the button click listener, then the dialog closes.
 */
public class InvalidCheckinDialog extends CommonDialog {

    /** The texts of one exception dialog. */
    public static final class DialogTextHolder {
        public final CharSequence title;
        public final CharSequence content;

        public DialogTextHolder(CharSequence title, CharSequence content) {
            this.title = title;
            this.content = content;
        }

        /**
         * The generic exception title with no message; the six kind-specific factories below all
         * return this same holder.
         */
        private static DialogTextHolder exception() {
            return new DialogTextHolder(ResourceUtil.getString(R.string.attendance_unusual_situation), null);
        }

        /** The server's own wording for the exception. */
        public static DialogTextHolder fromWording(String wording) {
            return new DialogTextHolder(ResourceUtil.getString(R.string.attendance_unusual_situation), wording);
        }

        /** An invalid check-in at the given address. */
        public static DialogTextHolder create(String address) {
            return new DialogTextHolder(ResourceUtil.getString(R.string.attendance_unusual_situation), address);
        }

        public static DialogTextHolder illegalAppText() {
            return exception();
        }

        public static DialogTextHolder deviceExceptionText() {
            return exception();
        }

        public static DialogTextHolder timeExceptionText(int checkinType) {
            return exception();
        }

        public static DialogTextHolder forLocationOrWifiException() {
            return exception();
        }

        public static DialogTextHolder forGoOutCheck() {
            return exception();
        }

        public static DialogTextHolder forLocationForbidden() {
            return exception();
        }
    }

    private View.OnClickListener buttonClickListener;

    public InvalidCheckinDialog(Context context, DialogTextHolder holder) {
        super(context);
        // A null holder leaves the title and message as CommonDialog sets them.
        if (holder != null) {
            setTitle(holder.title);
            setMessage(holder.content);
        }
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Here which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so getButton yields the tapped
                // button; with no listener set, only the dialog's own click handling runs.
                Button button = getButton(which);
                if (buttonClickListener != null && button != null) {
                    buttonClickListener.onClick(button);
                }
            }
        };
        setButton(BUTTON_POSITIVE, context.getString(R.string.continue_to_punch), listener);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel_to_punch), listener);
    }

    /**
     * The field is read when the click happens, so the listener can be set or replaced any time
     * before the tap.
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) {
            positive.setId(R.id.id_7f090462);
        }
        // Both buttons get ids the same way, so the click listener can compare the passed view's
        // id against either one.
        Button negative = getButton(BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setId(R.id.id_7f090463);
        }
    }
}
