/*
 * Keeps two lists of debug items: allItems, which the filter searches, and shownItems, which
 * drives the rows. The AdapterConfig supplies the row layout, the holder, and whether a view type
 * reacts to taps. onItemClick handles a tap by item kind. Opening a folder, the long-tap menu and
 * the end of a search are left to whoever set the Handler, through messages 1, 2 and 3; with no
 * Handler those actions do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.tencent.wework.setting.api.ClickDebugItem;
import com.tencent.wework.setting.api.DebugItem;
import com.tencent.wework.setting.api.DebugItemFactory;
import com.tencent.wework.setting.api.SwitchDebugItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the debug screen. A tap opens a folder (message 1 with its key), flips a switch or runs
 * a click item; a long tap asks for the item menu (message 2, arg1 the position). The filter
 * shows the bound items whose name holds the text, then sends message 3.
 */
public class DebugItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private final Context context;
    private final AdapterConfig<DebugItem> config;
    /**
     * Copied by bindData and read only by the filter's background step, never by the row methods.
     */
    private final List<DebugItem> allItems = new ArrayList<DebugItem>();
    /**
     * Copied by updateData; every position the RecyclerView asks about indexes into this list.
     */
    private final List<DebugItem> shownItems = new ArrayList<DebugItem>();
    /**
     * May stay null; each send checks it first.
     */
    private Handler handler;

    public DebugItemAdapter(Context context, List<DebugItem> items, AdapterConfig<DebugItem> config) {
        this.context = context;
        this.config = config;
        // Both lists start as copies of the same items, so the full list shows until a search
        // narrows it; the caller's list is not kept.
        bindData(items);
        updateData(items);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** The items the filter searches. */
    public void bindData(List<DebugItem> items) {
        allItems.clear();
        if (items != null) {
            allItems.addAll(items);
        }
    }

    /** The items shown; null shows none. */
    public void updateData(List<DebugItem> items) {
        shownItems.clear();
        if (items != null) {
            shownItems.addAll(items);
        }
        // Redraws every row, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    public DebugItem getItemAt(int position) {
        // An out-of-range position, including -1, gives null instead of throwing.
        return position >= 0 && position < shownItems.size() ? shownItems.get(position) : null;
    }

    public DebugItem getDisplayItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return config.getViewType(position, shownItems.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A holder the config prepared wins; otherwise the view type's layout is inflated.
        ItemViewBinder.ItemHolder holder = config.getItemHolder(viewType);
        if (holder == null) {
            View view = LayoutInflater.from(context).inflate(config.getLayoutRes(viewType), parent, false);
            holder = new ItemViewBinder.ItemHolder(view, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final DebugItem item = shownItems.get(position);
        // The title goes to the first TextView found depth-first; rows without one still get their
        // listeners.
        TextView title = findText(holder.itemView);
        if (title != null) {
            // A switch row shows its current value, e.g. a name Log with mInitValue true reads Log
            // [ON]; onItemClick flips the value and rebinds the row, so the label follows.
            title.setText(item instanceof SwitchDebugItem
                    ? item.mName + (((SwitchDebugItem) item).mInitValue ? " [ON]" : " [OFF]") : item.mName);
            title.setCompoundDrawablesWithIntrinsicBounds(item.leftDrawable, null, item.rightDrawable, null);
        }
        // Holders are reused, so a disabled view type must drop the listeners left by an earlier
        // bind.
        if (!config.isEnabled(getItemViewType(position))) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live adapter position is read at tap time because the bound position may be
                // stale; it can be -1 while a layout is pending.
                onItemClick(item, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (handler != null) {
                    // arg1 carries the adapter position; arg2 is unused.
                    handler.obtainMessage(2, holder.getAdapterPosition(), 0).sendToTarget();
                }
                // Returning true consumes the long tap, so no click follows it.
                return true;
            }
        });
    }

    private void onItemClick(DebugItem item, int position) {
        // Items get null when the context is not an Activity.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (item instanceof DebugItemFactory.FolderDebugItem) {
            if (handler != null) {
                handler.obtainMessage(1, item.mDebugKey).sendToTarget();
            }
        } else if (item instanceof SwitchDebugItem) {
            SwitchDebugItem sw = (SwitchDebugItem) item;
            // The value flips before the callback, so onSwitchChange receives the new state.
            sw.mInitValue = !sw.mInitValue;
            sw.onSwitchChange(activity, sw.mInitValue);
            // A position of -1 means the row has no place in the adapter right now, so there is
            // nothing to refresh.
            if (position >= 0) {
                notifyItemChanged(position);
            }
        } else if (item instanceof ClickDebugItem) {
            ((ClickDebugItem) item).onClick(activity);
        }
    }

    /**
     * Depth-first search that returns the view itself if it is a TextView, else the first one
     * among its descendants, else null.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<DebugItem> found = new ArrayList<DebugItem>();
                // The search text is trimmed and lower-cased. Empty text yields an empty result,
                // so clearing the search shows no rows rather than all of them.
                String key = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                if (key.length() > 0) {
                    for (DebugItem item : allItems) {
                        // Headers and unnamed items never match; e.g. the text Net matches an item
                        // named Network Log.
                        if (item.mType != DebugItem.TYPE_HEADER && item.mName != null
                                && item.mName.toLowerCase().contains(key)) {
                            found.add(item);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread: the result replaces shownItems, and message 3 tells the
                // Handler the search has finished.
                updateData((List<DebugItem>) results.values);
                if (handler != null) {
                    handler.sendEmptyMessage(3);
                }
            }
        };
    }
}
