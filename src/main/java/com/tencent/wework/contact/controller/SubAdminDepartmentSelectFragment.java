/*
 * Department list fragment limited to a sub-administrator's scope. matchesFilter hides type 2
 * items whose department is not visible to the sub-admin, and doSingleItemSelected and
 * checkItemClick refuse those that are not managable. showItems first requests department
 * permissions for the current department and every listed type 2 item. It hands the items to the
 * parent and signals selectCallback only when that request reports result 0, so the visibility
 * checks run against the fetched permission data.
 */
package com.tencent.wework.contact.controller;

import android.util.LongSparseArray;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import java.util.Collection;
import java.util.List;

import unnamed.ContactSelectListAdapter;
import unnamed.ContactUtil;
import unnamed.Logger;
import unnamed.PermissionCallback;
import unnamed.ResourceUtil;
import unnamed.SubAdminDepartmentListAdapter;

public class SubAdminDepartmentSelectFragment extends DepartmentSelectFragment {

    @Override
    protected boolean matchesFilter(ContactItem item) {
        boolean ok = super.matchesFilter(item);
        // The sub-admin check only narrows the parent's answer: an item the parent rejects stays
        // rejected, and null items, items of other types or type 2 items without a department keep
        // the parent's result.
        if (ok && item != null && 2 == item.getType() && item.getDepartment() != null) {
            ok = IEnterpriseMgr$_CC.get().isDepartmentVisibleForSubAdmin(item.getDepartment().getRemoteId());
        }
        return ok;
    }

    @Override
    protected DepartmentSelectFragment newInstance() {
        return new SubAdminDepartmentSelectFragment();
    }

    @Override
    protected void doSingleItemSelected(int index, ContactItem item) {
        // Items that are not type 2 go straight to the parent; a type 2 item outside the managed
        // scope is ignored with no feedback.
        if (item != null && 2 == item.getType()) {
            if (IEnterpriseMgr$_CC.get().isDepartmentManagableForSubAdmin(ContactUtil.getRemoteId(item.getDepartment()))) {
                super.doSingleItemSelected(index, item);
            }
        } else {
            super.doSingleItemSelected(index, item);
        }
    }

    @Override
    public boolean checkItemClick(ContactItem ci, int pos, long id) {
        boolean ok = super.checkItemClick(ci, pos, id);
        // A click the parent already refused stays refused; for a type 2 item the parent's
        // acceptance is replaced by whether its department is managable.
        if (ok && ci != null && 2 == ci.getType()) {
            ok = IEnterpriseMgr$_CC.get().isDepartmentManagableForSubAdmin(ContactUtil.getRemoteId(ci.getDepartment()));
        }
        return ok;
    }

    @Override
    protected ContactSelectListAdapter createAdapter() {
        return new SubAdminDepartmentListAdapter(getContext());
    }

    @Override
    protected void showItems(final List<ContactItem> items) {
        // Starts the id set with the current department and then adds every type 2 item's
        // department, so a single request covers the whole page.
        final Collection<Long> deptIds = ResourceUtil.toCollection(ContactUtil.getRemoteId(department));
        for (final ContactItem item : ResourceUtil.<ContactItem>asList(items)) {
            if (item != null && 2 == item.getType()) {
                deptIds.add(ContactUtil.getRemoteId(item.getDepartment()));
            }
        }
        // Drops the id 0 so it is not sent with the permission request.
        deptIds.remove(0L);
        Logger.log(TAG, "onUpdateData deptIds size", deptIds.size());
        IEnterpriseMgr$_CC.get().GetDepartmentPermissionForSubAdmin(deptIds,
                new PermissionCallback() {
                    @Override
                    public void onPermissionResult(int result,
                                                   LongSparseArray<Integer> customerVisbilityValet) {
                        // On a nonzero result the items are never shown and selectCallback is not
                        // called.
                        if (result == 0) {
                            SubAdminDepartmentSelectFragment.super.showItems(items);
                            selectCallback.onFinished();
                        }
                    }
                });
    }

    private static final String TAG = "SubAdminDepartmentSelectFragment";

    @Override
    public void initView() {
        super.initView();

        Logger.log(TAG, "initView");

    }
}
