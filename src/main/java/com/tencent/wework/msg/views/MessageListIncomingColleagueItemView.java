package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.View;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

public class MessageListIncomingColleagueItemView extends MessageListColleagueBaseItemView
{
  public MessageListIncomingColleagueItemView(Context context)
  {
    super(context);
  }
  
  protected boolean isTitleShown()
  {
    return true;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.baseLayoutRes;
  }
  
  public int getType()
  {
    return 57;
  }
  
  public void initView()
  {
    super.initView();
    
    View view = getContentView2();
    // Only content roots that implement ClipController get clip type 2. Any other root view keeps its
    // inflated clipping.
    if ((view instanceof ViewGroupLayoutHelper.ClipController)) {
      ((ViewGroupLayoutHelper.ClipController)view).setClipType(2, true);
    }
  }
}
