/*
 * Shows a list of members from a server result. Users and departments are split apart: department
 * names come from UserInfo or from chain strings fetched from DepartmentService. Departments come
 * first under one section title, then users sorted A–Z with an index bar. serverResultCallback
 * stores the list and calls buildServerItems, which starts the name request and calls refreshData
 * at once. The DepartmentService callback fills departmentNameCache and calls refreshData again,
 * so the list is rebuilt when names arrive. refreshData recomputes allSelected before
 * buildSectionData, which ends by redrawing the top bar. Select-all in onSelectAllClicked works
 * only at top level in multi-select mode.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainStringCallback;
import com.tencent.wework.foundation.logic.DepartmentService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ContactItemHelper;
import unnamed.ContactListAdapter;
import unnamed.UserInfo;
import unnamed.DataRefreshListener;
import unnamed.Logger;
import unnamed.MemberDataItem;
import unnamed.ResourceUtil;
import unnamed.CustomerServerManageHelper;
import unnamed.StringUtil;
import unnamed.ToastUtil;

@SuppressLint({ "ValidFragment" })
public class DistributionServiceMemberSelectListFragment extends CustomerRuleMemberSelectFragment
{
  // Maps a department id to the chain string that loadDepartmentNames fetched. It is read only
  // when UserInfo has no entry for that id.
  private Map<Long, String> departmentNameCache = new HashMap();
  // Latest member list after filterServerList, read by buildServerItems and refreshData; an empty
  // list gives an empty screen with no index bar.
  private List<MemberDataItem> customerServerList = new ArrayList();
  private CustomerServerManageHelper serverManageHelper;
  DataRefreshListener serverResultCallback = new DataRefreshListener()
  {
    // Each result replaces the whole member list before the rebuild; the log line records only the
    // count.
    public void onServerListLoaded(List<MemberDataItem> serverList)
    {
      Logger.d("DistributionServiceMemberSelectListFragment", new Object[] { "EnterpriseCustomerServerManageHelper-->onCustomerServerResult()", Integer.valueOf(ResourceUtil.size(serverList)) });
      DistributionServiceMemberSelectListFragment.this.customerServerList = DistributionServiceMemberSelectListFragment.this.filterServerList(serverList);
      DistributionServiceMemberSelectListFragment.this.buildServerItems();
    }
  };
  // Drives both the select-all icon in updateTopBar and which way onSelectAllClicked toggles.
  // updateAllSelected recomputes it.
  private boolean allSelected = false;
  
  // The excluded set holds just this one id.
  public DistributionServiceMemberSelectListFragment(SuperActivity activity, long excludedId, CommonSelectFragment_CommonSelectParams params)
  {
    super(activity, params, 3);
    HashSet excludedIds = new HashSet();
    excludedIds.add(Long.valueOf(excludedId));
    setExcludedIds(excludedIds);
  }
  
  // Collects the department members so their chain names can be requested, then draws the list at
  // once with whatever names are known; names that arrive later trigger a second refreshData.
  private void buildServerItems()
  {
    Logger.d("DistributionServiceMemberSelectListFragment", new Object[] { "onCustomerServerListChanged()", Integer.valueOf(ResourceUtil.size(this.customerServerList)) });
    ArrayList departments = new ArrayList();
    if (ResourceUtil.size(this.customerServerList) > 0)
    {
      Iterator iterator = this.customerServerList.iterator();
      while (iterator.hasNext())
      {
        MemberDataItem member = (MemberDataItem)iterator.next();
        if (member.getDepartment() != null)
        {
          ContactItem departmentItem = new ContactItem(2, member.getDepartment(), false);
          departments.add(departmentItem);
          UserInfo.DepartmentEntry entry = UserInfo.getDepartmentEntry(departmentItem.getItemId());
          String name;
          if (entry != null) {
            name = entry.getDisplayName();
          } else {
            name = this.departmentNameCache.get(Long.valueOf(departmentItem.getItemId()));
          }
          departmentItem.setRealName(name);
        }
      }
    }
    // Called before refreshData so the name request is under way while the first build is shown.
    loadDepartmentNames(departments);
    refreshData();
  }
  
  // The users list is sorted in place.
  // Only the first department carries the section title, which
  // DistributionListAdapter.isSectionStart relies on.
  private void buildSectionData(List<ContactItem> departments, List<ContactItem> users)
  {
    Logger.d("DistributionServiceMemberSelectListFragment", new Object[] { "buildData()", Integer.valueOf(ResourceUtil.size(departments)), Integer.valueOf(ResourceUtil.size(users)) });
    ArrayList items = new ArrayList();
    if (ResourceUtil.size(departments) > 0)
    {
      departments.get(0).sectionTitle = ResourceUtil.getString(2131832248);
      items.addAll(departments);
    }
    List indexTitles = new ArrayList();
    if (ResourceUtil.size(users) > 0)
    {
      // Sorting comes before getIndexTitles so the index letters follow the order in which users
      // appear.
      ContactItemHelper.sortByAZComparator(users);
      indexTitles = ContactItemHelper.getIndexTitles(users);
      items.addAll(users);
    }
    // Departments precede users in the data source; e.g. 2 departments and 5 users give positions
    // 0–1 as departments and 2–6 as users.
    setDataSource(items);
    // With no users, or a null title list, the index titles are set to null so the bar does not
    // keep letters from an earlier build.
    if ((ResourceUtil.size(users) > 0) && (indexTitles != null))
    {
      setIndexTitles((String[])indexTitles.toArray(new String[indexTitles.size()]));
      updateIndexBar();
    }
    else
    {
      setIndexTitles(null);
      updateIndexBar();
    }
    updateData();
    updateTopBar();
  }
  
  // Returns at once for a null or empty list, so no service call is made when no member is a
  // department.
  private void loadDepartmentNames(List<ContactItem> departments)
  {
    if ((departments == null) || (departments.size() <= 0)) {
      return;
    }
    long[] departmentIds = new long[departments.size()];
    for (int i = 0; i < departments.size(); i++) {
      departmentIds[i] = departments.get(i).getItemId();
    }
    // Ids go out in list order, but the result is stored by the ids the callback returns, not by
    // request position.
    DepartmentService.getDepartmentService().GetParentDepartmentsChainUseCache(departmentIds, new IGetParentDepartmentsChainStringCallback()
    {
      public void onResult(int errorCode, long[] ids, String[] names)
      {
        // A null id or name array leaves the cache untouched and skips the rebuild.
        if ((ids == null) || (names == null)) {
          return;
        }
        // cache the department chain names and rebuild the list with them
        for (int i = 0; (i < ids.length) && (i < names.length); i++) {
          DistributionServiceMemberSelectListFragment.this.departmentNameCache.put(Long.valueOf(ids[i]), names[i]);
        }
        DistributionServiceMemberSelectListFragment.this.refreshData();
      }
    });
  }
  
  // Rebuilds both lists from scratch on every call. A member with a user goes to users even if it
  // also has a department, and members with neither are dropped.
  private void refreshData()
  {
    ArrayList departments = new ArrayList();
    ArrayList users = new ArrayList();
    if (ResourceUtil.size(this.customerServerList) > 0)
    {
      Iterator iterator = this.customerServerList.iterator();
      while (iterator.hasNext())
      {
        MemberDataItem member = (MemberDataItem)iterator.next();
        if (member.getUser() != null) {
          users.add(new ContactItem(1, member.getUser(), false));
        } else if (member.getDepartment() != null) {
          ContactItem departmentItem = new ContactItem(2, member.getDepartment(), false);
          departments.add(departmentItem);
          UserInfo.DepartmentEntry entry = UserInfo.getDepartmentEntry(departmentItem.getItemId());
          String name;
          if (entry != null) {
            name = entry.getDisplayName();
          } else {
            // Until the loadDepartmentNames callback has filled the cache, this gives null for
            // departments that UserInfo does not know.
            name = this.departmentNameCache.get(Long.valueOf(departmentItem.getItemId()));
          }
          departmentItem.setRealName(name);
        }
      }
    }
    // Runs against the data source from the previous build, since buildSectionData replaces it
    // afterwards.
    updateAllSelected();
    buildSectionData(departments, users);
  }
  
  // Sets allSelected to true only when the data source is non-empty and, if the host is a
  // CommonSelectActivity, canSelectItem accepts every item; e.g. three items where the second is
  // refused give false. An empty source gives false, and a host of another type gives true for any
  // non-empty source.
  private void updateAllSelected()
  {
    boolean result;
    if (ResourceUtil.size(this.dataSource) > 0)
    {
      boolean selectable = true;
      result = selectable;
      if (ResourceUtil.size(this.dataSource) > 0)
      {
        Iterator iterator = this.dataSource.iterator();
        for (;;)
        {
          result = selectable;
          if (!iterator.hasNext()) {
            break;
          }
          ContactItem item = (ContactItem)iterator.next();
          // Once one item fails, selectable stays false, though the loop still runs to the end.
          if ((selectable) && ((getActivity() instanceof CommonSelectActivity)) && (!((CommonSelectActivity)getActivity()).canSelectItem(item))) {
            selectable = false;
          }
        }
      }
    }
    else
    {
      result = false;
    }
    this.allSelected = result;
  }
  
  @Override
  protected List<ContactItem> filterSearchUsers(Collection<? extends IContactItem> contacts)
  {
    ArrayList result = new ArrayList();
    List searchResult = super.filterSearchUsers(contacts);
    if (ResourceUtil.size(searchResult) > 0)
    {
      Iterator iterator = searchResult.iterator();
      while (iterator.hasNext())
      {
        ContactItem item = (ContactItem)iterator.next();
        // Items pass only when the host is a DistributionServiceMemberSelectListActivity that does
        // not exclude them; under any other host the result is empty.
        if (((this.activity instanceof DistributionServiceMemberSelectListActivity)) && (!((DistributionServiceMemberSelectListActivity)this.activity).isItemExcluded(item))) {
          result.add(item);
        }
      }
    }
    return result;
  }
  
  // Applied to every server result before it is stored; here it returns the list unchanged.
  protected List<MemberDataItem> filterServerList(List<MemberDataItem> serverList)
  {
    return serverList;
  }
  
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    // The helper reports results through serverResultCallback, which fills customerServerList.
    this.serverManageHelper = ICustomerService.get().initEnterpriseCustomerServerManageHelper(this.serverResultCallback);
    this.serverManageHelper.setAutoRefresh(false);
  }
  
  @Override
  public void refreshState()
  {
    // Refreshes the flag before the base class redraws, so the select-all icon matches the current
    // items.
    updateAllSelected();
    super.refreshState();
  }
  
  @Override
  public void refreshTitle()
  {
    updateAllSelected();
    updateTopBar();
  }
  
  @Override
  protected void onSelectAllClicked()
  {
    // Single-select mode ignores the tap, top bar update included.
    if (!this.params.multiSelect) {
      return;
    }
    // Inside a department nothing is toggled; only the top bar is redrawn.
    if (this.department == null)
    {
      // In this branch the adapter toggles only type 1 items, and selected items whose getColor()
      // is 2 are handled as departments through selectDepartmentById.
      if (this.params.selectDepartmentChildren == 1)
      {
        Set types = new HashSet();
        types.add(Integer.valueOf(1));
        // Deselect path: departments are released from the current selection before the adapter
        // clears type 1 items.
        if (this.allSelected)
        {
          List selectedItems = this.adapter.getSelectedItems();
          if (ResourceUtil.size(selectedItems) > 0)
          {
            Iterator iterator = selectedItems.iterator();
            while (iterator.hasNext())
            {
              ContactItem item = (ContactItem)iterator.next();
              if (item.getColor() == 2) {
                selectDepartmentById(item.getItemId(), false);
              }
            }
          }
          this.adapter.applySelection(types, false, this.selectListener);
          this.allSelected = false;
        }
        else
        {
          ResourceUtil.size(this.adapter.getAllItems());
          // A false return shows a toast and returns with allSelected unchanged.
          if (!this.adapter.applySelection(types, true, this.selectListener))
          {
            ToastUtil.showToast(getSelectHint(), 0);
            return;
          }
          List selectedItems = this.adapter.getSelectedItems();
          if (ResourceUtil.size(selectedItems) > 0)
          {
            Iterator iterator = selectedItems.iterator();
            while (iterator.hasNext())
            {
              ContactItem item = (ContactItem)iterator.next();
              if (item.getColor() == 2)
              {
                long[] memberIds = UserInfo.getDepartmentMemberIds(item.getItemId());
                // A conflict between a department's member ids and selectSense stops the loop with
                // a toast; departments handled before it stay selected and allSelected is not set.
                if (this.adapter.conflictsWith(this.params.selectSense, memberIds))
                {
                  ToastUtil.showToast(getSelectHint(), 3);
                  return;
                }
                selectDepartmentById(item.getItemId(), true);
              }
            }
          }
          this.allSelected = true;
        }
      }
      else
      {
        Set types = new HashSet();
        types.add(Integer.valueOf(2));
        types.add(Integer.valueOf(1));
        // Here the adapter's own isAllSelected decides the direction, not the allSelected field.
        if (this.adapter.isAllSelected(types))
        {
          this.adapter.applySelection(types, false, this.selectListener);
          this.allSelected = false;
        }
        else if (!this.adapter.applySelection(types, true, this.selectListener))
        {
          ToastUtil.showToast(getSelectHint(), 0);
        }
        else
        {
          this.allSelected = true;
        }
      }
    }
    updateTopBar();
  }
  
  @Override
  protected ContactListAdapter createAdapter()
  {
    return new DistributionListAdapter(getActivity());
  }
  
  @Override
  public void updateTopBar()
  {
    super.updateTopBar();
    if (this.searchMode) {
      return;
    }
    // The select-all button is managed only at top level in multi-select mode; elsewhere the state
    // from the base class stands.
    if ((this.department == null) && (this.params.multiSelect)) {
      if (this.params.showAllSelectBtn)
      {
        if (this.allSelected) {
          this.mTopBarView.setButton(64, 2131234348, null);
        } else {
          this.mTopBarView.setButton(64, 2131234350, null);
        }
      }
      else {
        // When showAllSelectBtn is off, button 64 gets 0 instead of an icon.
        this.mTopBarView.setButton(64, 0, null);
      }
    }
  }
  
  // One row layout for every item, no header, and only type 2 items can be checked.
  static class DistributionListAdapter
    extends ContactListAdapter
  {
    public DistributionListAdapter(Context context)
    {
      super(context);
    }
    
    public int getItemLayoutRes(ContactItem item)
    {
      return 2131236057;
    }
    
    public boolean hasHeader()
    {
      return false;
    }
    
    public boolean isItemSelectable(ContactItem item)
    {
      if (item.mType == 2) {
        return true;
      }
      return false;
    }
    
    public boolean isSectionStart(ContactItem first, ContactItem item)
    {
      // A null item starts a section; otherwise only an item with a non-empty sectionTitle does.
      if (item == null) {
        return true;
      }
      if (!StringUtil.isNotEmpty(item.sectionTitle)) {
        return false;
      }
      return true;
    }
  }
}
