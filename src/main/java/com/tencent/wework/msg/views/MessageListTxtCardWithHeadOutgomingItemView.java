/*
 * The outgoing counterpart of the incoming text-card item: the same content layout and visible
 * title, but it uses the alternate layout, clip type 3 and no avatar-click handler. It also looks
 * up its text card view by id on every request instead of relying on the parent.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;

import unnamed.ViewUtils;

public class MessageListTxtCardWithHeadOutgomingItemView
  extends MessageListTextCardItemView
{
  public MessageListTxtCardWithHeadOutgomingItemView(Context context)
  {
    super(context);
  }
  
  protected boolean isTitleShown()
  {
    return true;
  }
  
  protected int getContentLayoutRes()
  {
    return 2131495058;
  }
  
  protected int getLayoutRes()
  {
    return MessageListBaseItemView.ViewIds.alternateLayoutRes;
  }
  
  /**
   * Each call repeats the lookup and overwrites the inherited textCardView field, so the field
   * always holds the latest result.
   */
  protected MessageListTextCardView getTextCardView()
  {
    this.textCardView = ((MessageListTextCardView)ViewUtils.findView(this, 2131298181));
    return this.textCardView;
  }
  
  public void initView()
  {
    super.initView();
    if ((getContentView2() instanceof ViewGroupLayoutHelper.ClipController)) {
      ((ViewGroupLayoutHelper.ClipController)getContentView2()).setClipType(3, false);
    }
  }
}
