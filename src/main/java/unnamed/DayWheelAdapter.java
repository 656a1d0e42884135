package unnamed;

import com.tencent.wework.picker.view.WheelView;

/** A wheel of days: item 0 is today, item i the day i days later, for a year ahead. */
public class DayWheelAdapter implements WheelView.Adapter {

    private static final int DAY_COUNT = 365;

    @Override
    public int getItemsCount() {
        return DAY_COUNT;
    }

    @Override
    public Object getItem(int index) {
        CalendarDateUtil util = CalendarDateUtil.INSTANCE;
        return util.formatDay(util.getDayStartMillis(util.getTodayIndex() + index));
    }
}
