package unnamed;

import android.content.Context;

import java.util.List;

/** The grid of home-school applications, as the home-school service makes it: the applications' adapter. */
public class HomeSchoolWindowApplicationItemAdapter extends HomeSchoolApplicationAdapter {

    public HomeSchoolWindowApplicationItemAdapter(Context context) {
        super(context);
    }

    /** Shows data in place of the current items. */
    public void updateData(List<BaseListItem> data) {
        setItems(data);
        notifyDataSetChanged();
    }
}
