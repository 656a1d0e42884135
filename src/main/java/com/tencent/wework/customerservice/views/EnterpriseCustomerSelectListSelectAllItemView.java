package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.views.ContactListItemView;

/**
 * Select-all row in a customer list whose icons can report an introduction click to a listener.
 */
public class EnterpriseCustomerSelectListSelectAllItemView
  extends ContactListItemView
  implements View.OnClickListener
{
  private IntroductionClickListener introductionClickListener;
  
  public EnterpriseCustomerSelectListSelectAllItemView(Context paramContext)
  {
    super(paramContext);
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Clicks are dropped while no listener is set.
    if (introductionClickListener != null) {
      introductionClickListener.onIntroductionClick(paramView);
    }
  }
  
  public void setIntroductionClickListener(IntroductionClickListener paramIntroductionClickListener)
  {
    // The right icon click is routed here whether or not a listener is given. State icon 1 gets
    // its image and click hook only with a listener.
    introductionClickListener = paramIntroductionClickListener;
    boolean bool = introductionClickListener != null;
    if (bool)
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
    public abstract void onIntroductionClick(View paramView);
  }
}
