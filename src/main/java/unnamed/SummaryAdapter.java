package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwJournal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of the work log statistics tab: a header, each statistic (summary) and its items with
 * their sums. Taps go to the listener; the details fetched for items are kept by their key.
 */
public class SummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_SUMMARY = 2;

    /** Hears a tap on a row. */
    public interface OnItemClickListener {
        void onItemClick(int position, Row row);
    }

    /** One row; mType is one of the TYPE_ constants. */
    public static class Row {
        public final int mType;

        public Row(int type) {
            this.mType = type;
        }
    }

    public static class HeaderRow extends Row {
        public final String title;

        public HeaderRow(String title) {
            super(TYPE_HEADER);
            this.title = title;
        }
    }

    public static class SummaryRow extends Row {
        public final WwJournal.SummaryInfo summaryInfo;

        public SummaryRow(WwJournal.SummaryInfo summaryInfo) {
            super(TYPE_SUMMARY);
            this.summaryInfo = summaryInfo;
        }
    }

    public static class ItemRow extends Row {
        public final WwJournal.SummaryItem summaryItem;
        public final WwJournal.SummaryInfo summaryInfo;

        public ItemRow(WwJournal.SummaryItem summaryItem, WwJournal.SummaryInfo summaryInfo) {
            super(TYPE_ITEM);
            this.summaryItem = summaryItem;
            this.summaryInfo = summaryInfo;
        }
    }

    private final Context context;
    private final List<Row> rows = new ArrayList<>();
    private final Map<Object, String> detailJsonMap = new HashMap<>();
    private OnItemClickListener onItemClickListener;

    public SummaryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Row> data) {
        rows.clear();
        if (data != null) {
            rows.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** The detail JSON of items, by the items' key. */
    public Map<Object, String> getDetailJsonMap() {
        return detailJsonMap;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).mType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int padding = ResourceUtil.dip2px(16);
        view.setPadding(viewType == TYPE_ITEM ? padding * 2 : padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Row row = rows.get(position);
        TextView view = (TextView) holder.itemView;
        if (row instanceof HeaderRow) {
            view.setText(((HeaderRow) row).title);
        } else if (row instanceof SummaryRow) {
            view.setText(StringUtil.asString(((SummaryRow) row).summaryInfo.name));
        } else if (row instanceof ItemRow) {
            WwJournal.SummaryItem item = ((ItemRow) row).summaryItem;
            view.setText(StringUtil.asString(item.title) + "  " + item.sum);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), row);
                }
            }
        });
    }
}
