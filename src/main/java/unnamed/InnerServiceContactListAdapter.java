/*
 * Feeds a list view with customer service items, one row each, showing the member's display name
 * and photo. setItems copies the given list and refreshes the view. getDataItem checks the index,
 * so getItem and getView tolerate positions outside the list. getView reuses a recycled row when
 * one is offered. The watermark flag applies to rows bound after it changes, through
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.views.CommonListItemView;

import java.util.ArrayList;
import java.util.List;

/** The members of the corp's inner customer service: one row per member, its photo and name. */
public class InnerServiceContactListAdapter extends BaseAdapter {

    private final Context mContext;
    private List<CustomerServiceItem> mItems = new ArrayList<>();
    private boolean watermarkEnabled;

    public InnerServiceContactListAdapter(Context context) {
        this.mContext = context;
    }

    public void setItems(List<? extends CustomerServiceItem> items) {
        // The copy means later changes to the caller's list reach the rows only when setItems is
        // called again. A null list gives an empty one, so getCount returns 0.
        this.mItems = items != null ? new ArrayList<CustomerServiceItem>(items) : new ArrayList<CustomerServiceItem>();
        notifyDataSetChanged();
    }

    /** Rows drawn see-through, so the list's watermark shows behind them. */
    public void setWatermarkEnabled(boolean enabled) {
        this.watermarkEnabled = enabled;
        notifyDataSetChanged();
    }

    public CustomerServiceItem getDataItem(int position) {
        // Positions outside the list, such as -1 or size, give null instead of throwing. getView
        // then draws an empty name and the default photo.
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, so an item moved by setItems gets a new id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a CommonListItemView is reused; any other recycled view is replaced by a new row.
        CommonListItemView view = convertView instanceof CommonListItemView
                ? (CommonListItemView) convertView : new CommonListItemView(mContext);
        CustomerServiceItem item = getDataItem(position);
        UserAbstract user = item == null ? null : item.getUserAbstract();
        view.setMainInfo(user == null ? "" : StringUtil.nullToEmpty(user.getDisplayName()));
        view.setContactImage(user == null ? null : user.getPhotoUrl(), PhotoImageView.DEFAULT_CONTACT_RES_ID);
        if (watermarkEnabled) {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }
}
