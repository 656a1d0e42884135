/*
 * A contact list row variant that runs the base initView, then gives the root layout its own
 * background and sets the item helper's labels with false, an empty array and 0.
 */
package com.tencent.wework.contact.views;

import android.content.Context;

import com.tencent.wework.common.views.ContactListItemView;

public class InnerCustomerServiceContactListItemView
  extends ContactListItemView
{
  public InnerCustomerServiceContactListItemView(Context context)
  {
    super(context);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    getRootLayout().setBackgroundResource(2131231839);
    this.itemHelper.setLabels(false, new String[0], 0);
  }
}
