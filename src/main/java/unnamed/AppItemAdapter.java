package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The workbench's apps, one view each; the rows' view type is the item's itemType. Subclasses make
 * and fill the views (a grid or a list). Apps whose red point should show, and apps to highlight,
 * are marked on their views.
 */
public abstract class AppItemAdapter extends RecyclerView.Adapter<ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int index, int position, View itemView, View subView, AppItemData data);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int index, int position, View itemView, View subView, AppItemData data);
    }

    /** The number of columns of the grid. */
    public static final int SPAN_COUNT = 3;

    protected final Context mContext;
    public List<AppItemData> mArray = new ArrayList<>();
    public List<Long> highlightIds = new ArrayList<>();
    private final Set<AppItemData> redPoints = new HashSet<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    protected AppItemAdapter(Context context) {
        this.mContext = context;
    }

    /** The red point path of an app, by its kind: a third-party app, an open API app, or another. */
    public static String getGroupRedPointPath(AppItemData item) {
        if (item.appType == 10000) {
            return "rp.application.third." + item.thirdappid;
        } else if (item.appType == 20000) {
            return "rp.application.openapi." + item.openApiId;
        }
        return "rp.application.normal." + item.appType;
    }

    public static boolean hasGroupRedPoint(AppItemData item) {
        return item != null && AppContext.ShouldDisplayRedPoint(getGroupRedPointPath(item));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void bindData(List<AppItemData> list) {
        mArray = list == null ? new ArrayList<AppItemData>() : new ArrayList<>(list);
        refreshRedPoints();
    }

    /** Reads again which apps show a red point. */
    public void refreshRedPoints() {
        redPoints.clear();
        for (AppItemData item : mArray) {
            if (hasGroupRedPoint(item)) {
                redPoints.add(item);
            }
        }
    }

    /** The "more" entry fills the rest of the grid's last row of apps. */
    public int getMoreAppSpanSize() {
        int apps = 0;
        for (AppItemData item : mArray) {
            if (item.itemType != 4) {
                apps++;
            }
        }
        return SPAN_COUNT - apps % SPAN_COUNT;
    }

    @Override
    public int getItemCount() {
        return mArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mArray.get(position).itemType;
    }

    protected abstract View createItemView(ViewGroup parent, int viewType);

    protected abstract void bindItemView(View view, AppItemData item, boolean redPoint);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = createItemView(parent, viewType);
        final ViewHolder holder = new ViewHolder(view, viewType);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position >= 0 && position < mArray.size()) {
                    onItemClickListener.onItemClick(0, position, view, v, mArray.get(position));
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                return onItemLongClickListener != null && position >= 0 && position < mArray.size()
                        && onItemLongClickListener.onItemLongClick(0, position, view, v, mArray.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppItemData item = mArray.get(position);
        bindItemView(holder.itemView, item, redPoints.contains(item));
        holder.itemView.setSelected(highlightIds != null && highlightIds.contains(item.appId));
    }
}
