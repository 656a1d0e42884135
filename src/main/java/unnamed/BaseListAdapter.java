package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Base of the list adapters whose rows are of item type T: a row's view is made once by newView
 * (or createView) and filled by bindView each time it is shown. Subclasses keep the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /** Hears taps on the rows of the app store's lists (the ListItem form). */
    public interface OnItemClickListener extends unnamed.OnItemClickListener<Object> {
    }

    /** A row of a list of mixed row types; each type is a subclass. */
    public static class ListItem {
    }

    /** Hears taps on a row or on one of its parts: media tells which part, subView the part tapped. */
    public interface ItemClickListener {
        void onItemClick(int position, int media, View view, View subView, ListItem item);
    }

    protected final Context mContext;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view = convertView != null ? convertView : newView(position, parent, viewType);
        bindView(view, position, viewType);
        return view;
    }

    /** Makes the view of a row of viewType; by default createView. */
    public View newView(int position, ViewGroup parent, int viewType) {
        return createView(position, parent, viewType);
    }

    /** Makes the view of a row; an empty frame unless a subclass makes its own. */
    public View createView(int position, ViewGroup parent, int viewType) {
        return new FrameLayout(mContext);
    }

    /** Shows the row at position in view. */
    public abstract void bindView(View view, int position, int viewType);
}
