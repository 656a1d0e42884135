/*
 * Adapts the shared customer list fragment to the one-user screen. It fixes the sort choices and
 * the starting tab, and keeps its own sort type. When hosted by
 * EnterpriseOtherCustomerListActivity, it titles the list with that user's display name, swaps in
 * other-customer select, group and department lists, and turns top-bar button 128 into a link to
 * the user's contact detail. Other top-bar buttons fall through to the base class.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import java.util.List;

import unnamed.ResourceUtil;
import unnamed.OtherCustomerDeptList;
import unnamed.OtherCustomerSelectList;
import unnamed.OtherCustomerGroupList;

public class EnterpriseOtherCustomerListFragment extends AllEnterpriseCustomerListFragment {

    /**
     * Kept locally and starts at 0, which is also the first entry of getSortTypes.
     */
    private int mSortType = 0;

    @Override
    protected List<Integer> getSortTypes() {
        // Sort choices offered, in this order: 0, 3, 1.
        return ResourceUtil.toIntegerList(new int[]{0, 3, 1});
    }

    @Override
    protected int getInitialTabType() {
        return 0;
    }

    @Override
    public int getSortType() {
        return mSortType;
    }

    @Override
    public void setSortType(int sortType) {
        this.mSortType = sortType;
    }

    @Override
    protected String getDefaultTopBarTitle() {
        // Only this activity carries params; under any other host the title is empty. Which of the
        // two strings is used depends on whether the current corp is in the education industry.
        if (getActivity() instanceof EnterpriseOtherCustomerListActivity) {
            if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                return ResourceUtil.getString(2131824309, new Object[]{((EnterpriseOtherCustomerListActivity) getActivity()).params.user.getDisplayName()});
            }
            return ResourceUtil.getString(2131824308, new Object[]{((EnterpriseOtherCustomerListActivity) getActivity()).params.user.getDisplayName()});
        }
        return "";
    }

    @Override
    protected String getSelectedCountText() {
        return ResourceUtil.getString(2131830799, new Object[]{Integer.valueOf(getTotalCount())});
    }

    @Override
    public void initView() {
        super.initView();
        // The filter container and the list header are removed for this screen, and button 128
        // gets an icon with no text.
        setContainerVisibility(View.GONE);
        listView.removeHeaderView(listHeaderContainer);
        getTopBar().setButton(128, 2131236441, 0);
    }

    @Override
    protected void updateTopBarButtons(boolean editable) {
        super.updateTopBarButtons(editable);
        // The icon for button 128 is put back after every base update except in search mode, which
        // keeps the top bar as the base class left it.
        if (getTopBar().isSearchMode()) {
            return;
        }
        getTopBar().setButton(128, 2131236441, 0);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The three lists are replaced only under this activity, after the base initData has run.
        if (getActivity() instanceof EnterpriseOtherCustomerListActivity) {

            selectList = new OtherCustomerSelectList(getContext());
            groupList = new OtherCustomerGroupList(getContext());
            deptList = new OtherCustomerDeptList(getContext());
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Only button 128 is handled here; it opens the contact detail of the listed user by
        // remote id.
        if (buttonId != 128) {
            super.onTopBarViewButtonClicked(view, buttonId);
            return;
        }
        openCustomerDetail();
    }

    private void openCustomerDetail() {
        if (getActivity() instanceof EnterpriseOtherCustomerListActivity) {
            IContact$_CC.get().startContactDetailActivity(getContext(),
                    4,
                    0,
                    ((EnterpriseOtherCustomerListActivity) getActivity()).params.user.getRemoteId()
            );
        }
    }
}
