package unnamed;

import android.view.View;

/**
 * Told which item of a list was clicked: its adapter position (-1 when it has none) and its view.
 */
public interface OnItemClickListener2 {
    void onItemClick(int position, View view);
}
