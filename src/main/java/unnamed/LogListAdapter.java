/*
 * Feeds a RecyclerView of work log rows, using each LogRow's type as the view type. Loading rows
 * become a bare ProgressBar, and every other type a padded TextView: left-aligned for journal
 * rows, centered otherwise. Only JournalRow items get text and tap handlers at bind time. setData
 * copies the given rows into the adapter's own list, with a null list clearing it.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the work log list: each log with its date and the start of its text, a spinner
 * while more load, and the end and empty rows. Taps on a log go to the listener.
 */
public class LogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<LogRow> rows = new ArrayList<>();
    private LogItemListener listener;

    /**
     * Only the list is replaced here; no notify method is called.
     */
    public void setData(List<LogRow> data) {
        rows.clear();
        if (data != null) {
            rows.addAll(data);
        }
    }

    public void setListener(LogItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == LogRow.TYPE_LOADING) {
            view = new ProgressBar(parent.getContext());
        } else {
            TextView text = new TextView(parent.getContext());
            int padding = ResourceUtil.dip2px(16);
            text.setPadding(padding, padding, padding, padding);
            text.setGravity(viewType == LogRow.TYPE_JOURNAL ? Gravity.START : Gravity.CENTER);
            view = text;
        }
        // RecyclerView.LayoutParams are set because the view is created without a parent; each row
        // spans the list's width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LogRow row = rows.get(position);
        if (!(row instanceof JournalRow)) {
            return;
        }
        TextView text = (TextView) holder.itemView;
        JournalRow journal = (JournalRow) row;
        text.setText(WorkLogUtils.getTimeDigest(journal.entry) + "\n" + WorkLogUtils.getContentDigest(journal.entry));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time with getAdapterPosition, so it follows rows
                    // that moved since binding. The listener is also read then, so setListener
                    // affects rows already bound.
                    listener.onItemClick(holder.getAdapterPosition(), v, holder.itemView);
                }
            }
        });
        text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener, false is returned and the long tap counts as not handled.
                return listener != null && listener.onItemLongClick(holder.getAdapterPosition(), v, holder.itemView);
            }
        });
    }
}
