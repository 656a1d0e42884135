/*
 * Contact list fragment that limits browsing to a sub-administrator's managed scope. Department
 * ids gathered in onDataFiltered go into the shared deptIds set, and scheduleRefreshPermission
 * delays a GetDepartmentPermissionForSubAdmin request for them. Its result comes back to
 * onPermissionResult, which redraws the bottom bar and the adapter items. onMovableDataListLoaded
 * runs its own permission request over the loaded nodes and passes only allowed nodes, with
 * out-of-scope ones disabled, to the movable-data callback. The bottom bar, index and item clicks
 * all check the current department.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.View;

import com.tencent.wework.common.views.CommonBottomActionBar;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import unnamed.ContactHost;
import unnamed.DepartmentContactListAdapter;
import unnamed.ContactNode;
import unnamed.Logger;
import unnamed.PermissionCallback;
import unnamed.ResourceUtil;
import unnamed.MovableDataLoader;
import unnamed.SubAdminContactListAdapter;
import unnamed.ThreadUtil;
import unnamed.ViewUtils;

public class SubAdminVisibleContactListFragment extends ContactListFragment implements PermissionCallback {
    /**
     * Department remote ids to fetch permissions for; ids are only added (and 0 removed) here, so
     * each refresh asks again for every department seen so far.
     */
    private Collection<Long> deptIds = new HashSet<>();

    /**
     * Requests permissions for the collected deptIds, with this fragment as the callback so
     * results land in onPermissionResult.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            IEnterpriseMgr$_CC.get().GetDepartmentPermissionForSubAdmin(deptIds, SubAdminVisibleContactListFragment.this);
        }
    };

    /**
     * A type 2 item with a department is visible only if its own department is managable; a type 1
     * item depends on whether deptRemoteId, the department being viewed, is managable. Null items,
     * type 2 items without a department and any other type count as visible.
     */
    private static boolean isItemVisible(long deptRemoteId, IContactItem item) {
        boolean result = true;

        if (item != null) {
            // 不在管理范围内部门不可见
            if (item.getType() == 2 && item.getDepartment() != null) {
                result = IEnterpriseMgr$_CC.get().isDepartmentManagableForSubAdmin(item.getDepartment().getRemoteId());
            } else if (item.getType() == 1) {
                // 成员当前部门不在管理范围内
                result = IEnterpriseMgr$_CC.get().isDepartmentManagableForSubAdmin(deptRemoteId);
            }
        }

        return result;
    }

    /**
     * Returns 0 when currentDepartment is null, so every caller then works with department id 0.
     */
    private long getCurDeptId() {
        return (currentDepartment == null ? 0 : currentDepartment.getRemoteId());
    }

    /**
     * Removes any pending refreshTask before posting it again with a 500 delay, so repeated calls
     * lead to a single request after the last one.
     */
    private void scheduleRefreshPermission() {
        ThreadUtil.removeCallbacks(refreshTask);
        ThreadUtil.postDelayed(refreshTask, 500);
    }

    /**
     * The result code is not checked: the bar and the items are rebuilt even after a failed
     * request.
     */
    @Override
    public void onPermissionResult(int result, LongSparseArray<Integer> customerVisbilityValet) {
        updateBottomActionBar();
        adapter.setItems(getContactItems());
    }

    @Override
    protected void onMovableDataListLoaded(final long deptId, final List<ContactNode> nodes, final MovableDataLoader.MovableDataCallback callback) {
        super.onMovableDataListLoaded(deptId, nodes, callback);

        // Collects the type 2 departments among the loaded nodes so their permissions are fetched
        // before filtering; this local set hides the deptIds field inside this method.
        final Collection<Long> deptIds = new HashSet<>();

        for (final ContactNode node : ResourceUtil.<ContactNode>asList(nodes)) {
            final IContactItem item = node.getContactItem();

            if (item != null) {
                if (item.getType() == 2 && item.getDepartment() != null) {
                    deptIds.add(item.getDepartment().getRemoteId());
                }
            }
        }

        IEnterpriseMgr$_CC.get().GetDepartmentPermissionForSubAdmin(deptIds,
                new PermissionCallback() {
                    // Decides whether a node is listed at all. Null items never are, and type 2
                    // items need their department visible. Type 1 items with a user are listed
                    // when deptId is managable or the user is. Anything else is dropped, so a type
                    // 1 user in an unmanaged deptId who is personally managable is still listed.
                    public boolean isAllowed(long deptId, IContactItem item) {
                        boolean result = false;

                        if (item == null) {
                            result = false;
                        } else if (item.getType() == 2 && item.getDepartment() != null) {
                            result = IEnterpriseMgr$_CC.get().isDepartmentVisibleForSubAdmin(
                                    SubAdminContactListAdapter.toRemoteId(item.getDepartment()));
                        } else if (item.getType() == 1 && item.getUser() != null) {
                            // 成员自己所在部门可见
                            if (IEnterpriseMgr$_CC.get().isDepartmentManagableForSubAdmin(deptId)) {
                                result = true;
                            } else {
                                // 成员所在部门不在管理范围内,则判断该用户属于子管理员管理范围内
                                if (IEnterpriseMgr$_CC.get().isUserManagableForSubAdmin(item.getUser().getRemoteId())) {
                                    result = true;
                                }
                            }
                        }

                        return result;
                    }

                    @Override
                    public void onPermissionResult(int result, LongSparseArray<Integer> existingPermissions) {
                        final List<ContactNode> contactNodes = new ArrayList<>();

                        for (final ContactNode node : ResourceUtil.<ContactNode>asList(nodes)) {
                            if (node != null) {
                                if (isAllowed(deptId, node.getContactItem())) {
                                    // A listed node can still be disabled: a node already disabled
                                    // stays so, and one failing isItemVisible is disabled and
                                    // given a disabled-reason resource.
                                    node.setEnabled(node.isEnabled() && isItemVisible(deptId, node.getContactItem()));
                                    if (!node.isEnabled()) {
                                        node.setDisabledReason(2131231612);
                                    }

                                    contactNodes.add(node);
                                }
                            }
                        }

                        // Only a zero result with a non-null callback delivers the filtered list;
                        // otherwise the callback is never invoked.
                        if (result == 0 && callback != null) {
                            callback.onResult(result, contactNodes);
                        }
                    }
                });
    }

    @Override
    protected void updateBottomActionBar() {
        // Nothing is done while the bar has not been created.
        if (bottomActionBar == null) {
            return;
        }

        // 操作部门在管理范围内
        if (IEnterpriseMgr$_CC.get().isDepartmentManagableForSubAdmin(getCurDeptId())) {
            super.updateBottomActionBar();
        } else {
            if (ViewUtils.setVisible(bottomActionBar, shouldShowBottomBar())) {
                bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdLeft, false);
                bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdCenter, false);

                bottomActionBar.setButtonText(CommonBottomActionBar.ActionIds.buttonIdRight,
                        ResourceUtil.getString(2131826498));
                bottomActionBar.setButtonEnabled(CommonBottomActionBar.ActionIds.buttonIdRight, false);
                bottomActionBar.setButtonVisible(CommonBottomActionBar.ActionIds.buttonIdRight, true);
            }
        }


    }

    @Override
    protected ContactListFragment createFragment(final ContactHost host) {
        return new SubAdminVisibleContactListFragment(host);
    }

    @Override
    protected DepartmentContactListAdapter createAdapter() {
        return new SubAdminContactListAdapter(getActivity());
    }

    @Override
    protected boolean shouldShowBottomBar() {
        return true;
    }

    @Override
    protected void onPrepareView() {
        super.onPrepareView();

        // Each time the view is prepared, a delayed permission refresh is scheduled.
        scheduleRefreshPermission();
    }

    @Override
    protected void updateFootView() {
        super.updateFootView();

        // Blanks the count text after the parent's footer update.
        countTextView.setText("");
    }

    @Override
    protected void onDataFiltered(final List<ContactItem> items) {
        super.onDataFiltered(items);

        // Add remote id to refresh

        for (final ContactItem ci : items) {
            // For each type 2 item with a department, both the current department and that
            // department are added. Removing 0 drops the id getCurDeptId returns when
            // currentDepartment is null.
            if (ci != null && 2 == ci.getType() && ci.getDepartment() != null) {
                deptIds.add(getCurDeptId());
                deptIds.add(ci.getDepartment().getRemoteId());
                deptIds.remove(0L);
            }
        }

        scheduleRefreshPermission();
    }

    @Override
    protected void buildAzIndex(final List<ContactItem> items) {
        // Keeps only items SubAdminContactListAdapter.isItemAllowed accepts for the current
        // department, so the index is built from what the sub-admin may see.
        final List<ContactItem> filteredItems = new ArrayList<>();
        for (final ContactItem ci : ResourceUtil.<ContactItem>asList(items)) {
            if (SubAdminContactListAdapter.isItemAllowed(getCurDeptId(), ci)) {
                filteredItems.add(ci);
            }
        }

        super.buildAzIndex(filteredItems);
    }

    @Override
    public void onItemClick(final View view, final int index, final ContactItem ci) {
        // Clicks on items that are not clickable for the current department are dropped before the
        // parent sees them.
        if (!SubAdminContactListAdapter.isItemClickable(getCurDeptId(), ci)) {
            return;
        }

        super.onItemClick(view, index, ci);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        Logger.log(TAG, "initData mCurDeptId", getCurDeptId());
    }

    @Override
    public void initView() {
        super.initView();

        Logger.log(TAG, "initView");

        // Fetches the current department's permissions when the view is set up; with no department
        // open it asks for id 0, and the result arrives in onPermissionResult.
        IEnterpriseMgr$_CC.get().GetDepartmentPermissionForSubAdmin(
                ResourceUtil.toCollection(getCurDeptId()), SubAdminVisibleContactListFragment.this);
    }

    private static final String TAG = "SubAdminVisibleContactListFragment";

    public SubAdminVisibleContactListFragment() {

    }

    public SubAdminVisibleContactListFragment(final ContactHost host) {
        super(host);
    }
}
