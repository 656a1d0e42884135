/*
 * Incoming name-card item: same binding and menu as the base, with the base outer layout, an
 * incoming background on the content view, and the title shown.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListNameCardInComingBaseItemView extends MessageListNameCardBaseItemView {
  public MessageListNameCardInComingBaseItemView(Context context) {
    super(context);
  }

  @Override
  protected int getContentLayoutRes() {
    return 2131494897;
  }

  @Override
  protected int getLayoutRes() {
    return ViewIds.baseLayoutRes;
  }

  @Override
  public int getType() {
    return 59;
  }

  @Override
  public void initView() {
    super.initView();
    getContentView2().setBackgroundResource(2131234809);
  }

  @Override
  protected boolean isTitleShown() {
    return true;
  }
}
