/*
 * Reuses the random red-envelope incoming item view unchanged and reports its own type value
 * instead.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListRedEnvelopeIncomingItemView extends MessageListRandomRedEnvelopeIncomingItemView {
  public MessageListRedEnvelopeIncomingItemView(Context context) {
    super(context);
  }

  @Override
  public int getType() {
    return 36;
  }
}
