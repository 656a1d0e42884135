/*
 * Select fragment that adds nothing to the base behaviour except keeping its own type for
 * sub-fragments.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

public class PersonalCardSelectFragment
  extends CommonSelectFragment
{
  public PersonalCardSelectFragment() {}
  
  public PersonalCardSelectFragment(SuperActivity activity, CommonSelectFragment_CommonSelectParams params)
  {
    super(activity, params);
  }
  
  @Override
  protected CommonSelectFragment createSubFragment()
  {
    // Nested levels reuse the same activity and params, so each sub-fragment is again this class.
    return new PersonalCardSelectFragment(this.activity, this.params);
  }
}
