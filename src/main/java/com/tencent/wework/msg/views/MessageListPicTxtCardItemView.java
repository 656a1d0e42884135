/*
 * Shows pic-text link messages built from the message item's own fields rather than from a card
 * structure. bindConversationItem collects sub items when the item is an ICardMessage, hands them
 * with content, description, button text, picture and link to setPicTxtInfo, and records the
 * conversation's remote id. Because initView registers this view as the URL click listener,
 * onUrlClick opens links with that remote id and records a statistic when it is nonzero.
 * setCardMessage is final and empty, so the inherited card path does nothing here.
 */
package com.tencent.wework.msg.views;

import android.content.Context;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.CardSubItemInfo;
import unnamed.ConversationItem;
import unnamed.ICardMessage;
import unnamed.MessageItem;
import unnamed.BusinessUtils;

public class MessageListPicTxtCardItemView
  extends MessageListPicTxtCardBaseItemView
  implements MessageListPicTxtCardView.OnUrlClickListener
{
  private static String TAG = "MessageListPicTxtMessageItemView";
  private String mJumpUrl = null;
  private long mRemoteId = 0L;
  /**
   * Hides the base class's private field of the same name; the base collectMessage still reads its
   * own copy, which is set only on long press.
   */
  protected String mTitle = null;
  
  public MessageListPicTxtCardItemView(Context context)
  {
    super(context);
  }
  
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    ArrayList subItems = new ArrayList();
    if ((messageItem instanceof ICardMessage)) {
      subItems.addAll(((ICardMessage)messageItem).getSubItems());
    }
    setPicTxtInfo(messageItem.getContent(), messageItem.getDescription(), messageItem.getButtonText(), messageItem.getPicUrl(), messageItem.getUrl(), subItems);
    // Reset on every bind, so a reused row never keeps the previous conversation's id; a null
    // conversation gives zero.
    if ((conversationItem != null) && (conversationItem.getRemoteId() != 0L)) {
      this.mRemoteId = conversationItem.getRemoteId();
    } else {
      this.mRemoteId = 0L;
    }
  }
  
  public void onUrlClick(String title, String url)
  {
    Logger.d(TAG, new Object[] { "onUrlClick", "title", title, "mJumpUrl", this.mJumpUrl, "url", url });
    BusinessUtils.startOpenApiUrl(title, url, this.mRemoteId);
    if (this.mRemoteId != 0L)
    {
      StringBuilder builder = new StringBuilder();
      builder.append(MK.service(IAccount.class).getCorpId());
      builder.append(";");
      // For remote id 42 the recorded value is the corp id followed by ";42".
      builder.append(this.mRemoteId);
      SS.addCommonRecordByVid(80000322, "", builder.toString());
    }
  }
  
  public final void setCardMessage(WwRichmessage.Card card) {}
  
  public void setMainTitleMaxLines(int maxLines)
  {
    getPicTxtView().setMainTitleMaxLines(maxLines);
  }
  
  public void setPicTxtInfo(CharSequence content, CharSequence description, CharSequence buttonText, String picUrl, String url, List<CardSubItemInfo> subItems)
  {
    this.mJumpUrl = url;
    this.mTitle = StringUtil.toSafeString(content);
    if (!ResourceUtil.isEmpty(subItems))
    {
      getPicTxtView().setContentWithSub(this.mTitle, picUrl, 2131236470, StringUtil.toSafeString(description), url, "", 0, 0);
      // At most 8 sub items after the main one
      int index = 1;
      Iterator<CardSubItemInfo> iterator = subItems.iterator();
      // Unlike the card path, every element of subItems becomes an extra entry, so ten sub items
      // show the first eight at indexes 1 to 8 under the main entry.
      while ((iterator.hasNext()) && (index <= 8))
      {
        CardSubItemInfo subItem = iterator.next();
        getPicTxtView().addSubItem(getContext(), index, subItem.title, subItem.picUrl, subItem.linkUrl, "", 0, this);
        index += 1;
      }
      layoutSubItems();
      return;
    }
    MessageListPicTxtCardView picTxtView = getPicTxtView();
    String title = this.mTitle;
    String descriptionText = StringUtil.toSafeString(description);
    String buttonLabel;
    // A null or empty button text falls back to a fixed string resource, so the no-sub layout
    // always gets a label.
    if ((buttonText == null) || (StringUtil.isEmpty(buttonText.toString()))) {
      buttonLabel = ResourceUtil.getString(2131820780);
    } else {
      buttonLabel = buttonText.toString();
    }
    picTxtView.setContentWithNoSub(title, picUrl, 2131231525, descriptionText, url, buttonLabel, "", 0, 0);
  }
  
  public int getType()
  {
    return 45;
  }
  
  public void initView()
  {
    super.initView();
    getPicTxtView().setOnUrlClickListener(this);
  }
}
