/*
 * Outgoing voice-message row in the message list. It reuses the voice base item view, left-aligns
 * the duration text, and supplies its own layout, background, icon and colour resources. A play
 * tap either stops the clip, when the shared voice player reports this row's conversation, message
 * and sub id as playing, or builds a VoicePlayInfo from the row's file and key fields and starts
 * playback on the speaker or the receiver. Player callbacks pass through isSameVoice, so only
 * events for this message start or stop this row's animation.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.view.Gravity;

import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoiceMsg$_CC;
import com.tencent.wework.voip.api.IVoip$_CC;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.VoicePlayListener;
import unnamed.VoicePlayInfo;

public class MessageListVoiceOutgoingItemView extends MessageListVoiceBaseItemView
{
    public MessageListVoiceOutgoingItemView(Context context)
    {
        super(context);
    }
    
  @Override
  public int getType()
  {
    return 3;
  }

  @Override
  public void initView()
  {
    super.initView();
    getVoiceTimeTextView().setGravity(Gravity.LEFT);
  }
  
  @Override
  protected void playVoiceMessage()
  {
    // This makes the tap a toggle. A second tap on the clip that is already playing stops it and
    // returns before the count report and the restart.
    if (IVoiceMsg$_CC.get().isVoiceMsgPlaying(conversationLocalId, messageLocalId, messageSubId))
    {
      IVoiceMsg$_CC.get().stopPlay();
      return;
    }

    // This is counted once per start request; stops do not reach it.
    SS.reportCount(SS.EmCountReportItem.VOICEMODE_ALL, 1);

    final VoicePlayInfo vpi = new VoicePlayInfo(fileId, mFileName, mFileSize, mFileEncryptSize, mAesKey, conversationLocalId, messageLocalId, messageSubId, contentType, mEncryptKey, fileKey, mSessionId, md5);
    // play through the speaker unless the proximity sensor is near or receiver mode is set
    IVoiceMsg$_CC.get().startPlay(
        vpi,
        !(IVoip$_CC.get().isNear(false) || ISetting$_CC.get().isVoicePlayReceiverMode()),
        new VoicePlayListener()
        {
          @Override
          public void onPlayPrepare()
          {
          }
          
          @Override
          public void onPlayStart(int resultCode, long localConversationId, long localMessageId, int messageState)
          {
            // The callback carries the ids of the clip the player is reporting on. isSameVoice
            // compares them with this row, so events for another message leave this row's
            // animation and tips alone.
            if (isSameVoice(localConversationId, localMessageId, messageState))
            {
              showNoVolumeTip();
              getvComponetView().startPlayAnimation();
              notifyPlayClicked();
            }
          }
          
          @Override
          public void onPlayStop(int resultCode, long localConversationId, long localMessageId, int messageState)
          {
            if (isSameVoice(localConversationId, localMessageId, messageState))
            {
              // Both a normal stop and an error end the animation, so a failed clip does not keep
              // animating.
              getvComponetView().stopPlayAnimation();
            }
          }
          
          @Override
          public void onPlayPause(int resultCode, long localConversationId, long localMessageId, int messageState)
          {
          }
          
          @Override
          public void onPlayError(int resultCode, long localConversationId, long localMessageId, int messageState)
          {
            if (isSameVoice(localConversationId, localMessageId, messageState))
            {
              getvComponetView().stopPlayAnimation();
            }
          }
        });
  }
  
  @Override
  public void setStatus(int status)
  {
    super.setStatus(status);
    // The indicator is cleared first so that a recycled row moved off status 2 does not keep an
    // old indicator. It is shown again only when the new status is 2.
    ViewUtils.clearIndicator(getVoiceTimeTextView());
    if (status == 2)
    {
      ViewUtils.showIndicator(getVoiceTimeTextView());
        
    }
  }

  @Override
  protected int getLayoutRes()
  {
    // The outgoing row uses the alternate outer layout. The remaining getters return fixed
    // resource ids for the content and its styling.
    return ViewIds.alternateLayoutRes;
  }

  @Override
  protected int getContentLayoutRes()
  {
    return 2131495021;
  }

  @Override
  protected int getMessageContentContainerViewBackgroundResource()
  {
    return 2131234929;
  }
  
  @Override
  protected int getMessageContentTVBackgroundResource()
  {
    return 2131234927;
  }
  
  @Override
  protected int getTransformViewBackground()
  {
    return 2131234878;
  }
  
  @Override
  protected int getTransformResultIcon()
  {
    return 2131236531;
  }

  @Override
  protected int getTransformResultTextColor()
  {
    return ResourceUtil.getColor(2131101236);
  }
}
