/*
 * Incoming image message row built on the image base view over file message items. It uses the
 * shared base layout, shows the title, allows the extra action, and reports type 6.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.views.PhotoImageView;

import unnamed.FileMessageItem;

public class MessageListIncomingImageItemView
  extends MessageListImageBaseItemView<FileMessageItem>
  implements View.OnLongClickListener
{
  public MessageListIncomingImageItemView(Context context)
  {
    super(context);
  }
  
  protected boolean canExtraAction()
  {
    return true;
  }
  
  protected boolean isTitleShown()
  {
    return true;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  protected int getContentLayoutRes()
  {
    return 2131494935;
  }
  
  /**
   * Finds the picture view inside the content view on the first call and applies the default mask
   * only then. Later calls return the cached field unchanged.
   */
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
    return 6;
  }
}
