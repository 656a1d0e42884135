package com.tencent.wework.common.list;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.Cell;
import unnamed.CellViewHolder;
import unnamed.ListItem;
import unnamed.OnDataChangedListener;

/**
 * The RecyclerView adapter of a BaseListFragment: its rows, and the list's state (loading the
 * first page, refreshing, failed, loading more at the top or bottom). While more is loading a
 * progress row (or the loading-more cell) is shown at that end. The data-changed listener is told
 * after every change of the rows, so the fragment can check whether to load more.
 * Rows that are cells (ListItem) make and bind their own views; each cell class gets its own view
 * type. After the rows one state cell may follow: the empty cell while the list shows empty, the
 * error cell after a failure with no rows, or the no-more cell once appended.
 */
public class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING_MORE = 1;
    private static final int FIRST_CELL_TYPE = 2;
    private static final Object PROGRESS = new Object();

    private final List<Object> items = new ArrayList<>();
    private OnDataChangedListener onDataChangedListener;
    private boolean loading;
    private boolean refreshing;
    private boolean error;
    private boolean loadingTop;
    private boolean loadingBottom;
    private boolean showingEmpty;
    private boolean showingNoMore;
    private final Map<Class<?>, Integer> cellTypes = new HashMap<>();
    private final Map<Integer, ListItem<?>> cellMakers = new HashMap<>();
    private final Map<RecyclerView.ViewHolder, ListItem<?>> boundCells = new HashMap<>();

    /** The state cells; null shows none for that state. */
    public ListItem<?> emptyCell;
    public ListItem<?> errorCell;
    public ListItem<?> loadingMoreCell;
    public ListItem<?> noMoreCell;

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    /** Shows data instead of the rows shown so far, and ends any loading state. */
    public void setData(List<?> data) {
        List<Object> rows = data != null ? new ArrayList<Object>(data) : null;
        items.clear();
        if (rows != null) {
            items.addAll(rows);
        }
        loading = refreshing = error = false;
        showingEmpty = showingNoMore = false;
        hideLoadMore();
    }

    /**
     * Shows the cells instead of the rows shown so far, like setData. With diff, the rows are
     * compared with the cells' areItemsTheSame, areContentsTheSame and getChangePayload, so only
     * the rows that changed are bound again (a change payload goes to the cell's payload bind).
     */
    public void setCells(List<? extends ListItem<?>> cells, boolean diff) {
        if (!diff) {
            setData(cells);
            return;
        }
        final List<Object> before = displayRows();
        List<Object> rows = cells != null ? new ArrayList<Object>(cells) : null;
        items.clear();
        if (rows != null) {
            items.addAll(rows);
        }
        loading = refreshing = error = false;
        showingEmpty = showingNoMore = false;
        loadingTop = loadingBottom = false;
        final List<Object> after = displayRows();
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return before.size();
            }

            @Override
            public int getNewListSize() {
                return after.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                Object a = before.get(oldPosition);
                Object b = after.get(newPosition);
                return a == b || (a instanceof ListItem && b instanceof ListItem && ((ListItem<?>) b).areItemsTheSame((ListItem<?>) a));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                Object a = before.get(oldPosition);
                Object b = after.get(newPosition);
                return a == b || (a instanceof ListItem && b instanceof ListItem && ((ListItem<?>) b).areContentsTheSame((ListItem<?>) a));
            }

            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                Object a = before.get(oldPosition);
                Object b = after.get(newPosition);
                return a instanceof ListItem && b instanceof ListItem ? ((ListItem<?>) b).getChangePayload((ListItem<?>) a) : null;
            }
        }).dispatchUpdatesTo(this);
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    /** The rows as shown: a progress row (PROGRESS), the rows, then the state cell or progress row. */
    private List<Object> displayRows() {
        List<Object> rows = new ArrayList<>(getItemCount());
        for (int position = 0; position < getItemCount(); position++) {
            Object row = loadingTop && position == 0 ? null : rowAt(position);
            rows.add(row == null ? PROGRESS : row);
        }
        return rows;
    }

    /** Adds a page loaded at the given end and ends loading more there. */
    public void addData(List<?> data, LoadMoreDirection direction) {
        if (data != null) {
            if (direction == LoadMoreDirection.TOP) {
                items.addAll(0, data);
            } else {
                items.addAll(data);
            }
        }
        hideLoadMore();
    }

    public List<Object> getData() {
        return items;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
        if (error) {
            loadingTop = loadingBottom = false;
        }
        notifyDataChanged();
    }

    public boolean isLoadingTop() {
        return loadingTop;
    }

    public boolean isLoadingBottom() {
        return loadingBottom;
    }

    /** Shows the progress row at that end until hideLoadMore or new data. */
    public void showLoadMore(LoadMoreDirection direction) {
        loadingTop = direction == LoadMoreDirection.TOP;
        loadingBottom = direction == LoadMoreDirection.BOTTOM;
        notifyDataSetChanged();
    }

    public void hideLoadMore() {
        loadingTop = false;
        loadingBottom = false;
        notifyDataChanged();
    }

    /** The view is gone: no one is told of changes any more. */
    public void onDestroyView() {
        onDataChangedListener = null;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    /** Tells of the change; with all, every row is bound again. */
    public void notifyDataChanged(boolean all) {
        notifyDataChanged();
    }

    /** Binds every row again. */
    public void refresh(boolean all) {
        notifyDataChanged();
    }

    // The rows as cells.

    @SuppressWarnings("unchecked")
    public List<ListItem<?>> getCells() {
        return (List<ListItem<?>>) (List<?>) items;
    }

    public List<ListItem<?>> getItems() {
        return getCells();
    }

    public List<ListItem<?>> getDataList() {
        return getCells();
    }

    /** The cell at the index of the rows, or null outside them. */
    public ListItem<?> getCell(int index) {
        return index >= 0 && index < items.size() && items.get(index) instanceof ListItem ? (ListItem<?>) items.get(index) : null;
    }

    /** The adapter position of the cell (a row or the state cell shown), or -1. */
    public int indexOf(ListItem<?> cell) {
        int index = items.indexOf(cell);
        if (index >= 0) {
            return index + (loadingTop ? 1 : 0);
        }
        return cell != null && cell == footer() ? getItemCount() - 1 : -1;
    }

    /** True while there are no rows. */
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** Shows the cells instead of the rows shown so far. */
    public void replaceAll(List<? extends ListItem<?>> cells) {
        setData(cells);
    }

    public void addAll(List<? extends ListItem<?>> cells) {
        addData(cells, LoadMoreDirection.BOTTOM);
    }

    public void clear() {
        items.clear();
        notifyDataChanged();
    }

    public void insert(int index, ListItem<?> cell) {
        items.add(index, cell);
        notifyDataChanged();
    }

    public void replaceAt(int index, ListItem<?> cell) {
        items.set(index, cell);
        notifyDataChanged();
    }

    public void replace(int index, ListItem<?> cell) {
        replaceAt(index, cell);
    }

    /** Removes the row at the index; an index outside the rows changes nothing. */
    public void remove(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
            notifyDataChanged();
        }
    }

    public void remove(ListItem<?> cell) {
        if (items.remove(cell)) {
            notifyDataChanged();
        }
    }

    public void removeCell(int index) {
        remove(index);
    }

    public void removeCell(ListItem<?> cell) {
        remove(cell);
    }

    /** Removes the rows from start (inclusive) to end (exclusive). */
    public void removeRange(int start, int end) {
        items.subList(start, end).clear();
        notifyDataChanged();
    }

    /** Shows the empty cell after the rows until new data comes. */
    public void showEmpty() {
        showingEmpty = true;
        notifyDataChanged();
    }

    /** True while the empty cell is shown. */
    public boolean hasEmptyCell() {
        return emptyCell != null && footer() == emptyCell;
    }

    /** Shows the no-more cell after the rows until new data comes. */
    public void appendNoMoreCell() {
        showingNoMore = true;
        notifyDataChanged();
    }

    // The same under the names the list screens call them by.

    public List<ListItem<?>> getCellList() {
        return getCells();
    }

    public void addCell(int index, ListItem<?> cell) {
        insert(index, cell);
    }

    public void showEmptyCell() {
        showEmpty();
    }

    public void addEmptyCell() {
        showEmpty();
    }

    public void onEmptyData() {
        showEmpty();
    }

    /** Stops showing the empty cell. */
    public void hideEmptyCell() {
        showingEmpty = false;
        notifyDataChanged();
    }

    public void removeEmptyCell() {
        hideEmptyCell();
    }

    public boolean isShowingEmpty() {
        return hasEmptyCell();
    }

    /** A load failed: shows the error cell while there are no rows. */
    public void showLoadFailed() {
        setError(true);
    }

    public void refreshState(boolean all) {
        refresh(all);
    }

    /** The cells were set or changed: binds the rows again. */
    public void onDataLoaded() {
        notifyDataChanged();
    }

    public void onCellsProcessed() {
        notifyDataChanged();
    }

    public void commitCells() {
        notifyDataChanged();
    }

    public void finishCells() {
        notifyDataChanged();
    }

    /** Changes of the cells follow; each change tells of itself, so nothing is held back. */
    public void beginUpdate() {
    }

    /** The cells draw their own style; the adapter adds none. */
    public void applyDefaultStyle() {
    }

    /** Takes away the state cell after the rows (empty, no more, error). */
    public void clearTrailing() {
        showingEmpty = showingNoMore = error = false;
        notifyDataChanged();
    }

    /** Adds count blank rows at the end. */
    public void addPlaceholder(int count) {
        for (int i = 0; i < count; i++) {
            items.add(new Placeholder());
        }
        notifyDataChanged();
    }

    /** A blank row. */
    private static final class Placeholder extends ListItem<Object> {
        @Override
        public CellViewHolder createViewHolder(ViewGroup parent) {
            View view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new CellViewHolder(view);
        }
    }

    /** The state cell after the rows, or null: loading more, failed, empty or no more. */
    private ListItem<?> footer() {
        if (loadingBottom) {
            return loadingMoreCell;
        }
        if (error && items.isEmpty() && errorCell != null) {
            return errorCell;
        }
        if (showingEmpty && items.isEmpty()) {
            return emptyCell;
        }
        return showingNoMore ? noMoreCell : null;
    }

    @Override
    public int getItemCount() {
        boolean footerRow = loadingBottom || footer() != null;
        return items.size() + (loadingTop ? 1 : 0) + (footerRow ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (loadingTop && position == 0) {
            return TYPE_LOADING_MORE;
        }
        Object row = rowAt(position);
        if (row instanceof ListItem) {
            Integer type = cellTypes.get(row.getClass());
            if (type == null) {
                type = FIRST_CELL_TYPE + cellTypes.size();
                cellTypes.put(row.getClass(), type);
            }
            cellMakers.put(type, (ListItem<?>) row);
            return type;
        }
        return row == null ? TYPE_LOADING_MORE : TYPE_ITEM;
    }

    /** The row or state cell at the adapter position; null for a progress row. */
    private Object rowAt(int position) {
        int index = loadingTop ? position - 1 : position;
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return footer();
    }

    /** The row at adapter position, not counting the progress row. */
    public Object getItem(int position) {
        return items.get(loadingTop ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ListItem<?> maker = cellMakers.get(viewType);
        if (maker != null) {
            RecyclerView.ViewHolder holder = maker.createViewHolder(parent);
            return holder instanceof CellViewHolder ? holder : new CellViewHolder(holder.itemView);
        }
        if (viewType == TYPE_LOADING_MORE) {
            view = new ProgressBar(parent.getContext());
        } else {
            view = onCreateItemView(parent);
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Object row = rowAt(position);
        if (row instanceof ListItem && holder instanceof CellViewHolder) {
            boundCells.put(holder, (ListItem<?>) row);
            if (row instanceof Cell) {
                ((Cell<?>) row).setAdapter(this);
            }
            ((ListItem<?>) row).onBindViewHolder((CellViewHolder) holder, payloads);
        } else if (getItemViewType(position) == TYPE_ITEM) {
            onBindItemView(holder.itemView, getItem(position));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ListItem<?> cell = boundCells.remove(holder);
        if (cell != null) {
            cell.onViewRecycled();
        }
    }

    /** The view of a row; a text line unless a subclass makes its own. */
    protected View onCreateItemView(ViewGroup parent) {
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER_VERTICAL);
        return text;
    }

    /** Shows item in view; by default its text in the text line. */
    protected void onBindItemView(View view, Object item) {
        if (view instanceof TextView) {
            ((TextView) view).setText(String.valueOf(item));
        }
    }
}
