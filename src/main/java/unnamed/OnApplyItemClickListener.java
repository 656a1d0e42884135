package unnamed;

import android.view.View;

/** Taps on the approval screen's cells: the cell's group and view type, the view tapped and the cell's view. */
public interface OnApplyItemClickListener {
    void onItemClick(int groupType, int itemType, View clickView, View clickedView, ApplyListItem data);
}
