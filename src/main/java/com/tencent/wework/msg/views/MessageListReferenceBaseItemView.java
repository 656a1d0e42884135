/*
 * Base for message items that show quoted content. Their content and title go into a
 * MessageListReferenceContentView that is looked up once inside the content area. Each bind
 * subscribes the view to the message-item operation topic, and a highlight animation restarts when
 * an event names this message's remote id. Collecting a message and clicking its content both go
 * through the collection-file service. The parent's extra operation list is extended with more
 * operation types.
 */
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

public abstract class MessageListReferenceBaseItemView extends MessageListCommonItemView
  implements TpfEventListener
{
  /**
   * Topic list passed to subscribe; onTPFEvent matches incoming topics against the same name.
   */
  private static final String[] TOPICS = { "event_topic_message_item_operation" };
  /**
   * Filled on first use by getContentView.
   */
  private MessageListReferenceContentView contentView = null;

  public MessageListReferenceBaseItemView(Context context)
  {
    super(context);
  }

  /**
   * Returns without effect for a null item or one without a message. Otherwise it builds a
   * collection entity from the item's conversation id and remote id and adds it. An Activity is
   * passed only when the context is one; otherwise null is passed.
   */
  public static void addToFavorites(Context context, MessageItem messageItem)
  {
    if ((messageItem == null) || (messageItem.getMessage() == null))
      return;
    CollectionEntity entity = ICollectionFile$_CC.get().initCollectionEntity(messageItem, messageItem.getConversationId(), messageItem.getRemoteId());
    Activity activity = null;
    if ((context instanceof Activity))
      activity = ResourceUtil.findActivity(context);
    ICollectionFile$_CC.get().addSingleFavoriteItem(entity, 0, activity);
  }

  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    setContent(messageItem.getContent());
    setReferenceContent(messageItem.getTitle(), messageItem.getReferenceContents());
    ResourceUtil.getEventCenter().subscribe(this, TOPICS);
    startHighlightAnimation(true);
    // For a WeChat conversation whose message app info carries the app id compared here, the
    // bottom bar is hidden; all other cases leave it as the parent set it.
    if ((conversationItem != null) && (conversationItem.isWechat()) && (messageItem.getAppInfo() != null) && (TextUtils.equals(messageItem.getAppInfo().appid, "APP_ID_PLACEHOLDER")))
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
    // Does nothing when no conversation item is bound, because the conversation key is needed to
    // open the favourite detail screen.
    if (getConversationItem() != null)
      ICollectionFile$_CC.get().startMyFavoriteItemMultiDetailActivity(getContext(), this.conversationLocalId, this.messageLocalId, this.messageSubId, 7, getConversationItem().getConversationKey());
  }

  /**
   * Looks up the reference content view by ReferenceViewIds.contentViewId on first call and
   * returns the cached reference afterwards. The first call therefore needs the content view from
   * getContentView2 to contain that id.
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
    // Ints.concat keeps order. If the parent returns {1, 2}, the result is {1, 2, 101, 102, 105},
    // and a failed message gets {1, 2, 101, 102, 105, 108}.
    int[] operationTypes = Ints.concat(new int[][] { super.getMoreOperationTypes(), { 101, 102, 105 } });
    if (isFailedStatus())
      operationTypes = Ints.concat(new int[][] { operationTypes, { 108 } });
    return operationTypes;
  }

  @Override
  public int getType()
  {
    return 0;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // The highlight animation restarts on every layout pass as well as on bind.
    startHighlightAnimation(true);
  }

  @Override
  public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data)
  {
    // Only events raised from the same context concern this item.
    if ((!TextUtils.equals(topic, "event_topic_message_item_operation")) || (getContext().hashCode() != arg2))
      return;
    // Only event 104 is handled. The animation restarts only when the payload is a MessageID whose
    // remote id equals this item's, and all other events and payload types are ignored.
    if (event == 104)
    {
      Logger.d("MessageListReferenceBaseItemView", new Object[] { "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", Long.valueOf(this.mRemoteId), data });
      if ((data instanceof MessageID))
        if (((MessageID)data).getRemoteId() == this.mRemoteId)
          startHighlightAnimation(true);
    }
  }

  public void setContent(CharSequence content)
  {
    getContentView().setContent(content);
  }

  /**
   * Only the title is written into the content view.
   */
  public void setReferenceContent(CharSequence title,List<CharSequence> referenceContents)
  {
    getContentView().setTitle(title);
  }

  /**
   * Adds the id that getContentView uses to the base item view ids.
   */
  public interface ReferenceViewIds extends MessageListBaseItemView.ViewIds
  {
    int contentViewId = 2131301651;
  }
}
