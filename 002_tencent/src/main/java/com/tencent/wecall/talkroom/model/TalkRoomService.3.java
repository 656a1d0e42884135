package com.tencent.wecall.talkroom.model;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.statistics.SS;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AckListener;
import unnamed.CallController;
import unnamed.CallStats;
import unnamed.CreateRoomScene;
import unnamed.DialogUtil;
import unnamed.EngineEventListener;
import unnamed.EnterRoomScene;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.HelloRequest;
import unnamed.Logger3;
import unnamed.MediaConfig;
import unnamed.PermissionCallback;
import unnamed.PermissionManager;
import unnamed.PermissionRequest;
import unnamed.PermissionUtil.PermissionListener;
import unnamed.ResourceUtil;
import unnamed.RoomMemberManager;
import unnamed.SessionManager;
import unnamed.StatReporter;
import unnamed.StatusEvent;
import unnamed.StringUtil3;
import unnamed.TalkEngine;
import unnamed.ThreadUtil;
import unnamed.UrlHandler;
import unnamed.VoiceClientScene;
import unnamed.VoiceModeUtil;
import unnamed.VoipConfigManager;
import unnamed.VoipProtos.AuthInfo;
import unnamed.VoipProtos.EnterRoomParam;
import unnamed.VoipProtos.ExtDataParser;
import unnamed.VoipProtos.GroupChange;
import unnamed.VoipProtos.MediaHeader;
import unnamed.VoipProtos.MediaKeyInfo;
import unnamed.VoipProtos.MediaParams;
import unnamed.VoipProtos.MemberInfo;
import unnamed.VoipProtos.MemberList;
import unnamed.VoipProtos.RelayAddrItem;
import unnamed.VoipProtos.RoomConfig;
import unnamed.VoipProtos.RoomMemberInfo;
import unnamed.VoipProtos.RoomResp;
import unnamed.VoipProtos.SceneExtra;
import unnamed.VoipProtos.VoiceScene;

/**
 * Holds the current room's identity (mGroupId, mRoomId, mRoomKey) and checks incoming responses,
 * member changes and relay addresses against it before passing them to the engine or controller.
 */
public class TalkRoomService
  implements Handler.Callback, AckListener, EventListener, EngineEventListener
{
  public static int sAuthType;
  private int routeId;
  public String mClientGroupId;
  private boolean mIsCircleMode;
  private Timer mHelloRetryTimer;
  private final CallController mCallController;
  private boolean mIsAudioOnly;
  private Map<Integer, Long> mMemIdToUin;
  private Map<Long, Long> mIuinToUuidMap;
  private Map<Long, Integer> mUuidToMemberMap;
  private boolean mHoldOnAllowed;
  private int mPlayFlags;
  private int mHelloCount;
  private int mAckCount;
  private boolean mIsAutoReconnect;
  private int mErrorState;
  public CallStats mCurrentCallStats;
  private TalkEngine mEngine;
  private TimerTask durationTask;
  private String[] mIpv6List;
  private String mGroupId;
  private int mRoomId;
  private long mRoomKey;
  private int[] ips;
  private int[] ports;
  private int state;
  
  private void handleVoiceClientSceneResp(int paramInt1, int paramInt2, Object paramObject, VoiceClientScene paramVoiceClientScene)
  {
    int i = -1;
    if (paramVoiceClientScene != null) {
      i = paramVoiceClientScene.extType;
    }
    Logger3.d("TalkRoomService", new Object[] { "handleVoiceClientSceneResp: ", Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), "extType: ", Integer.valueOf(i) });
    // The last error is recorded before the null check, so code 19100 is logged even when there is
    // no response.
    if (paramInt2 == 19100) {
      CallStats.setLastError(-1541);
    }
    if (paramObject == null)
    {
      Logger3.log("TalkRoomService", new Object[] { "handleVoiceClientSceneResp null resp" });
      return;
    }
    RoomResp localRoomResp = (RoomResp)paramObject;
    if (!isCurrentRoom(localRoomResp.groupId, localRoomResp.roomid, localRoomResp.roomkey, false))
    {
      Logger3.log("TalkRoomService", new Object[] { "handleVoiceClientSceneResp not isCurrentRoom" });
      return;
    }
    if (localRoomResp.clientSceneExts == null)
    {
      Logger3.log("TalkRoomService", new Object[] { "handleVoiceClientSceneResp null clientSceneExtList" });
      return;
    }
    // i is reused as the index. Before this it only held the scene's extType for the log line, or
    // -1 when there was no scene.
    i = 0;
    while (i < localRoomResp.clientSceneExts.length)
    {
      // Only extensions of type 3 that carry data are handled. Each one gets its own
      // handleVoiceVideoTalkResp call.
      if ((3 == localRoomResp.clientSceneExts[i].extType) && (localRoomResp.clientSceneExts[i].extData != null))
      {
        long l = -1L;
        try
        {
          // If parsing fails, l stays -1 and that value is still passed on.
          l = ExtDataParser.parseFrom(localRoomResp.clientSceneExts[i].extData).value;
        }
        catch (Throwable localThrowable) {}
        boolean bool = 1 == localRoomResp.clientSceneExts[i].extFlag;
        handleVoiceVideoTalkResp(l, paramInt2, bool);
      }
      i += 1;
    }
  }
  
  private void doNotify(int paramInt, VoiceScene paramVoiceScene, SceneExtra... paramVarArgs)
  {
    // A notify needs either a scene or at least one extra, and a current room with a non-zero room
    // id.
    if ((paramVoiceScene == null) && ((paramVarArgs == null) || (paramVarArgs.length == 0)))
    {
      Logger3.log("TalkRoomService", new Object[] { "doNotify null VoiceClientScene" });
      return;
    }
    if ((this.mGroupId == null) || (this.mRoomId == 0))
    {
      Logger3.log("TalkRoomService", new Object[] { "doNotify mGroupId is null" });
      return;
    }
    // The own member id and member count are read at notify time from RoomMemberManager.
    int i = RoomMemberManager.getInstance().getSelfMemberId(this.mGroupId);
    int j = RoomMemberManager.getInstance().getMemberCount(this.mGroupId);
    VoiceClientScene localVoiceClientScene = new VoiceClientScene(this.mGroupId, this.mRoomId, this.mRoomKey, i, j, this.routeId, paramVoiceScene, paramVarArgs);
    localVoiceClientScene.extType = paramInt;
    localVoiceClientScene.doNotify();
  }
  
  // Retries every 50 ms until the engine accepts the init data or the retries run out.
  private void dealWithInit(final int paramInt1, final MemberInfo[] paramArrayOfMemberInfo, final MediaKeyInfo paramMediaKeyInfo, final byte[] paramArrayOfByte, final boolean paramBoolean, final String paramString, final int paramInt2, final long paramLong)
  {
    Logger3.d("TalkRoomService", new Object[] { "dealWithInit", Integer.valueOf(paramInt1), paramString, Integer.valueOf(paramInt2), Long.valueOf(paramLong), Integer.valueOf(this.state) });
    if (this.mEngine != null)
    {
      boolean bool = false;
      try
      {
        bool = dealWithInitState(paramArrayOfMemberInfo, paramMediaKeyInfo, paramArrayOfByte, paramBoolean, paramInt2, paramLong);
        Logger3.log("TalkRoomService", new Object[] { "dealWithInit ret: ", Boolean.valueOf(bool) });
      }
      catch (Exception localException)
      {
        Logger3.log("TalkRoomService", new Object[] { "dealWithInit ", localException });
      }
      if (bool) {
        return;
      }
    }
    // paramInt1 is the number of retries left. Starting at 10 gives up to 11 attempts over about
    // 500 ms. A missing engine, a false result and an exception all count as a failed attempt.
    if (paramInt1 <= 0)
    {
      this.mCurrentCallStats.setExitReason(202);
      Logger3.log("TalkRoomService", new Object[] { "exitTalkRoom dealWithInit fail" });
      // After the last attempt fails, the room given by paramString, paramInt2 and paramLong is
      // left, and the controller gets -200.
      exitTalkRoom(paramString, paramInt2, paramLong, 102, true, getTalkingSeconds());
      this.mCallController.onCallback(-200);
      return;
    }
    ThreadUtil.postDelayed(new Runnable()
    {
      public void run()
      {
        TalkRoomService.this.dealWithInit(paramInt1 - 1, paramArrayOfMemberInfo, paramMediaKeyInfo, paramArrayOfByte, paramBoolean, paramString, paramInt2, paramLong);
      }
    }, 50L);
  }
  
  public static void showAuthDialog(Activity paramActivity, boolean paramBoolean, View.OnClickListener paramOnClickListener)
  {
    if (paramActivity == null) {
      return;
    }
    AuthInfo localAuthInfo = VoipConfigManager.getInstance().getAuthInfo(sAuthType);
    // actionUrl must be non-null when auth info exists. Missing info, or a URL with this prefix,
    // falls back to local texts, auth code 10 and an empty URL.
    if ((localAuthInfo == null) || (localAuthInfo.actionUrl.startsWith("http://voicecall.example/")))
    {
      localAuthInfo = new AuthInfo();
      localAuthInfo.bodyText = ResourceUtil.appContext.getString(2131833013);
      localAuthInfo.actionText = ResourceUtil.appContext.getString(2131823994);
      localAuthInfo.errorcode = 0;
      localAuthInfo.authCode = 10;
      localAuthInfo.actionUrl = "";
      showNoRecordAuthDialog(paramActivity, ResourceUtil.getString(2131822674), localAuthInfo.bodyText, null, localAuthInfo.actionUrl, localAuthInfo.authCode, paramOnClickListener, paramBoolean, 2);
      return;
    }
    showNoRecordAuthDialog(paramActivity, ResourceUtil.getString(2131822674), localAuthInfo.bodyText, null, localAuthInfo.actionUrl, localAuthInfo.authCode, paramOnClickListener, paramBoolean, 2);
  }
  
  private static void showNoRecordAuthDialog(Context paramContext, String paramString1, String paramString2, String paramString3, final String paramString4, final int paramInt1, final View.OnClickListener paramOnClickListener, boolean paramBoolean, final int paramInt2)
  {
    if ((paramString2 != null) && (paramString2.length() > 0)) {
      // Literal backslash-n sequences in the body text become real line breaks.
      paramString2 = paramString2.replace("\\n", "\n");
    }
    Logger3.log("TalkRoomService", new Object[] { "showNoRecordAuthDialog hasShowGuide: ", Boolean.valueOf(false), " title: ", paramString1, " bodyText: ", paramString2, " actionText: ", paramString3, " actionUrl: ", paramString4, " authCode: ", Integer.valueOf(paramInt1) });
    // Every report for this dialog shares this tag of the current time and auth code.
    final String str = "t=" + System.currentTimeMillis() + ",auth=" + paramInt1;
    // Opens the action url (if any) and reports whether that succeeded.
    final Runnable localRunnable = new Runnable()
    {
      public void run()
      {
        boolean bool;
        // An empty URL counts as success. The listener is only called on success.
        if (!StringUtil3.isEmpty(paramString4)) {
          bool = UrlHandler.handleUrl(paramString4);
        } else {
          bool = true;
        }
        if ((bool) && (paramOnClickListener != null)) {
          paramOnClickListener.onClick(null);
        }
        if (paramInt1 == 2)
        {
          StatReporter.report(439, str + ",r=" + String.valueOf(bool), paramInt2);
          return;
        }
        StatReporter.report(421, str + ",r=" + String.valueOf(bool), paramInt2);
      }
    };
    String localString = null;
    // Only auth code 10 gets this positive-button label.
    if (paramInt1 == 10) {
      localString = ResourceUtil.getString(2131823994);
    }
    // When paramBoolean is true no dialog is shown, but the show events below are still reported.
    if (!paramBoolean) {
      DialogUtil.showDialog(paramContext, paramString1, paramString2, localString, paramString3, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          // -1 is DialogInterface.BUTTON_POSITIVE and runs the action. Any other button calls the
          // listener directly, without a URL or report.
          if (-1 == paramAnonymousInt)
          {
            localRunnable.run();
            return;
          }
          if (paramOnClickListener != null) {
            paramOnClickListener.onClick(null);
          }
        }
      });
    }
    SS.reportEvent(504, 17, "1", SessionManager.getInstance().getReportInfo());
    // Auth code 2 reports under its own ids, both on show and on action.
    if (paramInt1 == 2)
    {
      StatReporter.report(438, str, paramInt2);
      return;
    }
    StatReporter.report(437, str, paramInt2);
  }
  
  private void handleCancelCreateVoiceGroupChange(GroupChange paramGroupChange)
  {
    Logger3.log("TalkRoomService", new Object[] { "handleCancelCreateVoiceGroupChange groupChg.groupId: ", paramGroupChange.groupId, " mGroupId: ", this.mGroupId });
    // The two branches differ in the flag handed to updateGroup. Only the current room is also
    // closed, and the controller is told only outside circle mode.
    if (isCurrentRoom(paramGroupChange.groupId, paramGroupChange.roomid, paramGroupChange.roomkey, false))
    {
      onRoomMembersChanged(paramGroupChange.groupId, null, paramGroupChange.routeId, paramGroupChange.roomid, paramGroupChange.roomkey, paramGroupChange.changedMembers, paramGroupChange.members, paramGroupChange.changeInfo, false, false);
      updateRoomState(paramGroupChange.groupId, paramGroupChange.roomid, paramGroupChange.roomkey, false, false);
      if (!this.mIsCircleMode) {
        this.mCallController.onCallback(-20000);
      }
      return;
    }
    onRoomMembersChanged(paramGroupChange.groupId, null, paramGroupChange.routeId, paramGroupChange.roomid, paramGroupChange.roomkey, paramGroupChange.changedMembers, paramGroupChange.members, paramGroupChange.changeInfo, true, false);
  }
  
  private void handleBlackMissCall(GroupChange paramGroupChange, long paramLong)
  {
    Logger3.log("TalkRoomService", new Object[] { "handleBlackMissCall groupChg.groupId: ", paramGroupChange.groupId, Long.valueOf(paramLong) });
    // paramLong is only logged. Members are updated whether or not this is the current room.
    onRoomMembersChanged(paramGroupChange.groupId, null, paramGroupChange.routeId, paramGroupChange.roomid, paramGroupChange.roomkey, paramGroupChange.changedMembers, paramGroupChange.members, paramGroupChange.changeInfo, false, false);
  }
  
  private void handleStatusEvent(StatusEvent paramStatusEvent)
  {
    // The event's contents are not read. Only -700 is forwarded.
    if (this.mCallController != null) {
      this.mCallController.onCallback(-700);
    }
  }
  
  // Leaves the room when no hello response arrives within 60 seconds.
  private void startHelloTimeOut(final HelloRequest paramHelloRequest)
  {
    // Only one timeout is pending at a time. A later call while durationTask is set schedules
    // nothing, so the room of the first HelloRequest decides.
    if (this.durationTask != null) {
      return;
    }
    this.durationTask = new TimerTask()
    {
      public void run()
      {
        if (paramHelloRequest == null)
        {
          Logger3.log("TalkRoomService", new Object[] { "doHelloTimeOutTask scene is null" });
          return;
        }
        // The room is checked again when the task fires, so switching rooms within the 60 seconds
        // turns the task into a no-op.
        if (!TalkRoomService.this.isCurrentRoom(paramHelloRequest.groupId, paramHelloRequest.roomId, paramHelloRequest.roomKey, false))
        {
          Logger3.log("TalkRoomService", new Object[] { "doHelloTimeOutTask isCurrentRoom is false scene.mGroupId: ", paramHelloRequest.groupId, " scene.mRoomId: ", Integer.valueOf(paramHelloRequest.roomId), " scene.mRoomKey: ", Long.valueOf(paramHelloRequest.roomKey) });
          return;
        }
        Logger3.log("TalkRoomService", new Object[] { "doHelloTimeOutTask mGroupId: ", TalkRoomService.this.mGroupId, " mRoomId: ", Integer.valueOf(TalkRoomService.this.mRoomId), " mRoomKey: ", Long.valueOf(TalkRoomService.this.mRoomKey) });
        // The exit reason and last error are recorded before exitTalkRoom runs.
        TalkRoomService.this.mCurrentCallStats.setExitReason(330);
        CallStats.setLastError(-1606);
        TalkRoomService.this.exitTalkRoom(paramHelloRequest.groupId, paramHelloRequest.roomId, paramHelloRequest.roomKey, 117, true, TalkRoomService.this.getTalkingSeconds());
        TalkRoomService.this.mCallController.onCallback(-400);
      }
    };
    this.mHelloRetryTimer.schedule(this.durationTask, 60000L);
  }
  
  private void sendEnterGroupScence(final String paramString, final int paramInt1, final long paramLong, final int paramInt2, final boolean paramBoolean1, final EnterRoomParam paramEnterRoomParam, final boolean paramBoolean2)
  {
    Logger3.log("TalkRoomService", new Object[] { "sendEnterGroupScence groupId: ", paramString, " roomId: ", Integer.valueOf(paramInt1), " roomKey: ", Long.valueOf(paramLong), " enterType: ", Integer.valueOf(paramInt2), " isSenceCircle: ", Boolean.valueOf(paramBoolean1), " isVideoAnwser: ", Boolean.valueOf(paramBoolean2) });
    if (this.mEngine == null)
    {
      Logger3.log("TalkRoomService", new Object[] { "sendEnterGroupScence engine == null" });
      return;
    }
    // onEnterStart is recorded only when isEnterTypeValid rejects the type. onSceneStart is always
    // recorded.
    if (!isEnterTypeValid(paramInt2)) {
      this.mCurrentCallStats.onEnterStart();
    }
    this.mCurrentCallStats.onSceneStart();
    ThreadUtil.runInBackground(new Runnable()
    {
      public void run()
      {
        // The scene, and the engine params it reads, are built on the background thread, not at
        // call time.
        EnterRoomScene localEnterRoomScene = new EnterRoomScene(paramString, paramInt1, paramLong, TalkRoomService.this.mEngine.getEngineParams(), paramInt2, paramEnterRoomParam, paramBoolean2);
        EventBus.getInstance().post(localEnterRoomScene);
        // Only circle scenes are registered as callback, and only after they are posted.
        if (paramBoolean1) {
          TalkRoomService.this.setCallback(localEnterRoomScene);
        }
      }
    });
  }
  
  private void setRoomInfo(String paramString1, int paramInt, long paramLong, String paramString2)
  {
    // The first string becomes mClientGroupId and the last becomes mGroupId. Swapping them changes
    // which id isCurrentRoom and the notifies use.
    this.mRoomId = paramInt;
    this.mRoomKey = paramLong;
    this.mGroupId = paramString2;
    this.mClientGroupId = paramString1;
  }
  
  private void updateRoomState(String paramString, int paramInt, long paramLong, boolean paramBoolean1, boolean paramBoolean2)
  {
    // The current mIsCircleMode is passed through, and the last argument is always true.
    closeVoiceGroupFully(paramString, paramInt, paramLong, paramBoolean1, this.mIsCircleMode, paramBoolean2, true);
  }
  
  private void printMembersLog(String paramString, int paramInt, long paramLong, MemberInfo[] paramArrayOfMemberInfo)
  {
    if (paramArrayOfMemberInfo == null)
    {
      Logger3.log("TalkRoomService", new Object[] { "printMembersLog members is null groupId: ", paramString, "  roomid: ", Integer.valueOf(paramInt), "  roomKey", Long.valueOf(paramLong) });
      return;
    }
    StringBuffer localStringBuffer = new StringBuffer();
    int j = paramArrayOfMemberInfo.length;
    int i = 0;
    while (i < j)
    {
      MemberInfo localMemberInfo = paramArrayOfMemberInfo[i];
      // Null members are skipped, but the logged length still counts them.
      if (localMemberInfo != null) {
        localStringBuffer.append(" memberId:" + localMemberInfo.memberId + " uuid: " + localMemberInfo.uuid + " status: " + localMemberInfo.status + "   mem.inviteTime:" + localMemberInfo.inviteTime + "  mem.reason: " + localMemberInfo.reason + "  mem.inviteuuid: " + localMemberInfo.inviteUuid + "  mem.openClientId:" + localMemberInfo.openClientId + " ext: " + Arrays.toString(localMemberInfo.clientSceneExts));
      }
      i += 1;
    }
    Logger3.log("TalkRoomService", new Object[] { "printMembersLog groupId: ", paramString, "  romid: ", Integer.valueOf(paramInt), "  roomKey", Long.valueOf(paramLong), "  members.length: ", Integer.valueOf(paramArrayOfMemberInfo.length), "  ", localStringBuffer.toString() });
  }
  
  private void onRoomMembersChanged(String paramString1, String paramString2, int paramInt1, int paramInt2, long paramLong, MemberInfo[] paramArrayOfMemberInfo1, MemberInfo[] paramArrayOfMemberInfo2, RoomConfig paramRoomConfig, boolean paramBoolean1, boolean paramBoolean2)
  {
    RoomMemberManager localRoomMemberManager = RoomMemberManager.getInstance();
    Integer localInteger = null;
    // A route id of 0 is passed on as null.
    if (paramInt1 != 0) {
      localInteger = Integer.valueOf(paramInt1);
    }
    // The final updateGroup flag records whether the change targets the group currently held in
    // mGroupId.
    boolean bool = (this.mGroupId != null) && (this.mGroupId.equals(paramString1));
    localRoomMemberManager.updateGroup(paramString1, paramString2, localInteger, paramInt2, paramLong, paramRoomConfig, paramArrayOfMemberInfo1, paramArrayOfMemberInfo2, true, paramBoolean1, bool);
    if ((isCurrentRoom(paramString1, paramInt2, paramLong, false)) && (RoomMemberManager.getInstance().isGroupValid(this.mGroupId, false)))
    {
      printMembersLog(paramString1, paramInt2, paramLong, paramArrayOfMemberInfo1);
      // This block runs once per reconnect: the first member update for the current, valid room
      // clears mIsAutoReconnect, resets the call flags, sets mAckCount to mHelloCount and restarts
      // the duration timer.
      if (this.mIsAutoReconnect)
      {
        this.mIsAutoReconnect = false;
        this.mHoldOnAllowed = true;
        this.mIsAudioOnly = VoiceModeUtil.isAudioOnly();
        this.mAckCount = this.mHelloCount;
        startTalkDurationTimer();
      }
    }
    // A null changed-member list returns only after the reconnect handling above.
    if (paramArrayOfMemberInfo1 == null) {
      return;
    }
    // The engine is told about members only when the caller asks for it, the room is current, the
    // list is non-empty and an engine exists.
    if ((paramBoolean2) && (isCurrentRoom(paramString1, paramInt2, paramLong, false)) && (paramArrayOfMemberInfo1.length > 0) && (this.mEngine != null)) {
      onMembersChangedToEngine(paramArrayOfMemberInfo1);
    }
  }
  
  private void buildCreateScene(String paramString, int[] paramArrayOfInt, MediaHeader paramMediaHeader, int paramInt1, int paramInt2, long paramLong1, String paramString1, boolean paramBoolean1, byte[] paramArrayOfByte1, String paramString2, String paramString3, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, MediaConfig paramMediaConfig, boolean paramBoolean2, MediaParams paramMediaParams)
  {
    this.mCurrentCallStats.onSceneStart();
    String str = RoomMemberManager.getInstance().getGroupName(paramString);
    Logger3.log("TalkRoomService", new Object[] { "sendCreateSence groupId: ", paramString, " routeId:", Integer.valueOf(paramInt1), " type: ", Integer.valueOf(paramInt2), " playId: ", Long.valueOf(paramLong1), " name: ", str, " pvConference：", paramMediaParams });
    // mEngine must be set here. The current mPlayFlags and mErrorState are captured into the
    // scene.
    CreateRoomScene localCreateRoomScene = new CreateRoomScene(paramString, paramArrayOfInt, this.mEngine.getEngineParams(), str, paramMediaHeader, paramInt1, paramInt2, paramLong1, paramString1, paramBoolean1, paramArrayOfByte1, paramString2, paramString3, paramArrayOfByte2, paramArrayOfByte3, this.mPlayFlags, this.mErrorState, paramMediaConfig, paramBoolean2, paramMediaParams);
    EventBus.getInstance().post(localCreateRoomScene);
  }
  
  private void handleRelayAddrs(RelayAddrItem[] paramArrayOfRelayAddrItem)
  {
    if ((paramArrayOfRelayAddrItem == null) || (paramArrayOfRelayAddrItem.length <= 0)) {
      return;
    }
    // Each relayInfo is copied by reference. Entries of the input must be non-null.
    RoomMemberInfo[] arrayOfRoomMemberInfo = new RoomMemberInfo[paramArrayOfRelayAddrItem.length];
    int i = 0;
    while (i < paramArrayOfRelayAddrItem.length)
    {
      arrayOfRoomMemberInfo[i] = paramArrayOfRelayAddrItem[i].relayInfo;
      i += 1;
    }
    handleRelayData(arrayOfRoomMemberInfo);
  }
  
  private void handleRelayData(RoomMemberInfo[] paramArrayOfRoomMemberInfo)
  {
    int i = 0;
    if (paramArrayOfRoomMemberInfo != null) {
      i = paramArrayOfRoomMemberInfo.length;
    }
    Logger3.d("TalkRoomService", new Object[] { "handleRelayData addrs length: ", Integer.valueOf(i) });
    if ((paramArrayOfRoomMemberInfo == null) || (paramArrayOfRoomMemberInfo.length <= 0)) {
      return;
    }
    this.ips = new int[paramArrayOfRoomMemberInfo.length];
    this.ports = new int[paramArrayOfRoomMemberInfo.length];
    this.mIpv6List = new String[paramArrayOfRoomMemberInfo.length];
    // At most three addresses of each kind are kept.
    int ipCount = 0;
    int portCount = 0;
    int ipv6Count = 0;
    for (RoomMemberInfo localRoomMemberInfo : paramArrayOfRoomMemberInfo)
    {
      if ((localRoomMemberInfo.ip != 0) && (ipCount < 3))
      {
        this.ips[ipCount] = localRoomMemberInfo.ip;
        ipCount += 1;
      }
      if (portCount < 3)
      {
        this.ports[portCount] = localRoomMemberInfo.port;
        portCount += 1;
      }
      // Each entry and its ipv6 field must be non-null here, or isEmpty() throws.
      if ((!localRoomMemberInfo.ipv6.isEmpty()) && (ipv6Count < 3))
      {
        this.mIpv6List[ipv6Count] = localRoomMemberInfo.ipv6;
        ipv6Count += 1;
      }
      Logger3.log("TalkRoomService", new Object[] { "handleRelayData ip: ", Integer.valueOf(localRoomMemberInfo.ip), " addr.port: ", Integer.valueOf(localRoomMemberInfo.port), " ipv6: ", localRoomMemberInfo.ipv6 });
    }
    String str = Arrays.toString(this.ips);
    String str1 = Arrays.toString(this.ports);
    String str2 = this.mGroupId;
    Logger3.d("TalkRoomService", new Object[] { "handleRelayData", str, str1, str2, str2, Integer.valueOf(this.mRoomId), Long.valueOf(this.mRoomKey) });
  }
  
  private void onMembersChangedToEngine(MemberInfo[] paramArrayOfMemberInfo)
  {
    if (paramArrayOfMemberInfo == null)
    {
      Logger3.log("TalkRoomService", new Object[] { "onMebersChangedToEngine members is null" });
      return;
    }
    if (this.mEngine == null)
    {
      Logger3.log("TalkRoomService", new Object[] { "onMebersChangedToEngine engine is null" });
      return;
    }
    // The two engine paths fill different maps: member ids go to mUuidToMemberMap here, and uins
    // go to mMemIdToUin and mIuinToUuidMap below. Entries are only added, never removed in this
    // method.
    if (!isSdkEngineOne())
    {
      int[] arrayOfInt = new int[paramArrayOfMemberInfo.length];
      StringBuffer localStringBuffer = new StringBuffer();
      int i = 0;
      while (i < paramArrayOfMemberInfo.length)
      {
        arrayOfInt[i] = paramArrayOfMemberInfo[i].memberId;
        long l;
        // An openClientId that does not parse becomes key 0. For example, "123" maps to 123 and
        // "abc" maps to 0, so every unparsable id shares and overwrites the 0 entry.
        try
        {
          l = Long.parseLong(paramArrayOfMemberInfo[i].openClientId);
        }
        catch (Throwable localThrowable)
        {
          l = 0L;
        }
        this.mUuidToMemberMap.put(Long.valueOf(l), Integer.valueOf(arrayOfInt[i]));
        localStringBuffer.append(paramArrayOfMemberInfo[i].memberId);
        localStringBuffer.append(",");
        i += 1;
      }
      Logger3.d("TalkRoomService", new Object[] { "engine handleVoiceGroupMemberChange engine.OnMembersChanged memberid: ", localStringBuffer.toString() });
      // Exactly one argument of onMembersChanged is non-null, matching the path taken.
      this.mEngine.onMembersChanged(arrayOfInt, null);
    }
    else
    {
      long[] arrayOfLong = new long[paramArrayOfMemberInfo.length];
      StringBuffer localStringBuffer = new StringBuffer();
      int i = 0;
      while (i < paramArrayOfMemberInfo.length)
      {
        arrayOfLong[i] = paramArrayOfMemberInfo[i].uin;
        this.mMemIdToUin.put(Integer.valueOf(paramArrayOfMemberInfo[i].memberId), Long.valueOf(arrayOfLong[i]));
        long l;
        try
        {
          l = Long.parseLong(paramArrayOfMemberInfo[i].openClientId);
        }
        catch (Throwable localThrowable)
        {
          l = 0L;
        }
        this.mIuinToUuidMap.put(Long.valueOf(l), Long.valueOf(arrayOfLong[i]));
        localStringBuffer.append(paramArrayOfMemberInfo[i].uin);
        localStringBuffer.append(",");
        i += 1;
      }
      Logger3.d("TalkRoomService", new Object[] { "isMeetingTencentCloudImpl engine handleVoiceGroupMemberChange engine.OnMembersChanged memberid: ", localStringBuffer.toString() });
      MemberList localMemberList = buildMemberList(arrayOfLong);
      this.mEngine.onMembersChanged(null, MessageNano.toByteArray(localMemberList));
    }
    // This runs after either path.
    notifyEngineMemberGrabbedMic();
  }
  
  private void notifyMembersChanged(MemberInfo[] paramArrayOfMemberInfo, RoomInfo paramRoomInfo)
  {
    String str = this.mGroupId;
    int i = this.routeId;
    int j = this.mRoomId;
    long l = this.mRoomKey;
    MemberInfo[] arrayOfMemberInfo = null;
    RoomConfig localRoomConfig = null;
    boolean bool1 = true;
    boolean bool2 = true;
    // Without a RoomInfo, the current room identity and route id are used, with no full member
    // list or config, and both flags set to true.
    if (paramRoomInfo != null)
    {
      // roomType becomes the route id here.
      str = paramRoomInfo.groupid;
      i = paramRoomInfo.roomType;
      j = paramRoomInfo.roomid;
      l = paramRoomInfo.roomKey;
      arrayOfMemberInfo = paramRoomInfo.members;
      localRoomConfig = paramRoomInfo.changeInfo;
      bool1 = paramRoomInfo.isAudioOnly;
      bool2 = paramRoomInfo.hasDelegate;
    }
    onRoomMembersChanged(str, null, i, j, l, paramArrayOfMemberInfo, arrayOfMemberInfo, localRoomConfig, bool1, bool2);
  }
  
  private boolean requestPermission(final PermissionListener paramPermissionListener, final String paramString)
  {
    try
    {
      final PermissionRequest localPermissionRequest = new PermissionRequest()
      {
        // This flag is set on either outcome, so the listener gets at most one result even though
        // the request is sent twice.
        boolean granted = false;
        
        public void onGranted(PermissionCallback paramAnonymousPermissionCallback)
        {
          if (this.granted) {
            return;
          }
          this.granted = true;
          paramPermissionListener.onResult(true);
        }
        
        public void onDenied(PermissionCallback paramAnonymousPermissionCallback)
        {
          if (this.granted) {
            return;
          }
          this.granted = true;
          paramPermissionListener.onResult(false);
        }
      };
      PermissionManager.getInstance().request(paramString, localPermissionRequest);
      // The same request is sent again after 10 seconds. Because of the flag above, an answer to
      // either request only counts if none has arrived yet.
      ThreadUtil.postDelayed(new Runnable()
      {
        public void run()
        {
          PermissionManager.getInstance().request(paramString, localPermissionRequest);
        }
      }, 10000L);
      // Returns false once the requests are sent. It returns true only if setting them up threw.
      return false;
    }
    catch (Throwable localThrowable) {}
    return true;
  }
  
  private boolean dealWithInitState(MemberInfo[] paramArrayOfMemberInfo, MediaKeyInfo paramMediaKeyInfo, byte[] paramArrayOfByte, boolean paramBoolean, int paramInt, long paramLong)
    throws RemoteException
  {
    int i = this.state;
    // Only states 4 and 5 can take the init data. Any other state returns false, which makes
    // dealWithInit retry.
    if ((i != 4) && (i != 5))
    {
      Logger3.log("TalkRoomService", new Object[] { "dealWithInit state is error: ", Integer.valueOf(i) });
      return false;
    }
    return connectToComponent(paramArrayOfMemberInfo, paramMediaKeyInfo, paramArrayOfByte, paramBoolean, paramInt, paramLong);
  }
  
  private static int[] toIntArray(List<Integer> paramList)
  {
    // A null or empty list gives an empty array, never null. A null element would throw when
    // unboxed.
    if ((paramList == null) || (paramList.size() <= 0)) {
      return new int[0];
    }
    int[] arrayOfInt = new int[paramList.size()];
    Iterator<Integer> localIterator = paramList.iterator();
    int i = 0;
    while (localIterator.hasNext())
    {
      arrayOfInt[i] = ((Integer)localIterator.next()).intValue();
      i += 1;
    }
    return arrayOfInt;
  }
  
  class CreateGroupInfo
  {
    byte[] buffer;
    int routeId;
    int[] createMemIds;
    MediaHeader createParam;
    long playId;
    String sessionId;
    boolean extFlag;
    String sType;
    String sExtra;
    byte[] toUin;
    byte[] extBuffer;
    MediaConfig mediaConfig;
    MediaParams pmParams;
    String groupId;
    boolean isVideo;
    int type;
  }
  
  class EnterGroupInfo
  {
    int enterType;
    int roomId;
    long roomKey;
    boolean isVideoAnswer;
    EnterRoomParam enterParam;
    String groupId;
  }
  
  class RoomIdentity
  {
    String groupId;
    int roomId;
    long roomKey;
  }
  
  public static abstract interface Callback3
  {
    public abstract void onTimeout();
  }
  
  /**
   * Read by notifyMembersChanged; members is the full list and changeInfo the room config.
   */
  class RoomInfo
  {
    public RoomConfig changeInfo;
    public int roomType;
    public long roomKey;
    public MemberInfo[] members;
    public boolean hasDelegate;
    public boolean isAudioOnly;
    public String groupid;
    public int roomid;
  }
}
