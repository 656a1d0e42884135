/*
 * Feeds a RecyclerView from one StatisticsEditData: its type picks which of its two lists supplies
 * the rows, and each row is a LinearLayout built in code holding a delete icon, the name and a
 * drag handle. The holders send taps and drag-handle presses to the single listener set on the
 * adapter, passing themselves so the listener can read their position. setData and setEditing only
 * store state, so rows change only on the next bind and the caller must notify the adapter
 * afterwards.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.enterprise.worklog.controller.LogStatisticsEditActivity;
import com.tencent.wework.foundation.model.pb.WwJournal;

/**
 * The rows of the work log statistics being edited: the statistics (type 0, by name) or the items
 * of one statistic (type 1). While editing, each row shows a delete button and a drag handle.
 */
public class StatisticsEditAdapter extends RecyclerView.Adapter<StatisticsEditAdapter.RowHolder> {

    /** Hears taps on a row, a press on its drag handle and a tap on its delete button. */
    public interface StatisticsEditAdapterListener {
        void onItemClicked(RecyclerView.ViewHolder viewHolder);

        void onStartDrag(RecyclerView.ViewHolder viewHolder);

        void onDeleteItem(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Kept by reference and returned as-is by getData, so the adapter and its caller read the same
     * lists.
     */
    private LogStatisticsEditActivity.StatisticsEditData data;
    private StatisticsEditAdapterListener listener;
    /**
     * Read only in onBindViewHolder, to show or hide the delete and drag views of each row.
     */
    private boolean editing;

    public void setData(LogStatisticsEditActivity.StatisticsEditData data) {
        this.data = data;
    }

    public LogStatisticsEditActivity.StatisticsEditData getData() {
        return data;
    }

    public void setListener(StatisticsEditAdapterListener listener) {
        this.listener = listener;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        // Type 0 counts infoList and every other type counts summaryItems. A null list gives zero
        // rows, so no bind ever reads it.
        if (data.type == 0) {
            return data.infoList == null ? 0 : data.infoList.size();
        }
        return data.summaryItems == null ? 0 : data.summaryItems.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        String name;
        // Uses the same type split as getItemCount, and a null entry shows as empty text. Type 1
        // rows show the item's summaryitemid, passed through StringUtil.asString.
        if (data.type == 0) {
            WwJournal.SummaryInfo info = data.infoList.get(position);
            name = info == null ? "" : StringUtil.asString(info.name);
        } else {
            WwJournal.SummaryItem item = data.summaryItems.get(position);
            name = item == null ? "" : StringUtil.asString(item.summaryitemid);
        }
        holder.nameView.setText(name);
        // GONE rather than INVISIBLE, so outside editing the name takes the freed width through
        // its weight of 1.
        holder.deleteView.setVisibility(editing ? View.VISIBLE : View.GONE);
        holder.dragView.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    class RowHolder extends RecyclerView.ViewHolder {
        final ImageView deleteView;
        final TextView nameView;
        final ImageView dragView;

        RowHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            int padding = ResourceUtil.dip2px(16);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            deleteView = new ImageView(context);
            deleteView.setImageResource(android.R.drawable.ic_delete);
            nameView = new TextView(context);
            dragView = new ImageView(context);
            dragView.setImageResource(android.R.drawable.ic_menu_sort_by_size);
            row.addView(deleteView);
            // A width of 0 with weight 1 lets the name fill whatever the two icons leave.
            row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(dragView);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClicked(RowHolder.this);
                    }
                }
            });
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteItem(RowHolder.this);
                    }
                }
            });
            // Starts the drag on the first press of the handle, without waiting for a long press.
            dragView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
                        listener.onStartDrag(RowHolder.this);
                    }
                    // Returning false leaves the event unconsumed, so it still goes on to the
                    // view's own handling.
                    return false;
                }
            });
        }
    }
}
