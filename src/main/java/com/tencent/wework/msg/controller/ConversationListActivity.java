/*
 * Hosts a single fragment: either a fragment class passed in the launch intent or, by default, the
 * conversation list. initData picks the fragment and initView shows it, so initData must run
 * first. When the screen stops it asks the conversation service for shielded and pinned
 * conversations.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.msg.api.ConversationID;

import unnamed.Logger;

public class ConversationListActivity extends SuperActivity {
  protected SuperFragment mCurrentFragment;

  public static void startFolder(final Context context, final ConversationID conversationID) {
    final Intent intent = new Intent();
    intent.setClass(context, ConversationListActivity.class);
    intent.putExtra("extra_key_folder_id", conversationID);
    context.startActivity(intent);
  }

  /**
   * The class travels as a Serializable extra and is instantiated in getCurrentFragment, which
   * needs a no-argument constructor.
   */
  public static void startFragment(final Context context, final Class<? extends SuperFragment> fragmentClass) {
    final Intent intent = new Intent();
    intent.setClass(context, ConversationListActivity.class);
    intent.putExtra("extra_key_fragment_class", fragmentClass);
    context.startActivity(intent);
  }

  protected SuperFragment getCurrentFragment() {
    // 尝试从 extra_key_fragment_class 来得到需要展示的fragment
    Object extraFragment = getIntent().getSerializableExtra("extra_key_fragment_class");
    // If instantiation fails, the error is logged and extraFragment is still a Class, so the code
    // falls through to the default fragment.
    if (extraFragment instanceof Class) {
      try {
        extraFragment = ((Class) extraFragment).newInstance();
      } catch (Exception exp) {
        Logger.log("ConversationListActivity","getCurrentFragment",exp);
      }
    }

    // An instantiated fragment is returned without being cached, while the default is created once
    // and reused on later calls.
    if (extraFragment instanceof SuperFragment) {
      return (SuperFragment)extraFragment;
    } else if (mCurrentFragment == null) {
      mCurrentFragment = new ConversationListFragment();
    }
    return mCurrentFragment;
  }

  @Override
  public void initData(final Context context, final AttributeSet attributeSet) {
    super.initData(context, attributeSet);
    mCurrentFragment = getCurrentFragment();
  }

  @Override
  public View initLayout(final LayoutInflater layoutInflater) {
    // The layout is set directly here, so null is returned rather than an inflated view.
    setContentView(2131494441);
    return null;
  }

  @Override
  public void initView() {
    super.initView();
    changeToFragment(mCurrentFragment, getIntent());
  }

    @Override
    public void onStop() {
        super.onStop();

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetConversationService().GetShieldAndTopConversations(null, null);
    }

}
