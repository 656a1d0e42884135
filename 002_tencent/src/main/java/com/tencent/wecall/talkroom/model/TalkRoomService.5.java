package com.tencent.wecall.talkroom.model;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.plugin.talkroom.component.nano.EngineJniProtocals;
import com.tencent.mm.plugin.talkroom.component.v2engine;
import com.tencent.pb.common.system.DualSimCallReceiver;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.AckListener;
import unnamed.AckResponse;
import unnamed.AccountUtil;
import unnamed.AppConfig;
import unnamed.AudioCallback;
import unnamed.AudioRecorder;
import unnamed.CallController;
import unnamed.CallStats;
import unnamed.EngineEventListener;
import unnamed.EngineJni;
import unnamed.EventCenter;
import unnamed.EventListener;
import unnamed.Logger;
import unnamed.MediaConfig;
import unnamed.NetTypeService;
import unnamed.NetUtil;
import unnamed.PermissionChecker.PermissionListener;
import unnamed.ReportHelper;
import unnamed.ResourceUtil;
import unnamed.RoomMemberManager;
import unnamed.ServiceLocator;
import unnamed.StringUtil;
import unnamed.TalkRoomProto.AuthDialogInfo;
import unnamed.TalkRoomProto.GroupChangeInfo;
import unnamed.TalkRoomProto.MediaHeader;
import unnamed.TalkRoomProto.MediaKeyInfo;
import unnamed.TalkRoomProto.MediaParams;
import unnamed.TalkRoomProto.MemberInfo;
import unnamed.TalkRoomProto.OpenV3Request;
import unnamed.TalkRoomProto.RoomConfig;
import unnamed.TalkRoomProto.RoomRequest;
import unnamed.TalkRoomProto.RoomStatus;
import unnamed.TalkRoomProto.VideoRequest;
import unnamed.ThreadUtil;
import unnamed.VoipSettingHelper;

public class TalkRoomService
        implements Handler.Callback, AckListener,
        EventListener, EngineEventListener {

    public static interface TimeoutCallback {
        public void onTimeout();
    }

    /**
     * Identifies one room by group id, room id and key. Invite timeouts carry it and are matched
     * against the current room.
     */
    class RoomIdentity {
        int roomId;
        long roomKey;
        String groupId;
    }

    /**
     * Payload of a queued enter-group message. The handler checks its type with instanceof before
     * use.
     */
    class EnterGroupInfo {
        String groupId;
        int roomId;
        long roomKey;
        RoomRequest enterInfo;
        boolean hasConfirmed;
        int callerRole;
    }

    /**
     * Payload of a queued create-group message, passed field by field to sendCreateScene.
     */
    class CreateGroupInfo {
        String groupId;
        int[] memberIds;
        MediaHeader createParam;
        int type;
        int roomType;
        long playId;
        String openGroupId;
        boolean delayStart;
        byte[] buffer;
        String authText;
        String sessionId;
        byte[] payload;
        byte[] extraBytes;
        MediaConfig mediaConfig;
        boolean isVideo;
        MediaParams conferenceParam;
    }

    public static String[] eventNames;

    private int state;
    private EventCenter mEventCenter;
    private Handler mHandler;
    private RoomStatus roomExtraInfo;
    private String groupId;
    private int roomId;
    private long roomKey;
    private int talkDuration;
    public CallStats callStats;
    private int[] ips;
    private int[] ports;
    private String[] ipv6Addresses;
    private int audioFrameSize;

    private boolean audioOn;
    private boolean enableNoise;
    private boolean connecting;
    private int roomMode;
    private int businessId;

    private EngineJni engine;
    private v2engine.ILiveConEngineCallback engineCallback;

    private AudioRecorder audioDevice;
    private boolean isVideoMeeting;

    public boolean isAgcEnabled;
    public boolean isConnected;

    Map<Integer, MemberInfo> memberMap;

    private TimerTask talkDurationTask;

    private boolean isSyncingMembers;

    private AckResponse pendingCallback;
    private Runnable pendingRunnable;

    private boolean isOutCall;

    private final CallController callController;

    /**
     * Syncing is allowed only on the engine-one SDK, with no sync already running and a live
     * session, meaning roomId and roomKey are both nonzero.
     */
    private boolean canSyncMembers() {
        boolean returnValue = true;
        if (!isSdkEngineOne()) {
            returnValue = false;
        } else if (isSyncingMembers) {
            // 正在同步群成员，不执行同步
            Logger.t("TalkRoomService", new Object[] { "syncMembers isSyncing" });
            returnValue = false;
        } else if (roomId == 0 || roomKey == 0L) {
            // 沒有多方对讲会话，不执行同步
            Logger.t("TalkRoomService", new Object[] { "syncMembers mRoomId valid(session ended)" });
            returnValue = false;
        }
        return returnValue;
    }

    private MemberInfo[] getMemberArray() {
        Set<Map.Entry<Integer, MemberInfo>> set = memberMap.entrySet();
        int i = 0;
        // The array follows the map's iteration order. An empty map gives an empty array, never
        // null.
        MemberInfo[] memberInfos = new MemberInfo[set.size()];
        Iterator<Map.Entry<Integer, MemberInfo>> ite = set.iterator();
        while (ite.hasNext()) {
            memberInfos[i++] = ite.next().getValue();
        }
        return memberInfos;

    }

    private void cancelTalkDurationTimer() {
        try {
            Logger.t("TalkRoomService", new Object[] { "cancelTalkDurationTimerTask" });
            if (talkDurationTask != null) {
                talkDurationTask.cancel();
            }
        } catch (Exception ex) {
            Logger.t("TalkRoomService", new Object[] { "cancelTalkDurationTimerTask: ", ex });
        }
        // The field is cleared even if cancel throws, so a failed task is not kept around.
        talkDurationTask = null;
    }

    private boolean initEngine() {
        Logger.d("TalkRoomService", new Object[] { "initEngine", groupId, roomId, roomKey, state });
        int ret = 0;
        try {
            ret = initProtocol(enableNoise);
        } catch (Exception ex) {
            Logger.t("TalkRoomService", new Object[] { "initEngine", ex });
            // Any exception is mapped to -99999, so it takes the same failure path as a negative
            // result from the protocol init.
            ret = -99999;
        }
        if (ret < 0) {
            CallStats.setEngineError(-3001);
            callStats.setFailReason(201);
            // Clearing the engine on failure makes later code take its null paths:
            // initMediaComponent returns early and the permission retries are skipped.
            engine = null;
            Logger.t("TalkRoomService", new Object[] {
                    "initEngine engine.protocalInit error", ret });
            return false;
        }

        return true;
    }

    private void startPlayer() {
        if (audioDevice != null) {
            try {
                audioDevice.stopPlay();
            } catch (Throwable t) {
                // ignored
            }
            try {
                audioDevice.release();
            } catch (Throwable t) {
                // ignored
            }
            // The old device loses its callback before the reference is dropped, so it cannot pull
            // engine audio after being replaced.
            audioDevice.setPlayCallback(null);
            audioDevice = null;
        }

        audioDevice = new AudioRecorder();
        audioDevice.setAudioOn(audioOn);
        audioDevice.init(v2engine.VOICE_SAMPLERATE, 1, v2engine.VOICE_FRAME_DURATION);
        audioFrameSize = audioDevice.getFrameSize(true);
        // A frame size of 10 bytes or less is treated as unusable and replaced by a fixed 92.
        if (audioFrameSize <= 10) {
            audioFrameSize = 92;
        }

        final AtomicInteger talkStartRet = new AtomicInteger();
        final AtomicInteger playStartRet = new AtomicInteger();

        audioDevice.setPlayCallback(new AudioCallback() {

			@Override
			public int onPlayPcmData(byte[] audioData, int length) {
				// While not connecting, the engine is never asked for audio and 0 is returned, so
				// the player keeps running without an error.
				if (!connecting) {
					return 0;
				}
                int ret = -1;
                try {
                    ret = engine.GetAudioData(audioData, (short) length,
                            talkStartRet, playStartRet);
                    // isAgcEnabled acts as a one-shot flag here. The first successful read clears
                    // it, so onFirstAudioPlayed fires at most once per setting of the flag.
                    if (isAgcEnabled && ret >= 0) {
                        isAgcEnabled = false;
                        Logger.t("TalkRoomService", new Object[] { "onPlayPcmDataCallBack len: ",
                                length, " ret: ", ret });
                        final CallController service = callController;
                        if (service != null) {
                            service.onFirstAudioPlayed();
                        }
                    }
                } catch (Exception ex) {
                    Logger.t("TalkRoomService", new Object[] { "initMediaComponent play",
                            ex });
                }
                if (ret < 0) {
                    return -1;
                } else {
                    return 0;
                }
			}
        });

        int ret = audioDevice.startPlay();
        // startPlay reports success only with a positive value. Zero or below records the failure,
        // sets bit 0 of errorFlags and raises -300 to the controller.
        if (ret <= 0) {
            callStats.setFailReason(101);
            CallStats.setPlayerError(-2001);
            callStats.errorFlags |= 1;
            reportFailure(9);
            callController.onError(-300);
        }
        Logger.t("TalkRoomService", new Object[] { "startPlayer ret: ", ret > 0 });
    }

    private void initMediaComponent() throws RemoteException {
        if (engine == null) {
            Logger.e("TalkRoomService", new Object[] { "the engine should not be null." });
            return;
        }
        Logger.d("TalkRoomService", new Object[] { "keep_OnOpenSuccess initMediaComponent" });
        // The start time serves as a sequence id that ties together the log lines of one
        // permission check.
        final long startTime = SystemClock.uptimeMillis();

        final PermissionListener onCheckPermissionListener = new PermissionListener() {

            @Override
            public void onResult(boolean granted) {
                Logger.t("TalkRoomService", new Object[] { "checkPermission callback  seqid=",
                        startTime, granted, engine });
                if (null != engine) {
                    // 第二次检查，期待结果应该同 granted
                    boolean yes2 = checkRecordPermission(false, true);
                    Logger.t("TalkRoomService", new Object[] { "checkPermission callback  seqid=",
                            startTime, "retry result=", yes2 });

                    // 1.5秒延时的第三次检查
                    final boolean retryResult = yes2;
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The third check runs only if the call has still not connected and
                            // the engine still exists 1.5 seconds later.
                            if (!isConnected && engine != null) {
                                boolean finalYes = checkRecordPermission(
                                        false, false);
                                Logger.t("TalkRoomService", new Object[] {
                                        "checkPermission callback  seqid=", startTime,
                                        "retry, final result=", retryResult,
                                        finalYes });
                            }
                        }
                    }, 1500L);
                }

                // 3秒后看残留没有，若有，安全撤销
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the engine is gone 3 seconds after the permission result, the
                        // recorder is released. This runs whether or not permission was granted.
                        if (null == engine) {
                            Logger.t("TalkRoomService", new Object[] { "checkPermission callback  seqid=",
                                    startTime, "3s delay fail-safe releaseRecord" });
                            releaseRecorder();
                        }
                    }

                }, 3000L);
            }
        };

        // 检查已有就绪权限
        boolean ready = checkRecordPermission(true, false);
        // 没有就绪权限，转去申请一次
        if (!ready) {
            Logger.t("TalkRoomService", new Object[] { "checkPermission pending   seqid=", startTime });
            ready = requestPermission(onCheckPermissionListener,
                    "android.permission.RECORD_AUDIO");
            if (ready) {
                Logger.t("TalkRoomService", new Object[] { "checkPermission return-go seqid=", startTime });
                ready = checkRecordPermission(false, false);
            }
        }

        // Playback and video decoding start whatever the outcome of the permission checks.
        startPlayer();
        startVideoDecode();
    }

    private void cancelPendingTask() {
        final Handler handler = mHandler;
        if (handler != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        // The pending callback is cleared even when there is no handler to remove the runnable
        // from.
        pendingCallback = null;
    }

    private boolean isDualSimCallActive() {
        final boolean isDualSim = DualSimCallReceiver.isCallActive();
        return isDualSim;
    }

    class RoomInfo {
        String groupid;
        int roomid;
        public long roomKey;
        public int roomType;
        public boolean isAudioOnly;
        public boolean hasDelegate;
        public MemberInfo[] members;
        public RoomConfig changeInfo;

    }

    private void handleMissCallGroupChange(GroupChangeInfo groupChg,
            long seqId) {
        Logger.t("TalkRoomService", new Object[] { "handlerMissCallGroupChange groupChg.groupId: ",
                groupChg.groupId, seqId });

        onRoomMembersChanged(groupChg.groupId, null, groupChg.roomType,
                groupChg.roomid, groupChg.roomkey, groupChg.memberSeq,
                groupChg.members, groupChg.changeInfo, false, false);
    }

    public static void showCallDialog(final Activity activity,
            final boolean isCall, final View.OnClickListener listener) {
        // Without an activity nothing is reported and no dialog is shown.
        if (null == activity) {
            return;
        }
        ReportHelper.getInstance().report(8);
        AuthDialogInfo authDialogInfo = new AuthDialogInfo();
        authDialogInfo.content = ResourceUtil.appContext.getString(2131833012);
        authDialogInfo.buttonText = ResourceUtil.appContext.getString(2131822673);
        authDialogInfo.errorcode = 0;
        authDialogInfo.reason = 10;
        authDialogInfo.detail = "";

        showNoRecordAuthDialog(
                activity,
                ResourceUtil.getString(2131823218),
                authDialogInfo.content, null, authDialogInfo.detail,
                authDialogInfo.reason, listener, isCall, 2);

    }

    private boolean connectToComponent(MemberInfo[] memberInfos,
            MediaKeyInfo openAudioParam, byte[] headSigns, boolean isEncode, int roomId,
            long roomKey) {
        // 启动连接服务
        int maxMember = RoomMemberManager.getInstance().getVoiceMode(groupId);
        Logger.d("TalkRoomService", new Object[] { "connectToCompenent myRoomMemId roomid:",
                roomId, " roomKey: ", roomKey, "groupId: ", groupId,
                " ip: ", Arrays.toString(ips), " ports: ",
                Arrays.toString(ports), " voiceMode: ", maxMember });

        int members[] = null;
        // Stays -1 when the own uin is not among the members. That -1 is stored in callStats and
        // sent to the engine.
        int myRoomMemId = -1;
        int myId = AccountUtil.getMyUin();

        // With a null or empty member list, members stays null and is sent to the engine as such.
        if (memberInfos != null && memberInfos.length > 0) {
            members = new int[memberInfos.length];
            for (int i = 0; i < memberInfos.length; i++) {
                members[i] = memberInfos[i].memberId;
                if (memberInfos[i].uuid == myId) {
                    myRoomMemId = memberInfos[i].memberId;
                }
            }
        }

        int groupType = RoomMemberManager.getInstance().getGroupType(groupId);
        callStats.memberId = myRoomMemId;

        // ret keeps -99999 when anything throws before openV2 returns, such as a null headSigns.
        // The caller then sees a negative result and engine error -3002 is recorded.
        int ret = -99999;
        int netType = 0;
        try {
            VoipSettingHelper.adapterRefreshVoipSetting();
            // If building the OpenV3 request throws (for example a non-numeric id in
            // roomExtraInfo), paramsData stays this empty array and openV2 is still called with
            // it.
            byte[] paramsData = new byte[0];
            if (isSdkEngineOne() == false) {
                final EngineJniProtocals.OpenParams extraParams = new EngineJniProtocals.OpenParams();
                extraParams.uin = myId;
                extraParams.memberid = myRoomMemId;
                extraParams.roomid = roomId;
                extraParams.roomkey = roomKey;
                extraParams.sendDelayTime = 0;
                extraParams.isEncode = isEncode;
                extraParams.netType = ((NetTypeService) ServiceLocator
                        .service(NetTypeService.class)).getProtoNetType();
                extraParams.businessId = businessId;
                // Only voice mode 1 switches the engine to mic-grabbing mode.
                extraParams.isMicGrapingMode = (maxMember == 1);
                extraParams.workMode = roomMode;
                extraParams.ips = ips;
                extraParams.ports = ports;
                extraParams.ipv6S = ipv6Addresses;
                extraParams.memberList = members;
                extraParams.headSigns = new int[headSigns.length];
                extraParams.conf = new EngineJniProtocals.ChannelConfig();
                extraParams.conf.ipv6Strategy = NetUtil
                                .getIpv6Strategy();
                extraParams.conf.localIpStack = NetUtil
                        .getLocalIpStack();
                // Each signed byte widens to an int with its sign, so 0x7F becomes 127 and 0xFF
                // becomes -1.
                for (int i = 0; i < headSigns.length; ++i) {
                    extraParams.headSigns[i] = headSigns[i];
                }
                paramsData = MessageNano.toByteArray(extraParams);

                netType = extraParams.conf.ipv6Strategy;
            } else {
                try {
                    OpenV3Request req = new OpenV3Request();
                    req.appId = Long.parseLong(roomExtraInfo.appId);
                    req.digest = Application.getInstance().base64Decode(
                            roomExtraInfo.authInfo.digest.getBytes());
                    req.digestLength = req.digest.length;
                    req.authType = roomExtraInfo.authInfo.authType;
                    req.bizId = Long.parseLong(roomExtraInfo.bizId);
                    req.channelId = Long.parseLong(roomExtraInfo.authInfo.roomId);
                    req.openId = roomExtraInfo.openId.getBytes();
                    req.isPresenter = Integer
                            .parseInt(roomExtraInfo.authInfo.channelInfo.businessType) == 2;
                    req.channelAppId = roomExtraInfo.authInfo.channelInfo.channelAppId.getBytes();
                    req.channelAppKey = roomExtraInfo.authInfo.channelInfo.channelAppKey.getBytes();
                    req.picAppTicket = roomExtraInfo.authInfo.channelInfo.picAppTicket.getBytes();
                    req.configData = FileUtil.readAssetText("config/wemeet.conf").getBytes();
                    req.extraInfo = roomExtraInfo.extraInfo;
                    paramsData = MessageNano.toByteArray(req);
                    Logger.d("TalkRoomService", new Object[] { "OpenV3 req: ", req });
                } catch (Throwable t) {
                    Logger.t("TalkRoomService", new Object[] { "OpenV3 ", t });
                }
            }
            ret = engine.openV2(engineCallback, openAudioParam, paramsData);
            Logger.d("TalkRoomService", new Object[] { "OpenV2 ret: ", ret,
                    " engineCallback: ", engineCallback });
            // Runs whatever openV2 returned, as long as openV2 itself did not throw.
            engine.setRoomId(roomId);

            if (ret == 0) {
                // In the OpenV3 path netType stays 0, so a successful open is counted under the
                // ipv4 key even when IPv6 addresses are present. Only strategies 2 and 3 with at
                // least one IPv6 address count as IPv6.
                final boolean isIpv6Mode = ipv6Addresses.length > 0
                        && (netType == 2 || netType == 3);
                SS.e(79505441, isIpv6Mode ? "_ipv6_total"
                        : "_ipv4_total", 1);
            }
            engine.setParam(610, NetUtil.getNetParam());

            // The audio dump directory is set only for RDM or debug builds.
            if (AppConfig.isRDM() || AppConfig.isDebug()) {
                String path = Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + "audiodump";
                engine.setDumpPath(path);
            }
        } catch (Throwable t) {
            Logger.t("TalkRoomService", new Object[] { "connectToCompenent", t });
        }
        // Called on every path, with the real or the default result, so the controller always
        // learns how the connect went.
        callController.onConnectResult(ret);
        Logger.d("TalkRoomService", new Object[] { "connectToCompenent ret =", ret,
                myRoomMemId, groupType, });
        if (ret < 0) {
            CallStats.setEngineError(-3002);
        }
        if (ret == 0) {
            callStats.connectState = 1;
        }

        return ret == 0;
    }

    private int requestVideo(long uin, int videoStreamSizeType,
            boolean isScreenShare) {
        try {
            final VideoRequest videoRequest = new VideoRequest();
            videoRequest.uin = uin;
            videoRequest.videoStreamSizeType = videoStreamSizeType;
            videoRequest.isScreenShare = isScreenShare;
            byte[] array = MessageNano.toByteArray(videoRequest);
            // Any throwable, including a null engine, is turned into -1 for the caller.
            int ret = engine.RequestVideo(array);
            Logger.d("TalkRoomService", new Object[] { "requestVideo ret: ", ret, " uin: ",
                    uin, " videoStreamSizeType: ", videoStreamSizeType,
                    " isScreenShare: ", isScreenShare });
            return ret;
        } catch (Throwable t) {
            Logger.t("TalkRoomService", new Object[] { "requestVideo t: ", t });
            return -1;
        }
    }

    private void handleVoiceVideoTalkResp(long requestCode, int responseCode,
            boolean videoBegin) {
        Logger.v("TalkRoomService", new Object[] { "handleVoiceVideoTalkResp requestCode: ",
                requestCode, " responseCode: ", responseCode, " videoBegin: ",
                videoBegin });
    }

    private void updateIsVideoMeeting(RoomConfig changeInfo) {
        // A missing config, conference or meeting info leaves isVideoMeeting unchanged, and so
        // does a parse failure.
        if (changeInfo == null || changeInfo.conferenceInfo == null
                || changeInfo.conferenceInfo.meetingInfo == null) {
            return;
        }
        try {
            VoipConference.MeetingAppoint appoint = VoipConference.MeetingAppoint
                    .parseFrom(changeInfo.conferenceInfo.meetingInfo);
            // Only bOpenVideo equal to 1 counts as a video meeting.
            isVideoMeeting = (appoint.bOpenVideo == 1);
            Logger.d("TalkRoomService", new Object[] { "updateIsTencentVideoMetting mIsVideoMeeting: ",
                    isVideoMeeting, appoint.bOpenVideo });
        } catch (Throwable t) {
            Logger.t("TalkRoomService", new Object[] { "updateIsTencentVideoMetting ", t });
        }
    }

    private void addCallLog(String groupId, int roomId, long roomKey,
            boolean isOutCall) {
        try {
            String msgKey = RoomMemberManager.getInstance().addCallLog(groupId, roomId, roomKey);
            Logger.t("TalkRoomService", new Object[] { "addCallLog groupId: ", groupId,
                    " mIsOutCall: ", this.isOutCall, " mTalkDuration: ",
                    talkDuration, " msgKey: ", msgKey });
        } catch (Throwable t) {
            Logger.t("TalkRoomService", new Object[] { "handleRoomExit: ", t });
        }

    }

    private void attachContext(Context context) {
    }

    private void registerEvents(boolean register) {
        // The event center is looked up lazily and then reused. Register and unregister use the
        // same eventNames array.
        if (mEventCenter == null) {
            mEventCenter = ResourceUtil.getEventCenter();
        }

        Logger.d("TalkRoomService", new Object[] { "syscall", "register", register });
        if (register) {
            mEventCenter.register(this, eventNames);
        } else {
            mEventCenter.unregister(eventNames, this);
        }
    }

    private void pauseOrResumeAudio(boolean isPause) {
        // The pause call is made while building the log arguments, so it runs whatever the log
        // level. The engine must not be null here.
        Logger.d("TalkRoomService", new Object[] { "pauseOrResumeAudio  isPause: ", isPause,
                " ret: ", engine.pauseAudio(isPause), });
    }

    private void handlerEnterGroup(Object obj) {
        // Enter-group messages are acted on only in state 3. Other states drop them after logging.
        if (state != 3) {
            Logger.t("TalkRoomService", new Object[] { "handlerEnterGroup state: ", state });
            return;
        }
        if (!(obj instanceof EnterGroupInfo)) {
            Logger.t("TalkRoomService", new Object[] { "handlerCreateGroup obj is not CreateGroupObj" });
            return;
        }

        EnterGroupInfo enterGroupInfo = (EnterGroupInfo) obj;
        // The request is sent only if the message still refers to the current room, so a message
        // for a room left in the meantime is ignored.
        if (isCurrentRoom(enterGroupInfo.groupId, enterGroupInfo.roomId,
                enterGroupInfo.roomKey, false)) {
            sendEnterGroupScene(enterGroupInfo.groupId,
                    enterGroupInfo.roomId, enterGroupInfo.roomKey,
                    enterGroupInfo.callerRole, true, enterGroupInfo.enterInfo,
                    enterGroupInfo.hasConfirmed);
        }
    }

    private void handlerCreateGroup(Object obj) {
        // Create-group messages are acted on only in state 1.
        if (state != 1) {
            Logger.t("TalkRoomService", new Object[] { "handlerCreateGroup state: ", state });
            return;
        }
        if (!(obj instanceof CreateGroupInfo)) {
            Logger.t("TalkRoomService", new Object[] { "handlerCreateGroup obj is not CreateGroupObj" });
            return;
        }

        CreateGroupInfo groupObj = (CreateGroupInfo) obj;
        Logger.t("TalkRoomService", new Object[] { "handlerCreateGroup:", StringUtil.isEqual(groupObj.groupId,
                groupId), groupObj.groupId, groupId });
        // The create scene is sent only when the queued group id equals the current one.
        if (StringUtil.isEqual(groupObj.groupId, groupId)) {
            sendCreateScene(groupObj.groupId, groupObj.memberIds,
                    groupObj.createParam, groupObj.roomType,
                    groupObj.type, groupObj.playId, groupObj.openGroupId,
                    groupObj.delayStart, groupObj.buffer, groupObj.authText,
                    groupObj.sessionId, groupObj.payload,
                    groupObj.extraBytes, groupObj.mediaConfig,
                    groupObj.isVideo, groupObj.conferenceParam);
        }
    }

    private void handlerInviteTimeOut(Object obj) {
        // Invite timeouts are ignored in state 4.
        if (state == 4) {
            Logger.t("TalkRoomService", new Object[] { "handlerInviteTimeOut state: ", state });
            return;
        }
        if (!(obj instanceof RoomIdentity)) {
            Logger.t("TalkRoomService", new Object[] { "handlerInviteTimeOut obj is not GroupRoomInfo" });
            return;
        }

        RoomIdentity groupObj = (RoomIdentity) obj;
        if (groupObj.groupId == null) {
            Logger.t("TalkRoomService", new Object[] { "handlerInviteTimeOut groupRoomInfo.mGroupId is null" });
            return;
        }

        Logger.d("TalkRoomService", new Object[] { "handlerInviteTimeOut()", groupId });
        // All three of group id, room id and room key must match the current room, so a timeout
        // queued for an earlier room has no effect.
        if (groupObj.groupId.equals(groupId) && groupObj.roomId == roomId
                && groupObj.roomKey == roomKey) {
            CallStats.setInviteError(-5001);
            callStats.setFailReason(501);
            // Reason 7 is the code passed when an invite times out.
            rejectTalkRoom(groupObj.groupId, groupObj.roomId, groupObj.roomKey, 7);
            Logger.t("TalkRoomService", new Object[] { "handlerInviteTimeOut groupRoomInfo.mGroupId: ",
                    groupObj.groupId });
            final CallController service = callController;
            if (service != null) {
                service.onError(-20001);
            }
        }
    }
}
