/*
 * A click listener that holds one send-message view and forwards each click, with the clicked
 * View, to the static invokeOnAddClicked.
 */
package com.tencent.wework.homeschool.views;

import android.view.View;

public final class _$$Lambda$HomeSchoolClassNoticeSendMsgView$nmRrgjW1EIkWF4gHhgpNUIKqLnU
  implements View.OnClickListener
{
  private final HomeSchoolClassNoticeSendMsgView sendMsgView;
  
  public _$$Lambda$HomeSchoolClassNoticeSendMsgView$nmRrgjW1EIkWF4gHhgpNUIKqLnU(HomeSchoolClassNoticeSendMsgView sendMsgView)
  {
    this.sendMsgView = sendMsgView;
  }
  
  @Override
  public final void onClick(View view)
  {
    HomeSchoolClassNoticeSendMsgView.invokeOnAddClicked(this.sendMsgView, view);
  }
}
