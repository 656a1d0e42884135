/*
 * A base for video message items built on the image item. Tapping select reports a count and opens
 * the preview with original quality, and operation 122 is placed ahead of the inherited
 * more-operations list.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.google.common.primitives.Ints;
import com.tencent.wework.statistics.SS;

import unnamed.VideoMessageItem;

public abstract class MessageListVideoBaseItemView
  extends MessageListImageBaseItemView<VideoMessageItem>
{
  public MessageListVideoBaseItemView(Context context)
  {
    super(context);
  }
  
  protected void onSelectClick()
  {
    SS.reportCount(SS.EmCountReportItem.CLICK_PLAY_SILENCE_MODE, 1);
    MessageListImageBaseItemView.ClickOptions options = new MessageListImageBaseItemView.ClickOptions();
    options.useOriginal = true;
    openPreview(options);
  }
  
  public int[] getMoreOperationTypes()
  {
    // Ints.concat keeps order, so parent operations [a, b] become [122, a, b].
    return Ints.concat(new int[][] { { 122 }, super.getMoreOperationTypes() });
  }
}
