/*
 * Runs a contact search screen. A debounced text watcher on the top bar stores the typed key, and
 * subclasses run the search. searchContacts passes results to handleSearchResult, which drops
 * results for a stale key, copies the helper's counts, gives contactList to the list adapter and
 * refreshes. refreshView chooses between the mask, the list and the empty view from the offline
 * flag, the key and the adapter count. searchPending, set when a debounced key is delivered, makes
 * the next accepted result post message 101, which scrolls the list back to position 0. initData
 * and initView use the views found by bindView, so bindView must run first.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.launch.api.ILaunch$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.BaseContactAdapter;
import unnamed.ContactGridAdapter;
import unnamed.ContactListAdapter;
import unnamed.ContactSearchHelper;
import unnamed.UserInfo;
import unnamed.DataSearchListener;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

public class CommonSearchFragment extends SuperFragment implements Handler.Callback, AdapterView.OnItemClickListener, TopBarView.OnTopBarButtonClickListener, DataSearchListener<ContactItem> {
    /**
     * Starts at -1 and is passed unchanged to the top bar's setSearchMode together with the
     * current key.
     */
    public int searchMode;
    protected View searchMaskView;
    protected SuperListView listView;
    protected View gridTitleView;
    protected GridView gridView;
    protected EmptyViewStub mEmptyView;
    protected TopBarView mTopBarView;
    protected ContactSearchHelper searchHelper;
    protected BaseContactAdapter listAdapter;
    protected ContactGridAdapter gridAdapter;
    protected List<ContactItem> contactList;
    /**
     * -1 keeps the mask icon from the layout; any other value replaces it in initView.
     */
    protected int emptyIconResId;
    /**
     * Read only in initTopBar, which runs from initView, so changing it later does not add or
     * remove the search box.
     */
    protected boolean searchEnabled;
    protected String mSearchKey;
    protected String mTitle;
    protected Handler mHandler;
    /**
     * Set by the debounce runnable and cleared by scrollListToTop, so only the first result after
     * a key change scrolls the list to the top.
     */
    private boolean searchPending;
    private final int scrollTopMessage;
    /**
     * searchCount, searchTotal and searchHint are overwritten from the helper on each result that
     * passes the key check.
     */
    protected int searchCount;
    protected int searchTotal;
    protected String searchHint;

    public CommonSearchFragment() {
        mSearchKey = null;
        searchMaskView = null;
        listView = null;
        gridTitleView = null;
        gridView = null;
        mEmptyView = null;
        mTopBarView = null;
        searchHelper = null;
        listAdapter = null;
        gridAdapter = null;
        contactList = null;
        emptyIconResId = -1;
        searchMode = -1;
        searchEnabled = true;
        mTitle = null;
        mHandler = null;
        searchPending = false;
        scrollTopMessage = 101;
        searchCount = 0;
        searchTotal = 0;
        searchHint = "";
    }

    /**
     * With preload and remote search both on, local results are shown at once and shown again when
     * the remote callback arrives, with the remote items appended. Otherwise only local results
     * are shown. Example: 3 local contacts, then a remote reply with code 0 and 2 accepted items:
     * the list shows 3, then 5.
     */
    public void searchContacts(List<ContactItem> orgList, List<ContactItem> departments, List<ContactItem> external) {
        if (this.isSearchPreloadEnabled() && this.searchHelper.isRemoteSearchEnabled()) {
            ContactSearchHelper.searchRemote(mSearchKey, orgList, new ContactSearchHelper.SearchCallback() {
                public void onSearchResult(int code, List<ContactItem> list, List<ContactItem> attachErr) {
                    List<ContactItem> mergedList = new ArrayList<>();
                    // A new list is built, so orgList itself is left unchanged; a null or empty
                    // orgList contributes nothing.
                    if (orgList != null && orgList.size() > 0) mergedList.addAll(orgList);
                    // Remote items are appended only for code 0, a non-empty list, and when the
                    // helper accepts them.
                    if (code == 0 && attachErr != null && attachErr.size() > 0 &&
                            searchHelper != null && searchHelper.acceptResults(attachErr)) {
                        mergedList.addAll(attachErr);
                    }
                    CommonSearchFragment.this.handleSearchResult(mergedList, departments, external);
                }
            });
            // Local results go on screen without waiting for the remote reply.
            this.handleSearchResult(orgList, departments, external);
        } else {
            this.handleSearchResult(orgList, departments, external);
        }
    }

    private void handleSearchResult(List<ContactItem> orgList, List<ContactItem> departments, List<ContactItem> external) {
        try {
            // CHECK 如果查询的关键字，和最终的查询结果不同则不需要处理
            if (!StringUtil.isEqual(this.searchHelper.getSearchKey(), this.mSearchKey)) {
                return;
            }

            if (AppConfig.debugLogEnabled) {
                Logger.d("CommonSearchFragment", "onDataSearchResultCallback()", "[GYCircle_MainSearch] end:", this.mSearchKey, System.currentTimeMillis());
            }

            // Kept in fields so subclasses can read the figures that belong to the result now
            // being shown.
            this.searchCount = this.searchHelper.getSearchCount();
            this.searchTotal = this.searchHelper.getSearchTotal();
            this.searchHint = this.searchHelper.getSearchHint();

            new ArrayList<>(orgList);
            // setSearchResultList decides what contactList becomes; the base version keeps only
            // orgList and ignores departments and external.
            this.setSearchResultList(orgList, departments, external);
            this.listAdapter.setData(this.contactList);
            this.refreshView();
            // Scrolls only when a debounced key change is still pending.
            this.scrollListToTop();
        } catch (Exception e) {
            Logger.logException("onDataSearchResultCallback", "onDataSearchResultCallback: ", e);
        }

    }

    /**
     * Subclasses override this to merge departments and external into contactList.
     */
    public void setSearchResultList(List<ContactItem> orgList, List<ContactItem> departments, List<ContactItem> external) {
        this.contactList = orgList;
    }

    public void updateSearchKey(String key) {
        this.mSearchKey = key;
    }

    /** The search key changed (typed, after the debounce): keeps it; subclasses search with it. */
    public void onSearchKeyChanged(String searchKey) {
        updateSearchKey(searchKey);
    }

    /**
     * Must run before initData and initView, since both call methods on these views.
     */
    public void bindView() {
        this.mTopBarView = (TopBarView) this.mRootView.findViewById(2131304652);
        this.searchMaskView = this.mRootView.findViewById(2131301006);
        this.mEmptyView = (EmptyViewStub) this.mRootView.findViewById(2131300990);
        this.listView = (SuperListView) this.mRootView.findViewById(2131303394);
        this.gridView = (GridView) this.mRootView.findViewById(2131303392);
        this.gridTitleView = this.mRootView.findViewById(2131303391);
    }

    protected boolean isSearchPreloadEnabled() {
        return false;
    }

    protected void prepareData() {
    }

    /**
     * Offline or a non-empty key hides the mask. Online with results, the list is shown. Offline,
     * the list is hidden and the offline empty view is shown. Online with no results, the
     * no-result view is shown. Online with an empty key, the mask is shown and the list visibility
     * is left as it was. Example: online, key "ab", adapter count 0 gives the no-result view.
     */
    private void updateEmptyState() {
        boolean netFailed = ILaunch$_CC.get().isOffline();
        if (netFailed || !StringUtil.isEmpty(this.mSearchKey)) {
            this.searchMaskView.setVisibility(View.GONE);
            if (!netFailed && this.listAdapter.getCount() != 0) {
                this.listView.setVisibility(View.VISIBLE);
                this.mEmptyView.setVisibility(View.GONE);
            } else {
                if (netFailed) {
                    this.listView.setVisibility(View.GONE);
                }
                // This branch is reached online only with a non-empty key, so isBlank below is
                // true only for a whitespace key such as " ".
                if (netFailed) {
                    this.mEmptyView.setVisibility(View.VISIBLE);
                    this.mEmptyView.setTextResource(2131299155, 2131824057);
                    this.mEmptyView.setImageResource(2131299157, 2131233945);
                } else if (this.shouldHideEmptyView() && StringUtil.isBlank(this.mSearchKey)) {
                    // 设置隐藏
                    this.mEmptyView.setVisibility(View.GONE);
                } else {
                    // 显示 搜索无结果
                    this.mEmptyView.setVisibility(View.VISIBLE);
                    this.mEmptyView.setTextResource(2131299155, 2131824056);
                    this.mEmptyView.setImageResource(2131299157, 2131231886);
                }
            }
        } else {
            this.searchMaskView.setVisibility(View.VISIBLE);
            this.mEmptyView.setVisibility(View.GONE);
        }
    }

    protected void handleBackClick() {
        this.onBackClick();
    }

    public void createAdapters() {
        this.listAdapter = new ContactListAdapter(this.getActivity());
        this.gridAdapter = new ContactGridAdapter(this.getActivity());
    }

    protected boolean shouldHideEmptyView() {
        return false;
    }

    /**
     * Removes any queued 101 before posting a new one 100 ms later, so close results produce one
     * scroll; handleMessage then selects position 0.
     */
    protected void scrollListToTop() {
        if (this.searchPending) {
            this.searchPending = false;
            this.mHandler.removeMessages(101);
            this.mHandler.sendEmptyMessageDelayed(101, 100L);
        }
    }

    public void setContactList(List<ContactItem> contactList) {
        this.contactList = contactList;
    }

    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public void setSearchMaskVisible(boolean visible) {
        if (visible) {
            this.searchMaskView.setVisibility(View.VISIBLE);
        } else {
            this.searchMaskView.setVisibility(View.GONE);
        }

    }

    public void updateData() {
    }

    public boolean handleMessage(Message msg) {
        if (msg.what == 101) {
            this.listView.setSelection(0);
        }

        return false;
    }


    public void setSearchKey(String key) {
        this.mSearchKey = key;
    }

    /**
     * prepareData runs after the adapters exist and before the list adapter receives contactList,
     * so data set there is shown. mHandler is created here, and scrollListToTop depends on it.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        this.createAdapters();
        this.prepareData();
        this.mHandler = new Handler(this);
        this.searchHelper = new ContactSearchHelper(this);
        this.listView.setAdapter(this.listAdapter);
        this.listAdapter.setData(this.contactList);
        this.gridView.setAdapter(this.gridAdapter);
    }

    public View initLayout(LayoutInflater inflater) {
        super.initLayout(inflater);
        // The root is inflated without a parent and kept in mRootView, where bindView looks up the
        // views.
        this.mRootView = inflater.inflate(2131493868, null);
        return this.mRootView;
    }

    private void initTopBar() {
        // Button 1 is the back icon and button 2 carries mTitle; onTopBarViewButtonClicked reacts
        // only to button 1.
        this.mTopBarView.setButton(1, 2131236417, -1);
        this.mTopBarView.setButton(2, -1, this.mTitle);
        this.mTopBarView.setOnButtonClickedListener(this);
        if (this.searchEnabled) {
            this.mTopBarView.setSearchMode(new TextWatcher() {
                private String searchKey;
                // searchPending is set after the key is handed on, so the result for that key
                // scrolls the list to the top.
                private Runnable runnable = new Runnable() {
                    public void run() {
                        Logger.d("TAG", "searchAllUsersAndDepartment afterTextChanged ", searchKey);
                        onSearchKeyChanged(searchKey);
                        searchPending = true;
                    }
                };

                // Each change cancels the queued runnable and reposts it, so only the last key
                // within the delay is delivered: 650 ms for text, 6 ms for a cleared box. Example:
                // typing 'a' and then 'b' 200 ms later delivers only "ab", 650 ms after 'b'.
                public void afterTextChanged(Editable s) {
                    // A null s is treated as an empty key.
                    searchKey = s == null ? "" : s.toString();
                    ThreadUtil.removeCallbacks(this.runnable);
                    ThreadUtil.postDelayed(this.runnable, this.searchKey.isEmpty() ? 6L : 650L);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            }, this.mSearchKey, this.searchMode);
        }

    }

    public void initView() {
        this.initTopBar();
        // The icon is looked up inside the mask view, not the root.
        ImageView maskIcon = (ImageView) this.searchMaskView.findViewById(2131301327);
        if (this.emptyIconResId != -1) {
            maskIcon.setImageResource(this.emptyIconResId);
        }

        // Tapping the mask acts like the back button.
        this.searchMaskView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommonSearchFragment.this.handleBackClick();
            }
        });
        this.listView.setOnItemClickListener(this);
        // User info is preloaded only when scrolling comes to rest, not on every scroll frame.
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    CommonSearchFragment.this.prefetchVisibleUsers();
                }

            }
        });
        // Sets the state before any search: online with an empty key, the mask is shown.
        this.refreshView();
    }

    /**
     * Preloads user info for items in the visible range of the list; null items and items without
     * a user are skipped.
     */
    private void prefetchVisibleUsers() {
        int start = this.listView.getFirstVisiblePosition();
        int end = this.listView.getLastVisiblePosition();

        for (int i = start; i < end; ++i) {
            ContactItem item = (ContactItem) this.listAdapter.getItem(i);
            if (item != null && item.mUser != null) {
                UserInfo.preload(item.mUser);
            }
        }

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public void onConfigChanged() {
        if (this.listAdapter != null) {
            this.listAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Stops and releases the helper, then clears all handler messages so a queued scroll cannot
     * reach the list after destroy.
     */
    public void onDestroy() {
        if (this.searchHelper != null) {
            this.searchHelper.stopSearch();
            this.searchHelper.release();
        }

        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    public void onTopBarViewButtonClicked(View view, int index) {
        if (index == 1) {
            this.onBackClick();
        }
    }

    public void refreshView() {
        // Skipped while the fragment is not added to an activity.
        if (!this.isAdded()) {
            return;
        }

        this.updateEmptyState();
    }
}
