/*
 * Shows one customer-service group on a single screen. The screen has a header that describes the
 * group's owners and service people, a member section, and a list that starts with a scope-rule
 * row and then lists the sub-groups. Data comes in through refreshData, which asks the
 * MemberPresenter to reload members and asks the shared CustomerServiceManager to refresh the
 * group and load its sub-groups. Their callbacks store results in fields and call refreshView,
 * which redraws the header, the member section and the list. Tapping a sub-group pushes a new
 * instance of this fragment for that child, and other taps launch activities whose results return
 * through onActivityResult. initData must run before initView, because refreshData uses the
 * repository and presenter that initData assigns.
 */
package com.tencent.wework.customerservice.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonBottomActionBar;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.CommonMemberInfoView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.customerservice.views.EnterpriseCustomerServerManageListHeaderLayout;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ChildClickListener;
import unnamed.CustomerServiceManager;
import unnamed.DataRefreshListener;
import unnamed.DepartmentManager;
import unnamed.GroupDataChangeListener;
import unnamed.GroupListItem;
import unnamed.Logger;
import unnamed.MemberDataItem;
import unnamed.MemberPresenter;
import unnamed.ResourceUtil;
import unnamed.ServerGroupListAdapter;
import unnamed.StringUtil;
import unnamed.ViewUtils;

/**
 * Lint's ValidFragment check is suppressed because the fragment receives its groups and scene
 * through a non-default constructor instead of arguments. Throughout, a group counts as real only
 * when groupData is non-null and groupId is above zero. Otherwise the top-level variant is shown,
 * with other titles and colors and with the member section available to admins.
 */
@SuppressLint({ "ValidFragment" })
public class EnterpriseCustomerServerGroupManageFragment extends GaryBaseListFragment<GroupListItem, ServerGroupListAdapter>
        implements AdapterView.OnItemClickListener, ChildClickListener, DataRefreshListener {
    // Shared singleton assigned in initData. It refreshes group data, loads sub-groups and
    // receives the member list from setMemberList.
    CustomerServiceManager serviceGroupRepository;
    // Only the center button does anything; it opens the scope-rule screen.
    private CommonBottomActionBar.OnActionClickListener actionBarListener;
    // Passed both to register in initView and to unregister in onRelease, so the two calls always
    // use the same topics.
    private String[] TOPICS;
    // The group this screen shows. refreshParentGroupData may replace it with a fresh copy fetched
    // by the same groupId.
    private WwCustomer.ServiceGroupData groupData;
    // Forwarded, together with groupData, to the scope-rule activity that the header click opens.
    private WwCustomer.ServiceGroupData topGroupData;
    // Handed on to child fragments. When it is null, openSubGroup uses the opened sub-group itself
    // as the parent.
    private WwCustomer.ServiceGroupData parentGroupData;
    // Set only by subGroupCallback. It stays null until the first load, and the list code treats
    // null as empty.
    private List<WwCustomer.ServiceGroupData> subGroupList;
    MemberPresenter memberPresenter;
    // Set by setMemberList. It drives the member section, the disabled and selected ids in the
    // selector, and whether an add-member row appears in the list.
    private List<MemberDataItem> memberList;
    // Forwarded unchanged to child fragments and to EnterpriseCustomerServerManageActivity.
    private int mScene;
    // Redraws only the header when the repository reports group changes, not the member section or
    // the list.
    private GroupDataChangeListener groupDataListener;
    private EnterpriseCustomerServerManageListHeaderLayout headerLayout;
    private CommonMemberInfoView memberInfoView;
    private CommonItemView addMemberItem;

    // Adapts a MemberDataItem to CommonMemberInfoView's MemberInfo. A null item yields an empty
    // photo URL, an empty name and the default placeholder.
    static class MemberInfoAdapter implements CommonMemberInfoView.MemberInfo {
        private MemberDataItem memberItem;

        public MemberInfoAdapter(MemberDataItem memberItem) {
            this.memberItem = memberItem;
        }

        @Override
        public String getPhotoUrl() {
            if (memberItem != null) {
                return memberItem.getImage();
            }
            return "";
        }

        @Override
        public int getDefaultPhotoRes() {
            // View type 3 selects a second placeholder image; openContactSelector also treats type
            // 3 members as already selected.
            if (memberItem != null && memberItem.getViewType() == 3) {
                return 2131231920;
            }
            return 2131231918;
        }

        @Override
        public String getDisplayName() {
            if (memberItem == null) {
                return "";
            }

            // A null or empty title maps to "", so the member view never receives null.
            CharSequence title = memberItem.getTitle();
            if (StringUtil.isEmptyCharSequence(title)) {
                return "";
            }

            return title.toString();
        }
    }

    public EnterpriseCustomerServerGroupManageFragment(WwCustomer.ServiceGroupData parentGroupData,
                                                       WwCustomer.ServiceGroupData serviceGroupData,
                                                       WwCustomer.ServiceGroupData topGroupData,
                                                       int scene) {
        // The listeners are built before any field is assigned. Each one reads the fields only
        // when it fires, so they always see the current groupData and lists.
        groupDataListener = new GroupDataChangeListener() {
            @Override
            public void onGroupDataChanged(WwCustomer.ServiceGroupData groupData) {
                updateHeaderView();
            }
        };
        TOPICS = new String[] { "enterprise_customer_update" };
        // Stores the loaded sub-groups and redraws the whole screen, not just the list.
        subGroupCallback = new CustomerServiceManager.SubGroupListCallback() {
            @Override
            public void onSubGroupsLoaded(List<WwCustomer.ServiceGroupData> list) {
                subGroupList = list;
                refreshView();
            }
        };
        actionBarListener = new CommonBottomActionBar.OnActionClickListener() {
            @Override
            public void onActionClick(CommonBottomActionBar actionBar, int actionId) {
                if (actionId == CommonBottomActionBar.ActionIds.buttonIdLeft) {
                } else if (actionId == CommonBottomActionBar.ActionIds.buttonIdCenter) {
                    openScopeRule();
                } else if (actionId == CommonBottomActionBar.ActionIds.buttonIdRight) {
                }
            }
        };
        this.parentGroupData = parentGroupData;
        this.groupData = serviceGroupData;
        this.topGroupData = topGroupData;
        this.mScene = scene;
    }
    @Override
    public int baseContentLayout() {
        return 2131493992;
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    // Hands the new list to the repository and then redraws everything, so the header, member
    // section and list rows reflect the new members.
    public void setMemberList(List<MemberDataItem> memberList) {
        this.memberList = memberList;
        serviceGroupRepository.updateMemberItems(memberList);
        refreshView();
    }

    protected final void openSubGroup(WwCustomer.ServiceGroupData subGroupData) {
        // Keeps an existing parentGroupData so that deeper screens share it; only at the first
        // level does the opened child become the parent. Example: on a child screen with parent A
        // and group A, opening B creates (parent A, group B, top A), because the current groupData
        // becomes the child's topGroupData.
        WwCustomer.ServiceGroupData parentGroup = this.parentGroupData != null ? this.parentGroupData : subGroupData;
        Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[] { "openSubGroup()", parentGroup == null ? "null" : parentGroup.groupId, subGroupData == null ? "null" : subGroupData.groupId });
        EnterpriseCustomerServerGroupManageFragment fragment = new EnterpriseCustomerServerGroupManageFragment(parentGroup , subGroupData, groupData, mScene);
        // Pushes the child screen into the shared fragment container, so going back returns to
        // this screen.
        addFragment(fragment, R.id.base_layout_fragment_container);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Both fields must be set here before initView, because refreshData dereferences them.
        serviceGroupRepository = CustomerServiceManager.getInstance();
        memberPresenter = new MemberPresenter(this);
        CustomerServiceToolService customerServiceTool = CustomerServiceToolService.getService();
        // Starts a fetch of the group charger vids; this method neither waits for nor reads the
        // result.
        customerServiceTool.FetchServiceGroupChargerVids();
    }
    @Override
    public void onListHeaderClicked(View headerView, int leftBtnId, int rightBtnId) {
    }

    @Override
    public void initView() {
        // Header views are added before the adapter is set, because older ListView versions reject
        // addHeaderView after setAdapter. The event-bus registration comes last, after the first
        // refresh has been requested.
        super.initView();
        getBaseContentView().setBackgroundResource(2131100759);
        initHeaderViews();
        initListAdapter();
        updateTopBar();
        refreshData();

        ResourceUtil.getEventBus().register(this, TOPICS);
    }

    private void initListAdapter() {
        ServerGroupListAdapter adapter = new ServerGroupListAdapter(getContext());
        // Row body clicks dispatch on action type: 0 opens the row's group, 1 opens the scope
        // rule, 2 opens the manage screen. Any other type, or a null item, does nothing.
        adapter.setEventListener(new ServerGroupListAdapter.ListItemEventListener() {
            @Override
            public void onListItemBodyClicked(View view, int index, int dataIndex, GroupListItem item) {
                Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[] { "onListItemBodyClicked()", index, dataIndex });
                if (item == null) {
                    return;
                }
                Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[] { "onItemClick actionType", item.getActionType() });
                switch (item.getActionType()) {
                    case 0:
                        openSubGroup(item.getGroupData());
                        break;
                    case 1:
                        openScopeRule();
                        break;
                    case 2:
                        addContact();
                        break;
                }
            }

            @Override
            public void onListItemFooterClicked(View view, int index, int dataIndex, GroupListItem item) {
                Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[] { "onListItemFooterClicked()", index, dataIndex });
                if (item == null) {
                    return;
                }
                openSubGroup(item.getGroupData());
            }
        });
        // Clicks on child views inside rows are routed to this fragment through its
        // ChildClickListener implementation.
        adapter.setChildClickListener(this);
        setListAdapter(adapter);
    }

    private void initHeaderViews() {
        // The group header exists only for a real group and is added once. updateHeaderView
        // returns early when it was never created.
        if (headerLayout == null && (groupData != null && groupData.groupId > 0L )) {
            headerLayout = new EnterpriseCustomerServerManageListHeaderLayout(getContext());
            listView.addHeaderView(headerLayout);
        }
        updateHeaderView();
        // Each header view is created only when its field is null, so a repeated call does not add
        // duplicate headers. Each one is wrapped in its own LinearLayout before it is added to the
        // list.
        if (memberInfoView == null) {
            memberInfoView = new CommonMemberInfoView(getContext());
            memberInfoView.setTitle(ResourceUtil.getString(2131824763));
            memberInfoView.setHeaderVisible(true);
            memberInfoView.setTopDividerVisible(true);
            memberInfoView.setBottomDividerVisible(true);
            memberInfoView.setBottomDividerMargin(false);
            memberInfoView.setShowMemberCount(false);
            memberInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the member summary opens the manage activity, not the contact
                    // selector.
                    addContact();
                }
            });
            LinearLayout itemViewLayout = new LinearLayout(getActivity());
            itemViewLayout.addView(memberInfoView);
            listView.addHeaderView(itemViewLayout);
        }
        if (addMemberItem == null) {
            addMemberItem = new CommonItemView(getActivity());
            // Full width, with the margin taken from a dimension resource.
            ViewUtils.setWidthAndMargin(addMemberItem, ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131166139));
            addMemberItem.setBlackTitleWithIcon(ResourceUtil.getString(2131824765), 2131233697);
            addMemberItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding members goes through the contact selector; its result returns as
                    // request 101.
                    openContactSelector();
                }
            });
            LinearLayout itemViewLayout = new LinearLayout(getActivity());
            itemViewLayout.addView(addMemberItem);
            listView.addHeaderView(itemViewLayout);
        }
        updateMemberSection();
    }

    private void openContactSelector() {
        // SS.e receives a fixed key for this click before the selector is built.
        SS.e(79503205, "click_addmember", 1);
        Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[] { "onAddContact" });
        // Members of view type 2 become disabled ids and members of type 3 become preselected ids;
        // all other types are in neither set. Example: members {7: type 2, 9: type 3, 11: type 1}
        // give disabled {7} and selected {9}.
        Set<Long> selectedUids = new HashSet<Long>();
        Set<Long> disableUids = new HashSet<Long>();
        if (ResourceUtil.size(memberList) > 0) {
            for (MemberDataItem memberItem : memberList) {
                if (memberItem.getViewType() == 2) {
                    disableUids.add(memberItem.getId());
                }
                if (memberItem.getViewType() == 3) {
                    selectedUids.add(memberItem.getId());
                }
            }
        }

        Intent intent = IContact.get().obtainIntent_EnterpriseCustomerServerSelectActivity(getContext(), selectedUids, disableUids, null);
        ResourceUtil.startActivityForResultFromFragment(this, 101, intent);
    }

    // Starts from top-level defaults (a generic title, a three-line description, no
    // sub-description), then overrides them for a real group. Example: for a group with groupId 5,
    // the title becomes groupName, the description becomes the one-line owner list, and the
    // service-people list appears as the sub-description.
    private void updateHeaderView() {
        if (headerLayout == null) {
            return;
        }

        String title = ResourceUtil.getString(2131824779);
        String descriptionText = ResourceUtil.getString(2131826177);
        int descriptionMaxLines = 3;
        String subDescriptionText = null;

        boolean groupValid = false;
        if (groupData != null && groupData.groupId > 0) {
            title = groupData.groupName;
            descriptionText = buildOwnerDescription(groupData);
            descriptionMaxLines = 1;
            subDescriptionText = buildServicePeopleDescription(groupData);

            groupValid = true;
        }

        headerLayout.setTitle(title, 1);
        headerLayout.setDescription(descriptionText, descriptionMaxLines);
        if (groupData != null && groupData.groupId > 0) {
            headerLayout.setDescriptionTextColor(ResourceUtil.getColor(2131100528));
        } else {
            headerLayout.setDescriptionTextColor(ResourceUtil.getColor(2131100761));
        }

        headerLayout.setSubDescription(subDescriptionText, 1);

        // The top-right text is cleared, and the arrow icon appears only for a real group,
        // matching the click listener set below.
        headerLayout.setTopRightInfo("");
        headerLayout.setRightInfoIconResId(groupValid ? 2131232057 : 0);
        if (groupValid) {
            // The header click opens the scope-rule editor for this group and its top group, using
            // request 100. onActivityResult either closes this screen or reloads, depending on the
            // result code.
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IAccount account = MK.service(IAccount.class);
                    // SS.e receives a click key that depends on whether the current user is an
                    // enterprise admin.
                    if (account.isCurrentUserEnterpriseAdmin()) {
                        SS.e(79503205, "click_i_administrator", 1);
                    } else {
                        SS.e(79503205, "click_i_leader", 1);
                    }
                    Intent intent = EnterpriseCustomerServerEditScopeRuleActivity.createIntent(getActivity(), EnterpriseCustomerServerEditScopeRuleActivity.class, null, groupData, topGroupData);
                    startActivityForResult(intent, 100);
                }
            });
        }
    }

    // Both member views are visible only when members exist, the user is an enterprise admin and
    // no real group is shown; every other case hides them. The member list is rebuilt even while
    // hidden, so the view is up to date when it reappears.
    private void updateMemberSection() {
        if (memberInfoView == null) {
            return;
        }

        if (ResourceUtil.size(memberList) > 0) {
            
             IAccount account = MK.service(IAccount.class);
            if (account.isCurrentUserEnterpriseAdmin()) {
                if (groupData == null || groupData.groupId <= 0) {
                    memberInfoView.setVisibility(View.VISIBLE);
                    addMemberItem.setVisibility(View.VISIBLE);
                } else {
                    memberInfoView.setVisibility(View.GONE);
                    addMemberItem.setVisibility(View.GONE);
                }
            } else {
                memberInfoView.setVisibility(View.GONE);
                addMemberItem.setVisibility(View.GONE);
            }
        } else {
            memberInfoView.setVisibility(View.GONE);
            addMemberItem.setVisibility(View.GONE);
        }
        // One adapter wraps each member in list order. An empty or null memberList gives an empty
        // list, which clears the view.
        List<CommonMemberInfoView.MemberInfo> memberInfos = new ArrayList();
        if (ResourceUtil.size(memberList) > 0) {
            for (MemberDataItem item : memberList) {
                memberInfos.add(new MemberInfoAdapter(item));
            }
        }
        memberInfoView.setMembers(memberInfos);
        memberInfoView.updateView();
    }

    // The final order is: an optional add-member row, then the scope-rule row, then the sub-groups
    // in loaded order. Both extra rows are inserted at index 0, so the add-member row ends up
    // first. Example: two sub-groups, no members, an admin user and no real group give [add
    // member, rule, sub1, sub2].
    private void buildDataList() {
        Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[] {"buildDataList()", ResourceUtil.size(subGroupList)});
        List<GroupListItem> dataList = new ArrayList<GroupListItem>();
        if (!ResourceUtil.isEmpty(subGroupList)) {
            for (WwCustomer.ServiceGroupData subGroup : subGroupList) {
                GroupListItem groupItem = new GroupListItem(subGroup);
                groupItem.setViewType(1);
                groupItem.setTitleTextColor(ResourceUtil.getColor(2131100029));
                groupItem.setRightIconResId(2131236057);
                groupItem.setTopDividerVisible(false);
                groupItem.setShowDivider(true);
                // With exactly one sub-group its bottom divider is hidden; with two or more, every
                // sub-group row shows one.
                if (ResourceUtil.size(subGroupList)-1 == 0) {
                    groupItem.setBottomDividerVisible(false);
                } else {
                    groupItem.setBottomDividerVisible(true);
                }

                dataList.add(groupItem);
            }
        }


        // The rule row has no group and action type 1, so tapping it calls openScopeRule.
        GroupListItem enterpriseGroupItem = new GroupListItem(null);
        enterpriseGroupItem.setTopDividerVisible(true);
        enterpriseGroupItem.setViewType(0);
        enterpriseGroupItem.setActionType(1);
        enterpriseGroupItem.setSectionHeader(true);
        if(groupData != null && groupData.groupId >0){
            enterpriseGroupItem.setTitle(ResourceUtil.getString(2131824760));
        }else {
            enterpriseGroupItem.setTitle(ResourceUtil.getString(2131824775));
        }
        // At levelId 4 or deeper the row gets a different color and note. openScopeRule uses the
        // same threshold to return without launching anything.
        if (groupData != null && groupData.levelId >= 4) {
            enterpriseGroupItem.setTitleTextColor(ResourceUtil.getColor(2131100508));
            enterpriseGroupItem.setSubDescription(ResourceUtil.getString(2131824774));
        } else {
            enterpriseGroupItem.setTitleTextColor(ResourceUtil.getColor(2131100390));
            if(groupData != null && groupData.groupId > 0) {
                String tips = ResourceUtil.getString(2131824759);
              // Education-industry corps get different tip strings, both for a real group and for
              // the top level.
              if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    tips = ResourceUtil.getString(2131828735);
                }
                enterpriseGroupItem.setSubDescription(tips);
            }else {
                String tips = ResourceUtil.getString(2131824773);
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    tips = ResourceUtil.getString(2131828738);
                }
                enterpriseGroupItem.setSubDescription(tips);
            }

        }
        enterpriseGroupItem.setShowDivider(true);
        // The rule row shows a bottom divider only when sub-group rows follow it.
        if (ResourceUtil.size(subGroupList) > 0) {
            enterpriseGroupItem.setBottomDividerVisible(true);
        } else {
            enterpriseGroupItem.setBottomDividerVisible(false);
        }

        dataList.add(0, enterpriseGroupItem);
        // This row stands in for the header member section in the opposite case: it appears only
        // when there are no members, the user is an admin and no real group is shown.
        if(ResourceUtil.size(memberList) <= 0) {
           IAccount account = MK.service(IAccount.class);
           if(account.isCurrentUserEnterpriseAdmin()) {
               if (groupData == null || groupData.groupId <= 0) {
                   GroupListItem addMemberItem = new GroupListItem(null);
                   addMemberItem.setViewType(0);
                   addMemberItem.setActionType(2);
                   addMemberItem.setSectionHeader(true);
                   addMemberItem.setTitleTextColor(ResourceUtil.getColor(2131100840));
                   addMemberItem.setTitle(ResourceUtil.getString(2131824765));
                   addMemberItem.setSubDescription(ResourceUtil.getString(2131824764));
                   addMemberItem.setShowDivider(true);
                   dataList.add(0, addMemberItem);
               }
           }
        }
        // The adapter's items are replaced as a whole on every rebuild.
        getListAdapter().setItems(dataList);
    }

    private void updateTopBar() {
        // In edit mode button 1 loses its icon. Button 2 always shows the text chosen by
        // getRightTopBarText.
        if (getListAdapter().isEditable()) {
            getTopBar().setButton(1, 0, 0);
        } else {
            getTopBar().setButton(1, 2131236417, 0);
        }
        getTopBar().setButton(2, 0, getRightTopBarText());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    // Opens the manage activity with the current scene under request 102, a result that
    // onActivityResult returns on without action.
    private void addContact() {
        Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[]{"onAddContact"});
        Intent intent = EnterpriseCustomerServerManageActivity.createIntent(getContext(), mScene);
        startActivityForResult(intent, 102);
    }

    private void openScopeRule() {
        // The key passed to SS.e depends on whether a group object exists and whether the user is
        // an admin. It is passed before the level check, so the click counts even when nothing
        // opens.
        if (groupData != null && groupData.groupId >= 0) {
            IAccount account = MK.service(IAccount.class);
            if (account.isCurrentUserEnterpriseAdmin()) {
                SS.e(79503205, "click_set_lower_rule_administrator", 1);
            } else {
                SS.e(79503205, "click_set_lower_rule_leader", 1);
            }
        }else {
            SS.e(79503205, "click_set_rule", 1);
        }
        // Groups at levelId 4 or deeper stop here, so no rule editor opens for them.
        if (groupData != null && groupData.levelId >= 4) {
            return;
        }
        // The current group is passed in the last position, where the header click passes
        // topGroupData.
        Intent intent = EnterpriseCustomerServerEditScopeRuleActivity.createIntent(getContext(), EnterpriseCustomerServerEditScopeRuleActivity.class, null, null, groupData);

        ResourceUtil.startActivityForResult(getActivity(), 100, intent);
    }

    private String getRightTopBarText() {
        // A real group always gets the first string. At the top level the text depends on whether
        // the user is an enterprise admin.
        if (groupData != null && groupData.groupId > 0) {
            return ResourceUtil.getString(2131824781);
        }

        IAccount account = MK.service(IAccount.class);
        if (account.isCurrentUserEnterpriseAdmin()) {
            return ResourceUtil.getString(2131824779);
        } else {
            return ResourceUtil.getString(2131824782);
        }
    }

    // Department names come first, then user names. Ids whose lookup gives an empty name are
    // skipped, and the count check puts commas only between names actually found. Example:
    // departments [D1 found, D2 empty] and users [U8 found] give "D1,U8". If nothing is found, a
    // fallback string fills the same format.
    private String buildOwnerDescription(WwCustomer.ServiceGroupData groupData) {
        StringBuffer buffer = new StringBuffer();
        if (groupData != null && groupData != null && groupData.ownerData != null) {
            int count = 0;
            if (!ResourceUtil.isEmptyLongArray(groupData.ownerData.partyIds)) {
                long[] partyIds = groupData.ownerData.partyIds;
                for (long partyId : partyIds) {
                    String name = DepartmentManager.getInstance().getDepartmentNameByDepartmentId(partyId);
                    if (!StringUtil.isEmpty(name)) {
                        if (count != 0) {
                            buffer.append(",");
                        }
                        buffer.append(name);
                        ++count;
                    }
                }
            }
            if (!ResourceUtil.isEmptyLongArray(groupData.ownerData.vids)) {
                long[] vids = groupData.ownerData.vids;
                for (long vid : vids) {
                    String name = CustomerServiceManager.getInstance().getUserDisplayNameByVid(vid);
                    if (!StringUtil.isEmpty(name)) {
                        if (count != 0) {
                            buffer.append(",");
                        }
                        buffer.append(name);
                        ++count;
                    }
                }
            }
        }
        if (buffer.length() <= 0) {
            return ResourceUtil.getString(2131831860, ResourceUtil.getString(2131823987));
        }
        return ResourceUtil.getString(2131831860, buffer.toString());
    }

    /** 获取客服成员 */
    private String buildServicePeopleDescription(WwCustomer.ServiceGroupData groupData) {
        StringBuffer buffer = new StringBuffer();
        if (groupData != null && groupData != null && groupData.servicePeople != null) {
            int count = 0;
            if (!ResourceUtil.isEmptyLongArray(groupData.servicePeople.partyIds)) {
                long[] partyIds = groupData.servicePeople.partyIds;
                for (long partyId : partyIds) {
                    String name = DepartmentManager.getInstance().getDepartmentNameByDepartmentId(partyId);
                    if (!StringUtil.isEmpty(name)) {
                        if (count != 0) {
                            buffer.append(",");
                        }
                        buffer.append(name);
                        ++count;
                    }
                }
            }
            if (!ResourceUtil.isEmptyLongArray(groupData.servicePeople.vids)) {
                long[] vids = groupData.servicePeople.vids;
                for (long vid : vids) {
                    String name = CustomerServiceManager.getInstance().getUserDisplayNameByVid(vid);
                    if (!StringUtil.isEmpty(name)) {
                        if (count != 0) {
                            buffer.append(",");
                        }
                        buffer.append(name);
                        ++count;
                    }
                }
            }
        }

        if (buffer.length() <= 0) {
            return ResourceUtil.getString(2131831859, ResourceUtil.getString(2131823987));
        }
        return ResourceUtil.getString(2131831859, buffer.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[] { "onActivityResult()", requestCode, resultCode });
        // 102 is ignored. For 100, result code 1 closes this screen and any other code reloads.
        // For 101, the selected contacts are converted to members and added through the presenter,
        // and an empty selection does nothing.
        switch (requestCode) {
            case 102: {
                return;
            }
            case 100: {
                if (resultCode == 1) {
                    onBackClick();
                } else {
                    refreshData();
                }
                break;
            }
            case 101: {
                IContactItem[] items = ISelectFactory.get().getSelectedResultFromIntent(data);
                if (ResourceUtil.isEmptyArray(items)) {
                    break;
                }
                memberPresenter.addMembers(memberPresenter.convertToMembers(ResourceUtil.toList(items)));
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Unregisters with the same TOPICS array that initView registered.
        ResourceUtil.getEventBus().unregister(this, TOPICS);
    }

    @Override
    public void onTPFEvent(String topic, int msgId, int arg1, int arg2, Object msg) {
        super.onTPFEvent(topic, msgId, arg1, arg2, msg);
        Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[] { "onTPFEvent()", topic, msgId, arg1, arg2 });
        // Message 103 reloads the members and groups. Messages 105 and 106 also refetch groupData
        // first. Other messages on this topic go to the superclass again.
        if (TextUtils.equals(topic, "enterprise_customer_update")) {
            switch (msgId) {
                case 103:
                    refreshData();
                    return;
                case 105:
                case 106:
                    this.refreshParentGroupData();
                    this.refreshData();
                    return;
            }
            super.onTPFEvent(topic, msgId, arg1, arg2, msg);
            return;
        }
        super.onTPFEvent(topic, msgId, arg1, arg2, msg);
    }

    // Refetches the group shown on this screen (groupData) by its id and does nothing at the top
    // level. On success, the entry with the same id replaces groupData, and the screen is redrawn
    // even when no entry matched. An error code or an empty result changes nothing.
    private void refreshParentGroupData() {
        if (groupData == null || groupData.groupId <= 0)  {
            return;
        }

        CustomerServiceToolService customerServiceTool = CustomerServiceToolService.getService();
        customerServiceTool.GetServiceGroupListByIds(new long[] { groupData.groupId }, new CustomerServiceToolService.IServiceGroupDataListCallback() {
            @Override
            public void onResult(int errCode, List<WwCustomer.ServiceGroupData> dataList) {
                Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[] {"refreshParentGroupData()-->onResult:", errCode, ResourceUtil.size(dataList)});
                if (errCode == 0 && ResourceUtil.size(dataList) > 0) {
                    for (WwCustomer.ServiceGroupData data : dataList) {
                        Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[] {"refreshParentGroupData()-->onResult:", groupData.groupId, data.groupId, data.groupName});
                        if (groupData.groupId == data.groupId) {
                            groupData = data;
                            break;
                        }
                    }

                    refreshView();
                }
            }
        });
    }

     // Assigned in the constructor and passed to loadSubGroups on every refresh.
     CustomerServiceManager.SubGroupListCallback subGroupCallback;

    // The sub-group parent id is groupData's id, or 0 when there is no group. A non-admin with no
    // group instead uses the default owner admin group, or 0 if that is null. Example: a non-admin
    // with a null group and a default group of id 42 loads the sub-groups of 42, while
    // refreshServiceGroupData still receives null.
    private void refreshData() {
        memberPresenter.refreshMembers(true);
        long groupId = (groupData != null) ? groupData.groupId : 0L;
        if (groupData == null && !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            WwCustomer.ServiceGroupData defaultGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            groupId = (defaultGroup == null) ? 0L : defaultGroup.groupId;
        }
        Logger.d("EnterpriseCustomerServerGroupManageFragment", new Object[] { "refreshData()", groupId });
        serviceGroupRepository.refreshServiceGroupData(groupData, groupDataListener);
        serviceGroupRepository.loadSubGroups(groupId, subGroupCallback);
    }

    @Override
    public void onTopBarViewButtonClicked(View topBar, int buttonId) {
        // Button 1 is the back button. Every other button goes to the superclass.
        if (buttonId == 1) {
            onBackClick();
        } else {
            super.onTopBarViewButtonClicked(topBar, buttonId);
        }
    }

    @Override
    public void refreshView() {
        // The header, member section and list are redrawn in that order from the current fields.
        // Callers update those fields first.
        super.refreshView();
        updateHeaderView();
        updateMemberSection();
        buildDataList();
    }
}
