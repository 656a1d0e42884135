/*
 * Drives one level of a drill-down page of service groups: a header describing the current group's
 * name, owners and service people, an optional strip of members allowed to post, and a list of
 * sub-groups under an action row for editing rules. Tapping a sub-group pushes a new instance of
 * this fragment, which carries the first page's root group and takes the current group as its
 * owner group. refreshData starts two parallel loads: permit data, which applySnsPermit turns into
 * selectedMembers, and sub-groups, which the data manager delivers into subGroups. Each completion
 * ends in refreshView, which redraws the header and member strip and then rebuilds the list.
 * Members picked in the contact picker are appended and the whole list is written back with the
 * last received permit version. initView registers event topics and a timeline observer, and
 * onRelease removes both.
 */
package com.tencent.wework.moments.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.views.CommonBottomActionBar;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.CommonMemberInfoView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.customerservice.controller.GaryBaseListFragment;
import com.tencent.wework.customerservice.views.EnterpriseCustomerServerManageListHeaderLayout;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.foundation.observer.IWxTimelineServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BackKeyListener;
import unnamed.DialogUtil;
import unnamed.ConfigFactory;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ServiceGroupCallback;
import unnamed.DataRefreshListener;
import unnamed.MemberDataItem;
import unnamed.ServerGroupListAdapter;
import unnamed.DepartmentServiceProvider;
import unnamed.MemberPresenter;
import unnamed.GroupListItem;
import unnamed.ServiceGroupDataManager;
import unnamed.DepartmentCache;

/**
 * 权限范围列表页
 */
@SuppressLint("ValidFragment")
public class MomentsManageScopeGroupListFragment extends GaryBaseListFragment<GroupListItem, ServerGroupListAdapter> implements AdapterView.OnItemClickListener, BackKeyListener
{
    /**
     * initView registers for these topics and onRelease unregisters them. onTPFEvent compares
     * incoming topics against the same literal strings, so a renamed topic must change in both
     * places.
     */
    private String[] TOPICS = new String[] {
      "enterprise_customer_update", //
      "event_topic_moments_auth_scope_updated", //
    };
    private WwCustomer.ServiceGroupData rootGroup;
    /**
     * A null group, or one whose groupId is not positive, marks the top-level page. That page gets
     * no group header, different titles and texts, and the admin "add" row.
     */
    private WwCustomer.ServiceGroupData serviceGroup;
    private WwCustomer.ServiceGroupData ownerGroup;

    private EnterpriseCustomerServerManageListHeaderLayout headerLayout;
    private CommonMemberInfoView memberInfoView;
    private CommonItemView ruleItemView;

    /**
     * Starts as an empty message so applySnsPermit and saveSnsPermit can read its fields before
     * any response arrives. Each successfully parsed response replaces it whole, and its version
     * is echoed back by saveSnsPermit.
     */
    private Wxtimeline.GetSnsPermitRsp snsPermitRsp = new Wxtimeline.GetSnsPermitRsp();

    /**
     * Stays null until the first sub-group load completes. buildDataList then treats it as an
     * empty list and shows only the action rows.
     */
    private List<WwCustomer.ServiceGroupData> subGroups;

    /**
     * The same cache instance is handed both to the conversion of permit ids and to the conversion
     * of picker results.
     */
    private DepartmentCache<Department> departmentCache = new DepartmentCache<Department>();
    /**
     * Passed to refreshServiceGroupData. A refreshed group redraws only the header, not the list.
     */
    private ServiceGroupCallback groupChangeListener = new ServiceGroupCallback()
    {
        public void onServiceGroupRefreshed(WwCustomer.ServiceGroupData group)
        {
        	MomentsManageScopeGroupListFragment.this.updateHeaderLayout();
        }
    };
    /**
     * Holds members and departments shown in the strip. It also decides whether the add row
     * appears and is the source of the ids that saveSnsPermit sends. applySnsPermit replaces the
     * list object, and addSelectedMembers appends to it.
     */
    private List<MemberDataItem> selectedMembers = new ArrayList<>();
    /**
     * Assigned in initData. refreshData dereferences it, so initData must run before initView.
     */
    ServiceGroupDataManager scopeDataManager;
    /**
     * Keeps the delivered sub-groups as they are and triggers a full refreshView, which rebuilds
     * the list from them.
     */
    ServiceGroupDataManager.SubGroupCallback scopeDataCallback = new ServiceGroupDataManager.SubGroupCallback()
    {
      public void onServiceGroupsLoaded(List<WwCustomer.ServiceGroupData> groups)
      {
    	  MomentsManageScopeGroupListFragment.this.subGroups = groups;
    	  MomentsManageScopeGroupListFragment.this.refreshView();
      }
    };

    private CommonBottomActionBar.OnActionClickListener bottomBarListener = new CommonBottomActionBar.OnActionClickListener()
    {
      // Only the center action has an effect, opening the rule editor with the same report and
      // level check as the list's rule row.
      public void onActionClick(CommonBottomActionBar actionBar, int actionId)
      {
        if (actionId == CommonBottomActionBar.ActionIds.buttonIdLeft)
        {

        }
          else if (actionId == CommonBottomActionBar.ActionIds.buttonIdCenter)
        {
        	MomentsManageScopeGroupListFragment.this.openScopeRuleEditor();
        }
          else if (actionId == CommonBottomActionBar.ActionIds.buttonIdRight)
        {

        }
      }
    };
    /**
     * Created in the constructor, added in initView and removed in onRelease. Only
     * OnSnsPermitUpdated changes state. Every other callback only logs.
     */
    private IWxTimelineServiceObserver timelineObserver;
    /**
     * Overwritten by the constructor and never read on this page except to pass it unchanged to
     * sub-pages in openSubGroup.
     */
    private int mScene = 1;

    /**
     * rootGroup is the top of the drill-down chain, group is the group this page shows, and
     * ownerGroup is the group of the page that opened this one. scene is passed unchanged to
     * every sub-page.
     */
    public MomentsManageScopeGroupListFragment(WwCustomer.ServiceGroupData rootGroup, WwCustomer.ServiceGroupData group, WwCustomer.ServiceGroupData ownerGroup, int scene)
    {
      // The observer is built here, not at field declaration, so that it exists before initView
      // adds it to the service.
      timelineObserver = new IWxTimelineServiceObserver()
      {
        public void OnHasFailTimelineChanged(int count)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnHasFailTimelineChanged()", Integer.valueOf(count) });
        }

        public void OnMyAdminServiceGroupsChanged()
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnMyAdminServiceGroupsChanged()" });
        }

        public void OnNotifyMsgAdd()
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnNotifyMsgAdd()" });
        }

        public void OnNotifyMsgCountChange(int count)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnNotifyMsgCountChange()", Integer.valueOf(count) });
        }

        public void OnOneGroupTimelineChanged(byte[] data)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnOneGroupTimelineChanged()" });
        }

        public void OnOneTimelineChanged(byte[] data)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnOneTimelineChanged()" });
        }

        public void OnSelfSnsPermitUpdated(boolean permit)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnSelfSnsPermitUpdated()", Boolean.valueOf(permit) });
        }

        public void OnServiceGroupListChanged()
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnServiceGroupListChanged()" });
        }

        public void OnSnsPermitUpdated(byte[] data)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnSnsPermitUpdated()" });
          // A parse failure is caught and logged and leaves the previous snsPermitRsp in place.
          try
          {
            Wxtimeline.GetSnsPermitRsp rsp = Wxtimeline.GetSnsPermitRsp.parseFrom(data);
            if (rsp != null)
            	MomentsManageScopeGroupListFragment.this.snsPermitRsp = rsp;
          }
          catch (Throwable e)
          {
            Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnSnsPermitUpdated onResult", e });
          }
           	// Runs even after a failed parse, so the members are derived again from the last good
           	// response.
           	MomentsManageScopeGroupListFragment.this.applySnsPermit();
        }

        public void OnTaskSent(long taskId)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnTaskSent()", Long.valueOf(taskId) });
        }

        public void OnTotalSentFeedsCntChanged(int count)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "mWxTimelineServiceObserver OnTotalSentFeedsCntChanged()", Integer.valueOf(count) });
        }
      };
      this.rootGroup = rootGroup;
      this.serviceGroup = group;
      this.ownerGroup = ownerGroup;
      this.mScene = scene;
    }

    /**
     * Body clicks dispatch on the action type that buildDataList gave each row: 1 is the rule row,
     * 2 the add row, and 0 opens the row's group as a sub-page. Footer clicks always open the
     * row's group, whatever its action type.
     */
    private void initListAdapter()
    {
      ServerGroupListAdapter listAdapter = new ServerGroupListAdapter(getContext());
      listAdapter.setItemClickListener(new ServerGroupListAdapter.ListItemEventListener()
      {
        public void onListItemBodyClicked(View view, int index, int dataIndex, GroupListItem item)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "onListItemBodyClicked()", Integer.valueOf(index), Integer.valueOf(dataIndex) });
          // Taps that resolve to no item are ignored.
          if (item == null)
            return;
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "onItemClick actionType", Integer.valueOf(item.getActionType()) });
          switch (item.getActionType())
          {
          default:
            break;
          case 1:
            MomentsManageScopeGroupListFragment.this.openScopeRuleEditor();
            break;
          case 2:
        	  MomentsManageScopeGroupListFragment.this.openVisualRangeEditor();
            break;
          case 0:
        	  MomentsManageScopeGroupListFragment.this.openSubGroup(item.getGroupData());
          }
        }

        public void onListItemFooterClicked(View view, int index, int dataIndex, GroupListItem item)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "onListItemFooterClicked()", Integer.valueOf(index), Integer.valueOf(dataIndex) });
          if (item == null)
            return;
          MomentsManageScopeGroupListFragment.this.openSubGroup(item.getGroupData());
        }
      });
      listAdapter.setOnItemClickListener(this);
      setListAdapter(listAdapter);
    }

	private void updateTopBarButtons() {
		// Button 1 shows an icon only while the adapter is not editable. This reads
		// getListAdapter, so it must run after initListAdapter.
		if (getListAdapter().isEditable()) {
			getTopBar().setButton(1, 0, 0);
		} else {
			getTopBar().setButton(1, 2131236417, 0);
		}
		
		// Button 2 always gets text, chosen by getRightButtonText from the group id and admin
		// status.
		getTopBar().setButton(2, 0, getRightButtonText());
	}

    private void openVisualRangeEditor()
    {
      // Uses request code 102, for which onActivityResult does nothing further.
      Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "onAddContact" });
      Intent intent = MomentsVisualRangeEditActivity.createIntent(getActivity());
      ResourceUtil.startActivityForResult(getActivity(), 102, intent);
    }

    private void refreshParentGroup()
    {
      // Only pages with a positive group id refetch their group. The top-level page has nothing to
      // look up.
      if ((this.serviceGroup != null) && (this.serviceGroup.groupId > 0L))
      {
        WxTimelineService timelineService = WxTimelineService.getWxTimelineService();
        long groupId = this.serviceGroup.groupId;
        WxTimelineService.IServiceGroupDataListCallback callback = new WxTimelineService.IServiceGroupDataListCallback()
          {
            public void onResult(int errorCode, List<WwCustomer.ServiceGroupData> groups)
            {
              Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "refreshParentGroupData()-->onResult:", Integer.valueOf(errorCode), Integer.valueOf(ResourceUtil.sizeOf(groups)) });
              // On an error code or an empty result the current serviceGroup is kept and no redraw
              // happens.
              if ((errorCode != 0) || (ResourceUtil.sizeOf(groups) <= 0))
                return;
              Iterator<WwCustomer.ServiceGroupData> iterator = groups.iterator();
              while (iterator.hasNext())
              {
                WwCustomer.ServiceGroupData group = iterator.next();
                Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "refreshParentGroupData()-->onResult:", Long.valueOf(MomentsManageScopeGroupListFragment.this.serviceGroup.groupId), Long.valueOf(group.groupId), group.groupName });
                // Replaces serviceGroup with the entry whose id matches. If none matches, the old
                // object stays, but refreshView still runs below.
                if (MomentsManageScopeGroupListFragment.this.serviceGroup.groupId != group.groupId)
                  continue;
                MomentsManageScopeGroupListFragment.this.serviceGroup = group;
                break;
              }
              MomentsManageScopeGroupListFragment.this.refreshView();
            }
          };
        timelineService.GetServiceGroupListByIds(new long[] { groupId }, callback);
      }
    }

    private void setupHeaderViews()
    {
      // The group header is created only once, and only when the page has a positive-id group. The
      // null checks on all three views let repeated calls avoid adding duplicate headers.
      if (this.headerLayout == null)
        if ((this.serviceGroup != null) && (this.serviceGroup.groupId > 0L))
        {
          this.headerLayout = new EnterpriseCustomerServerManageListHeaderLayout(getContext());
          // Headers go onto the list before initListAdapter sets the adapter, which older ListView
          // versions require. Their order here is their order on screen: group header, member
          // strip, rule row.
          this.listView.addHeaderView(this.headerLayout);
        }
      updateHeaderLayout();
      if (this.memberInfoView == null)
      {
        this.memberInfoView = new CommonMemberInfoView(getContext());
        this.memberInfoView.setTitle(ResourceUtil.getString(2131830329));
        this.memberInfoView.setShowArrow(true);
        this.memberInfoView.setShowTitle(true);
        this.memberInfoView.setShowDivider(true);
        this.memberInfoView.setShowDeleteButton(false);
        this.memberInfoView.setShowMemberCount(false);
        this.memberInfoView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
        	  MomentsManageScopeGroupListFragment.this.openVisualRangeEditor();
          }
        });
        LinearLayout wrapper = new LinearLayout(getActivity());
        wrapper.addView(this.memberInfoView);
        // The member strip goes in through a wrapper layout, so the wrapper, not the strip, is the
        // list header.
        this.listView.addHeaderView(wrapper);
      }
      if (this.ruleItemView == null)
      {
        this.ruleItemView = new CommonItemView(getActivity());
        // Gives the row full width and a fixed height taken from a dimension resource.
        ViewUtils.setLayoutSize(this.ruleItemView, ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimensionPixelSize(2131166139));
        this.ruleItemView.setBlackTitleWithIcon(ResourceUtil.getString(2131830331), 2131233697);
        this.ruleItemView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
        	  // Tapping this row opens the contact picker, with the current selection preselected.
        	  MomentsManageScopeGroupListFragment.this.openMemberPicker();
          }
        });
        LinearLayout wrapper = new LinearLayout(getActivity());
        wrapper.addView(this.ruleItemView);
        this.listView.addHeaderView(wrapper);
      }
      updateMemberInfoView();
    }

    private void openMemberPicker()
    {
      Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "onAddContact" });
      // splitIds fills slot 0 with user ids and slot 1 with department ids taken from
      // selectedMembers. saveSnsPermit reads the same two slots.
      long[][] userAndDeptids = new long[2][];
      userAndDeptids[0] = null;
      userAndDeptids[1] = null;
      MemberPresenter.splitIds(userAndDeptids, this.selectedMembers);
      // nonNullArray covers a slot that stays null, so the picker always gets two lists.
      long[] deptIds = ResourceUtil.nonNullArray(userAndDeptids[1]);
      long[] userIds = ResourceUtil.nonNullArray(userAndDeptids[0]);
      ResourceUtil.startFragmentActivityForResult(this, 0, IContact.get().obtainIntent_EnterpriseCustomerServerSelectActivity(getActivity(), ResourceUtil.toList(deptIds), ResourceUtil.toList(userIds), new SelectFactoryConstant.SelectCallback()
        {
          public boolean onSelected(final Activity activity, boolean cancel, boolean flag, final IContactItem[] items)
          {
            // An empty selection adds nothing and returns false.
            if (ResourceUtil.isArrayEmpty(items))
              return false;
            // ask for confirmation only the first time for this account
            if (!ConfigFactory.hasShownTip(IAccount.get().getVid()))
            {
              // Corporations in the education industry see a different confirmation message.
              int messageResId = 2131830162;
              if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry())
                messageResId = 2131830161;

              // Only the positive button adds the members and closes the picker. Any other button
              // leaves the picker open with nothing added.
              DialogUtil.showDialog(activity, "", ResourceUtil.getString(messageResId), ResourceUtil.getString(2131823745), null, new DialogInterface.OnClickListener()
              {
                public void onClick(DialogInterface dialog, int which)
                {
                  if (which == DialogInterface.BUTTON_POSITIVE)
                  {
                	  MomentsManageScopeGroupListFragment.this.addSelectedMembers(items);
                    activity.finish();
                  }
                }
              });
              // The tip is marked as shown as soon as the dialog opens, before the user answers. A
              // later selection under the same account is added straight away.
              ConfigFactory.setTipShown(true, IAccount.get().getVid());
              // Returns true only on the dialog path. On that path the picker activity is finished
              // by the positive button, not here.
              return true;
            }
            // After the first confirmation, selections are added at once and false is returned.
            MomentsManageScopeGroupListFragment.this.addSelectedMembers(items);
            return false;
          }
        }));
    }

    private void updateHeaderLayout()
    {
      // headerLayout exists only on pages that had a positive-id group when setupHeaderViews ran.
      // Every other page returns here.
      if (this.headerLayout == null) {
    	  return;
      }
      
      String groupName = ResourceUtil.getString(2131830322);
      String groupOwners = ResourceUtil.getString(2131830321);
      String groupServicePeople = null;
      boolean hasChild = false;
      int differentLine = 3;
      
      // A positive-id group supplies its name, owner text and service-people text, and the
      // description is limited to one line. Otherwise fixed placeholder strings are used, with up
      // to three description lines and no service-people line.
      if ((this.serviceGroup != null) && (this.serviceGroup.groupId > 0L))
      {
    	  hasChild = true;
    	  groupName = this.serviceGroup.groupName;
    	  groupOwners = getOwnerDisplayText(this.serviceGroup);
    	  groupServicePeople = getServicePeopleText(this.serviceGroup);
      	  differentLine = 1;
      }
      
      this.headerLayout.setTitle(groupName, 1);
      this.headerLayout.setDescription(groupOwners, differentLine);
      
      if ((this.serviceGroup != null) && (this.serviceGroup.groupId > 0L)) {
          this.headerLayout.setDescriptionTextColor(ResourceUtil.getColor(2131100528));
        }
        else {
          this.headerLayout.setDescriptionTextColor(ResourceUtil.getColor(2131100761));
        }

      this.headerLayout.setSubDescription(groupServicePeople, 1);
      this.headerLayout.setTopRightInfo("");
      
      int rightIconResId = 0;
      // Only a real group gets the arrow icon and the click handler. Without one, the icon
      // resource is 0 and no listener is set.
      if (hasChild) {
    	  rightIconResId = 2131232057;
      }
      this.headerLayout.setRightInfoIconResId(rightIconResId);
      
      if (hasChild) {
        // The listener is attached again on every update. It reads serviceGroup and ownerGroup at
        // click time, so a group refreshed by refreshParentGroup is the one passed on.
        this.headerLayout.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View view)
            {
              // The same click is reported under a different key for enterprise admins and for
              // everyone else.
              if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin())
                SS.report(79503205, "click_i_administrator", 1);
              else
                SS.report(79503205, "click_i_leader", 1);
              Intent intent = MomentsMemberScopeRuleEditActivity.createIntent(MomentsManageScopeGroupListFragment.this.getActivity(), MomentsMemberScopeRuleEditActivity.class, null, MomentsManageScopeGroupListFragment.this.serviceGroup, MomentsManageScopeGroupListFragment.this.ownerGroup);
              // Request code 100. When the editor returns, a resultCode of 1 closes this page and
              // any other code reloads its data.
              MomentsManageScopeGroupListFragment.this.startActivityForResult(intent, 100);
            }
          });
      }
    }

    private void updateMemberInfoView()
    {
      if (this.memberInfoView == null)
        return;
      // The member strip shows only for an enterprise admin who has at least one permitted member,
      // on a page without a positive-id group. The "add" row in buildDataList is its counterpart
      // and shows when the member list is empty.
      if ((ResourceUtil.sizeOf(this.selectedMembers) <= 0) || (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) || ((this.serviceGroup != null) && (this.serviceGroup.groupId > 0L)))
      {
        this.memberInfoView.setVisibility(View.GONE);
        // ruleItemView is used here without its own null check. It is safe only because
        // setupHeaderViews always creates it together with memberInfoView.
        this.ruleItemView.setVisibility(View.GONE);
      }
      else
      {
        this.memberInfoView.setVisibility(View.VISIBLE);
        this.ruleItemView.setVisibility(View.VISIBLE);
      }
      // The member list is rebuilt even when the strip is hidden, with one ScopeMemberInfo per
      // member in selection order.
      List memberInfos = new ArrayList();
      if (ResourceUtil.sizeOf(this.selectedMembers) > 0)
      {
        Iterator iterator = this.selectedMembers.iterator();
        while (iterator.hasNext())
        {
          MemberDataItem member = (MemberDataItem)iterator.next();
          ScopeMemberInfo memberInfo = new ScopeMemberInfo(member);
          memberInfos.add(memberInfo);
        }
      }
      this.memberInfoView.setMembers(memberInfos);
      this.memberInfoView.updateView();
    }

    private void buildDataList()
    {
      // The items are assembled in three passes. Sub-group rows are added in load order, then the
      // rule row is inserted at index 0, then the add row, when it applies, is inserted at index 0
      // ahead of it. For example, an admin on the top-level page with no members and two
      // sub-groups gets add, rule, sub-group 1, sub-group 2.
      Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "buildDataList()", Integer.valueOf(ResourceUtil.sizeOf(this.subGroups)) });
      ArrayList items = new ArrayList();
      GroupListItem item;
      if (!ResourceUtil.isEmpty(subGroups))
      {
        Iterator<WwCustomer.ServiceGroupData> iterator = subGroups.iterator();
        while (iterator.hasNext())
        {
          item = new GroupListItem(iterator.next());
          // Sub-group rows use view type 1 and set no action type of their own.
          item.setViewType(1);
          item.setTitleTextColor(ResourceUtil.getColor(2131100029));
          item.setRightIconResId(2131236057);
          item.setTitleBold(false);
          item.setShowBottomLine(true);
          // Exactly one sub-group means its row hides the divider, since size minus one is 0. With
          // two or more sub-groups every row shows it. For example, 3 sub-groups give 3 rows with
          // dividers.
          if (ResourceUtil.sizeOf(this.subGroups) - 1 == 0)
            item.setShowDivider(false);
          else
            item.setShowDivider(true);
          items.add(item);
        }
      }
      item = new GroupListItem(null);
      item.setTitleBold(true);
      item.setViewType(0);
      // Action type 1 routes taps on this row to openScopeRuleEditor.
      item.setActionType(1);
      item.setShowTopSpace(true);
      if ((serviceGroup != null) && (serviceGroup.groupId > 0L))
        item.setTitle(ResourceUtil.getString(2131830325));
      else
        item.setTitle(ResourceUtil.getString(2131830335));
      item.setSubDescriptionLines(2);
      String desc;
      // At levelId 4 or above the rule row gets another title color and a fixed description.
      // openScopeRuleEditor uses the same threshold to stop before opening the editor.
      if ((this.serviceGroup != null) && (this.serviceGroup.levelId >= 4))
      {
        item.setTitleTextColor(ResourceUtil.getColor(2131100508));
        item.setSubDescription(ResourceUtil.getString(2131830334));
      }
      else
      {
        item.setTitleTextColor(ResourceUtil.getColor(2131100390));
        if ((this.serviceGroup != null) && (this.serviceGroup.groupId > 0L))
        {
          desc = ResourceUtil.getString(2131830324);
          // Education-industry corporations get alternative description texts for both the group
          // page and the top-level page.
          if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry())
            desc = ResourceUtil.getString(2131828560);
          item.setSubDescription(desc);
        }
        else
        {
          desc = ResourceUtil.getString(2131830333);
          if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry())
            desc = ResourceUtil.getString(2131828561);
          item.setSubDescription(desc);
        }
      }
      item.setShowBottomLine(true);
      // The rule row's divider appears only when at least one sub-group row follows it.
      if (ResourceUtil.sizeOf(subGroups) > 0)
        item.setShowDivider(true);
      else
        item.setShowDivider(false);
      items.add(0, item);
      // The add row has action type 2, which opens the visual-range editor. Inserting it at 0
      // after the rule row places it first in the list.
      if ((ResourceUtil.sizeOf(selectedMembers) <= 0) && (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()))
      {
        if ((serviceGroup == null) || (serviceGroup.groupId <= 0L))
        {
          GroupListItem addItem = new GroupListItem(null);
          addItem.setViewType(0);
          addItem.setActionType(2);
          addItem.setShowTopSpace(true);
          addItem.setTitleTextColor(ResourceUtil.getColor(2131100840));
          addItem.setTitle(ResourceUtil.getString(2131830331));
          addItem.setSubDescription(ResourceUtil.getString(2131830330));
          addItem.setShowBottomLine(true);
          items.add(0, addItem);
        }
      }
      getListAdapter().setData(items);
    }

    private void openScopeRuleEditor()
    {
      // This report check accepts groupId 0, unlike the positive-id checks elsewhere. A group with
      // id 0 therefore reports the lower-rule keys even though the page is otherwise treated as
      // top level.
      if ((this.serviceGroup != null) && (this.serviceGroup.groupId >= 0L))
      {
        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin())
          SS.report(79503205, "click_set_lower_rule_administrator", 1);
        else
          SS.report(79503205, "click_set_lower_rule_leader", 1);
      }
      else
        SS.report(79503205, "click_set_rule", 1);
      // The report is sent first, so a tap at levelId 4 or above is still counted but opens
      // nothing.
      if ((this.serviceGroup != null) && (this.serviceGroup.levelId >= 4))
        return;

      // This page's group goes in the last argument, the slot that the header click fills with
      // ownerGroup, and the group argument is null. The result returns as request 100.
      Intent intent = MomentsMemberScopeRuleEditActivity.createIntent(getContext(), MomentsMemberScopeRuleEditActivity.class, null, null, this.serviceGroup);
      startActivityForResult(intent, 100);
    }

    private void applySnsPermit()
    {
      // Only when both the department ids and the user ids are empty is the selection cleared
      // right away. If either one has entries, the asynchronous load below runs. For example, no
      // department ids and one user id still load.
      if (ResourceUtil.isLongArrayEmpty(this.snsPermitRsp.partyid))
      {
        if (ResourceUtil.isLongArrayEmpty(this.snsPermitRsp.vid))
        {
          selectedMembers.clear();
          refreshView();
          return;
        }
      }
      MemberPresenter.loadContactItems(this.snsPermitRsp.vid, this.snsPermitRsp.partyid, this.departmentCache, new DataRefreshListener()
      {
        public void onRefresh(List<MemberDataItem> members)
        {
          // The loaded list replaces selectedMembers as a new object instead of being merged into
          // it.
          MomentsManageScopeGroupListFragment.this.selectedMembers = members;
          MomentsManageScopeGroupListFragment.this.refreshView();
        }
      });
    }

    /**
     * Adapts a MemberDataItem to the strip's member interface. A null member gives an empty name,
     * an empty photo URL and the ordinary default photo.
     */
    static class ScopeMemberInfo implements CommonMemberInfoView.MemberInfo
    {
      private MemberDataItem member;

      public ScopeMemberInfo(MemberDataItem item)
      {
        this.member = item;
      }

      public int getDefaultPhotoRes()
      {
        // Members with view type 3 get a different default photo resource from all other members.
        if ((this.member != null) && (this.member.getViewType() == 3))
          return 2131231920;
        return 2131231918;
      }

      public String getDisplayName()
      {
        if (this.member == null)
          return "";
        CharSequence title = this.member.getTitle();
        String name = "";
        // An empty title yields an empty string, never null.
        if (!StringUtil.isCharSequenceEmpty(title))
          name = title.toString();
        return name;
      }

      public String getPhotoUrl()
      {
        String url = "";
        if (this.member != null)
          url = this.member.getImage();
        return url;
      }
    }

	private String getRightButtonText() {
		// A positive-id group gets one label. Otherwise admins and non-admins get different
		// labels, and the admin label is the same string the header uses as its placeholder title.
		if (serviceGroup != null && serviceGroup.groupId > 0) {
			return ResourceUtil.getString(2131830359);
		} else {
	        if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
	        	return ResourceUtil.getString(2131830322);
	        } else {
	        	return ResourceUtil.getString(2131830335);
	        }
		}
	}

    private void loadSnsPermit()
    {
      // Two requests are sent at the same time, one to the local store and one to the service.
      // Both write the same snsPermitRsp and call applySnsPermit, so whichever answers last
      // decides the members, and the list can be drawn twice.
      WxTimelineService.getWxTimelineService().GetSnsPermitFromDB(new ICommonPbDataCallback()
      {
        public void onResult(int errorCode, String errorMessage, byte[] data)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "GetSnsPermitFromDB onResult", Integer.valueOf(errorCode), errorMessage });
          try
          {
            // The error code is only logged. Parsing is attempted regardless, and a failure keeps
            // the previous response.
            Wxtimeline.GetSnsPermitRsp rsp = Wxtimeline.GetSnsPermitRsp.parseFrom(data);
            if (rsp != null)
            	MomentsManageScopeGroupListFragment.this.snsPermitRsp = rsp;
          }
          catch (Throwable e)
          {
            Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "GetSnsPermitFromDB onResult", e });
          }
          MomentsManageScopeGroupListFragment.this.applySnsPermit();
        }
      });
      // The service result follows the same parse, keep and apply path as the local one.
      WxTimelineService.getWxTimelineService().GetSnsPermit(new ICommonPbDataCallback()
      {
        public void onResult(int errorCode, String errorMessage, byte[] data)
        {
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "GetSnsPermit onResult", Integer.valueOf(errorCode), errorMessage });
          try
          {
            Wxtimeline.GetSnsPermitRsp rsp = Wxtimeline.GetSnsPermitRsp.parseFrom(data);
            if (rsp != null)
            	MomentsManageScopeGroupListFragment.this.snsPermitRsp = rsp;
          }
          catch (Throwable e)
          {
            Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "GetSnsPermit onResult", e });
          }
          MomentsManageScopeGroupListFragment.this.applySnsPermit();
        }
      });
    }

    private void saveSnsPermit()
    {
      // The whole current selection is sent, not a change set, split into user ids and department
      // ids.
      long[][] userAndDeptids = new long[2][];
      userAndDeptids[0] = null;
      userAndDeptids[1] = null;
      MemberPresenter.splitIds(userAndDeptids, this.selectedMembers);
      Wxtimeline.SetSnsPermitReq setSnsPermitReq = new Wxtimeline.SetSnsPermitReq();
      setSnsPermitReq.vid = userAndDeptids[0];
      setSnsPermitReq.partyid = userAndDeptids[1];
      // The version from the last received response goes out with the request.
      setSnsPermitReq.version = snsPermitRsp.version;
      WxTimelineService.getWxTimelineService().SetSnsPermit(setSnsPermitReq, new ICommonPbDataCallback()
      {
        public void onResult(int errorCode, String errorMessage, byte[] data)
        {
          // The result is only logged. On an error, selectedMembers keeps the members that were
          // just added.
          Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "onSaveSnsPermitData()->SetSnsPermit onResult", Integer.valueOf(errorCode), errorMessage });
        }
      });
    }

    private String getOwnerDisplayText(WwCustomer.ServiceGroupData group)
    {
      // Department names come first, then user names, joined by commas. Ids whose name resolves
      // empty are skipped, and nameCount keeps a comma from leading. For example, departments A
      // and B, where B has no name, plus user U give "A,U" filled into the template.
      int nameCount = 0;
      StringBuffer names = new StringBuffer();
      String name;
      if ((group != null) && (group != null) && (group.ownerData != null))
      {
        if (!ResourceUtil.isLongArrayEmpty(group.ownerData.partyIds))
        {
          long[] ids = group.ownerData.partyIds;
          int idCount = ids.length;
          for (int k = 0; k < idCount; k++)
          {
            long id = ids[k];
            name = DepartmentServiceProvider.getInstance().getDepartmentNameByDepartmentId(id);
            if (!StringUtil.isTextEmpty(name))
            {
              if (nameCount != 0)
                names.append(",");
              names.append(name);
              nameCount++;
            }
          }
        }
        if (!ResourceUtil.isLongArrayEmpty(group.ownerData.vids))
        {
          long[] ids = group.ownerData.vids;
          int idCount = ids.length;
          for (int k = 0; k < idCount; k++)
          {
            long id = ids[k];
            name = ServiceGroupDataManager.getInstance().getUserDisplayNameByVid(id);
            if (!StringUtil.isTextEmpty(name))
            {
              if (nameCount != 0)
                names.append(",");
              names.append(name);
              nameCount++;
            }
          }
        }
      }
      // With no resolvable name, or no owner data, the template is filled with a fallback string
      // instead.
      if (names.length() <= 0)
        return ResourceUtil.getString(2131830283, new Object[] { ResourceUtil.getString(2131823987) });
      return ResourceUtil.getString(2131830283, new Object[] { names.toString() });
    }

    private String getServicePeopleText(WwCustomer.ServiceGroupData group)
    {
      // Built the same way as the owner text, from the service-people ids and with a different
      // template: departments first, comma-joined, skipping names that resolve empty.
      int nameCount = 0;
      StringBuffer names = new StringBuffer();
      String name;
      if ((group != null) && (group != null) && (group.servicePeople != null))
      {
        if (!ResourceUtil.isLongArrayEmpty(group.servicePeople.partyIds))
        {
          long[] ids = group.servicePeople.partyIds;
          int idCount = ids.length;
          for (int k = 0; k < idCount; k++)
          {
            long id = ids[k];
            name = DepartmentServiceProvider.getInstance().getDepartmentNameByDepartmentId(id);
            if (!StringUtil.isTextEmpty(name))
            {
              if (nameCount != 0)
                names.append(",");
              names.append(name);
              nameCount++;
            }
          }
        }
        if (!ResourceUtil.isLongArrayEmpty(group.servicePeople.vids))
        {
          long[] ids = group.servicePeople.vids;
          int idCount = ids.length;
          for (int k = 0; k < idCount; k++)
          {
            long id = ids[k];
            name = ServiceGroupDataManager.getInstance().getUserDisplayNameByVid(id);
            if (!StringUtil.isTextEmpty(name))
            {
              if (nameCount != 0)
                names.append(",");
              names.append(name);
              nameCount++;
            }
          }
        }
      }
      // With no resolvable name, the template is filled with the same fallback string the owner
      // text uses.
      if (names.length() <= 0)
        return ResourceUtil.getString(2131830328, new Object[] { ResourceUtil.getString(2131823987) });
      return ResourceUtil.getString(2131830328, new Object[] { names.toString() });
    }

    private void addSelectedMembers(IContactItem[] items)
    {
      // Picker results are converted and appended to what is already selected.
      selectedMembers.addAll(MemberPresenter.toContactItems(ResourceUtil.toList(items), departmentCache));
      // The view is redrawn before the save request is sent. The save sends the full list,
      // including the new members.
      refreshView();
      saveSnsPermit();
    }

    private void refreshData()
    {
      // The permit load starts first and runs independently of the group id worked out below.
      loadSnsPermit();
      long groupId = 0L;
      // The page's own group id wins. On the top-level page, a non-admin uses the default group
      // from the timeline service. An admin, or a non-admin with no default group, loads
      // sub-groups for id 0.
      if (serviceGroup != null)
        groupId = serviceGroup.groupId;
      else if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin())
      {
        WwCustomer.ServiceGroupData defaultGroup = WxTimelineService.getWxTimelineService().DefaultOwnerAdminGroup();
        if (defaultGroup != null)
          groupId = defaultGroup.groupId;
      }
      Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "refreshData()", Long.valueOf(groupId) });
      // The current group is passed to the refresh even when it is null. Its refresh redraws only
      // the header.
      scopeDataManager.refreshServiceGroupData(this.serviceGroup, this.groupChangeListener);
      scopeDataManager.loadSubGroups(groupId, this.scopeDataCallback);
    }

    public int baseContentLayout()
    {
      // Supplies the content layout resource that the base fragment inflates.
      return 2131495232;
    }

    @Override
    public void bindView()
    {
      super.bindView();
    }

    protected final void openSubGroup(WwCustomer.ServiceGroupData group)
    {
      // The string "null" stands in for a missing id in the log only.
      Object groupIdText = "null";
      WwCustomer.ServiceGroupData root;
      // The first page has no root, so the tapped group becomes the root that every deeper page
      // then inherits.
      if (this.rootGroup != null)
        root = this.rootGroup;
      else
        root = group;
      Object rootIdText;
      if (root == null)
        rootIdText = groupIdText;
      else
        rootIdText = Long.valueOf(root.groupId);
      if (group != null)
        groupIdText = Long.valueOf(group.groupId);
      Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "openSubGroup()", rootIdText, groupIdText });
      // This page's group becomes the new page's owner group, and the scene is passed on
      // unchanged.
      MomentsManageScopeGroupListFragment fragment = new MomentsManageScopeGroupListFragment(root, group, this.serviceGroup, this.mScene);
      addFragment(fragment, 2131299883);
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
      super.initData(context, attrs);
      // Must run before initView, because refreshData needs the data manager.
      this.scopeDataManager = ServiceGroupDataManager.getInstance();
      // Starts a fetch on the timeline service. Nothing on this page waits for its result.
      WxTimelineService.getWxTimelineService().FetchServiceGroupChargerVids();
    }

    @Override
    public void initView()
    {
      super.initView();
      getBaseContentView().setBackgroundResource(2131100759);
      // The order matters. Headers are added before the adapter is set, the top bar reads the
      // adapter after it exists, and refreshData comes after all views are built. Registration
      // comes last.
      setupHeaderViews();
      initListAdapter();
      updateTopBarButtons();
      refreshData();
      ResourceUtil.getEventCenter().register(this, this.TOPICS);
      WxTimelineService.getWxTimelineService().addObserver(this.timelineObserver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
      super.onActivityResult(requestCode, resultCode, data);
      Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "onActivityResult()", Integer.valueOf(requestCode), Integer.valueOf(resultCode) });
      // Request 100 is the rule editor, opened from the header or the rule row. Requests 101 and
      // 102 lead to no further work here.
      switch (requestCode)
      {
      default:
    	  super.onActivityResult(requestCode, resultCode, data);
    	  break;
      case 100:
        if (resultCode == 1)
          onBackClick();
        else
          refreshData();
        break;
      case 101:
    	  if (ResourceUtil.isArrayEmpty(ISelectFactory.get().getSelectedResultFromIntent(data)))
    		  return;
    	  break;
      case 102:
    	  break;
      }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }

    public void onPlaceholderClick(View view, int unused1, int unused2)
    {
    }

    @Override
    public void onRelease()
    {
      // Removes exactly what initView registered, using the same topics array and the same
      // observer instance.
      super.onRelease();
      ResourceUtil.getEventCenter().unregister(this, this.TOPICS);
      WxTimelineService.getWxTimelineService().removeObserver(this.timelineObserver);
    }

    @Override
    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data)
    {
      super.onTPFEvent(topic, event, arg1, arg2, data);
      Logger.d("MomentsManageScopeGroupListFragment", new Object[] { "onTPFEvent()", topic, Integer.valueOf(event), Integer.valueOf(arg1), Integer.valueOf(arg2) });
      // On the customer-update topic, events 105 and 106 refetch this page's group and reload.
      // Event 103 only reloads. Other events go to the base class.
      if (TextUtils.equals(topic, "enterprise_customer_update"))
        switch (event)
        {
        case 105:
        case 106:
          refreshParentGroup();
          refreshData();
          break;
        case 103:
          refreshData();
          break;
        default:
          super.onTPFEvent(topic, event, arg1, arg2, data);
          break;
        }
      else if (TextUtils.equals(topic, "event_topic_moments_auth_scope_updated"))
        switch (event)
        {
        default:
          super.onTPFEvent(topic, event, arg1, arg2, data);
          break;
        case 105:
        case 106:
        case 107:
          refreshParentGroup();
          refreshData();
          break;
        }
      else
        super.onTPFEvent(topic, event, arg1, arg2, data);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int whichButton)
    {
      // Button 1 closes the page. Every other button is handled by the base class.
      switch (whichButton)
      {
      default:
        super.onTopBarViewButtonClicked(view, whichButton);
        break;
      case 1:
        onBackClick();
        break;
      }
    }

    /**
     * The header and member strip update before the list is rebuilt, because buildDataList reads
     * the same selectedMembers and serviceGroup state.
     */
    @Override
    public void refreshView()
    {
      super.refreshView();
      updateHeaderLayout();
      updateMemberInfoView();
      buildDataList();
    }
}
