/*
 * Select activity whose fragment is a PersonalCardSelectFragment and whose item subtitle is built
 * from the item's user.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.model.ContactItem;

public class  PersonalCardSelectActivity
  extends CommonSelectActivity
{
  @Override
  protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params)
  {
    return new PersonalCardSelectFragment(this, params);
  }
  
  @Override
  protected CharSequence getItemSubtitle(ContactItem item)
  {
    // A null item falls back to the base subtitle. A non-null item is expected to have a user.
    if (item == null) {
      return super.getItemSubtitle(item);
    }
    return item.getUser().getDisplayName(null, false, 0, false, true);
  }
}
