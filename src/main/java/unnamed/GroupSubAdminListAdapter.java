/*
 * Shows member rows through BaseListAdapter: each view is a vertical column with a header TextView
 * above a horizontal row holding a square PhotoImageView and a single-line name. setItems copies
 * the given list into the adapter's own list and refreshes, createView builds the fixed child
 * layout, and bindView fills it by child index, hiding the header when the item has none. The
 * item's getId becomes the row id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a group's owner and admins: each row the picture and name, with its section
 * header above it when it has one.
 */
public class GroupSubAdminListAdapter extends BaseListAdapter<MemberItem> {

    /**
     * The adapter's own copy: setItems clears and refills it, so later changes to the caller's
     * list do not reach the adapter until setItems is called again.
     */
    private final List<MemberItem> items = new ArrayList<>();

    public GroupSubAdminListAdapter(Context context) {
        super(context);
    }

    public void setItems(List<MemberItem> list) {
        items.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MemberItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come straight from each item's getId, so they are only as unique and stable as
        // those ids.
        return items.get(position).getId();
    }

    @Override
    public View createView(int position, ViewGroup parent, int viewType) {
        LinearLayout column = new LinearLayout(mContext);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(mContext);
        int padding = ResourceUtil.dip2px(16.0f);
        // With p = dip2px(16), the header gets p on both sides, p/2 above and p/4 below, using
        // integer division; for example p = 48 gives 24 above and 12 below.
        header.setPadding(padding, padding / 2, padding, padding / 4);
        // The header must stay child 0 and the row child 1, since bindView finds them by these
        // indexes.
        column.addView(header);
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        int size = ResourceUtil.dip2px(40.0f);
        // Inside the row the photo is child 0 and the name child 1, again relied on by index in
        // bindView.
        row.addView(new PhotoImageView(mContext), new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(mContext);
        name.setSingleLine(true);
        name.setPadding(padding, 0, 0, 0);
        row.addView(name);
        column.addView(row);
        return column;
    }

    @Override
    public void bindView(View view, int position, int viewType) {
        MemberItem item = items.get(position);
        LinearLayout column = (LinearLayout) view;
        TextView header = (TextView) column.getChildAt(0);
        header.setText(item.getHeader());
        // GONE rather than INVISIBLE, so rows without a section header take no space for it.
        header.setVisibility(StringUtil.isEmpty(item.getHeader()) ? View.GONE : View.VISIBLE);
        LinearLayout row = (LinearLayout) column.getChildAt(1);
        ((PhotoImageView) row.getChildAt(0)).setContact(item.getImage(), item.getPhotoType());
        ((TextView) row.getChildAt(1)).setText(item.getTitle());
    }
}
