package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A brick of a toy-brick list screen: one row that makes and fills its own view. A plain brick
 * shows an empty row.
 */
public class BaseToyBrick {

    /** Rows of the same type share views. */
    public int getViewType() {
        return 0;
    }

    public View onCreateView(ViewGroup parent) {
        return new View(parent.getContext());
    }

    public void onBindView(View view) {
    }

    /** Whether a divider line is drawn under the row. */
    public boolean hasDivider() {
        return false;
    }
}
