/*
 * Concrete subclass that adds nothing, so the abstract header can be created with just a context.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;

public class EnterpriseCustomerPersonalMassMessageDetialHeaderView
  extends EnterpriseCustomerMassMessageDetialHeaderView
{
  public EnterpriseCustomerPersonalMassMessageDetialHeaderView(Context context)
  {
    super(context);
  }
}
