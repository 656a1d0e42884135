/*
 * Shows an app's user comments as a paged list, with a header row and a load-more footer, and lets
 * an installed user open a screen to write a comment. Launch data travels in a Parcelable Param
 * under the intent extra "data". ListState holds the paging flags, the fetched comments and the
 * built rows, while ListUi owns the views and reacts to clicks and scrolling. onCreate reads
 * Param, builds the views and requests the first page; each service callback updates ListState,
 * rebuilds the rows through buildList and refreshes the adapter. Later pages are requested when
 * the list rests at its bottom, and a saved new comment triggers a first-page reload.
 */
package com.tencent.wework.appstore.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.appstore.model.AppComment;
import com.tencent.wework.appstore.presenter.AppStoreBaseActivity;
import com.tencent.wework.common.views.LoadFailRetryView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.foundation.logic.api.IAppStoreService.GetUserCommentsCallBack;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ListItem;
import unnamed.FeedListBuilder;
import unnamed.FeedListBuilder.ScrollCallback;
import unnamed.OnItemClickListener;
import unnamed.ImageLoader;
import unnamed.AppStoreListAdapter;
import unnamed.LoadMoreItem;
import unnamed.AppCommentItem;
import unnamed.RankHeaderItem;
import unnamed.AppStoreProtos.RankEntry;
import unnamed.AppStoreProtos.AppListInfo;

public class AppRankListActivity
        extends AppStoreBaseActivity {
    /**
     * Launch arguments for the screen, carried through the intent as a Parcelable; writeToParcel
     * and the Parcel constructor must keep the same field order.
     */
    public static class Param
            implements Parcelable {
        public String appId;

        public int commentId = 0;

        public AppComment pinnedComment = null;

        public boolean isInstalled = false;

        public boolean anonymous = false;

        public float score = 5.f;

        public Param() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them (string, int, parcelable,
         * byte, float, int); changing one side alone would scramble every later field.
         */
        protected Param(Parcel in) {
            appId = in.readString();
            commentId = in.readInt();
            pinnedComment = in.readParcelable(AppComment.class.getClassLoader());
            // Any nonzero byte reads back as true.
            isInstalled = in.readByte() != 0;
            score = in.readFloat();
            // Must match the inverted encoding used in writeToParcel.
            anonymous = in.readInt() == 0;
        }

        /**
         * getParcelableExtra returns null when the intent has no "data" extra, as with an intent
         * from createIntent given a null Param.
         */
        public static Param fromIntent(Intent intent) {
            return intent.getParcelableExtra("data");
        }

        public Intent putIntent(Intent intent) {
            intent.putExtra("data", this);
            return intent;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appId);
            dest.writeInt(commentId);
            dest.writeParcelable(pinnedComment, flags);
            dest.writeByte((byte) (isInstalled ? 1 : 0));
            dest.writeFloat(score);
            // anonymous is stored inverted: true is written as 0 and false as 1.
            dest.writeInt(anonymous ? 0 : 1);
        }

        /**
         * Android uses CREATOR to rebuild Param when the extra is read back.
         */
        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

    /**
     * Mutable paging and row state shared by the fetch callbacks, buildList and ListUi.
     */
    class ListState {
        /**
         * Drives the full-screen loading view; fetchFirstPage sets it only when asked to show that
         * view, and its callback clears it.
         */
        boolean isLoading = false;

        boolean loadFailed = false;

        /**
         * True while a fetchMore request is outstanding; loadMoreIfAtBottom checks it so no second
         * page request is sent.
         */
        boolean fetching = false;

        /**
         * Whether a comment by the current user, or the pinned comment, is already in comments;
         * fetchMore uses it to drop later self comments.
         */
        boolean hasMyComment = false;

        /**
         * Ids of comments whose action the user hid by tapping, keyed by id so buildList can keep
         * the action hidden after every rebuild.
         */
        SparseArray<Object> dismissedIds = new SparseArray<>();

        /**
         * Start index of the next page request; size is the page length sent with every request.
         */
        int offset = 0;

        int size = 20;

        boolean isEnd = false;

        /**
         * Server total, shown in the header and compared with comments.size() to set isEnd.
         */
        int totalCount = 0;

        List<AppComment> comments = new ArrayList<>();

        RankHeaderItem header;

        LoadMoreItem footer;

        /**
         * Rows handed to the adapter: the header, one row per comment, and the footer while more
         * remain; null until the first buildList.
         */
        List<ListItem> items;

        /**
         * Stores the launch Param on the activity's param field, not in ListState; must run before
         * ListUi.init, which reads param.isInstalled.
         */
        void init() {
            param = Param.fromIntent(AppRankListActivity.this.getIntent());
        }
    }

    /**
     * Owns the views and adapter and acts as listener for top bar buttons, retry clicks, item
     * clicks and scroll events; its getViewType and getItemCount answer from listState.items.
     */
    class ListUi
            extends RecyclerView.OnScrollListener
            implements View.OnClickListener,
            TopBarView.OnTopBarButtonClickListener,
            ScrollCallback, OnItemClickListener {
        TopBarView topBarView;

        RecyclerView recyclerView;

        AppStoreListAdapter adapter;

        View loadingView;

        LoadFailRetryView loadFailView;

        void init() {
            setContentView(R.layout.activity_app_rank_list);
            topBarView = findViewById(R.id.ajw);

            topBarView.setButton(1,
                    R.drawable.bbd, 0);

            topBarView.setButton(2,
                    0, R.string.amk);
            // Button 8, the write-comment button, gets a label only when ImageLoader.isViewOnly()
            // is false and the app is installed; otherwise it is set with no icon and no text.
            if (!ImageLoader.isViewOnly() && param.isInstalled) {
                topBarView.setButton(8,
                        0, R.string.alh);
            } else {
                topBarView.setButton(8,
                        0, 0);
            }

            topBarView.setOnButtonClickedListener(this);

            adapter = new AppStoreListAdapter();
            adapter.setListener(this);

            recyclerView = findViewById(R.id.aps);
            recyclerView.setLayoutManager(new LinearLayoutManager(AppRankListActivity.this));
            recyclerView.setAdapter(adapter);

            // Registers this object so onScrollStateChanged can trigger paging.
            recyclerView.addOnScrollListener(this);

            loadingView = findViewById(R.id.ai_);

            loadFailView = findViewById(R.id.ad9);
            // Tapping the failure view retries the first page with the loading view shown.
            loadFailView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ad9:
                    fetchFirstPage(true);
                    break;
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View view, int buttonType) {
            switch (buttonType) {
                case 1:
                    AppRankListActivity.this.finish();
                    break;

                // Opens the comment editor with the current pinned comment and anonymity; request
                // code 1 is matched in onActivityResult to reload after a save.
                case 8:
                    AppRankCreateActivity.Param param = new AppRankCreateActivity.Param();
                    param.appId = AppRankListActivity.this.param.appId;
                    param.comment = AppRankListActivity.this.param.pinnedComment;
                    param.anonymous = AppRankListActivity.this.param.anonymous;
                    AppRankListActivity.this.startActivityForResult(
                            AppRankCreateActivity.createIntent(AppRankListActivity.this, param), 1);
                    break;
            }
        }

        @Override
        public void onItemClick(int position, View view, View child) {
            switch (listState.items.get(position).type) {
                // Comment item
                case 5: {
                    AppCommentItem commentItem = (AppCommentItem) listState.items.get(position);
                    // Rows whose isActionable returns false are left as they are.
                    if (!commentItem.isActionable()) {
                        break;
                    }

                    commentItem.setShowAction(false);
                    // Recording the id makes the hidden state last: buildList recreates every
                    // AppCommentItem, and without this entry the action would come back on the
                    // next page load.
                    listState.dismissedIds.put(
                            commentItem.getData().getId(),
                            commentItem.getData());
                    adapter.notifyItemChanged(position);
                    break;
                }
            }
        }

        @Override
        public boolean onItemLongClick(int position, View view, View child) {
            return false;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Paging is checked only when scrolling stops, not on every onScrolled delta.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadMoreIfAtBottom();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        /**
         * The loading view takes priority: the failure view shows only when nothing is loading and
         * the last first-page request failed.
         */
        void update() {
            if (listState.isLoading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }

            if (listState.isLoading) {
                loadFailView.setVisibility(View.GONE);
            } else {
                if (listState.loadFailed) {
                    loadFailView.setVisibility(View.VISIBLE);
                } else {
                    loadFailView.setVisibility(View.GONE);
                }
            }
        }

        /**
         * notifyDataSetChanged redraws all rows because buildList replaces every item rather than
         * appending.
         */
        void updateList() {
            adapter.bindData(listState.items);
            adapter.notifyDataSetChanged();

            // Check again for loading more once the new items are laid out.
            recyclerView.postDelayed(new Runnable() {
                // Runs about 200 ms later, so a page too short to fill the screen still leads to
                // the next request even though the user has nothing to scroll.
                @Override
                public void run() {
                    loadMoreIfAtBottom();
                }
            }, 200);
        }

        @Override
        public int getViewTypeCount() {
            return 9;
        }

        @Override
        public int getViewType(int position) {
            // The row type doubles as the view type, and onItemClick switches on the same field.
            return listState.items.get(position).type;
        }

        @Override
        public int getItemCount() {
            return listState.items.size();
        }

        /**
         * Only the fetching and end flags guard this call, so the check can be made again on every
         * idle scroll and after each list update.
         */
        private void loadMoreIfAtBottom() {
            // Fetch the next page when scrolled to the bottom, no fetch is running and more remain.
            if (FeedListBuilder.build(ui.recyclerView, this).atBottom) {
                if (!isFetching() && !listState.isEnd) {
                    fetchMore();
                }
            }
        }
    }

    /**
     * Launch arguments set by ListState.init; onActivityResult later replaces pinnedComment and
     * commentId in it.
     */
    private Param param;

    private ListState listState;

    private ListUi ui;

    /**
     * Creates the state and UI helpers before onCreate; neither touches views until ui.init runs.
     */
    public AppRankListActivity() {
        listState = new ListState();
        ui = new ListUi();
    }

    /**
     * With a null Param the intent carries no "data" extra.
     */
    public static Intent createIntent(Context context, Param param) {
        Intent intent = new Intent();
        intent.setClass(context, AppRankListActivity.class);

        if (param != null) {
            intent = param.putIntent(intent);
        }

        return intent;
    }

    private boolean isFetching() {
        return listState.fetching;
    }

    /**
     * Requests the next page at listState.offset and appends the results; only loadMoreIfAtBottom
     * calls it, after checking fetching and isEnd.
     */
    private void fetchMore() {
        Logger.v("AppRankListActivity",
                "AppRankListActivity.fetchMore",
                "appId:", param.appId, "offset:", listState.offset, "size:", listState.size);
        AppStoreService.getService().GetUserComments(
                param.appId,
                listState.offset,
                listState.size,
                new GetUserCommentsCallBack() {
                    @Override
                    public void callback(int err, boolean isFromLocal, AppListInfo appList) {
                        Logger.v("AppRankListActivity",
                                "AppRankListActivity.callback",
                                "err:", err, "isLocal:", isFromLocal);

                        // Cleared on every outcome, so a failed page can be requested again on the
                        // next idle scroll; errors here leave loadFailed untouched.
                        listState.fetching = false;

                        if (err == 0) {
                            // The do/while(false) lets a missing result break out past the rebuild
                            // while still reaching ui.update.
                            do {
                                if (appList == null || appList.entries == null) {
                                    break;
                                }

                                listState.totalCount = appList.total;
                                // Offset advances by the entries actually returned; for example,
                                // offset 20 plus 20 entries gives 40 for the next request.
                                listState.offset += appList.entries.length;
                                for (RankEntry entry : appList.entries) {
                                    AppComment comment = new AppComment(entry, param.commentId);

                                    // A self comment is put at the top only while no own comment
                                    // is shown; otherwise it is discarded, so the one placed by
                                    // the first page or the pinned comment is not shown twice.
                                    if (comment.isSelfComment()) {
                                        // Self comment goes to the top unless one is already shown.
                                        if (!listState.hasMyComment) {
                                            listState.comments.add(0, comment);
                                        }
                                    } else {
                                        listState.comments.add(comment);
                                    }
                                }

                                // If all comments fetched, mark the list is end.
                                if (listState.comments.size() >= appList.total) {
                                    // Example: with a total of 45, two pages of 20 leave 40
                                    // comments and the list is not at its end; a third page of 5
                                    // reaches 45, sets isEnd and drops the footer.
                                    listState.isEnd = true;
                                } else {
                                    listState.isEnd = false;
                                }

                                buildList();
                                ui.updateList();
                            } while (false);
                        }

                        ui.update();
                    }
                });
        // loadMoreIfAtBottom sees this flag and sends no further request until the callback clears
        // it.
        listState.fetching = true;
    }

    /**
     * Resets paging and reloads from offset 0; withLoadingView is true on first open and on retry,
     * and false after writing a comment, so the rows already on screen stay until the callback
     * rebuilds them.
     */
    private void fetchFirstPage(boolean withLoadingView) {
        Logger.v("AppRankListActivity",
                "AppRankListActivity.fetchFirstIn",
                "appId:", param.appId, "offset:", listState.offset, "size:", listState.size);
        // Reset before the request so offset 0 is sent and the callback starts from an empty list;
        // the log line above prints the offset from before this reset.
        listState.offset = 0;
        listState.comments.clear();
        AppStoreService.getService().GetUserComments(
                param.appId,
                listState.offset,
                listState.size,
                new GetUserCommentsCallBack() {
                    @Override
                    public void callback(int err, boolean isFromLocal, AppListInfo appList) {
                        Logger.v("AppRankListActivity",
                                "AppRankListActivity.callback",
                                "err:", err, "isLocal:", isFromLocal);

                        // Cleared on both success and error, so update either hides the spinner or
                        // reveals the failure view.
                        listState.isLoading = false;

                        if (err == 0) {
                            listState.loadFailed = false;

                            do {
                                if (appList == null || appList.entries == null) {
                                    break;
                                }

                                listState.totalCount = appList.total;
                                // Recomputed from this page: any self comment found sets it, so
                                // fetchMore will skip later self comments.
                                listState.hasMyComment = false;
                                for (RankEntry entry : appList.entries) {
                                    AppComment comment = new AppComment(entry, param.commentId);

                                    if (comment.isSelfComment()) {
                                        // Always put self comment to the top.
                                        listState.comments.add(0, comment);
                                    } else {
                                        listState.comments.add(comment);
                                    }

                                    if (!listState.hasMyComment) {
                                        listState.hasMyComment = comment.isSelfComment();
                                    }
                                }

                                // If all comments fetched, mark the list is end.
                                if (listState.comments.size() >= appList.total) {
                                    listState.isEnd = true;
                                } else {
                                    listState.isEnd = false;
                                }

                                // Calculate next pos for load more.
                                listState.offset = listState.comments.size();

                                // The pinned comment is added after offset is computed, so it does
                                // not shift the server paging position; for example, 20 entries
                                // with no self comment give offset 20 and 21 comments. It is used
                                // only when the page held no self comment.
                                if (!listState.hasMyComment) {
                                    // Add pinned comment if has.
                                    if (param.pinnedComment != null) {
                                        listState.comments.add(0, param.pinnedComment);
                                        listState.hasMyComment = true;
                                    }
                                }

                                buildList();
                                ui.updateList();
                            } while (false);
                        } else {
                            // Only first-page errors set loadFailed, which makes update show the
                            // retry view.
                            listState.loadFailed = true;
                        }

                        ui.update();
                    }
                });

        if (withLoadingView) {
            listState.isLoading = true;
        }

        // Shows the loading view right away when it was requested.
        ui.update();
    }

    /**
     * Rebuilds the whole row list from comments: header first, then one row per comment, then the
     * footer while more remain. The header and footer objects are reused across rebuilds, while
     * comment rows are created anew.
     */
    private void buildList() {
        if (listState.items == null) {
            listState.items = new ArrayList<>();
        } else {
            listState.items.clear();
        }

        if (listState.header == null) {
            listState.header = new RankHeaderItem();
        }

        // Rebound on every rebuild so the total reflects the latest response; score and
        // isInstalled come from the launch Param.
        listState.header.bind(listState.totalCount, param.score, param.isInstalled);
        listState.items.add(listState.header);

        for (AppComment comment : listState.comments) {
            AppCommentItem commentItem = new AppCommentItem(comment);

            // indexOfKey returns a non-negative index only for ids the user dismissed earlier.
            if (listState.dismissedIds.indexOfKey(comment.getId()) >= 0) {
                commentItem.setShowAction(false);
            } else {
                commentItem.setShowAction(true);
            }

            listState.items.add(commentItem);
        }

        if (listState.footer == null) {
            listState.footer = new LoadMoreItem();
        }

        // Leaving the footer out once isEnd is set removes the load-more row.
        if (!listState.isEnd) {
            listState.items.add(listState.footer);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Only a successful save updates the pinned comment; the new commentId is passed
                // to every AppComment built during the reload.
                if (resultCode == RESULT_OK) {
                    AppComment comment = AppRankCreateActivity.getCommentExtra(data);
                    // Save the latest user's comment.
                    param.pinnedComment = comment;
                    param.commentId = comment.getId();
                    // Refresh the list.
                    fetchFirstPage(false);
                }
                break;
        }
    }

    /**
     * Order matters: param must be loaded before ui.init reads param.isInstalled, and the views
     * must exist before fetchFirstPage calls ui.update.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listState.init();
        ui.init();
        fetchFirstPage(true);

        ui.update();
    }
}
