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

/**
 * Lists the enterprise customer-service members delivered by the server helper. Department rows
 * come first, in server order, under a single section title. User rows follow, sorted A to Z, with
 * an index bar.
 */
@SuppressLint({ "ValidFragment" })
public class DistributionServiceMemberSelectListFragment extends CustomerRuleMemberSelectFragment
{
  // Maps a department id to the chain string that loadDepartmentNames fetched. It is read only
  // when UserInfo has no entry for that id.
  private Map<Long, String> departmentNameCache = new HashMap();
  private List<MemberDataItem> customerServerList = new ArrayList();
  private CustomerServerManageHelper serverManageHelper;
  // Each server result replaces customerServerList wholesale, after it passes through the
  // filterServerList hook, and then the rows are rebuilt.
  DataRefreshListener serverResultCallback = new DataRefreshListener()
  {
    public void onServerListLoaded(List<MemberDataItem> paramAnonymousList)
    {
      Logger.d("DistributionServiceMemberSelectListFragment", new Object[] { "EnterpriseCustomerServerManageHelper-->onCustomerServerResult()", Integer.valueOf(ResourceUtil.size(paramAnonymousList)) });
      DistributionServiceMemberSelectListFragment.this.customerServerList = DistributionServiceMemberSelectListFragment.this.filterServerList(paramAnonymousList);
      DistributionServiceMemberSelectListFragment.this.buildServerItems();
    }
  };
  // Drives both the select-all icon in updateTopBar and which way onSelectAllClicked2 toggles.
  // updateAllSelected recomputes it.
  private boolean allSelected = false;
  
  // The id passed in is the only excluded id for this fragment.
  public DistributionServiceMemberSelectListFragment(SuperActivity paramSuperActivity, long paramLong, CommonSelectFragment_CommonSelectParams paramCommonSelectParams)
  {
    super(paramSuperActivity, paramCommonSelectParams, 3);
    HashSet localHashSet = new HashSet();
    localHashSet.add(Long.valueOf(paramLong));
    setExcludedIds(localHashSet);
  }
  
  // Collects the department rows so their names can be requested, then refreshes at once with
  // whatever names are known now. The name callback calls refreshData again once the chain strings
  // arrive.
  private void buildServerItems()
  {
    Logger.d("DistributionServiceMemberSelectListFragment", new Object[] { "onCustomerServerListChanged()", Integer.valueOf(ResourceUtil.size(this.customerServerList)) });
    ArrayList localArrayList = new ArrayList();
    if (ResourceUtil.size(this.customerServerList) > 0)
    {
      Iterator localIterator = this.customerServerList.iterator();
      while (localIterator.hasNext())
      {
        MemberDataItem localMemberDataItem = (MemberDataItem)localIterator.next();
        if (localMemberDataItem.getDepartment() != null)
        {
          ContactItem localContactItem = new ContactItem(2, localMemberDataItem.getDepartment(), false);
          localArrayList.add(localContactItem);
          UserInfo.DepartmentEntry localDepartmentEntry = UserInfo.getDepartmentEntry(localContactItem.getItemId());
          String str;
          if (localDepartmentEntry != null) {
            str = localDepartmentEntry.getDisplayName();
          } else {
            str = (String)this.departmentNameCache.get(Long.valueOf(localContactItem.getItemId()));
          }
          localContactItem.setRealName(str);
        }
      }
    }
    loadDepartmentNames(localArrayList);
    refreshData();
  }
  
  // paramList1 holds departments and paramList2 holds users. The users list is sorted in place.
  // Only the first department carries the section title, which
  // DistributionListAdapter.isSectionStart relies on.
  private void buildSectionData(List<ContactItem> paramList1, List<ContactItem> paramList2)
  {
    Logger.d("DistributionServiceMemberSelectListFragment", new Object[] { "buildData()", Integer.valueOf(ResourceUtil.size(paramList1)), Integer.valueOf(ResourceUtil.size(paramList2)) });
    ArrayList localArrayList = new ArrayList();
    if (ResourceUtil.size(paramList1) > 0)
    {
      ((ContactItem)paramList1.get(0)).sectionTitle = ResourceUtil.getString(2131832248);
      localArrayList.addAll(paramList1);
    }
    List localObject = new ArrayList();
    if (ResourceUtil.size(paramList2) > 0)
    {
      ContactItemHelper.sortByAZComparator(paramList2);
      localObject = ContactItemHelper.getIndexTitles(paramList2);
      localArrayList.addAll(paramList2);
    }
    setDataSource(localArrayList);
    // With no users, the index titles are cleared so the bar does not keep stale letters from a
    // previous build.
    if ((ResourceUtil.size(paramList2) > 0) && (localObject != null))
    {
      setIndexTitles((String[])localObject.toArray(new String[localObject.size()]));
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
  
  // A null or empty list sends no request. In the callback, ids and names are paired by position,
  // stopping at the shorter array. A null array leaves the cache unchanged.
  private void loadDepartmentNames(List<ContactItem> paramList)
  {
    if ((paramList == null) || (paramList.size() <= 0)) {
      return;
    }
    long[] arrayOfLong = new long[paramList.size()];
    for (int i = 0; i < paramList.size(); i++) {
      arrayOfLong[i] = ((ContactItem)paramList.get(i)).getItemId();
    }
    DepartmentService.getDepartmentService().GetParentDepartmentsChainUseCache(arrayOfLong, new IGetParentDepartmentsChainStringCallback()
    {
      public void onResult(int paramAnonymousInt, long[] paramAnonymousArrayOfLong, String[] paramAnonymousArrayOfString)
      {
        if ((paramAnonymousArrayOfLong == null) || (paramAnonymousArrayOfString == null)) {
          return;
        }
        // cache the department chain names and rebuild the list with them
        for (int i = 0; (i < paramAnonymousArrayOfLong.length) && (i < paramAnonymousArrayOfString.length); i++) {
          DistributionServiceMemberSelectListFragment.this.departmentNameCache.put(Long.valueOf(paramAnonymousArrayOfLong[i]), paramAnonymousArrayOfString[i]);
        }
        DistributionServiceMemberSelectListFragment.this.refreshData();
      }
    });
  }
  
  // When a member has both a user and a department, it becomes a user row. A member with neither
  // is dropped.
  private void refreshData()
  {
    ArrayList localArrayList1 = new ArrayList();
    ArrayList localArrayList2 = new ArrayList();
    if (ResourceUtil.size(this.customerServerList) > 0)
    {
      Iterator localIterator = this.customerServerList.iterator();
      while (localIterator.hasNext())
      {
        MemberDataItem localMemberDataItem = (MemberDataItem)localIterator.next();
        if (localMemberDataItem.getUser() != null) {
          localArrayList2.add(new ContactItem(1, localMemberDataItem.getUser(), false));
        } else if (localMemberDataItem.getDepartment() != null) {
          ContactItem localContactItem = new ContactItem(2, localMemberDataItem.getDepartment(), false);
          localArrayList1.add(localContactItem);
          UserInfo.DepartmentEntry localDepartmentEntry = UserInfo.getDepartmentEntry(localContactItem.getItemId());
          String str;
          if (localDepartmentEntry != null) {
            str = localDepartmentEntry.getDisplayName();
          } else {
            str = (String)this.departmentNameCache.get(Long.valueOf(localContactItem.getItemId()));
          }
          localContactItem.setRealName(str);
        }
      }
    }
    updateAllSelected();
    buildSectionData(localArrayList1, localArrayList2);
  }
  
  // True only when dataSource is non-empty and, if the host is a CommonSelectActivity, every item
  // passes canSelectItem. With any other host, a non-empty list gives true. An empty list always
  // gives false.
  private void updateAllSelected()
  {
    boolean bool1;
    if (ResourceUtil.size(this.dataSource) > 0)
    {
      boolean bool2 = true;
      bool1 = bool2;
      if (ResourceUtil.size(this.dataSource) > 0)
      {
        Iterator localIterator = this.dataSource.iterator();
        for (;;)
        {
          bool1 = bool2;
          if (!localIterator.hasNext()) {
            break;
          }
          ContactItem localContactItem = (ContactItem)localIterator.next();
          if ((bool2) && ((getActivity() instanceof CommonSelectActivity)) && (!((CommonSelectActivity)getActivity()).canSelectItem(localContactItem))) {
            bool2 = false;
          }
        }
      }
    }
    else
    {
      bool1 = false;
    }
    this.allSelected = bool1;
  }
  
  // Keeps only the search results that the hosting DistributionServiceMemberSelectListActivity
  // does not exclude. Under any other host the result is always empty.
  @Override
  protected List<ContactItem> filterSearchUsers(Collection<? extends IContactItem> paramCollection)
  {
    ArrayList localArrayList = new ArrayList();
    List localList = super.filterSearchUsers(paramCollection);
    if (ResourceUtil.size(localList) > 0)
    {
      Iterator localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        ContactItem localContactItem = (ContactItem)localIterator.next();
        if (((this.activity instanceof DistributionServiceMemberSelectListActivity)) && (!((DistributionServiceMemberSelectListActivity)this.activity).isItemExcluded(localContactItem))) {
          localArrayList.add(localContactItem);
        }
      }
    }
    return localArrayList;
  }
  
  // Hook for subclasses to narrow the server list. Here the list is returned unchanged.
  protected List<MemberDataItem> filterServerList(List<MemberDataItem> paramList)
  {
    return paramList;
  }
  
  @Override
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
    this.serverManageHelper = ICustomerService.get().initEnterpriseCustomerServerManageHelper(this.serverResultCallback);
    // With auto refresh off, the list changes only when the helper calls serverResultCallback.
    this.serverManageHelper.setAutoRefresh(false);
  }
  
  @Override
  public void refreshState()
  {
    // The flag is recomputed before the superclass refresh so that anything it redraws reads the
    // current value.
    updateAllSelected();
    super.refreshState();
  }
  
  @Override
  public void refreshTitle()
  {
    updateAllSelected();
    updateTopBar();
  }
  
  // Acts only in multi-select mode at the root level (department is null). The toast branches
  // return early and skip updateTopBar.
  @Override
  protected void onSelectAllClicked2()
  {
    if (!this.params.multiSelect) {
      return;
    }
    if (this.department == null)
    {
      if (this.params.selectDepartmentChildren == 1)
      {
        Set localSet = new HashSet();
        localSet.add(Integer.valueOf(1));
        // The direction here comes from the stored flag, while the other branch asks the adapter
        // through isAllSelected.
        if (this.allSelected)
        {
          List localList = this.adapter.getSelectedItems();
          if (ResourceUtil.size(localList) > 0)
          {
            Iterator localIterator = localList.iterator();
            while (localIterator.hasNext())
            {
              ContactItem localContactItem = (ContactItem)localIterator.next();
              if (localContactItem.getColor() == 2) {
                selectDepartmentById(localContactItem.getItemId(), false);
              }
            }
          }
          this.adapter.applySelection(localSet, false, this.selectListener);
          this.allSelected = false;
        }
        else
        {
          ResourceUtil.size(this.adapter.getAllItems());
          if (!this.adapter.applySelection(localSet, true, this.selectListener))
          {
            ToastUtil.showToast(getSelectHint(), 0);
            return;
          }
          List localList = this.adapter.getSelectedItems();
          if (ResourceUtil.size(localList) > 0)
          {
            Iterator localIterator = localList.iterator();
            while (localIterator.hasNext())
            {
              ContactItem localContactItem = (ContactItem)localIterator.next();
              if (localContactItem.getColor() == 2)
              {
                long[] arrayOfLong = UserInfo.getDepartmentMemberIds(localContactItem.getItemId());
                // The first conflicting department stops the loop. Departments already selected
                // stay selected, and allSelected stays false.
                if (this.adapter.conflictsWith(this.params.selectSense, arrayOfLong))
                {
                  ToastUtil.showToast(getSelectHint(), 3);
                  return;
                }
                selectDepartmentById(localContactItem.getItemId(), true);
              }
            }
          }
          this.allSelected = true;
        }
      }
      else
      {
        Set localSet = new HashSet();
        localSet.add(Integer.valueOf(2));
        localSet.add(Integer.valueOf(1));
        if (this.adapter.isAllSelected(localSet))
        {
          this.adapter.applySelection(localSet, false, this.selectListener);
          this.allSelected = false;
        }
        else if (!this.adapter.applySelection(localSet, true, this.selectListener))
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
  
  // In search mode the superclass bar is left as is. The select-all button is set only at the root
  // in multi-select mode, and an icon of 0 is passed when showAllSelectBtn is off.
  @Override
  public void updateTopBar()
  {
    super.updateTopBar();
    if (this.searchMode) {
      return;
    }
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
        this.mTopBarView.setButton(64, 0, null);
      }
    }
  }
  
  // One row layout for every item, no header, and only items whose mType is 2 can be selected.
  static class DistributionListAdapter
    extends ContactListAdapter
  {
    public DistributionListAdapter(Context paramContext)
    {
      super(paramContext);
    }
    
    public int getItemLayoutRes(ContactItem paramContactItem)
    {
      return 2131236057;
    }
    
    public boolean hasHeader()
    {
      return false;
    }
    
    public boolean isItemSelectable(ContactItem paramContactItem)
    {
      if (paramContactItem.mType == 2) {
        return true;
      }
      return false;
    }
    
    /**
     * A null second argument starts a section. Otherwise a section starts only at an item with a
     * non-empty sectionTitle.
     */
    public boolean isSectionStart(ContactItem paramContactItem1, ContactItem paramContactItem2)
    {
      if (paramContactItem2 == null) {
        return true;
      }
      if (!StringUtil.isNotEmpty(paramContactItem2.sectionTitle)) {
        return false;
      }
      return true;
    }
  }
}
