/*
 * One flat RecyclerView list with two kinds of rows, told apart by mViewType. setItems copies the
 * given rows, so later edits to the caller's list reach the adapter only through another setItems.
 * The view type is used twice: once when a holder is made (title indent) and again at bind (icon
 * for main rows, check mark only on selected detail rows). A click looks up its item by the
 * holder's current adapter position.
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
 * Industries and, under the expanded one, its details in one list: view type 0 is a main row
 * (icon, name, description), 1 a detail row (name, description, check mark when selected).
 * A click hands the row's view type, position and item to the listener.
 */
public class IndustryListAdapter extends RecyclerView.Adapter<IndustryListAdapter.Holder> {

    public static class IndustryItem {
        public int mId;
        public String mName;
        public String mDesc;
        public String iconUrl;
        public boolean isSelected;
        public int mViewType;
    }

    public interface IndustryItemClickListener {
        void onItemClick(int pos, int childPos, View groupView, View childView, IndustryItem item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    private final Context mContext;
    private List<IndustryItem> mItems = new ArrayList<>();
    private IndustryItemClickListener mListener;

    public IndustryListAdapter(Context context) {
        mContext = context;
    }

    /** Takes the rows; refreshes the whole list only when notify is true. */
    public void setItems(List<IndustryItem> items, boolean notify) {
        // Copying means the adapter owns its rows. With notify false the RecyclerView is not told,
        // so the caller has to issue its own notify before the next layout.
        mItems = items == null ? new ArrayList<IndustryItem>() : new ArrayList<>(items);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(IndustryItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type also keeps recycled holders apart, which keeps the indent set in
        // onCreateViewHolder correct.
        return mItems.get(position).mViewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonItemView view = new CommonItemView(mContext);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The indent is fixed once, when the holder is made: detail rows (type 1) get it and main
        // rows do not. A holder is reused only for rows of the same type, so it is never reset on
        // bind.
        view.setTitleIndent(viewType == 1);
        final Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // The adapter position is -1 while a row is being removed or before a layout; the
                // bounds check drops such clicks.
                if (mListener != null && pos >= 0 && pos < mItems.size()) {
                    IndustryItem item = mItems.get(pos);
                    // The first argument, named pos in the listener, receives the item's view
                    // type; the second, named childPos, receives the adapter position.
                    mListener.onItemClick(item.mViewType, pos, holder.itemView, v, item);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        IndustryItem item = mItems.get(position);
        CommonItemView view = (CommonItemView) holder.itemView;
        // A main row whose icon url is null or empty falls back to a plain title, as a detail row
        // does.
        if (item.mViewType == 0 && !StringUtil.isEmpty(item.iconUrl)) {
            view.setBlackTitleWithItemIcon(item.mName, item.iconUrl, false);
        } else {
            view.setBlackTitle(item.mName);
        }
        view.setContentSubInfo(item.mDesc);
        view.setSelected(item.isSelected);
        // Every other row gets null, so a recycled holder that showed a check loses it.
        view.setButtonOne(item.mViewType == 1 && item.isSelected
                ? ResourceUtil.getDrawable(R.drawable.icon_check) : null);
    }
}
