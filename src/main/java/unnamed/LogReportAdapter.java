/*
 * Feeds a RecyclerView of work log report rows. Each row is a LinearLayout of padded TextViews
 * whose count and ids depend on the view type. onBindViewHolder chooses what to show by the item's
 * class, while the layout comes from the item's type. An item's class and type must therefore
 * match for the needed parts to exist. Every part of a bound row gets a click handler.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a work log report: its title (type 0), the summary with the rule and the counts
 * (type 1), a tip (2), the tabs of reported and unreported members (3), one row per member (4)
 * and the footer that starts a group chat (5). Taps on a row's parts go to the listener with the
 * part as the tapped view.
 */
public class LogReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are returned as view types and switched on in onCreateViewHolder, so each must
     * stay distinct.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_SUMMARY = 1;
    public static final int TYPE_TIP = 2;
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_REPORTER = 4;
    public static final int TYPE_FOOTER = 5;

    /**
     * Keeps the two labels in ListItem's title and subTitle; a title row shows them joined by two
     * spaces.
     */
    public static class TitleItem extends ListItem<Object> {
        public TitleItem(String periodLabel, String reporterLabel) {
            super(TYPE_TITLE);
            this.title = periodLabel;
            this.subTitle = reporterLabel;
        }
    }

    /**
     * The counts fill the second part as reported over total; hasReporters false or loading true
     * leaves it empty.
     */
    public static class SummaryItem extends ListItem<Object> {
        public final int reportedCount;
        public final int unreportedCount;
        public final boolean hasReporters;
        public final boolean loading;

        public SummaryItem(String ruleLabel, int reportedCount, int unreportedCount, boolean hasReporters, boolean loading) {
            super(TYPE_SUMMARY);
            this.title = ruleLabel;
            this.reportedCount = reportedCount;
            this.unreportedCount = unreportedCount;
            this.hasReporters = hasReporters;
            this.loading = loading;
        }
    }

    public static class TipItem extends ListItem<Object> {
        public TipItem(String tip) {
            super(TYPE_TIP);
            this.title = tip;
        }
    }

    /**
     * reportedSelected picks the selected tab: the start tab when true, the end tab otherwise.
     */
    public static class HeaderItem extends ListItem<Object> {
        public final boolean reportedSelected;
        public final String startTabText;
        public final String endTabText;
        public final int height;

        public HeaderItem(boolean reportedSelected, String startTabText, String endTabText, int height) {
            super(TYPE_HEADER);
            this.reportedSelected = reportedSelected;
            this.startTabText = startTabText;
            this.endTabText = endTabText;
            this.height = height;
        }
    }

    /**
     * Stores the reporter both in its own field and as ListItem data; the non-final fields can be
     * set after construction.
     */
    public static class ReporterItem extends ListItem<WwJournal.WorkLogReporterItem> {
        public final WwJournal.WorkLogReporterItem reporter;
        public final User user;
        public int nextFlag;
        public boolean reportedList;
        public int ruleType;
        public int dateMode;

        public ReporterItem(WwJournal.WorkLogReporterItem reporter, User user) {
            super(TYPE_REPORTER);
            this.reporter = reporter;
            this.user = user;
            this.data = reporter;
        }
    }

    public static class FooterItem extends ListItem<Object> {
        public FooterItem() {
            super(TYPE_FOOTER);
        }
    }

    private final Context context;
    private final List<ListItem> items = new ArrayList<>();
    private TopBarListener listener;

    public LogReportAdapter(Context context) {
        this.context = context;
    }

    public void setListener(TopBarListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the items, with a null list clearing them; no notify method is called here.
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
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        // Orientation is set before any part is added, because addPart reads it to pick each
        // part's width.
        row.setOrientation(viewType == TYPE_HEADER ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        switch (viewType) {
            case TYPE_SUMMARY:
                // Summary and header rows get two parts; reporter and footer rows get one part
                // with a fixed id; any other type gets one part with no id.
                addPart(row, R.id.id_7f091ee0);
                addPart(row, R.id.id_7f091ee7);
                break;
            case TYPE_HEADER:
                addPart(row, R.id.id_7f091ee2);
                addPart(row, R.id.id_7f091ee9);
                break;
            case TYPE_REPORTER:
                addPart(row, R.id.id_7f091300);
                break;
            case TYPE_FOOTER:
                addPart(row, R.id.id_7f0912e2);
                break;
            default:
                addPart(row, View.NO_ID);
                break;
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    private void addPart(LinearLayout row, int id) {
        TextView part = new TextView(context);
        int padding = ResourceUtil.dip2px(16);
        part.setPadding(padding, padding, padding, padding);
        part.setId(id);
        // In a horizontal row each part is 0 wide with weight 1, so the two tabs split the width
        // equally. In a vertical row each part fills the width.
        row.addView(part, new LinearLayout.LayoutParams(row.getOrientation() == LinearLayout.HORIZONTAL ? 0
                : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView first = (TextView) row.getChildAt(0);
        // One-part rows have no second view, so only the types built with two parts may use
        // second.
        TextView second = row.getChildCount() > 1 ? (TextView) row.getChildAt(1) : null;
        if (item instanceof TitleItem) {
            first.setText(item.title + "  " + item.subTitle);
        } else if (item instanceof SummaryItem) {
            SummaryItem summary = (SummaryItem) item;
            first.setText(summary.title);
            // With 3 reported and 2 unreported, this shows "3 / 5".
            second.setText(summary.loading || !summary.hasReporters ? ""
                    : summary.reportedCount + " / " + (summary.reportedCount + summary.unreportedCount));
        } else if (item instanceof HeaderItem) {
            HeaderItem header = (HeaderItem) item;
            first.setText(header.startTabText);
            second.setText(header.endTabText);
            // Exactly one tab gets the selected state, so a recycled header never shows both tabs
            // selected.
            first.setSelected(header.reportedSelected);
            second.setSelected(!header.reportedSelected);
        } else if (item instanceof ReporterItem) {
            User user = ((ReporterItem) item).user;
            first.setText(user == null ? "" : user.getDisplayName());
        } else {
            // Tip and footer rows, and any other item, show the ListItem title.
            first.setText(item.title);
        }
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // v is the tapped part. The position and the listener are both read at tap
                        // time.
                        listener.onItemClick(holder.getAdapterPosition(), v, holder.itemView);
                    }
                }
            });
        }
    }
}
