package unnamed;

import android.content.Context;
import android.widget.PopupWindow;

/** A pop-up window of the program's screens: a PopupWindow. */
public class WwPopWindow extends PopupWindow {

    public WwPopWindow(Context context) {
        super(context);
    }
}
