/*
 * Feeds a dropdown list: it keeps its own copy of the menu items, builds or reuses one row view
 * per item, and applies the optional text colour and divider resources on each bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.R;
import com.tencent.wework.common.views.dropdown.DropdownItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a DropdownView: one DropdownItemView per DropdownMenuItem, with a divider under
 * every row but the last. The item's id is the row id.
 */
public class DropdownAdapter extends BaseAdapter {
    private final Context context;
    private final List<DropdownMenuItem> items = new ArrayList<>();
    private int textColorRes;
    private int dividerRes;

    public DropdownAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the list, so later changes to the caller's list are not seen; null leaves the adapter
     * empty.
     */
    public void setData(List<DropdownMenuItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Text colour and divider drawable of the rows; 0 keeps the row layout's own. */
    public void setItemRes(int textColorRes, int dividerRes) {
        this.textColorRes = textColorRes;
        this.dividerRes = dividerRes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a DropdownItemView; anything else gets a new
        // row.
        DropdownItemView row = convertView instanceof DropdownItemView
                ? (DropdownItemView) convertView : new DropdownItemView(context);
        DropdownMenuItem item = items.get(position);
        row.setContent(item.iconRes, item.title == null ? "" : item.title.toString());
        // With 3 items, rows 0 and 1 show their divider and row 2 does not.
        row.setDividerVisible(position < items.size() - 1);
        // Only positive resource ids are applied, so 0 leaves a reused row's current colour and
        // divider as they are.
        if (textColorRes > 0) {
            row.setTextColor(context.getResources().getColor(textColorRes));
        }
        if (dividerRes > 0) {
            View divider = row.findViewById(R.id.divider);
            if (divider != null) {
                divider.setBackgroundResource(dividerRes);
            }
        }
        return row;
    }
}
