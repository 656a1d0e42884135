/*
 * Outgoing name-card item: it shares the incoming content layout but uses the alternate outer
 * layout, its own type and an outgoing background, and leaves the title setting to the base class.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListNameCardOutgoingBaseItemView extends MessageListNameCardBaseItemView {
  public MessageListNameCardOutgoingBaseItemView(Context context) {
    super(context);
  }

  @Override
  protected int getContentLayoutRes() {
    return 2131494897;
  }

  @Override
  protected int getLayoutRes() {
    return ViewIds.alternateLayoutRes;
  }

  @Override
  public int getType() {
    return 60;
  }

  @Override
  public void initView() {
    super.initView();
    getContentView2().setBackgroundResource(2131234876);
  }
}
