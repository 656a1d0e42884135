package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Layout params of a row of the horizontal selected-contacts lists that also say what kind of row
 * it is: type 1 rows (e.g. a text entry) take the list's height but their own width.
 */
public class ExtraLayoutParams extends RecyclerView.LayoutParams {

    /** The kind of row; 1 wraps its width. Both fields hold it. */
    public int layoutType;
    public int itemType;

    public ExtraLayoutParams(int width, int height, int type) {
        super(width, height);
        this.layoutType = type;
        this.itemType = type;
    }
}
