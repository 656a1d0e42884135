package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter whose rows are made by createItemView (when there is no row to reuse) and
 * filled by bindItemView, both told the row's view type.
 */
public abstract class ListBaseAdapter extends BaseAdapter {

    protected Context mContext;

    public ListBaseAdapter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract View createItemView(int position, ViewGroup parent, int itemViewType);

    public abstract void bindItemView(View itemView, int position, int itemViewType);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = convertView != null ? convertView : createItemView(position, parent, type);
        bindItemView(view, position, type);
        return view;
    }
}
