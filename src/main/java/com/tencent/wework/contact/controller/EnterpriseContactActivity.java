/*
 * Hosts a contact list fragment, collects the items checked there into selectedItems, and on
 * confirmation opens a department picker. Params come from the intent built by createIntent, or
 * from defaults. initView adds the ContactListFragment, seeded with the cached department and the
 * mode, scene and multiSelect values from params. Fragments report changes through
 * onFragmentItemChecked and onItemRemoved. confirmSelected and onMultiSelectDone stop with a
 * dialog when the selection is locked and there is no network. Back handling gives the top
 * fragment, the current fragment, the back stack and an open popup each a chance before the
 * activity finishes.
 */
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

@LaunchMode(32)
public class EnterpriseContactActivity
  extends SuperActivity
  implements View.OnClickListener, ContactHost, ContactMultiSelectCallback
{
  private ContactListFragment contactListFragment = null;
  private Department cacheDepartment = null;
  /**
   * Items checked in the list; adds skip duplicates, and resetSelection empties it.
   */
  private ArrayList<IContactItem> selectedItems = new ArrayList();
  private EnterpriseContactActivity_Params params = new EnterpriseContactActivity_Params();
  /**
   * When true, confirming without a network shows a dialog instead of opening the picker.
   */
  private boolean selectionLocked = false;
  
  /**
   * Params travel as a Parcelable under extra_key_params, which initData reads back.
   */
  public static Intent createIntent(Context context, EnterpriseContactActivity_Params params)
  {
    Intent intent = new Intent(context, EnterpriseContactActivity.class);
    intent.putExtra("extra_key_params", params);
    return intent;
  }
  
  private void initFragmentState() {}
  
  /**
   * Any failure while popping is swallowed, so finish never throws from here.
   */
  private void popFragmentSafely()
  {
    try
    {
      getSupportFragmentManager().popBackStack();
    }
    catch (Throwable e) {}
  }
  
  /**
   * The fragment is configured before the transaction adds it, using the department cached in
   * initData.
   */
  public SuperFragment showContactListFragment()
  {
    ContactListFragment fragment = createContactListFragment();
    this.contactListFragment = fragment;
    fragment.onDepartmentChanged(this.cacheDepartment);
    fragment.setType(this.params.mode);
    fragment.setPickMode(this.params.scene);
    // The multiSelect flag is also used as the skip-refresh setting.
    fragment.setSkipRefresh(this.params.multiSelect);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(2131299884, fragment, "");
    transaction.show(fragment);
    fragment.showFragment();
    showStackFragment(transaction, true);
    // Tries a synchronous commit first; if that throws it falls back to an asynchronous commit,
    // and a second failure is ignored.
    try
    {
      transaction.commitNowAllowingStateLoss();
    }
    catch (Throwable e)
    {
      try
      {
        transaction.commitAllowingStateLoss();
      }
      catch (Throwable ignored) {}
    }
    return fragment;
  }
  
  protected ContactListFragment createContactListFragment()
  {
    return new ContactListFragment(this);
  }
  
  /**
   * At the root the activity really finishes, with the custom exit animation when mode is 3;
   * otherwise finish only pops one fragment.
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
   * force skips the root check and always closes the activity.
   */
  public void finishActivity(boolean force)
  {
    if (force)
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
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    Intent intent = getIntent();
    // A missing intent or extra falls back to default params, so later code always has a params
    // object.
    if (intent != null) {
      this.params = ((EnterpriseContactActivity_Params)intent.getParcelableExtra("extra_key_params"));
    }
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
  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131494240);
    return super.initLayout(inflater);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    initFragmentState();
    // The created fragment becomes mCurrentFragment, which onBackClick consults.
    this.mCurrentFragment = showContactListFragment();
  }
  
  /**
   * Because isRootFragmentActivity returns true here, rootCount is 0, so the activity is at root
   * only with an empty back stack; e.g. one pushed fragment gives 1 != 0 and finish pops it. A
   * failure while reading the stack returns false.
   */
  private boolean isAtRootFragment()
  {
    int backStackCount;
    int rootCount;
    try
    {
      backStackCount = getSupportFragmentManager().getBackStackEntryCount();
      if ((!isRootActvity()) && (!isRootFragmentActivity())) {
        rootCount = 1;
      } else {
        rootCount = 0;
      }
    }
    catch (Throwable e)
    {
      return false;
    }
    return backStackCount == rootCount;
  }
  
  @Override
  public boolean isSwipeBackEnabled()
  {
    // Swipe-back is on only while a fragment sits above the root.
    return !isAtRootFragment();
  }
  
  /**
   * Always false, so confirmSelection always opens the department picker.
   */
  private boolean isSelectionPending()
  {
    return false;
  }
  
  /**
   * Each step that handles the event returns. rootCount is 0 in this class, so any back-stack
   * entry is popped before a popup is dismissed or the activity finishes.
   */
  @Override
  public void onBackClick()
  {
    int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
    SuperFragment topFragment = getTopFragment();
    if ((topFragment != null) && (topFragment.handleBackKeyClicked()))
    {
      topFragment.onBackKeyEvent();
      return;
    }
    if ((isCurrentFragmentHandleBackKey()) && (this.mCurrentFragment != null))
    {
      this.mCurrentFragment.onBackKeyEvent();
      return;
    }
    try
    {
      int rootCount;
      if ((!isRootActvity()) && (!isRootFragmentActivity())) {
        rootCount = 1;
      } else {
        rootCount = 0;
      }
      if (backStackCount > rootCount) {
        getSupportFragmentManager().popBackStack();
      } else if (PopupFrame.isPopupShowing(this)) {
        PopupFrame.findPopupFrame(this).dismiss();
      } else {
        finish();
      }
    }
    catch (Throwable e)
    {
      Logger.warn("EnterpriseContactActivity", new Object[] { "onBackClick: ", e });
    }
  }
  
  @Override
  public void onClick(View view)
  {
    if (view.getId() == 2131297232) {
      confirmSelected();
    }
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean finishNow = false;
    // The activity finishes directly when no fragment handles back and
    // either the stack is empty or home is on top.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
      // If the current fragment handles back, finishNow stays false and the base class gets the
      // key.
      if (!isCurrentFragmentHandleBackKey()) {
        if (backStackCount != 0) {
          finishNow = isHomeOnTopFragment();
        } else {
          finishNow = true;
        }
      }
    }
    if (finishNow)
    {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onMultiSelectDone()
  {
    // Same network guard as confirmSelected, but without its non-empty check.
    if ((this.selectionLocked) && (!NetworkUtil.isNetworkConnected()))
    {
      Logger.warn("EnterpriseContactActivity", new Object[] { "onMultiViewSelectedDone true: no network" });
      DialogUtil.showDialog(this, null, ResourceUtil.getString(2131834023), ResourceUtil.getString(2131823994), null, null);
      return;
    }
    confirmSelection();
  }
  
  @Override
  public void onStateChanged(int state) {}
  
  @Override
  public void resetSelection(boolean locked)
  {
    // Empties the selection and sets whether later confirmations need a network.
    if (this.selectedItems != null) {
      this.selectedItems.clear();
    }
    this.selectionLocked = locked;
  }
  
  public void updateSelectedList(IContactItem item, boolean selected)
  {
    // Null items are ignored, and errors during add or remove are swallowed without being
    // reported.
    if ((item == null) || (this.selectedItems == null)) {
      return;
    }
    if (selected)
    {
      try
      {
        if (!this.selectedItems.contains(item)) {
          this.selectedItems.add(item);
        }
      }
      catch (Throwable e) {}
    }
    else
    {
      try
      {
        // Removal goes through the ContactItem helpers rather than List.remove.
        ContactItem.removeItem(ContactItem.toItemList(this.selectedItems), ContactItem.toContactItem(item), false);
      }
      catch (Throwable e) {}
    }
  }
  
  private void confirmSelected()
  {
    // With nothing selected a toast is shown and no picker opens.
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
  
  public boolean isItemSelected(IContactItem item)
  {
    if (item == null) {
      return false;
    }
    // Membership is tested on converted ContactItems, in the same way removal matches.
    return ContactItem.containsItem(ContactItem.toItemList(this.selectedItems), ContactItem.toContactItem(item), false);
  }
  
  @Override
  public void onFragmentItemChecked(SuperFragment fragment, IContactItem item, boolean checked)
  {
    updateSelection(item, checked, true);
  }
  
  @Override
  public void onItemRemoved(IContactItem item)
  {
    updateSelectedList(item, false);
    // Refreshes the list so its rows reflect the changed selection.
    if ((this.contactListFragment != null) && ((this.contactListFragment instanceof ContactListFragment))) {
      this.contactListFragment.notifyDataSetChanged();
    }
  }
  
  public void onSelectionModeChanged(boolean enabled) {}
  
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
  
  /**
   * The third argument is not read.
   */
  private void updateSelection(IContactItem item, boolean selected, boolean unused)
  {
    updateSelectedList(item, selected);
  }
  
  private void confirmSelection()
  {
    if (!isSelectionPending()) {
      openDepartmentPicker();
    }
  }
  
  private void openDepartmentPicker()
  {
    ContactPicker.openDepartmentSelect(this, 113, null, false, null);
  }
}
