/*
 * Binds one DayScheduleItemView per entry of the list. setData swaps the list without notifying
 * the adapter, so the caller must trigger the redraw itself. onRefresh on the listener runs once
 * for every cell bound, not once per day.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.enterprise.todo.calendar.views.DayScheduleItemView;

import java.util.ArrayList;

/** The schedules of one day of the week view, one DayScheduleItemView each; a tap goes to the filter. */
public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<ScheduleData> list = new ArrayList<>();
    private int dayIndex;
    private ScheduleFilter filter;
    private DayClickListener listener;

    public void setData(ArrayList<ScheduleData> list, int dayIndex) {
        // A null list becomes an empty one, so getItemCount returns 0 and never throws.
        this.list = list == null ? new ArrayList<ScheduleData>() : list;
        this.dayIndex = dayIndex;
    }

    public void setFilter(ScheduleFilter filter) {
        this.filter = filter;
    }

    public void setListener(DayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(new DayScheduleItemView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ScheduleData data = list.get(position);
        ((DayScheduleItemView) holder.itemView).setData(data, position);
        // A new click listener is set on every bind, so a recycled view reports the data of its
        // current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filter != null) {
                    filter.onItemClick(data.isReadable(), data.getOccurrence());
                }
            }
        });
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
