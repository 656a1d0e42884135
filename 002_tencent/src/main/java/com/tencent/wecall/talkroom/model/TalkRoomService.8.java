package com.tencent.wecall.talkroom.model;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.plugin.talkroom.component.nano.EngineJniProtocals;
import com.tencent.pb.common.network.NetworkUtil;
import com.tencent.wework.foundation.callback.CommonResultCallBack;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.PermissionListener;
import unnamed.AckListener;
import unnamed.AckResponse;
import unnamed.EventBus;
import unnamed.QosMsg;
import unnamed.MediaParams;
import unnamed.CreateGroupMsg;
import unnamed.RoomRequest;
import unnamed.QosNotify;
import unnamed.InviteResponse;
import unnamed.StartVideoReq;
import unnamed.StopVideoReq;
import unnamed.RoomConfig;
import unnamed.MemberInfo;
import unnamed.MediaHeader;
import unnamed.CreateGroupCodec;
import unnamed.CheckInviteCallback;
import unnamed.EventListener;
import unnamed.HelloSender;
import unnamed.EngineEventListener;
import unnamed.EngineStatus;
import unnamed.TalkRoom;
import unnamed.RoomMemberManager;
import unnamed.CallController;
import unnamed.CallControllerListener;
import unnamed.CallStats;
import unnamed.InviteScene;
import unnamed.AddMemberScene;
import unnamed.ExitScene;
import unnamed.RejectScene;
import unnamed.MediaConfig;
import unnamed.AudioManager2;
import unnamed.AccountUtil;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ThreadUtil;
import unnamed.MeetingManager;

/**
 * Drives one talk room session at a time: invites, accept and reject, hold, the talk timer, video
 * and QoS. It also receives engine events and acks.
 */
public class TalkRoomService
  implements Handler.Callback, AckListener, EventListener, EngineEventListener
{
  private final CallController callController;
  private HelloSender engine;
  private Handler mHandler;
  private Runnable holdOnTimeoutTask;
  private long lastAckTime;
  private String groupId;
  private int roomId;
  private long roomKey;
  private int routeId;
  private boolean speakerphoneOn;

  ChangeListener callback;
  private Timer talkDurationTimer;
  private TimerTask talkDurationTask;
  private boolean holdOnAllowed;

  private boolean idle;
  private boolean isSecure;
  private boolean connecting;
  private boolean isAck;
  private boolean isAudioOnly;
  private int ackCount;
  private int helloCount;
  private boolean isRecording;
  private boolean isLiveStarted;
  private boolean isPlaying;

  private MediaPlayer mMediaPlayer;
  public boolean isMuteAll;
  private int sdkEngineType;
  private boolean frontCamera;
  private int state;
  public CallStats callStats;
  private EngineStatus engineStatus;
  private String openGroupId;
  public String lastGroupId;
  public boolean holdOn;

  public boolean rejectInCall(String paramString, int paramInt, long paramLong, int paramInt1, int paramInt2)
  {
    Logger3.t("TalkRoomService", new Object[] {
      "rejectInCall groupId: ", paramString, " mGroupId: ", this.groupId, " roomId: ", Integer.valueOf(paramInt), " roomKey: ", 
      Long.valueOf(paramLong), " reason: ", Integer.valueOf(paramInt1), Integer.valueOf(paramInt2)
    });

    if (TextUtils.isEmpty(paramString))
    {
      return false;
    }

    // Unlike rejectTalkRoom, this only sends the scene and leaves the local group open.
    RejectScene localRejectScene = new RejectScene(paramString, paramInt, paramLong, paramInt1, paramInt2);
    boolean bool = EventBus.getInstance().sendScene(localRejectScene);
    Logger3.t("TalkRoomService", new Object[] { "rejectInCall ret: ", Boolean.valueOf(bool) });

    return bool;
  }

  public boolean exitTalkRoom(String paramString, int paramInt1, long paramLong, int paramInt2, boolean paramBoolean, int paramInt3)
  {
    Logger3.t("TalkRoomService", new Object[] { "exitTalkRoom", paramString, Integer.valueOf(paramInt1), Long.valueOf(paramLong), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3) });

    // An empty group id means there is nothing to exit, so no scene is sent.
    if (TextUtils.isEmpty(paramString))
    {
      Logger3.d("TalkRoomService", new Object[] { "exitTalkRoom: has exited" });
      return false;
    }

    ExitScene localExitScene = new ExitScene(paramString, paramInt1, paramLong, paramInt2, paramInt3);
    // The local group is closed even if the exit scene failed to send; that result is only
    // returned.
    boolean bool = EventBus.getInstance().sendScene(localExitScene);

    // This is evaluated before closeVoiceGroup runs, so it compares against the room fields as
    // they stood when the exit was asked for.
    boolean isCurrent = isCurrentRoom(paramString, paramInt1, paramLong, false);

    closeVoiceGroup(paramString, paramInt1, paramLong, paramBoolean);

    // Only reason 108 on the current room is escalated, as error -20003. Exits from any other
    // room, or with any other reason, go unreported to the controller.
    if ((isCurrent) && (paramInt2 == 108))
    {
      callController.notifyError(-20003);
    }

    Logger3.t("TalkRoomService", new Object[] { "exitTalkRoom ret: ", Boolean.valueOf(bool) });

    return bool;
  }

  public boolean addTalkRoomMember(String paramString, int[] paramArrayOfInt, Context context)
  {
    Logger3.d("TalkRoomService", new Object[] { "addrTalkRoomMember", paramString, Integer.valueOf(this.roomId), Long.valueOf(this.roomKey), " users length: ", Integer.valueOf(paramArrayOfInt == null ? 0 : paramArrayOfInt.length) });

    // isMuteAll is reset even when the call returns false.
    isMuteAll = false;

    // A null member array is rejected, but an empty one is sent.
    if ((TextUtils.isEmpty(paramString)) || (paramArrayOfInt == null))
    {
      return false;
    }

    boolean isNetworkConnected = NetworkUtil.isNetworkConnected();
    if (!isNetworkConnected)
    {
      Logger3.t("TalkRoomService", new Object[] { "createTalkRoom isNetworkConnected is false" });

      attachContext(context);
      return false;
    }

    // The scene uses the current roomId and roomKey fields, whatever group id is passed.
    AddMemberScene localAddMemberScene = new AddMemberScene(paramString, this.roomId, this.roomKey, paramArrayOfInt);
    EventBus.getInstance().sendScene(localAddMemberScene);

    return true;
  }

  public boolean checkInvite2(final boolean checkWorking, final String groupId, final int roomId, final long roomKey, int paramInt, final CheckInviteCallback checkCallback)
  {
    Logger3.d("TalkRoomService", new Object[]{"checkInvite():", Boolean.valueOf(checkWorking), groupId, Integer.valueOf(roomId), Long.valueOf(roomKey), Integer.valueOf(paramInt)});

    InviteScene inviteScene = new InviteScene(groupId, roomId, roomKey, paramInt, null);

    int m = inviteScene.doScene(new AckListener()
    {
      public void onNetSceneEnd(int netertype, final int errCode, String errmsg, final AckResponse paramNetorResponse)
      {
        // Error 18900 is recorded in the stats as ack error -1521 before any other handling, even
        // if the reply is then dropped.
        if ( errCode == 18900) {
          CallStats.setAckErrorCode(-1521);
        }

        int i = 0;
        Logger3.t("TalkRoomService", new Object[]{"checkInvite() handleAckEnd errCode is ", Integer.valueOf( errCode)});
        // With checkWorking set, a reply that arrives after the service stopped working is dropped
        // with no callback.
        if ((checkWorking) && (!TalkRoomService.this.isWorking()))
        {
          Logger3.t("TalkRoomService", new Object[]{"checkInvite() handleAckEnd is not isWorking"});

          return;
        }

        final InviteResponse inviteResponse = (InviteResponse)paramNetorResponse.getResponse();

        if ( errCode == 0)
        {
          // A successful reply for a room that is no longer current is ignored. A late answer
          // cannot rebuild a room the user already left.
          if (!TalkRoomService.this.isCurrentRoom(inviteResponse.groupId, inviteResponse.roomid, inviteResponse.roomkey, false))
          {
            Logger3.t("TalkRoomService", new Object[]{"checkInvite() handleAckEnd  is not isCurrentRoom, respObj.groupId: ", inviteResponse.groupId, " mGroupId: ", TalkRoomService.this.groupId });
            return;

          }

          TalkRoomService.this.isAck = true;
          TalkRoomService.this.updateIsVideoMeeting(inviteResponse.roomConfig);
          byte[] arrayOfByte = null;
          if (inviteResponse.roomConfig != null) {
            arrayOfByte = inviteResponse.roomConfig.configBytes;
          }
          String str = inviteResponse.groupId; int i5 = inviteResponse.roomid;
          if (arrayOfByte != null) {
            i = arrayOfByte.length;
          }
          Logger3.d("TalkRoomService", new Object[]{"checkInvite() handleAckEnd mIsAck is true groupId: ", str, " roomId: ", Integer.valueOf(i5), " buffer size: ", Integer.valueOf(i) });
          TalkRoom localTalkRoom = TalkRoomService.this.buildVoiceGroupInfo(inviteResponse.groupId, TalkRoomService.this.routeId, inviteResponse.roomid, inviteResponse.roomkey, inviteResponse.members, inviteResponse.roomConfig, true, true);
          TalkRoomService.this.syncMembers(inviteResponse.memberList, localTalkRoom, new CommonResultCallBack()
          {
            @Override
            public void onResult(int paramAnonymousInt)
            {
              Logger3.d("TalkRoomService", new Object[]{"checkInvite syncMembers errorCode: ", Integer.valueOf(paramAnonymousInt) });

              if ( errCode == 0)
              {
                if (checkCallback != null)
                {
                  TalkRoom voicegroup = RoomMemberManager.getInstance().getRoom(inviteResponse.groupId);
                  if (voicegroup == null)
                  {
                    Logger3.e("TalkRoomService", new Object[]{"checkInvite() checkInvite handleAckEnd null room, not call onCheckInviteResult: ", checkCallback });
                  }
                  else
                  {
                    checkCallback.onCheckInviteResult( voicegroup);
                  }
                }
              }
              else
              {
                if (checkCallback != null) {
                  checkCallback.onCheckInviteError( errCode);
                }
                InviteScene localInviteScene2 = (InviteScene)paramNetorResponse;
                TalkRoomService.this.closeVoiceGroupFully( localInviteScene2.groupId, localInviteScene2.roomId, localInviteScene2.roomKey, true, false, true, false);
              }
            }
          });
        }
        else
        {
          // On error, only the current room is torn down, and the callback is told before the
          // close.
          InviteScene localInviteScene1 = (InviteScene)paramNetorResponse;
          if (!TalkRoomService.this.isCurrentRoom(localInviteScene1.groupId, localInviteScene1.roomId, localInviteScene1.roomKey, false)) {
            Logger3.t("TalkRoomService", new Object[]{"checkInvite() handleAckEnd  is not isCurrentRoom, ackScene.groupId: ", localInviteScene1.groupId, " mGroupId: ", TalkRoomService.this.groupId });
            return;
          }

          if (checkCallback != null) {
            checkCallback.onCheckInviteError( errCode);
          }
          TalkRoomService.this.closeVoiceGroupFully(localInviteScene1.groupId, localInviteScene1.roomId, localInviteScene1.roomKey, true, false, true, false);
        }
      }
    });
    // A negative return from doScene means the scene was not started, and no reply will follow.
    if (m >= 0) {
      return true;
    }
    return false;
  }

  public boolean isHoldOn()
  {
    return holdOn;
  }
  public void clearPendingCallbacks()
  {
    // The pending message is only logged if present; it is removed either way.
    if (this.mHandler.hasMessages(2))
    {
      Logger3.t("TalkRoomService", new Object[] { "clearPendingCallbacks MSG_CREATE_GROUP openGroupId=", this.openGroupId });
    }

    this.mHandler.removeMessages(2);
  }

  public byte[] getInviteData()
  {
    int i = this.state;
    // Outside state 4 this returns an empty array, never null, so callers should test the length.
    if (i != 4)
    {
      Logger3.t("TalkRoomService", new Object[] { "getInviteData state: ", Integer.valueOf(i), " groupId: ", this.groupId, this.roomId });

      return new byte[0];
    }

    CreateGroupMsg voicegroupmessage = new CreateGroupMsg();
    voicegroupmessage.groupId = this.groupId;
    voicegroupmessage.openGroupId = this.openGroupId;
    voicegroupmessage.roomid = this.roomId;
    voicegroupmessage.roomkey = this.roomKey;
    // The route id comes from RoomMemberManager for this group, not from the routeId field.
    voicegroupmessage.routeId = RoomMemberManager.getInstance().getRouteId(this.groupId);

    return CreateGroupCodec.toByteArray(voicegroupmessage);
  }

  public boolean isLiveStarted()
  {
    return this.isLiveStarted;
  }
  public boolean isVideoSupported()
  {
    return this.isPlaying;
  }
  public boolean isRecording()
  {
    return this.isRecording;
  }
  public void startTmVideo()
  {
    boolean isVideoMode = MeetingManager.getInstance().isVideoMode();
    if (!isVideoMode)
    {
      Logger3.d("TalkRoomService", new Object[] { "startTmVideo isVideoMode false" });
      return;
    }

    // Video starts only in video mode, while connecting, and when not already started; isSecure
    // marks a started video.
    if (!this.connecting)
    {
      Logger3.d("TalkRoomService", new Object[] { "startTmVideo mIsConnecting false" });
      return;
    }

    if (this.isSecure)
    {
      Logger3.d("TalkRoomService", new Object[] { "startTmVideo isTmVideoStart true" });
      return;
    }
    // When requestPermission returns true, video starts here. Otherwise the listener starts it
    // later, and it stops any running video first.
    if (requestPermission(new PermissionListener()
    {
      @Override
      public void onPermissionResult(boolean paramAnonymousBoolean)
      {
        Logger3.t("TalkRoomService", new Object[] { "startTmVideo checkPermission callback  ", Boolean.valueOf(paramAnonymousBoolean), TalkRoomService.this.engine });

        if (TalkRoomService.this.engine != null)
        {
          if (paramAnonymousBoolean)
          {
            TalkRoomService.this.stopTmVideo();
            TalkRoomService.this.setFrontOrBackCamera(TalkRoomService.this.frontCamera);

            StartVideoReq localStartVideoReq = new StartVideoReq();
            localStartVideoReq.videoType = 1;
            int i = TalkRoomService.this.engine.StartVideo(MessageNano.toByteArray(localStartVideoReq));
            if (i < 0)
              TalkRoomService.this.showFloatingTip();
            else {
              // isSecure is set only when StartVideo returns 0 or more. A negative result shows
              // the floating tip and leaves it false.
              TalkRoomService.this.isSecure = true;
            }
            Logger3.d("TalkRoomService", new Object[] { "startTmVideo ret2: ", Integer.valueOf(i) });
          }
          else
          {
            TalkRoomService.this.showFloatingTip();
          }
        }
      }
    }
    , "android.permission.CAMERA"))
    {
      if (this.engine != null)
      {
        setFrontOrBackCamera(this.frontCamera);

        StartVideoReq localStartVideoReq = new StartVideoReq();
        localStartVideoReq.videoType = 1;
        int i = this.engine.StartVideo(MessageNano.toByteArray(localStartVideoReq));
        if (i < 0)
          showFloatingTip();
        else {
          this.isSecure = true;
        }
        Logger3.d("TalkRoomService", new Object[] { "startTmVideo ret: ", Integer.valueOf(i) });
      }
      else
      {
        Logger3.d("TalkRoomService", new Object[] { "startTmVideo engine is null" });
      }
    }
  }

  public void stopTmVideo()
  {
    try
    {
      StopVideoReq localStopVideoReq = new StopVideoReq();
      localStopVideoReq.videoType = 1;
      int i = this.engine.StopVideo(MessageNano.toByteArray(localStopVideoReq));
      // isSecure is cleared only after StopVideo returns. If engine is null, the throw is caught
      // and the flag stays as it was.
      this.isSecure = false;
      Logger3.d("TalkRoomService", new Object[] { "stopTmVideo ret: ", Integer.valueOf(i) });
    }
    catch (Throwable localThrowable)
    {
      Logger3.t("TalkRoomService", new Object[] { "stopTmVideo t: ", localThrowable });
    }
  }

  public int getRoomMode()
  {
    return this.routeId;
  }

  public long getRoomKey()
  {
    return this.roomKey;
  }

  public int getCameraSmallType()
  {
    int i;
    if (MeetingManager.getInstance().isOtherShareScreen())
    {
      Logger3.d("TalkRoomService", new Object[] { "getCameraSmallType isOtherShareScreen" });
      return 3;
    }

    // With 4 or fewer members the type is 2, with 5 or more it is 3. Another member's screen share
    // forces 3.
    if (MeetingManager.getInstance().getMemberCount() <= 4)
    {
      i = 2;
    }
    else
    {
      i = 3;
    }
    return i;
  }

  public void stopHoldOnTimer()
  {
    try
    {
      Logger3.t("TalkRoomService", new Object[] { "stopHoldeOnPusher " });
      if (holdOnTimeoutTask != null)
      {
        this.mHandler.removeCallbacks(holdOnTimeoutTask);
      }
    }
    catch (Throwable localThrowable)
    {
      Logger3.t("TalkRoomService", new Object[] { " stopTimer: ", localThrowable });
    }
  }

  public void uninitLive()
  {
    // engine is read when the posted task runs, not when uninitLive is called.
    ThreadUtil.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (TalkRoomService.this.engine != null) {
          try
          {
            int i = TalkRoomService.this.engine.uninitLive();
            Logger3.d("TalkRoomService", new Object[] { "uninitLive ret: ", Integer.valueOf(i) });
          }
          catch (Throwable localThrowable)
          {
            Logger3.t("TalkRoomService", new Object[] { "uninitLive", localThrowable });
          }
        }
      }
    });
  }

  public boolean isSdkEngineOne()
  {
    // This is true only for engine type 1.
    boolean bool = true;
    if (this.sdkEngineType != 1) {
      bool = false;
    }
    return bool;
  }
  public void resetStats()
  {
    this.callStats.reset();
  }

  public boolean isIdle()
  {
    return this.idle;
  }
  public void stopLive2() {
    Logger3.d("TalkRoomService", new Object[] { "stopLive()..." });
    try
    {
      // Stop, release and null keep a second call from touching a released player. If stop throws,
      // release is skipped and the field is kept.
      if (mMediaPlayer != null)
      {
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;
      }
    }
    catch (Exception localException)
    {
      Logger3.e("TalkRoomService", new Object[] { "Exception. stopLive()...", localException });
    }
  }
  public CallController getCallController()
  {
    return this.callController;
  }
  public String getOpenGroupId() {
    return openGroupId;
  }

  class CreateRoomInfo
  {
    byte[] buffer;
    int routeId;
    int[] memberIds;
    MediaHeader mediaHeader;
    long createTime;
    String groupName;
    boolean needConfirm;
    String openGroupId;
    String extraInfo;
    byte[] ticket;
    byte[] extBuffer;
    MediaConfig mediaConfig;
    MediaParams mediaParams;
    String groupId;
    boolean isVideo;
    int type;
  }

  class EnterGroupInfo
  {
    int callerRole;
    int roomId;
    long roomKey;
    boolean hasConfirmed;
    RoomRequest enterInfo;
    String groupId;
  }

  class RoomIdentity
  {
    String groupId;
    int roomId;
    long roomKey;
  }

  public interface SimpleCallback
  {
    void onCallback();
  }

  class VoiceGroupInfo
  {
    public RoomConfig roomConfig;
    public int routeId;
    public long roomKey;
    public MemberInfo[] members;
    public boolean needSync;
    public boolean fromInvite;
    public String groupid;
    public int roomid;
  }

  protected void startTalkDurationTimer()
  {
    // If a task already exists, it returns, so a repeated call cannot schedule a second counter.
    if (this.talkDurationTask != null)
    {
      Logger3.t("TalkRoomService", new Object[] { "refreashTalkingTime mTalkDurationTimerTask is null" });
      return;
    }

    Logger3.t("TalkRoomService", new Object[] { "refreashTalkingTime mTalkRoomTalkingCallBack: ", this.callback, " mIsHoldOn: ", Boolean.valueOf(this.holdOn) });
    if (this.callback != null)
    {
      // The listener gets the current state at once rather than waiting for the first tick.
      this.callback.onStateChanged(!this.holdOn, this.helloCount);
    }

    this.talkDurationTask = new TimerTask()
    {
      @Override
      public void run()
      {
        if (!holdOn)
        {
          helloCount += 1;
          if (isAudioOnly)
          {
            ackCount += 1;
          }
          // This is derived from the tick count: 90 ticks give callTime 90000.
          callStats.callTime = ( helloCount * 1000);
        }
        if (callback != null)
          callback.onStateChanged(!holdOn, helloCount);
      }
    };
    // The first tick comes after 1 s, then one per second. Time counts only while not on hold, but
    // the callback still fires on every tick.
    this.talkDurationTimer.scheduleAtFixedRate(this.talkDurationTask, 1000L, 1000L);
  }

  public void startHoldOn()
  {
    Logger3.d("TalkRoomService", new Object[] { "syscall", "startHoldOn" });
    holdOn = true;
    // Recording is switched off before the controller and listeners hear of the hold.
    setRecordDevActive(false);
    this.callController.onHoldOnStart();
    // Hold lasts at most 210000 ms (3.5 min) before holdOnTimeoutTask runs. endHoldOn removes it
    // through stopHoldOnTimer.
    this.mHandler.postDelayed(this.holdOnTimeoutTask, 210000L);

    notifyEvent(7, true);
  }

  public void endHoldOn() {
    Logger3.d("TalkRoomService", new Object[] { "syscall", "endHoldOn" });
    holdOn = false;
    stopHoldOnTimer();
    // The timeout is always cancelled. Recording comes back and listeners are told only if the
    // call is still working and hold-on is allowed.
    if ((isWorking()) && (this.holdOnAllowed))
    {
      setRecordDevActive(true);
      this.callController.onHoldOnEnd();
      notifyEvent(7, false);
    }
  }

  public void startVideoDecode()
  {
    if (this.engine == null) {
      return;
    }
    // The running decoder is stopped first, so at most one EngineStatus is alive.
    stopVideoDecode();
    this.engineStatus = new EngineStatus(this.engine, this);
    this.engineStatus.start();
    Logger3.v("TalkRoomService", new Object[] { "startVideoDecodeThread" });
  }

  public void stopVideoDecode()
  {
    if (this.engineStatus != null) {
      Logger3.v("TalkRoomService", new Object[] { "stopVideoDecodeThread" });
      this.engineStatus.forceStop();
      this.engineStatus = null;
    }
  }

  public int getTalkingSeconds()
  {
    return this.helloCount;
  }

  public ENTER_FAIL_REASONS enterTalkRoom(Activity paramActivity, String paramString, int paramInt)
  {
    // Shorthand for the full overload, with both flags false and no extra argument.
    return enterTalkRoom(paramActivity, paramString, paramInt, false, null, false);
  }

  public void onTalkQosMsg(QosNotify paramQosNotify)
  {
    if (paramQosNotify == null)
    {
      Logger3.t("TalkRoomService", new Object[] { "onTalkQosMsg msg null" });
      return;
    }
    if (this.engine == null)
    {
      Logger3.t("TalkRoomService", new Object[] { "onTalkQosMsg engine has not been inited yet, null" });
      return;
    }
    QosMsg localQosMsg;
    try
    {
      // A parse failure is handled the same way as a missing message.
      localQosMsg = QosMsg.parseFrom(paramQosNotify.qosData);
    }
    catch (Exception localException)
    {
      Logger3.t("TalkRoomService", new Object[] { "onTalkQosMsg parse", localException });
      localQosMsg = null;
    }
    if (localQosMsg == null)
    {
      Logger3.t("TalkRoomService", new Object[] { "onTalkQosMsg qos null" });
      return;
    }
    Logger3.d("TalkRoomService", new Object[] { "onTalkQosMsg curr=", this.groupId, Integer.valueOf(this.roomId), Long.valueOf(this.roomKey), " qos=", Integer.valueOf(localQosMsg.roomId), Long.valueOf(localQosMsg.roomKey) });
    // QoS is applied only when both roomId and roomKey match the current room, so data for an
    // earlier room is dropped. The group id is not compared.
    if ((localQosMsg.roomId == this.roomId) && (localQosMsg.roomKey == this.roomKey))
    {
      EngineJniProtocals.SvrQosData localSvrQosData = new EngineJniProtocals.SvrQosData();
      localSvrQosData.bitrate = localQosMsg.bitrate;
      localSvrQosData.fps = localQosMsg.fps;
      localSvrQosData.gop = localQosMsg.gop;
      localSvrQosData.enhanceRs = localQosMsg.enhanceRs;
      this.engine.setSvrQos(EngineJniProtocals.SvrQosData.toByteArray(localSvrQosData));
      return;
    }
  }

  public void removeCallControllerListener(CallControllerListener paramListener)
  {
    this.callController.removeListener(paramListener);
  }

  public boolean rejectTalkRoom(String paramString, int paramInt1, long paramLong, int paramInt2)
  {
    Logger3.t("TalkRoomService", new Object[] {
      "rejectTalkRoom groupId: ", paramString, " mGroupId: ", this.groupId, " roomId: ", Integer.valueOf(paramInt1), " roomKey: ",
      Long.valueOf(paramLong), " reason: ", Integer.valueOf(paramInt2)
    });

    if (TextUtils.isEmpty(paramString))
    {
      return false;
    }

    int i;
    // Reason 1 maps to 1 and every other reason to 3. handleReject therefore runs for every reason
    // except 1 and 7; reason 3 (busy) triggers it, reason 7 does not.
    if (1 == paramInt2)
    {
      i = 1;
    }
    else
    {
      i = 3;
    }
    int talkingSeconds = this.helloCount;
    if ((3 == i) && (paramInt2 != 7))
    {
      handleReject();
    }

    RejectScene localRejectScene = new RejectScene(paramString, paramInt1, paramLong, paramInt2);
    boolean bool = EventBus.getInstance().sendScene(localRejectScene);
    // The local group is closed whether or not the reject scene was sent.
    closeVoiceGroup(paramString, paramInt1, paramLong, false);
    Logger3.t("TalkRoomService", new Object[] { "rejectTalkRoom ret: ", Boolean.valueOf(bool) });

    return bool;
  }

  public boolean isCurrentRoom(String paramString, int paramInt, long paramLong, boolean paramBoolean)
  {
    // only the group id is compared when paramBoolean is set
    if (paramBoolean)
    {
      return StringUtil3.isEqual(paramString, this.groupId);
    }
    boolean bool = true;
    Logger3.t("TalkRoomService", new Object[] {
      "isCurrentRoom groupId: ", paramString, " mGroupId: ", this.groupId, "roomId: ", Integer.valueOf(paramInt), " mRoomId: ", Integer.valueOf(this.roomId),
      " roomKey: ", Long.valueOf(paramLong), " mRoomKey: ", Long.valueOf(this.roomKey)
    });
    if ((!StringUtil3.isEqual(paramString, this.groupId)) || (paramInt != this.roomId) || (paramLong != this.roomKey))
    {
      bool = false;
    }
    return bool;
  }

  public boolean handlerCreateGroupChange(boolean paramBoolean, CreateGroupMsg groupChg, CheckInviteCallback checkCallback)
  {
    Logger3.t("TalkRoomService", new Object[] { "handlerCreateGroupChange groupChg.groupId: ", groupChg.groupId, " roomId: ", Integer.valueOf(groupChg.roomid), " roomkey: ", Long.valueOf(groupChg.roomkey) });

    if (!AccountUtil.isAuthed())
    {
      Logger3.t("TalkRoomService", new Object[] { "handlerCreateGroupChange isAuthed is false" });
      return false;
    }

    if (isSystemCallWorking())
    {
      Logger3.t("TalkRoomService", new Object[] { "handlerCreateGroupChange rejectWithBusy systemCallWork is working" });
      ackTalkRoom(groupChg.groupId, groupChg.roomid, groupChg.roomkey, groupChg.routeId);
      rejectTalkRoom(groupChg.groupId, groupChg.roomid, groupChg.roomkey, 3);
      CallStats.setRejectErrorCode(-5006);
      return false;
    }

    if (isWorking())
    {
      if ((groupChg.groupId != null) && (!groupChg.groupId.equals(this.groupId)))
      {
        // This handles an invite for a different group while a call is working. State 2 rejects
        // with reason 6. State 1 rejects with 8 when our member id in the new group is already in
        // the current group, otherwise with 5. Any other state uses 5.
        int i = this.state;
        int reason;
        if (i == 2)
        {
          reason = 6;
        }
        else if (i == 1)
        {
          int memberId = RoomMemberManager.getInstance().getMemberId(groupChg.groupId, AccountUtil.getSelfId());
          if (RoomMemberManager.getInstance().containsMember(this.groupId, memberId))
          {
            reason = 8;
          }
          else
          {
            reason = 5;
          }
        }
        else
        {
          reason = 5;
        }
        // The invite is always acked before it is rejected, here and in the system-call branch
        // above.
        ackTalkRoom(groupChg.groupId, groupChg.roomid, groupChg.roomkey, groupChg.routeId);
        rejectTalkRoom(groupChg.groupId, groupChg.roomid, groupChg.roomkey, reason);
        Logger3.t("TalkRoomService", new Object[] { "handlerCreateGroupChange isWorking rejectTalkRoom state: ", Integer.valueOf(this.state),
          " groupChg.groupId: ", groupChg.groupId, " mGroupId: ", this.groupId, " reason: ", Integer.valueOf(reason), " singleToMulti: ", Boolean.valueOf(false) });
      }
      else
      {
        // An invite for the group already in progress, or one with a null group id, is only acked,
        // never rejected.
        ackTalkRoom(groupChg.groupId, groupChg.roomid, groupChg.roomkey, groupChg.routeId);
        Logger3.t("TalkRoomService", new Object[] { "handlerCreateGroupChange isWorking  state: ", Integer.valueOf(this.state), " groupChg.groupId: ",
          groupChg.groupId, " mGroupId: ", this.groupId, " singleToMulti: ", Boolean.valueOf(false) });
      }
      // While a call is working, the method returns false on every path; the current session is
      // left untouched.
      return false;
    }

    // The old session is reset and uninitialised before any field takes the new group's values.
    // Moving these calls below the assignments would wipe the identity just stored.
    resetStats();
    uninitService(false, true);
    resetState();
    this.mHandler.removeMessages(1);

    RoomIdentity localRoomIdentity = new RoomIdentity();
    localRoomIdentity.groupId = groupChg.groupId;
    localRoomIdentity.roomId = groupChg.roomid;
    localRoomIdentity.roomKey = groupChg.roomkey;

    Message localMessage = Message.obtain();
    localMessage.what = 1;
    localMessage.obj = localRoomIdentity;
    // The message 1 timer is armed for 45000 ms (45 s) with the room identity as its payload. It
    // is cleared first, so only one such timeout is ever pending, and it belongs to the newest
    // invite.
    this.mHandler.sendMessageDelayed(localMessage, 45000L);

    this.idle = false;
    this.groupId = groupChg.groupId;
    this.openGroupId = groupChg.openGroupId;
    this.lastGroupId = this.groupId;
    this.roomId = groupChg.roomid;
    this.roomKey = groupChg.roomkey;
    this.routeId = groupChg.routeId;
    setSdkEngineType(groupChg.sdkEngineType);
    Logger3.d("TalkRoomService", new Object[] { "handlerCreateGroupChange mGroupId: ", this.groupId, " mRoomId: ", Integer.valueOf(this.roomId), " mRoomKey: ", Long.valueOf(this.roomKey),
      " mSdkenginetype: ", Integer.valueOf(this.sdkEngineType) });
    this.speakerphoneOn = AudioManager2.getInstance().isSpeakerphoneOn();
    // The flag picks the start state, 2 or 0. It is also passed to checkInvite2 as checkWorking,
    // so a later stop makes that check drop its reply.
    if (paramBoolean)
    {
      setState(2);
    }
    else
    {
      setState(0);
    }
    this.lastAckTime = System.currentTimeMillis();
    this.callStats.markStart();
    // The result of checkInvite2 is not checked. This method returns true once local state is set,
    // even if the invite scene could not be sent.
    checkInvite2(paramBoolean, groupChg.groupId, groupChg.roomid, groupChg.roomkey, groupChg.routeId, checkCallback);
    addCallLog(groupChg.groupId, groupChg.roomid, groupChg.roomkey, false);
    return true;
  }

  public static abstract interface ChangeListener
  {
    public abstract void onStateChanged(boolean paramBoolean, int paramInt);
  }

  public static enum ENTER_FAIL_REASONS
  {
    /**
     * OK is the only value that means the room was entered.
     */
    OK, NOT_AUTH, NOT_BIND, NOT_MATCH, NO_NETWORK, BUSY, NOT_VALID_STATE, GROUP_NOT_VALID, UNINIT_SERVICE_FAILED, INIT_ENGINE_FAILED;
  }
}
