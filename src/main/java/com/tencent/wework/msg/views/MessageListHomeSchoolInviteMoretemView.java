package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ConversationItem;
import unnamed.HomeSchoolInviteMessageItem;
import unnamed.IntentSpanClickListener;
import unnamed.TextFormatter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KotlinClass;
import unnamed.RoomInfo;
import unnamed.RoomInfoDetail;
import unnamed.StringUtil;
import unnamed.TextUtilsKt;

/**
 * Class-group system message that appends an invite link to its content. Tapping the link fetches
 * this room's info and opens the external group QR code screen with the room's ticket.
 */
@KotlinClass
public final class MessageListHomeSchoolInviteMoretemView
  extends MessageListSystemInfoItemView<HomeSchoolInviteMessageItem>
{
  private static final String inviteText;
  public static final Companion Companion = new Companion(null);
  
  /**
   * Read once when the class loads, and a null string throws there. Clicks are matched against
   * this exact string, so formatContent and handleMessageIntentSpanClicked must use the same
   * value.
   */
  static
  {
    String str = ResourceUtil.getString(2131828545);
    if (str == null) {
      Intrinsics.throwNpe();
    }
    inviteText = str;
  }
  
  public MessageListHomeSchoolInviteMoretemView(Context paramContext)
  {
    super(paramContext);
  }
  
  protected CharSequence formatContent(CharSequence paramCharSequence)
  {
    if (paramCharSequence != null)
    {
      CharSequence localContent;
      // Null or blank content gets no link and falls through to getUnemptyString.
      if (!TextUtilsKt.isBlank(paramCharSequence)) {
        localContent = paramCharSequence;
      } else {
        localContent = null;
      }
      if (localContent != null)
      {
        StringBuilder localBuilder = new StringBuilder();
        localBuilder.append(localContent);
        localBuilder.append(' ');
        localBuilder.append(TextFormatter.wrap(inviteText));
        // StringBuilder keeps only characters, so the returned String carries no span objects from
        // wrap.
        String str = localBuilder.toString();
        if (str != null) {
          return str;
        }
      }
    }
    CharSequence localResult = StringUtil.getUnemptyString(paramCharSequence);
    Intrinsics.checkNotNull(localResult, "StringUtil.getUnemptyString(content)");
    return localResult;
  }
  
  public int getType()
  {
    return 192;
  }
  
  public boolean handleMessageIntentSpanClicked(Intent paramIntent, String paramString)
  {
    MessageListHomeSchoolInviteMoretemView localView;
    // Only clicks whose text equals inviteText are handled here, and every other click goes to the
    // superclass.
    if (Intrinsics.areEqual(paramString, inviteText)) {
      localView = this;
    } else {
      localView = null;
    }
    if (localView == null) {
      return super.handleMessageIntentSpanClicked(paramIntent, paramString);
    }
    WwNewHomeSchool.GetClassRoomInfoReq localReq = new WwNewHomeSchool.GetClassRoomInfoReq();
    ConversationItem localConversationItem = getConversationItem();
    Intrinsics.checkNotNull(localConversationItem, "conversationItem");
    // Requests info for a single room, using this conversation's remote id.
    localReq.roomid = new long[] { localConversationItem.getRemoteId() };
    NewHomeSchoolService.getService().GetClassRoomInfo(localReq, (ICommonResultDataISBsCallback)new ICommonResultDataISBsCallback()
    {
      public final void onResult(int paramAnonymousInt, String paramAnonymousString, byte[] paramAnonymousArrayOfByte)
      {
        // A non-zero result or missing data does nothing: no report is sent and no screen opens.
        if ((paramAnonymousInt != 0) || (paramAnonymousArrayOfByte == null)) {
          return;
        }
        Message localMessage = MessageListHomeSchoolInviteMoretemView.this.getMessage();
        Boolean localByCreate = null;
        if (localMessage != null)
        {
          WwMessage.Message localInfo = localMessage.getInfo();
          if (localInfo != null)
          {
            WwMessage.ExtraContent localExtraContent = localInfo.extraContent;
            if (localExtraContent != null) {
              // This extension picks which of two click counters is reported. A missing message,
              // info, extra content or extension counts as the non-create case.
              localByCreate = (Boolean)localExtraContent.getExtension(WwMessage.isInviteParentByCreate);
            }
          }
        }
        if ((localByCreate != null) && (localByCreate.booleanValue())) {
          SS.reportKvImmediate(79505673, "click_invite_more_parent_in_create_class_group_control_message", 1);
        } else {
          SS.reportKvImmediate(79505673, "click_invite_more_parent_in_mark_class_group_control_message", 1);
        }
        WwNewHomeSchool.GetClassRoomInfoRsp localRsp = unnamed.ArrayUtil.parseFrom(paramAnonymousArrayOfByte, WwNewHomeSchool.GetClassRoomInfoRsp.class);
        IConversation localIConversation = IConversation$_CC.get();
        Activity localActivity = MessageListHomeSchoolInviteMoretemView.this.getActivity();
        ConversationItem localConversationItem = MessageListHomeSchoolInviteMoretemView.this.getConversationItem();
        Intrinsics.checkNotNull(localConversationItem, "conversationItem");
        long l = localConversationItem.getLocalId();
        byte[] localTicket = null;
        if (localRsp != null)
        {
          RoomInfo[] localRoomInfos = localRsp.roominfos;
          if (localRoomInfos != null)
          {
            // Only the first room is read, matching the single id requested.
            RoomInfo localRoomInfo = localRoomInfos[0];
            if (localRoomInfo != null)
            {
              RoomInfoDetail localDetail = localRoomInfo.info;
              if (localDetail != null)
              {
                WwConversation.SchoolRoomInfo localSchoolRoomInfo = localDetail.schoolRoomInfo;
                if (localSchoolRoomInfo != null) {
                  localTicket = localSchoolRoomInfo.ticket;
                }
              }
            }
          }
        }
        // If any link in the chain is null, the ticket stays null and the screen is still opened.
        localIConversation.start_ExternalGroupQrCodeActivity(localActivity, l, StringUtil.bytesToString(localTicket));
      }
    });
    return true;
  }
  
  public void setContent(CharSequence paramCharSequence)
  {
    // The mask and span listener are set on every setContent, before the text is applied, so
    // clicks on the invite link reach handleMessageIntentSpanClicked.
    setAutoLinkMask(256);
    getContentItemView().setMessageIntentSpanClickLisener((IntentSpanClickListener)this);
    super.setContent(paramCharSequence);
  }
  
  /**
   * Companion holds no members; it has only its constructors.
   */
  @KotlinClass
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker paramConstructorMarker)
    {
      this();
    }
  }
}
