/*
 * Shows a selectable list of customer-service members: departments first under one section title,
 * then users sorted A to Z with a side index. initData loads the statistics range first, then gets
 * member ids from one of three sources: an existing service group, the SNS permit when memberType
 * is 4, or the customer-server list. Those ids are refreshed as a service group, uncached
 * departments are fetched, and the ids become members filtered by the range. refreshData redraws
 * from members and runs again when department chain names arrive later. allSelected is recomputed
 * from the shown data and picks the top-bar button.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.customerservice.api.ICustomerService$_CC;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.callback.ITwoLongArrCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.WxTimelineService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.msg.api.IConversation$_CC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ContactItemHelper;
import unnamed.ContactListAdapter;
import unnamed.UserInfo;
import unnamed.GroupDataChangeListener;
import unnamed.Logger;
import unnamed.MemberDataItem;
import unnamed.ResourceUtil;
import unnamed.ResultCallback2;
import unnamed.StringUtil;
import unnamed.TempConversation;
import unnamed.ToastUtil;

@SuppressLint("ValidFragment")
public class CustomerServiceRuleMemberSelectList2Fragment extends CustomerRuleMemberSelectFragment {

  /**
   * Members after scope filtering; replaced as a whole by buildMembersFromGroup and read by every
   * redraw.
   */
  private List<MemberDataItem> members = new ArrayList<>();
  /**
   * True only when the data source is non-empty and the host allows selecting each item;
   * onSelectAllClicked also sets it directly.
   */
  private boolean allSelected = false;
  /**
   * Department id to parent-chain string, filled by loadDepartmentNames; used as the display name
   * when UserInfo has no entry.
   */
  private Map<Long, String> deptNameCache;
  /**
   * Statistics range; while both sets are empty no scope limit applies.
   */
  private Set<Long> rangeUserIds = new HashSet<>();
  private Set<Long> rangeDeptIds = new HashSet<>();

  /**
   * Group passed in by the caller; initData reloads it when its id is positive.
   */
  WwCustomer.ServiceGroupData serviceGroup;

  public CustomerServiceRuleMemberSelectList2Fragment(
      SuperActivity activity,
      long currentUserId,
      int memberType,
      WwCustomer.ServiceGroupData data,
      CommonSelectFragment_CommonSelectParams params) {
    // The excluded set starts with only the current user's id, replacing the parent's empty set.
    super(activity, params, memberType);
    deptNameCache = new HashMap<>();
    serviceGroup = data;
    Set<Long> excludedIds = new HashSet<>();
    excludedIds.add(currentUserId);
    setExcludedIds(excludedIds);
  }

  /**
   * Builds members at once when there are no department ids. Otherwise it asks which of those ids
   * are not cached, refreshes only those, and builds in the refresh callback, so the department
   * lookups run after the refresh. Example: partyIds {10, 11} with only 11 uncached refreshes
   * [11].
   */
  private void refreshDeptCacheThenLoad(WwCustomer.ServiceGroupData data) {
    if (data == null
        || data.servicePeople == null
        || ResourceUtil.isArrayEmpty(data.servicePeople.partyIds)) {
      buildMembersFromGroup(data);
      return;
    }

    // filter out not cached department ids, then refresh the department cache
    List<Long> filteredIds = ICustomerService$_CC.get().EnterpriseCustomerManageEngine_filterNotCachedDeptIds(
        ResourceUtil.toLongList(data.servicePeople.partyIds));
    if (!filteredIds.isEmpty()) {
      Logger.d("CustomerServiceRuleMemberSelectList2Fragment", "refreahDeptCache deptIds size", filteredIds.size());
      ICustomerService$_CC.get().EnterpriseCustomerManageEngine_refreshDepartmentCache(ResourceUtil.toLongArray(filteredIds), new ResultCallback2<Department[]>() {
        @Override
        public boolean onResult(Department[] departments) {
          buildMembersFromGroup(data);
          return false;
        }
      });
    } else {
      buildMembersFromGroup(data);
    }
  }

  private void buildMembersFromGroup(WwCustomer.ServiceGroupData data) {
    List<ContactItem> contactItems = new ArrayList<>();
    // This runs from asynchronous callbacks, so it stops once the fragment is no longer attached.
    if (!isAdded()) {
      return;
    }
    if (data != null) {
      Logger.d("CustomerServiceRuleMemberSelectList2Fragment", "refreshServiceGroupData()", data.servicePeople == null ? "null" : ResourceUtil.describe(data.servicePeople.vids), data.servicePeople == null ? "null" : ResourceUtil.describe(data.servicePeople.partyIds));

      if (data.servicePeople != null
          && !ResourceUtil.isArrayEmpty(data.servicePeople.vids)) {
        // Users whose lookup yields no user, and departments that don't resolve below, are skipped
        // without a log.
        for (long vid : data.servicePeople.vids) {
          TempConversation tempConversation = IConversation$_CC.get().getUser(vid);
          if (tempConversation != null && tempConversation.getUser() != null) {
            contactItems.add(new ContactItem(1, tempConversation.getUser(), false));
          }
        }
      }
      if (data.servicePeople != null
          && !ResourceUtil.isArrayEmpty(data.servicePeople.partyIds)) {
        for (long deptId : data.servicePeople.partyIds) {
          Department department = ICustomerService$_CC.get().getDepartmentByDepartmentId(deptId);
          if (department != null) {
            contactItems.add(new ContactItem(2, department, false));
          }
        }
      }
    }
    // A null group still gets here with an empty list, which empties members and redraws an empty
    // screen.
    List<MemberDataItem> members = ICustomerService$_CC.get().transformMemberDataFromContactItem(contactItems);
    this.members = filterByScope(members);
    onCustomerServerListChanged();
  }

  /**
   * Draws at once with whatever department names are known; the chain-name request started here
   * redraws again when it answers. The items built in this loop are used only for their ids.
   */
  private void onCustomerServerListChanged() {
    Logger.d("CustomerServiceRuleMemberSelectList2Fragment", "onCustomerServerListChanged()", ResourceUtil.sizeOf(members));
    List<ContactItem> deptList = new ArrayList<>();
    if (ResourceUtil.sizeOf(members) > 0) {
      for (MemberDataItem item : members) {
        if (item.getDepartment() != null) {
          ContactItem contactItem = new ContactItem(2, item.getDepartment(), false);
          deptList.add(contactItem);
          UserInfo.DepartmentEntry departmentEntry = UserInfo.getDepartmentEntry(contactItem.getItemId());
          contactItem.setRealName(departmentEntry != null ? departmentEntry.getDisplayName() : deptNameCache.get(contactItem.getItemId()));
        }
      }
    }
    loadDepartmentNames(deptList);
    refreshData();
  }

  private void updateAllSelected() {
    // Example: three items where the activity rejects the second gives false, and an empty source
    // gives false. If the host is not a CommonSelectActivity, any non-empty source counts as all
    // selected.
    boolean res = ResourceUtil.sizeOf(dataSource) > 0;
    if (ResourceUtil.sizeOf(dataSource) > 0) {
      for (ContactItem contactItem : dataSource) {
        if (res && getActivity() instanceof CommonSelectActivity
            && !((CommonSelectActivity) getActivity()).canSelectItem(contactItem)) {
          res = false;
        }
      }
    }
    allSelected = res;
  }

  private void loadStatisticsRange() {
    // Only memberType 2 has a range; for other types both sets stay empty and isInScope accepts
    // everything. Repeated calls add to the sets rather than replacing them.
    if (memberType == 2) {
      WwCustomer.KFMemInfo info = CustomerServiceToolService.getService().GetStatisticsRangeInfo();
      if (info != null && (!ResourceUtil.isArrayEmpty(info.vids) || !ResourceUtil.isArrayEmpty(info.partyids))) {
        if (!ResourceUtil.isArrayEmpty(info.vids)) {
          for (long vid : info.vids) {
            rangeUserIds.add(vid);
          }
        }
        if (!ResourceUtil.isArrayEmpty(info.partyids)) {
          for (long deptId : info.partyids) {
            rangeDeptIds.add(deptId);
          }
        }
      }
    }
  }

  /**
   * Requests each department's parent chain and pairs origDepartments[i] with
   * parentDepartmentChain[i] up to the shorter array. It then redraws so the new names replace
   * null fallbacks; a null array in the reply leaves the cache unchanged.
   */
  private void loadDepartmentNames(List<ContactItem> contactItems) {
    if (contactItems == null || contactItems.size() <= 0) {
      return;
    }

    long[] departments = new long[contactItems.size()];
    for (int i = 0; i < contactItems.size(); i++) {
      departments[i] = contactItems.get(i).getItemId();
    }
    DepartmentService.getDepartmentService().GetParentDepartmentsChainUseCache(departments, new IGetParentDepartmentsChainStringCallback() {
      @Override
      public void onResult(int errCode, long[] origDepartments, String[] parentDepartmentChain) {
        if (origDepartments == null || parentDepartmentChain == null) {
          return;
        }
        for (int i = 0; i < origDepartments.length && i < parentDepartmentChain.length; i++) {
          deptNameCache.put(origDepartments[i], parentDepartmentChain[i]);
        }
        refreshData();
      }
    });
  }

  /**
   * Wraps raw user and department ids in a new service group, asks the service to refresh it, and
   * then loads members from the group built here.
   */
  private void loadServiceGroup(long[] vids, long[] partyids) {
    WwCustomer.ServiceGroupData groupData = new WwCustomer.ServiceGroupData();
    groupData.servicePeople = new WwCustomer.UsersAndPartiesData();
    groupData.servicePeople.vids = vids;
    groupData.servicePeople.partyIds = partyids;

    ICustomerService$_CC.get().refreshServiceGroupData(groupData, new GroupDataChangeListener() {
      @Override
      public void onRefreshed(WwCustomer.ServiceGroupData data) {
        Logger.d("CustomerServiceRuleMemberSelectList2Fragment", "loadDataList()-->GetCustomerServerList()-->refreshServiceGroupData():", data == null ? "null" : data.groupId, data == null ? "null" : data.groupName);
        refreshDeptCacheThenLoad(groupData);
      }
    });
  }

  /**
   * The first department alone carries the section title, which also turns off the divider after
   * it in ViewConfig. Users are sorted in place, and their labels feed the side index; with no
   * users the index is cleared.
   */
  private void buildDisplayData(List<ContactItem> deptList, List<ContactItem> userList) {
    Logger.d("CustomerServiceRuleMemberSelectList2Fragment", "buildData()", ResourceUtil.sizeOf(deptList), ResourceUtil.sizeOf(userList));
    List<ContactItem> finisalList = new ArrayList<>();
    if (ResourceUtil.sizeOf(deptList) > 0) {
      ContactItem item = deptList.get(0);
      item.sectionTitle = ResourceUtil.getString(2131832248);
      finisalList.addAll(deptList);
    }
    List<String> labels = new ArrayList<>();
    if (ResourceUtil.sizeOf(userList) > 0) {
      ContactItemHelper.sortByAZComparator(userList);
      labels = ContactItemHelper.getIndexLabels(userList);
      finisalList.addAll(userList);
    }
    setDataSource(finisalList);
    if (ResourceUtil.sizeOf(userList) > 0 && labels != null) {
      // The zero-length array only supplies the element type; toArray allocates one of the right
      // size.
      String[] labels_str = new String[]{};
      labels_str = labels.toArray(labels_str);
      setIndexTitles(labels_str);
      updateIndexBar();
    } else {
      setIndexTitles(null);
      updateIndexBar();
    }
    updateData();
    updateTopBar();
    refreshView();
  }

  /**
   * Members with a user become type-1 items; only members without a user but with a department
   * become type-2 items. Names come from UserInfo's entry, or else from the chain cache, which
   * gives null until loadDepartmentNames answers.
   */
  private void refreshData() {
    List<ContactItem> deptList = new ArrayList<>();
    List<ContactItem> userList = new ArrayList<>();
    if (ResourceUtil.sizeOf(members) > 0) {
      for (MemberDataItem item : members) {
        if (item.getUser() != null) {
          userList.add(new ContactItem(1, item.getUser(), false));
        } else if (item.getDepartment() != null) {
          ContactItem contactItem = new ContactItem(2, item.getDepartment(), false);
          deptList.add(contactItem);
          UserInfo.DepartmentEntry departmentEntry = UserInfo.getDepartmentEntry(contactItem.getItemId());
          contactItem.setRealName(departmentEntry != null ? departmentEntry.getDisplayName() : deptNameCache.get(contactItem.getItemId()));
        }
      }
    }
    // Runs before buildDisplayData replaces the data source, and buildDisplayData's updateTopBar
    // then reads the result.
    updateAllSelected();
    buildDisplayData(deptList, userList);
  }

  /**
   * Accepts every id, so filterByScope is decided by isInScope alone.
   */
  private boolean isEligible(long id, boolean isDept) {
    return true;
  }

  /**
   * Once either range set has entries, an id must be in the set for its kind. Example:
   * rangeUserIds {5} and no departments lets user 5 in, keeps user 6 out and keeps every
   * department out.
   */
  private boolean isInScope(long id, boolean isDept) {
    if (!ResourceUtil.isEmpty(rangeUserIds) || !ResourceUtil.isEmpty(rangeDeptIds)) {
      if (isDept) {
        return rangeDeptIds.contains(id);
      } else {
        return rangeUserIds.contains(id);
      }
    }
    return true;
  }

  @Override
  public void updateTopBar() {
    super.updateTopBar();
    if (searchMode) {
      return;
    }

    if (department == null) {
      if (params.multiSelect) {
        if (params.showAllSelectBtn) {
          if (allSelected) {
            mTopBarView.setButton(64, 2131234348, null);
          } else {
            mTopBarView.setButton(64, 2131234350, null);
          }
        } else {
          mTopBarView.setButton(64, 0, null);
        }
      }
    }
  }

  @Override
  protected void onSelectAllClicked() {
    if (!params.multiSelect) return;
    if (department == null) {
      if (params.selectDepartmentChildren == 1) {
        Set<Integer> flags = new HashSet<>();
        flags.add(1);
        if (allSelected) {
          // 取消全选
          List<ContactItem> selectedItems = adapter.getSelectedItems();
          if (ResourceUtil.sizeOf(selectedItems) > 0) {
            for (ContactItem selectedItem : selectedItems) {
              if (selectedItem.getColor() == 2) {
                selectDepartmentById(selectedItem.getItemId(), false);
              }
            }
          }
          adapter.selectByTypes(flags, false, selectListener);
          allSelected = false;
        } else {
          ResourceUtil.sizeOf(adapter.getNotSelectedItems());
          // If the adapter refuses, a hint is shown and the method returns without touching
          // allSelected or the top bar.
          if (!adapter.selectByTypes(flags, true, selectListener)) {
            ToastUtil.show(getSelectHint(), 0);
            return;
          }
          List<ContactItem> selectedItems = adapter.getSelectedItems();
          if (ResourceUtil.sizeOf(selectedItems) > 0) {
            for (ContactItem selectedItem : selectedItems) {
              if (selectedItem.getColor() == 2) {
                // The first department whose ids conflict shows a hint and returns early. Items
                // selected before it stay selected, allSelected keeps its old value and the top
                // bar is not updated.
                long[] ids = UserInfo.getDepartmentIds(selectedItem.getItemId());
                if (adapter.hasConflict(params.selectSense, ids)) {
                  ToastUtil.show(getSelectHint(), 3);
                  return;
                }
                selectDepartmentById(selectedItem.getItemId(), true);
              }
            }
          }
          allSelected = true;
        }
      } else {
        Set<Integer> flags = new HashSet<>();
        flags.add(2);
        flags.add(1);
        if (adapter.isAllSelected(flags)) {
          adapter.selectByTypes(flags, false, selectListener);
          allSelected = false;
        } else if (!adapter.selectByTypes(flags, true, selectListener)) {
          ToastUtil.show(getSelectHint(), 0);
        } else {
          allSelected = true;
        }
      }
    }
    updateTopBar();
  }

  @Override
  public void refreshState() {
    // allSelected is brought up to date before the parent refresh runs.
    updateAllSelected();
    super.refreshState();
  }

  @Override
  protected ContactListAdapter createAdapter() {
    return new ViewConfig(getActivity());
  }

  @Override
  public void refreshTitle() {
    updateAllSelected();
    updateTopBar();
  }

  /**
   * View type 2 is checked as a user and type 3 as a department; any other view type is dropped,
   * and input order is kept.
   */
  protected List<MemberDataItem> filterByScope(List<MemberDataItem> memberDataItemList) {
    List<MemberDataItem> result = new ArrayList<>();
    if (ResourceUtil.sizeOf(memberDataItemList) > 0) {
      for (MemberDataItem memberDataItem : memberDataItemList) {
        if (memberDataItem.getViewType() == 2 && isEligible(memberDataItem.getId(), false) && isInScope(memberDataItem.getId(), false)) {
          result.add(memberDataItem);
        }
        if (memberDataItem.getViewType() == 3 && isEligible(memberDataItem.getId(), true) && isInScope(memberDataItem.getId(), true)) {
          result.add(memberDataItem);
        }
      }
    }
    return result;
  }

  @Override
  public void initData(Context context, AttributeSet attrs) {
    super.initData(context, attrs);

    // Loaded synchronously and before any member request, so filterByScope sees the range when
    // members arrive.
    loadStatisticsRange();

    // A caller-supplied group with a positive id is refreshed, and this fragment's own group
    // object is then loaded.
    if (serviceGroup != null && serviceGroup.groupId > 0) {
      ICustomerService$_CC.get().refreshServiceGroupData(serviceGroup, new GroupDataChangeListener() {
        @Override
        public void onRefreshed(WwCustomer.ServiceGroupData data) {
          Logger.d("CustomerServiceRuleMemberSelectList2Fragment", "loadDataList()-->refreshServiceGroupData():", serviceGroup.groupId, serviceGroup.groupName);
          refreshDeptCacheThenLoad(serviceGroup);
        }
      });
    } else {
      if (memberType == 4) {
        // For memberType 4 both the stored and the live permit are requested. Each reply that
        // parses rebuilds members, so the reply that arrives last decides the list; parse failures
        // are only logged.
        WxTimelineService.getWxTimelineService().GetSnsPermitFromDB(new ICommonPbDataCallback() {
          @Override
          public void onResult(int i, String s, byte[] bytes) {
            Logger.d("CustomerServiceRuleMemberSelectList2Fragment", "GetSnsPermitFromDB onResult", i, s);
            try {
              Wxtimeline.GetSnsPermitRsp wxtimeline$GetSnsPermitRsp = Wxtimeline.GetSnsPermitRsp.parseFrom(bytes);
              if (wxtimeline$GetSnsPermitRsp != null) {
                loadServiceGroup(wxtimeline$GetSnsPermitRsp.vid, wxtimeline$GetSnsPermitRsp.partyid);
              }
            } catch (Throwable throwable) {
              Logger.d("CustomerServiceRuleMemberSelectList2Fragment", "GetSnsPermitFromDB onResult", throwable);
            }
          }
        });
        WxTimelineService.getWxTimelineService().GetSnsPermit(new ICommonPbDataCallback() {
          @Override
          public void onResult(int i, String s, byte[] bytes) {
            Logger.d("CustomerServiceRuleMemberSelectList2Fragment", "GetSnsPermit onResult", i, s);
            try {
              Wxtimeline.GetSnsPermitRsp wxtimeline$GetSnsPermitRsp = Wxtimeline.GetSnsPermitRsp.parseFrom(bytes);
              if (wxtimeline$GetSnsPermitRsp != null) {
                loadServiceGroup(wxtimeline$GetSnsPermitRsp.vid, wxtimeline$GetSnsPermitRsp.partyid);
              }
            } catch (Throwable throwable) {
              Logger.d("CustomerServiceRuleMemberSelectList2Fragment", "GetSnsPermit onResult", throwable);
            }
          }
        });
      } else {
        // All other member types get their ids from the customer-server list.
        CustomerServiceToolService.getService().GetCustomerServerList(new ITwoLongArrCallback() {
          @Override
          public void onResult(long[] vids, long[] partyids) {
            Logger.d("CustomerServiceRuleMemberSelectList2Fragment", "loadDataList()-->GetCustomerServerList():", ResourceUtil.describe(vids), ResourceUtil.describe(partyids));
            loadServiceGroup(vids, partyids);
          }
        });
      }
    }

  }

  @Override
  protected void updateEmptyView() {
    if (emptyView == null) {
      return;
    }
    // Hidden by default; the search-empty image and text appear only in search mode with a
    // non-empty key, an empty list and visible search results.
    emptyView.setVisibility(View.GONE);
    if (searchMode
        && !StringUtil.isEmpty(mSearchKey)
        && isListEmpty()
        && isSearchResultVisible()) {
      emptyView.setDescText(ResourceUtil.getString(2131830464));
      emptyView.setEmptyImage(ResourceUtil.getDrawable(2131235181));
      emptyView.setVisibility(View.VISIBLE);
    } else {
      // Outside that case the empty state uses this screen's own image and text.
      showEmptyState(2131234320, ResourceUtil.getString(2131824777));
    }
  }

  /**
   * Only department rows (mType 2) are enabled, and every row uses the same icon. No header is
   * shown, and no divider follows a row that carries a section title, such as the first
   * department.
   */
  static class ViewConfig extends ContactListAdapter {

    public ViewConfig(Context context) {
      super(context);
    }

    @Override
    public boolean isItemEnabled(ContactItem contactItem) {
      if (contactItem.mType == 2 /* DEPARTMENT */) {
        return true;
      }
      return false;
    }

    public int getItemIconRes(ContactItem contactItem) {
      return 2131236057;
    }

    public boolean shouldShowHeader() {
      return false;
    }

    @Override
    public boolean shouldShowDivider(ContactItem current, ContactItem pre) {
      if (pre == null) return true;

      if (!StringUtil.isEmpty(pre.sectionTitle)) {
        return false;
      }
      return true;
    }

  }
}
