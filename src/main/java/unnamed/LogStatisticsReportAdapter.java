/*
 * Shows a flat list of header and report rows as plain padded TextViews. bindData replaces the
 * rows, getItemViewType passes each row's own type to the RecyclerView, and onBindViewHolder sets
 * the text and forwards taps and long taps to the TopBarListener. Only report rows' views get the
 * id R.id.bd5, so a listener can tell the two kinds apart by the tapped view.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.pb.WwJournal;

import java.util.ArrayList;
import java.util.List;

/**
 * The work log report results: an optional header (type 0) and one row per result (type 1, its
 * view with id R.id.bd5). Taps go to the listener with the row's view as the tapped one.
 */
public class LogStatisticsReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_REPORT = 1;

    public static class HeaderItem extends ListItem<String> {
        public HeaderItem(String title) {
            super(TYPE_HEADER);
            this.title = title;
        }
    }

    /**
     * Keeps the result item it was made from; its title is the item's name, or an empty string
     * when the item is null.
     */
    public static class ReportItem extends ListItem<WwJournal.WorkLogSituationResultItem> {
        public final WwJournal.WorkLogSituationResultItem situationItem;

        public ReportItem(WwJournal.WorkLogSituationResultItem situationItem) {
            super(TYPE_REPORT);
            this.situationItem = situationItem;
            this.title = situationItem == null ? "" : StringUtil.asString(situationItem.name);
        }
    }

    private final Context context;
    private final List<ListItem> items = new ArrayList<>();
    private TopBarListener listener;

    public LogStatisticsReportAdapter(Context context) {
        this.context = context;
    }

    public void setListener(TopBarListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given list, so later changes to data do not reach the rows; null just clears
     * them. The RecyclerView is not notified here, so the caller has to do that after binding.
     */
    public void bindData(List<ListItem> data) {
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
        // The view type comes from each item, so recycled views are reused only among headers or
        // only among report rows, and an id set for one kind never shows up on the other.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = ResourceUtil.dip2px(16);
        view.setPadding(padding, padding, padding, padding);
        if (viewType == TYPE_REPORT) {
            view.setId(R.id.bd5);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(items.get(position).title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, not at bind time, so it follows moves made
                    // since the bind; it can be RecyclerView.NO_POSITION while the row is being
                    // removed. v and itemView are the same view here.
                    listener.onItemClick(holder.getAdapterPosition(), v, holder.itemView);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the long tap is not consumed, so the system handles it.
                return listener != null && listener.onItemLongClick(holder.getAdapterPosition(), v, holder.itemView);
            }
        });
    }
}
