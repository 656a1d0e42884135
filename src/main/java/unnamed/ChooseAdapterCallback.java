package unnamed;

import android.view.View;

/** Taps on a choose list's rows: on the row's check box or on the row itself. tag is the row's view type. */
public interface ChooseAdapterCallback<T extends ChooseItem> {
    void onCheckBoxClicked(View v, int tag, int position, Object item);

    void onItemClicked(View v, int tag, int position, Object item);
}
