/*
 * Drives the customer-tag choosing list through a ChooseSubmitCallback. Every data request goes
 * through listCallback.loadDataList, and its ChooseHolder result fills the adapter, the index
 * titles and the selection. Top-bar buttons dispatch to back, root, select-all, submit and search.
 * The submit and select-all results both end in loadData(false), so the list is always reloaded
 * with the adapter's current checked keys. mSortType is written only by the select-all result and
 * is passed to every later load, so a sort chosen there persists across reloads.
 */
package com.tencent.wework.choosecontact.controller.tagchoose;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.choosecontact.controller.CommonChooseListFragment;

import java.util.List;

import unnamed.ChooseAdapter;
import unnamed.ChooseCallback;
import unnamed.ChooseSubmitCallback;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.ResourceUtil;
import unnamed.SelectedListProvider;

@SuppressLint("ValidFragment")
public class CustomerTagChooseFragment<T extends ChooseItem, ADAPTER extends ChooseAdapter<T>> extends
        CommonChooseListFragment {

    /**
     * Sort type sent with every loadDataList call; it starts at 0 and changes only when a
     * select-all result arrives.
     */
    protected int mSortType;

    public CustomerTagChooseFragment(Activity context) {
        super(context);
    }

    /**
     * The callback must be a ChooseSubmitCallback; any other type throws ClassCastException here.
     */
    @Override
    public void setListCallback(ChooseCallback callback) {
        this.listCallback = (ChooseSubmitCallback) callback;
    }

    /**
     * Sends the current item and the activity's selected list, which stays null unless the
     * activity is a SelectedListProvider, to the submit callback. The result values are ignored,
     * and the list is simply reloaded with the checked keys.
     */
    protected void submitSelection() {
        List selectedList = null;
        if (activity instanceof SelectedListProvider) {
            selectedList = ((SelectedListProvider) activity).getSelectedList();
        }

        if (listCallback != null) {
            ((ChooseSubmitCallback) listCallback).submit(activity, currentItem, selectedList,
                    new ChooseHolder<T>() {
                        @Override
                        public void onResult(int sortType, T parent, List<T> c,
                                             List<T> selected, boolean authorizedToSelectAll, boolean showSearchBar,
                                             List<String> indexTitles) {
                            loadData(false);
                        }
                    });
        }

    }

    @Override
    public void updateIndexBar() {
        // Without an index view there is nothing to show or hide.
        if (indexTitleView == null) {
            return;
        }

        // 总长度大于20时才显示
        if (searchMode && getAdapter().getDataList() != null && getAdapter().getDataList().size() > 20) {
            // Both conditions are needed: in search mode 21 items show the bar, while 20 items, or
            // any count outside search mode, hide it.
            super.updateIndexBar();
        } else {
            indexTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTopBar() {
        super.updateTopBar();

        // 64 为全选按钮，128 为完成按钮
        mTopBarView.setButton(64, searchMode ? 0 :
                2131236467, null);

        mTopBarView.setButton(128, searchMode ? 0 :
                R.drawable.icon_navigationbar_done, null);
    }

    @Override
    public void handleSelectAllClicked() {
        List selectedDeptList = null;
        if (activity instanceof SelectedListProvider) {
            selectedDeptList = ((SelectedListProvider) activity).getSelectedList();
        }

        if (listCallback != null) {
            // The adapter's checked keys and the activity's selected list go to the callback; the
            // result only contributes its sort type before a full reload.
            listCallback.handleAllItemSelected(activity,
                    currentItem,
                    getAdapter().getCheckedKeys(), selectedDeptList, new
                            ChooseHolder<T>() {
                                @Override
                                public void onResult(int sortType, T parent, List<T>
                                                             c, List<T> selected, boolean
                                                             authorizedToSelectAll, boolean showSearchBar, List<String> indexTitles) {
                                    mSortType = sortType;
                                    loadData(false);
                                }
                            });
        }
    }

    /**
     * With isInit true, no checked keys are sent and the search-bar flag is taken from the result.
     * Otherwise the adapter's checked keys are sent and allSelectable keeps its value.
     */
    @Override
    public void loadData(boolean isInit) {
        if (isInit) {

            List selectedList = null;
            if (activity instanceof SelectedListProvider) {
                selectedList = ((SelectedListProvider) activity).getSelectedList();
            }

            // listCallback is not null-checked here, so setListCallback must run before any
            // load.
            listCallback.loadDataList(currentItem, null, selectedList,
                    mSortType, new ChooseHolder<T>() {
                        @Override
                        public void onResult(int sortType, T parent, List<T> c,
                                             List<T> selected, boolean authorizedToSelectAll,
                                             boolean showSearchBar, List<String> indexTitles) {
                            // In the init branch the search-bar flag is stored in allSelectable
                            // and authorizedToSelectAll in hasMore, exactly as written.
                            allSelectable = showSearchBar;
                            hasMore = authorizedToSelectAll;
                            loading = false;

                            // The adapter gets the result list first, and the selection is applied
                            // to it afterwards, so selected items match rows that are already
                            // bound.
                            adapter.setDataList(c);

                            // An empty or null title list sets indexTitles to null rather than to
                            // an empty array.
                            if (ResourceUtil.size(indexTitles) > 0) {
                                CustomerTagChooseFragment.this.indexTitles = indexTitles.toArray(new
                                        String[indexTitles.size()]);
                            } else {
                                CustomerTagChooseFragment.this.indexTitles = null;
                            }
                            adapter.setIndexTitles(CustomerTagChooseFragment.this.indexTitles);
                            // The result's selected items are marked checked on top of the new
                            // data before the view is redrawn.
                            adapter.setItemsSelected(selected, true);
                            refreshView();
                        }
                    });
        } else {
            List selectedList = null;
            if (activity instanceof SelectedListProvider) {
                selectedList = ((SelectedListProvider) activity).getSelectedList();
            }

            // Reloads keep the user's checked keys so the callback can rebuild the list with them,
            // and allSelectable is left unchanged.
            listCallback.loadDataList(currentItem,
                    getAdapter().getCheckedKeys(), selectedList, mSortType, new ChooseHolder<T>() {
                        @Override
                        public void onResult(int sortType, T parent, List<T> c, List<T>
                                selected, boolean authorizedToSelectAll, boolean showSearchBar, List<String> indexTitles) {
                            hasMore = authorizedToSelectAll;
                            loading = false;

                            adapter.setDataList(c);

                            if (ResourceUtil.size(indexTitles) > 0) {
                                CustomerTagChooseFragment.this.indexTitles = indexTitles.toArray(new
                                        String[indexTitles.size()]);
                            } else {
                                CustomerTagChooseFragment.this.indexTitles = null;
                            }
                            adapter.setIndexTitles(CustomerTagChooseFragment.this.indexTitles);
                            adapter.setItemsSelected(selected, true);

                            refreshView();
                        }
                    });
        }
    }

    @Override
    public void onSearchClicked() {
        super.onSearchClicked();
        // These calls clear the select-all and done buttons at once on entering search, matching
        // what updateTopBar does in search mode.
        mTopBarView.setButton(64, 0, null);
        mTopBarView.setButton(128, 0, 0);
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonType) {
        // 1: 返回, 8: 回到根目录, 64: 全选, 128: 完成, 16: 搜索
        switch (buttonType) {
            case 1:
                handleBack();
                break;
            case 8:
                popToRootFolder();
                break;
            case 64:
                handleSelectAllClicked();
                break;
            case 128:
                submitSelection();
                break;
            case 16:
                onSearchClicked();
                break;
        }
    }

}
