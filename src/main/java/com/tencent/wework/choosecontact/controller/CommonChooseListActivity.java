/*
 * Hosts a contact choose list and keeps the current picks as an ordered list and a set of ids.
 * Picks come in through selectItem or setItemsSelected and go through setItemSelected. The
 * matching confirm control is then shown or hidden, and every list fragment on the back stack is
 * refreshed. Confirming hands the list to the ChooseCallback, which may keep the activity open.
 * Params and callback arrive through the intent built by obtainIntent. initData fills chooseParams
 * and chooseCallback, and initView reads them, so initData has to run first.
 */
package com.tencent.wework.choosecontact.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.intent.PendingMethod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CallbackHolder;
import unnamed.ChooseCallback;
import unnamed.ChooseListItem;
import unnamed.InterruptClickListener;
import unnamed.LaunchMode;
import unnamed.MultiSelectCallback;
import unnamed.MultiSelectView;
import unnamed.ResourceUtil;
import unnamed.SelectableItem;
import unnamed.SelectedListProvider;

@LaunchMode(32)
public class CommonChooseListActivity extends SuperActivity implements OnClickListener, SelectedListProvider<ChooseListItem> {
    /**
     * A default instance, so code that runs before initData, or without intent extras, never reads
     * a null params object.
     */
    private CommonChooseParams chooseParams = new CommonChooseParams();
    private MultiSelectView multiSelectView = null;
    private TextView bottomButton = null;
    private View bottomBar = null;
    private CommonChooseLIstSuperFragment listFragment = null;

    /**
     * When null, nothing is disabled, no result is vetoed, and in selectedMode 1 nothing counts as
     * selected.
     */
    public ChooseCallback chooseCallback = null;
    private List<ChooseListItem> mSelectedList = new ArrayList<>();
    /**
     * Updated only when a multi-select item is appended or removed, and cleared together with the
     * list in single-select mode.
     */
    private Set<Long> selectedIds = new HashSet<>();

    /**
     * The callback extra is added only when a callback is given, and initData reads both extras
     * back under the same keys.
     */
    public static Intent obtainIntent(Context context, CommonChooseParams commonChooseParams, ChooseCallback chooseCallback) {
        Intent intent = new Intent(context, CommonChooseListActivity.class);
        intent.putExtra("extra_key_intent_data_params", commonChooseParams);
        if (null != chooseCallback) {
            intent.putExtra("extra_key_intent_callback",
                    CallbackHolder.wrap(chooseCallback));
        }

        return intent;
    }

    /**
     * Override point for subclasses; the default is a CommonChooseListFragment bound to this
     * activity.
     */
    protected CommonChooseLIstSuperFragment createListFragment() {
        return new CommonChooseListFragment(this);
    }

    @Override
    public void bindView() {
        super.bindView();
        //取消窗口背景
        getWindow().setBackgroundDrawable(null);
        multiSelectView = (MultiSelectView) findViewById(R.id.select_scroll_view);
        bottomButton = (TextView) findViewById(R.id.bottom_button);
        bottomBar = findViewById(R.id.bottom_bar);
    }

    /**
     * Passes true as the last flag, which updateSelection hands on to multiSelectView.addItem.
     */
    public void selectItem(ChooseListItem item, boolean selected) {
        updateSelection(item, selected, true);
    }

    public void setItemsSelected(List<ChooseListItem> items, boolean selected) {
        // A null or empty list is ignored, so no visibility update or refresh happens for it.
        if ((items != null) && (items.size() > 0) && mSelectedList != null) {
            applySelectionChange(items, selected);
        }
    }

    //动画
    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish; type 1 slides to the bottom, type 2 goes
        // right to left, and any other value keeps the default.
        if (chooseParams.animationType == 1) {
            overridePendingTransition(R.anim.activity_from_btm_in,
                    R.anim.activity_to_btm_out);
        } else if (chooseParams.animationType == 2) {
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    public boolean isItemSelected(ChooseListItem item) {
        // In selectedMode 1 the callback decides; otherwise membership uses the list's contains,
        // that is ChooseListItem.equals.
        if (chooseParams.selectedMode == 1) {
            if (chooseCallback != null) {
                return chooseCallback.isItemSelected(item, mSelectedList);
            } else {
                return false;
            }
        } else {
            if(ResourceUtil.sizeOf(mSelectedList) <= 0){
                return false;
            }
            return mSelectedList.contains(item);
        }
    }

    @Override
    public List<ChooseListItem> getSelectedList() {
        return  mSelectedList;
    }

    public boolean isItemDisabled(ChooseListItem item) {
        if (chooseCallback != null) {
            return chooseCallback.isItemDisabled(this, item, mSelectedList);
        } else {
            return false;
        }
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            // A missing extra gives null here, which the check below turns into default params.
            chooseParams = getIntent().getParcelableExtra("extra_key_intent_data_params");
            chooseCallback = (ChooseCallback) PendingMethod.getCallbackFromIntent(getIntent(), "extra_key_intent_callback");
        }
        if (null == chooseParams) {
            chooseParams = new CommonChooseParams();
        }

        // The entry animation follows the same animationType values as finish.
        if (chooseParams.animationType == 1) {
            overridePendingTransition(R.anim.activity_from_btm_in,
                    R.anim.activity_to_btm_out);
        } else if (chooseParams.animationType == 2) {
            overridePendingTransition(R.anim.activity_from_right, R.anim.in_from_right);
        }
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        // The layout is set directly and null is returned.
        setContentView(R.layout.activity_common_choose);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        addListFragment();
        initMultiSelectView();
        initBottomButton();
    }

    /**
     * Container, callback and params are set on the fragment before it is added, and getInitFolder
     * chooses the item it starts on.
     */
    private void addListFragment() {
        CommonChooseLIstSuperFragment fragment = createListFragment();
        fragment.setFragmentContainerId(R.id.main_fragment_container);
        fragment.setListCallback(chooseCallback);

        fragment.setChooseParams(chooseParams);
        if (chooseCallback != null) {
            fragment.setCurrentItem(chooseCallback.getInitFolder());
        }
        addFragment(fragment, R.id.main_fragment_container);
        listFragment = fragment;
    }

    private void refreshFragments() {
        // Each back-stack entry is looked up by its name as a fragment tag; only fragments of the
        // list type are refreshed, so every open list level shows the new selection.
        int size = getSupportFragmentManager().getBackStackEntryCount();

        for (int i = 0; i < size; i++) {
            FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(i);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    entry.getName());

            if (fragment instanceof CommonChooseLIstSuperFragment) {
                //刷新所有的fragment
                ((CommonChooseLIstSuperFragment) fragment).refreshList();
            }
        }
    }

    private void initBottomButton() {
        if (bottomButton == null) {
            return;
        } else {
            // A resource id of 0 or less keeps the layout's own text.
            if (chooseParams.bottomBarTextResId > 0) {
                bottomButton.setText(chooseParams.bottomBarTextResId);
            }
            bottomButton.setOnClickListener(this);
        }
    }

    private void initMultiSelectView() {
        multiSelectView.setConfirmBtnText(chooseParams.confirmBtnTextResId,
                chooseParams.confirmBtnCountTextResId);
        // A limit of 0 is always passed here, whatever chooseParams.maxCount holds.
        multiSelectView.setMaxCountLimit(0);
        multiSelectView.setMultiSelectCallback(multiSelectCallback);
        multiSelectView
                .setOnInterruptItemClickListener(new InterruptClickListener<ChooseListItem>() {

                    @Override
                    public boolean shouldInterruptItemClick(final SelectableItem item) {
                        return shouldInterrupt((ChooseListItem) item);
                    }

                    public boolean shouldInterrupt(ChooseListItem item) {
                        // Always false, so no item click in the strip is ever interrupted.
                        return false;
                    }

                });
        //多选控件要初始化已经选择的列表
        multiSelectView.addItems(mSelectedList);
        multiSelectView.setConfirmBtnAlwaysEnable(chooseParams.confirmBtnAlwaysEnable);
    }

    @Override
    public void onClick(View v) {
        if (v == bottomButton) {
            confirmSelection();
        }
    }


    /**
     * Removing an item in the strip runs the same path as deselecting it in the list, then tells
     * the callback.
     */
    MultiSelectCallback multiSelectCallback = new MultiSelectCallback<ChooseListItem>() {
        @Override
        public void onSelectCountChanged(int count) {
        }
        @Override
        public void onConfirmClick() {
            confirmSelection();
        }
        @Override
        public void onItemRemoved(SelectableItem item) {
            onMultiSelectViewItemRemoved((ChooseListItem) item);
        }
        public void onMultiSelectViewItemRemoved(ChooseListItem item) {
            setItemSelected(item, false);
            if (chooseParams.selectMode == 1) {
                updateBottomButtonVisibility();
            } else if (chooseParams.selectMode == 0) {
                updateMultiSelectVisibility();
            }
            refreshFragments();
            if (chooseCallback != null) {
                chooseCallback.onMultiSelectViewItemRemoved(item);
            }
        }
    };

    /**
     * In single-select mode the argument selected is not used: the picks are cleared, the item
     * becomes the only pick, and the result is returned at once. In multi-select mode, selectMode
     * 1 updates the bottom button and selectMode 0 updates the strip; any other value updates
     * neither.
     */
    private void updateSelection(ChooseListItem item, boolean selected, boolean tran) {
        if (chooseParams.multiSelect == false) {
            mSelectedList.clear();
            selectedIds.clear();
            setItemSelected(item, true);
            confirmSelection();
        } else {
            setItemSelected(item, selected);
            if (chooseParams.selectMode == 1) {
                updateBottomButtonVisibility();
            } else if (chooseParams.selectMode == 0) {
                if (multiSelectView != null) {
                    if (selected) {
                        // The containment check keeps a reselected item from showing twice in the
                        // strip.
                        if (!multiSelectView.containsItem(item)) {
                            multiSelectView.addItem(item, tran);
                        }
                    } else {
                        multiSelectView.removeItem(item);
                    }
                    updateMultiSelectVisibility();
                }
            }
        }
        refreshFragments();
    }

    private void confirmSelection() {
        // The live list is returned, not a copy.
        returnResult(mSelectedList);
    }

    private void updateMultiSelectVisibility() {
        if (multiSelectView == null) {
            return;
        } else {
            // Value 2 hides, 1 shows, and anything else shows only while something is picked; for
            // example 0 with three picks gives VISIBLE, and 0 with none gives GONE.
            if (chooseParams.confirmButtonVisibility == 2) {
                multiSelectView.setVisibility(View.GONE);
            } else if (chooseParams.confirmButtonVisibility == 1) {
                multiSelectView.setVisibility(View.VISIBLE);
            } else {
                if (ResourceUtil.sizeOf(mSelectedList) > 0) {
                    multiSelectView.setVisibility(View.VISIBLE);
                } else {
                    multiSelectView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Same rule as updateMultiSelectVisibility, applied to the bottom button.
     */
    private void updateBottomButtonVisibility() {
        if (bottomButton == null) {
            return;
        } else {
            if (chooseParams.confirmButtonVisibility == 2) {
                bottomButton.setVisibility(View.GONE);
            } else if (chooseParams.confirmButtonVisibility == 1) {
                bottomButton.setVisibility(View.VISIBLE);
            } else {
                if (ResourceUtil.sizeOf(mSelectedList) > 0) {
                    bottomButton.setVisibility(View.VISIBLE);
                } else {
                    bottomButton.setVisibility(View.GONE);
                }
            }
        }
    }

    private void returnResult(List<ChooseListItem> items) {
        boolean interrupted = false;
        if (chooseCallback != null) {
            // selectAll is false when the strip view is absent.
            boolean selectAll = (multiSelectView == null) ? false : multiSelectView.isSelectAll();
            interrupted = chooseCallback.onSelectReulst(this, false, selectAll, items);
        }

        // A callback that returns true keeps the activity open; without a callback it finishes at
        // once.
        if (!interrupted) {
            finish();
        }
    }

    private void updateSelectedIds(ChooseListItem item, boolean selected) {
        if (item == null) {
            return;
        }
        if (selected) {
            selectedIds.add(item.getItemId());
        } else {
            selectedIds.remove(item.getItemId());
        }
    }

    private void setItemSelected(ChooseListItem item, boolean selected) {
        if ((item == null) || (mSelectedList == null)) {
            return;
        }

        // Single-select mode leaves at most one item in the list.
        if (!chooseParams.multiSelect) {
            mSelectedList.clear();
            if (selected) {
                mSelectedList.add(item);
            }
        } else {
            if (selected) {
                // -100 marks "no strip view", which falls through to the append branch; -2 from
                // findInsertIndex drops the pick.
                int index = -100;
                if (multiSelectView != null) {
                    index = multiSelectView.findInsertIndex(0, mSelectedList, item);
                }
                if (index == -2) {
                    return;
                }
                // The item replaces the one at the index: with [A,B,C], index 1 and item B2,
                // adding gives [A,B2,B,C] and removing index 2 gives [A,B2,C]. This branch does
                // not touch selectedIds.
                if ((index >= 0) && (index < mSelectedList.size())) {
                    mSelectedList.add(index, item);
                    mSelectedList.remove(index + 1);
                } else {
                    // Appending skips an item that equals one already picked, so the list holds no
                    // duplicates through this path.
                    if (!mSelectedList.contains(item)) {
                        mSelectedList.add(item);
                        updateSelectedIds(item, true);
                    }
                }
            } else {
                mSelectedList.remove(item);
                updateSelectedIds(item, false);
            }
        }
    }

    /**
     * Unlike updateSelection, items are added to or removed from the strip whatever the selectMode
     * is, and this happens after the visibility update.
     */
    private void applySelectionChange(List<ChooseListItem> items, boolean selected) {
        if (ResourceUtil.sizeOf(items) <= 0) {
            return;
        }
        for (ChooseListItem item : items) {
            setItemSelected(item, selected);
        }
        if (chooseParams.selectMode == 1) {
            updateBottomButtonVisibility();
        } else if (chooseParams.selectMode == 0) {
            updateMultiSelectVisibility();
        }
        if (selected) {
            multiSelectView.addItems(items);
        } else {
            multiSelectView.removeItems(items);
        }
        refreshFragments();
    }

}
