package com.tencent.wework.common.list.easy;

import android.arch.lifecycle.Observer;
import android.support.v7.widget.RecyclerView;

import com.tencent.wework.common.list.BaseListAdapter;
import com.tencent.wework.common.list.CommonListFragment;
import com.tencent.wework.common.list.LoadMoreDirection;

import java.util.List;

import unnamed.ListError;
import unnamed.ListItem;
import unnamed.ListResult;
import unnamed.ListSuccess;

/**
 * A list screen fed by an EasyViewModel: a refresh asks the view model for refreshParam, a load
 * more for loadMoreParam with the offset the last result gave (getOffset). Each result becomes
 * cells (createCells): a refresh shows them instead of the old ones (rebinding only the cells that
 * changed, see BaseListAdapter.setCells), a load more adds them at the end it loaded. checkNoMore
 * ends loading more; a refresh without rows shows the empty cell, a failed refresh the error cell.
 */
public abstract class EasyListFragment<PARAM, DATA> extends CommonListFragment {

    private EasyViewModel<PARAM, ? extends DATA> easyViewModel;

    private Object offset;

    /** The view model that loads the data; asked once, on the first load. */
    public abstract EasyViewModel<PARAM, ? extends DATA> initViewModel();

    /** The cells that show the data of a refresh (loadMore false) or of a load more. */
    protected abstract List<? extends ListItem<?>> createCells(DATA data, boolean loadMore);

    /** The parameter of a refresh; null unless the screen gives one. */
    public Object refreshParam() {
        return null;
    }

    /** The parameter of a load more; null unless the screen gives one. */
    public Object loadMoreParam() {
        return null;
    }

    /** True when there is nothing more to load after this data; a screen that pages says when. */
    public boolean checkNoMore(DATA data, boolean loadMore) {
        return true;
    }

    /** Where the next load more goes on from, handed to the view model with loadMoreParam. */
    public Object getOffset(DATA data, boolean loadMore) {
        return null;
    }

    /** The offset the last result gave, that the next load more goes on from. */
    public Object getOffset() {
        return offset;
    }

    /** After the cells of a result are in the adapter: the screen may change them. */
    protected void postProcessCells(BaseListAdapter adapter) {
    }

    /** After a result is shown. */
    public void onDataLoaded() {
    }

    /** A refresh brought no rows: shows the empty cell. */
    protected void showEmpty(DATA data) {
        getAdapter().showEmpty();
    }

    /**
     * A load failed: the loading row goes; a failed refresh shows the error cell, a failed load
     * more ends loading more until the next refresh (so the list does not retry at once).
     */
    public void onLoadError(int errorCode, Object errorMsg, boolean loadMore) {
        if (loadMore) {
            setHasMoreData(false);
        }
        getAdapter().hideLoadMore();
        if (!loadMore) {
            getAdapter().setError(true);
        }
    }

    /** After a refresh is shown the list goes to its start: the top, or the bottom for a list that loads more at the top. */
    public void scrollToStartProcess(boolean loadMore, LoadMoreDirection direction) {
        RecyclerView list = getRecyclerView();
        if (loadMore || list == null) {
            return;
        }
        list.scrollToPosition(direction == LoadMoreDirection.TOP ? Math.max(0, getAdapter().getItemCount() - 1) : 0);
    }

    /** The view model (initViewModel's), whose results this screen shows. */
    @SuppressWarnings("unchecked")
    protected EasyViewModel<PARAM, ? extends DATA> getViewModel() {
        if (easyViewModel == null) {
            easyViewModel = initViewModel();
            ((EasyViewModel<PARAM, DATA>) easyViewModel).getData().observe(this, new Observer<ListResult<DATA>>() {
                @Override
                public void onChanged(ListResult<DATA> result) {
                    if (result != null && getView() != null) {
                        onResult(result);
                    }
                }
            });
        }
        return easyViewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDataRefresh() {
        setDataRefreshing(true);
        getViewModel().requestData((PARAM) refreshParam());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLoadMore() {
        getViewModel().loadMoreData((PARAM) loadMoreParam(), offset);
    }

    private void onResult(ListResult<DATA> result) {
        boolean loadMore = result.isLoadMore();
        if (!loadMore) {
            setDataRefreshing(false);
        }
        BaseListAdapter adapter = getAdapter();
        if (result instanceof ListError) {
            ListError<DATA> error = (ListError<DATA>) result;
            onLoadError(error.getErrorCode(), error.getErrorMsg(), loadMore);
            return;
        }
        DATA data = ((ListSuccess<DATA>) result).getData();
        List<? extends ListItem<?>> cells = createCells(data, loadMore);
        offset = getOffset(data, loadMore);
        setHasMoreData(!checkNoMore(data, loadMore));
        if (loadMore) {
            adapter.addData(cells, getLoadMoreDirection());
        } else {
            adapter.setCells(cells, true);
        }
        postProcessCells(adapter);
        if (adapter.isEmpty()) {
            showEmpty(data);
        } else if (getEnableLoadMore() && !getHasMoreData()) {
            adapter.appendNoMoreCell();
        }
        scrollToStartProcess(loadMore, getLoadMoreDirection());
        onDataLoaded();
    }
}
