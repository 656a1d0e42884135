/*
 * Adapter for a RecyclerView whose rows are ListItem objects of three kinds, told apart by the
 * type each item carries. bindData copies the caller's list. getItemViewType hands each item's
 * type to onCreateViewHolder, which builds a check row, a multi-line check view or a padded
 * TextView. onBindViewHolder then fills that view by the item's class. Only tick rows report taps,
 * and they go to the OnItemClickListener given to setListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.contact.views.CommonCheckItemView;
import com.tencent.wework.contact.views.CommonOneTitleMultiDescCheckView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the business card check page: a title, the name and company rows the user ticks
 * (type 1), and the phone numbers, each with its own check box.
 */
public class ConfirmInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are view types: each ListItem subclass passes one of them to its super constructor,
     * and onCreateViewHolder picks the view to build by it.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_INFO = 1;
    public static final int TYPE_PHONE_LIST = 2;
    /** The id a tick row is reported with, as the page tells the rows apart by it. */
    public static final int INFO_ROW_ID = 2131297888;

    /** A row with a title and a content, ticked or not; kind tells which field it is. */
    public static class InfoItem extends ListItem {
        public final String name;
        public final String content;
        /**
         * Mutable so it can change after the item is built; a row shows the new value only after
         * it is bound again.
         */
        public boolean selected;
        public final int kind;

        public InfoItem(String name, String content, boolean selected, int kind) {
            super(TYPE_INFO);
            this.name = name;
            this.content = content;
            this.selected = selected;
            this.kind = kind;
        }
    }

    /** The phone numbers, one check box each. */
    public static class PhoneListItem extends ListItem {
        public final ArrayList<String> phoneList;
        public final int kind;

        public PhoneListItem(ArrayList<String> phoneList, int kind) {
            super(TYPE_PHONE_LIST);
            this.phoneList = phoneList;
            this.kind = kind;
        }
    }

    public static class TitleItem extends ListItem {
        public final String text;

        public TitleItem(String text) {
            super(TYPE_TITLE);
            this.text = text;
        }
    }

    private final Context mContext;
    private final List<ListItem> mItems = new ArrayList<>();
    private OnItemClickListener mListener;

    public ConfirmInfoAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not reach it, and null just empties it. No notify call is made here, and RecyclerView
     * redraws only after one.
     */
    public void bindData(List<ListItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is returned, so any type other than 1 or 2 falls to the title branch
        // in onCreateViewHolder.
        return mItems.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_INFO) {
            view = new CommonCheckItemView(mContext);
            view.setId(INFO_ROW_ID);
        } else if (viewType == TYPE_PHONE_LIST) {
            view = new CommonOneTitleMultiDescCheckView(mContext);
        } else {
            TextView title = new TextView(mContext);
            int pad = ResourceUtil.dip2px(16);
            // Padding is 16dp on three sides and 8dp below the title.
            title.setPadding(pad, pad, pad, pad / 2);
            view = title;
        }
        // RecyclerView.LayoutParams make every row fill the list's width and wrap its height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ListItem item = mItems.get(position);
        View view = holder.itemView;
        if (item instanceof InfoItem) {
            InfoItem info = (InfoItem) item;
            CommonCheckItemView row = (CommonCheckItemView) view;
            row.setTitle(info.name);
            row.setContent(info.content);
            row.setSelected(info.selected);
            // Each bind sets a new listener, replacing the one from the row's previous item.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind, since items
                    // may have moved since then; a holder with NO_POSITION drops the tap.
                    int pos = holder.getAdapterPosition();
                    if (mListener != null && pos != RecyclerView.NO_POSITION) {
                        // The tapped row view is passed as both view arguments.
                        mListener.onItemClick(pos, v, v);
                    }
                }
            });
        } else if (item instanceof PhoneListItem) {
            ((CommonOneTitleMultiDescCheckView) view).setDescList(((PhoneListItem) item).phoneList, Color.BLACK);
        } else if (item instanceof TitleItem) {
            ((TextView) view).setText(((TitleItem) item).text);
        }
    }
}
