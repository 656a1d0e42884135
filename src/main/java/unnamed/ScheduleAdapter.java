package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.enterprise.todo.calendar.views.SchduleRv;

/** The pages of the month view's day pager: page index = day index, each page the day's schedule list. */
public class ScheduleAdapter extends PagerAdapter {

    /** Day indexes up to the year 2100. */
    private static final int DAY_COUNT = 47482;

    @Override
    public int getCount() {
        return DAY_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SchduleRv page = new SchduleRv(container.getContext());
        page.setChosedPos(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are rebuilt on notifyDataSetChanged, so they show the schedules loaded since. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
