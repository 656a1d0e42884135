/*
 * Keeps the day's occurrences and system events as the caller sets them and merges them into items
 * only on refresh(), so the setters alone change no row. Each row binds one ScheduleData; a tap
 * sends its readability and occurrence to the filter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.enterprise.todo.calendar.views.DayScheduleItemView;

import java.util.ArrayList;

/**
 * The schedules of one day for a RecyclerView: the system calendar events and the user's
 * occurrences, one DayScheduleItemView each; a tap goes to the filter.
 */
public class ScheduleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ScheduleFilter filter;
    private ArrayList<ScheduleData> calendarEvents;
    private ArrayList<ScheduleData> calendarOccurrences;
    private int selectedPos = -1;
    private final ArrayList<ScheduleData> items = new ArrayList<>();

    public void setFilter(ScheduleFilter filter) {
        this.filter = filter;
    }

    public void setCalendarEvents(ArrayList<ScheduleData> events) {
        this.calendarEvents = events;
    }

    public void setCalendarOccurrences(ArrayList<ScheduleData> occurrences) {
        this.calendarOccurrences = occurrences;
    }

    public void setSelectedPos(int pos) {
        this.selectedPos = pos;
    }

    /** Builds the items from the events and occurrences set, and redraws. */
    public void refresh() {
        // Clearing first stops a second refresh from doubling rows; occurrences go before events,
        // each list kept in its given order.
        items.clear();
        if (calendarOccurrences != null) {
            items.addAll(calendarOccurrences);
        }
        if (calendarEvents != null) {
            items.addAll(calendarEvents);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ScheduleData> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; there is one
        // view type.
        return new RecyclerView.ViewHolder(new DayScheduleItemView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ScheduleData data = items.get(position);
        ((DayScheduleItemView) holder.itemView).setData(data, position);
        // Set on every bind so a recycled view reports the data bound now; filter is read at tap
        // time, so a null or later-set filter is fine.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filter != null) {
                    filter.onItemClick(data.isReadable(), data.getOccurrence());
                }
            }
        });
    }
}
