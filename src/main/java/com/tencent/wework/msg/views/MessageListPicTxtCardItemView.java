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

/**
 * Link card built from the message's own fields, with sub items taken from ICardMessage, instead
 * of from a rich card.
 */
public class MessageListPicTxtCardItemView
  extends MessageListPicTxtCardBaseItemView
  implements MessageListPicTxtCardView.OnUrlClickListener
{
  private static String TAG = "MessageListPicTxtMessageItemView";
  private String mJumpUrl = null;
  private long mRemoteId = 0L;
  /**
   * This field hides the base class's private mTitle. The base collectMessage still reads its own
   * field, which only onItemLongClick sets.
   */
  protected String mTitle = null;
  
  public MessageListPicTxtCardItemView(Context paramContext)
  {
    super(paramContext);
  }
  
  public void bindConversationItem(ConversationItem paramConversationItem2, MessageItem paramMessageItem2)
  {
    super.bindConversationItem(paramConversationItem2, paramMessageItem2);
    ArrayList localArrayList = new ArrayList();
    // Only ICardMessage items supply sub items. For any other message the list stays empty and the
    // single-entry layout is used.
    if ((paramMessageItem2 instanceof ICardMessage)) {
      localArrayList.addAll(((ICardMessage)paramMessageItem2).getSubItems());
    }
    setPicTxtInfo(paramMessageItem2.getContent(), paramMessageItem2.getDescription(), paramMessageItem2.getButtonText(), paramMessageItem2.getPicUrl(), paramMessageItem2.getUrl(), localArrayList);
    // A remote id of 0 means there is none, and onUrlClick then skips the statistics record.
    if ((paramConversationItem2 != null) && (paramConversationItem2.getRemoteId() != 0L)) {
      this.mRemoteId = paramConversationItem2.getRemoteId();
    } else {
      this.mRemoteId = 0L;
    }
  }
  
  public void onUrlClick(String paramString1, String paramString2)
  {
    Logger.d(TAG, new Object[] { "onUrlClick", "title", paramString1, "mJumpUrl", this.mJumpUrl, "url", paramString2 });
    // The url is always opened. The record is sent only with a nonzero remote id, as
    // "corpId;remoteId".
    BusinessUtils.startOpenApiUrl(paramString1, paramString2, this.mRemoteId);
    if (this.mRemoteId != 0L)
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append(((IAccount)MK.service(IAccount.class)).getCorpId());
      localStringBuilder.append(";");
      localStringBuilder.append(this.mRemoteId);
      SS.addCommonRecordByVid(80000322, "", localStringBuilder.toString());
    }
  }
  
  /**
   * Final and empty so that the base bindConversationItem's call has no effect. Content comes from
   * setPicTxtInfo instead.
   */
  public final void setCardMessage(WwRichmessage.Card paramCard) {}
  
  public void setMainTitleMaxLines(int paramInt)
  {
    getPicTxtView().setMainTitleMaxLines(paramInt);
  }
  
  public void setPicTxtInfo(CharSequence paramCharSequence1, CharSequence paramCharSequence2, CharSequence paramCharSequence3, String paramString1, String paramString2, List<CardSubItemInfo> paramList)
  {
    this.mJumpUrl = paramString2;
    this.mTitle = StringUtil.toSafeString(paramCharSequence1);
    // List entries are numbered from 1 below the main entry. A 10-entry list shows only the first
    // 8.
    if (!ResourceUtil.isEmpty(paramList))
    {
      getPicTxtView().setContentWithSub(this.mTitle, paramString1, 2131236470, StringUtil.toSafeString(paramCharSequence2), paramString2, "", 0, 0);
      // At most 8 sub items after the main one
      int i = 1;
      Iterator<CardSubItemInfo> localIterator = paramList.iterator();
      while ((localIterator.hasNext()) && (i <= 8))
      {
        CardSubItemInfo localCardSubItemInfo = localIterator.next();
        getPicTxtView().addSubItem(getContext(), i, localCardSubItemInfo.title, localCardSubItemInfo.picUrl, localCardSubItemInfo.linkUrl, "", 0, this);
        i += 1;
      }
      layoutSubItems();
      return;
    }
    MessageListPicTxtCardView localMessageListPicTxtCardView = getPicTxtView();
    String localTitle = this.mTitle;
    String localDescription = StringUtil.toSafeString(paramCharSequence2);
    String localButtonText;
    // A null or empty button text falls back to a default string resource.
    if ((paramCharSequence3 == null) || (StringUtil.isEmpty(paramCharSequence3.toString()))) {
      localButtonText = ResourceUtil.getString(2131820780);
    } else {
      localButtonText = paramCharSequence3.toString();
    }
    localMessageListPicTxtCardView.setContentWithNoSub(localTitle, paramString1, 2131231525, localDescription, paramString2, localButtonText, "", 0, 0);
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
