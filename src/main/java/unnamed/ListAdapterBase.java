package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that keeps its rows (getDataList): a row's view is made by createItemView and
 * filled by bindItemView; taps on a row's child views go to the ChildClickListener.
 */
public abstract class ListAdapterBase<T> extends BaseListAdapter<T> {

    private List<T> dataList = new ArrayList<>();
    private boolean editable;
    private ChildClickListener childClickListener;

    public ListAdapterBase(Context context) {
        super(context);
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Replaces the rows (null: none) and redraws. */
    public void setDataList(List<? extends T> list) {
        dataList = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    public void setMemberList(List<? extends T> list) { setDataList(list); }

    /** Replaces the rows with the items (each one a row of this adapter's kind) and redraws. */
    @SuppressWarnings("unchecked")
    public void setData(List<?> list) {
        setDataList((List<T>) list);
    }

    /** The row at position; null when there is none. */
    public T getDataItem(int position) {
        return position >= 0 && position < dataList.size() ? dataList.get(position) : null;
    }

    public T getMemberItem(int position) { return getDataItem(position); }

    public T getItemData(int position) {
        return getDataItem(position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public ChildClickListener getChildClickListener() {
        return childClickListener;
    }

    public void setChildClickListener(ChildClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public View createView(int position, ViewGroup parent, int viewType) {
        return createItemView(position, parent, viewType);
    }

    @Override
    public void bindView(View view, int position, int viewType) {
        bindItemView(view, position, viewType);
    }

    /** Makes the view of a row of viewType; an empty frame unless a subclass makes its own. */
    public View createItemView(int position, ViewGroup parent, int viewType) {
        return new FrameLayout(mContext);
    }

    /** Shows the row at position in view. */
    public void bindItemView(View view, int position, int viewType) {
    }
}
