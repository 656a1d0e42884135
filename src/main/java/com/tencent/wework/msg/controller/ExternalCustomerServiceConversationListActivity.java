/*
 * Conversation list screen for one external customer-service folder. startFromFragment launches it
 * with the folder id as an extra, and getCurrentFragment creates the matching list fragment on
 * first use and then reuses it.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.msg.api.ConversationID;

public class ExternalCustomerServiceConversationListActivity
  extends ConversationListActivity
{
  public ExternalCustomerServiceConversationListActivity() {}
  
  public static void startFromFragment(SuperFragment fragment, ConversationID folderId)
  {
    // The folder id travels under "extra_key_folder_id", and the activity is started from the
    // given fragment, whose activity provides the context.
    Intent intent = new Intent();
    intent.setClass(fragment.getActivity(), ExternalCustomerServiceConversationListActivity.class);
    intent.putExtra("extra_key_folder_id", folderId);
    fragment.startActivity(intent);
  }
  
  @Override
  protected SuperFragment getCurrentFragment()
  {
    SuperFragment fragment;
    // The fragment is created on the first call and stored in mCurrentFragment, so every later
    // call returns the same instance.
    if (this.mCurrentFragment == null)
    {
      fragment = new ExternalCustomerServiceConversationListFragment();
      this.mCurrentFragment = fragment;
    }
    else
    {
      fragment = this.mCurrentFragment;
    }
    return fragment;
  }
}
