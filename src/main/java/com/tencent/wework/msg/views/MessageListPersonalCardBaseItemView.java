package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.common.primitives.Ints;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IContact$_CC;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ConversationInfo;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.PersonalCardMessageItem;
import unnamed.PrivacySettingHelper;
import unnamed.StringUtil;
import unnamed.TpfEventListener;

/**
 * Row for a personal card message showing another user's profile. It listens for item operation
 * events to replay its highlight animation.
 */
public abstract class MessageListPersonalCardBaseItemView
  extends MessageListCommonItemView<PersonalCardMessageItem>
  implements TpfEventListener
{
  /**
   * The only topic registered. onTPFEvent ignores every other topic.
   */
  private static final String[] TOPICS = { "event_topic_message_item_operation" };
  protected TextView corpNameView;
  protected String headUrl = "";
  protected String job = "";
  protected String mNickName = "";
  PrivacySettingHelper privacySettingHelper;
  protected long sourceId = 0L;
  protected CharSequence displayName = "";
  protected boolean isVerified = true;
  /**
   * Stays 0 until setPersonalCard receives a non-null card.
   */
  protected long personalCardId = 0L;
  
  public MessageListPersonalCardBaseItemView(Context context)
  {
    super(context);
    this.privacySettingHelper = ISetting$_CC.get().initPrivacySettingHelper();
  }
  
  /**
   * Fills displayName, mNickName, job, isVerified and headUrl from the card user. Null info or a
   * null user leaves every field as it was. External users who are not circle or group corp
   * friends are re-read through RefreshExtraUserInfo. Their verified flag comes from that user and
   * the nickname is always blank. Every other branch forces isVerified to true.
   */
  private void applyCardUser(ConversationInfo info)
  {
    if ((info == null) || (info.getUser() == null)) {
      return;
    }
    this.mNickName = "";
    if ((info.isExternal()) && (!info.getUser().isCircleCorpFriend()) && (!info.getUser().isGroupCorpFriend()))
    {
      User user = ContactService.getService().RefreshExtraUserInfo(info.getUser());
      this.isVerified = user.isVerfiedUser();
      this.displayName = getDisplayName(user);
      this.mNickName = "";
      String jobText;
      // Job is blanked when the user hides info item 2097152.
      if (user.isInfoItemHide(2097152)) {
        jobText = "";
      } else {
        jobText = user.getNewUserExternJob();
      }
      this.job = jobText;
    }
    else
    {
      // Counts as self only inside a corp conversation.
      if (isSelfUser(info.getUser()))
      {
        if (info.getUser().isNickAvailable())
        {
          this.displayName = info.getUser().getEnglishName();
          if (info.getUser().isHasRealName()) {
            this.mNickName = info.getUser().getRealName();
          }
        }
        else if (info.getUser().isHasRealName())
        {
          this.displayName = info.getUser().getRealName();
        }
        else
        {
          this.displayName = info.getUser().getName();
        }
        // If the primary name is empty, the nickname is promoted and then cleared. The display
        // name is therefore non-empty whenever either name exists, and the two never repeat.
        if (TextUtils.isEmpty(this.displayName))
        {
          this.displayName = StringUtil.nullToEmpty(this.mNickName);
          this.mNickName = "";
        }
      }
      else
      {
        if ((info.getUser().isCircleCorpFriend()) || (info.getUser().isGroupCorpFriend()))
        {
          if (info.getUser().isCircleCorpUserEngNameMode())
          {
            this.displayName = info.getUser().getEnglishName();
            this.mNickName = info.getUser().getName();
          }
          else
          {
            this.displayName = info.getUser().getName();
            this.mNickName = info.getUser().getEnglishName();
          }
          if (TextUtils.isEmpty(this.displayName))
          {
            this.displayName = StringUtil.nullToEmpty(this.mNickName);
            this.mNickName = "";
          }
        }
        else
        {
          if (User.isEngNameMode())
          {
            this.displayName = info.getUser().getEnglishName();
            this.mNickName = info.getUser().getName();
          }
          else
          {
            this.displayName = info.getUser().getName();
            this.mNickName = info.getUser().getEnglishName();
          }
          if (TextUtils.isEmpty(this.displayName))
          {
            this.displayName = StringUtil.nullToEmpty(this.mNickName);
            this.mNickName = "";
          }
        }
        String jobText;
        // Job is blanked when the conversation info marks it hidden.
        if (info.isJobHidden()) {
          jobText = "";
        } else {
          jobText = info.getJob();
        }
        this.job = jobText;
      }
      this.isVerified = true;
    }
    // getHeadUrl is used only when isTencent is true and the conversation is a corp one. Otherwise
    // getHeadUrlIgnoreRTX is used.
    if ((IEnterpriseMgr$_CC.get().isTencent()) && (isCorpConversation())) {
      this.headUrl = info.getUser().getHeadUrl();
    } else {
      this.headUrl = info.getUser().getHeadUrlIgnoreRTX();
    }
    refreshCorpName();
  }
  
  /**
   * Name order: English name if a nickname is available, then the real name, then the plain name.
   * A null user gives "".
   */
  public static String getDisplayName(User user)
  {
    String name = "";
    if (user != null)
    {
      if (user.isNickAvailable()) {
        name = user.getEnglishName();
      } else if (user.isHasRealName()) {
        name = user.getRealName();
      } else {
        name = user.getName();
      }
    }
    return name;
  }
  
  /**
   * The info returned by loadConversationInfo is applied at once. The callback may later deliver a
   * fresher user.
   */
  private void inflateUser()
  {
    Logger.info("MessageListPersonalCardBaseItemView", new Object[] { "inflateUser mPersonCardId", Long.valueOf(this.personalCardId) });
    ConversationInfo info = ConversationManager.getInstance().loadConversationInfo(this.personalCardId, new UserSceneType(15, 0L), new IGetUserByIdCallback()
    {
      public void onResult(int errorCode, User[] users)
      {
        Logger.info("MessageListPersonalCardBaseItemView", new Object[] { "inflateUser errorCode", Integer.valueOf(errorCode) });
        if (errorCode == 0)
        {
          User user = ResourceUtil.getFirst(users);
          // Results are dropped on error, when empty, or when the remote id no longer matches
          // personalCardId. By then the row may have been rebound to another card.
          if ((user != null) && (MessageListPersonalCardBaseItemView.this.personalCardId == user.getRemoteId()))
          {
            MessageListPersonalCardBaseItemView.this.applyCardUser(ConversationInfo.fromUser(user));
            MessageListPersonalCardBaseItemView.this.refreshCorpName();
          }
        }
      }
    }, false);
    applyCardUser(info);
    refreshCorpName();
  }
  
  private boolean isCorpConversation()
  {
    ConversationItem conversationItem = getConversationItem();
    if (conversationItem != null) {
      return conversationItem.isCorpConversation();
    }
    return false;
  }
  
  /**
   * Only users in a corp conversation are treated as self.
   */
  private boolean isSelfUser(User user)
  {
    return (isCorpConversation()) && (ConversationInfo.isSelf(user));
  }
  
  /**
   * Opens the contact detail screen for the card user. The member lookup only feeds the log.
   */
  private void openCardDetail()
  {
    boolean isMember;
    if (ConversationManager.getInstance().findConversationMember(this.personalCardId, this.conversationLocalId) != null) {
      isMember = true;
    } else {
      isMember = false;
    }
    Logger.d("MessageListPersonalCardBaseItemView", new Object[] { "onItemClick onClick", Boolean.valueOf(isMember) });
    IGetUserByIdCallback callback = new IGetUserByIdCallback()
    {
      public void onResult(int errorCode, User[] users)
      {
        Logger.d("MessageListPersonalCardBaseItemView", new Object[] { "onResult", "errorCode", Integer.valueOf(errorCode), "users", Integer.valueOf(ResourceUtil.getLength(users)) });
        // A non-zero error code or an empty result opens nothing.
        if ((errorCode == 0) && (ResourceUtil.getLength(users) > 0))
        {
          ConversationItem conversationItem = MessageListPersonalCardBaseItemView.this.getConversationItem();
          if ((conversationItem != null) && (conversationItem.isExternalConversation()))
          {
            if (User.isWeixinXidUser(MessageListPersonalCardBaseItemView.this.personalCardId)) {
              SS.reportCount(SS.EmCountReportItem.WW_VIEW_WX_CARD_IN_EXTERNAL, 1);
            } else {
              SS.reportCount(SS.EmCountReportItem.WW_VIEW_WW_CARD_IN_EXTERNAL, 1);
            }
          }
          ContactDetailActivity_Params params = new ContactDetailActivity_Params();
          params.fromPersonalCard = true;
          params.sourceId = MessageListPersonalCardBaseItemView.this.sourceId;
          params.conversationId = MessageListPersonalCardBaseItemView.this.conversationLocalId;
          params.autoRefresh = false;
          Class detailClass;
          // The external contact detail activity class is passed for self users and for users who
          // are neither WeChat users nor in the same corp. Otherwise null is passed.
          if ((!MessageListPersonalCardBaseItemView.this.isSelfUser(users[0])) && ((users[0].isWeixinXidUser()) || (ConversationInfo.isSameCorp(users[0])))) {
            detailClass = null;
          } else {
            detailClass = IContact$_CC.get().getClassExternalContactDetailActivity();
          }
          User user = users[0];
          if (user != null)
          {
            WwUser.User info = user.getInfo();
            // A cardSourceVid below 1 is treated as unset and filled with the sender id before the
            // screen opens.
            if ((info != null) && (info.cardSourceVid < 1L)) {
              info.cardSourceVid = MessageListPersonalCardBaseItemView.this.senderId;
            }
            user.setInfo(info);
          }
          IContact$_CC.get().startByFriendType_ContactDetailActivity(MessageListPersonalCardBaseItemView.this.getContext(), users[0], new FriendAddType(101, 101, 0, MessageListPersonalCardBaseItemView.this.senderId), -1, detailClass, new UserSceneType(11, 0L), params);
        }
      }
    };
    // The lookup is asynchronous, so the screen opens only from the callback.
    IUserManager$_CC.get().getUserByIdWithScene(new long[] { this.personalCardId }, new UserSceneType(11, 0L), callback);
  }
  
  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem)
  {
    super.bindConversationItem(conversationItem, messageItem);
    // sourceId is taken before setPersonalCard, so openCardDetail sees the current message's
    // value.
    this.sourceId = messageItem.getSourceId();
    setPersonalCard(messageItem.getPersonalCard());
    // Registers with the event centre on every bind.
    ResourceUtil.getEventCenter().register(this, TOPICS);
    startHighlightAnimation(true);
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    this.corpNameView = ((TextView)findViewById(2131302392));
  }
  
  @Override
  protected boolean canCopy()
  {
    return false;
  }
  
  @Override
  public int[] getMoreOperationTypes()
  {
    // Always offers 105 and 109. 108 is appended only for a failed message while
    // moreOperationEnabled is set, giving {105, 109, 108}.
    int[] types = Ints.concat(new int[][] { { 105, 109 } });
    if ((isFailedStatus()) && (DebugFlags.moreOperationEnabled)) {
      return Ints.concat(new int[][] { types, { 108 } });
    }
    return types;
  }
  
  @Override
  protected void onContentClick()
  {
    openCardDetail();
  }
  
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // The highlight animation is restarted on every layout pass.
    startHighlightAnimation(true);
  }
  
  @Override
  public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data)
  {
    if (!TextUtils.equals(topic, "event_topic_message_item_operation")) {
      return;
    }
    // only events raised from the same screen
    if (getContext().hashCode() != arg2) {
      return;
    }
    // Only event 104 carrying a MessageID whose remote id equals mRemoteId replays the highlight.
    // Every other code or payload is ignored.
    if (event == 104)
    {
      Logger.d("MessageListPersonalCardBaseItemView", new Object[] { "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", Long.valueOf(this.mRemoteId), data });
      if ((data instanceof MessageID))
      {
        long remoteId = ((MessageID)data).getRemoteId();
        if (remoteId == this.mRemoteId) {
          startHighlightAnimation(true);
        }
      }
    }
  }
  
  /**
   * Prefers the corp name from the cached conversation info. If that is empty, it falls back to
   * the card content's corpName. corpNameView must already be bound by bindView.
   */
  protected void refreshCorpName()
  {
    ConversationInfo info = ConversationManager.getInstance().getCachedConversationInfo(this.personalCardId);
    CharSequence corpName = "";
    if (info != null) {
      corpName = info.getCorpName();
    }
    CharSequence text = corpName;
    // fall back to the corp name carried by the card message
    if (StringUtil.isEmpty(corpName))
    {
      PersonalCardMessageItem messageItem = getMessageItem();
      if ((messageItem != null) && (messageItem.getPersonalCard() != null)) {
        text = StringUtil.safeText(messageItem.getPersonalCard().corpName);
      }
    }
    this.corpNameView.setText(text);
  }
  
  /**
   * Hidden and cleared first, so an empty nickname leaves nothing visible. A missing view makes
   * this a no-op.
   */
  protected void refreshNickName()
  {
    TextView nickNameView = (TextView)findViewById(2131302390);
    if (nickNameView != null)
    {
      nickNameView.setVisibility(View.GONE);
      nickNameView.setText("");
      if (StringUtil.isNullOrEmpty(this.mNickName)) {
        return;
      }
      nickNameView.setVisibility(View.VISIBLE);
      nickNameView.setText(this.mNickName);
    }
  }
  
  /**
   * A null card keeps the previous id and fields. corpNameView must be bound before this is
   * called.
   */
  public void setPersonalCard(WwRichmessage.PersonalCard card)
  {
    if (card != null)
    {
      this.personalCardId = card.vid;
      inflateUser();
      // WeChat card ids get a leading drawable on the corp name. Other ids clear it so a recycled
      // row does not keep it.
      if (User.isWeixinXidUser(this.personalCardId)) {
        this.corpNameView.setCompoundDrawablesWithIntrinsicBounds(2131234398, 0, 0, 0);
      } else {
        this.corpNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
    }
  }
}
