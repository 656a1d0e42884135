/*
 * Search screen for work journal entries. Submitting a query from the top bar's search field
 * resets the offset and calls requestSearch, whose callback hands the response to
 * handleSearchResult. That method fills the adapter, moves mOffset forward and sets hasMore from
 * the end flag. Further pages are fetched through loadNextPage, either by the scroll listener or
 * by an upward swipe on a short list, with isLoading blocking overlapping requests. A handler
 * shows a progress indicator after two seconds and an error toast after ten seconds unless the
 * callback cancels both first, and updateEmptyState chooses between the list and the empty view
 * after each step.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarSearchView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetJournalSearchResultCallBack;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.LoadMoreScrollListener;
import unnamed.JournalSearchAdapter;
import unnamed.JournalSearchItem;
import unnamed.JournalSearchEntryItem;

public class WorkJournalSearchFragment extends SuperFragment implements TextView.OnEditorActionListener, TopBarView.OnTopBarButtonClickListener, JournalSearchAdapter.OnEntryClickListener {
    /**
     * Starts true in the constructor and is then set from each response's end flag; false stops
     * both paging paths.
     */
    private boolean hasMore;
    private JournalSearchAdapter journalAdapter;
    private EmptyViewStub mEmptyView;
    private RecyclerView mRecyclerView;
    private TopBarView mTopBarView;

    private LinearLayoutManager layoutManager;
    /**
     * Set before loadNextPage and cleared at the start of handleSearchResult; a fresh search from
     * onEditorAction does not set it.
     */
    private boolean isLoading;
    /**
     * Offset sent with the next page request: reset to 0 on a new search and replaced by the
     * offset the server returns. A value of 0 when a response arrives makes handleSearchResult
     * clear the list first.
     */
    private int mOffset;
    private String mSearchKey;
    private float mLastY;
    /**
     * Vertical distance of the current touch gesture since ACTION_DOWN; a negative value means the
     * finger moved up.
     */
    private float touchDeltaY;

    //region Handler
    private static final int WHAT_LOADING = 0;
    private static final int WHAT_ERROR = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_LOADING:
                    showProgress("");
                    break;
                // Reached only if no result arrived within ten seconds of the request.
                case WHAT_ERROR:
                    dismissProgress();
                    ToastUtil.showToast(ResourceUtil.getString(2131834181), 1);
                    break;
            }
        }
    };

    //endregion

    public WorkJournalSearchFragment() {
        this.hasMore = true;
    }

    private void requestSearch(int offset) {
        // The progress indicator appears only for requests slower than two seconds, since both
        // timers are dropped as soon as onResult runs.
        mHandler.sendEmptyMessageDelayed(WHAT_LOADING, 2000);
        mHandler.sendEmptyMessageDelayed(WHAT_ERROR, 10000);
        WwJournal.GetJournalSearchDataReq req = new WwJournal.GetJournalSearchDataReq();
        WwJournal.JournalSearchDataFilter journal = new WwJournal.JournalSearchDataFilter();
        // Sends a single filter with key 1 carrying the typed text, and asks for pages of 20
        // entries.
        journal.key = 1;
        journal.value = mSearchKey;
        req.filters = new WwJournal.JournalSearchDataFilter[]{journal};
        req.limit = 20;
        req.offset = offset;
        WorkflowApplyService.getService().GetJournalSearchResult(req, new IGetJournalSearchResultCallBack() {
            @Override
            public void onResult(int errorCode, WwJournal.GetJournalSearchDataResp getJournalSearchDataResp) {
                dismissProgress();
                // Cancels both pending timers so neither the late progress indicator nor the
                // timeout toast fires after a result arrives, whatever the error code.
                mHandler.removeCallbacksAndMessages(null);
                ToastUtil.debugLog("error Code = " + errorCode);
                // The error code is only logged; a null response leads to the empty state.
                handleSearchResult(getJournalSearchDataResp);
            }
        });
    }

    private void handleSearchResult(final WwJournal.GetJournalSearchDataResp resp) {
        // Cleared first so that every return path, including a null response, lets paging resume.
        isLoading = false;
        if (resp == null) {
            updateEmptyState();
            return;
        }
        // mOffset still holds the request's offset at this point, so 0 means a first page and old
        // results are dropped before the new ones are added.
        if (mOffset == 0) journalAdapter.getDataList().clear();
        // An endflag of 0 means more pages remain; the next offset is taken from the response
        // rather than computed locally.
        this.hasMore = resp.endflag == 0;
        mOffset = resp.offset;
        WwJournal.JournalEntry[] searchEntrys = resp.searchEntrys;
        if (searchEntrys == null || searchEntrys.length <= 0) {
            List<JournalSearchItem> current = journalAdapter.getItems();
            // An empty final page removes a trailing footer item (type 1 or 2) and adds the
            // no-more footer, but only when at least 10 items are listed.
            if (!hasMore && !CollectionUtil.isEmpty(current)) {
                JournalSearchItem last = current.get(current.size() - 1);
                if (1 == last.type || 2 == last.type) {
                    journalAdapter.getDataList().removeFooter();
                }
                if (journalAdapter.getItems().size() >= 10) {
                    journalAdapter.getDataList().addNoMoreFooter();
                }
            }
            updateEmptyState();
            return;
        }

        journalAdapter.setSearchKey(mSearchKey);
        List<JournalSearchItem> journalCellItems = new ArrayList<>();
        for (WwJournal.JournalEntry entry : searchEntrys) {
            journalCellItems.add(new JournalSearchEntryItem(entry));
        }
        List<JournalSearchItem> items = journalAdapter.getItems();
        if (!CollectionUtil.isEmpty(items)) {
            JournalSearchItem item = items.get(items.size() - 1);
            // Removes an existing footer before appending, so it does not end up between two
            // pages.
            if (1 == item.type || 2 == item.type) {
                journalAdapter.getDataList().removeFooter();
            }
        }
        journalAdapter.addItems(journalCellItems);
        if (hasMore) {
            ToastUtil.debugLog("has more data");
            // The loading footer is added only when the list already shows past position 5;
            // shorter lists rely on the touch listener's swipe to load more.
            if (layoutManager.findLastVisibleItemPosition() >= 5) {
                journalAdapter.getDataList().addLoadingFooter();
            }
        } else {
            ToastUtil.debugLog("no more data");
            // With no more data, the end footer appears only for 10 or more items; for example, a
            // final total of 7 results adds none.
            if (journalAdapter.getItems().size() >= 10) {
                journalAdapter.getDataList().addNoMoreFooter();
            }
        }
        updateEmptyState();
        ResourceUtil.hideSoftInput(getActivity());
    }

    private void updateEmptyState() {
        // 无数据时显示没有数据,有数据时显示搜索结果
        boolean isNetworkError = ILaunch.get().isOffline();
        // An empty key means no search has been made, so the empty view is hidden and the list is
        // left unchanged.
        if (!isNetworkError && StringUtil.isEmpty(mSearchKey)) {
            mEmptyView.setVisibility(View.GONE);
        } else if (!isNetworkError && journalAdapter.getDataCount() != 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        } else {
            // Offline hides the list even if it holds results; otherwise the list stays visible
            // and the empty view shows the no-results text and image.
            if (isNetworkError) {
                mRecyclerView.setVisibility(View.GONE);
            }
            mEmptyView.setVisibility(View.VISIBLE);
            if (isNetworkError) {
                mEmptyView.setTextRes(2131299155, 2131824057);
                mEmptyView.setImageRes(2131299157, 2131233945);
            } else {
                mEmptyView.setTextRes(2131299155, 2131824056);
                mEmptyView.setImageRes(2131299157, 2131231886);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        journalAdapter = new JournalSearchAdapter();
        journalAdapter.setOnEntryClickListener(this);
        mRecyclerView.setAdapter(journalAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list closes the soft keyboard.
                ResourceUtil.hideSoftInput(getActivity());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDeltaY = 0;
                        mLastY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchDeltaY = event.getY() - mLastY;
                        break;
                    case MotionEvent.ACTION_UP:
                        // The drag must exceed the touch slop, and a negative delta is an upward
                        // drag; for example, moving from y 800 to 600 gives -200.
                        if (Math.abs(touchDeltaY) > ViewConfiguration.get(getContext()).
                                getScaledTouchSlop()) {
                            if (touchDeltaY < 0 && hasMore && !isLoading) {
                                // Covers short lists whose last visible position is under 5;
                                // returning true consumes the up event after starting the load.
                                if (layoutManager.findLastVisibleItemPosition() < 5) {
                                    isLoading = true;
                                    loadNextPage();
                                    return true;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // Supplies the paging state to LoadMoreScrollListener through isLastPage and isLoading,
        // and onLoadMore marks a request in flight before fetching.
        RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                isLoading = true;
                loadNextPage();
            }

            @Override
            public boolean isLastPage() {
                return !hasMore;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void loadNextPage() {
        // Uses the offset returned by the last response, so the next page continues where the
        // server left off.
        requestSearch(mOffset);
    }

    private void initTopBar() {
        mTopBarView.setButton(1, 2131236417, -1);
        mTopBarView.setOnButtonClickedListener(this);
        // The watcher callbacks are empty, so a search starts only from the editor action and not
        // while typing.
        mTopBarView.setSearchMode(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }, mSearchKey, 2131834178);
        mTopBarView.setTopBarIconClickListener(new TopBarSearchView.OnTopBarIconClickListener() {
            @Override
            public void onTopBarIconClick() {
                // Clearing through the search icon empties the list and hides the empty view, but
                // leaves mSearchKey and mOffset as they were.
                mEmptyView.setVisibility(View.GONE);
                journalAdapter.getDataList().clear();
            }
        });
        // Caps the query at 100 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(100)};
        mTopBarView.getEditText().setFilters(filters);
        mTopBarView.setOnEditorActionListener(this);
    }

    @Override
    public void bindView() {
        mRecyclerView = (RecyclerView) mRootView.findViewById(2131305567);
        mTopBarView = (TopBarView) mRootView.findViewById(2131304652);
        mEmptyView = (EmptyViewStub) mRootView.findViewById(2131300990);
    }

    @Override
    public void openEntryDetail(WwJournal.JournalEntry item) {
        SS.report(79500026, "reprort_search_result_click", 1);
        Intent intent = LogDetailActivity.createIntent(item, false);
        startActivityForResult(intent, 1);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        this.mRootView = inflater.inflate(2131495999, null);
        return this.mRootView;
    }

    @Override
    public void initView() {
        initTopBar();
        // updateEmptyState reads journalAdapter, which initRecyclerView creates, so it has to run
        // last.
        initRecyclerView();
        updateEmptyState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        // Drops pending progress and timeout messages so that they cannot fire after the fragment
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        dismissProgress();
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The key is stored before it is validated, so an empty entry still overwrites the
        // previous key.
        mSearchKey = v.getText().toString();
        if (StringUtil.isEmpty(mSearchKey)) {
            ToastUtil.showToast(ResourceUtil.getString(2131834179), 0);
            return false;
        } else if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // Only the search action triggers a request, and only after a connectivity check.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showToastRes(2131834180, 1);
                return false;
            }
            // Resetting the offset makes handleSearchResult treat the response as a first page and
            // clear the old results.
            mOffset = 0;
            requestSearch(0);
            return true;
        }
        return false;
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int flag) {
        // Flag 1 is the button set up in initTopBar.
        if (flag == 1) {
            onBackClick();
        }
    }
}
