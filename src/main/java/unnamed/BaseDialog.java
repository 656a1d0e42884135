package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** A dialog that a screen keeps track of, so that it can dismiss it when the screen goes away. */
public class BaseDialog extends AlertDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
