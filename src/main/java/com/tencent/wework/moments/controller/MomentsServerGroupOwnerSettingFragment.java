/*
 * Shows and edits the member list of a service group: its owners when params.pageType is 0, or its
 * service people when it is 1. initView builds the adapter and calls refreshData, whose callback
 * rebuilds the list from the user vids and department ids in serviceGroupData. Members are added
 * through a contact chooser opened from an action row, and removed one at a time in edit mode.
 * Leaving the screen outside edit mode calls submitSelection, which hands the remaining users,
 * departments and a joined display name to the OwnerCallback. setParams and setServiceGroupData
 * must be called before initView, because initView and the data callback read both.
 */
package com.tencent.wework.moments.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.customerservice.controller.GaryBaseListFragment;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation$_CC;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ContactChooseListener;
import unnamed.ContactListCallback;
import unnamed.ContactChooseItem;
import unnamed.BackKeyListener;
import unnamed.ChildClickListener;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ServiceGroupCallback;
import unnamed.ContactItem;
import unnamed.GroupOwnerListAdapter;
import unnamed.DepartmentServiceProvider;
import unnamed.ServiceGroupDataManager;
import unnamed.UserAbstract;

/**
 * List fragment whose rows are ContactItem values held by a GroupOwnerListAdapter; it also handles
 * the back key and the per-row delete click.
 */
@SuppressLint("ValidFragment")
public class MomentsServerGroupOwnerSettingFragment extends GaryBaseListFragment<ContactItem, GroupOwnerListAdapter> implements BackKeyListener, ChildClickListener {
    /**
     * Rebuilds the whole member list whenever the group manager reports loaded data; the ids are
     * read through getVids/getPartyIds from the serviceGroupData field, not from the callback
     * argument.
     */
    ServiceGroupCallback groupDataListener = new ServiceGroupCallback() {
        public void onGroupDataLoaded(WwCustomer.ServiceGroupData data) {
            List<IContactItem> items = new ArrayList<>();

            // Rebuild the member list from the users and departments stored in the group data
            final long[] vids = getVids();
            final long[] partyIds = getPartyIds();

            // Users come first and departments follow, so the list order is all users in vid
            // order, then all departments in id order.
            if (!ResourceUtil.isEmptyArray(vids)) {
                for (long vid : vids) {
                    UserAbstract user = IConversation$_CC.get().getUser(vid);
                    if (user != null && user.getUser() != null) {
                        // A user is kept only when the conversation service resolves it and the
                        // built item reports itself valid; unresolved vids are dropped without
                        // notice.
                        IContactItem contactItem = IContact$_CC.get().initContactItem(1, user.getUser(), false);
                        if (contactItem.isValid()) {
                            items.add(contactItem);
                        }
                    }
                }
            }

            if (!ResourceUtil.isEmptyArray(partyIds)) {
                for (long partyId : partyIds) {
                    Department dep = DepartmentServiceProvider.getInstance().getDepartmentByDepartmentId(partyId);
                    if (dep != null) {
                        // Departments are only null-checked; no validity test is applied to them.
                        items.add(IContact$_CC.get().initContactItem(2, dep, false));
                    }
                }
            }

            // Converts the contact items into list rows and replaces the adapter's contents in one
            // call.
            final List<ContactItem> memberDatas = groupDataManager.transformMemberDataFromContactItem(items);
            getListAdapter().setMemberDatas(memberDatas);
        }
    };
    //////////////////////////////////////////////////////////////////////////////////
    private MomentsServerGroupOwnerSettingActivity.Params params;
    private MomentsServerGroupOwnerSettingActivity.OwnerCallback completeListener;
    /**
     * Set to true by both appendContactItems and onChildClick whenever the list is edited.
     */
    private boolean dataChanged = false;
    private ServiceGroupDataManager groupDataManager;
    private Set<Long> selectedIds = new HashSet<>();
    /**
     * Source of the ids shown on load; passed to refreshData and read by getVids/getPartyIds.
     */
    private WwCustomer.ServiceGroupData serviceGroupData;
    /**
     * Handed to the contact chooser's data provider as the scope for the choices it offers.
     */
    private WwCustomer.ServiceGroupData scopeGroupData;
    //////////////////////////////////////////////////////////////////////////////////



    public void setParams(MomentsServerGroupOwnerSettingActivity.Params params) {
        this.params = params;
    }

    public void setCompleteListener(MomentsServerGroupOwnerSettingActivity.OwnerCallback completeListener) {
        this.completeListener = completeListener;
    }



    /**
     * Builds chooser settings (multi-select, departments allowed, search, selected bar) and starts
     * the chooser; the picked items come back through onSelectReulst and are appended by
     * appendContactItems.
     */
    protected void openContactChooser() {
        final CommonChooseParams chooseParams = new CommonChooseParams();
        chooseParams.title = ResourceUtil.getString(2131827985);

        chooseParams.multiSelect = true;
        chooseParams.selectDepartment = true;
        chooseParams.enableSearch = true;

        chooseParams.confirmBtnTextResId = 2131823994;
        chooseParams.confirmBtnCountTextResId = 2131823995;
        chooseParams.showSelectedBar = true;
        chooseParams.selectMode = 1;

        // Current member ids, used below to pre-mark existing users and departments on the
        // service-people page.
        Collection<Long> existUserIds = getListAdapter().getExistUserIds();
        Collection<Long> existPartyIds = getListAdapter().getExistPartyIds();

        final ContactItemChooseDataProvider_Params providerParams = new ContactItemChooseDataProvider_Params();
        providerParams.chooseParams = chooseParams;

        // The owner page uses selected mode 1 and every other page uses 0.
        chooseParams.selectedMode = params.pageType == 0 ? 1 : 0;

        if (params.pageType == 0) {
            // On the owner page the preselected set is fetched asynchronously, so the chooser is
            // only built and started inside this callback.
            WxTimelineService.getWxTimelineService().GetServiceGroupChargerVids(new ICommonLongArrayCallback() {
                public void onResult(int errorCode, String errMsg, long cookie, long[] vids) {
                    Logger.d("MomentsServerGroupOwnerSettingFragment", "requestGroupOwner()", errorCode, errMsg, cookie, ResourceUtil.isEmptyArray(vids));

                    Set<Long> ids = new HashSet<>();
                    // The current account's vid is always preselected; fetched charger vids are
                    // added to it, and a null or empty result leaves only that one id.
                    ids.add(MK.service(IAccount.class).getCurrentVid());
                    if (!ResourceUtil.isEmptyArray(vids)) {
                        ids.addAll(ResourceUtil.toLongList(vids));
                    }

                    providerParams.selectedIds = ids;

                    // Same provider as the non-owner path except that the boolean flag is true
                    // here.
                    Intent intent = MK.service(ICommonChoose.class).obtainIntent(getActivity(), chooseParams, IContact$_CC.get().initMomentScopeChooseDataProvider(
                            getActivity(), providerParams, 2000, scopeGroupData, true,
                            new ContactChooseListener<ContactChooseItem>() {

                                @Override
                                public void loadDataList(ContactChooseItem parentItem, List<ContactChooseItem> dataList, List<ContactChooseItem> selectedList, int startIndex, ContactListCallback<ContactChooseItem> callback) {
                                }

                                @Override
                                public boolean onPreItemSelected(Activity activity, ContactChooseItem item, boolean selected, List<ContactChooseItem> selectedItems) {
                                    return false;
                                }

                                // Each chosen item's data is cast to IContactItem and passed to
                                // appendContactItems; a null or empty list still calls
                                // appendContactItems with a zero-length array. Returning false is
                                // the value both listeners give back to the chooser.
                                public boolean onSelectReulst(Activity activity, boolean isCanceled, boolean useCache, List<ContactChooseItem> list) {
                                    List<IContactItem> userList = new ArrayList<>();

                                    if (ResourceUtil.getSize(list) > 0) {
                                        for (ContactChooseItem item : list) {
                                            IContactItem iContactItem = (IContactItem) item.getData();
                                            userList.add(iContactItem);
                                        }
                                    }

                                    appendContactItems(userList.toArray(new IContactItem[ResourceUtil.getSize(userList)]));

                                    return false;
                                }
                            }));
                    startActivity(intent);
                }
            });

            // Returns early so the shared chooser code below runs only for other page types.
            return;

        } else {
            // Department and user ids are merged into one set, so the chooser sees the current
            // members as already selected.
            Set<Long> ids = new HashSet<>();

            if (!ResourceUtil.isEmpty(existPartyIds)) {
                for (Long partId: existPartyIds)
                    ids.add(partId.longValue());
            }

            if (!ResourceUtil.isEmpty(existUserIds)) {
                for (Long userId: existUserIds)
                    ids.add(userId.longValue());
            }

            providerParams.selectedIds = ids;
        }

        // The flag is false here, unlike on the owner page.
        final Intent intent = MK.service(ICommonChoose.class).obtainIntent(getActivity(), chooseParams, IContact$_CC.get().initMomentScopeChooseDataProvider(
                getActivity(), providerParams, 2000, scopeGroupData,false ,

                new ContactChooseListener<ContactChooseItem>() {

                    @Override
                    public void loadDataList(ContactChooseItem parentItem, List<ContactChooseItem> dataList, List<ContactChooseItem> selectedList, int startIndex, ContactListCallback<ContactChooseItem> callback) {
                    }

                    @Override
                    public boolean onPreItemSelected(Activity activity, ContactChooseItem item, boolean selected, List<ContactChooseItem> selectedItems) {
                        return false;
                    }

                    public boolean onSelectReulst(Activity activity, boolean isCanceled, boolean useCache, List<ContactChooseItem> list) {

                        List<IContactItem> userList = new ArrayList<>();

                        if (ResourceUtil.getSize(list) > 0) {
                            for (ContactChooseItem item : list) {
                                IContactItem iContactItem = (IContactItem) item.getData();
                                userList.add(iContactItem);
                            }
                        }

                        appendContactItems(userList.toArray(new IContactItem[ResourceUtil.getSize(userList)]));

                        return false;
                    }
                }));
        startActivity(intent);
    }

    public String getParamsTitle() {
        // Returns an empty string before setParams has been called.
        return params != null ? params.title : "";
    }

    public void setServiceGroupData(WwCustomer.ServiceGroupData serviceGroupData) {
        this.serviceGroupData = serviceGroupData;
    }

    public void setScopeGroupData(WwCustomer.ServiceGroupData scopeGroupData) {
        this.scopeGroupData = scopeGroupData;
    }

    /**
     * Returns true only when it leaves edit mode; outside edit mode it submits the current list
     * and returns false.
     */
    @Override
    public boolean handleBackKeyClicked() {
        boolean eaten = false;

        if (getListAdapter().isEditable()) {
            setEditMode(false);
            eaten = true;
        } else {
            // submitSelection may finish the fragment, depending on the OwnerCallback's answer.
            submitSelection();
        }

        return eaten;
    }

    /**
     * The manager singleton must be captured here, since refreshData and the data callback use
     * groupDataManager.
     */
    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        groupDataManager = ServiceGroupDataManager.getInstance();
    }

    @Override
    public void initView() {
        // params is read without a null check below: the adapter allows editing only when
        // params.enabled is true and the page is not the owner page (pageType 0).
        super.initView();

        // 整体
        getBaseContentView().setBackgroundResource(2131100759);

        // 列表
        setListAdapter(new GroupOwnerListAdapter(getContext(), params.enabled && params.pageType != 0));
        updateTopBarButtons();

        getListAdapter().setChildClickListener(this);

        // Loading starts only after the adapter exists, because the callback writes straight into
        // getListAdapter().
        refreshData();

        if (DebugHelperProxy.isDebugEnabled()) {
            showDebugInfo();
        }
    }

    /**
     * Sets the back, title and edit buttons from the adapter's current edit state; call it after
     * every change to that state.
     */
    private void updateTopBarButtons() {
        // 左侧 `返回` 按钮
        if (getListAdapter().isEditable()) {
            // In edit mode the back button is cleared; outside it, it shows an icon resource.
            getTopBar().setButton(1, 0, 0);
        } else {
            getTopBar().setButton(1, 2131236417, 0);
        }

        // 中间 `标题`
        getTopBar().setButton(2, 0, getParamsTitle());

        // 右侧 `编辑` 按钮
        if (params.enabled) {
            // The right button appears only when params.enabled is true, and its label depends on
            // whether editing is on.
            getTopBar().setButton(128, 0, ResourceUtil.getString(getListAdapter().isEditable() ? 2131823994 : 2131825476));
        } else {
            getTopBar().setButton(128, 0, 0);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                // onBackClick runs only when handleBackKeyClicked returns true, which happens only
                // when edit mode was on.
                if (handleBackKeyClicked()) {
                    onBackClick();
                }
                break;

            case 128:
                toggleEditable();
                break;

            default:
                super.onTopBarViewButtonClicked(view, buttonId);
                break;
        }
    }


    /**
     * Removes the row at position from the list; a position with no member does nothing.
     */
    public void onChildClick(View rootView, final int viewtype, final int position) {
        final ContactItem removeData = getListAdapter().getMember(position);
        if (removeData == null) {
            return;
        }

        final List<ContactItem> memberDatas = new ArrayList<>();
        final List<ContactItem> oldDatas = getListAdapter().getMemberDatas();
        if (ResourceUtil.getSize(oldDatas) > 0) {
            for (ContactItem deletable : oldDatas) {
                // Compares by reference, so only that exact row object is dropped. Example: rows
                // [A,B,C] and position 1 give [A,C].
                if (deletable != removeData) {
                    memberDatas.add(deletable);
                }
            }
        }

        // A new list is set rather than the old one mutated, so the adapter gets a fresh list each
        // time.
        getListAdapter().setMemberDatas(memberDatas);
        dataChanged = true;
    }

    /**
     * Does nothing without a completeListener; otherwise splits rows into user vids and department
     * ids and builds a comma-joined name.
     */
    private void submitSelection() {
        if (completeListener != null) {
            final List<ContactItem> memberDatas = getListAdapter().getMemberDatas();
            final List<Long> vidList = new ArrayList<>();
            final List<Long> partyIdList = new ArrayList<>();
            final StringBuffer sb = new StringBuffer();

            if (ResourceUtil.getSize(memberDatas) > 0) {
                int count = 0;
                for (ContactItem item : memberDatas) {
                    // View type 2 rows become vids and view type 3 rows become party ids; rows
                    // with an id of 0 or less, or another view type, are skipped. Example: user
                    // "Ann" (type 2, id 5), department "Sales" (type 3, id 9) and a row with id 0
                    // give vids [5], partyIds [9] and the name "Ann,Sales".
                    if (item.getViewType() == 2 && item.getId() > 0) {
                        vidList.add(item.getId());
                        // count holds how many names are already written, so a comma goes before
                        // every name except the first.
                        if (count > 0) {
                            sb.append(",");
                        }
                        sb.append(item.getTitle());
                        count +=1;

                    } else if (item.getViewType() == 3 && item.getId() > 0) {
                        partyIdList.add(item.getId());
                        if (count > 0) {
                            sb.append(",");
                        }
                        sb.append(item.getTitle());
                        count +=1;
                    }
                }
            }

            Logger.d("MomentsServerGroupOwnerSettingFragment", "onCompleteButtonClicked()", ResourceUtil.getSize(memberDatas), ResourceUtil.getSize(vidList), ResourceUtil.getSize(partyIdList));

            final WwCustomer.UsersAndPartiesData ownerData = new WwCustomer.UsersAndPartiesData();
            // An empty list leaves vids and partyIds unset in ownerData instead of setting empty
            // arrays.
            if (ResourceUtil.getSize(vidList) > 0) {
                ownerData.vids = ResourceUtil.toLongArray(vidList);
            }
            if (ResourceUtil.getSize(partyIdList) > 0) {
                ownerData.partyIds = ResourceUtil.toLongArray(partyIdList);
            }

            // Falls back to a string resource when no name was collected.
            String ownerName = ResourceUtil.getString(2131824108);
            if (sb.length() > 0) {
                ownerName = sb.toString();
            }
            // The fragment finishes only when the callback returns false; returning true keeps it
            // open.
            if (!completeListener.onOwnerSelected(getActivity(), false, ownerName, ownerData, memberDatas)) {
                finish();
            }
        }
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final Object item = adapterView.getAdapter().getItem(position);
        if (item instanceof ContactItem) {
            final ContactItem cti = (ContactItem) item;
            Logger.d("MomentsServerGroupOwnerSettingFragment", "onItemClick actionType", cti.getActionType());
            // Only rows with action type 1 open the chooser; other rows are ignored here.
            if (cti.getActionType() == 1) {
                openContactChooser();
            }
        }
    }

    /**
     * Unlike setEditMode alone, this also asks the adapter to redraw all rows for the new mode.
     */
    private void toggleEditable() {
        setEditMode(!getListAdapter().isEditable());
        getListAdapter().notifyDataSetChanged();
    }

    /**
     * Keeps the adapter's edit flag and the top-bar buttons in step.
     */
    private void setEditMode(boolean editable) {
        getListAdapter().setEditable(editable);
        updateTopBarButtons();
    }

    private void refreshData() {
        // The result arrives in groupDataListener, which replaces the current list.
        groupDataManager.refreshServiceGroupData(serviceGroupData, groupDataListener);
    }

    /**
     * Owner vids for pageType 0, service-people vids for pageType 1; null when the data, the
     * chosen section or a matching page type is missing.
     */
    private long[] getVids() {
        if (serviceGroupData != null) {
            if (params.pageType == 0) {
                if (serviceGroupData.ownerData != null) {
                    return serviceGroupData.ownerData.vids;
                }
            } else if (params.pageType == 1) {
                if (serviceGroupData.servicePeople != null) {
                    return serviceGroupData.servicePeople.vids;
                }
            }
        }
        return null;
    }

    /**
     * Same selection as getVids, but returns department ids.
     */
    private long[] getPartyIds() {
        if (serviceGroupData != null) {
            if (params.pageType == 0) {
                if (serviceGroupData.ownerData != null) {
                    return serviceGroupData.ownerData.partyIds;
                }
            } else if (params.pageType == 1) {
                if (serviceGroupData.servicePeople != null) {
                    return serviceGroupData.servicePeople.partyIds;
                }
            }
        }
        return null;
    }

    /**
     * Adds the converted items after the existing rows, keeping the old order first; a null array
     * changes no rows but still sets dataChanged.
     */
    private void appendContactItems(IContactItem[] contactItems) {
        if (contactItems != null) {
            final List<ContactItem> memberDatas = new ArrayList<>();
            final List<ContactItem> oldDatas = getListAdapter().getMemberDatas();
            if (ResourceUtil.getSize(oldDatas) > 0) {
                memberDatas.addAll(oldDatas);
            }

            // Conversion goes through the manager singleton, the same one groupDataManager holds.
            final List<ContactItem> newDatas = ServiceGroupDataManager.getInstance().transformMemberDataFromContactItem(contactItems);
            if (ResourceUtil.getSize(newDatas) > 0) {
                memberDatas.addAll(newDatas);
            }

            getListAdapter().setMemberDatas(memberDatas);

            // The top bar is refreshed after the list changes, since the edit button is built from
            // the adapter's state.
            updateTopBarButtons();
        }

        dataChanged = true;
    }

    private void showDebugInfo() {
    }

    /**
     * Request code 101 with RESULT_OK only refreshes the top bar; every other request code goes to
     * the parent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("MomentsServerGroupOwnerSettingFragment", "onActivityResult()", requestCode, resultCode);
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    updateTopBarButtons();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

}
