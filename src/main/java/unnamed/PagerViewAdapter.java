/*
 * Serves a list of ready views as ViewPager pages, each view being its own page object.
 * setViewList replaces the list and notifies the pager. The pager then asks getItemPosition where
 * each shown view went and re-adds pages through instantiateItem.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Pages of a ViewPager given as ready views. */
public class PagerViewAdapter extends PagerAdapter {

    private final List<View> views = new ArrayList<>();

    public PagerViewAdapter(Context context) {
    }

    /** Shows views as the pages, in order. */
    public void setViewList(List<View> list) {
        // The views are copied into the adapter's own list; a null list leaves no pages.
        views.clear();
        if (list != null) {
            views.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The view of page position, or null. */
    public View getView(int position) {
        return position >= 0 && position < views.size() ? views.get(position) : null;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view still attached elsewhere is detached first, because addView refuses a child that
        // already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = views.indexOf(object);
        // A view dropped by setViewList gets POSITION_NONE, so the pager removes it; a kept view
        // reports its new index.
        return index < 0 ? POSITION_NONE : index;
    }
}
