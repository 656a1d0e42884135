/*
 * Collection card variant using the base outer layout, its own content layout and view type 141
 * instead of the parent's 0.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListCollectionInComingItemView extends MessageListCollectionBaseItemView {


  public MessageListCollectionInComingItemView(Context context) {
    super(context);
  }

  @Override
  protected int getLayoutRes() {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }

  @Override
  protected int getContentLayoutRes() {
    return 2131494889;
  }

  @Override
  public int getType() {
    return 141;
  }
}
