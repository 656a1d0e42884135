package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.tencent.wework.foundation.model.pb.WwJournal;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the screen that adds statistics items: a header per statistic (type 0) and its
 * items that can be picked (type 1), checked when selected. Taps go to the listener.
 */
public class StatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_SELECTABLE = 1;

    /** Hears a tap on a row. */
    public interface StatisticsOnItemClickListener {
        void onItemClick(int position, StatisticsListItem item);
    }

    /** One row; mType is TYPE_HEADER or TYPE_SELECTABLE. */
    public static class StatisticsListItem {
        public final int mType;

        public StatisticsListItem(int type) {
            this.mType = type;
        }
    }

    public static class StatisticsHeaderItem extends StatisticsListItem {
        public final WwJournal.SummaryInfo summaryInfo;

        public StatisticsHeaderItem(WwJournal.SummaryInfo summaryInfo) {
            super(TYPE_HEADER);
            this.summaryInfo = summaryInfo;
        }
    }

    public static class StatisticsSelectableItem extends StatisticsListItem {
        public final WwJournal.SummaryItem summaryItem;
        public final WwJournal.SummaryInfo summaryInfo;
        public boolean isSelected;

        public StatisticsSelectableItem(WwJournal.SummaryItem summaryItem, WwJournal.SummaryInfo summaryInfo, boolean isSelected) {
            super(TYPE_SELECTABLE);
            this.summaryItem = summaryItem;
            this.summaryInfo = summaryInfo;
            this.isSelected = isSelected;
        }
    }

    private final Context context;
    private final List<StatisticsListItem> items = new ArrayList<>();
    private StatisticsOnItemClickListener onItemClickListener;

    public StatisticsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<StatisticsListItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(StatisticsOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).mType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckedTextView view = new CheckedTextView(context);
        int padding = ResourceUtil.dip2px(16);
        view.setPadding(padding, padding, padding, padding);
        if (viewType == TYPE_SELECTABLE) {
            view.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final StatisticsListItem item = items.get(position);
        CheckedTextView view = (CheckedTextView) holder.itemView;
        if (item instanceof StatisticsHeaderItem) {
            view.setText(StringUtil.asString(((StatisticsHeaderItem) item).summaryInfo.name));
        } else if (item instanceof StatisticsSelectableItem) {
            StatisticsSelectableItem selectable = (StatisticsSelectableItem) item;
            view.setText(StringUtil.asString(selectable.summaryItem.title));
            view.setChecked(selectable.isSelected);
            view.setCheckMarkDrawable(selectable.isSelected ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }
}
