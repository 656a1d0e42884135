/*
 * Stateless click handler that opens the capacity management screen, using the clicked view's
 * context both to build the intent and to start the activity.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import unnamed.ResourceUtil;

final class OpenCapacityClickListener implements View.OnClickListener {

  /**
   * The listener holds no state, so this one shared instance can be attached to any number of
   * views.
   */
  public static final OpenCapacityClickListener instance = new OpenCapacityClickListener();


  @Override
  public final void onClick(View view) {
    WeChatFileListManageCapacityActivity.Companion companion = WeChatFileListManageCapacityActivity.Companion;
    Context context = view.getContext();
    Intent intent = companion.createIntent(context, WeChatFileListManageCapacityActivity.class);
    ResourceUtil.startActivity(view.getContext(), intent);
  }
}
