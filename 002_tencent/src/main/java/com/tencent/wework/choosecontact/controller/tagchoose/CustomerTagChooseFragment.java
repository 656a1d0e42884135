package com.tencent.wework.choosecontact.controller.tagchoose;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.choosecontact.controller.CommonChooseListFragment;

import java.util.List;

import unnamed.ChooseAdapter;
import unnamed.ChooseCallback;
import unnamed.ChooseDataCallback;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.ResourceUtil;
import unnamed.SelectedListProvider;

@SuppressLint("ValidFragment")
public class CustomerTagChooseFragment<T extends ChooseItem, ADAPTER extends ChooseAdapter<T>> extends
        CommonChooseListFragment {

    /**
     * Sort order passed to every loadDataList call. Only the select-all result updates it.
     */
    protected int mSortType;

    public CustomerTagChooseFragment(Activity context) {
        super(context);
    }

    /**
     * The callback must be a ChooseDataCallback; any other type throws ClassCastException here.
     */
    @Override
    public void setListCallback(ChooseCallback callback) {
        this.mChooseCallback = (ChooseDataCallback) callback;
    }

    /**
     * Hands the current selection to the callback. Its result values are ignored; the result only
     * triggers a non-initial reload.
     */
    protected void submitSelection() {
        List selectedList = null;
        // The selection stays null when the multi-select view doesn't provide a list.
        if (mMultiSelectView instanceof SelectedListProvider) {
            selectedList = ((SelectedListProvider) mMultiSelectView).getSelectedList();
        }

        if (mChooseCallback != null) {
            ((ChooseDataCallback) mChooseCallback).submit(mMultiSelectView, mParentItem, selectedList,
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
        if (mIndexBar == null) {
            return;
        }

        // 总长度大于20时才显示
        if (mIsIndexMode && mItemList != null && mItemList.size() > 20) {
            super.updateIndexBar();
        } else {
            mIndexBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTopBar() {
        // In index mode both buttons get 0, the same value onSearchClicked uses to hide them.
        super.updateTopBar();

        // 64 为全选按钮，128 为完成按钮
        mTopBarView.setButton(64, mIsIndexMode ? 0 :
                2131236467, null);

        mTopBarView.setButton(128, mIsIndexMode ? 0 :
                R.drawable.icon_navigationbar_done, null);
    }

    @Override
    public void handleSelectAllClicked() {
        List selectedDeptList = null;
        if (mMultiSelectView instanceof SelectedListProvider) {
            selectedDeptList = ((SelectedListProvider) mMultiSelectView).getSelectedList();
        }

        // Sends the adapter's checked keys. The result only updates mSortType and reloads.
        if (mChooseCallback != null) {
            mChooseCallback.handleAllItemSelected(mMultiSelectView,
                    mParentItem,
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
     * Otherwise the adapter's checked keys are sent and mShowSearchBar keeps its value.
     */
    @Override
    public void loadData(boolean isInit) {
        if (isInit) {

            List selectedList = null;
            if (mMultiSelectView instanceof SelectedListProvider) {
                selectedList = ((SelectedListProvider) mMultiSelectView).getSelectedList();
            }

            // mChooseCallback is not null-checked here, so setListCallback must run before any
            // load.
            mChooseCallback.loadDataList(mParentItem, null, selectedList,
                    mSortType, new ChooseHolder<T>() {
                        @Override
                        public void onResult(int sortType, T parent, List<T> c,
                                             List<T> selected, boolean authorizedToSelectAll,
                                             boolean showSearchBar, List<String> indexTitles) {
                            mShowSearchBar = showSearchBar;
                            mAuthorizedToSelectAll = authorizedToSelectAll;
                            mIsLoading = false;

                            // Data goes in before the index titles and selected extras, and
                            // refreshView runs last so it draws the complete state.
                            mAdapter.setData(c);

                            // An empty or null title list sets mIndexTitles to null rather than to
                            // an empty array.
                            if (ResourceUtil.size(indexTitles) > 0) {
                                mIndexTitles = indexTitles.toArray(new
                                        String[indexTitles.size()]);
                            } else {
                                mIndexTitles = null;
                            }
                            mAdapter.setIndexTitles(mIndexTitles);
                            mAdapter.setAdditionalItems(selected, true);
                            refreshView();
                        }
                    });
        } else {
            List selectedList = null;
            if (mMultiSelectView instanceof SelectedListProvider) {
                selectedList = ((SelectedListProvider) mMultiSelectView).getSelectedList();
            }

            mChooseCallback.loadDataList(mParentItem,
                    mAdapter.getCheckedKeys(), selectedList, mSortType, new ChooseHolder<T>() {
                        @Override
                        public void onResult(int sortType, T parent, List<T> c, List<T>
                                selected, boolean authorizedToSelectAll, boolean showSearchBar, List<String> indexTitles) {
                            mAuthorizedToSelectAll = authorizedToSelectAll;
                            mIsLoading = false;

                            mAdapter.setData(c);

                            if (ResourceUtil.size(indexTitles) > 0) {
                                mIndexTitles = indexTitles.toArray(new
                                        String[indexTitles.size()]);
                            } else {
                                mIndexTitles = null;
                            }
                            mAdapter.setIndexTitles(mIndexTitles);
                            mAdapter.setAdditionalItems(selected, true);

                            refreshView();
                        }
                    });
        }
    }

    @Override
    public void onSearchClicked() {
        super.onSearchClicked();
        // Search hides select-all and done, matching their hidden state in index mode.
        mTopBarView.setButton(64, 0, null);
        mTopBarView.setButton(128, 0, 0);
    }

    /**
     * Dispatches top bar buttons by type; unlisted types do nothing.
     */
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
