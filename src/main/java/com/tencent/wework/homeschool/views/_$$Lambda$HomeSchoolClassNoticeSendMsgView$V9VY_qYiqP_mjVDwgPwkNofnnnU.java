/*
 * A listener that stores the send-message view, the activity and the notice item when built. When
 * an add-new-item click arrives, it passes all three to the view's static invokePickAttachments.
 */
package com.tencent.wework.homeschool.views;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ClassNoticeItem;
import unnamed.ItemListView;

public final class _$$Lambda$HomeSchoolClassNoticeSendMsgView$V9VY_qYiqP_mjVDwgPwkNofnnnU
  implements ItemListView.OnAddNewItemClickListener
{
  /**
   * These three captured values are fixed when the listener is built and reused on every click.
   */
  private final HomeSchoolClassNoticeSendMsgView sendMsgView;
  private final SuperActivity activity;
  private final ClassNoticeItem item;
  
  public _$$Lambda$HomeSchoolClassNoticeSendMsgView$V9VY_qYiqP_mjVDwgPwkNofnnnU(HomeSchoolClassNoticeSendMsgView sendMsgView, SuperActivity activity, ClassNoticeItem item)
  {
    this.sendMsgView = sendMsgView;
    this.activity = activity;
    this.item = item;
  }
  
  @Override
  public final void onAddNewItemClick()
  {
    HomeSchoolClassNoticeSendMsgView.invokePickAttachments(this.sendMsgView, this.activity, this.item);
  }
}
