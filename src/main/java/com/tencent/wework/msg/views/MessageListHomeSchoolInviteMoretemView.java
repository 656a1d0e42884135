/*
 * Shows a class-group system message whose text ends with an invite link. setContent turns on the
 * auto-link mask and registers this view as the span listener before the base sets the text.
 * formatContent appends the wrapped invite string to non-blank content. A click on exactly that
 * string requests room info for this conversation and then opens the external group QR code screen
 * with the ticket from the reply; clicks on any other span text go to the base class.
 */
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
import unnamed.TextFormatter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.KotlinClass;
import unnamed.RoomInfo;
import unnamed.RoomInfoDetail;
import unnamed.StringUtil;
import unnamed.TextUtilsKt;

@KotlinClass
public final class MessageListHomeSchoolInviteMoretemView
  extends MessageListSystemInfoItemView<HomeSchoolInviteMessageItem>
{
  /**
   * Loaded once at class initialisation; the same string is appended in formatContent and compared
   * in handleMessageIntentSpanClicked, so the two uses must match exactly.
   */
  private static final String inviteText;
  public static final Companion Companion = new Companion(null);
  
  static
  {
    String text = ResourceUtil.getString(2131828545);
    // A null resource string throws NullPointerException during class initialisation.
    if (text == null) {
      Intrinsics.throwNpe();
    }
    inviteText = text;
  }
  
  public MessageListHomeSchoolInviteMoretemView(Context context)
  {
    super(context);
  }
  
  /**
   * Content "Class ready" becomes "Class ready " followed by the wrapped invite string; null or
   * blank content skips the append.
   */
  protected CharSequence formatContent(CharSequence content)
  {
    if (content != null)
    {
      CharSequence nonBlankContent;
      if (!TextUtilsKt.isBlank(content)) {
        nonBlankContent = content;
      } else {
        nonBlankContent = null;
      }
      if (nonBlankContent != null)
      {
        StringBuilder builder = new StringBuilder();
        builder.append(nonBlankContent);
        builder.append(' ');
        builder.append(TextFormatter.wrap(inviteText));
        String formatted = builder.toString();
        if (formatted != null) {
          return formatted;
        }
      }
    }
    // Fallback path for null or blank content; the result is checked to be non-null.
    CharSequence result = StringUtil.getUnemptyString(content);
    Intrinsics.checkNotNull(result, "StringUtil.getUnemptyString(content)");
    return result;
  }
  
  public int getType()
  {
    return 192;
  }
  
  public boolean handleMessageIntentSpanClicked(Intent intent, String text)
  {
    MessageListHomeSchoolInviteMoretemView handler;
    // Only a span whose text equals inviteText is handled here; anything else goes to super.
    if (Intrinsics.areEqual(text, inviteText)) {
      handler = this;
    } else {
      handler = null;
    }
    if (handler == null) {
      return super.handleMessageIntentSpanClicked(intent, text);
    }
    WwNewHomeSchool.GetClassRoomInfoReq req = new WwNewHomeSchool.GetClassRoomInfoReq();
    ConversationItem conversationItem = getConversationItem();
    Intrinsics.checkNotNull(conversationItem, "conversationItem");
    // The request holds a single room ID, which is this conversation's remote ID.
    req.roomid = new long[] { conversationItem.getRemoteId() };
    NewHomeSchoolService.getService().GetClassRoomInfo(req, new ICommonResultDataISBsCallback()
    {
      public final void onResult(int errCode, String errMsg, byte[] bodyData)
      {
        // An error code or a null body ends the callback silently, and no screen opens.
        if ((errCode != 0) || (bodyData == null)) {
          return;
        }
        Message message = MessageListHomeSchoolInviteMoretemView.this.getMessage();
        // byCreate stays null unless the message, its info and its extra content all exist, and
        // null is reported like false.
        Boolean byCreate = null;
        if (message != null)
        {
          WwMessage.Message info = message.getInfo();
          if (info != null)
          {
            WwMessage.ExtraContent extraContent = info.extraContent;
            if (extraContent != null) {
              byCreate = extraContent.getExtension(WwMessage.isInviteParentByCreate);
            }
          }
        }
        // The report key depends on the message's isInviteParentByCreate extension: true gives the
        // create-class key, otherwise the mark-class key.
        if ((byCreate != null) && (byCreate.booleanValue())) {
          SS.reportKvImmediate(79505673, "click_invite_more_parent_in_create_class_group_control_message", 1);
        } else {
          SS.reportKvImmediate(79505673, "click_invite_more_parent_in_mark_class_group_control_message", 1);
        }
        WwNewHomeSchool.GetClassRoomInfoRsp rsp = unnamed.ArrayUtil.parseFrom(bodyData, WwNewHomeSchool.GetClassRoomInfoRsp.class);
        IConversation conversation = IConversation$_CC.get();
        Activity activity = MessageListHomeSchoolInviteMoretemView.this.getActivity();
        // The conversation item is read again when the reply arrives, not captured at click time.
        ConversationItem conversationItem = MessageListHomeSchoolInviteMoretemView.this.getConversationItem();
        Intrinsics.checkNotNull(conversationItem, "conversationItem");
        long localId = conversationItem.getLocalId();
        // ticket stays null if any link in the response chain is null.
        byte[] ticket = null;
        if (rsp != null)
        {
          RoomInfo[] roomInfos = rsp.roominfos;
          if (roomInfos != null)
          {
            // Only the first room info is read, matching the single room ID sent in the request.
            RoomInfo roomInfo = roomInfos[0];
            if (roomInfo != null)
            {
              RoomInfoDetail detail = roomInfo.info;
              if (detail != null)
              {
                WwConversation.SchoolRoomInfo schoolRoomInfo = detail.schoolRoomInfo;
                if (schoolRoomInfo != null) {
                  ticket = schoolRoomInfo.ticket;
                }
              }
            }
          }
        }
        conversation.start_ExternalGroupQrCodeActivity(activity, localId, StringUtil.bytesToString(ticket));
      }
    });
    // Returns true once the request is sent, before any reply arrives.
    return true;
  }
  
  public void setContent(CharSequence content)
  {
    // Mask and listener are set before super.setContent so they are in place when the formatted
    // text is applied.
    setAutoLinkMask(256);
    getContentItemView().setMessageIntentSpanClickLisener(this);
    super.setContent(content);
  }
  
  @KotlinClass
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
