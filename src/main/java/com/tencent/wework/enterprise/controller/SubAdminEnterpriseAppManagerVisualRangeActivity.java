/*
 * Shows the visible-range editor for sub-admins. On start it loads the sub-admin tag list. Each
 * time the item list changes, it asks the enterprise module for permissions on the department ids
 * in the range. Both replies only trigger a redraw of the adapter.
 */
package com.tencent.wework.enterprise.controller;

import android.util.LongSparseArray;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonResultCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import unnamed.VisualRangeAdapter;
import unnamed.Logger;
import unnamed.PermissionCallback;
import unnamed.ResourceUtil;
import unnamed.VisualRangeAdapter;
import unnamed.VisualRangeItem;

public class SubAdminEnterpriseAppManagerVisualRangeActivity extends EnterpriseAppManagerVisualRangeActivity {

    @Override
    protected VisualRangeAdapter createAdapter() {
        return new VisualRangeAdapter(this);
    }

    @Override
    public void initView() {
        super.initView();
        Logger.log("SubAdminEnterpriseAppManagerVisualRangeActivity",
                "initView");

        // The adapter is redrawn whatever errorCode comes back.
        IEnterpriseMgr$_CC.get().getTagListForSubAdmin(new ICommonResultCallback(){
            @Override
            public void onResult(int errorCode) {
                ((VisualRangeAdapter)getAdapter()).notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void updateItemList(List<VisualRangeItem> itemList) {
        super.updateItemList(itemList);

        /**
         * 获取可见范围中的部门ID
         */
        Collection<Long> deptIds = new HashSet<>();
        // A HashSet drops duplicates. Items of view type 3 [(3,5),(3,5),(1,7),(3,0)] give {5, 0},
        // and after removing 0 only {5} is sent.
        for (final VisualRangeItem d : ResourceUtil.copyList(itemList)) {
            if (d != null && 3 == d.getViewType()) {
                deptIds.add(d.getId());
            }
        }
        /**
         * 排除部门ID 0
         */
        deptIds.remove(0L);

        IEnterpriseMgr$_CC.get().GetDepartmentPermissionForSubAdmin(
                deptIds,
                new PermissionCallback() {
                    @Override
                    public void onResult(int err, LongSparseArray<Integer> permittedDeptIds) {
                        ((VisualRangeAdapter) getAdapter()).notifyDataSetChanged();
                    }
                }
        );
    }
}
