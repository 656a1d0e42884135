package unnamed;

import android.content.Context;

import java.util.List;

/** Makes the adapter of the home-school window's application grid and gives it its items. */
public interface HomeSchoolApplicationAdapterFactory {

    HomeSchoolApplicationAdapter initHomeSchoolWindowApplicationItemAdapter(Context context);

    void bindItems(HomeSchoolApplicationAdapter adapter, List<? extends BaseListItem> items);
}
