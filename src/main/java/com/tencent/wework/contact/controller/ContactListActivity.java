/*
 * Hosts a single ContactListFragment that is set up from parcelable params and a cached
 * department. newIntent puts the params into the intent and hands the department over through
 * Department's static cache. initData reads both back, falling back to default params, and
 * initView adds the fragment. finish, back presses and the back key all pop the fragment back
 * stack until it reaches its base, and only then close the activity. The exit animation is skipped
 * for the special modes.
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
import com.tencent.wework.contact.api.ContactListActivity_Params;
import com.tencent.wework.foundation.model.Department;

import unnamed.LaunchMode;
import unnamed.Logger;
import android.support.v4.app.FragmentTransaction;

@LaunchMode(32)
public class ContactListActivity extends SuperActivity
{
  /**
   * Starts with defaults so that params is never null, even before initData replaces it.
   */
  private ContactListActivity_Params params = new ContactListActivity_Params();
  private ContactListFragment contactFragment = null;

  private Department cacheDepartment = null;

  /**
   * The department does not travel in the intent; initData later reads it back with
   * Department.getCacheDepartment.
   */
  public static Intent newIntent(Context context, Department dep, ContactListActivity_Params params)
  {
    Intent intent = new Intent(context, ContactListActivity.class);
    intent.putExtra("extra_key_params", params);
    Department.setCacheDepartment(dep);
    return intent;
  }

  /**
   * Each params field is passed, as it stands, to the setter it appears beside.
   */
  public SuperFragment addContactFragment()
  {
    ContactListFragment contactFragment = new ContactListFragment();

    contactFragment.onDepartmentChanged(this.cacheDepartment);

    contactFragment.setType(this.params.mode);
    contactFragment.setPickMode(this.params.scene);
    contactFragment.setFromType(this.params.fromType);
    contactFragment.setDisplayMode(this.params.maxCount);
    contactFragment.setSkipRefresh(this.params.multiSelect);

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

    int containerId = 2131299884;
    ft.add(containerId, contactFragment, "");

    ft.show(contactFragment);

    contactFragment.showFragment();

    showStackFragment(ft, true);
    // Tries the synchronous commit first and falls back to the asynchronous one on any Throwable.
    // If both fail, the fragment is still returned.
    try
    {
      ft.commitNowAllowingStateLoss();
    }
    catch (Throwable th)
    {
      try
      {
        ft.commitAllowingStateLoss();
      }
      catch (Throwable ignored)
      {
      }
    }

    return contactFragment;
  }

  /**
   * The base depth is 0 for a root activity or root fragment activity and 1 otherwise;
   * isRootFragmentActivity here always returns true, so the base is 0. For example, 2 entries
   * gives false. Any exception also gives false.
   */
  private boolean isAtBackStackBase()
  {
    try
    {
      int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
      return backStackCount == (((isRootActvity()) || (isRootFragmentActivity())) ? 0 : 1);
    }
    catch (Throwable th)
    {
    }
    return false;
  }

  private boolean isSpecialMode()
  {
    // Modes 8, 2, 9 and 10 skip the custom exit animation and allow swipe-back at any depth.
    return (this.params.mode == 8) || (this.params.mode == 2) || (this.params.mode == 9) || (this.params.mode == 10);
  }

  private void overrideFinishTransition()
  {
    if (!isSpecialMode()) {
      overridePendingTransition(2130772011, 2130772012);
    }
  }

  private void popBackStackSafely()
  {
    try
    {
      getSupportFragmentManager().popBackStack();
    }
    catch (Throwable th)
    {
    }
  }

  @Override
  public void bindView()
  {
    super.bindView();
  }

  @Override
  public void finish()
  {
    // Above the base, finish only pops one fragment. With 2 entries, a call pops to 1 and leaves
    // the activity open.
    if (!isAtBackStackBase()) {
      popBackStackSafely();
      return;
    }

    super.finish();

    overrideFinishTransition();
  }

  /**
   * true bypasses the back-stack check and closes the activity at once; false goes through
   * finish(), which may only pop a fragment.
   */
  public void finishWithTransition(boolean withTransition)
  {
    if (withTransition) {
      super.finish();
      overrideFinishTransition();
    }
    else {
      finish();
    }
  }

  @Override
  public long getReportSenceId() {
    try {
      if ((this.mCurrentFragment instanceof ContactListFragment)) {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
          // The name of the top back-stack entry is used as a fragment tag to find the fragment
          // whose report id applies. A failed lookup or cast falls through to super.
          return ((ContactListFragment)getSupportFragmentManager().findFragmentByTag(getSupportFragmentManager().getBackStackEntryAt(count - 1).getName())).getReportId();
        }

        return ((ContactListFragment)this.mCurrentFragment).getReportId();
      }
    }
    catch (Throwable th)
    {
    }

    return super.getReportSenceId();
  }

  @Override
  public int getReportSenceType() {
    return 2;
  }

  @Override
  public void initData(Context context, AttributeSet attr)
  {
    super.initData(context, attr);

    Intent intent = getIntent();
    if (intent != null) {
      this.params = ((ContactListActivity_Params)intent.getParcelableExtra("extra_key_params"));
    }

    if (this.params == null) {
      this.params = new ContactListActivity_Params();
    }

    // Also called here, while the activity is starting, with the same special-mode rule.
    overrideFinishTransition();

    this.cacheDepartment = Department.getCacheDepartment();
  }

  @Override
  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131494442);
    return super.initLayout(inflater);
  }

  @Override
  public void initView()
  {
    super.initView();

    // Kept as mCurrentFragment, which onBackClick and getReportSenceId read.
    this.mCurrentFragment = addContactFragment();
  }

  @Override
  @Deprecated
  public boolean isRootFragmentActivity()
  {
    return true;
  }

  @Override
  public boolean isSwipeBackEnabled() {
    // Swipe-back is allowed while fragments sit above the base, or at any depth in a special mode.
    return (!isAtBackStackBase()) || (isSpecialMode());
  }

  @Override
  public void onBackClick() {
    int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
    SuperFragment fragment = getTopFragment();
    // Priority order: the top fragment first, then the current fragment, then popping the stack,
    // then dismissing a popup, and only then finishing.
    if ((fragment != null) && (fragment.handleBackKeyClicked())) {
      fragment.onBackKeyEvent();
      return;
    }

    if ((isCurrentFragmentHandleBackKey()) && (this.mCurrentFragment != null)) {
      this.mCurrentFragment.onBackKeyEvent();
      return;
    }

    try
    {
      if (backStackCount > (((isRootActvity()) || (isRootFragmentActivity())) ? 0 : 1)) {
        getSupportFragmentManager().popBackStack();
      }
      else if (PopupFrame.isPopupShowing(this)) {
        PopupFrame.findPopupFrame(this).dismiss();
      }
      else
        finish();
    }
    catch (Throwable th)
    {
      // Any exception from popping, from the popup or from finish is logged and swallowed.
      Logger.log("EnterpriseContactActivity", new Object[] { "onBackClick: ", th });
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = false;

    switch (keyCode) {
    // The activity finishes only if the fragment does not take the key and the
    // stack is empty or the home fragment is on top.
    case KeyEvent.KEYCODE_BACK:
      int count = getSupportFragmentManager().getBackStackEntryCount();
      boolean handleKeyDown = isCurrentFragmentHandleBackKey();
      if (!handleKeyDown)
      {
        result = count == 0 || isHomeOnTopFragment();
      }
      else result = false;

      break;
    default:
      result = false;
    }

    // This finish() still checks the back stack. For example, count 1 with the home fragment on
    // top makes result true, but isAtBackStackBase is false at base 0, so one fragment is popped
    // instead.
    if (result) {
      finish();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }
}
