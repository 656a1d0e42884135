/*
 * Shows a collection card message with a title, a creator name that is loaded asynchronously, and
 * up to three question preview rows. A tap starts the collect flow with the Collection built at
 * bind time. bindView must run before bindConversationItem, because it looks up the title, name
 * and card views that binding fills. Each bind registers the view for item-operation events and
 * starts the highlight animation. onTPFEvent restarts that animation when an event names this
 * screen's context and this message's remote id.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.collect.api.Collection;
import com.tencent.wework.collect.api.CollectionCardItemView;
import com.tencent.wework.collect.api.ICollect;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol.WWCollectCardMsg;
import com.tencent.wework.msg.api.MessageID;

import unnamed.StringUtil;
import unnamed.TpfEventListener;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.CollectionCardMessageItem;
import unnamed.ConversationItem;
import unnamed.MessageItem;

public class MessageListCollectionBaseItemView extends MessageListCommonItemView implements TpfEventListener {
  /**
   * The only topic subscribed; onTPFEvent checks the same string again before acting.
   */
  private static final String[] TOPICS = new String[]{
    "event_topic_message_item_operation",
  };

  private Context mContext;
  /**
   * Rebuilt on each bind that has a card detail. Otherwise it keeps the value from an earlier
   * bind, or null, and onContentClick passes it on unchanged.
   */
  private Collection collection;

  TextView titleView;
  TextView creatorNameView;
  CollectionCardItemView firstQuestionCard;
  CollectionCardItemView secondQuestionCard;
  CollectionCardItemView thirdQuestionCard;

  public MessageListCollectionBaseItemView(Context context) {
    super(context);

    mContext = context;
  }

  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem item) {
    super.bindConversationItem(conversationItem, item);


    // The item must be a CollectionCardMessageItem, or this cast throws.
    CollectionCardMessageItem collectionMessageItem = (CollectionCardMessageItem) item;
    WWCollectCardMsg msg = collectionMessageItem.getCollectCardMsg();
    // Without a message or detail, none of the card views are updated. Event registration and
    // highlighting below still run.
    if (null != msg && null != msg.detail) {

      collection = new Collection(msg.detail);

      titleView.setText(StringUtil.toDisplayText(msg.detail.title));

      // The tag is set to the creator id before the async lookup. The callback writes the name
      // only when errCode is 0 and the user is non-null; otherwise the previous text remains.
      setTag(msg.detail.creator);
      IUserManager.get().getUserByIdWithScene(msg.detail.creator, 4, 0L, new IGetUserCallback() {
        @Override
        public void onResult(int errCode, User user) {
          if (errCode == 0 && user != null) {
            creatorNameView.setText(ResourceUtil.getString(2131823684, user.getDisplayName()));
          }
        }
      });


      if (null != msg.detail.collectQues) {
        //先假设 第4个以后的不显示
        firstQuestionCard.setVisibility(View.GONE);
        // Hiding all three first means zero questions matches no branch below and leaves every
        // card hidden. For example, five questions take the last branch and show only the first
        // three.
        secondQuestionCard.setVisibility(View.GONE);
        thirdQuestionCard.setVisibility(View.GONE);

        if (msg.detail.collectQues.length == 1) {
          firstQuestionCard.setVisibility(View.VISIBLE);
          // Only the first card shows a top divider, while every visible card keeps its bottom
          // divider. Stacked cards therefore have one divider between neighbours.
          firstQuestionCard.setTopDividerVisibility(View.VISIBLE);
          firstQuestionCard.setBottomDividerVisibility(View.VISIBLE);
          firstQuestionCard.setQuestionText(StringUtil.toDisplayText(msg.detail.collectQues[0].ques));
          secondQuestionCard.setVisibility(View.GONE);
          thirdQuestionCard.setVisibility(View.GONE);
        }

        if (msg.detail.collectQues.length == 2) {
          firstQuestionCard.setVisibility(View.VISIBLE);
          firstQuestionCard.setTopDividerVisibility(View.VISIBLE);
          firstQuestionCard.setBottomDividerVisibility(View.VISIBLE);
          firstQuestionCard.setQuestionText(StringUtil.toDisplayText(msg.detail.collectQues[0].ques));

          secondQuestionCard.setVisibility(View.VISIBLE);
          secondQuestionCard.setTopDividerVisibility(View.GONE);
          secondQuestionCard.setBottomDividerVisibility(View.VISIBLE);
          secondQuestionCard.setQuestionText(StringUtil.toDisplayText(msg.detail.collectQues[1].ques));

          thirdQuestionCard.setVisibility(View.GONE);
        }
        if (msg.detail.collectQues.length >= 3) {
          firstQuestionCard.setVisibility(View.VISIBLE);
          firstQuestionCard.setTopDividerVisibility(View.VISIBLE);
          firstQuestionCard.setBottomDividerVisibility(View.VISIBLE);
          firstQuestionCard.setQuestionText(StringUtil.toDisplayText(msg.detail.collectQues[0].ques));

          secondQuestionCard.setVisibility(View.VISIBLE);
          secondQuestionCard.setTopDividerVisibility(View.GONE);
          secondQuestionCard.setBottomDividerVisibility(View.VISIBLE);
          secondQuestionCard.setQuestionText(StringUtil.toDisplayText(msg.detail.collectQues[1].ques));

          thirdQuestionCard.setVisibility(View.VISIBLE);
          thirdQuestionCard.setTopDividerVisibility(View.GONE);
          thirdQuestionCard.setBottomDividerVisibility(View.VISIBLE);
          thirdQuestionCard.setQuestionText(StringUtil.toDisplayText(msg.detail.collectQues[2].ques));
        }
      }
    }
    // Registration runs on every bind, with this view as the listener.
    ResourceUtil.getEventCenter().register(this, TOPICS);

    // Highlighting starts here on every bind and again in every onLayout pass.
    startHighlightAnimation(true);
  }

  @Override
  public void bindView() {
    super.bindView();

    titleView = (TextView) getContentView2().findViewById(2131304354);
    creatorNameView = (TextView) getContentView2().findViewById(2131304355);
    firstQuestionCard = (CollectionCardItemView) getContentView2().findViewById(2131302241);
    secondQuestionCard = (CollectionCardItemView) getContentView2().findViewById(2131302242);
    thirdQuestionCard = (CollectionCardItemView) getContentView2().findViewById(2131302243);
  }

  @Override
  protected void onContentClick() {
    // Passes the stored collection, which may be null if no detail was ever bound, together with
    // the conversation's local id.
    ICollect.get().startCollect(mContext, collection, getConversationItem().getLocalId());
  }


  @Override
  public int[] getMoreOperationTypes() {
    // Replaces the parent's operation list rather than extending it.
    return new int[]{
      108,
      109,
      105
    };
  }

  @Override
  public int getType() {
    // Subclasses override this with their own type codes.
    return 0;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    startHighlightAnimation(true);
  }

  @Override
  public void onTPFEvent(String topic, int eventCode, int subCode,
                         int phase, Object customData) {
    if (TextUtils.equals(topic, "event_topic_message_item_operation")) {
      // The phase carries the context's hash code, so only views in the matching screen react.
      // Event code 104 must also hold, and a MessageID whose remote id equals mRemoteId is
      // required before highlighting starts.
      if (getContext().hashCode() == phase) {
        if (eventCode == 104) {

          Logger.d("MessageListCollectionBaseItemView",
            "onTPFEvent",
            "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION",
            mRemoteId,
            customData);

          if (customData instanceof MessageID) {
            MessageID messageId = (MessageID) customData;
            if (messageId.getRemoteId() == mRemoteId) {
              startHighlightAnimation(true);
            }
          }
        }
      }
    }
  }
}
