package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.controller.base.PopupFrame;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.contact.api.EnterpriseContactActivity_Params;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Department;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactHost;
import unnamed.ContactPicker;
import unnamed.ContactMultiSelectCallback;
import unnamed.DialogUtil;
import android.support.v4.app.FragmentTransaction;
import unnamed.LaunchMode;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

/**
 * Contact browser that collects checked items across its fragments. Confirming opens the
 * department picker with request code 113.
 */
@LaunchMode(32)
public class EnterpriseContactActivity
  extends SuperActivity
  implements View.OnClickListener, ContactHost, ContactMultiSelectCallback
{
  private ContactListFragment contactListFragment = null;
  private Department cacheDepartment = null;
  /**
   * Duplicates are never added. getSelectedList returns this same list, so callers see later
   * changes.
   */
  private ArrayList<IContactItem> selectedItems = new ArrayList();
  private EnterpriseContactActivity_Params params = new EnterpriseContactActivity_Params();
  /**
   * Set through resetSelection. While it is true, confirming needs a network connection, or a
   * dialog is shown instead.
   */
  private boolean selectionLocked = false;
  
  public static Intent createIntent(Context paramContext, EnterpriseContactActivity_Params paramEnterpriseContactActivity_Params)
  {
    Intent localIntent = new Intent(paramContext, EnterpriseContactActivity.class);
    // initData reads the parameters back under this same key.
    localIntent.putExtra("extra_key_params", paramEnterpriseContactActivity_Params);
    return localIntent;
  }
  
  private void initFragmentState() {}
  
  /**
   * Any Throwable from the pop is swallowed, so finish() does not throw on this path.
   */
  private void popFragmentSafely()
  {
    try
    {
      getSupportFragmentManager().popBackStack();
    }
    catch (Throwable localThrowable) {}
  }
  
  /**
   * Department, mode, scene and multi-select are set before the fragment is added. The synchronous
   * commit is tried first, then the async one. If both fail, the fragment is still returned.
   */
  public SuperFragment showContactListFragment()
  {
    ContactListFragment localContactListFragment = createContactListFragment();
    this.contactListFragment = localContactListFragment;
    localContactListFragment.onDepartmentChanged(this.cacheDepartment);
    localContactListFragment.setType(this.params.mode);
    localContactListFragment.setPickMode(this.params.scene);
    localContactListFragment.setSkipRefresh(this.params.multiSelect);
    FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
    localFragmentTransaction.add(2131299884, localContactListFragment, "");
    localFragmentTransaction.show(localContactListFragment);
    localContactListFragment.showFragment();
    showStackFragment(localFragmentTransaction, true);
    try
    {
      localFragmentTransaction.commitNowAllowingStateLoss();
    }
    catch (Throwable localThrowable)
    {
      try
      {
        localFragmentTransaction.commitAllowingStateLoss();
      }
      catch (Throwable localThrowable2) {}
    }
    return localContactListFragment;
  }
  
  protected ContactListFragment createContactListFragment()
  {
    return new ContactListFragment(this);
  }
  
  /**
   * Closes the activity only at the root fragment; otherwise it pops one fragment. Mode 3 applies
   * the same custom transition on exit as on entry in initData.
   */
  @Override
  public void finish()
  {
    if (isAtRootFragment())
    {
      super.finish();
      if (this.params.mode == 3) {
        overridePendingTransition(2130772011, 2130772012);
      }
    }
    else
    {
      popFragmentSafely();
    }
  }
  
  /**
   * Passing true closes the activity regardless of the back stack.
   */
  public void finishActivity(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      super.finish();
      if (this.params.mode == 3) {
        overridePendingTransition(2130772011, 2130772012);
      }
    }
    else
    {
      finish();
    }
  }
  
  @Override
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
    Intent localIntent = getIntent();
    if (localIntent != null) {
      this.params = ((EnterpriseContactActivity_Params)localIntent.getParcelableExtra("extra_key_params"));
    }
    // A missing intent or extra falls back to default parameters.
    if (this.params == null) {
      this.params = new EnterpriseContactActivity_Params();
    }
    if (this.params.mode == 3) {
      overridePendingTransition(2130772011, 2130772012);
    }
    this.cacheDepartment = Department.getCacheDepartment();
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
  }
  
  @Override
  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    setContentView(2131494240);
    return super.initLayout(paramLayoutInflater);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    initFragmentState();
    this.mCurrentFragment = showContactListFragment();
  }
  
  /**
   * At the root, the back-stack count must be 1 for a non-root activity and 0 otherwise.
   * isRootFragmentActivity always returns true here, so the expected count is 0. On error this
   * returns false, so finish pops instead.
   */
  private boolean isAtRootFragment()
  {
    int i;
    int j;
    try
    {
      i = getSupportFragmentManager().getBackStackEntryCount();
      if ((!isRootActvity()) && (!isRootFragmentActivity())) {
        j = 1;
      } else {
        j = 0;
      }
    }
    catch (Throwable localThrowable)
    {
      return false;
    }
    return i == j;
  }
  
  @Override
  public boolean isSwipeBackEnabled()
  {
    return !isAtRootFragment();
  }
  
  private boolean isSelectionPending()
  {
    return false;
  }
  
  /**
   * The top fragment is asked first, then the current fragment. After that the stack is popped,
   * then an open popup is dismissed, and only then does the activity finish.
   */
  @Override
  public void onBackClick()
  {
    int i = getSupportFragmentManager().getBackStackEntryCount();
    SuperFragment localSuperFragment = getTopFragment();
    if ((localSuperFragment != null) && (localSuperFragment.handleBackKeyClicked()))
    {
      localSuperFragment.onBackKeyEvent();
      return;
    }
    if ((isCurrentFragmentHandleBackKey()) && (this.mCurrentFragment != null))
    {
      this.mCurrentFragment.onBackKeyEvent();
      return;
    }
    try
    {
      int j;
      if ((!isRootActvity()) && (!isRootFragmentActivity())) {
        j = 1;
      } else {
        j = 0;
      }
      if (i > j) {
        getSupportFragmentManager().popBackStack();
      } else if (PopupFrame.isPopupShowing(this)) {
        PopupFrame.findPopupFrame(this).dismiss();
      } else {
        finish();
      }
    }
    catch (Throwable localThrowable)
    {
      Logger.warn("EnterpriseContactActivity", new Object[] { "onBackClick: ", localThrowable });
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (paramView.getId() == 2131297232) {
      confirmSelected();
    }
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    // The activity finishes directly when no fragment handles back and
    // either the stack is empty or home is on top.
    if (paramInt == KeyEvent.KEYCODE_BACK)
    {
      int i = getSupportFragmentManager().getBackStackEntryCount();
      if (!isCurrentFragmentHandleBackKey()) {
        if (i != 0) {
          bool = isHomeOnTopFragment();
        } else {
          bool = true;
        }
      }
    }
    if (bool)
    {
      finish();
      return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onMultiSelectDone()
  {
    if ((this.selectionLocked) && (!NetworkUtil.isNetworkConnected()))
    {
      Logger.warn("EnterpriseContactActivity", new Object[] { "onMultiViewSelectedDone true: no network" });
      DialogUtil.showDialog(this, null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, null);
      return;
    }
    confirmSelection();
  }
  
  @Override
  public void onStateChanged(int paramInt) {}
  
  @Override
  public void resetSelection(boolean paramBoolean)
  {
    if (this.selectedItems != null) {
      this.selectedItems.clear();
    }
    this.selectionLocked = paramBoolean;
  }
  
  /**
   * A null item is ignored. Adding skips an item already present by equals. Errors in either
   * direction are swallowed.
   */
  public void updateSelectedList(IContactItem paramIContactItem, boolean paramBoolean)
  {
    if ((paramIContactItem == null) || (this.selectedItems == null)) {
      return;
    }
    if (paramBoolean)
    {
      try
      {
        if (!this.selectedItems.contains(paramIContactItem)) {
          this.selectedItems.add(paramIContactItem);
        }
      }
      catch (Throwable localThrowable) {}
    }
    else
    {
      try
      {
        ContactItem.removeItem(ContactItem.toItemList(this.selectedItems), ContactItem.toContactItem(paramIContactItem), false);
      }
      catch (Throwable localThrowable) {}
    }
  }
  
  /**
   * An empty selection only shows a toast and never reaches the picker.
   */
  private void confirmSelected()
  {
    if ((this.selectedItems != null) && (this.selectedItems.size() > 0))
    {
      if ((this.selectionLocked) && (!NetworkUtil.isNetworkConnected()))
      {
        Logger.warn("EnterpriseContactActivity", new Object[] { "doMoveTo() true: no network" });
        DialogUtil.showDialog(this, null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, null);
        return;
      }
      confirmSelection();
      return;
    }
    ToastUtil.showToast(2131830398);
  }
  
  public boolean isItemSelected(IContactItem paramIContactItem)
  {
    if (paramIContactItem == null) {
      return false;
    }
    return ContactItem.containsItem(ContactItem.toItemList(this.selectedItems), ContactItem.toContactItem(paramIContactItem), false);
  }
  
  @Override
  public void onFragmentItemChecked(SuperFragment paramSuperFragment, IContactItem paramIContactItem, boolean paramBoolean)
  {
    updateSelection(paramIContactItem, paramBoolean, true);
  }
  
  @Override
  public void onItemRemoved(IContactItem paramIContactItem)
  {
    updateSelectedList(paramIContactItem, false);
    if ((this.contactListFragment != null) && ((this.contactListFragment instanceof ContactListFragment))) {
      ((ContactListFragment)this.contactListFragment).notifyDataSetChanged();
    }
  }
  
  public void onSelectionModeChanged(boolean paramBoolean) {}
  
  public List<IContactItem> getSelectedList()
  {
    return this.selectedItems;
  }
  
  @Override
  @Deprecated
  public boolean isRootFragmentActivity()
  {
    return true;
  }
  
  private void updateSelection(IContactItem paramIContactItem, boolean paramBoolean1, boolean paramBoolean2)
  {
    updateSelectedList(paramIContactItem, paramBoolean1);
  }
  
  private void confirmSelection()
  {
    // isSelectionPending always returns false, so the picker always opens.
    if (!isSelectionPending()) {
      openDepartmentPicker();
    }
  }
  
  private void openDepartmentPicker()
  {
    ContactPicker.openDepartmentSelect(this, 113, null, false, null);
  }
}
