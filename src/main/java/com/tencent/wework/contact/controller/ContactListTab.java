/*
 * A ContactListFragment variant used as a tab. Swipe-back is turned off, and both back-click entry
 * points are replaced by a toast naming the method, so neither of them navigates. Lifecycle steps
 * and window attachment are logged, and so is a view that is shown while not yet attached to a
 * window.
 */
package com.tencent.wework.contact.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ContactHost;
import unnamed.Logger;
import unnamed.ToastUtil;

public class ContactListTab extends ContactListFragment
{
  public ContactListTab()
  {
  }

  public ContactListTab(ContactHost contactHost) {
    super(contactHost);
  }

  @Override
  public boolean isSwipeBackEnabled()
  {
    // Always false, whatever the parent fragment would decide.
    return false;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    Logger.log("ContactListTab", new Object[] { "onActivityCreated" });
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onBackClick()
  {
    // Replaces the parent's back handling entirely; it only shows a toast.
    ToastUtil.show("ContactListTab.onBackClick");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Logger.log("ContactListTab", new Object[] { "onCreateView" });

    View view = super.onCreateView(inflater, container, savedInstanceState);
    // If the parent returns a null view, adding the listener throws a NullPointerException. That
    // is caught here and logged, and null is returned.
    try {
      view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener(){
        public void onViewAttachedToWindow(View view) {
          Logger.log("ContactListTab", new Object[] { "onViewAttachedToWindow" });
        }

        public void onViewDetachedFromWindow(View view)
        {
        }
      });
    }
    catch (Exception e) {
      Logger.log("ContactListTab", new Object[] { "onCreateView init OnAttachStateChangeListener err" });
    }
    return view;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }

  @Override
  public void performBackClick()
  {
    ToastUtil.show("ContactListTab.performBackClick");
  }

  @Override
  public void showFragment()
  {
    super.showFragment();
    View view = getView();
    // A null window token means the view exists but is not attached to a window yet; only that
    // case is logged.
    if ((view != null) && (view.getWindowToken() == null))
      Logger.log("ContactListTab", new Object[] { "showFragment rootView:", view.getRootView() });
  }
}
