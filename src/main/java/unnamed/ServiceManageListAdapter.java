/*
 * Adapts a private copy of ServiceManageItem rows for a list view. createView builds a fixed view
 * tree for each row, and bindView fills it by child position, so the two must change together.
 * setDataList replaces the copy and refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the customer service management list: each row shows its header (when it has one)
 * above its picture (when it has one) and its title.
 */
public class ServiceManageListAdapter extends BaseListAdapter<ServiceManageItem> {

    /**
     * Holds references copied from the last setDataList call, so changing the caller's list
     * afterwards does not change the rows.
     */
    private final List<ServiceManageItem> items = new ArrayList<>();

    public ServiceManageListAdapter(Context context) {
        super(context);
    }

    public void setDataList(List<ServiceManageItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public ServiceManageItem getDataItem(int position) {
        // An out-of-range position gives null, which bindView treats as nothing to bind.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View createView(int position, ViewGroup parent, int viewType) {
        // Child 0 of the column is the header text and child 1 is the row; in the row, child 0 is
        // the image and child 1 the title. Padding is 16dp, with 8dp above the header.
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        int padding = ResourceUtil.dip2px(16f);
        TextView header = new TextView(getContext());
        header.setPadding(padding, padding / 2, padding, 0);
        column.addView(header);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new ImageView(getContext()));
        row.addView(new TextView(getContext()));
        column.addView(row);
        return column;
    }

    @Override
    public void bindView(View view, int position, int viewType) {
        ServiceManageItem item = getDataItem(position);
        if (item == null) {
            return;
        }
        LinearLayout column = (LinearLayout) view;
        TextView header = (TextView) column.getChildAt(0);
        header.setText(item.getHeader());
        header.setVisibility(TextUtils.isEmpty(item.getHeader()) ? View.GONE : View.VISIBLE);
        LinearLayout row = (LinearLayout) column.getChildAt(1);
        ImageView image = (ImageView) row.getChildAt(0);
        // A photo type of 0 means no picture; any other value is used as a drawable resource id.
        if (item.getPhotoType() != 0) {
            image.setImageResource(item.getPhotoType());
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        ((TextView) row.getChildAt(1)).setText(item.getTitle());
    }
}
