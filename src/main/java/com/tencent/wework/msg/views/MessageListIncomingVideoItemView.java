/*
 * Incoming video message row: a video base view that shows the picture with the default mask, the
 * file size and the duration text. Binding first runs the base binding, then copies the size and
 * duration descriptions from the message item. Each child view is found by id on first use and
 * then cached in a field.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.VideoMessageItem;

public class MessageListIncomingVideoItemView
  extends MessageListVideoBaseItemView
  implements View.OnLongClickListener
{
  private DownloadProgressBar progressBar = null;
  private TextView sizeTV = null;
  private TextView durationTV = null;
  private TextView titleTV = null;
  private MessageListInfoItemView topInfoView = null;
  private MessageListInfoItemView bottomInfoView = null;
  
  public MessageListIncomingVideoItemView(Context context)
  {
    super(context);
    // Runs right after super(context), so the view with this id must already exist. Otherwise
    // findViewById returns null and this call throws.
    findViewById(2131302287).setVisibility(View.VISIBLE);
  }
  
  private TextView getDurationTV()
  {
    if (this.durationTV == null) {
      this.durationTV = ((TextView)findViewById(2131298969));
    }
    return this.durationTV;
  }
  
  private DownloadProgressBar getProgressBar()
  {
    if (this.progressBar == null) {
      this.progressBar = ((DownloadProgressBar)findViewById(2131302624));
    }
    return this.progressBar;
  }
  
  private TextView getSizeTextView()
  {
    if (this.sizeTV == null) {
      this.sizeTV = ((TextView)findViewById(2131303867));
    }
    return this.sizeTV;
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    // messageItem must be non-null here, because both descriptions are read from it directly.
    setFileSizeDesc(messageItem.getFileSizeDesc());
    setVideoDuration(messageItem.getVideoDurationDesc());
  }
  
  protected boolean canExtraAction()
  {
    return false;
  }
  
  protected boolean isTitleShown()
  {
    return true;
  }
  
  /**
   * Re-applies the mask on every refresh, then hands the picture view and the message to
   * setVideoContent. The message is cast to VideoMessageItem, so an item of any other type fails
   * here.
   */
  protected void refreshImageContent()
  {
    getPictureView().setMask(getDefaultMaskResId());
    setVideoContent(getPictureView(), (VideoMessageItem)this.messageItem);
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494953;
  }
  
  protected PhotoImageView getPictureView()
  {
    if (this.pictureView == null)
    {
      this.pictureView = ((PhotoImageView)getContentView2().findViewById(2131302460));
      this.pictureView.setMask(getDefaultMaskResId());
    }
    return this.pictureView;
  }
  
  public int getType()
  {
    return 11;
  }
  
  public void setFileSizeDesc(String sizeDesc)
  {
    // A null size leaves the previous text in place, whereas a null duration is passed straight to
    // setText.
    if (sizeDesc != null) {
      getSizeTextView().setText(sizeDesc);
    }
  }
  
  public void setVideoDuration(String duration)
  {
    getDurationTV().setText(duration);
  }
}
