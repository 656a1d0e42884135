/*
 * Keeps the list given to bindData and shows each entry in one vertical cell built in code: a
 * picture view, then two text views. onCreateViewHolder fixes the order of those children, and
 * onBindViewHolder finds them again by that order to fill in the member's picture, their name and
 * the count.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.List;

/** The members with the newest customers, one cell each (picture, name and how many new customers). */
public class CustomerTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A member, the number of their newest customers and the newest one. */
    public static class CustomerTopItem {
        public final User user;
        public final int count;
        public final WwCustomer.CustomerRelationInfo customerInfo;

        public CustomerTopItem(User user, int count, WwCustomer.CustomerRelationInfo customerInfo) {
            this.user = user;
            this.count = count;
            this.customerInfo = customerInfo;
        }
    }

    private final Context context;
    private List<CustomerTopItem> items = new ArrayList<>();

    public CustomerTopAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list becomes an empty one, so getItemCount and onBindViewHolder never see null. The
     * given list is kept itself, and the RecyclerView redraws only after one of its notify calls.
     */
    public void bindData(List<CustomerTopItem> items) {
        this.items = items == null ? new ArrayList<CustomerTopItem>() : items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = ResourceUtil.dip2px(8f);
        cell.setPadding(padding, padding, padding, padding);
        int size = ResourceUtil.dip2px(40f);
        // Order of children matters: onBindViewHolder reads index 0 as the picture and indexes 1
        // and 2 as the name and count, so any change here must match there.
        cell.addView(new PhotoImageView(context), new LinearLayout.LayoutParams(size, size));
        cell.addView(new TextView(context));
        cell.addView(new TextView(context));
        // An empty anonymous subclass because RecyclerView.ViewHolder is abstract; no views are
        // kept in fields.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null user gets an empty picture and name, but the count is still shown.
        CustomerTopItem item = items.get(position);
        LinearLayout cell = (LinearLayout) holder.itemView;
        ((PhotoImageView) cell.getChildAt(0)).setContact(item.user == null ? "" : item.user.getHeadUrl());
        ((TextView) cell.getChildAt(1)).setText(item.user == null ? "" : item.user.getDisplayName());
        ((TextView) cell.getChildAt(2)).setText(String.valueOf(item.count));
    }
}
