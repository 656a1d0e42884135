/*
 * A click listener that holds one send-message view and forwards each click, with the clicked
 * View, to the static invokeOnAddNewItemClicked.
 */
package com.tencent.wework.homeschool.views;

import android.view.View;

public final class _$$Lambda$HomeSchoolClassNoticeSendMsgView$vAATUbZJCAtb2CgEP9wq_UcFrEc
  implements View.OnClickListener
{
  private final HomeSchoolClassNoticeSendMsgView sendMsgView;
  
  public _$$Lambda$HomeSchoolClassNoticeSendMsgView$vAATUbZJCAtb2CgEP9wq_UcFrEc(HomeSchoolClassNoticeSendMsgView sendMsgView)
  {
    this.sendMsgView = sendMsgView;
  }
  
  @Override
  public final void onClick(View view)
  {
    HomeSchoolClassNoticeSendMsgView.invokeOnAddNewItemClicked(this.sendMsgView, view);
  }
}
