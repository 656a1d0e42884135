package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.common.primitives.Ints;
import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.wework.msg.api.MessageID;

import java.util.List;

import unnamed.CollectionEntity;
import unnamed.TpfEventListener;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;

/**
 * Base row for messages that quote other messages. It listens for item-operation events so the
 * highlight can be replayed on the matching item.
 */
public abstract class MessageListReferenceBaseItemView extends MessageListCommonItemView
  implements TpfEventListener
{
  private static final String[] TOPICS = { "event_topic_message_item_operation" };
  private MessageListReferenceContentView contentView = null;

  public MessageListReferenceBaseItemView(Context paramContext)
  {
    super(paramContext);
  }

  /**
   * Does nothing for a null item or a null message. An Activity is passed only when the context is
   * itself an Activity; otherwise null is passed.
   */
  public static void addToFavorites(Context paramContext, MessageItem paramMessageItem2)
  {
    if ((paramMessageItem2 == null) || (paramMessageItem2.getMessage() == null))
      return;
    CollectionEntity localCollectionEntity = ICollectionFile$_CC.get().initCollectionEntity(paramMessageItem2, paramMessageItem2.getConversationId(), paramMessageItem2.getRemoteId());
    Activity localActivity = null;
    if ((paramContext instanceof Activity))
      localActivity = ResourceUtil.findActivity(paramContext);
    ICollectionFile$_CC.get().addSingleFavoriteItem(localCollectionEntity, 0, localActivity);
  }

  @Override
  public void bindConversationItem(ConversationItem paramConversationItem2, MessageItem paramMessageItem2)
  {
    super.bindConversationItem(paramConversationItem2, paramMessageItem2);
    setContent(paramMessageItem2.getContent());
    setReferenceContent(paramMessageItem2.getTitle(), paramMessageItem2.getReferenceContents());
    // Subscribes on every bind, always to the same static topic list.
    ResourceUtil.getEventCenter().subscribe(this, TOPICS);
    // The highlight is started on every bind and again on every layout pass.
    startHighlightAnimation(true);
    // For WeChat conversations whose app id equals the fixed id, the bottom bar is hidden.
    if ((paramConversationItem2 != null) && (paramConversationItem2.isWechat()) && (paramMessageItem2.getAppInfo() != null) && (TextUtils.equals(paramMessageItem2.getAppInfo().appid, "APP_ID_PLACEHOLDER")))
      ViewUtils.hideView(getBottomBar2(false));
  }

  @Override
  protected final void collectMessage()
  {
    addToFavorites(getContext(), getMessageItem());
  }

  @Override
  protected boolean shouldShowSourceAppIcon()
  {
    return false;
  }

  @Override
  protected void onContentClick()
  {
    if (getConversationItem() != null)
      ICollectionFile$_CC.get().startMyFavoriteItemMultiDetailActivity(getContext(), this.conversationLocalId, this.messageLocalId, this.messageSubId, 7, getConversationItem().getConversationKey());
  }

  /**
   * Looked up once and then cached. The content layout must contain a view with
   * ReferenceViewIds.contentViewId.
   */
  protected final MessageListReferenceContentView getContentView()
  {
    if (this.contentView == null)
      this.contentView = ((MessageListReferenceContentView)getContentView2().findViewById(ReferenceViewIds.contentViewId));
    return this.contentView;
  }

  @Override
  public int[] getMoreOperationTypes()
  {
    // Appends 101, 102 and 105 to the parent's operations, and adds 108 only when the message
    // failed.
    int[] arrayOfInt = Ints.concat(new int[][] { super.getMoreOperationTypes(), { 101, 102, 105 } });
    if (isFailedStatus())
      arrayOfInt = Ints.concat(new int[][] { arrayOfInt, { 108 } });
    return arrayOfInt;
  }

  @Override
  public int getType()
  {
    return 0;
  }

  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    startHighlightAnimation(true);
  }

  @Override
  public void onTPFEvent(String paramString, int paramInt1, int paramInt2, int paramInt3, Object paramObject)
  {
    // Only events raised from the same context concern this item.
    if ((!TextUtils.equals(paramString, "event_topic_message_item_operation")) || (getContext().hashCode() != paramInt3))
      return;
    // Only code 104 is handled. The payload must be a MessageID with this row's remote id;
    // anything else is ignored.
    if (paramInt1 == 104)
    {
      Logger.d("MessageListReferenceBaseItemView", new Object[] { "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", Long.valueOf(this.mRemoteId), paramObject });
      if ((paramObject instanceof MessageID))
        if (((MessageID)paramObject).getRemoteId() == this.mRemoteId)
          startHighlightAnimation(true);
    }
  }

  public void setContent(CharSequence paramCharSequence)
  {
    getContentView().setContent(paramCharSequence);
  }

  public void setReferenceContent(CharSequence title,List<CharSequence> paramList)
  {
    getContentView().setTitle(title);
  }

  public interface ReferenceViewIds extends MessageListBaseItemView.ViewIds
  {
    int contentViewId = 2131301651;
  }
}
