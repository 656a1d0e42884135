/*
 * Shows four mutually exclusive filter rows (none, grade, class, parents), each paired with a
 * sub-row that is visible only while its row is selected. onClick clears every flag, sets one, and
 * calls refreshView. refreshView then refreshes the top-bar button, moves the check icon through
 * selectFilterItem, and toggles the sub-rows. Clicks on the sub-rows go to their own handlers
 * without changing the selection.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.ViewUtils;

public final class HomeSchoolNoticeSendFilterActivity2 extends CommonActivity implements View.OnClickListener {
    
    /**
     * The four selectable rows, filled in initView; selectFilterItem walks this list, so it must
     * be filled before the first refresh.
     */
    private List<CommonItemView> filterItems = new ArrayList<CommonItemView>();
    /**
     * Starts true, so the first refresh checks the no-filter row; after any row click exactly one
     * of the four flags is true.
     */
    private boolean noFilterSelected = true;
    private boolean gradeFilterSelected = false;
    private boolean classFilterSelected = false;
    private boolean parentsFilterSelected = false;
    /**
     * While true, refreshView returns before touching any view.
     */
    private boolean refreshDisabled = false;

    /**
     * 渲染布局
     */
    public int baseContentLayout() {
        return 2131493105;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        super.initView();
        this.setupTopBar();
        // Registers this activity for seven ids found under one container: the four rows from
        // filterItems plus the three sub-rows.
        ViewUtils.setOnClickListeners(
                this.findViewById(2131297966), this,
                new int[]{2131302083, 2131300003, 2131300002, 2131297765, 2131297764, 2131302341, 2131302340});
        this.filterItems.add((CommonItemView) this.findViewById(2131302083));
        this.filterItems.add((CommonItemView) this.findViewById(2131300003));
        this.filterItems.add((CommonItemView) this.findViewById(2131297765));
        this.filterItems.add((CommonItemView) this.findViewById(2131302341));
        // Called after filterItems is filled; earlier, selectFilterItem would have no rows to
        // mark.
        this.refreshView();
    }


    private final void setupTopBar() {
        this.getTopBar().setDefaultStyle(2131828601);
        this.getTopBar().setButton(32, 0, 2131823994);
        // The superclass handler always runs first; only button 32 also triggers onConfirm.
        this.getTopBar().setOnButtonClickedListener((v, id) -> {
            super.onTopBarViewButtonClicked(v, id);
            if (id == 32) {
                onConfirm();
            }
        });
    }

    private final void updateTopBarButton() {
        // Re-evaluated on every refreshView, so the button follows the current selection state.
        this.getTopBar().setButtonEnabled(32, this.isTopBarButtonEnabled());
    }

    private final void onConfirm() {

    }

    private final void onGradeSubItemClick() {
    }

    private final void onClassSubItemClick() {
    }

    private final void onParentsSubItemClick() {
    }

    private final boolean isTopBarButtonEnabled() {
        return true;
    }

    /**
     * Sets the check icon on the item equal to target and 0 on every other item; a target not in
     * the list clears them all.
     */
    private final void selectFilterItem(CommonItemView target) {
        Iterator<CommonItemView> iterator = this.filterItems.iterator();

        while (iterator.hasNext()) {
            CommonItemView item;
            item = iterator.next();
            int rightRid;
            if (Objects.equals(item, target)) {
                rightRid = 2131233322;
            } else {
                rightRid = 0;
            }

            item.setRightIconResource(rightRid);
        }

    }

    /**
     * Also clears noFilterSelected; each caller sets exactly one flag afterwards, so no state is
     * left with nothing chosen.
     */
    private final void clearFilterFlags() {
        this.noFilterSelected = false;
        this.gradeFilterSelected = false;
        this.classFilterSelected = false;
        this.parentsFilterSelected = false;
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        Integer viewId;
        if (v != null) {
            viewId = Integer.valueOf(v.getId());
        } else {
            viewId = null;
        }

        if (viewId != null && viewId == 2131302083) {
            this.clearFilterFlags();
            this.noFilterSelected = true;
            this.refreshView();
        } else if (viewId != null && viewId == 2131300003) {
            this.clearFilterFlags();
            this.gradeFilterSelected = true;
            this.refreshView();
        } else if (viewId != null && viewId == 2131300002) {
            this.onGradeSubItemClick();
        } else if (viewId != null && viewId == 2131297765) {
            this.clearFilterFlags();
            this.classFilterSelected = true;
            this.refreshView();
        } else if (viewId != null && viewId == 2131297764) {
            this.onClassSubItemClick();
        } else if (viewId != null && viewId == 2131302341) {
            this.clearFilterFlags();
            this.parentsFilterSelected = true;
            this.refreshView();
        } else if (viewId != null && viewId == 2131302340) {
            this.onParentsSubItemClick();
        }

    }

    /**
     * 刷新视图
     */
    @Override
    public void refreshView() {
        // Flags are checked in the order none, grade, class, parents, and only the first true one
        // gets the check icon.
        if (this.refreshDisabled) {
            return;
        }
        this.updateTopBarButton();
        if (this.noFilterSelected) {
            CommonItemView item = (CommonItemView) this.findViewById(2131302083);
            this.selectFilterItem(item);
        } else if (this.gradeFilterSelected) {
            CommonItemView item = (CommonItemView) this.findViewById(2131300003);
            this.selectFilterItem(item);
        } else if (this.classFilterSelected) {
            CommonItemView item = (CommonItemView) this.findViewById(2131297765);
            this.selectFilterItem(item);
        } else if (this.parentsFilterSelected) {
            CommonItemView item = (CommonItemView) this.findViewById(2131302341);
            this.selectFilterItem(item);
        }


        // Each sub-row is visible only while its own filter flag is set.
        ViewUtils.setVisible(
                (CommonItemView) this.findViewById(2131300002),
                this.gradeFilterSelected);

        ViewUtils.setVisible(
                (CommonItemView) this.findViewById(2131297764),
                this.classFilterSelected);
        ViewUtils.setVisible(
                (CommonItemView) this.findViewById(2131302340),
                this.parentsFilterSelected);
    }

    /**
     * 日志标签
     */
    public String logTag() {
        return "HomeSchoolNoticeSendFilterActivity2";
    }
}
