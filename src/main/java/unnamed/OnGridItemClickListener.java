package unnamed;

import android.view.View;

/** Hears taps on the cells of a grid list: the cell's kind (its view type), position, views and item. */
public interface OnGridItemClickListener {

    void onItemClick(int spanId, int position, View view, View container, GridItem item);
}
