/*
 * Binds a job-summary message to a full-width list row showing a title, a subtitle and an avatar.
 * Tapping the row opens a share screen with the message's fields and counts the click. Binding
 * also starts a download of the message's image URL, unless the image is already cached. The
 * download callback only logs its result.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.controller.PopMsgShareActivity;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.ImageDownloadCallback;
import unnamed.ImageDownloadEngine;
import unnamed.Logger;
import unnamed.ConversationItem;
import unnamed.JobSummaryMessage;
import unnamed.MessageItem;

public class MessageListJobSummaryComicItem extends MessageListBaseItemView
{
  MessageListJobSummaryComicView comicView;
  
  public MessageListJobSummaryComicItem(Context context)
  {
    super(context);
  }
  
  public MessageListJobSummaryComicItem(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }
  
  private void preloadImage(JobSummaryMessage message)
  {
    // There is nothing to preload without a message or an image URL.
    if ((message == null) || (StringUtil.isEmpty(message.getImageUrl()))) {
      return;
    }
    // If the engine's cache path for the URL already exists as a file, the download is skipped.
    if (FileUtil.isFileExist(ImageDownloadEngine.getInstance().getCachePath(message.getImageUrl()))) {
      Logger.d("MessageListBaseItemView", new Object[] { "MessageListJobSummaryComicItem LargeImageDownloadEngine hit" });
      return;
    }
    ImageDownloadEngine.getInstance().download(message.getImageUrl(), 0L, 0, null, null, null, new ImageDownloadCallback()
    {
      public void onResult(String first, String second, int result)
      {
        Logger.d("MessageListBaseItemView", new Object[] { "MessageListJobSummaryComicItem LargeImageDownloadEngine-->onResult:", Integer.valueOf(result), first, second });
      }
    });
  }
  
  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    // Messages of other types get only the base binding, and the comic view keeps its previous
    // content.
    if (!(messageItem instanceof JobSummaryMessage)) {
      return;
    }
    final JobSummaryMessage message = (JobSummaryMessage)messageItem;
    this.comicView.setTitle(message.getTitle());
    this.comicView.setSubTitle(message.getSubTitle());
    this.comicView.setAvatar(message.getAvatarUrl());
    // The listener captures this bound message, so each rebind replaces it with one for the new
    // message.
    this.comicView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        SS.countReport(SS.EmCountReportItem.XJTM_SMMRYMSG_CLICK_CNT, 1);
        PopMsgShareActivity.start(MessageListJobSummaryComicItem.this.getActivity(), message.getAvatarUrl(), message.getTitle(), message.getSubTitle(), message.getImageUrl(), message.getShareUrl());
      }
    });
    // The preload runs after the view is filled, so the visible content does not wait on the
    // download.
    preloadImage(message);
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    // The comic view is the content view inflated from getContentLayoutRes. It must be set before
    // any bind uses it.
    this.comicView = ((MessageListJobSummaryComicView)getContentView2());
  }
  
  @Override
  protected boolean shouldFullWidth()
  {
    return true;
  }
  
  @Override
  protected boolean isClickEnabled()
  {
    return true;
  }
  
  @Override
  protected int getLayoutRes()
  {
    return ViewIds.secondaryLayoutRes;
  }
  
  @Override
  protected int getContentLayoutRes()
  {
    return 2131494977;
  }
  
  @Override
  protected boolean isLongClickEnabled()
  {
    return false;
  }
  
  @Override
  public int getType()
  {
    return 158;
  }
}
