package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;

/**
 * The program's alert dialog; DialogUtil builds its dialogs on it.
 */
public class CommonDialog extends AlertDialog {

    private int positiveButtonTextColor;
    private boolean hasPositiveButtonTextColor;

    public CommonDialog(Context context) {
        super(context);
    }

    public void setPositiveButtonTextColor(int color) {
        positiveButtonTextColor = color;
        hasPositiveButtonTextColor = true;
        applyPositiveButtonTextColor();
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyPositiveButtonTextColor();
    }

    private void applyPositiveButtonTextColor() {
        if (!hasPositiveButtonTextColor) {
            return;
        }
        Button button = getButton(BUTTON_POSITIVE);
        if (button != null) {
            button.setTextColor(positiveButtonTextColor);
        }
    }
}
