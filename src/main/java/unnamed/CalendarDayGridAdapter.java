package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.enterprise.todo.calendar.views.DayItemView;
import com.tencent.wework.enterprise.todo.calendar.views.WeekDayView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * The days of the calendar: one cell per day index, from startPos on. Cells are DayItemViews
 * (the seven-column grid), or WeekDayViews with their schedules once a list layout manager is
 * bound (the day list of the week view). Position 0 always falls on the week start.
 */
public class CalendarDayGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Days shown before and after the centre day. */
    private static final int RANGE_DAYS = 5 * 366;
    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    private final HashMap<Integer, ArrayList<ScheduleData>> dayEvents = new HashMap<>();
    private final HashMap<Integer, ArrayList<ScheduleData>> schedules = new HashMap<>();
    private int centerPos = CalendarDateUtil.INSTANCE.getTodayIndex();
    private int weekStart = -1;
    private int startPos;
    private int chosedPos = centerPos;
    private int pressedPos = -1;
    private boolean dayRows;
    private CalendarDayListener listener;
    private ScheduleFilter scheduleFilter;

    public CalendarDayGridAdapter() {
        startPos = rowStart(centerPos - RANGE_DAYS, 0);
    }

    /** Sunday 0 ... Saturday 6; day index 0 (1970-01-01) was a Thursday. */
    private static int dayOfWeek(int dayIndex) {
        return Math.floorMod(dayIndex + 4, 7);
    }

    private static int rowStart(int dayIndex, int weekStart) {
        return dayIndex - Math.floorMod(dayOfWeek(dayIndex) - weekStart, 7);
    }

    public int getWeekStart() {
        return weekStart;
    }

    public void setWeekStartFrom(int dayOfWeek) {
        weekStart = Math.floorMod(dayOfWeek, 7);
        startPos = rowStart(centerPos - RANGE_DAYS, weekStart);
    }

    public int getStartPos() {
        return startPos;
    }

    /** The centre day index: today, or the base day set. */
    public int getCenterPos() {
        return centerPos;
    }

    public void setBaseDay(int dayIndex) {
        centerPos = dayIndex;
        startPos = rowStart(centerPos - RANGE_DAYS, Math.max(weekStart, 0));
    }

    /** The adapter position of the centre day. */
    public int getTodayPos() {
        return dayIndexToPosition(centerPos);
    }

    public int getTodayPosition() { return getTodayPos(); }

    public int getChosedPos() {
        return chosedPos;
    }

    public void setChosedPos(int dayIndex) {
        chosedPos = dayIndex;
    }

    public int dayIndexToPosition(int dayIndex) {
        return dayIndex - startPos;
    }

    public int toPosition(int dayIndex) { return dayIndexToPosition(dayIndex); }

    public int positionToDayIndex(int position) {
        return startPos + position;
    }

    public int toDayIndex(int position) { return positionToDayIndex(position); }

    /** The day index of the first cell of the week row that holds the day. */
    public int dayIndexOf(int dayIndex) {
        return rowStart(dayIndex, Math.max(weekStart, 0));
    }

    public void moveToPrevMonth() {
        moveMonths(-1);
    }

    public void moveToNextMonth() {
        moveMonths(1);
    }

    private void moveMonths(int months) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(centerPos * DAY_MILLIS);
        c.add(Calendar.MONTH, months);
        setBaseDay((int) Math.floorDiv(c.getTimeInMillis(), DAY_MILLIS));
        notifyDataSetChanged();
    }

    /** A list layout manager that is no grid shows the days as rows of the week view. */
    public void bindLayoutManager(LinearLayoutManager layoutManager) {
        dayRows = !(layoutManager instanceof android.support.v7.widget.GridLayoutManager);
        notifyDataSetChanged();
    }

    /** The listener hears the day chosen so far (today, to start with), as it hears a day tapped. */
    public void setCalendarListener(CalendarDayListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onDayClicked(CalendarDateUtil.INSTANCE.getDayInfo(chosedPos), chosedPos, chosedPos);
        }
    }

    public void setDayListener(CalendarDayListener listener) { setCalendarListener(listener); }

    public void setScheduleFilter(ScheduleFilter filter) {
        this.scheduleFilter = filter;
    }

    /** System calendar events by day index. */
    public void setDayEvents(HashMap<Integer, ArrayList<ScheduleData>> map) {
        dayEvents.clear();
        if (map != null) {
            dayEvents.putAll(map);
        }
    }

    public void setSystemEvents(HashMap<Integer, ArrayList<ScheduleData>> map) { setDayEvents(map); }

    /** The user's schedules by day index. */
    public void setSchedules(HashMap<Integer, ArrayList<ScheduleData>> map) {
        schedules.clear();
        if (map != null) {
            schedules.putAll(map);
        }
    }

    public void setTodoEvents(HashMap<Integer, ArrayList<ScheduleData>> map) { setSchedules(map); }

    /** Shows the day's cell pressed, and the one pressed before released. */
    public void setPressed(int dayIndex, LinearLayoutManager layoutManager) {
        if (layoutManager != null) {
            View old = layoutManager.findViewByPosition(dayIndexToPosition(pressedPos));
            if (old != null) {
                old.setPressed(false);
            }
            View view = layoutManager.findViewByPosition(dayIndexToPosition(dayIndex));
            if (view != null) {
                view.setPressed(true);
            }
        }
        pressedPos = dayIndex;
    }

    private ArrayList<ScheduleData> eventsOf(int dayIndex) {
        ArrayList<ScheduleData> list = new ArrayList<>();
        if (schedules.get(dayIndex) != null) {
            list.addAll(schedules.get(dayIndex));
        }
        if (dayEvents.get(dayIndex) != null) {
            list.addAll(dayEvents.get(dayIndex));
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return 2 * RANGE_DAYS + 7;
    }

    @Override
    public int getItemViewType(int position) {
        return dayRows ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 1 ? new WeekDayView(parent.getContext()) : new DayItemView(parent.getContext());
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int dayIndex = positionToDayIndex(position);
        final CalendarDay day = CalendarDateUtil.INSTANCE.getDayInfo(dayIndex);
        ArrayList<ScheduleData> events = eventsOf(dayIndex);
        if (holder.itemView instanceof WeekDayView) {
            ((WeekDayView) holder.itemView).setData(false, events, day, chosedPos, scheduleFilter);
        } else {
            DayItemView view = (DayItemView) holder.itemView;
            view.setData(day, dayIndex == chosedPos);
            view.setEventNum(events.size());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int last = chosedPos;
                chosedPos = dayIndex;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDayClicked(day, last, dayIndex);
                    listener.onDaySelected(dayIndex);
                }
            }
        });
    }
}
