package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Makes and fills the view of one item shown in a dialog or list. */
public abstract class ItemViewBinder {

    /** The item's view inside parent, not attached yet. */
    public abstract ViewHolder createHolder(ViewGroup parent);

    /** Shows the item in the holder's views. */
    public abstract void bind(ViewHolder holder);

    /** The holder of an item's view, for adapters that make holders by item type. */
    public static class ItemHolder extends ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }

        public ItemHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }
}
