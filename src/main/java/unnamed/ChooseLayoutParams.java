package unnamed;

import android.support.v7.widget.RecyclerView;

/** The layout params of a row of the picked-items strip, with the kind of row it is. */
public class ChooseLayoutParams extends RecyclerView.LayoutParams {

    /** 1: a name chip as wide as its text; otherwise an avatar. */
    public int itemType;

    public ChooseLayoutParams(int width, int height, int itemType) {
        super(width, height);
        this.itemType = itemType;
    }
}
