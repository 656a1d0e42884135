/*
 * Shows a paged list of colleague-board posts for one of three sources: 0 is all posts with
 * notices, 1 is followed posts and 2 is created posts. The source comes from intent extras.
 * initData calls checkBbsIdAndLoad, which calls reloadData; that builds a PostListLoader from
 * PostDataSourceFactory, reads the local cache and requests the first page of 20. Each loader
 * writes results into ColleagueBbsManager's cache for the current sourceType and calls updateData,
 * which rebinds the adapter from that cache. Scrolling to an idle stop near the end calls
 * loadMore, using the last post's time as the cursor, and the list footer shows progress or the
 * end. currentLoader, loadComplete, loadingMoreTime and dataLoaded are shared by these paths.
 */
package com.tencent.wework.colleague.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qmui.widget.QMUIPullRefreshLayout;
import com.tencent.wework.colleague.controller.postdetail.IntentParam;
import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWPullRefreshLayout;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;
import com.tencent.wework.foundation.observer.IPostListChangeListener;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.ActionSheetBuilder;
import unnamed.BbsIdHelper;
import unnamed.BbsIdHelper.GetOwnBBSIdCallback;
import unnamed.DialogUtil;
import unnamed.DisplayUtil;
import unnamed.ResourceUtil;
import unnamed.ForceCloseCallback;
import unnamed.ChatIntentFactory;
import unnamed.Logger;
import unnamed.PostItem;
import unnamed.PostItemUtil;
import unnamed.PostListAdapter;
import unnamed.ResourceUtil;
import unnamed.SpanUtil;
import unnamed.StatusBarUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class ColleaguePostListActivity extends SuperActivity implements IPostListChangeListener {
    /**
     * Maps a source type to the activity class that obtainIntent2 targets. Source 0 maps to this
     * class, and any unmapped source makes obtainIntent2 return null.
     */
    private static SparseArray<String> sActivityClassNames = new SparseArray();
    /**
     * Read from "extra_data_from". A value of 1 shows the force-close dialog in initView and opens
     * a chat screen before going back.
     */
    private int fromType = 0;
    /**
     * Read from "extra_data_source", defaulting to 0. It selects the loader, the adapter filter,
     * the cursor field, the empty view, the long-click menu and whether pull-to-refresh is
     * allowed.
     */
    int sourceType;
    private String mTitle;
    private TopBarView mTopBarView;
    private EmptyViewStub emptyView;
    private WWPullRefreshLayout pullRefreshLayout;
    private ListView listView;
    private PostListAdapter adapter;
    /**
     * Gates updateEmptyView so the empty placeholder does not flash before any result. It is set
     * by a successful server page, or by updateData when there is no network.
     */
    boolean dataLoaded = false;
    PostDataSourceFactory postDataSourceFactory = new PostDataSourceFactory();
    /**
     * Replaced by each reloadData call and null before the first one. loadMore and the
     * pull-to-refresh handler check it for null before use.
     */
    PostListLoader currentLoader;
    private View footerView;
    private TextView footerText;
    private View footerLoadingView;
    private View footerEndView;
    /**
     * True once the last reported page was shorter than its limit. Further loadMore calls then
     * stop at the footer update.
     */
    private boolean loadComplete = false;
    /**
     * Cursor of the load-more request in flight, or 0 when none is pending. It stops a second
     * request for the same cursor.
     */
    private int loadingMoreTime = 0;

    private TextView bottomHintView;

    static {
        // 0 = PostDataSource.ALL, 1 = followed posts, 2 = created posts
        sActivityClassNames.put(0, "com.tencent.wework.colleague.controller.ColleaguePostListActivity");
        sActivityClassNames.put(1, "com.tencent.wework.colleague.controller.ColleagueFollowedPostListActivity");
        sActivityClassNames.put(2, "com.tencent.wework.colleague.controller.ColleagueCreatedPostListActivity");
    }

    /**
     * lastReqTime echoes the cursor given to load. complete is true when a page came back shorter
     * than the limit, and false on any error.
     */
    interface LoadCallback {
        void onLoaded(int lastReqTime, boolean complete);
    }

    /**
     * loadCache fills the shared cache from local storage. load fetches the page after a cursor,
     * where 0 or less means the first page. refresh resets loader state and then loads.
     */
    interface PostListLoader {
        void refresh(int lastUpdateTime, int limit, LoadCallback callback);

        void loadCache();

        void load(int lastUpdateTime, int limit, LoadCallback callback);
    }

    /**
     * Each loader holds its own resetTime, so a new loader from createLoader starts with a fresh
     * first-page state.
     */
    class PostDataSourceFactory {
        private PostListLoader createNoticeLoader() {
            return new PostListLoader() {
                // Stays -1 until the first successful server page after creation or refresh. That
                // page clears the shared cache and stores its cursor here, which also makes
                // loadCache ignore later cache results.
                int resetTime = -1;
                // Notice posts fetched alongside the first page. They go into the cleared cache
                // ahead of the regular posts.
                List<PostItem> noticeList = null;


                // Requests one page of all posts. On success it writes to the cache, marks data
                // loaded, rebinds through updateData and then reports completeness.
                private void loadFromServer(final int lastUpdateTime, final int limit, final LoadCallback callback) {
                    ColleagueBbsService.getService().getPostList(lastUpdateTime, limit, new ColleagueBbsService.GetPostListCallBack() {
                        @Override
                        public void onResult(int errorcode, List<PostCompleteInfo> postList) {
                            Logger.log("ColleaguePostListActivity", new Object[]{"request onResult errorcode=", Integer.valueOf(errorcode), " postList.size=", postList == null ? "null" : Integer.valueOf(postList.size())});
                            // On a non-zero error the callback still runs with the list marked
                            // incomplete, so the caller's footer or pull-refresh state can settle.
                            if (errorcode != 0) {
                                if (callback != null) {
                                    callback.onLoaded(lastUpdateTime, false);
                                }
                                return;
                            }
                            // Example: after refresh, a first page with cursor 0 sets resetTime to
                            // 0, clears the cache, adds the notices, then appends its 20 posts. A
                            // later page with cursor 5000 sees resetTime at 0 and only appends.
                            if (resetTime < 0) {
                                resetTime = lastUpdateTime;
                                ColleagueBbsManager.INSTANCE.getPostListCache(sourceType).clearCache();
                                if (noticeList != null) {
                                    ColleagueBbsManager.INSTANCE.getPostListCache(sourceType).addPosts(noticeList);
                                }
                            }
                            ColleagueBbsManager.INSTANCE.getPostListCache(sourceType).addPosts(PostItemUtil.convert(postList));
                            dataLoaded = true;
                            updateData();

                            // With a limit of 20, a page of 13 posts reports complete. A full page
                            // of 20 reports incomplete, so one more request may come back empty. A
                            // null list with a zero error code reports nothing.
                            if (callback != null && postList != null) {
                                callback.onLoaded(lastUpdateTime, postList.size() < limit);
                            }
                        }
                    });
                }

                @Override
                public void load(int lastUpdateTime, int limit, LoadCallback callback) {
                    // Notices are fetched only for the first page. The notice error code is not
                    // checked, and only a non-empty result replaces noticeList. The page request
                    // always follows once the notice request returns.
                    if (lastUpdateTime <= 0) {
                        ColleagueBbsService.getService().getNoticePostList(new ColleagueBbsService.GetPostListCallBack() {
                            @Override
                            public void onResult(int errorcode, List<PostCompleteInfo> postList) {
                                if (postList != null && postList.size() > 0) {
                                    noticeList = PostItemUtil.convert(postList);
                                }
                                loadFromServer(lastUpdateTime, limit, callback);
                            }
                        });
                    } else {
                        loadFromServer(lastUpdateTime, limit, callback);
                    }
                }

                @Override
                public void loadCache() {
                    ColleagueBbsService.getService().getCachedPostList(new ColleagueBbsService.GetPostListCallBack() {
                        @Override
                        public void onResult(int errorcode, List<PostCompleteInfo> postList) {
                            Logger.log("ColleaguePostListActivity", new Object[]{"loadCache onResult errorcode=", Integer.valueOf(errorcode), " postList.size=", postList == null ? "null" : Integer.valueOf(postList.size())});
                            if (errorcode != 0) {
                                return;
                            }
                            // reloadData starts loadCache and load back to back. This check keeps
                            // a cache result that lands after a server page from wiping the fresh
                            // data.
                            if (resetTime >= 0) {
                                return;
                            }
                            ColleagueBbsManager.INSTANCE.getPostListCache(sourceType).clearCache();
                            ColleagueBbsManager.INSTANCE.getPostListCache(sourceType).addPosts(PostItemUtil.convert(postList));
                            updateData();
                        }
                    });
                }

                @Override
                public void refresh(int lastUpdateTime, int limit, LoadCallback callback) {
                    Logger.log("ColleaguePostListActivity", new Object[]{"pullToRefresh lastUpdateTime=", Integer.valueOf(lastUpdateTime), " limit=", Integer.valueOf(limit)});
                    // Dropping the notices and resetTime makes the next first page clear the cache
                    // and refetch notices.
                    noticeList = null;
                    resetTime = -1;
                    load(lastUpdateTime, limit, callback);
                }
            };
        }

        /**
         * The sourceType parameter shadows the activity field. Requests use the parameter, while
         * cache access names ColleaguePostListActivity.this.sourceType explicitly. createLoader
         * passes 1 or 2 only when the field holds that same value.
         */
        private PostListLoader createSelfRelatedLoader(final int sourceType) {
            return new PostListLoader() {
                int resetTime = -1;

                @Override
                public void loadCache() {
                    ColleagueBbsService.getService().getCachedSelfRelatedPostList(sourceType, new ColleagueBbsService.GetPostListCallBack() {
                        @Override
                        public void onResult(int errorcode, List<PostCompleteInfo> postList) {
                            Logger.log("ColleaguePostListActivity", new Object[]{"loadCache onResult type=", Integer.valueOf(sourceType), " errorcode=", Integer.valueOf(errorcode), " postList.size=", postList == null ? "null" : Integer.valueOf(postList.size())});
                            if (errorcode != 0) {
                                return;
                            }
                            // Cached posts here are appended without clearing first. They are
                            // dropped once any server page has landed, which leaves resetTime no
                            // longer negative.
                            if (resetTime >= 0) {
                                return;
                            }
                            ColleagueBbsManager.INSTANCE.getPostListCache(ColleaguePostListActivity.this.sourceType).addPosts(PostItemUtil.convert(postList));
                            updateData();
                        }
                    });
                }

                @Override
                public void load(final int lastUpdateTime, final int limit, final LoadCallback callback) {
                    ColleagueBbsService.getService().getSelfRelatedPostList(sourceType, lastUpdateTime, limit, new ColleagueBbsService.GetPostListCallBack() {
                        @Override
                        public void onResult(int errorcode, List<PostCompleteInfo> postList) {
                            Logger.log("ColleaguePostListActivity", new Object[]{"request onResult type=", Integer.valueOf(sourceType), " errorcode=", Integer.valueOf(errorcode), " postList.size=", postList == null ? "null" : Integer.valueOf(postList.size())});
                            if (errorcode != 0) {
                                if (callback != null) {
                                    callback.onLoaded(lastUpdateTime, false);
                                }
                                return;
                            }
                            // Same first-page clear as the notice loader, with no notices to
                            // insert.
                            if (resetTime < 0) {
                                resetTime = lastUpdateTime;
                                ColleagueBbsManager.INSTANCE.getPostListCache(ColleaguePostListActivity.this.sourceType).clearCache();
                            }
                            ColleagueBbsManager.INSTANCE.getPostListCache(ColleaguePostListActivity.this.sourceType).addPosts(PostItemUtil.convert(postList));
                            dataLoaded = true;
                            updateData();

                            if (callback != null && postList != null) {
                                callback.onLoaded(lastUpdateTime, postList.size() < limit);
                            }
                        }
                    });
                }

                @Override
                public void refresh(final int lastUpdateTime, final int limit, final LoadCallback callback) {
                    Logger.log("ColleaguePostListActivity", new Object[]{"pullToRefresh lastUpdateTime=", Integer.valueOf(lastUpdateTime), " limit=", Integer.valueOf(limit)});
                    // updateRefreshEnabled turns pull-to-refresh off for sources 1 and 2. The pull
                    // handler is therefore never installed for this loader in this activity.
                    resetTime = -1;
                    load(lastUpdateTime, limit, callback);
                }
            };
        }

        /**
         * Source types other than 1 and 2 fall back to the notice loader. Each call builds a new
         * loader with its own state.
         */
        PostListLoader createLoader(int sourdeType) {
            switch (sourdeType) {
                case 0: return createNoticeLoader();
                case 1: return createSelfRelatedLoader(1);
                case 2: return createSelfRelatedLoader(2);
                default: ;
            }
            return createNoticeLoader();
        }
    }


    class PostItemLongClickFactory {
        private AdapterView.OnItemLongClickListener createPostMenuListener() {
            return new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // List positions count header rows, so the header count is subtracted to
                        // index the adapter. A long press on a header, a missing post or any
                        // exception returns false, so the press is not consumed.
                        position = position - listView.getHeaderViewsCount();
                        if (position < 0) {
                            return false;
                        }
                        final PostItem post = adapter.getPost(position);
                        if (post == null) {
                            return false;
                        }
                        // Used for source 2, the user's own posts, where the post shows its own
                        // action menu.
                        post.showActionMenu(ColleaguePostListActivity.this, true);
                        return true;
                    } catch (Exception ex) {
                    }
                    return false;
                }
            };
        }

        private AdapterView.OnItemLongClickListener createUnstarListener() {
            return new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        position = position - listView.getHeaderViewsCount();
                        if (position < 0) {
                            return false;
                        }
                        final PostItem post = adapter.getPost(position);
                        if (post == null) {
                            return false;
                        }
                        // The unstar result can arrive after the activity is gone. The weak
                        // reference plus the null and isDestroyed checks keep updateData from
                        // running on a dead activity.
                        final WeakReference activityRef = new WeakReference(ColleaguePostListActivity.this);
                        ActionSheetBuilder builder = new ActionSheetBuilder();
                        // The sheet has a single item, and running it unstars the post by its id.
                        builder.addItem(ResourceUtil.getString(2131830904), new Runnable() {
                            @Override
                            public void run() {
                                ColleagueBbsManager.INSTANCE.unstarPost(post.postInfo.id, new ColleagueBbsService.OperatePostCallback() {
                                    @Override
                                    public void onResult(int error, int errorcode, PostCompleteInfo info) {
                                        if (activityRef.get() == null) {
                                            return;
                                        }
                                        SuperActivity activity = (SuperActivity) activityRef.get();
                                        if (activity.isDestroyed()) {
                                            return;
                                        }
                                        activity.updateData();
                                    }
                                });
                            }
                        });
                        DialogUtil.showActionSheet((Context) activityRef.get(), null, builder);
                        return true;
                    } catch (Exception ex) {
                    }
                    return false;
                }
            };
        }

        /**
         * Source 2 gets the post menu and source 1 gets unstar. Any other source, including 0,
         * gets null, which leaves no long-click handling.
         */
        AdapterView.OnItemLongClickListener createLongClickListener(int sourceType) {
            if (2 == sourceType) {
                return createPostMenuListener();
            }
            if (1 == sourceType) {
                return createUnstarListener();
            }
            return null;
        }
    }

    public ColleaguePostListActivity() {
    }

    /**
     * Builds an explicit intent to the class mapped for source and carries source and title as
     * extras. For source 0 it adds CLEAR_TOP and BROUGHT_TO_FRONT, so launching it clears
     * activities above an existing instance in the task.
     */
    public static Intent obtainIntent2(int source, String title) {
        String className = sActivityClassNames.get(source);
        Logger.log("ColleaguePostListActivity", new Object[]{"obtainIntent target=", className, " source=", Integer.valueOf(source)});
        if (className == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(ResourceUtil.appContext.getPackageName(), className);
        intent.putExtra("extra_data_source", source);
        intent.putExtra("extra_data_title", title);
        if (source == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        return intent;
    }

    /**
     * An empty or missing title extra falls back to a string resource.
     */
    private String getDisplayTitle() {
        if (!StringUtil.isEmpty(this.mTitle)) {
            return mTitle;
        }
        return ResourceUtil.getString(2131823658);
    }

    /**
     * Only source 0 allows pull-to-refresh. initListView checks isEnabled afterwards to decide
     * whether to install the pull handler, so this must run first.
     */
    private void updateRefreshEnabled() {
        switch (sourceType) {
            case 1:
            case 2:
                // 禁止手动下拉刷新
                pullRefreshLayout.setEnabled(false);
                break;
            default:
                pullRefreshLayout.setEnabled(true);
                break;
        }
    }

    /**
     * Adds the footer to the list with its loading and end-of-list parts. All of them start hidden
     * until updateListFooter decides what to show.
     */
    private void addFooterView() {
        View footer = LayoutInflater.from(listView.getContext()).inflate(2131493746, null);
        ViewUtils.prepareView(footer);
        listView.addFooterView(footer);
        footerView = footer;
        footerText = ((TextView) footer.findViewById(2131299846));
        footerLoadingView = footer.findViewById(2131299848);
        footerEndView = footer.findViewById(2131299847);
        footerView.setVisibility(View.GONE);
        footerLoadingView.setVisibility(View.GONE);
        footerEndView.setVisibility(View.GONE);
    }

    /**
     * The cursor is 0 when the adapter has no last post, and then nothing loads. The footer is
     * updated before the complete and duplicate checks, so an idle stop on a finished list still
     * shows the end marker.
     */
    private void loadMore() {
        final int lastUpdateTime = getLastUpdateTime();
        if (lastUpdateTime <= 0) {
            return;
        }
        Logger.log("ColleaguePostListActivity", new Object[]{"loadMore lastUpdateTime=", Integer.valueOf(lastUpdateTime)});
        if (currentLoader == null) {
            return;
        }
        updateListFooter(true, loadComplete);
        if (loadComplete) {
            return;
        }
        // Example: the last post time is 5000 and a request is sent. A second idle stop before the
        // reply still sees 5000 and is skipped. The reply carrying 5000 resets loadingMoreTime to
        // 0.
        if (lastUpdateTime == loadingMoreTime) {
            return;
        }
        loadingMoreTime = lastUpdateTime;
        Logger.log("ColleaguePostListActivity", new Object[]{"loadMore start"});
        currentLoader.load(lastUpdateTime, 20, new LoadCallback() {
            @Override
            public void onLoaded(int reqUpdateTime, boolean complete) {
                if (loadingMoreTime == reqUpdateTime) {
                    loadingMoreTime = 0;
                }
                // The footer only changes when the reply matches the cursor captured for this
                // request.
                if (lastUpdateTime == reqUpdateTime) {
                    updateListFooter(false, complete);
                }
                Logger.log("ColleaguePostListActivity", new Object[]{"loadMore end"});
            }
        });
    }

    /**
     * Picks the post field that pages this source: follow time for 1, create time for 2 and update
     * time otherwise. An empty adapter gives 0, which loadMore treats as nothing to page from.
     */
    private int getLastUpdateTime() {
        PostItem post = adapter.getLastPost();
        if (post == null) {
            return 0;
        }
        switch (sourceType) {
            case 1:
                return post.getFollowTime();
            case 2:
                return post.postInfo.createTime;
            default:
                return post.postInfo.updateTime;
        }
    }

    /**
     * Estimates scrollability by assuming each row is 160dp tall. Example: screen 2000px, top bar
     * 150px and status bar 80px leave 1770px. At 3x density a row is 480px, so 3 rows (1440px) do
     * not scroll and 4 rows (1920px) do.
     */
    private boolean isContentScrollable() {
        if (adapter == null) {
            return false;
        }

        int screenHeight = DisplayUtil.getScreenHeight(this);
        int topbarHeight = getResources().getDimensionPixelSize(2131167030);
        int statusbarHeight = StatusBarUtil.getStatusBarHeight(this);
        int listHeight = screenHeight - topbarHeight - statusbarHeight;
        int itemHeight = DisplayUtil.dp2px(this, 160);
        int totalHeight = itemHeight * adapter.getCount();
        return totalHeight > listHeight;
    }

    /**
     * onCreate calls this before the base class's onCreate, so sourceType, mTitle and fromType are
     * set before any setup that runs from there.
     */
    private void readIntentExtras() {
        sourceType = getIntent().getIntExtra("extra_data_source", 0);
        mTitle = getIntent().getStringExtra("extra_data_title");
        fromType = getIntent().getIntExtra("extra_data_from", 0);
    }

    private void showForceCloseDialogIfNeeded() {
        if (fromType == 1) {
            // Confirming the dialog sends the task to the background and finishes this activity.
            // Declining leaves the list open.
            ILaunch.get().showForceCloseAppDialog(this, ResourceUtil.getString(2131828134), true, new ForceCloseCallback() {
                @Override
                public void onResult(boolean isOk) {
                    if (isOk) {
                        moveTaskToBack(true);
                        finish();
                    }
                }
            });
        }
    }

    private void openCommonAppConvMenu() {
        IMsg.get().startActivityForResult_CommonAppConvMenuActivity(this, 10034L, 0);
    }

    private void bindViews() {
        mTopBarView = (TopBarView) findViewById(2131304682);
        emptyView = ((EmptyViewStub) findViewById(2131299163));
        pullRefreshLayout = ((WWPullRefreshLayout) findViewById(2131302689));
        listView = ((ListView) findViewById(2131301025));
        bottomHintView = (TextView) findViewById(2131302497);
    }

    /**
     * Sources other than 0 reload straight away with no board-id check. Source 0 also reloads at
     * once, then checks the board id and reloads again only if the id changed while the request
     * ran.
     */
    private void checkBbsIdAndLoad(Context context) {
        if (sourceType != 0) {
            reloadData("initData2 ignore not PostDataSource.ALL");
            return;
        }
        // 异步，刷新BbsId后刷新界面
        reloadData("initData2");
        final GetOwnBBSIdCallback callback = new GetOwnBBSIdCallback() {
            // Snapshot of the board id taken when the callback is built, before the request.
            // onComplete compares against it.
            private final long bbsId = IEnterpriseMgr.get().getBbsId();

            @Override
            public void beforeRequest() {
                if (0 == IEnterpriseMgr.get().getBbsId()) {
                    // A progress indicator appears only when no board id is known yet. onComplete
                    // and the special error case dismiss it.
                    showProgress(null);
                }
            }

            @Override
            public void onComplete() {
                boolean reload = bbsId != IEnterpriseMgr.get().getBbsId();
                Logger.log("ColleaguePostListActivity", new Object[]{"initData2 GetOwnBBSIdCallback onComplete, need reload=", Boolean.valueOf(reload), " old=", Long.valueOf(bbsId), " new=", Long.valueOf(IEnterpriseMgr.get().getBbsId())});
                dismissProgress();

                if (handleMissingBbsId()) {
                    return;
                }

                reloadIfBbsChanged();
            }

            @Override
            public void onError(int error, int errorcode) {
                Logger.log("ColleaguePostListActivity", new Object[]{"initData2 GetOwnBBSIdCallback onError errorType=", Integer.valueOf(error), " errorCode=", Integer.valueOf(errorcode)});
                // This case refreshes corp info, lets BbsIdHelper handle the corp change and
                // reloads. Any other error falls through to onComplete, which runs the missing-id
                // and changed-id checks.
                if (1001 == error && 1000 == errorcode) {
                    dismissProgress();
                    Application.getInstance().GetProfileManager().GetCurrentProfile().refreshCorpInfo();
                    BbsIdHelper.handleCorpChanged(ColleaguePostListActivity.this, null);

                    reloadData("initData2 GetOwnBBSIdCallback onError LEC_HAS_CHANGED_NEW_BBS");
                    return;
                }
                onComplete();
            }

            private void reloadIfBbsChanged() {
                if (bbsId != IEnterpriseMgr.get().getBbsId()) {
                    reloadData(String.format("initData2 GetOwnBBSIdCallback reloadIfNeeded, old=%d, new=%d", Long.valueOf(bbsId), Long.valueOf(IEnterpriseMgr.get().getBbsId())));
                }
            }

            private boolean handleMissingBbsId() {
                // With still no board id, an alert is shown, and its button finishes the activity.
                // onComplete then skips the reload check.
                if (0 == IEnterpriseMgr.get().getBbsId()) {
                    DialogUtil.showAlert(context, null, ResourceUtil.getString(2131831750), ResourceUtil.getString(2131823994), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    return true;
                }
                return false;
            }
        };
        final GetOwnBBSIdCallback realCallback = callback;
        callback.beforeRequest();
        // The callback is driven by this request's result. A non-zero code becomes onError with
        // error type 1001, so code 1000 takes the corp-changed branch. A zero code runs
        // onComplete.
        ColleagueBbsService.getService().reportLocationCoordinate(0.0, 0.0, new ICommonCallback() {
            @Override
            public void call(int errorCode, long nFlag, long reserved, byte[] pbData) {
                Logger.log("ColleaguePostListActivity", new Object[]{"initData2 fake GetOwnBBSIdCallback errorcode=", Integer.valueOf(errorCode)});
                if (errorCode != 0) {
                    realCallback.onError(1001, errorCode);
                    return;
                }
                realCallback.onComplete();
            }
        });
    }

    private void initListView() {
        updateRefreshEnabled();
        // The pull handler is installed only when updateRefreshEnabled left the layout enabled.
        if (pullRefreshLayout.isEnabled()) {
            pullRefreshLayout.setOnPullListener(new QMUIPullRefreshLayout.PullCallback() {
                @Override
                public void onMoveTarget(int deltaY) {
                }

                @Override
                public void onMoveRefreshView(int offset) {
                }

                @Override
                public void onRefresh() {
                    Logger.log("ColleaguePostListActivity", new Object[]{"onPullDownToRefresh start"});
                    if (currentLoader == null) {
                        Logger.log("ColleaguePostListActivity", new Object[]{"onPullDownToRefresh end immediately"});
                        pullRefreshLayout.finishRefresh();
                        return;
                    }
                    if (currentLoader != null) {
                        final WeakReference pullRefreshRef = new WeakReference(pullRefreshLayout);
                        // Pull-to-refresh always restarts from the first page (cursor 0, limit
                        // 20). Errors also call onLoaded, so the spinner stops in either case.
                        currentLoader.refresh(0, 20, new LoadCallback() {
                            @Override
                            public void onLoaded(int lastReqTime, boolean complete) {
                                Logger.log("ColleaguePostListActivity", new Object[]{"onLoad lastReqTime=", Integer.valueOf(lastReqTime), " complete=", Boolean.valueOf(complete)});
                                try {
                                    Logger.log("ColleaguePostListActivity", new Object[]{"onPullDownToRefresh end"});
                                    if (pullRefreshRef.get() != null) {
                                        ((WWPullRefreshLayout) pullRefreshRef.get()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((WWPullRefreshLayout) pullRefreshRef.get()).finishRefresh();
                                            }
                                        }, 500);
                                    }
                                } catch (Exception ex) {
                                }
                            }
                        });
                    }
                }
            });
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header offset is removed so the position indexes the adapter. Tapping a
                // header does nothing, and tapping a post opens its detail screen by post id.
                position -= listView.getHeaderViewsCount();
                if (position < 0) {
                    return;
                }
                IntentParam param = new IntentParam();
                param.postId = adapter.getPostId(position);
                startActivity(PostDetailActivity.createIntent(ColleaguePostListActivity.this, param));
            }

        });
        listView.setOnItemLongClickListener(new PostItemLongClickFactory().createLongClickListener(sourceType));
        // Load-more fires only when scrolling settles to idle with the visible end within 10 rows
        // of the total, not during onScroll. Example: 45 items total with rows 30 to 35 visible
        // gives 36, which is at least 35, so it loads.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int firstVisibleItem = 0;
            int visibleItemCount = 0;
            int totalItemCount = 0;
            int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            int threshold = 10;

            private void onLoadMore() {
                loadMore();
            }

            private boolean isNearBottom() {
                return this.firstVisibleItem + this.visibleItemCount >= this.totalItemCount - this.threshold
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                this.visibleItemCount = visibleItemCount;
                this.totalItemCount = totalItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
                if (isNearBottom()) {
                    onLoadMore();
                }
            }
        });
        addFooterView();
        // The adapter is created here but attached to the list in initView. The filter restricts
        // it to this source.
        adapter = new PostListAdapter(this);
        adapter.setFilter(ColleagueBbsManager.buildDataSourceFilter(sourceType));
        // Every data change re-evaluates the empty view, which is how server results, cache
        // results and unstar updates all reach it.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateEmptyView();
            }
        });
    }

    private void initTopBarView() {
        mTopBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View viewButton, int buttonType) {
                switch (buttonType) {
                    case 1:
                        onBackClick();
                        break;
                    case 8:
                        openCommonAppConvMenu();
                        break;
                }
            }
        });
    }

    /**
     * Skips the reload if the activity is finishing or destroyed. A new loader replaces
     * currentLoader, and its cache read and first-page request start together; the loader's
     * resetTime decides which result remains. Exceptions are logged rather than thrown.
     */
    final void reloadData(final String from) {
        Logger.log("ColleaguePostListActivity", new Object[]{"reloadData: ", from});

        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }

            currentLoader = postDataSourceFactory.createLoader(sourceType);
            currentLoader.loadCache();
            currentLoader.load(0, 20, new LoadCallback() {
                @Override
                public void onLoaded(int lastReqTime, boolean complete) {
                    // Only this first-page result sets the footer's complete state for the fresh
                    // list.
                    updateListFooter(false, complete);
                    Logger.log("ColleaguePostListActivity", new Object[]{"reloadData end"});
                }
            });
            updateView();
        } catch (Exception ignored) {
            Logger.log("ColleaguePostListActivity", new Object[]{"reloadData async err?", ignored});
        }
    }

    /**
     * complete takes priority over loading. The end marker appears only when isContentScrollable
     * says the rows overflow the screen, and otherwise the footer shows nothing visible. Neither
     * flag hides the footer. loadComplete is overwritten on every call.
     */
    private void updateListFooter(boolean loading, boolean complete) {
        Logger.log("ColleaguePostListActivity", new Object[]{"updateListFooterLoading loading=", Boolean.valueOf(loading), " loadComplete=", Boolean.valueOf(complete)});
        loadComplete = complete;
        if (loadComplete) {
            footerView.setVisibility(View.VISIBLE);
            if (isContentScrollable()) {
                footerEndView.setVisibility(View.VISIBLE);
            } else {
                footerEndView.setVisibility(View.GONE);
            }
            footerLoadingView.setVisibility(View.GONE);
            return;
        }
        if (loading) {
            footerView.setVisibility(View.VISIBLE);
            footerEndView.setVisibility(View.GONE);
            footerLoadingView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    private void updateEmptyView() {
        // Nothing is shown until a server page arrives or updateData finds no network. This avoids
        // showing "empty" while the first request is still pending.
        if (!dataLoaded) {
            return;
        }
        if (emptyView == null) {
            return;
        }
        if (adapter == null) {
            return;
        }

        boolean isAdapterEmpty = adapter.getCount() <= 0;
        if (!isAdapterEmpty) {
            emptyView.hide();
            return;
        }

        // The stub is inflated once with source-specific content and is only shown or hidden after
        // that. Source 0 adds a button that opens the new-post screen.
        if (emptyView.isInstalled()) {
            emptyView.show();
        } else {
            if (sourceType == 2) {
                emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
                emptyView.inflateWithDefaults()
                        .setImageResource(EmptyViewStub.IMAGE_ID, 2131233959)
                        .setTextResource(EmptyViewStub.TEXT_ID, 2131823630)
                        .show();
            } else if (sourceType == 1) {
                emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_DEFAULT);
                emptyView.inflateWithDefaults()
                        .setImageResource(EmptyViewStub.IMAGE_ID, 2131235941)
                        .setTextResource(EmptyViewStub.TEXT_ID, 2131823636)
                        .show();
            } else {
                emptyView.trySetLayoutResource(EmptyViewStub.LAYOUT_RES_1);
                emptyView.inflateWithDefaults()
                        .setImageResource(EmptyViewStub.IMAGE_ID, 2131233955)
                        .setTextResource(EmptyViewStub.TEXT_ID, 2131823625)
                        .setTextResource(EmptyViewStub.BUTTON_RIGHT_ID, 2131823650)
                        .setClickListener(EmptyViewStub.BUTTON_RIGHT_ID, new View.OnClickListener() {
                            public void onClick(View v) {
                                openNewPost();
                            }
                        })
                        .show();
            }
        }
    }

    private void updateTopBarView() {
        boolean isAllSet = sourceType == 0;
        // Button 1 is back and button 2 is the title. Button 8 gets an icon only for source 0, and
        // -1 is passed for other sources.
        mTopBarView.setButton(1, 2131236417, null);
        mTopBarView.setButton(2, -1, getDisplayTitle());
        mTopBarView.setButton(8, isAllSet ? 2131236421 : -1, null);
        if (listView != null) {
            mTopBarView.enableDoubleClickToTop(listView);
        }

        // The board-name button is set only for source 0 when the enterprise manager's
        // current-corp check passes and the name is non-empty.
        if (IEnterpriseMgr.get().isCurrentCorpTencent() && sourceType == 0) {
            String bbsName = IEnterpriseMgr.get().getBbsName();
            if (!StringUtil.isEmpty(bbsName)) {
                mTopBarView.setButton(48, 0, bbsName);
            }
        }
    }

    private void updateView() {
        updateTopBarView();
    }

    void openNewPost() {
        // Reports a usage count before opening the new-post screen.
        SS.report(SS.EmCountReportItem.WORKBENCH_ISSUE, 1);
        Intent intent = new Intent(this, ColleagueNewPostActivity.class);
        startActivity(intent);
    }

    public void bindView() {
        initTopBarView();
        initListView();
    }

    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        checkBbsIdAndLoad(context);
    }

    public View initLayout(LayoutInflater inflater) {
        // Inflates the layout and binds views. It returns null because the content view is set
        // directly here.
        setContentView(inflater.inflate(2131493748, null));
        bindViews();
        return null;
    }

    public void initView() {
        // Depends on adapter having been built by initListView through bindView. Run earlier, this
        // would attach a null adapter.
        listView.setAdapter(adapter);
        updateTopBarView();
        boolean isAllSet = sourceType == 0;
        if (isAllSet) {
            // Only source 0 shows the bottom hint. The hint is a text with a trailing icon and
            // opens the new-post screen when tapped.
            bottomHintView.setVisibility(View.VISIBLE);
            CharSequence drawableRight = SpanUtil.buildTextWithIcon(true, DisplayUtil.dp2px(this, 12), getResources().getString(2131823650), ResourceUtil.getDrawable(2131233965));
            bottomHintView.setText(drawableRight);
            bottomHintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewPost();
                }
            });
        } else {
            bottomHintView.setVisibility(View.GONE);
        }
        showForceCloseDialogIfNeeded();
    }

    public void onBackClick() {
        if (fromType == 1) {
            // When opened with fromType 1, going back first starts a chat screen and then runs the
            // usual back handling.
            ResourceUtil.startActivity(this, ChatIntentFactory.create(false, 3));
        }
        super.onBackClick();
    }

    public void onCreate(Bundle savedInstanceState) {
        readIntentExtras();
        super.onCreate(savedInstanceState);
        // Registers for post-list changes. onDestroy removes the registration, and each change
        // triggers updateData.
        ColleagueBbsService.getService().addPostListChangeListener(this);
        PostItemUtil.init();
    }

    public void onDestroy() {
        super.onDestroy();
        ColleagueBbsService.getService().removePostListChangeListener(this);
        // Leaving the all-posts list marks every post and the conversation read and clears the
        // shared manager cache.
        if (sourceType == 0) {
            ColleagueBbsService.getService().markAllPostRead();
            ColleagueBbsService.getService().markReadConversation();
            ColleagueBbsManager.INSTANCE.clearCache();
        }
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reruns the board check and reload using the sourceType read at creation. The new
        // intent's extras are not read here.
        checkBbsIdAndLoad(this);
    }

    public void onPostListChanged() {
        updateData();
    }

    public void onResume() {
        super.onResume();
        updateData();
    }

    public void updateData() {
        super.updateData();
        // Offline, the cached list is treated as final, so the empty view can appear without a
        // server reply.
        if (!NetworkUtil.isNetworkConnected()) {
            dataLoaded = true;
        }
        if (adapter != null) {
            // The adapter always reflects the shared per-source cache. Loaders only write to that
            // cache, and this call is what makes their results visible.
            adapter.bindData(ColleagueBbsManager.INSTANCE.getPostListCache(sourceType).getPosts());
        }
    }
}
