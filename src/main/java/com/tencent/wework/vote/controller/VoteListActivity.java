/*
 * Shows a conversation's votes as a paged list, fetching ten records per request from VoteService
 * and opening a detail screen when a row is tapped. ListState holds the shared state: the loaded
 * Vote objects, the rows built from them, the loading and failure flags, the paging offset and the
 * server's total count. Each request callback appends votes, rebuilds the rows with buildList,
 * rebinds the adapter through ListViewController.refreshList and recomputes which of the loading,
 * error, empty and list views are shown. checkLoadMore runs when scrolling settles and 200 ms
 * after each page arrives, and asks for the next page from the current offset. A row whose detail
 * screen returns result code 1 is removed from the list in place.
 */
package com.tencent.wework.vote.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.VoteService;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;
import com.tencent.wework.vote.api.Vote;
import com.tencent.wework.vote.api.VoteDetailActivity_Param;
import com.tencent.wework.vote.api.VoteListActivity_Param;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListItem;
import unnamed.ItemClickListener;
import unnamed.Logger;
import unnamed.RecyclerViewHelper;
import unnamed.ViewHolder;
import unnamed.VoteListAdapter;
import unnamed.VoteListItem;
import unnamed.VoteLoadMoreItem;

public class VoteListActivity extends SuperActivity {

    private static final String TAG = "VoteListActivity";

    /**
     * Owns every view and receives scroll, top bar and row click events; its init must run before
     * any refresh call, because those calls use the views it looks up.
     */
    private ListViewController viewController = new ListViewController();
    /**
     * Shared by the request callbacks, the data source and the view controller, so every change to
     * it must be followed by buildList and a refresh before the screen reflects it.
     */
    private ListState listState = new ListState();
    private VoteListActivity_Param param = null;
    private ItemDataSource dataSource = new ItemDataSource();

    /**
     * The param, when present, is written into the intent by putIntent, and the intent it returns
     * is the one handed back.
     */
    public static Intent createIntent(Context context, VoteListActivity_Param param) {
        Intent intent = new Intent();
        intent.setClass(context, VoteListActivity.class);
        if (param != null) {
            intent = param.putIntent(intent);
        }
        return intent;
    }

    // Requests the next page once the list has been scrolled to its end.
    private void checkLoadMore() {
        // The loadingMore guard stops a second page request while one is still in flight; without
        // it, repeated idle scroll events at the bottom would fetch the same offset more than
        // once.
        if (RecyclerViewHelper.checkScrollPosition(viewController.recyclerView, dataSource).reachedEnd && !hasMoreData() && !listState.loadingMore) {
            requestMore();
        }
    }

    /**
     * Rebuilds all rows from votes, so the adapter must be rebound after it runs. For example, 10
     * loaded votes with a totalCount of 25 give 10 vote rows plus one load-more footer, 11 rows in
     * all; at 25 of 25 the footer is left off.
     */
    private void buildList() {
        listState.items.clear();

        for (Vote vote : listState.votes) {
            VoteListItem votelistItem = new VoteListItem(vote);

            listState.items.add(votelistItem);
        }

        // Footer item while the server still has more votes.
        if (listState.votes.size() < listState.totalCount) {
            listState.items.add(new VoteLoadMoreItem());
        }
    }

    /**
     * Resets the paging state and asks for the records from offset 0, up to 10 of them. It is also
     * the retry action behind the error view.
     */
    private void requestFirstPage() {
        Logger.v(TAG, "VoteListActivity.requestFirstIn");

        listState.loadingFirst = true;
        listState.loadFailed = false;
        // Only the votes are cleared here, and the rows stay as they were until the callback calls
        // buildList.
        listState.votes.clear();

        // The callback updates the shared state, so the views it refreshes are only valid once
        // init has run.
        VoteService.getService().VoteGetRecordList(param.conversationId, 0, 10, new VoteService.GetVoteRecordCallback() {
            @Override
            public void onResult(int errCode, int retCode, RTXReplaceProtocol.GetVoteRecordResp resp) {
                Logger.v(TAG, "VoteListActivity.onResult", "local:", errCode, "server:", retCode);

                // The flag is cleared on failure as well, so the loading view is hidden and the
                // error view can take its place.
                listState.loadingFirst = false;

                if (errCode == 0 && retCode == 0 && resp != null) {
                    listState.loadFailed = false;
                    listState.totalCount = resp.totalcount;

                    Logger.v(TAG, "VoteListActivity.onResult", "resp.retCode:", resp.retcode);

                    if (resp.info != null) {
                        for (RTXReplaceProtocol.voteinfo info : resp.info) {
                            listState.votes.add(new Vote(info));
                        }

                        // The next request starts at the count already held: after a first page of
                        // 10, offset becomes 10. When resp.info is null, the offset keeps its
                        // previous value.
                        listState.offset = listState.votes.size();
                    }

                    buildList();
                    viewController.refreshList();

                    // The end-of-list check is repeated after the new rows are bound, so the next
                    // page can be requested without the user scrolling. The 200 ms delay gives the
                    // list time to lay out the new rows first.
                    viewController.recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkLoadMore();
                        }
                    }, 200);
                } else {
                    listState.loadFailed = true;
                }

                viewController.refreshViews();
            }
        });

        // Runs at once, before any reply, so the loading view shows and the list and empty view
        // are hidden while loadingFirst is true.
        viewController.refreshViews();
    }

    /**
     * Appends the next page, starting at listState.offset, to the votes already loaded. The
     * totalCount is refreshed from each reply.
     */
    private void requestMore() {
        Logger.v(TAG, "VoteListActivity.requestMore", "offset:", listState.offset);

        // Set before the request goes out, so checkLoadMore skips any further calls until the
        // callback clears it.
        listState.loadingMore = true;

        VoteService.getService().VoteGetRecordList(param.conversationId, listState.offset, 10, new VoteService.GetVoteRecordCallback() {
            @Override
            public void onResult(int errCode, int retCode, RTXReplaceProtocol.GetVoteRecordResp resp) {
                Logger.v(TAG, "VoteListActivity.onResult", "local:", errCode, "server:", retCode);

                // Cleared on success and on failure alike. After a failed page, the next idle
                // scroll at the end can send the same request again; loadFailed and the views are
                // left unchanged in that case.
                listState.loadingMore = false;

                if (errCode == 0 && retCode == 0 && resp != null) {
                    listState.totalCount = resp.totalcount;

                    Logger.v(TAG, "VoteListActivity.onResult", "resp.retCode:", resp.retcode);

                    if (resp.info != null) {
                        for (RTXReplaceProtocol.voteinfo info : resp.info) {
                            listState.votes.add(new Vote(info));
                        }

                        listState.offset = listState.votes.size();
                    }

                    buildList();
                    viewController.refreshList();

                    viewController.recyclerView.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    checkLoadMore();
                                }
                            }, 200);
                }
            }
        });
    }

    private boolean hasMoreData() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the startActivityForResult call in onItemClick, and selectedItem
        // is the row that was tapped there.
        if (requestCode == 1 && resultCode == 1) {
            if (listState.selectedItem != null) {
                int position = -1;

                // Rows are matched by reference rather than by equals. The loop has no break, so
                // the last match wins.
                for (int i = 0; i < listState.items.size(); ++i) {
                    if (listState.items.get(i) == listState.selectedItem) {
                        position = i;
                    }
                }

                if (position >= 0) {
                    // The vote is removed from votes as well as from items, so a later buildList
                    // does not bring the row back.
                    listState.votes.remove(((VoteListItem) listState.items.get(position)).getVote());
                    listState.items.remove(position);
                    // A single-row removal notice keeps the adapter's positions in step with items
                    // without rebinding the whole list.
                    viewController.adapter.notifyItemRemoved(position);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The param must be read before requestFirstPage, which uses its conversationId. init must
        // also run first, because the request refreshes views immediately.
        super.onCreate(savedInstanceState);

        param = VoteListActivity_Param.fromIntent(getIntent());

        viewController.init();
        requestFirstPage();
    }

    /**
     * Mutable state shared by the activity, the data source and the view controller.
     */
    class ListState {
        /**
         * Vote objects in the order the pages arrived; its size also serves as the next paging
         * offset.
         */
        List<Vote> votes = new ArrayList<>();
        /**
         * Rows shown by the adapter: one VoteListItem per vote, plus an optional VoteLoadMoreItem
         * at the end.
         */
        List<ListItem> items = new ArrayList<>();
        /**
         * Set only while the first page is being fetched; it hides the list and the empty view and
         * shows the loading view.
         */
        boolean loadingFirst = false;
        boolean loadFailed = false;
        boolean loadingMore = false;
        int offset = 0;
        int totalCount = 0;
        /**
         * The row last opened in the detail screen, kept so onActivityResult can find and remove
         * it.
         */
        ListItem selectedItem = null;
    }

    /**
     * Lets RecyclerViewHelper read the row count and types from listState.items when deciding
     * whether the end has been reached.
     */
    class ItemDataSource implements RecyclerViewHelper.ItemSource {
        @Override
        public int getItemCount() {
            return listState.items.size();
        }

        @Override
        public int getViewTypeCount() {
            // Two view types are reported, and each row's own type field supplies its value.
            return 2;
        }

        @Override
        public int getViewType(int index) {
            return listState.items.get(index).type;
        }
    }

    /**
     * One object serves as the scroll listener, the top bar listener and the row click listener
     * for the list.
     */
    class ListViewController extends RecyclerView.OnScrollListener implements TopBarView.OnTopBarButtonClickListener, ItemClickListener {
        TopBarView topBarView;

        RecyclerView recyclerView;
        VoteListAdapter adapter;

        View loadingView;
        View errorView;

        EmptyViewStub emptyView;

        /**
         * Inflates the layout, then wires the top bar, the list, the adapter, the error view retry
         * and the empty view.
         */
        void init() {
            setContentView(R.layout.webo_vote_record_list_layout);

            topBarView = (TopBarView) findViewById(R.id.dux);
            topBarView.setButton(1, R.drawable.bl9, 0);
            topBarView.setButton(2, 0, R.string.cz4);
            topBarView.setOnButtonClickedListener(this);

            recyclerView = (RecyclerView) findViewById(R.id.bl4);
            recyclerView.setLayoutManager(new LinearLayoutManager(VoteListActivity.this));
            recyclerView.addOnScrollListener(this);

            adapter = new VoteListAdapter();
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);

            loadingView = findViewById(R.id.byf);
            errorView = findViewById(R.id.bye);
            // Tapping the error view repeats the whole first-page load, which clears the votes
            // already held.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestFirstPage();
                }
            });

            emptyView = (EmptyViewStub) findViewById(R.id.w3);
            emptyView.setLayoutType(EmptyViewStub.LAYOUT_TYPE_DEFAULT);
            emptyView.setItemImage(EmptyViewStub.ITEM_IMAGE, R.drawable.jf);
            emptyView.setItemText(EmptyViewStub.ITEM_TEXT, R.string.cz3);
        }

        /**
         * Uses INVISIBLE rather than GONE, so the view keeps its layout space while hidden.
         */
        void updateLoadingView() {
            if (listState.loadingFirst) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * The list is hidden only during the first load. While a further page loads, the existing
         * rows stay visible.
         */
        void updateRecyclerView() {
            if (listState.loadingFirst) {
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Hidden during the first load so it doesn't flash before any data has arrived, then shown
         * only when no votes are held.
         */
        void updateEmptyView() {
            if (listState.loadingFirst) {
                emptyView.setVisibility(View.GONE);
            } else if (listState.votes == null || listState.votes.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }

        /**
         * Recomputes the visibility of all four views from listState and should be called after
         * any change to the loading, failure or vote state.
         */
        void refreshViews() {
            updateRecyclerView();
            updateLoadingView();
            updateErrorView();
            updateEmptyView();
        }

        void updateErrorView() {
            if (listState.loadFailed) {
                errorView.setVisibility(View.VISIBLE);
            } else {
                errorView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Checks only when scrolling comes to rest, not on every scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkLoadMore();
            }
        }

        /**
         * Rebinds the full rows list and redraws every row; used after buildList, which replaces
         * all the rows.
         */
        void refreshList() {
            adapter.bindData(listState.items);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onTopBarViewButtonClicked(View v, int button) {
            if (button == 1) {
                finish();
            }
        }

        @Override
        public void onItemClick(int pos, int which, View parent, View view, ViewHolder viewHolder) {
            // Only which == 1 opens the detail screen, and it assumes the row at pos is a
            // VoteListItem.
            if (which == 1) {
                VoteListItem item = (VoteListItem) listState.items.get(pos);
                listState.selectedItem = item;

                VoteDetailActivity_Param param = new VoteDetailActivity_Param();
                param.voteId = item.getVote().getVoteId();
                // The local param is the detail screen's param, so the activity's own param must
                // be reached through VoteListActivity.this.
                param.conversationType = VoteListActivity.this.param.conversationType;
                param.conversationId = VoteListActivity.this.param.conversationId;
                param.vote = item.getVote();

                // Request code 1 is what onActivityResult checks before it removes the selected
                // row.
                startActivityForResult(VoteDetailActivity.newIntent(VoteListActivity.this, param), 1);
            }
        }

        @Override
        public boolean onItemLongClick(int pos, int which, View parent, View view, ViewHolder viewHolder) {
            return false;
        }
    }
}
