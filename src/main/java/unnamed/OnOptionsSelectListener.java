package unnamed;

import android.view.View;

/** Hears the option picked in an option picker: its index in each of the (up to three) columns. */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
