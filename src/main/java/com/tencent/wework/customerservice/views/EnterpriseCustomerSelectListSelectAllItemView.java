/*
 * Select-all row in a contact list that can show an introduction icon; taps on that icon or on the
 * row's right icon are passed to an optional listener.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.views.ContactListItemView;

public class EnterpriseCustomerSelectListSelectAllItemView
  extends ContactListItemView
  implements View.OnClickListener
{
  private IntroductionClickListener introductionClickListener;
  
  public EnterpriseCustomerSelectListSelectAllItemView(Context context)
  {
    super(context);
  }
  
  @Override
  public void onClick(View view)
  {
    if (introductionClickListener != null) {
      introductionClickListener.onIntroductionClick(view);
    }
  }
  
  /**
   * A non-null listener gets state icon 1 with this view as its click handler, while null clears
   * state icon 2 instead. The right icon is registered in both cases, so onClick checks for a null
   * listener.
   */
  public void setIntroductionClickListener(IntroductionClickListener listener)
  {
    introductionClickListener = listener;
    boolean hasListener = introductionClickListener != null;
    if (hasListener)
    {
      itemHelper.setStateIcon1(2131234291);
      itemHelper.getStateIcon1().setOnClickListener(this);
    }
    else
    {
      itemHelper.setStateIcon2(0);
    }
    itemHelper.setRightIconClickListener(this);
  }
  
  public static abstract interface IntroductionClickListener
  {
    public abstract void onIntroductionClick(View view);
  }
}
