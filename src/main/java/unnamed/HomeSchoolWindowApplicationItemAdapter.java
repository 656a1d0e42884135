package unnamed;

import android.content.Context;

import java.util.List;

/** The grid of home-school applications (see HomeSchoolApplicationAdapter): one cell per item. */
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
