package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Makes the adapter of the home-school window's application grid and gives it its items: the home-school service. */
public interface HomeSchoolApplicationAdapterFactory {

    HomeSchoolWindowApplicationItemAdapter initHomeSchoolWindowApplicationItemAdapter(Context context);

    void updateDataCommon_HomeSchoolWindowApplicationItemAdapter(HomeSchoolWindowApplicationItemAdapter adapter, List<BaseListItem> list);

    /** The grid's name for updateDataCommon_HomeSchoolWindowApplicationItemAdapter: the adapter is one this factory made. */
    default void bindItems(HomeSchoolApplicationAdapter adapter, List<? extends BaseListItem> items) {
        updateDataCommon_HomeSchoolWindowApplicationItemAdapter((HomeSchoolWindowApplicationItemAdapter) adapter, new ArrayList<>(items));
    }
}
