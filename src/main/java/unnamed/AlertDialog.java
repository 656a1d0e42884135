package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * An alert with up to three buttons (positive, negative and cancel), a title and a message of a
 * limited number of lines, at least a minimum size (dp).
 */
public class AlertDialog extends CommonDialog {

    private int minWidthDp;
    private int minHeightDp;
    private int messageMaxLines;

    public AlertDialog(Context context) {
        super(context);
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    /** The button that only closes the dialog (unless a listener is given). */
    public void setCancelButton(CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEUTRAL, text, listener);
    }

    /** The dialog's content is at least this wide and high (dp). */
    public void setMinSize(int widthDp, int heightDp) {
        this.minWidthDp = widthDp;
        this.minHeightDp = heightDp;
    }

    /** The message shows at most this many lines (0 for no limit). */
    public void setMessageMaxLines(int lines) {
        this.messageMaxLines = lines;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View content = window.findViewById(android.R.id.content);
        if (content != null) {
            float density = getContext().getResources().getDisplayMetrics().density;
            content.setMinimumWidth(Math.round(minWidthDp * density));
            content.setMinimumHeight(Math.round(minHeightDp * density));
        }
        View message = window.findViewById(android.R.id.message);
        if (messageMaxLines > 0 && message instanceof TextView) {
            ((TextView) message).setMaxLines(messageMaxLines);
        }
    }
}
