/*
 * Shows each CommonMemberGridItem as one TextView cell with an icon above its text and reports
 * taps to a listener. setData copies the given items and refreshes the grid; getView builds or
 * reuses the cell and wires a click that first reports the tap generally, then by cell type. Type
 * 1 is an add cell, type 2 a remove cell, and any other type is a member.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A grid of members with add and remove cells: one cell per item, its clicks told to the listener. */
public class CommonMemberGridAdapterImpl extends BaseAdapter implements CommonMemberGridAdapter {

    private final Activity activity;
    /**
     * A private copy, so later changes to the caller's list do not show until setData is called
     * again.
     */
    private final List<CommonMemberGridItem> items = new ArrayList<CommonMemberGridItem>();
    private CommonMemberGridListener listener;

    public CommonMemberGridAdapterImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setListener(CommonMemberGridListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(List<CommonMemberGridItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CommonMemberGridItem getItem(int position) {
        // Throws for positions outside the items, as List.get does.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused; anything else is replaced with a new cell.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        final CommonMemberGridItem item = getItem(position);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        // Example: an item of type 1 shows "+", type 2 shows "-", and type 0 (or any other value)
        // shows its name.
        cell.setText(item.mType == 1 ? "+" : (item.mType == 2 ? "-" : item.name));
        // The icon goes above the text; a defaultIconResId of 0 leaves the cell without an icon.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.defaultIconResId, 0, 0);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, so one set after binding still gets
                // the tap.
                if (listener == null) {
                    return;
                }
                // Every tap reports onItemClick first, then exactly one of the add, remove or
                // member calls.
                listener.onItemClick(view, position, item.id);
                if (item.mType == 1) {
                    listener.onAddMemberClick(view, position, item.id);
                } else if (item.mType == 2) {
                    listener.onDelMemberClick(view, position, item.id);
                } else {
                    listener.onMemberClick(view, item.id);
                }
            }
        });
        return cell;
    }
}
