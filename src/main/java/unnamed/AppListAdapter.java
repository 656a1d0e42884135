/*
 * Keeps its own copy of a list of apps and shows each as a full-width CommonItemView row with the
 * app's icon and name. The click listener is set once per holder, when the holder is created. At
 * click time it looks up the holder's current position and passes the app at that position to the
 * AppItemListener, if one is set. bindData replaces the whole list and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonItemView;

import java.util.ArrayList;
import java.util.List;

/** A list of apps, one row each with the app's icon and name; a tap goes to the AppItemListener. */
public class AppListAdapter extends RecyclerView.Adapter<ViewHolder> {

    /** Hears a tap on an app; this list has one section, 0. */
    public interface AppItemListener {
        void onItemClick(int sectionIndex, int itemIndex, View itemView, View bubbleView, AppItemData data);
    }

    private final Context context;
    /**
     * The adapter owns this copy, so later changes to the caller's list do not reach the rows
     * until bindData runs again.
     */
    private final List<AppItemData> apps = new ArrayList<>();
    private AppItemListener itemListener;

    public AppListAdapter(Context context) {
        this.context = context;
    }

    public void setItemListener(AppItemListener listener) {
        this.itemListener = listener;
    }

    /** Shows these apps in place of the ones shown. */
    public void bindData(List<AppItemData> list) {
        // A null list leaves the adapter empty instead of throwing.
        apps.clear();
        if (list != null) {
            apps.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonItemView row = new CommonItemView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final ViewHolder holder = new ViewHolder(row);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured when the holder is made,
                // because a recycled holder is bound to other rows later.
                int position = holder.getAdapterPosition();
                // getAdapterPosition is -1 (NO_POSITION) while the row is being removed or the
                // data is pending an update, so such clicks are dropped instead of indexing out of
                // range.
                if (itemListener != null && position >= 0 && position < apps.size()) {
                    // Section is always 0, and the row itself is passed as both the item view and
                    // the bubble view.
                    itemListener.onItemClick(0, position, v, v, apps.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppItemData app = apps.get(position);
        CommonItemView row = (CommonItemView) holder.itemView;
        // As in the workbench list, an iconResId of 0 means there is no local resource, so the
        // icon URL is used.
        if (app.iconResId != 0) {
            row.setBlackTitleWithItemIcon(app.appName, app.iconResId);
        } else {
            row.setBlackTitleWithItemIcon(app.appName, app.iconUrl, false);
        }
    }
}
