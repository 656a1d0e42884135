/*
 * A one-level RecyclerView adapter over Item rows. bindData swaps in the row list, and every row
 * is a CommonItemView built in code. onBindViewHolder paints each row's title, selection, check
 * icon and opacity from its Item together with the shared mCanChange flag. A click looks up its
 * Item by the holder's adapter position at the moment of the click, so it follows the data as last
 * notified.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-level list of industry or scale rows: each row shows its title and a check mark when
 * selected. A click hands the row's view type, position and item to the listener.
 */
public class IndustryItemAdapter extends RecyclerView.Adapter<IndustryItemAdapter.Holder> {

    public static class Item {
        public int mId;
        public String title;
        public boolean isSelected;
        public int mViewType;
    }

    public interface OnItemClickListener {
        void onItemClick(int state, int adapterPosition, View view, View hitView, Item bean);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    private final Context mContext;
    private List<Item> mItems = new ArrayList<>();
    private OnItemClickListener mListener;
    private boolean mCanChange = true;

    public IndustryItemAdapter(Context context) {
        mContext = context;
    }

    /** Shows the given rows in place of the current ones. */
    public void bindData(List<Item> items) {
        // A null list becomes an empty one, so getItemCount and the binders never see null. The
        // caller's list itself is kept, not a copy, so the caller's later edits show once a notify
        // follows.
        mItems = items == null ? new ArrayList<Item>() : items;
        notifyDataSetChanged();
    }

    /** When false, the rows other than the selected one are shown dimmed. */
    public void setCanChange(boolean canChange) {
        mCanChange = canChange;
        // Every row is redrawn because each row's opacity depends on this flag.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder builds the same view for every type, so the type here only separates
        // recycling pools and is passed on to the click listener.
        return mItems.get(position).mViewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonItemView view = new CommonItemView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // The position is read at click time and can be -1 (NO_POSITION) while a row is
                // being removed or before a layout; the bounds check drops such clicks.
                if (mListener != null && pos >= 0 && pos < mItems.size()) {
                    Item item = mItems.get(pos);
                    // The listener's state argument receives the item's view type; view and
                    // hitView are both the row, since the click listener sits on the row itself.
                    mListener.onItemClick(item.mViewType, pos, holder.itemView, v, item);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Item item = mItems.get(position);
        CommonItemView view = (CommonItemView) holder.itemView;
        view.setBlackTitle(item.title);
        view.setSelected(item.isSelected);
        view.setButtonOne(item.isSelected ? ResourceUtil.getDrawable(R.drawable.icon_check) : null);
        // Example: with mCanChange false, a selected row stays at 1.0 and an unselected one draws
        // at 0.5; with mCanChange true, every row is opaque.
        view.setAlpha(mCanChange || item.isSelected ? 1.0f : 0.5f);
    }
}
