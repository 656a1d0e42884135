/*
 * Reuses the random red-envelope outgoing item view unchanged and reports its own type value
 * instead.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

public class MessageListRedEnvelopeOutgoingItemView extends MessageListRandomRedEnvelopeOutgoingItemView {
  public MessageListRedEnvelopeOutgoingItemView(Context context) {
    super(context);
  }

  @Override
  public int getType() {
    return 35;
  }
}
