/*
 * Holds every mini program entry in items and the rows currently on screen in shown. Each change
 * of data, search mode or search text rebuilds shown through refresh and redraws all rows. Rows
 * are plain TextViews built in code, each one line of name and app id.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.setting.controller.debug.AppBrandLauncherDebugListManifestJson.AppBrandLauncherDebugListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the mini program debug list: one line per mini program, its name and app id. In
 * search mode only the rows whose name or app id holds the search text are shown.
 */
public class DebugListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AppBrandLauncherDebugListItem> items = new ArrayList<>();
    private final List<AppBrandLauncherDebugListItem> shown = new ArrayList<>();
    /**
     * When off, every item shows whatever the search text is.
     */
    private boolean searchMode;
    private String filter = "";

    public void setData(List<AppBrandLauncherDebugListItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // The current search mode and text apply to the new data too.
        refresh();
    }

    public boolean isEmpty() {
        return shown.isEmpty();
    }

    /** Entering or leaving search mode starts with an empty search text. */
    public void changeSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        this.filter = "";
        refresh();
    }

    public void filterData(String text) {
        // Text that trims to empty shows every item.
        this.filter = text == null ? "" : text.trim();
        refresh();
    }

    private void refresh() {
        shown.clear();
        for (AppBrandLauncherDebugListItem item : items) {
            // Case-insensitive match on either field; e.g. the search wx matches an app id
            // starting WX12 even if the name does not contain it.
            if (!searchMode || TextUtils.isEmpty(filter) || contains(item.name, filter) || contains(item.appid, filter)) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    private static boolean contains(String text, String part) {
        // A null field never matches.
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = ResourceUtil.dip2px(12.0f);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppBrandLauncherDebugListItem item = shown.get(position);
        ((TextView) holder.itemView).setText(StringUtil.nullToEmpty(item.name) + "  " + StringUtil.nullToEmpty(item.appid));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }
}
