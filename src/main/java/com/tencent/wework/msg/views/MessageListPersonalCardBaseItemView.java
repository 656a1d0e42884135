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
  
  public MessageListPersonalCardBaseItemView(Context paramContext)
  {
    super(paramContext);
    this.privacySettingHelper = ISetting$_CC.get().initPrivacySettingHelper();
  }
  
  /**
   * Fills displayName, mNickName, job, isVerified and headUrl from the card user. Null info or a
   * null user leaves every field as it was. External users who are not circle or group corp
   * friends are re-read through RefreshExtraUserInfo. Their verified flag comes from that user and
   * the nickname is always blank. Every other branch forces isVerified to true.
   */
  private void applyCardUser(ConversationInfo paramConversationInfo)
  {
    if ((paramConversationInfo == null) || (paramConversationInfo.getUser() == null)) {
      return;
    }
    this.mNickName = "";
    if ((paramConversationInfo.isExternal()) && (!paramConversationInfo.getUser().isCircleCorpFriend()) && (!paramConversationInfo.getUser().isGroupCorpFriend()))
    {
      User localUser = ContactService.getService().RefreshExtraUserInfo(paramConversationInfo.getUser());
      this.isVerified = localUser.isVerfiedUser();
      this.displayName = getDisplayName(localUser);
      this.mNickName = "";
      String str;
      // Job is blanked when the user hides info item 2097152.
      if (localUser.isInfoItemHide(2097152)) {
        str = "";
      } else {
        str = localUser.getNewUserExternJob();
      }
      this.job = str;
    }
    else
    {
      // Counts as self only inside a corp conversation.
      if (isSelfUser(paramConversationInfo.getUser()))
      {
        if (paramConversationInfo.getUser().isNickAvailable())
        {
          this.displayName = paramConversationInfo.getUser().getEnglishName();
          if (paramConversationInfo.getUser().isHasRealName()) {
            this.mNickName = paramConversationInfo.getUser().getRealName();
          }
        }
        else if (paramConversationInfo.getUser().isHasRealName())
        {
          this.displayName = paramConversationInfo.getUser().getRealName();
        }
        else
        {
          this.displayName = paramConversationInfo.getUser().getName();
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
        if ((paramConversationInfo.getUser().isCircleCorpFriend()) || (paramConversationInfo.getUser().isGroupCorpFriend()))
        {
          if (paramConversationInfo.getUser().isCircleCorpUserEngNameMode())
          {
            this.displayName = paramConversationInfo.getUser().getEnglishName();
            this.mNickName = paramConversationInfo.getUser().getName();
          }
          else
          {
            this.displayName = paramConversationInfo.getUser().getName();
            this.mNickName = paramConversationInfo.getUser().getEnglishName();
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
            this.displayName = paramConversationInfo.getUser().getEnglishName();
            this.mNickName = paramConversationInfo.getUser().getName();
          }
          else
          {
            this.displayName = paramConversationInfo.getUser().getName();
            this.mNickName = paramConversationInfo.getUser().getEnglishName();
          }
          if (TextUtils.isEmpty(this.displayName))
          {
            this.displayName = StringUtil.nullToEmpty(this.mNickName);
            this.mNickName = "";
          }
        }
        String str;
        // Job is blanked when the conversation info marks it hidden.
        if (paramConversationInfo.isJobHidden()) {
          str = "";
        } else {
          str = paramConversationInfo.getJob();
        }
        this.job = str;
      }
      this.isVerified = true;
    }
    // getHeadUrl is used only when isTencent is true and the conversation is a corp one. Otherwise
    // getHeadUrlIgnoreRTX is used.
    if ((IEnterpriseMgr$_CC.get().isTencent()) && (isCorpConversation())) {
      this.headUrl = paramConversationInfo.getUser().getHeadUrl();
    } else {
      this.headUrl = paramConversationInfo.getUser().getHeadUrlIgnoreRTX();
    }
    refreshCorpName();
  }
  
  /**
   * Name order: English name if a nickname is available, then the real name, then the plain name.
   * A null user gives "".
   */
  public static String getDisplayName(User paramUser)
  {
    String str = "";
    if (paramUser != null)
    {
      if (paramUser.isNickAvailable()) {
        str = paramUser.getEnglishName();
      } else if (paramUser.isHasRealName()) {
        str = paramUser.getRealName();
      } else {
        str = paramUser.getName();
      }
    }
    return str;
  }
  
  /**
   * The info returned by loadConversationInfo is applied at once. The callback may later deliver a
   * fresher user.
   */
  private void inflateUser()
  {
    Logger.info("MessageListPersonalCardBaseItemView", new Object[] { "inflateUser mPersonCardId", Long.valueOf(this.personalCardId) });
    Object localObject = ConversationManager.getInstance();
    long l = this.personalCardId;
    localObject = ((ConversationManager)localObject).loadConversationInfo(l, new UserSceneType(15, 0L), new IGetUserByIdCallback()
    {
      public void onResult(int paramAnonymousInt, User[] paramAnonymousArrayOfUser)
      {
        Logger.info("MessageListPersonalCardBaseItemView", new Object[] { "inflateUser errorCode", Integer.valueOf(paramAnonymousInt) });
        if (paramAnonymousInt == 0)
        {
          User localUser = ResourceUtil.getFirst(paramAnonymousArrayOfUser);
          // Results are dropped on error, when empty, or when the remote id no longer matches
          // personalCardId. By then the row may have been rebound to another card.
          if ((localUser != null) && (MessageListPersonalCardBaseItemView.this.personalCardId == localUser.getRemoteId()))
          {
            MessageListPersonalCardBaseItemView.this.applyCardUser(ConversationInfo.fromUser(localUser));
            MessageListPersonalCardBaseItemView.this.refreshCorpName();
          }
        }
      }
    }, false);
    applyCardUser((ConversationInfo)localObject);
    refreshCorpName();
  }
  
  private boolean isCorpConversation()
  {
    ConversationItem localConversationItem2 = getConversationItem();
    if (localConversationItem2 != null) {
      return localConversationItem2.isCorpConversation();
    }
    return false;
  }
  
  /**
   * Only users in a corp conversation are treated as self.
   */
  private boolean isSelfUser(User paramUser)
  {
    return (isCorpConversation()) && (ConversationInfo.isSelf(paramUser));
  }
  
  /**
   * Opens the contact detail screen for the card user. The member lookup only feeds the log.
   */
  private void openCardDetail()
  {
    boolean bool;
    if (ConversationManager.getInstance().findConversationMember(this.personalCardId, this.conversationLocalId) != null) {
      bool = true;
    } else {
      bool = false;
    }
    Logger.d("MessageListPersonalCardBaseItemView", new Object[] { "onItemClick onClick", Boolean.valueOf(bool) });
    IGetUserByIdCallback local1 = new IGetUserByIdCallback()
    {
      public void onResult(int paramAnonymousInt, User[] paramAnonymousArrayOfUser)
      {
        Logger.d("MessageListPersonalCardBaseItemView", new Object[] { "onResult", "errorCode", Integer.valueOf(paramAnonymousInt), "users", Integer.valueOf(ResourceUtil.getLength(paramAnonymousArrayOfUser)) });
        // A non-zero error code or an empty result opens nothing.
        if ((paramAnonymousInt == 0) && (ResourceUtil.getLength(paramAnonymousArrayOfUser) > 0))
        {
          ConversationItem localConversationItem2 = MessageListPersonalCardBaseItemView.this.getConversationItem();
          if ((localConversationItem2 != null) && (localConversationItem2.isExternalConversation()))
          {
            if (User.isWeixinXidUser(MessageListPersonalCardBaseItemView.this.personalCardId)) {
              SS.reportCount(SS.EmCountReportItem.WW_VIEW_WX_CARD_IN_EXTERNAL, 1);
            } else {
              SS.reportCount(SS.EmCountReportItem.WW_VIEW_WW_CARD_IN_EXTERNAL, 1);
            }
          }
          ContactDetailActivity_Params localParams = new ContactDetailActivity_Params();
          localParams.fromPersonalCard = true;
          localParams.sourceId = MessageListPersonalCardBaseItemView.this.sourceId;
          localParams.conversationId = MessageListPersonalCardBaseItemView.this.conversationLocalId;
          localParams.autoRefresh = false;
          Class localClass;
          // The external contact detail activity class is passed for self users and for users who
          // are neither WeChat users nor in the same corp. Otherwise null is passed.
          if ((!MessageListPersonalCardBaseItemView.this.isSelfUser(paramAnonymousArrayOfUser[0])) && ((paramAnonymousArrayOfUser[0].isWeixinXidUser()) || (ConversationInfo.isSameCorp(paramAnonymousArrayOfUser[0])))) {
            localClass = null;
          } else {
            localClass = IContact$_CC.get().getClassExternalContactDetailActivity();
          }
          User localUser = paramAnonymousArrayOfUser[0];
          if (localUser != null)
          {
            WwUser.User localUser1 = localUser.getInfo();
            // A cardSourceVid below 1 is treated as unset and filled with the sender id before the
            // screen opens.
            if ((localUser1 != null) && (localUser1.cardSourceVid < 1L)) {
              localUser1.cardSourceVid = MessageListPersonalCardBaseItemView.this.senderId;
            }
            localUser.setInfo(localUser1);
          }
          IContact$_CC.get().startByFriendType_ContactDetailActivity(MessageListPersonalCardBaseItemView.this.getContext(), paramAnonymousArrayOfUser[0], new FriendAddType(101, 101, 0, MessageListPersonalCardBaseItemView.this.senderId), -1, localClass, new UserSceneType(11, 0L), localParams);
        }
      }
    };
    // The lookup is asynchronous, so the screen opens only from the callback.
    IUserManager$_CC.get().getUserByIdWithScene(new long[] { this.personalCardId }, new UserSceneType(11, 0L), local1);
  }
  
  @Override
  public void bindConversationItem(ConversationItem paramConversationItem2, MessageItem paramMessageItem2)
  {
    super.bindConversationItem(paramConversationItem2, paramMessageItem2);
    // sourceId is taken before setPersonalCard, so openCardDetail sees the current message's
    // value.
    this.sourceId = paramMessageItem2.getSourceId();
    setPersonalCard(paramMessageItem2.getPersonalCard());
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
    int[] arrayOfInt = Ints.concat(new int[][] { { 105, 109 } });
    if ((isFailedStatus()) && (DebugFlags.moreOperationEnabled)) {
      return Ints.concat(new int[][] { arrayOfInt, { 108 } });
    }
    return arrayOfInt;
  }
  
  @Override
  protected void onContentClick()
  {
    openCardDetail();
  }
  
  @Override
  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    // The highlight animation is restarted on every layout pass.
    startHighlightAnimation(true);
  }
  
  @Override
  public void onTPFEvent(String paramString, int paramInt1, int paramInt2, int paramInt3, Object paramObject)
  {
    if (!TextUtils.equals(paramString, "event_topic_message_item_operation")) {
      return;
    }
    // only events raised from the same screen
    if (getContext().hashCode() != paramInt3) {
      return;
    }
    // Only event 104 carrying a MessageID whose remote id equals mRemoteId replays the highlight.
    // Every other code or payload is ignored.
    if (paramInt1 == 104)
    {
      Logger.d("MessageListPersonalCardBaseItemView", new Object[] { "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", Long.valueOf(this.mRemoteId), paramObject });
      if ((paramObject instanceof MessageID))
      {
        long l = ((MessageID)paramObject).getRemoteId();
        if (l == this.mRemoteId) {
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
    ConversationInfo localConversationInfo = ConversationManager.getInstance().getCachedConversationInfo(this.personalCardId);
    CharSequence localCorpName = "";
    if (localConversationInfo != null) {
      localCorpName = localConversationInfo.getCorpName();
    }
    CharSequence localText = localCorpName;
    // fall back to the corp name carried by the card message
    if (StringUtil.isEmpty(localCorpName))
    {
      PersonalCardMessageItem localMessageItem = getMessageItem();
      if ((localMessageItem != null) && (localMessageItem.getPersonalCard() != null)) {
        localText = StringUtil.safeText(localMessageItem.getPersonalCard().corpName);
      }
    }
    this.corpNameView.setText(localText);
  }
  
  /**
   * Hidden and cleared first, so an empty nickname leaves nothing visible. A missing view makes
   * this a no-op.
   */
  protected void refreshNickName()
  {
    TextView localTextView = (TextView)findViewById(2131302390);
    if (localTextView != null)
    {
      localTextView.setVisibility(View.GONE);
      localTextView.setText("");
      if (StringUtil.isNullOrEmpty(this.mNickName)) {
        return;
      }
      localTextView.setVisibility(View.VISIBLE);
      localTextView.setText(this.mNickName);
    }
  }
  
  /**
   * A null card keeps the previous id and fields. corpNameView must be bound before this is
   * called.
   */
  public void setPersonalCard(WwRichmessage.PersonalCard paramPersonalCard)
  {
    if (paramPersonalCard != null)
    {
      this.personalCardId = paramPersonalCard.vid;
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
