/*
 * Shows a flat list of rows, each a TemplateItem whose mType is also the RecyclerView view type.
 * setData copies the caller's list and redraws everything. onCreateViewHolder makes the same
 * padded, full-width TextView for every type, and onBindViewHolder picks its text by the item's
 * subclass. A tap on any row, the footer included, goes to the listener set by
 * setOnItemClickListener, along with the row's current adapter position and its item.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwJournal;

import java.util.ArrayList;
import java.util.List;

/**
 * The work log templates an admin manages: section headers, the templates (type 0), a footer and
 * the row that adds a template (type 2). Taps go to the listener.
 */
public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these values straight from the item, so each subclass fixes its own
     * constant in its constructor.
     */
    public static final int TYPE_TEMPLATE = 0;
    public static final int TYPE_SECTION_HEADER = 1;
    public static final int TYPE_ADD_TEMPLATE = 2;
    public static final int TYPE_FOOTER = 3;

    /** Hears a tap on a row. */
    public interface OnItemClickListener {
        void onItemClick(int position, TemplateItem item);
    }

    /** One row; mType is one of the TYPE_ constants. */
    public static class TemplateItem {
        public final int mType;

        public TemplateItem(int type) {
            this.mType = type;
        }
    }

    public static class TemplateDataItem extends TemplateItem {
        public final WwJournal.MngJournalCommAppListItem journalItem;

        public TemplateDataItem(WwJournal.MngJournalCommAppListItem journalItem) {
            super(TYPE_TEMPLATE);
            this.journalItem = journalItem;
        }
    }

    public static class SectionHeaderItem extends TemplateItem {
        public final String title;

        public SectionHeaderItem(String title) {
            super(TYPE_SECTION_HEADER);
            this.title = title;
        }
    }

    public static class AddTemplateItem extends TemplateItem {
        public AddTemplateItem() {
            super(TYPE_ADD_TEMPLATE);
        }
    }

    public static class FooterItem extends TemplateItem {
        public FooterItem() {
            super(TYPE_FOOTER);
        }
    }

    private final Context context;
    /**
     * The adapter's own copy of the rows. Later changes to the caller's list are not seen until
     * setData runs again.
     */
    private final List<TemplateItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public TemplateAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list empties the adapter. notifyDataSetChanged redraws every row, since no finer
     * change is tracked.
     */
    public void setData(List<TemplateItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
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
        TextView view = new TextView(context);
        // 16 dp in pixels, used as padding on all four sides.
        int padding = ResourceUtil.dip2px(16);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. It holds no
        // fields, since binding reads the TextView from itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TemplateItem item = items.get(position);
        TextView view = (TextView) holder.itemView;
        if (item instanceof SectionHeaderItem) {
            view.setText(((SectionHeaderItem) item).title);
        } else if (item instanceof TemplateDataItem) {
            // Template rows show the item's urlTemplateId, with null shown as empty text. The
            // footer falls through to the empty text below.
            view.setText(StringUtil.nullToEmpty(((TemplateDataItem) item).journalItem.urlTemplateId));
        } else if (item instanceof AddTemplateItem) {
            view.setText("+");
        } else {
            view.setText("");
        }
        // A new listener is set on each bind, so a recycled view reports the item it was last
        // bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // moves. It can be RecyclerView.NO_POSITION while the row is being removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }
}
