package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

/** A list of the corp's apps from which apps are picked; a picked row is shown selected. */
public class AppAdapter extends EnterpriseAppListAdapter {

    private final Set<AppDetail> selectedItems = new LinkedHashSet<AppDetail>();

    public AppAdapter(Context context) {
        super(context);
    }

    /** The app at the position, null outside the list. */
    public AppDetail getItemAt(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public Set<AppDetail> getSelectedItems() {
        return new LinkedHashSet<AppDetail>(selectedItems);
    }

    /** Picks every app, or none. */
    public void setAllSelected(boolean selected) {
        selectedItems.clear();
        if (selected) {
            selectedItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Picks the app; null picks nothing. */
    public void selectItem(AppDetail item) {
        if (item != null) {
            selectedItems.add(item);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setSelected(selectedItems.contains(getItem(position)));
        return view;
    }
}
