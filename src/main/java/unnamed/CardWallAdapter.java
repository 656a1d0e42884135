package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter.ListItem;

/**
 * The rows of the card wall and card stack: one row per card, with its group's index letter above
 * the first card of each group while headers are on, and a history row.
 */
public class CardWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_CARD = 0;
    private static final int TYPE_HISTORY = 1;

    /** Hears taps on a row. */
    public interface OnItemClickListener {
        void onItemClick(int position, ListItem item);
    }

    /** A row showing one card. */
    public static class CardItem extends ListItem {
        public final BusinessCard businessCard;
        public final WwBusinesscard.BusinessCard mBusinessCard;
        public final WwBusinesscard.BusinessCardId businessCardId;
        /** The index letter shown above this row; null when the row is not the first of its group. */
        public String indexTitle;

        public CardItem(BusinessCard card) {
            businessCard = card;
            mBusinessCard = card != null ? card.requestBusinessCardInfo() : null;
            businessCardId = card != null ? card.getBusinessCardId() : null;
        }

        /** The text of the card's first field of the given type; "" when it has none. */
        public String getValue(int type) {
            if (mBusinessCard == null || mBusinessCard.fieldList == null) {
                return "";
            }
            for (WwBusinesscard.FieldInfo field : mBusinessCard.fieldList) {
                if (field != null && field.type == type) {
                    return StringUtil.bytesToString(field.fieldValue);
                }
            }
            return "";
        }

        /** A card with any flag set stays at the top of the list. */
        public boolean isPinned() {
            return mBusinessCard != null && mBusinessCard.flag != 0;
        }

        public boolean shouldShowOnTop() { return isPinned(); }
    }

    /** The row leading to the export history, showing how many entries it has. */
    public static class HistoryItem extends ListItem {
        public final int count;

        public HistoryItem(int count) {
            this.count = count;
        }
    }

    private final Context context;
    private final List<ListItem> items = new ArrayList<ListItem>();
    private OnItemClickListener onItemClickListener;
    private boolean headerEnabled = true;
    private boolean cardStack;
    private boolean myCardMode;

    public CardWallAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Whether a card row shows its index letter above it. */
    public void setHeaderEnabled(boolean enabled) {
        headerEnabled = enabled;
    }

    public void setCardStack(boolean cardStack) {
        this.cardStack = cardStack;
    }

    public void setMyCardMode(boolean myCardMode) {
        this.myCardMode = myCardMode;
    }

    /** Shows these rows instead of the ones shown so far. */
    public void bindData(List<ListItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The position of the card whose id is cardId; -1 when it is not shown. */
    public int getPositionById(long cardId) {
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item instanceof CardItem && ((CardItem) item).businessCardId != null
                    && ((CardItem) item).businessCardId.id == cardId) {
                return i;
            }
        }
        return -1;
    }

    public int getPositionByCardId(long cardId) { return getPositionById(cardId); }

    /** The position of the first card of the group with this index letter; -1 when none. */
    public int getIndexPosition(String indexTitle) {
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item instanceof CardItem && indexTitle != null && indexTitle.equals(((CardItem) item).indexTitle)) {
                return i;
            }
        }
        return -1;
    }

    public int getPositionForIndex(String indexTitle) { return getIndexPosition(indexTitle); }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof HistoryItem ? TYPE_HISTORY : TYPE_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new TextView(context));
        row.addView(new TextView(context));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ListItem item = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView title = (TextView) row.getChildAt(0);
        TextView text = (TextView) row.getChildAt(1);
        if (item instanceof CardItem) {
            CardItem card = (CardItem) item;
            boolean showTitle = headerEnabled && card.indexTitle != null;
            title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            title.setText(showTitle ? card.indexTitle : "");
            text.setText(card.getValue(1));
        } else if (item instanceof HistoryItem) {
            title.setVisibility(View.GONE);
            text.setText(String.valueOf(((HistoryItem) item).count));
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
            }
        });
    }
}
