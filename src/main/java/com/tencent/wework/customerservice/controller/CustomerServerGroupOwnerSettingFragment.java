/*
 * Shows and edits the users and departments assigned to a service group, either its owner data
 * (params.pageType 0) or its service people (pageType 1), and hands the final list back to the
 * caller. The setters must run before initView, which reads params directly; initView builds the
 * adapter and calls refreshData, whose groupDataCallback turns the section's vids and partyIds
 * into list rows. Rows are added through onItemClick, which opens one of two choosers whose
 * results land in onMembersSelected, or through a visual-range result in onActivityResult. Rows
 * are removed in onChildClick. On leaving, submitSelection packs the list for completeListener.
 */
package com.tencent.wework.customerservice.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.common.model.OpenApiEngineKey.VisualRange;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.callback.ICommonLongArrayCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChildClickListener;
import unnamed.ChooseCallback;
import unnamed.ChooseHolder;
import unnamed.ChooseItem;
import unnamed.AppConfig;
import unnamed.GroupDataChangeListener;
import unnamed.OwnerSettingListAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.CustomerServiceManager;
import unnamed.MemberDataItem;
import unnamed.TempConversation;

/**
 * 设置服务群的群主或服务人员
 */
@SuppressLint("ValidFragment")
public class CustomerServerGroupOwnerSettingFragment extends GaryBaseListFragment<MemberDataItem, OwnerSettingListAdapter> implements ChildClickListener {

    private static final String TAG = "CustomerServerGroupOwnerSettingFragment";
    /**
     * Supplies pageType, which picks the ownerData or servicePeople section, plus readOnly and the
     * top-bar title; initView and updateTopBarButtons dereference it without a null check.
     */
    private CustomerServerGroupOwnerSettingActivity.Params params;

    /**
     * Receives the final selection in submitSelection; while it is null, submitting does nothing,
     * not even finish().
     */
    private CustomerServerGroupOwnerSettingActivity.OwnerSettingCallback completeListener;
    private CustomerServiceManager serviceGroupManager;

    /**
     * Source of the ids shown when the list first loads; getServiceVids and getServicePartyIds
     * read it, not the callback argument.
     */
    private WwCustomer.ServiceGroupData serviceGroupData;

    /**
     * Set to true whenever onMembersSelected or onChildClick alters the list.
     */
    private boolean changed = false;

    /**
     * Passed to the member-select list built in openMemberSelectList; a cancelled selection
     * returns early and leaves the list as it is.
     */
    private SelectFactoryConstant.SelectResultCallbackAdapter selectResultCallback = new SelectFactoryConstant.SelectResultCallbackAdapter() {
        @Override
        public void onSelectReulst(Activity activity, boolean cancelled, IContactItem[] datas) {
            if (cancelled)
                return;

            onMembersSelected(datas);
        }
    };

    /**
     * Handed unchanged to both chooser flavours as their scope data; it is not shown in this list.
     */
    private WwCustomer.ServiceGroupData initialGroupData;

    /**
     * Rebuilds the whole list from the ids in the serviceGroupData field, not from the data
     * argument, so any rows added locally before this callback fires are replaced.
     */
    GroupDataChangeListener groupDataCallback = new GroupDataChangeListener() {
        @Override
        public void onGroupDataChanged(WwCustomer.ServiceGroupData data) {
            List<IContactItem> initItems = new ArrayList<IContactItem>();

            long[] vids = getServiceVids();
            long[] partyIds = getServicePartyIds();
            if (!ResourceUtil.isEmptyArray(vids)) {
                for (long vid : vids) {
                    // A user whose conversation lookup yields nothing, or no user object, is
                    // skipped silently.
                    TempConversation tempConv = IConversation.get().getUser(vid);
                    if (tempConv != null && tempConv.getUser() != null) {
                        IContactItem item = IContact.get().initContactItem(1, tempConv.getUser(), false);
                        // Pinned contact items are left out of the list; departments have no such
                        // check.
                        if (!item.isPinned()) {
                            initItems.add(item);
                        }
                    }
                }
            }

            if (!ResourceUtil.isEmptyArray(partyIds)) {
                for (long partyId : partyIds) {
                    // Departments the manager cannot resolve by id are dropped.
                    Department dept = CustomerServiceManager.getInstance().getDepartmentByDepartmentId(partyId);
                    if (dept != null) {
                        IContactItem item = IContact.get().initContactItem(2, dept, false);
                        initItems.add(item);
                    }
                }
            }

            List<MemberDataItem> result = serviceGroupManager.transformMemberDataFromContactItem(initItems);
            getListAdapter().setDataList(result);
        }
    };
    private Set<Long> selectedIds = new HashSet<Long>();

    /**
     * Top-bar slots 1 and 128 are the ones onTopBarViewButtonClicked handles. The back icon in
     * slot 1 is hidden while editing, and slot 2 always carries the title.
     */
    private void updateTopBarButtons() {
        if (getListAdapter().isEditable()) {
            getTopBar().setButton(1, 0, 0);
        } else {
            getTopBar().setButton(1, R.drawable.title_bar_back_btn, 0);
        }
        getTopBar().setButton(2, 0, getParamsTitle());

        // Slot 128 only gets text when readOnly is set, switching between the confirm text in edit
        // mode and the all-contacts text otherwise; otherwise it is cleared.
        if (params.readOnly) {
            getTopBar().setButton(128, 0, ResourceUtil.getString(getListAdapter().isEditable() ? R.string.select_members_confirm_button_text : R.string.add_contact_all_contacts));
        } else {
            getTopBar().setButton(128, 0, 0);
        }
    }

    /**
     * Returns the party ids of ownerData for pageType 0 or of servicePeople for pageType 1. It
     * returns null when the data, that section or a matching pageType is missing, and callers
     * guard with isEmptyArray.
     */
    private long[] getServicePartyIds() {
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
     * Same selection rule as getServicePartyIds, returning the user vids of the chosen section or
     * null.
     */
    private long[] getServiceVids() {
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

    private void onDebugMode() {
    }

    private void toggleEditable() {
        // Redraws every row after the mode flips, since setEditMode only updates the adapter flag
        // and the top bar.
        setEditMode(!getListAdapter().isEditable());
        getListAdapter().notifyDataSetChanged();
    }

    /**
     * Splits the list into user ids (viewType 2) and department ids (viewType 3) and joins their
     * titles with commas in list order. Rows with any other view type, or an id of 0 or less, are
     * skipped. Example: rows user 5 "Ann", dept 9 "Sales", action row id 0 give vids [5], partyIds
     * [9], text "Ann,Sales".
     */
    private void submitSelection() {
        if (completeListener != null) {
            List<MemberDataItem> selectedItems = getListAdapter().getDataList();
            List<Long> vids = new ArrayList<Long>();
            List<Long> deptIds = new ArrayList<Long>();

            StringBuffer titleBuffer = new StringBuffer();

            int titleItemCount = 0;
            if (ResourceUtil.sizeOf(selectedItems) > 0) {
                for (MemberDataItem item : selectedItems) {
                    if (item.getViewType() == 2 && item.getId() > 0) {
                        vids.add(item.getId());

                        if (titleItemCount > 0) {
                            titleBuffer.append(",");
                        }
                        titleBuffer.append(item.getTitle());
                        ++titleItemCount;
                    } else if (item.getViewType() == 3 && item.getId() > 0) {
                        deptIds.add(item.getId());

                        if (titleItemCount > 0) {
                            titleBuffer.append(",");
                        }
                        titleBuffer.append(item.getTitle());
                        ++titleItemCount;
                    }
                }
            }

            Logger.d(TAG
                    , "onCompleteButtonClicked()"
                    , ResourceUtil.sizeOf(selectedItems), ResourceUtil.sizeOf(vids), ResourceUtil.sizeOf(deptIds)
            );

            WwCustomer.UsersAndPartiesData data = new WwCustomer.UsersAndPartiesData();

            // An empty id list leaves the matching field on data unset rather than setting an
            // empty array.
            if (ResourceUtil.sizeOf(vids) > 0) {
                data.vids = ResourceUtil.toLongArray(vids);
            }

            if (ResourceUtil.sizeOf(deptIds) > 0) {
                data.partyIds = ResourceUtil.toLongArray(deptIds);
            }

            // The text falls back to the unset-members string when no row contributed a title.
            String memberText = ResourceUtil.getString(R.string.public_chat_members_unsetted);
            if (titleBuffer.length() > 0) {
                memberText = titleBuffer.toString();
            }
            // The full adapter list is passed, including rows that were skipped above.
            boolean added = completeListener.onUsersSelected(getActivity()
                    , false
                    , memberText
                    , data
                    , selectedItems
            );

            // A false return closes the screen; a true return leaves it open.
            if (!added) {
                finish();
            }
        }
    }


    /**
     * Appends the converted items after the current rows and refreshes the top bar. With null
     * input the list is untouched, yet changed is still set.
     */
    private void onMembersSelected(IContactItem[] items) {
        if (items != null) {
            List<MemberDataItem> dataItems = new ArrayList<MemberDataItem>();

            List<MemberDataItem> existDataItems = getListAdapter().getDataList();
            if (ResourceUtil.sizeOf(existDataItems) > 0) {
                dataItems.addAll(existDataItems);
            }

            List<MemberDataItem> newDataItems = CustomerServiceManager.getInstance().transformMemberDataFromContactItem(items);
            if (ResourceUtil.sizeOf(newDataItems) > 0) {
                dataItems.addAll(newDataItems);
            }

            getListAdapter().setDataList(dataItems);
            updateTopBarButtons();
        }

        changed = true;
    }

    /**
     * Maps each visual-range entry to a row. Type "party" becomes viewType 3 with the department
     * icon; every other type becomes viewType 2 with its avatar. These are the same view types
     * submitSelection reads back.
     */
    private List<MemberDataItem> buildItemsFromRange(VisualRange range) {
        List<MemberDataItem> itemList = new ArrayList();

        VisualRange.InternalData[] data = range.selectList;
        if (data != null) {
            for (VisualRange.InternalData item : data) {
                MemberDataItem dataItem = new MemberDataItem();
                dataItem.setId(item.id);
                dataItem.setTitle(item.name);

                if (item.type.equals("party")) {
                    dataItem.setViewType(3);
                    dataItem.setImage("", R.drawable.icon_rective_department);
                } else {
                    dataItem.setViewType(2);
                    dataItem.setImage(item.avatar, R.drawable.icon_default_contact_portrait);
                }

                itemList.add(dataItem);
            }
        }
        return itemList;
    }

    /**
     * A null range leaves the list unchanged; otherwise the range rows are appended after the
     * existing ones.
     */
    private void appendRangeItems(VisualRange range) {
        if (range != null) {
            List<MemberDataItem> dataItems = new ArrayList<MemberDataItem>();

            List<MemberDataItem> existDataItems = getListAdapter().getDataList();
            List<MemberDataItem> newDataItems = buildItemsFromRange(range);
            if (ResourceUtil.sizeOf(existDataItems) > 0) {
                dataItems.addAll(existDataItems);
            }

            if (ResourceUtil.sizeOf(newDataItems) > 0) {
                dataItems.addAll(newDataItems);
            }

            getListAdapter().setDataList(dataItems);
        }
    }

    private void setEditMode(boolean edit) {
        getListAdapter().setEditable(edit);
        updateTopBarButtons();
    }


    /**
     * The refreshed data arrives in groupDataCallback, which writes to the adapter, so this must
     * run after setListAdapter.
     */
    private void refreshData() {
        serviceGroupManager.refreshServiceGroupData(this.serviceGroupData, groupDataCallback);
    }

    public void setParams(CustomerServerGroupOwnerSettingActivity.Params params) {
        this.params = params;
    }

    public void setCompleteListener(CustomerServerGroupOwnerSettingActivity.OwnerSettingCallback completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Opens the common chooser preselected with the group's current members. For pageType 0 it
     * first fetches the charger vids and preselects them plus the current user. For other page
     * types it preselects the list's own vids and party ids, merged into one id set.
     */
    protected void openCommonChooser() {
        CommonChooseParams chooseParams = new CommonChooseParams();
        chooseParams.title = ResourceUtil.getString(R.string.customer_service_group_replyer);
        chooseParams.multiSelect = true;
        chooseParams.showSelectAll = true;
        chooseParams.allowEmptySelection = true;
        chooseParams.confirmBtnTextResId = R.string.select_members_confirm_button_text;
        chooseParams.confirmBtnCountTextResId = R.string.select_members_confirm_button_text_with_count;
        chooseParams.confirmBtnAlwaysEnable = true;
        chooseParams.confirmButtonVisibility = 1;

        // These two sets are only used in the non-owner branch below.
        Collection<Long> partyIds = getListAdapter().getSelectedPartyIds();
        Set<Long> vids = getListAdapter().getSelectedVids();

        // Owner pages use selected mode 1, every other page type mode 0.
        chooseParams.selectedMode = params.pageType == 0 ? 1 : 0;

        final ContactItemChooseDataProvider_Params providerParams = new ContactItemChooseDataProvider_Params();
        providerParams.chooseParams = chooseParams;

        if (params.pageType == 0) {
            // The chooser opens only once this result arrives. An error is only logged, and with
            // no ids returned just the current user is preselected.
            CustomerServiceToolService.getService().GetServiceGroupChargerVids(new ICommonLongArrayCallback() {
                @Override
                public void onResult(int errCode, String errText, long cookie, long[] lids) {
                    Logger.d(TAG
                            , "onAddContact2->requestGroupOwner()"
                            , errCode, errText, cookie, ResourceUtil.isEmptyArray(lids)
                    );

                    // 当前用户与已有的负责人默认选中
                    Set<Long> ids = new HashSet<Long>();
                    IAccount accountService = MK.service(IAccount.class);
                    // The current account is always preselected on owner pages, whatever the
                    // service returns.
                    ids.add(accountService.getCurrentVid());

                    if (!ResourceUtil.isEmptyArray(lids))
                        ids.addAll(ResourceUtil.toLongList(lids));

                    providerParams.selectedIds = ids;

                    ICommonChoose commonChooseService = MK.service(ICommonChoose.class);
                    Intent intent = commonChooseService.obtainIntent(CustomerServerGroupOwnerSettingFragment.this.getActivity()
                            , chooseParams
                            , IContact.get().initCustomerServiceScopeChooseDataProvider(CustomerServerGroupOwnerSettingFragment.this.getActivity()
                                    , providerParams
                                    , 2000
                                    , initialGroupData
                                    , true
                                    , false
                                    , new ChooseCallback<ChooseItem>() {
                                @Override
                                public boolean onPreItemSelected(Activity activity, ChooseItem item, boolean selected, List<ChooseItem> selectedItems) {
                                    // Returning false for each item places no restriction on
                                    // selection.
                                    return false;
                                }

                                @Override
                                public boolean onSelectReulst(Activity activity, boolean canceled, boolean confirmed, List<ChooseItem> selectedItems) {
                                    List<IContactItem> selectedContactItems = new ArrayList<IContactItem>();
                                    if (ResourceUtil.sizeOf(selectedItems) > 0) {
                                        for (ChooseItem item : selectedItems) {
                                            selectedContactItems.add((IContactItem) item.getData());
                                        }
                                    }
                                    onMembersSelected(selectedContactItems.toArray(new IContactItem[ResourceUtil.sizeOf(selectedContactItems)]));
                                    return false;
                                }

                                @Override
                                public void loadDataList(ChooseItem item, List<ChooseItem> childItemList, List<ChooseItem> selectedItems, int cookie, ChooseHolder<ChooseItem> holder) {
                                }
                            })
                    );
                    startActivity(intent);
                }
            });
        } else {
            // User and department ids go into one set, so the provider gets no signal of which
            // kind each id is.
            Set<Long> ids = new HashSet<Long>();

            if (!ResourceUtil.isEmpty(vids)) {
                for (Long vid : vids) {
                    ids.add(vid.longValue());
                }
            }

            if (!ResourceUtil.isEmpty(partyIds)) {
                for (Long partyId : partyIds) {
                    ids.add(partyId.longValue());
                }
            }

            providerParams.selectedIds = ids;

            ICommonChoose commonChooseService = MK.service(ICommonChoose.class);
            Intent intent = commonChooseService.obtainIntent(this.getActivity()
                    , chooseParams
                    , IContact.get().initCustomerServiceScopeChooseDataProvider(this.getActivity()
                            , providerParams
                            , 2000
                            , initialGroupData
                            , false
                            , false
                            , new ChooseCallback<ChooseItem>() {
                        @Override
                        public boolean onPreItemSelected(Activity activity, ChooseItem item, boolean selected, List<ChooseItem> selectedItems) {
                            return false;
                        }

                        @Override
                        public boolean onSelectReulst(Activity activity, boolean canceled, boolean confirmed, List<ChooseItem> selectedItems) {
                            List<IContactItem> selectedContactItems = new ArrayList<IContactItem>();
                            if (ResourceUtil.sizeOf(selectedItems) > 0) {
                                for (ChooseItem item : selectedItems) {
                                    selectedContactItems.add((IContactItem) item.getData());
                                }
                            }
                            onMembersSelected(selectedContactItems.toArray(new IContactItem[ResourceUtil.sizeOf(selectedContactItems)]));
                            return false;
                        }

                        @Override
                        public void loadDataList(ChooseItem item, List<ChooseItem> childItemList, List<ChooseItem> selectedItems, int cookie, ChooseHolder<ChooseItem> holder) {
                        }
                    })
            );
            startActivity(intent);
        }
    }

    /**
     * Opens the member-select list. For owner pages the fixed ids are the current user plus the
     * fetched charger vids. For other pages they are the list's own user and department ids, kept
     * in separate arrays.
     */
    protected void openMemberSelectList() {
        CommonSelectFragment_CommonSelectParams param = IContact.get().obtainParam_DistributionServiceMemberSelectListActivity(null, selectResultCallback);
        param.indexDataType = SelectFactoryConstant.IndexDataType.Normal.ordinal();
        param.multiSelect = true;
        param.showAllSelectBtnForce = true;
        param.showAllSelectBtn = true;
        param.forAttendance = true;
        param.multiSelectViewState = (SelectFactoryConstant.MultiSelectViewState.AlwaysVisible.ordinal());
        param.departmentCanBeSelected = true;

        Collection<Long> deptIds = getListAdapter().getSelectedPartyIds();
        Set<Long> sids = getListAdapter().getSelectedVids();

        // Owner pages pass 0 to the intent builder, others 1.
        boolean isRoot = params.pageType == 0;

        // Department-children mode is 1 for owner pages and 2 otherwise.
        param.selectDepartmentChildren = (params.pageType == 0 ? 1 : 2);

        if (params.pageType == 0) {
            CustomerServiceToolService.getService().GetServiceGroupChargerVids(new ICommonLongArrayCallback() {
                @Override
                public void onResult(int errCode, String errText, long cookie, long[] lids) {
                    Logger.d(TAG
                            , "requestGroupOwner()"
                            , errCode, errText, cookie, ResourceUtil.isEmptyArray(lids)
                    );

                    Set<Long> ids = new HashSet<Long>();
                    IAccount accountService = MK.service(IAccount.class);
                    ids.add(accountService.getCurrentVid());

                    if (!ResourceUtil.isEmptyArray(lids))
                        ids.addAll(ResourceUtil.toLongList(lids));

                    // Fixed ids here cover users only; fixedDeptIds is left unset on this path.
                    param.fixedItemIds = ResourceUtil.toLongArray(ids);
                    Intent intent = IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(CustomerServerGroupOwnerSettingFragment.this.getActivity()
                            , param
                            , isRoot ? 0 : 1
                            , initialGroupData
                    );
                    // Launched through the activity here, whereas the non-owner path below
                    // launches from the fragment.
                    ResourceUtil.launchActivity(CustomerServerGroupOwnerSettingFragment.this.getActivity(), intent);
                }
            });
        } else {
            param.fixedItemIds = ResourceUtil.toLongArray(sids);
            param.fixedDeptIds = ResourceUtil.toLongArray(deptIds);
            Intent intent = IContact.get().obtainIntent_CustomerServiceRuleMemberSelectListActivity(this.getActivity()
                    , param
                    , isRoot ? 0 : 1
                    , initialGroupData
            );
            ResourceUtil.launchActivityFromFragment(CustomerServerGroupOwnerSettingFragment.this, intent);
        }
    }

    /**
     * Yields an empty string while params is unset.
     */
    public String getParamsTitle() {
        return params != null ? params.title : "";
    }

    public void setServiceGroupData(WwCustomer.ServiceGroupData serviceGroupData) {
        this.serviceGroupData = serviceGroupData;
    }

    public void setInitialGroupData(WwCustomer.ServiceGroupData initialGroupData) {
        this.initialGroupData = initialGroupData;
    }

    /**
     * In edit mode this only leaves edit mode and reports true. Otherwise it submits the selection
     * and reports false, leaving any further back handling to the caller.
     */
    @Override
    public boolean handleBackKeyClicked() {
        boolean handled = false;
        if (getListAdapter().isEditable()) {
            handled = true;
            setEditMode(false);
        } else {
            submitSelection();
        }
        return handled;
    }


    /**
     * The manager is needed by refreshData, which initView calls, so it is fetched here.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        this.serviceGroupManager = CustomerServiceManager.getInstance();
    }

    @Override
    public void initView() {
        super.initView();
        getBaseContentView().setBackgroundResource(2131100759);

        // The adapter flag is true only for read-only pages that are not owner pages.
        setListAdapter(new OwnerSettingListAdapter(getContext(), params.readOnly && params.pageType != 0));
        updateTopBarButtons();

        getListAdapter().setOnChildClickListener(this);

        refreshData();

        if (DebugHelperProxy.isOpenApiMode()) {
            onDebugMode();
        }
    }

    /**
     * Removes the tapped row by building a copy of the list without it; a position with no item
     * does nothing.
     */
    @Override
    public void onChildClick(View view, int group, int position) {
        MemberDataItem dataItem = getListAdapter().getDataItem(position);
        if (dataItem == null)
            return;

        List<MemberDataItem> dataItems = new ArrayList<MemberDataItem>();

        List<MemberDataItem> existDataItems = getListAdapter().getDataList();
        if (ResourceUtil.sizeOf(existDataItems) > 0) {
            for (MemberDataItem existDataItem : existDataItems) {
                // The comparison is by reference, so only that exact instance is removed, even if
                // another row holds the same id.
                if (existDataItem != dataItem) {
                    dataItems.add(existDataItem);
                }
            }
        }

        getListAdapter().setDataList(dataItems);
        changed = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG
                , "onActivityResult()"
                , requestCode, resultCode
        );

        switch (requestCode) {
            // Request 101 carries a visual-range result from the web page; it is ignored unless
            // RESULT_OK.
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    IWeb webSevice = IWeb.get();
                    VisualRange range = webSevice.parseFromActivityResultIntent_VisualRangeWebActivity(data);
                    appendRangeItems(range);
                    updateTopBarButtons();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Only rows whose action type is 1 react to taps. AppConfig.useMemberSelectList chooses the
     * member-select list over the common chooser.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object tag = parent.getAdapter().getItem(position);
        if (tag instanceof MemberDataItem) {
            MemberDataItem dataItem = (MemberDataItem) tag;
            Logger.d(TAG, "onItemClick actionType", dataItem.getActionType());
            if (dataItem.getActionType() == 1) {
                if (AppConfig.useMemberSelectList)
                    openMemberSelectList();
                else
                    openCommonChooser();
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int itemIndex) {
        switch (itemIndex) {
            case 1:
                // onBackClick runs only when handleBackKeyClicked reports true, meaning edit mode
                // was just left.
                if (handleBackKeyClicked()) {
                    onBackClick();
                }
                break;

            case 128:
                toggleEditable();
                break;

            default:
                super.onTopBarViewButtonClicked(v, itemIndex);
                break;
        }
    }

}
