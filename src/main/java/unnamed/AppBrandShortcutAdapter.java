package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat shortcuts of the corp's mini programs: one row per shortcut (its icon, its title and
 * the mini program's name); a row of view type 1 opens the app manager. Taps go to the listener.
 */
public class AppBrandShortcutAdapter extends RecyclerView.Adapter<AppBrandShortcutAdapter.RowHolder> {

    /** One shortcut of a mini program, or (viewType 1) the row that opens the app manager. */
    public static class Item {
        public int viewType;
        public String iconUrl;
        public String name;
        public String appName;
        public WwOpenapi.CorpAppWxaInfo wxaInfo;
        public String enterPath;
        public int createTime;
    }

    /** Hears taps on the rows: position, view type, the row's view, the view tapped and the item. */
    public interface OnItemClickListener {
        void onShortcutItemClick(int position, int viewType, View itemView, View clickedView, Item item);

        boolean onShortcutItemLongClick(int position, int viewType, View itemView, View clickedView, Item item);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    private final Context context;
    private final List<Item> items = new ArrayList<>();
    private OnItemClickListener listener;

    public AppBrandShortcutAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the items in place of the ones shown; notify redraws the list at once. */
    public void setData(List<Item> data, boolean notify) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public List<Item> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonItemView view = new CommonItemView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final Item item = items.get(position);
        CommonItemView view = (CommonItemView) holder.itemView;
        if (item.viewType == 1) {
            view.setArrowVisible(true);
        } else {
            view.getHeadPortrait().setImage(item.iconUrl, (byte[]) null);
            view.setTitle(item.name);
            view.setContentInfo(item.appName);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onShortcutItemClick(pos, item.viewType, holder.itemView, v, item);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                return listener != null && pos != RecyclerView.NO_POSITION
                        && listener.onShortcutItemLongClick(pos, item.viewType, holder.itemView, v, item);
            }
        });
    }
}
