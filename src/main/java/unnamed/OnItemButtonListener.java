package unnamed;

import android.view.View;

/** Told of a tap on a button inside a list row: the button's kind and the row's position. */
public interface OnItemButtonListener {

    void onItemButtonClick(View view, int buttonType, int position);
}
