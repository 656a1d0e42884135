package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.namecard.view.NameCardSearchHeaderItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter.ItemClickListener;
import unnamed.BaseListAdapter.ListItem;

/**
 * The rows of the card search: group headers and cards. A tap on a card is told with media 0, a
 * tap on a header with media 1.
 */
public class NameCardSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CARD = 0;
    private static final int TYPE_HEADER = 1;

    /** The title row of a group; expanded is set while the group is shown cut short. */
    public static class HeaderItem extends ListItem {
        public String title;
        public boolean expanded;

        public HeaderItem(String title, boolean expanded) {
            this.title = title;
            this.expanded = expanded;
        }
    }

    /** A row showing one card found. */
    public static class NameCardItem extends ListItem {
        private final BusinessCard card;

        public NameCardItem(BusinessCard card) {
            this.card = card;
        }

        public WwBusinesscard.BusinessCardId getCardId() {
            return card != null ? card.getBusinessCardId() : null;
        }

        /** The card's first name (field type 1); "" when it has none. */
        String getName() {
            List<WwBusinesscard.FieldInfo> names = card != null ? card.getFieldList(1) : null;
            if (names == null || names.isEmpty() || names.get(0) == null) {
                return "";
            }
            return StringUtil.bytesToString(names.get(0).fieldValue);
        }
    }

    private final List<ListItem> items = new ArrayList<ListItem>();
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Shows these rows instead of the ones shown so far; the caller tells the change. */
    public void setData(List<ListItem> data) {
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
        return items.get(position) instanceof HeaderItem ? TYPE_HEADER : TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == TYPE_HEADER ? new NameCardSearchHeaderItemView(parent.getContext())
                : new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ListItem item = items.get(position);
        final int media;
        if (item instanceof HeaderItem) {
            media = 1;
            ((NameCardSearchHeaderItemView) holder.itemView).setText(((HeaderItem) item).title);
        } else {
            media = 0;
            ((TextView) holder.itemView).setText(item instanceof NameCardItem ? ((NameCardItem) item).getName() : "");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, media, v, v, item);
                }
            }
        });
    }
}
