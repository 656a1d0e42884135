/*
 * Shows the workbench apps in one list, one CheckedTextView row per item. The rows are app rows
 * with a check box and header rows without one. A LinkedHashSet holds the apps the user has picked
 * and keeps the order in which they were picked. select and deselect change that set and redraw
 * the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The workbench apps to pick from, under the headers of their groups. Apps (view type 0) show
 * whether they are picked; the other rows are headers (view type 20 with a description below).
 */
public class WorkbenchAppSelectAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_APP = 0;
    private static final int VIEW_TYPE_HEADER_WITH_DESCRIPTION = 20;

    private final Context context;
    private final List<AppInfo> items = new ArrayList<>();
    /**
     * Holds each app at most once, so a second select of the same app does nothing. Membership
     * uses AppInfo's equals and hashCode.
     */
    private final Set<AppInfo> selected = new LinkedHashSet<>();

    public WorkbenchAppSelectAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AppInfo> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public AppInfo getItemAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /** The picked apps in the order they were picked. */
    public Collection<AppInfo> getSelectedItems() {
        // Returns a copy, so later picks do not change a collection already handed out.
        return new ArrayList<>(selected);
    }

    public boolean isSelected(AppInfo item) {
        return selected.contains(item);
    }

    public void select(AppInfo item) {
        selected.add(item);
        notifyDataSetChanged();
    }

    public void deselect(AppInfo item) {
        selected.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppInfo getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids change whenever setData changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already a CheckedTextView. Every property is
        // set again below because a recycled row may have been either kind.
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(context);
        int padding = ResourceUtil.dip2px(16f);
        row.setPadding(padding, padding, padding, padding);
        AppInfo item = items.get(position);
        CharSequence title = item.getTitle();
        if (item.getViewType() == VIEW_TYPE_HEADER_WITH_DESCRIPTION) {
            // A header of type 20 shows its description on a second line. A row of any other type
            // that is not an app shows only its title.
            title = title + "\n" + item.getDescription();
        }
        row.setText(title);
        if (item.getViewType() == VIEW_TYPE_APP) {
            // The check box is first set to the off image and switched to the on image only when
            // the app is picked. This keeps a recycled row from showing another app's state.
            row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
            row.setChecked(isSelected(item));
            if (isSelected(item)) {
                row.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
            }
        } else {
            // Header rows get no check mark, which clears one left on a recycled app row.
            row.setCheckMarkDrawable(null);
        }
        return row;
    }
}
