/*
 * Runs a pick list that can be browsed level by level, where a subclass supplies the adapter and a
 * ChooseCallback supplies the rows, titles and selection rules. Data always comes back through
 * ChooseHolder.onResult. initData creates the adapter and calls updateData, which goes through
 * reloadData and loadData(true) to listCallback.loadDataList. The result fills the adapter, index
 * titles and selections, then refreshView redraws the top bar, empty view, index bar and footer.
 * Search mode swaps the adapter list for searchResults, and a folder row pushes a new
 * CommonChooseListFragment that shares the container id, callback and params. chooseParams must be
 * set before any refresh, because updateTopBar reads it without a null check.
 */
package com.tencent.wework.choosecontact.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CollectionFileListLoadMoreView;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.EmptyView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ChooseAdapter;
import unnamed.ChooseAdapterCallback;
import unnamed.ChooseCallback;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SelectedListProvider;
import unnamed.StringUtil;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;

public abstract class CommonChooseLIstSuperFragment<T extends ChooseItem, ADAPTER extends ChooseAdapter<T>>
        extends SuperFragment implements TopBarView.OnTopBarButtonClickListener {

    /**
     * Built in the constructor and attached to the adapter by initAdapter, so checkbox taps reach
     * handleItemCheckBoxClicked and row taps reach handleItemClicked2.
     */
    ChooseAdapterCallback itemClickListener;
    public ADAPTER adapter;
    protected SuperListView listView;
    protected EmptyView emptyView = null;
    protected TopBarView mTopBarView = null;

    protected TextView indexTipView = null;
    protected ContactIndexTitleView indexTitleView = null;
    /**
     * Filled from each load result. It is null when the result had no titles, and updateIndexBar
     * then hides the index bar.
     */
    public String[] indexTitles = null;

    /**
     * Starts empty, is set to null when search opens and is replaced by each typed key. The
     * empty-view callbacks receive it.
     */
    protected String mSearchKey = "";
    protected boolean searchMode = false;
    /**
     * Set only by a full reload result, not by load-more. Together with chooseParams.multiSelect
     * it decides whether button 64 (select all) appears.
     */
    public boolean allSelectable = false;

    protected CommonChooseParams chooseParams;
    /**
     * Milliseconds between lifting a finger from the index bar and hideIndexTipTask hiding the
     * tip.
     */
    private final int hideIndexTipDelay = 200;
    protected int mFragmentContainerId;
    /**
     * Default callback used until setListCallback replaces it. Its loadDataList never calls the
     * holder, so no rows ever arrive through it.
     */
    protected ChooseCallback listCallback = new ChooseCallback() {

        @Override
        public boolean onPreItemSelected(Activity activity, ChooseItem item, boolean select, List selectedItems) {
            // Returning false lets every selection change go ahead, because callers apply a change
            // only when this returns false.
            return false;
        }

        @Override
        public boolean onSelectReulst(Activity activity, boolean canceled, boolean ok, List selectList) {
            return false;
        }

        @Override
        public void loadDataList(ChooseItem parentItem, List dataList, List selectedList, int type, ChooseHolder choose) {

        }
    };

    /**
     * openSubFolder passes this id on, so every child folder fragment is added to the same
     * container.
     */
    protected void setFragmentContainerId(int mFragmentContainerId) {
        this.mFragmentContainerId = mFragmentContainerId;
    }

    /**
     * All subclass implement this method
     */
    protected abstract ADAPTER createAdapter();

    /**
     * All subclass overwrite this method to init list view
     */
    protected void setupListView() {
        // Depends on adapter already existing, which initAdapter sets up.
        listView.setAdapter(adapter);
        listView.setHideInuputOntouch(true);
        if (chooseParams != null) {
            // The search hint from the params is passed to the list's watermark.
            listView.setWaterMask(chooseParams.searchHint);
        }
    }

    /**
     * Creates the adapter and attaches the item click listener
     */
    private void initAdapter() {
        // The subclass builds the adapter. The click callback is attached right away so no row is
        // left without a handler.
        adapter = createAdapter();
        adapter.setItemCallback(itemClickListener);
    }


    /**
     * Checked with hasMore in the overscroll listener, so a subclass returning false turns off
     * paging.
     */
    protected boolean supportsLoadMore() {
        return true;
    }

    /**
     * Subclass should know when to init all views
     */
    protected void onInitExtraViews() {

    }

    protected void onPreInitView() {

    }

    /**
     * Tells the adapter its data changed, then runs a full refreshView so the top bar and empty
     * view match the new data.
     */
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        refreshView();
    }

    /**
     * Hide load more footer
     */
    protected void hideLoadMoreFooter() {
        // refreshView calls this every time, so the load-more footer disappears once any result is
        // shown. Nothing happens if the footer was never created.
        if (loadMoreView != null) {
            loadMoreView.setVisibility(View.GONE);

            if (footerTipView != null) {
                footerTipView.setBackgroundResource(2131231825);
                footerTipView.setVisibility(View.VISIBLE);
            }
        }

        if (footerTipView == null) {
            return;
        }

    }

    /**
     * Update index bar
     */
    protected void updateIndexBar() {
        if (indexTitleView == null) {
            return;
        }

        // A null or zero-length array hides the bar rather than showing an empty one.
        if (indexTitles != null && indexTitles.length > 0) {
            indexTitleView.setIndexTitles(indexTitles);
            indexTitleView.setVisibility(View.VISIBLE);
        } else {
            indexTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Button ids match onTopBarViewButtonClicked: 1 back, 2 title, 8 close or return to root, 16
     * search, 64 select all. A resource of 0 clears a button, as updateEmptyTopBarButtons relies
     * on.
     */
    public void updateTopBar() {
        if (mTopBarView == null) {
            return;
        }
        // In search mode the bar shows the search field, so the normal buttons are left alone.
        if (searchMode) {
            return;
        }

        // Example: with animationType 1 on the root level there is no back icon, but button 8 is
        // shown below. With any other type on the root, back shows and button 8 is cleared. On a
        // sub page both show.
        if (chooseParams.animationType != 1 || isInSubPage()) {
            mTopBarView.setButton(1, 2131236417, null);

        } else {
            mTopBarView.setButton(1, 0, null);

        }

        mTopBarView.setButton(2, 0, getPageTitle());
        mTopBarView.setSubTitleButton(0, getPageSubTitle());

        // Only debug builds that are not publish builds get the tinted bar.
        if (AppConfig.IS_DEBUG && !AppConfig.IS_PUBLISH) {
            mTopBarView.setBackgroundColor(this.getResources().getColor(2131100902));
        }

        if (isInSubPage() || chooseParams.animationType == 1) {
            mTopBarView.setButton(8, 2131236456, -1);

        } else {
            mTopBarView.setButton(8, 0, -1);

        }

        // Button 16 follows isMultiSelectEnabled.
        if (isMultiSelectEnabled()) {
            mTopBarView.setButton(16, 2131236457, null);
        } else {
            mTopBarView.setButton(16, 0, null);
        }

        // Button 64 is set only when select-all applies, and its icon reflects whether everything
        // is already selected.
        if (!shouldShowSelectAll()) {
        } else if (isAllSelected()) {
            mTopBarView.setButton(64, 2131234348, null);
        } else {
            mTopBarView.setButton(64, 2131234350, null);
        }

        // Must run last so that an empty list overrides the buttons set above.
        updateEmptyTopBarButtons();
    }

    /**
     * If list is empty, hide the top bar action buttons
     */
    protected void updateEmptyTopBarButtons() {
        // adapter must be non-null here. With no rows, close, search and select-all are all
        // cleared.
        if (adapter.getCount() <= 0) {
            mTopBarView.setButton(8, 0, null);
            mTopBarView.setButton(16, 0, null);
            mTopBarView.setButton(64, 0, null);
        }
    }

    /**
     * Whether the search button is shown in the top bar
     */
    protected boolean isMultiSelectEnabled() {
        // Returns chooseParams.allowEmptySelection. updateTopBar uses it to show button 16, which
        // opens search.
        return this.chooseParams.allowEmptySelection;
    }

    /**
     * Handle back button click
     */
    protected void handleBack() {
        // Back first leaves search mode, and only a later back navigates.
        if (searchMode) {
            exitSearchMode();
        } else {
            handleBackNavigation();
        }
    }

    protected void handleBackNavigation() {
        // More than one back-stack entry means a child folder fragment was pushed, so it is
        // popped. Otherwise, if the callback says currentItem is a sub level, the parent loads in
        // place. Failing both, onBackClick runs.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else if (listCallback.isSubFragment(currentItem)) {
            navigateToParent();
        } else {
            onBackClick();
        }
    }

    protected void exitSearchMode() {
        if (!searchMode) {
            return;
        }

        searchMode = false;
        mTopBarView.setNoneSearchMode();
        ResourceUtil.hideSoftInput(this.getActivity());
        // Data and index titles are cleared before updateData, which now sees searchMode false and
        // does a full reload, so no search rows linger.
        adapter.setDataList(null);
        adapter.setIndexTitles(null);
        updateData();
        refreshView();
    }

    /**
     * Try to select or unselect all items
     */
    protected void handleSelectAllClicked() {
        // The callback may take over by returning true from handleAllItemSelected and later
        // sending the items to toggle. Otherwise the adapter toggles its whole list.
        List selectedList = null;
        if (activity instanceof SelectedListProvider) {
            selectedList = ((SelectedListProvider) activity).getSelectedList();
        }

        final List selectedItems = selectedList;

        boolean fullfilledPostTask = false;
        if (listCallback != null) {
            fullfilledPostTask = listCallback.handleAllItemSelected(activity, currentItem, adapter.getDataList(), selectedList, new ChooseHolder<T>() {

                @Override
                public void onResult(int type, T parentItem, List<T> selectList, List<T> recommendedSelectList, boolean hasMore, boolean allSelectable,
                                     List<String> indexTitle) {
                    // The new state is the negation of areItemsSelected for the sent items.
                    // Example: if it returns false, selectList becomes selected and
                    // recommendedSelectList is cleared.
                    boolean curSelected = getAdapter().areItemsSelected(selectList);

                    // onPreItemSelected returning true vetoes the change.
                    if (listCallback == null || !listCallback.onPreItemSelected(activity, currentItem, !curSelected, selectedItems)) {
                        getAdapter().setItemsSelected(selectList, !curSelected);
                        if (ResourceUtil.sizeOf(recommendedSelectList) > 0) {
                            getAdapter().setItemsSelected(recommendedSelectList, curSelected);
                        }
                        updateData();
                    }
                }
            });

            if (fullfilledPostTask) {
                return;
            }
        }

        // Fallback when no callback handled it: every row flips to the opposite of the adapter's
        // all-selected state.
        boolean curSelected = adapter.isAllSelected();

        adapter.setAllSelected(!curSelected);
    }

    /**
     * The tip only appears while the index bar itself is visible.
     */
    protected void showIndexTip() {
        if (indexTitleView.getVisibility() != View.VISIBLE) {
            return;
        }
        if (indexTipView != null) {
            this.indexTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs from hideIndexTipTask on mHandler.
     */
    protected void hideIndexTip() {
        this.indexTipView.setVisibility(View.GONE);
    }

    /**
     * Flag 1 is POP_BACK_STACK_INCLUSIVE, so the tagged root entry is popped as well. Without a
     * tag, entry 1 and everything above it is popped: a stack of 4 keeps only entry 0. With one or
     * no entries the activity finishes.
     */
    protected void popToRootFolder() {
        if (getFragmentManager().findFragmentByTag("root_choose_folder_tag") != null) {
            getFragmentManager().popBackStackImmediate("root_choose_folder_tag", 1);
        } else if (getFragmentManager().getBackStackEntryCount() > 1) {
            FragmentManager.BackStackEntry entry = getFragmentManager().getBackStackEntryAt(1);
            getFragmentManager().popBackStackImmediate(entry.getId(), 1);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Hook. Returning true makes each selection clear the search box and set selectionChanged, so
     * the next updateData reloads the full list.
     */
    protected boolean shouldClearSearchOnSelect() {
        return true;
    }

    @Override
    public void bindView() {
        super.bindView();
        // All views are looked up in mRootView, which initLayout inflates. The top bar's clicks
        // come back to onTopBarViewButtonClicked.
        this.mTopBarView = (TopBarView) mRootView.findViewById(R.id.common_topbar_view);
        this.mTopBarView.setOnButtonClickedListener(this);
        listView = (SuperListView) mRootView.findViewById(R.id.member_list);
        emptyView = (EmptyView) mRootView.findViewById(R.id.empty_view);
        indexTitleView = (ContactIndexTitleView) mRootView.findViewById(2131300492);
        indexTipView = (TextView) mRootView.findViewById(2131300491);
    }

    /**
     * currentItem is the level whose children are listed. openSubFolder tags a fragment as root
     * when this is null.
     */
    protected void setCurrentItem(T item) {
        currentItem = item;
    }

    protected T getCurrentItem() {
        return currentItem;
    }


    /**
     * Toggles the selection state of an item
     */
    protected void toggleItemSelected(final T item) {
        // There are two paths. If handleItemSelected returns true, the callback later sends the
        // item group plus associated items. Otherwise only this item is toggled directly.
        Activity tmpActivity = activity;
        final List selectedItems;
        if (tmpActivity instanceof SelectedListProvider) {
            selectedItems = ((SelectedListProvider) tmpActivity).getSelectedList();
        } else {
            selectedItems = null;
        }

        if (listCallback != null && listCallback.handleItemSelected(activity, item, selectedItems, new ChooseHolder<T>() {
            @Override
            public void onResult(int type, T parentItem, List<T> items, List<T> associateItems, boolean hasMore, boolean allSelectable,
                                 List<String> indexTitle) {
                boolean selected = getAdapter().areItemsSelected(items);

                if (listCallback == null || !listCallback.onPreItemSelected(activity, item, !selected, selectedItems)) {
                    // The disabled check comes after onPreItemSelected, so the callback is still
                    // asked about disabled items.
                    if (item.isDisabled()) {
                        return;
                    }
                    getAdapter().setItemsSelected(items, !selected);
                    if (ResourceUtil.sizeOf(associateItems) > 0) {
                        // Associated items take the old state, the opposite of the new one.
                        // Example: selecting sets items to true and associateItems to false.
                        getAdapter().setItemsSelected(associateItems, selected);
                    }
                    if (shouldClearSearchOnSelect()) {
                        // Makes the next updateData in search mode reload the full list instead of
                        // showing the cached searchResults.
                        selectionChanged = true;
                        clearSearchKey();
                    }
                }
            }
        })) {

        } else {
            boolean selected = getAdapter().isItemSelected(item);

            if (listCallback == null || !listCallback.onPreItemSelected(activity, item, !selected, selectedItems)) {
                if (item.isDisabled()) {
                    return;
                }
                // The direct path toggles just this one item and has no associated items.
                getAdapter().setItemSelected(item, !selected);
                if (shouldClearSearchOnSelect()) {
                    selectionChanged = true;
                    clearSearchKey();
                }
            }
        }
    }

    /**
     * A reload passes null as the current list. A load-more passes the adapter's list. Both
     * results replace the adapter data with items, so for load-more the returned items are the
     * full list that gets shown.
     */
    protected void loadData(boolean reload) {
        if (reload) {
            List selectedList = null;
            if (activity instanceof SelectedListProvider) {
                selectedList = ((SelectedListProvider) activity).getSelectedList();
            }

            listCallback.loadDataList(currentItem, null, selectedList, 0, new ChooseHolder<T>() {
                @Override
                public void onResult(int type, T parentItem, List<T> items, List<T> associateList, boolean hasMore, boolean allSelectable,
                                     List<String> indexTitle) {
                    setCurrentItem(parentItem);
                    // Only a full reload updates allSelectable.
                    CommonChooseLIstSuperFragment.this.allSelectable = allSelectable;
                    CommonChooseLIstSuperFragment.this.hasMore = hasMore;
                    // Clearing loading lets the next overscroll request another page.
                    CommonChooseLIstSuperFragment.this.loading = false;
                    CommonChooseLIstSuperFragment.this.adapter.setDataList(items);
                    // Titles become an array. A null or empty list gives null, which hides the
                    // index bar.
                    if (ResourceUtil.sizeOf(indexTitle) > 0) {
                        CommonChooseLIstSuperFragment.this.indexTitles = indexTitle.toArray(new String[indexTitle.size()]);
                    } else {
                        CommonChooseLIstSuperFragment.this.indexTitles = null;
                    }
                    CommonChooseLIstSuperFragment.this.adapter.setIndexTitles(indexTitles);
                    // associateList is marked selected in addition to any selection already
                    // present.
                    CommonChooseLIstSuperFragment.this.adapter.setItemsSelected(associateList, true);
                    refreshView();
                }
            });
        } else {
            List selectedList = null;
            if (activity instanceof SelectedListProvider) {
                selectedList = ((SelectedListProvider) activity).getSelectedList();
            }
            // type 0 and the current data let the callback append the next page.
            listCallback.loadDataList(currentItem, adapter.getDataList(), selectedList, 0, new ChooseHolder<T>() {

                @Override
                public void onResult(int type, T parentItem, List<T> items, List<T> associateItems, boolean hasMore, boolean allSelectable,
                                     List<String> indexTitle) {
                    setCurrentItem(parentItem);
                    CommonChooseLIstSuperFragment.this.hasMore = hasMore;
                    CommonChooseLIstSuperFragment.this.loading = false;
                    CommonChooseLIstSuperFragment.this.adapter.setDataList(items);
                    if (ResourceUtil.sizeOf(indexTitle) > 0) {
                        CommonChooseLIstSuperFragment.this.indexTitles = indexTitle.toArray(new String[indexTitle.size()]);
                    } else {
                        CommonChooseLIstSuperFragment.this.indexTitles = null;
                    }
                    CommonChooseLIstSuperFragment.this.adapter.setIndexTitles(indexTitles);
                    // Same handling as a reload, except allSelectable keeps its earlier value.
                    CommonChooseLIstSuperFragment.this.adapter.setItemsSelected(associateItems, true);
                    refreshView();
                }
            });
        }
    }

    /**
     * Open a sub folder
     */
    protected final void openSubFolder(ChooseItem item) {
        // The child shares this fragment's container, callback and params. A null item tags it as
        // the root so popToRootFolder can find it.
        CommonChooseListFragment fragment = new CommonChooseListFragment(activity);

        fragment.setFragmentContainerId(mFragmentContainerId);
        fragment.setListCallback(this.listCallback);
        fragment.setChooseParams(chooseParams);
        fragment.setCurrentItem(item);
        String tagname = null;
        if (fragment.getCurrentItem() == null) {
            tagname = "root_choose_folder_tag";
        }
        addFragment(fragment, tagname, mFragmentContainerId);
    }

    /**
     * The callback can force a row to open as a folder even when it is selectable. Otherwise
     * isFolder decides, and a null item gives false.
     */
    private boolean shouldOpenSubFolder(T item) {
        if (listCallback != null) {
            if (listCallback.canOpenSubFolderFirst(activity, item)) {
                return true;
            }
        }

        if (item != null) {
            return item.isFolder();
        } else {
            return false;
        }
    }


    /**
     * Whether the select-all button is shown
     */
    private boolean shouldShowSelectAll() {
        // Select-all applies only to multi-select pickers whose last reload reported
        // allSelectable.
        if (!chooseParams.multiSelect) {
            return false;
        }

        return allSelectable;
    }

    /**
     * Whether every item of the current list is selected
     */
    private boolean isAllSelected() {
        // The result always comes from adapter.isAllSelected.
        if (isSelectAllBlocked()) {
            return adapter.isAllSelected();
        }

        new HashSet<>();
        return adapter.isAllSelected();
    }

    /**
     * Set by reloadData or the overscroll listener and cleared in onResult, which stops a second
     * page request while one is pending.
     */
    public boolean loading = false;

    private boolean isSelectAllBlocked() {
        return false;
    }

    private boolean isHasMore() {
        return hasMore;

    }

    /**
     * Taken from the latest load result. It gates overscroll paging together with
     * supportsLoadMore.
     */
    public boolean hasMore = false;

    /**
     * The callback gives the parent of currentItem. This fragment moves to it in place and
     * reloads. The other result values are ignored.
     */
    private void navigateToParent() {
        listCallback.getParentDataItem(currentItem, new ChooseHolder<T>() {

            @Override
            public void onResult(int type, T parentItem, List<T> items, List<T> associateItems, boolean hasMore, boolean allSelectable,
                                 List<String> indexTitle) {
                setCurrentItem(parentItem);
                updateData();
            }
        });
    }

    private CollectionFileListLoadMoreView loadMoreView;

    private TextView footerTipView = null;

    /**
     * Created on the first load-more and added to the list only once, wrapped in a LinearLayout.
     * Later calls just make it visible again.
     */
    private void showLoadMoreFooter() {
        if (loadMoreView == null) {
            loadMoreView = new CollectionFileListLoadMoreView(getActivity());
            loadMoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimension(2131166539));

            loadMoreView.setProgress(true);

            loadMoreView.setTextContent(2131823701);
            loadMoreView.setBackgroundResource(2131231825);
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.addView(loadMoreView);
            // isSelectable false keeps the footer from reacting as a list row.
            listView.addFooterView(linearLayout, null, false);
            loadMoreView.setVisibility(View.VISIBLE);
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
        }
    }

    protected T currentItem = null;
    /**
     * Replaced by each search result and shown by applySearchResults.
     */
    protected List<T> searchResults = new ArrayList<T>(10);

    /**
     * An empty key clears searchResults and returns true. Example: in search mode with
     * selectionChanged false, updateData then shows the empty cached list. A non-empty key resets
     * selectionChanged and returns false. afterTextChanged ignores the return value.
     */
    protected boolean applySearchKey(String key) {
        this.mSearchKey = key;

        if (StringUtil.isEmpty(mSearchKey)) {
            Logger.warn("CommonChooseLIstSuperFragment", "invalid params", chooseParams);
            if (searchResults != null) {
                searchResults.clear();
            }
            updateData();
            refreshView();
            return true;
        }

        selectionChanged = false;
        return false;
    }

    /**
     * Despite the name, this jumps to an index section. It sets the tip text (not for "%") and
     * scrolls to adapter.getIndexPosition(key).
     */
    protected void performSearch(String key) {
        if (listView == null) {
            return;
        }

        if (indexTipView != null && !"%".equals(key)) {
            indexTipView.setText(key);
        }
        int index = adapter.getIndexPosition(key);
        scrollToPosition(index);
    }

    private void applySearchResults() {
        if (adapter == null) {
            return;
        }
        adapter.setDataList(searchResults);
    }

    /**
     * Enters search mode. Each edit stores the key, then asks the callback for matches, whose
     * items become searchResults and are shown.
     */
    protected void onSearchClicked() {
        searchMode = true;
        mSearchKey = null;
        selectionChanged = false;
        mTopBarView.setSearchMode(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String searchKey = s.toString();
                applySearchKey(searchKey);

                List selectedList = null;
                if (activity instanceof SelectedListProvider) {
                    selectedList = ((SelectedListProvider) activity).getSelectedList();
                }

                listCallback.onSearchKeyChanged(currentItem, searchKey, selectedList, new ChooseHolder<T>() {
                    @Override
                    public void onResult(int type, T parentItem, List<T> items, List<T> associate, boolean hasMore, boolean allSelectable,
                                         List<String> indexTitle) {
                        searchResults = items;
                        applySearchResults();
                        refreshView();
                    }
                });
            }
        });
        // Runs after the watcher is installed so the field starts blank.
        mTopBarView.clearSearchKey();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int btnId) {
        // Ids match the buttons set in updateTopBar.
        switch (btnId) {
            case 1:
                handleBack();
                break;
            case 8:
                // With animationType 1 the close button ends the page. Otherwise it returns to the
                // root folder.
                if (chooseParams.animationType == 1) {
                    this.finish();
                } else {
                    popToRootFolder();
                }
                break;
            case 16:
                onSearchClicked();
                break;
            case 64:
                handleSelectAllClicked();
                break;
            default:
                break;
        }
    }

    /**
     * "%" jumps without showing the tip. Touch-down cancels a pending hide so the tip stays while
     * dragging. Touch-up removes any pending hide before posting one, so only one stays queued.
     */
    private ContactIndexTitleView.IndexTouchListener indexTouchListener = new ContactIndexTitleView.IndexTouchListener() {
        @Override
        public void onIndexSelected(int sectionIndex, String tittle) {
            if ("%".equals(tittle)) {
                performSearch("%");
            } else {
                showIndexTip();
                performSearch(tittle);
            }
        }

        @Override
        public void onTouchDown() {
            CommonChooseLIstSuperFragment.this.mHandler.removeCallbacks(hideIndexTipTask);
        }

        @Override
        public void onTouchUp() {
            CommonChooseLIstSuperFragment.this.mHandler.removeCallbacks(hideIndexTipTask);
            CommonChooseLIstSuperFragment.this.mHandler.postDelayed(hideIndexTipTask, hideIndexTipDelay);
        }
    };

    @Override
    public void refreshView() {
        super.refreshView();
        // Views are touched only while the fragment is attached. The order ends with the footer
        // hidden after results are drawn.
        if (!isAdded()) {
            return;
        }
        updateTopBar();
        updateEmptyView();
        updateIndexBar();
        hideLoadMoreFooter();
    }

    protected void scrollToPosition(int position) {
        if (listView == null) {
            return;
        }

        listView.setSelection(position);
    }

    /**
     * One shared instance, so removeCallbacks can cancel the exact Runnable that was posted.
     */
    private HideIndexTipTask hideIndexTipTask = new HideIndexTipTask();

    final class HideIndexTipTask implements Runnable {
        private HideIndexTipTask() {
        }

        @Override
        public void run() {
            hideIndexTip();
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        if (adapter != null) {
            if (searchMode) {
                if (selectionChanged) {
                    reloadData();
                } else {
                    applySearchResults();
                }
            } else {
                reloadData();
            }
        }
    }

    private void reloadData() {
        if (adapter == null) {
            return;
        }
        // loading is set first so an overscroll during the reload cannot start a load-more.
        loading = true;
        loadData(true);
    }

    /**
     * The callback gets the selected count, for example 3 when three items are picked. An empty
     * title falls back to chooseParams.title.
     */
    private String getPageTitle() {
        List selectedList = null;
        if (activity instanceof SelectedListProvider) {
            selectedList = ((SelectedListProvider) activity).getSelectedList();
        }
        String title = listCallback.getCurrentPageTitle(currentItem, ResourceUtil.sizeOf(selectedList));
        if (StringUtil.isEmpty(title)) {
            return chooseParams.title;
        }
        return title;
    }

    /**
     * Same fallback as the title, using chooseParams.subTitle.
     */
    private String getPageSubTitle() {
        List selectedList = null;
        if (activity instanceof SelectedListProvider) {
            selectedList = ((SelectedListProvider) activity).getSelectedList();
        }
        String title = listCallback.getCurrentPageSubTitle(currentItem, ResourceUtil.sizeOf(selectedList));
        if (StringUtil.isEmpty(title)) {
            return chooseParams.subTitle;
        }
        return title;
    }

    /**
     * A sub page is either a stacked fragment or a level the callback marks as a sub level.
     */
    private boolean isInSubPage() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            return true;
        }
        return listCallback.isSubFragment(currentItem);
    }

    /**
     * True after a toggle while searching. updateData then reloads instead of reusing
     * searchResults.
     */
    private boolean selectionChanged;

    /**
     * The constructor's Activity, used for SelectedListProvider lookups and callback arguments.
     * Views are built with getActivity.
     */
    protected Activity activity;


    /**
     * Subclass should override updateEmptyView method can implement empty page to be shown if adapter's data list is empty
     */
    protected void updateEmptyView() {
        // An empty list shows the empty view only when the callback gives text or a positive icon
        // id. Example: empty tips with resId 0 keep it hidden.
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 0) {
            int resId = listCallback.getEmptyIconResId(currentItem, searchMode, this.mSearchKey);
            String emptyTips = listCallback.getEmptyTips(currentItem, searchMode, mSearchKey);

            boolean visible = false;

            if (!StringUtil.isEmpty(emptyTips)) {
                this.emptyView.setDescText(emptyTips);
                visible = true;
            }

            if (resId > 0) {
                emptyView.setEmptyImage(ResourceUtil.getDrawable(resId));
                visible = true;
            }

            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Outside search mode there is no search field to clear.
     */
    private void clearSearchKey() {
        if (searchMode) {
            mTopBarView.clearSearchKey();
        }
    }

    /**
     * Intercept default back action and carry out custom behaviour
     */
    @Override
    public boolean handleBackKeyClicked() {
        // Always reports the key as consumed and leaves navigation to handleBack.
        super.handleBackKeyClicked();
        handleBack();
        return true;
    }


    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The adapter must exist before updateData, which skips loading when adapter is null.
        initAdapter();

        updateData();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // Inflated with no parent, and mRootView is stored for bindView and initView.
        mRootView = inflater.inflate(2131493781, null);
        return mRootView;
    }

    /**
     * A selectable row toggles. Otherwise a folder opens unless disabled. Disabled selectable rows
     * are filtered later, inside toggleItemSelected.
     */
    private void handleItemCheckBoxClicked(View v, int tag, int position, T item) {
        Logger.d("CommonChooseLIstSuperFragment", "handleItemCheckBoxClicked()", tag, position);

        if (item == null) {
            return;
        }

        if (item.isSelectable()) {
            toggleItemSelected(item);
        } else if (item.isFolder()) {
            if (item.isDisabled()) {
                return;
            }
            openSubFolder(item);
        }

    }

    private void handleItemClicked2(View v, int tag, int position, T item) {
        Logger.d("CommonChooseLIstSuperFragment", "handleItemClicked()", tag, position);
        if (item == null) {
            return;
        }

        //允许子类在点击事件处理前拦截处理。
        if ((listCallback != null) && (listCallback.onInterruptItemClick(activity, item))) {
            return;
        }

        // Checks run in this order: callback intercept, disabled, then display-only, where rows
        // with data type 2 still pass.
        if (item.isDisabled()) {
            return;
        }

        if (item.isDisplayOnly() && item.getDataType() != 2) {
            return;
        }

        // A folder or callback-forced row opens before selection is considered.
        if (shouldOpenSubFolder(item)) {
            openSubFolder(item);
        } else if (item.isSelectable()) {
            toggleItemSelected(item);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Subclass hooks run before the list gets its adapter. indexTitleView must exist by this
        // point.
        onPreInitView();
        onInitExtraViews();
        setupListView();
        indexTitleView.setOnIndexTouchLisener(indexTouchListener);
        indexTitleView.setIndexTitles(indexTitles);
        this.mRootView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ResourceUtil.hideSoftInputFromView(v);
                // Returning false hides the keyboard without consuming the touch.
                return false;
            }
        });
        listView.setOnOverScrolledListener(new SuperListView.OverScrollListener() {

            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                // Overscroll acts as the load-more trigger. The loading flag allows at most one
                // page request at a time, and onResult clears it.
                if (isHasMore() && supportsLoadMore()) {
                    if (!loading) {
                        loading = true;
                        showLoadMoreFooter();
                        loadData(false);
                    }
                }
            }
        });
        refreshView();
    }

    /**
     * activity is stored for callbacks. The listener casts each Object item to T unchecked and
     * forwards it to the handlers.
     */
    public CommonChooseLIstSuperFragment(Activity activity) {
        this.activity = activity;
        itemClickListener = new ChooseAdapterCallback<T>() {

            @Override
            public void onCheckBoxClicked(View v, int tag, int position, Object item) {
                onCheckBoxClickedItem(v, tag, position, (T) item);
            }

            @Override
            public void onItemClicked(View v, int tag, int position, Object item) {
                onItemClickedItem(v, tag, position, (T) item);
            }

            public void onCheckBoxClickedItem(View v, int tag, int position, T item) {
                handleItemCheckBoxClicked(v, tag, position, item);
            }

            public void onItemClickedItem(View v, int tag, int position, T item) {
                handleItemClicked2(v, tag, position, item);
            }
        };
    }

    /**
     * Hosts hideIndexTipTask and is bound to the Looper of the thread that builds the fragment.
     * Messages are acted on only when what is 100 and obj is a non-null list, and then the list
     * and view refresh.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 100) {
                return;
            }

            List recommendedSelectList = (List) msg.obj;
            int which = msg.arg1;

            if (recommendedSelectList == null) {
                return;
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            refreshView();
        }

        ;
    };

    /**
     * Needed before any refresh. openSubFolder hands the same instance to children.
     */
    protected void setChooseParams(CommonChooseParams params) {
        this.chooseParams = params;
    }

    /**
     * Replaces the default no-op callback. Children share the replacement through openSubFolder.
     */
    protected void setListCallback(ChooseCallback callback) {
        this.listCallback = callback;
    }

    protected final ADAPTER getAdapter() {
        return adapter;
    }

}
