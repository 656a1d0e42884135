/*
 * Shows one day's check-in rows, each as a plain TextView whose text is built from up to three
 * parts of its AttendanceListItem: the check-in time as HH:mm, the title and the detail text.
 * setData keeps the caller's list itself and does not redraw. Taps and long presses report the
 * holder's current adapter position to the listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one day's check-in records: a record shows its check-in time, other rows their
 * title and detail. Taps and long presses go to the listener with the row's position.
 */
public class AttendanceListAdapter extends RecyclerView.Adapter<AttendanceListAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    private List<AttendanceListItem> items = new ArrayList<AttendanceListItem>();
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** A null list empties the rows. */
    public void setData(List<AttendanceListItem> data) {
        // The list is kept, not copied, and nothing is redrawn here, so the caller must notify the
        // adapter afterwards.
        items = data != null ? data : new ArrayList<AttendanceListItem>();
    }

    public List<AttendanceListItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every type gets the same TextView holder; the type only keeps recycled views apart by
        // kind.
        return items.get(position).type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        AttendanceListItem item = items.get(position);
        StringBuilder text = new StringBuilder();
        if (item.checkinData != null) {
            // checkinTime is in seconds; the long literal makes the product a long, so a count in
            // the billions, such as 1,700,000,000 seconds, becomes milliseconds without
            // overflowing an int.
            text.append(DateFormatter.format("HH:mm", item.checkinData.checkinTime * 1000L));
        }
        if (item.title != null) {
            // A separator is added only after earlier text: time 09:00, title "On duty" and detail
            // "Late" give "09:00 On duty" then "Late" on a second line, while a row with only a
            // detail shows just "Late".
            text.append(text.length() > 0 ? " " : "").append(item.title);
        }
        if (item.detailText != null) {
            text.append(text.length() > 0 ? "\n" : "").append(item.detailText);
        }
        holder.text.setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it reflects rows added or removed since
                    // binding; for a row already removed it is RecyclerView.NO_POSITION (-1).
                    listener.onItemClick(holder.getAdapterPosition(), v, v);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long press is not consumed.
                return listener != null && listener.onItemLongClick(holder.getAdapterPosition(), v, v);
            }
        });
    }
}
