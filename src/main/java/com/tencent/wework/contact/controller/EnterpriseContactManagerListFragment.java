/*
 * A ContactListFragment variant that keeps a typed handle on its adapter, creates child fragments
 * of its own type, and tells EnterpriseContactActivity when the header is shown or hidden. When
 * listMode is 1, updateTopBar sets the title and two buttons, showing the selected count once
 * anything is selected.
 */
package com.tencent.wework.contact.controller;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.tencent.wework.common.views.TopBarView;

import unnamed.ContactHost;
import unnamed.DepartmentContactListAdapter;
import unnamed.ResourceUtil;

@SuppressLint({ "ValidFragment" })
public class EnterpriseContactManagerListFragment
  extends ContactListFragment
{
  private ManagerListAdapter adapter2;
  
  public EnterpriseContactManagerListFragment(ContactHost host)
  {
    super(host);
  }
  
  @Override
  protected ContactListFragment createFragment(ContactHost host)
  {
    return new EnterpriseContactManagerListFragment(host);
  }
  
  @Override
  protected DepartmentContactListAdapter createAdapter()
  {
    // Kept so updateTopBar can read the selected list; it stays null until the base class asks for
    // an adapter.
    this.adapter2 = new ManagerListAdapter(getActivity());
    return this.adapter2;
  }
  
  @Override
  protected void setHeaderHidden(boolean hidden)
  {
    super.setHeaderHidden(hidden);
    if ((this.mContext instanceof EnterpriseContactActivity))
    {
      EnterpriseContactActivity activity = (EnterpriseContactActivity)this.mContext;
      // Shown header means selection mode on, and hidden means off.
      if (!hidden) {
        activity.onSelectionModeChanged(true);
      } else {
        activity.onSelectionModeChanged(false);
      }
    }
  }
  
  @Override
  protected void updateTopBar()
  {
    super.updateTopBar();
    TopBarView topBar = getTopBar();
    if (topBar == null) {
      return;
    }
    if (this.listMode == 1)
    {
      String title = ResourceUtil.getString(2131826427);
      // Without a selection the plain title stays; with e.g. 3 selected items, the formatted
      // string receives 3.
      if ((this.adapter2 != null) && (this.adapter2.getSelectedList() != null) && (this.adapter2.getSelectedList().size() > 0)) {
        title = ResourceUtil.getString(2131824359, new Object[] { Integer.valueOf(this.adapter2.getSelectedList().size()) });
      }
      topBar.setButton(2, -1, title);
      topBar.setButton(1, 2131236417, 0);
      topBar.setButton(8, 2131236456, 0);
    }
  }
  
  static class ManagerListAdapter
    extends DepartmentContactListAdapter
  {
    public ManagerListAdapter(Activity activity)
    {
      super(activity);
    }
  }
}
