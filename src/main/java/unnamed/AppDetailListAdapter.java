package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The corp's apps as the app manager lists them: a row per app with its icon and name, and a
 * header row (view type 1) for each section. A tap on a row goes to the listener with its position.
 */
public class AppDetailListAdapter extends RecyclerView.Adapter<ViewHolder> {

    /** Hears a tap on the row at position. */
    public interface Callback {
        void onAppItemClick(View view, int position);
    }

    /** Hears a tap on the row at position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<AppDetail> apps = new ArrayList<>();
    private Callback callback;
    private OnItemClickListener onItemClickListener;

    public AppDetailListAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Shows these apps in place of the ones shown. */
    public void setData(List<AppDetail> list) {
        apps.clear();
        if (list != null) {
            apps.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The app at position, or null outside the list. */
    public AppDetail getItem(int position) {
        return position >= 0 && position < apps.size() ? apps.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public int getItemViewType(int position) {
        return apps.get(position).getViewType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonItemView row = new CommonItemView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final ViewHolder holder = new ViewHolder(row, viewType);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                if (callback != null) {
                    callback.onAppItemClick(v, position);
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppDetail app = apps.get(position);
        CommonItemView row = (CommonItemView) holder.itemView;
        if (app.getViewType() == 1) {
            row.setTitle(app.getHeader());
        } else if (!TextUtils.isEmpty(app.getImage())) {
            row.setBlackTitleWithItemIcon(app.getTitle(), app.getImage(), false);
        } else {
            row.setBlackTitleWithItemIcon(app.getTitle(), app.getDefaultImage());
        }
    }
}
