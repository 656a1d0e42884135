package com.tencent.wecall.talkroom.model;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.plugin.talkroom.component.EngineTrace;
import com.tencent.mm.plugin.talkroom.component.v2engine;
import com.tencent.pb.common.network.NetworkUtil;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import unnamed.PermissionHelper;
import unnamed.AckListener;
import unnamed.EventBus;
import unnamed.TalkRoomProto;
import unnamed.EventListener;
import unnamed.AudioRecorder;
import unnamed.NetworkMonitor;
import unnamed.TalkRoomManager;
import unnamed.MediaEngine;
import unnamed.EngineEventListener;
import unnamed.TalkRoomConstants;
import unnamed.RoomMemberManager;
import unnamed.CallController;
import unnamed.CallStats;
import unnamed.FollowRoomScene;
import unnamed.UnfollowRoomScene;
import unnamed.MediaConfig;
import unnamed.AudioManager2;
import unnamed.HeadsetMonitor;
import unnamed.VoipSettingHelper;
import unnamed.BluetoothUtil;
import unnamed.AccountUtil;
import unnamed.Logger3;
import unnamed.ResourceUtil;

public class TalkRoomService implements Handler.Callback, AckListener, EventListener, EngineEventListener
{
  public interface Callback3
  {
    void onTimeout();
  }
  
  class CreateGroupInfo
  {
    int roomType;
    TalkRoomProto.MediaParams conferenceParam;
    long playId;
    String authText;
    String groupId;
    byte[] buffer;
    MediaConfig mediaConfig;
    int[] memberIds;
    TalkRoomProto.CreateRoomParam createParam;
    boolean isVideo;
    String openGroupId;
    String sessionId;
    int type;
    boolean delayStart;
    byte[] payload;
    byte[] extraBytes2;
  }
  
  class RoomInfo
  {
    public String groupid;
    public boolean hasDelegate;
    public boolean isAudioOnly;
    public TalkRoomProto.RoomChange changeInfo;
    public TalkRoomProto.RoomMember[] members;
    public int roomType;
    public long roomKey;
    public int roomid;
  }
  
  private static int maxAmplitude = 0;
  private static int sMinAmplitude = 0;
  public static int sAuthType = 0;
  private MediaEngine engine;
  public String clientGroupId;
  private Handler mHandler;
  private final CallController callController;
  private int roomId;
  private long roomKey;
  public boolean isConnected;
  private boolean isAck;
  private int ackCount;
  private HashMap<String, Boolean> blockMap;
  private int businessId;
  private boolean autoJoin;
  public boolean isEchoCancel;
  private int callData;
  private int lastError;
  public boolean isAgcEnabled;
  public boolean holdOn;
  public boolean isEnabled;
  private long lastAckTime;
  private boolean isAutoReconnect;
  private int state;
  private int sdkEngineType;
  private String openGroupId;
  private String groupId;
  private int liveType;
  private boolean isHoldEnabled;
  private boolean isCircleMode;
  private int talkDurationSec;
  private boolean holdOnAllowed;
  private boolean connecting;
  private int helloCount;
  public boolean isMuteAll;
  private boolean mIsMute;
  private int enterRetryCount;
  private int ackRetryCount;
  private boolean isLiveStarted;
  private boolean isRecording;
  private MediaPlayer mMediaPlayer;
  private int audioFrameSize;
  private boolean isRoomJoined;
  private boolean isJoinPending;
  private AudioRecorder audioDevice;
  private int routeId;
  private int roomMode;
  private NetworkMonitor networkMonitor;
  private boolean isRedirecting;
  private final EngineTrace engineTrace;
  private int sceneCircleCount;
  private long voiceStartTime;
  private long voiceEndTime;
  public CallStats callStats;
  private boolean audioOn;
  private float volume;
  
  private TalkRoomProto.MemberList createMemberList(long[] paramArrayOfLong)
  {
    // Both fields refer to the same array.
    TalkRoomProto.MemberList localMemberList = new TalkRoomProto.MemberList();
    localMemberList.uinList = paramArrayOfLong;
    localMemberList.memberUinList = paramArrayOfLong;
    return localMemberList;
  }
  
  private void init()
  {
    EventBus.getInstance().addListener(201, this);
    EventBus.getInstance().addListener(202, this);
    EventBus.getInstance().addListener(203, this);
    EventBus.getInstance().addListener(204, this);
    EventBus.getInstance().addListener(205, this);
    EventBus.getInstance().addListener(206, this);
    EventBus.getInstance().addListener(207, this);
    EventBus.getInstance().addListener(208, this);
    EventBus.getInstance().addListener(210, this);
    EventBus.getInstance().addListener(209, this);
    EventBus.getInstance().addListener(211, this);
    EventBus.getInstance().addListener(212, this);
    EventBus.getInstance().addListener(213, this);
    RoomMemberManager.getInstance().setCallback(callController);
    // The handler is bound to the main looper, so handleMessage runs on the main thread.
    mHandler = new Handler(Looper.getMainLooper(), this);
    registerEvents(true);
  }
  
  private void startAudioWithPermission(final Runnable runnable)
  {
    // When permission is already granted, audio starts at once. Otherwise the listener starts it
    // later.
    if (requestPermission(new PermissionHelper.PermissionListener()
    {
      @Override
      public void onPermissionResult(boolean paramAnonymousBoolean)
      {
        Logger3.t("TalkRoomService", new Object[] { "startTmAudio checkPermission callback  ", Boolean.valueOf(paramAnonymousBoolean), engine });
        if (engine != null)
        {
          // runnable runs even when StartAudio fails, but in this callback only while an engine
          // still exists.
          if (paramAnonymousBoolean)
          {
            int i = engine.StartAudio(MessageNano.toByteArray(new TalkRoomProto.StartAudioParams()));
            if (i < 0) {
              onEngineFailed();
            }
            Logger3.d("TalkRoomService", new Object[] { "startTmAudio ret2: ", Integer.valueOf(i) });
          }
          else
          {
            onEngineFailed();
          }
          if (runnable != null) {
            runnable.run();
          }
        }
      }
    }, "android.permission.RECORD_AUDIO"))
    {
      int i = engine.StartAudio(MessageNano.toByteArray(new TalkRoomProto.StartAudioParams()));
      if (i < 0) {
        onEngineFailed();
      }
      Logger3.d("TalkRoomService", new Object[] { "startTmAudio ret: ", Integer.valueOf(i) });
      if (runnable != null) {
        runnable.run();
      }
    }
  }
  
  private void computeTalkingVolume(byte[] paramArrayOfByte, int paramInt, boolean paramBoolean)
  {
    // only every tenth frame is measured
    voiceStartTime += 1L;
    if (voiceStartTime < voiceEndTime) {
      return;
    }
    // The next frame is measured after ten more calls.
    voiceEndTime = (voiceStartTime + 10L);
    // A muted frame reports level 0 without scanning the samples.
    if (paramBoolean)
    {
      volume = 0.0F;
      ResourceUtil.getInstance().publish("TOPIC_LOCAL_TALKING_VOLUME", 0, 0, 0, null);
      return;
    }
    // peak of the frame, read as big-endian 16-bit samples
    int k = 0;
    int i = 0;
    // Reads byte pairs, so an odd trailing byte is ignored.
    while (i + 1 < paramInt)
    {
      short s = (short)(paramArrayOfByte[i] << 8 & 0xFF00 | paramArrayOfByte[(i + 1)] & 0xFF);
      int j = k;
      if (s > k) {
        j = s;
      }
      i += 2;
      k = j;
    }
    // A silent frame publishes nothing, so listeners keep the last level. The return also keeps
    // the division below from running with a zero peak.
    if (k <= 0) {
      return;
    }
    // These bounds are static, so they are shared by every instance and carried over from one call
    // to the next.
    if (k > maxAmplitude) {
      maxAmplitude = k;
    }
    if (k < sMinAmplitude) {
      sMinAmplitude = k;
    }
    // Normalizes the peak between the lowest and highest peaks seen so far. With sMinAmplitude 0,
    // maxAmplitude 2000 and k 500, volume is 0.25 and 25 is published. k is positive here and
    // maxAmplitude is at least k, so the divisor is not zero.
    volume = (float)(k - sMinAmplitude) / (maxAmplitude - sMinAmplitude);
    i = (int)(volume * 100.0F);
    ResourceUtil.getInstance().publish("TOPIC_LOCAL_TALKING_VOLUME", 0, i, 0, null);
  }
  
  private void switchSpeaker(boolean paramBoolean1, boolean paramBoolean2)
  {
    Logger3.d("TalkRoomService", new Object[] { "switchSpeakerPhone speakerOn:", Boolean.valueOf(paramBoolean1), "isTalking", Boolean.valueOf(paramBoolean2), "mIsSpeakerOn", Boolean.valueOf(isJoinPending), " ismIsHeadsetOn", Boolean.valueOf(HeadsetMonitor.getInstance().isHeadsetOn()) });
    try
    {
      if ((BluetoothUtil.isBluetoothAvailable()) && (!AudioManager2.getInstance().isBluetoothOn())) {
        AudioManager2.getInstance().startBluetooth();
      }
      // isJoinPending holds the actual speakerphone state here.
      isJoinPending = AudioManager2.getInstance().isSpeakerphoneOn();
      // A connected headset always forces the speaker off.
      if (HeadsetMonitor.getInstance().isHeadsetOn()) {
        paramBoolean1 = false;
      }
      if (isJoinPending != paramBoolean1)
      {
        AudioManager2.getInstance().doShiftSpeaker(paramBoolean1, paramBoolean2, true);
        // Re-read after shifting, since the shift may not take effect.
        isJoinPending = AudioManager2.getInstance().isSpeakerphoneOn();
        if (audioDevice != null) {
          audioDevice.onSpeakerChanged(isJoinPending);
        }
        if (engine != null) {
          engine.setSpeakerOn(isJoinPending);
        }
      }
    }
    finally
    {
      // The controller is told the speaker state even if switching throws.
      if (callController != null) {
        callController.onSpeakerStateChanged(isJoinPending);
      }
    }
  }
  
  private boolean startRecording(boolean paramBoolean1, boolean paramBoolean2)
  {
    // A forced restart clears isConnected so the next recorded frame sets it again. Without
    // forcing, a monitor that is already connected is kept as it is.
    if (paramBoolean1)
    {
      isConnected = false;
      VoipSettingHelper.report(411, 2);
    }
    else if (isConnected)
    {
      return true;
    }
    // The old monitor is stopped and unhooked before it is replaced, so it cannot deliver frames
    // into the new session.
    if (networkMonitor != null)
    {
      networkMonitor.stopRecord();
      networkMonitor.setRecordCallback(null);
      networkMonitor = null;
    }
    networkMonitor = new NetworkMonitor(v2engine.VOICE_SAMPLERATE, 1, v2engine.VOICE_FRAME_DURATION, false, 2);
    networkMonitor.setRecordCallback(new NetworkMonitor.RecordCallback()
    {
      public void onRecordData(byte[] paramAnonymousArrayOfByte, int paramAnonymousInt)
      {
        // isConnected becomes true on the first non-empty frame whose first byte is nonzero.
        if ((paramAnonymousArrayOfByte != null) && (!isConnected) && (paramAnonymousArrayOfByte.length > 0) && (paramAnonymousArrayOfByte[0] != 0)) {
          isConnected = true;
        }
        if (!connecting) {
          return;
        }
        // An estimate of 10 or less restarts from 92.
        if (audioFrameSize <= 10) {
          audioFrameSize = 92;
        }
        try
        {
          int j = audioDevice.getPlaybackDelay();
          // Weights the old estimate 3 to 1 against the playback delay plus 24. From 92 with a
          // delay of 40 this gives (276 + 64) / 4 = 85.
          audioFrameSize = ((audioFrameSize * 3 + (j + 24)) / 4);
          // The result is dropped unless ackRetryCount is 1. In that case the total delay, less
          // the estimate when it is at least as large, is sent and the flag is cleared. Otherwise
          // 0 is sent.
          if (ackRetryCount == 1)
          {
            enterRetryCount = audioDevice.getTotalDelay();
            if (enterRetryCount >= audioFrameSize) {
              enterRetryCount -= audioFrameSize;
            }
            audioFrameSize = enterRetryCount;
            ackRetryCount = 0;
          }
          else
          {
            audioFrameSize = 0;
          }
          // Checked again after the delay queries, because resetData clears connecting.
          if (!connecting) {
            return;
          }
          // Not having audioOn is handled the same as being muted.
          boolean bool = (mIsMute) || (!audioOn);
          if ((!bool) && (autoJoin))
          {
            engine.sendAudio(paramAnonymousArrayOfByte, (short)paramAnonymousInt, audioFrameSize);
          }
          else if ((bool) && (autoJoin))
          {
            // muted: silence is sent in place of the recorded frame
            if (paramAnonymousArrayOfByte != null) {
              for (int k = 0; k < paramAnonymousArrayOfByte.length; k++) {
                paramAnonymousArrayOfByte[k] = 0;
              }
            }
            engine.sendAudio(paramAnonymousArrayOfByte, (short)paramAnonymousInt, audioFrameSize);
          }
          if (isEchoCancel) {
            isEchoCancel = false;
          }
          computeTalkingVolume(paramAnonymousArrayOfByte, paramAnonymousInt, bool);
        }
        catch (Exception localException)
        {
          Logger3.t("TalkRoomService", new Object[] { "initMediaComponent record", localException });
        }
      }
    });
    boolean bool3 = networkMonitor.startRecord();
    // The error is raised only on a first, unforced start. Restarts just update errorFlags.
    if ((!paramBoolean1) && (!paramBoolean2) && (!bool3))
    {
      callStats.setEndType(101);
      CallStats.reportError(-2001);
      setAuthType(10);
      callController.onError(-300);
    }
    // Bit 0 of errorFlags records whether the last record start failed.
    if (bool3) {
      callStats.errorFlags &= 0xFFFFFFFE;
    } else {
      callStats.errorFlags |= 0x1;
    }
    Logger3.t("TalkRoomService", new Object[] { "startRecord ret: ", Boolean.valueOf(bool3) });
    return bool3;
  }
  
  private void setSdkEngineType(int paramInt)
  {
    sdkEngineType = paramInt;
    Logger3.d("TalkRoomService", new Object[] { " sdkenginetype: ", Integer.valueOf(paramInt), groupId, Integer.valueOf(roomId), Long.valueOf(roomKey) });
  }
  
  private boolean canProceed(int paramInt)
  {
    // Type 1 needs state 2. Every other type needs state 0.
    if (isNotTypeOne(paramInt)) {
      return state == 0;
    }
    return state == 2;
  }
  
  private boolean isNotTypeOne(int paramInt)
  {
    return paramInt != 1;
  }
  
  public static void setAuthType(int paramInt)
  {
    sAuthType = paramInt;
  }
  
  private void resetData()
  {
    setState(0);
    engineTrace.reset();
    connecting = false;
    mIsMute = false;
    // Runs before clientGroupId is cleared, so the old id is still passed.
    setRoomInfo(clientGroupId, 0, 0L, null);
    TalkRoomManager.getInstance().reset();
    openGroupId = "";
    clientGroupId = "";
    blockMap.clear();
    businessId = 3;
    helloCount = 0;
    ackCount = 0;
    isAutoReconnect = true;
    isEchoCancel = true;
    isConnected = false;
    isAgcEnabled = true;
    lastAckTime = 0L;
    callData = 0;
    isAck = false;
    lastError = -1;
    autoJoin = true;
    holdOn = false;
    isEnabled = true;
    stopHoldOnTimer();
    if (mHandler != null) {
      mHandler.removeMessages(1);
    }
    // The callback is detached before release so the engine cannot call back into a service that
    // is being reset.
    if (engine != null)
    {
      engine.setCallback(null, "resetData");
      engine.release();
    }
    cancelHelloTimerTask();
    cancelHelloTimeoutTask();
    cancelTalkDurationTimer();
    cancelPendingTask();
    holdOnAllowed = false;
    isMuteAll = false;
    isLiveStarted = false;
    isJoinPending = false;
    isRoomJoined = false;
    isHoldEnabled = false;
    isRedirecting = false;
  }
  
  private void startLive(String paramString, int paramInt1, int paramInt2)
  {
    Logger3.d("TalkRoomService", new Object[] { "startLive()... ", paramString });
    try
    {
      // Any previous player is stopped and released first, so only one plays at a time.
      if (mMediaPlayer != null)
      {
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
      }
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setDataSource(paramString);
      mMediaPlayer.prepareAsync();
      mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
      {
        public void onCompletion(MediaPlayer paramAnonymousMediaPlayer)
        {
          Logger3.d("TalkRoomService", new Object[] { "MediaPlayer onCompletion." });
        }
      });
      // Playback starts only once the asynchronous prepare finishes.
      mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
      {
        public void onPrepared(MediaPlayer paramAnonymousMediaPlayer)
        {
          boolean bool = false;
          if (paramAnonymousMediaPlayer != null) {
            bool = true;
          }
          Logger3.d("TalkRoomService", new Object[] { "MediaPlayer onPrepared.", Boolean.valueOf(bool) });
          if (paramAnonymousMediaPlayer != null) {
            paramAnonymousMediaPlayer.start();
          }
        }
      });
      mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
      {
        public boolean onError(MediaPlayer paramAnonymousMediaPlayer, int paramAnonymousInt1, int paramAnonymousInt2)
        {
          Logger3.e("TalkRoomService", new Object[] { "MediaPlayer onError.", Integer.valueOf(paramAnonymousInt1), Integer.valueOf(paramAnonymousInt2) });
          callController.onError(-800);
          // Returning false makes MediaPlayer also call the completion listener.
          return false;
        }
      });
    }
    catch (Exception localException)
    {
      Logger3.e("TalkRoomService", new Object[] { "Exception. startLive()...", localException });
      stopLive2();
      callController.onError(-800);
    }
  }
  
  private void setState(int paramInt)
  {
    Logger3.t("TalkRoomService", new Object[] { "setState newState: ", Integer.valueOf(paramInt) });
    // State 0 zeroes the talk duration even when the state is unchanged.
    if (paramInt == 0) {
      talkDurationSec = 0;
    }
    // State 2 clears circle mode even when unchanged. The controller is told only about real
    // changes.
    if (state == paramInt)
    {
      if (paramInt == 2) {
        isCircleMode = false;
      }
      return;
    }
    state = paramInt;
    if (paramInt == 2) {
      isCircleMode = false;
    }
    callController.onStateChanged(paramInt);
  }
  
  /**
   * Returns the ids with the own uin added and duplicates removed. The order follows the HashSet,
   * not the input. Null gives just the own uin, and {5, 5, 7} with own uin 7 gives two entries.
   */
  private int[] mergeWithSelf(int[] paramArrayOfInt)
  {
    int i = AccountUtil.getUin();
    if (paramArrayOfInt == null) {
      return new int[] { i };
    }
    HashSet localHashSet = new HashSet();
    int j = paramArrayOfInt.length;
    int k = 0;
    while (k < j)
    {
      localHashSet.add(Integer.valueOf(paramArrayOfInt[k]));
      k += 1;
    }
    localHashSet.add(Integer.valueOf(i));
    paramArrayOfInt = new int[localHashSet.size()];
    j = 0;
    Iterator localIterator = localHashSet.iterator();
    for (k = j; (localIterator.hasNext()) && (k < paramArrayOfInt.length); k = j)
    {
      j = k + 1;
      paramArrayOfInt[k] = ((Integer)localIterator.next()).intValue();
    }
    return paramArrayOfInt;
  }
  
  public void notifyClientSceneChanged(int paramInt, boolean paramBoolean)
  {
    Logger3.d("TalkRoomService", new Object[] { "notifyClientSenceChanged :", Integer.valueOf(paramInt), Boolean.valueOf(paramBoolean) });
    TalkRoomProto.ClientScene localClientScene = new TalkRoomProto.ClientScene();
    localClientScene.sceneType = paramInt;
    localClientScene.sceneValue = paramBoolean ? 1 : 0;
    // Only scenes 3 and 10 carry a sequence number, which increases by one per notification.
    if ((paramInt == 3) || (paramInt == 10))
    {
      if (paramInt == 3) {
        isLiveStarted = paramBoolean;
      } else if (paramInt == 10) {
        isRecording = paramBoolean;
      }
      TalkRoomProto.SceneSeq localSceneSeq = new TalkRoomProto.SceneSeq();
      int i = sceneCircleCount;
      sceneCircleCount = (i + 1);
      localSceneSeq.seq = i;
      localClientScene.extraData = MessageNano.toByteArray(localSceneSeq);
    }
    doNotify(paramInt, null, new TalkRoomProto.ClientScene[] { localClientScene });
  }
  
  public boolean followTalkRoom(String paramString, int paramInt)
  {
    // Only type 4 checks auth, network and busy state and rebuilds the service and engine. Any
    // failed step is undone with uninitService. Other types only send the scene.
    boolean bool1 = paramInt == 4;
    if (bool1)
    {
      if (!AccountUtil.isAuthed())
      {
        Logger3.t("TalkRoomService", new Object[] { "followTalkRoom isAuthed: ", Boolean.valueOf(AccountUtil.isAuthed()) });
        return false;
      }
      if (!NetworkUtil.isNetworkConnected())
      {
        Logger3.t("TalkRoomService", new Object[] { "followTalkRoom isNetworkConnected is false" });
        return false;
      }
      if (isBusy())
      {
        if (isWorking()) {
          CallStats.reportJoinError(-4002);
        }
        return false;
      }
      // Clears leftovers from an earlier session before initializing.
      uninitService(false, true);
      roomMode = TalkRoomConstants.FOLLOW_MODE;
      if (!initTalkService())
      {
        Logger3.t("TalkRoomService", new Object[] { "followTalkRoom initService fail" });
        uninitService(false, true);
        return false;
      }
      if (!initEngine())
      {
        Logger3.t("TalkRoomService", new Object[] { "followTalkRoom initEngine fail" });
        uninitService(false, true);
        return false;
      }
    }
    groupId = paramString;
    FollowRoomScene localScene = new FollowRoomScene(paramString, routeId, paramInt);
    return EventBus.getInstance().doScene(localScene);
  }
  
  public boolean unFollowTalkRoom(String paramString, int paramInt)
  {
    Logger3.t("TalkRoomService", new Object[] { "unFollowTalkRoom()...", paramString, Integer.valueOf(paramInt) });
    if (paramInt == 4) {
      roomMode = TalkRoomConstants.FOLLOW_MODE;
    }
    uninitService(true, true);
    UnfollowRoomScene localScene = new UnfollowRoomScene(paramString, routeId, roomId, roomKey, 100, RoomMemberManager.getInstance().getMembers(groupId), liveType);
    return EventBus.getInstance().doScene(localScene);
  }
  
  public int SendVideo(int paramInt1, byte[] paramArrayOfByte, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    try
    {
      // Returns -1 when not working or when the engine throws.
      if (!isWorking()) {
        return -1;
      }
      // Only type 18 frames are timed. The time is reported only when the send returned 0 and a
      // measurement is complete.
      if (paramInt1 == 18)
      {
        engineTrace.beginSendVideoTrace();
        int i = engine.SendVideo(paramInt1, paramArrayOfByte, paramInt2, paramInt3, paramInt4, paramInt5);
        engineTrace.endSendVideoTrace();
        if ((i == 0) && (engineTrace.computeSendVideoTime()))
        {
          long l = engineTrace.getSendVideoTime();
          engineTrace.resetSendVideoTime();
          engine.reportSendVideoTime((int)l);
        }
        return i;
      }
      return engine.SendVideo(paramInt1, paramArrayOfByte, paramInt2, paramInt3, paramInt4, paramInt5);
    }
    catch (Throwable localThrowable)
    {
      Logger3.t("TalkRoomService", new Object[] { "encodeVideoToSend err: ", localThrowable });
      return -1;
    }
  }
  
  public int SendVideoByteBuffer(int paramInt1, ByteBuffer paramByteBuffer, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    try
    {
      boolean bool = isWorking();
      if (!bool) {
        return -1;
      }
      return engine.SendVideoByteBuffer(paramInt1, paramByteBuffer, paramInt2, paramInt3, paramInt4, paramInt5);
    }
    catch (Throwable localThrowable)
    {
      Logger3.t("TalkRoomService", new Object[] { "encodeVideoToSend err: ", localThrowable });
    }
    return -1;
  }
}
