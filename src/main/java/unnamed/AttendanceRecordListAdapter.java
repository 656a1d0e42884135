/*
 * Adapts a list of rows for a RecyclerView and draws each row as a plain TextView. setData copies
 * the given rows into an internal list. A RecordItem that has check-in data shows its check-in
 * time to the minute; every other row shows empty text. A tap passes the holder's current adapter
 * position to the listener, if one is set.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwAttendance;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one person's check-in records: each record row shows the check-in time and tells the
 * listener its position when tapped.
 */
public class AttendanceRecordListAdapter extends RecyclerView.Adapter<AttendanceRecordListAdapter.Holder> {

    public static final int TYPE_RECORD = 1;

    /** One row; type says which kind. */
    public static class Item {
        public int type;
    }

    public static class RecordItem extends Item {
        public WwAttendance.CheckinData checkinData;

        public RecordItem(WwAttendance.CheckinData checkinData) {
            this.type = TYPE_RECORD;
            this.checkinData = checkinData;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    private final List<Item> items = new ArrayList<Item>();
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** A null list empties the rows. */
    public void setData(List<Item> data) {
        // Copies the rows, so later changes to the caller's list do not reach the adapter. No
        // notify call is made here, so the view does not refresh on its own.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the row's type field, although onCreateViewHolder builds the same
        // TextView for every type.
        return items.get(position).type;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Item item = items.get(position);
        String text = "";
        if (item instanceof RecordItem && ((RecordItem) item).checkinData != null) {
            // checkinTime is in seconds; 1000L widens it to long before the multiply. Example: 60
            // becomes 60,000 ms.
            text = DateFormatter.format("yyyy-MM-dd HH:mm", ((RecordItem) item).checkinData.checkinTime * 1000L);
        }
        holder.text.setText(text);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, so it stays correct after rows
                    // move. It can be RecyclerView.NO_POSITION while a layout is pending. The
                    // tapped view is passed as both view arguments.
                    listener.onItemClick(holder.getAdapterPosition(), v, v);
                }
            }
        });
    }
}
