/*
 * Drives a single-select member list whose entries are filtered against a set of ids gathered at
 * runtime. initData reads filterVid and an operation type from the intent, then asks the
 * customer-service helper to refresh, and the result arrives in onCustomerServersChanged. That
 * method adds user and department ids to serverMemberIds, and an asynchronous lookup later adds
 * child department ids. isItemExcluded checks items against that set and filterVid, so its answer
 * depends on how far those callbacks have run. canAcceptSelection shows a dialog when filterVid is
 * picked, and createFragment hands filterVid and the params to the list fragment.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.R;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.logic.DepartmentService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.UserInfo;
import unnamed.CustomerServerManageHelper;
import unnamed.DataRefreshListener;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.MemberDataItem;
import unnamed.ResourceUtil;
import unnamed.SelectResultCallback;

public class DistributionServiceMemberSelectListActivity extends CommonSelectActivity {

    /**
     * Created in initData with customerServerCallback, so it is null until initData runs.
     */
    private CustomerServerManageHelper customerServerHelper;
    /**
     * A filterVid of 0 is used when the extra is missing.
     */
    private long filterVid = 0;
    private int customerOperationType = 0;
    /**
     * Holds the user, department and child department ids that isItemExcluded lets through. The
     * refresh and child-lookup callbacks only add to it.
     */
    private Set<Long> serverMemberIds = new HashSet<>();

    /**
     * Passes each refresh result on to onCustomerServersChanged. The size is only logged.
     */
    DataRefreshListener customerServerCallback = new DataRefreshListener() {
        @Override
        public void onCustomerServerResult(List<MemberDataItem> customerServerItems) {
            Logger.debug("DistributionServiceMemberSelectListActivity", "EnterpriseCustomerServerManageHelper-->onCustomerServerResult()", ResourceUtil.collectionSize(customerServerItems));
            onCustomerServersChanged(customerServerItems);
        }
    };

    /**
     * Always returns false.
     */
    @Override
    protected boolean performConfirm(ICommonResultCallback cb) {
        return false;
    }

    @Override
    protected void onDataLoaded() {

    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Without an intent both fields keep 0, so an item whose id is 0 is then treated as
        // filterVid.
        if (getIntent() != null) {
            filterVid = getIntent().getLongExtra("select_extra_key_filter_vid", 0);
            customerOperationType = getIntent().getIntExtra("select_extra_key_customer_operation_type", 0);
        }
        // The refresh reports through customerServerCallback, which fills serverMemberIds.
        customerServerHelper = ICustomerService.get().initEnterpriseCustomerServerManageHelper(customerServerCallback);
        customerServerHelper.refresh(false);
    }

    /**
     * Builds a single-select, searchable list with no practical count limit. onSelectResult is
     * assigned only for a non-null callback, so the default is kept otherwise.
     */
    public static CommonSelectFragment_CommonSelectParams createSelectParams(ContactItem[] selectedData, SelectResultCallback cb) {
        CommonSelectFragment_CommonSelectParams params = new CommonSelectFragment_CommonSelectParams();
        params.selectSense = 9999;
        params.maxSelectCount = Integer.MAX_VALUE;
        // The index data type is stored as the enum ordinal, so reordering IndexDataType would
        // change the stored value.
        params.indexDataType = SelectFactoryConstant.IndexDataType.Customize.ordinal();
        params.multiSelect = false;
        params.supportSearch = true;
        params.showAllSelectBtn = false;
        params.title = ResourceUtil.getString(R.string.nav_title_assign_memeber);
        params.needResortByAz = false;
        params.needLoadFrameworkAuto = false;
        params.itemFilterType = 1088;
        if (cb != null) {
            params.onSelectResult = cb;
        }
        return params;
    }

    /**
     * Users and departments both add their ids. Ids from earlier refreshes remain, because the set
     * is never cleared.
     */
    private void onCustomerServersChanged(List<MemberDataItem> dataItems) {
        Logger.debug("DistributionServiceMemberSelectListActivity", "onCustomerServerListChanged()", ResourceUtil.collectionSize(dataItems));
        List<ContactItem> serviceDepartments = new ArrayList<>();
        // When collectionSize reports no items, no ids are added, departmentIds stays empty and
        // the child lookup below is skipped.
        if (ResourceUtil.collectionSize(dataItems) > 0) {
            for (MemberDataItem item : dataItems) {
                ContactItem contactItem = null;
                // The user wins: an item with both a user and a department adds only the user id.
                // Items with neither are skipped.
                if (item.getUser() != null) {
                    contactItem = new ContactItem(1, item.getUser(), false);
                    serverMemberIds.add(contactItem.getItemId());
                } else if (item.getDepartment() != null) {
                    contactItem = new ContactItem(2, item.getDepartment(), false);
                    serverMemberIds.add(contactItem.getItemId());
                    // Only departments are kept for the child lookup. User ids go straight into
                    // the set.
                    serviceDepartments.add(contactItem);
                }
            }
        }
        // Duplicates collapse here, so two entries for the same department put one id in the
        // request.
        Set<Long> departmentIds = new HashSet<>();
        for (ContactItem item : serviceDepartments) {
            departmentIds.add(item.getItemId());
        }
        if (ResourceUtil.collectionSize(departmentIds) > 0) {
            // Child department ids arrive asynchronously. Exclusion checks made before this
            // callback do not see them.
            DepartmentService.getDepartmentService().GetChildrenDepartsIdChain(ResourceUtil.toLongArray(departmentIds), new ICommonLongArrayCallback() {
                @Override
                public void onResult(int errorId, String errorMsg, long callTag, long[] resultIds) {
                    Logger.debug("DistributionServiceMemberSelectListActivity", "GetChildrenDepartsIdChain()-->onResult:", errorId, errorMsg, (resultIds == null ? "null" : resultIds.length));
                    // Ids are added whenever any arrive, whatever errorId says. A null or empty
                    // result adds nothing.
                    if (resultIds != null && resultIds.length > 0) {
                        for (long id : resultIds) {
                            serverMemberIds.add(id);
                        }
                    }
                }
            });
        }
    }

    /**
     * A null item or filterVid is always excluded, even if it is a server member. A direct id
     * match is included. Otherwise the item is included only if one of its user ids is in the set.
     */
    public boolean isItemExcluded(ContactItem item) {
        if (item == null) {
            return true;
        }

        if (item.getItemId() == filterVid) {
            return true;
        }

        if (serverMemberIds.contains(item.getItemId())) {
            return false;
        }

        // This path runs only for items without a direct id match. The item's user ids are
        // intersected with the set. For example, uids {5, 7} against {7, 9} leaves {7}, so the
        // item is included.
        Set<Long> uids = UserInfo.getUserIds(item.getUser());
        if (ResourceUtil.collectionSize(uids) > 0) {
            // A copy is needed because retainAll changes the set it is called on. Calling it on
            // serverMemberIds would drop ids from the shared set.
            Set<Long> matched = new HashSet<>();
            matched.addAll(serverMemberIds);
            matched.retainAll(uids);
            return ResourceUtil.collectionSize(matched) > 0 ? false : true;
        }
        // An item with no user ids and no direct match is excluded.
        return true;
    }

    /**
     * Only the first item is inspected. This returns true after showing the owner dialog when that
     * item is filterVid. It returns false otherwise, including for an empty collection.
     */
    @Override
    public boolean canAcceptSelection(Collection<ContactItem> selectedItems, int count, boolean multi) {
        if (ResourceUtil.collectionSize(selectedItems) <= 0) {
            return false;
        }
        ContactItem selectedObj = null;
        // The loop breaks at once, so only the first element in the collection's iteration order
        // is checked.
        for (ContactItem item : selectedItems) {
            selectedObj = item;
            break;
        }
        if (selectedObj != null && selectedObj.getItemId() == filterVid) {
            String selectFailMessage = ResourceUtil.getString(R.string.distribution_tips_assign_to_owner);
            // Education-industry corps get their own wording.
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                selectFailMessage = ResourceUtil.getString(R.string.customer_service_distribution_tips_edu);
            }
            DialogUtil.showDialog(
                    DistributionServiceMemberSelectListActivity.this,
                    null,
                    selectFailMessage,
                    ResourceUtil.getString(R.string.button_str_ok), null);
            return true;
        }
        return false;
    }

    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        // filterVid is passed as a long value, so the fragment gets the value the field holds when
        // this runs.
        return new DistributionServiceMemberSelectListFragment(this, filterVid, params);
    }
}
