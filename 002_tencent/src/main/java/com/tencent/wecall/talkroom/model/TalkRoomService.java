package com.tencent.wecall.talkroom.model;

import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import com.tencent.mm.plugin.talkroom.component.EngineTrace;
import com.tencent.mm.plugin.talkroom.component.v2engine;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.AckListener;
import unnamed.AckRoomScene;
import unnamed.AudioPlayer;
import unnamed.AudioRecorder;
import unnamed.CallController;
import unnamed.CallStats;
import unnamed.CollectionUtil;
import unnamed.CreateRoomScene;
import unnamed.EngineConfig;
import unnamed.EngineEventListener;
import unnamed.EnterRoomScene;
import unnamed.EventCenter;
import unnamed.EventListener;
import unnamed.HelloSender;
import unnamed.Logger3;
import unnamed.NetScene;
import unnamed.NetSceneQueue;
import unnamed.NetworkMonitor;
import unnamed.RoomSession;
import unnamed.StringUtil3;
import unnamed.TalkRoomConstants;
import unnamed.TalkRoomProto.AddMemberResponse;
import unnamed.TalkRoomProto.CancelCreateResponse;
import unnamed.TalkRoomProto.CreateRoomResponse;
import unnamed.TalkRoomProto.InviteNotify;
import unnamed.TalkRoomProto.MediaParams;
import unnamed.TalkRoomProto.MemberChangeNotify;
import unnamed.TalkRoomProto.MemberInfo;
import unnamed.TalkRoomProto.RoomConfig;
import unnamed.TalkRoomProto.RoomMemberInfo;
import unnamed.TalkRoomProto.RoomStatus;

public class TalkRoomService implements Handler.Callback, AckListener, EngineEventListener, EventListener {

    class InviteInfo {
        byte[] buffer;
        int routeId;
        int[] memberIds;
        MediaParams mediaParams;
        long timestamp;
        String inviterName;
        boolean isAccepted;
        String title;
        String extraInfo;
        byte[] sessionKey;
        byte[] extraData;
        RoomSession session;
        InviteNotify inviteNotify;
        String groupId;
        boolean isVideo;
        int type;
    }

    class MemberChange {
        int memberId;
        int status;
        long roomKey;
        boolean isAdded;
        MemberChangeNotify changeNotify;
        String groupId;
    }

    class RoomIdentity {
        String groupId;
        int roomId;
        long roomKey;
    }

    public interface ReleaseListener {
        void onRelease();
    }

    class RoomInfo {
        public RoomConfig changeInfo;
        public int roomType;
        public long roomKey;
        public MemberInfo[] members;
        public boolean hasDelegate;
        public boolean isAudioOnly;
        public String groupid;
        public int roomid;
    }

    public interface StateCallback {
        void onStateChanged(boolean enabled, int value);
    }

    /**
     * This list is shared by all instances. onCreateVoiceGroupEnd sets it to null on every
     * outcome, so readers must allow null.
     */
    public static List<Integer> pendingInviteUins = new ArrayList<>();
    public static long lastCreateTime;
    public static String[] eventTopics;
    private static int minAmplitude;
    public static int talkCount;
    private static int maxAmplitude;
    public int ErrorCode;
    private int routeId;
    public String clientGroupId;
    StateCallback stateCallback;
    private ReleaseListener releaseListener;
    private final int stateCreating;
    private final int stateAcking;
    private final int stateEntering;
    private final int stateTalking;
    private final int stateExiting;
    private boolean hasStarted;
    private boolean hasReleased;
    public final int stateCount;
    private boolean isCaller;
    private boolean isSpeakerOn;
    private boolean isAck;
    private boolean isEntered;
    private Timer helloTimer;
    private TimerTask helloTimerTask;
    private Timer talkDurationTimer;
    private final CallController callController;
    private int talkSeconds;
    private boolean isMemberChanged;
    private boolean isRoomJoined;
    private boolean isExiting;
    private long enterTime;
    private boolean isRedirecting;
    public String lastGroupId;
    boolean isEngineStarted;
    private boolean isFirstHello;
    private Map<Integer, Long> memberIdToUin;
    private Map<Long, Long> uinTimestamps;
    private Map<Long, Integer> uinToMemberId;
    private Map<Long, Integer> uinStates;
    private int helloInterval;
    public int enterCount;
    long createTime;
    public boolean isRecording;
    private boolean isPlaying;
    private AudioRecorder audioRecorder;
    private int audioSessionId;
    private AudioPlayer audioPlayer;
    private boolean isHolding;
    private boolean isBackground;
    private int retryCount;
    private int lastNetworkType;
    private boolean isFirstEnter;
    private String pendingGroupId;
    private int businessId;
    private int memberCount;
    private boolean isVideoCall;
    private int helloFailCount;
    private int helloSeq;
    private long lastHelloTime;
    private boolean isNetworkAvailable;
    private int reconnectCount;
    private HashMap<String, Boolean> groupReadyMap;
    private boolean needNotify;
    private int audioMode;
    private int engineMode;
    private RoomStatus roomStatus;
    private boolean isRinging;
    public CallStats callStats;
    private HelloSender helloSender;
    private NetworkMonitor networkMonitor;
    private v2engine.ILiveConEngineCallback engineCallback;
    private TimerTask checkTask;
    private TimerTask durationTask;
    private int sendBytes;
    private int recvBytes;
    private long lastSendTime;
    private long lastRecvTime;
    private float volume;
    public boolean isSpeakerEnabled;
    public boolean isHeadsetOn;
    public boolean isAutoPlay;
    private String[] hosts;
    private boolean isPaused;
    public boolean isMicDisabled;
    public boolean shouldVibrate;
    private Runnable holdTimeoutRunnable;
    private NetScene circleScene;
    private Runnable sceneCircleRunnable;
    private int sceneCircleCount;
    private boolean isRouteSwitching;
    private boolean isBluetoothOn;
    private EngineConfig engineConfig;
    private final EngineTrace engineTrace;
    Map<Integer, MemberInfo> memberInfoMap;
    private String groupId;
    private int roomId;
    private long roomKey;
    private int[] ips;
    private EventCenter mEventCenter;
    private Handler mHandler;
    private boolean mIsMute;
    private MediaPlayer mMediaPlayer;
    private int[] ports;
    private int state;

    static {
        // This runs once when the class loads, before any instance is built.
        VoipJNIContextDI.inject();
        eventTopics = new String[]{"GLOBAL_TOPIC_NETWORK_CHANGE", "topic_bind_mobile_other", "topic_dualsim_evnet"};
        maxAmplitude = 1;
        minAmplitude = Integer.MAX_VALUE;
        talkCount = 0;
    }

    public TalkRoomService() {
        // States run 1 creating, 2 acking, 3 entering, 4 talking and 5 exiting. A state of 0
        // matches none of them, and stateCount is one past the highest.
        stateCreating = 1;
        stateAcking = 2;
        stateEntering = 3;
        stateTalking = 4;
        stateExiting = 5;
        hasStarted = false;
        hasReleased = false;
        stateCount = 6;
        state = 0;
        isCaller = false;
        isSpeakerOn = false;
        isAck = false;
        isEntered = false;
        isHolding = false;
        isBackground = false;
        retryCount = 0;
        lastNetworkType = -1;
        isFirstEnter = true;
        helloFailCount = 0;
        helloSeq = 0;
        lastHelloTime = 0L;
        isNetworkAvailable = true;
        reconnectCount = 0;
        groupReadyMap = new HashMap<>();
        needNotify = true;
        audioMode = 1;
        engineMode = TalkRoomConstants.DEFAULT_ENGINE_MODE;
        callStats = CallStats.sharedInstance;
        // Each java.util.Timer starts its own background thread when constructed.
        helloTimer = new Timer("TalkRoomService_HelloTimer");
        talkDurationTimer = new Timer("TalkRoomService_talkDurationTimer");
        callController = new CallController();
        talkSeconds = 0;
        isMemberChanged = false;
        isRoomJoined = false;
        isExiting = false;
        isRedirecting = false;
        lastGroupId = null;
        isEngineStarted = false;
        isFirstHello = true;
        memberIdToUin = new HashMap<>();
        uinTimestamps = new HashMap<>();
        uinToMemberId = new HashMap<>();
        uinStates = new HashMap<>();
        helloInterval = 1;
        enterCount = 0;
        ErrorCode = 0;
        createTime = 0L;
        isRecording = false;
        lastSendTime = 0L;
        lastRecvTime = 0L;
        volume = 0.0F;
        isSpeakerEnabled = true;
        isHeadsetOn = false;
        isAutoPlay = true;
        ports = null;
        ips = null;
        hosts = null;
        mIsMute = false;
        isPaused = false;
        isMicDisabled = false;
        shouldVibrate = true;
        // Ends the current talk when the hold has not been released in time.
        holdTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // The talk ends only if the service is still working and the hold is still active
                // when the delay expires.
                if (isWorking() && isHolding) {
                    Logger3.d("TalkRoomService", "syscall", "finishtalk becos holdtimeout");
                    CallStats.reportCallError(-2003);
                    callStats.recordEvent(401);
                    TalkRoomService service = TalkRoomService.this;
                    service.finishCurrentTalk(service.groupId, 3, 108);
                }
            }
        };
        circleScene = null;
        // Re-sends the pending ack or enter scene every 3 seconds while it is still needed.
        sceneCircleRunnable = new Runnable() {
            @Override
            public void run() {
                // The type is read without dereferencing a null scene, so the log line below
                // cannot throw.
                Integer sceneType = circleScene == null ? null : circleScene.getType();
                Logger3.d("TalkRoomService", "beginSenceCircle state: ", state, " mCircleScene: ", sceneType, " mIsAck: ", isAck);
                // The loop stops as soon as there is no scene to repeat or the service has stopped
                // working.
                if (circleScene == null || !isWorking()) {
                    mHandler.removeCallbacks(sceneCircleRunnable);
                    Logger3.t("TalkRoomService", "beginSenceCircle removeCallbacks");
                    return;
                }
                NetScene nextScene = null;
                // The ack is repeated only while still acking (2) and no ack has arrived. The
                // enter is repeated only while entering (3). Either is sent only if its room is
                // still the current one.
                if (circleScene.getType() == 206 && state == 2 && !isAck) {
                    AckRoomScene ackScene = (AckRoomScene) circleScene;
                    if (isCurrentRoom(ackScene.groupId, ackScene.roomId, ackScene.roomKey, false)) {
                        // A fresh copy of the scene is queued each round, and the next round is
                        // scheduled 3000 ms later.
                        nextScene = new AckRoomScene(ackScene);
                        Logger3.t("TalkRoomService", "beginSenceCircle ack");
                    }
                } else if (circleScene.getType() == 202 && state == 3) {
                    EnterRoomScene enterScene = (EnterRoomScene) circleScene;
                    if (isCurrentRoom(enterScene.groupId, enterScene.roomId, enterScene.roomKey,
                            checkEnterFlag(enterScene.roomFlag))) {
                        nextScene = new EnterRoomScene(enterScene);
                        Logger3.t("TalkRoomService", "beginSenceCircle enter");
                    }
                }
                if (nextScene != null) {
                    NetSceneQueue.getInstance().doScene(nextScene);
                    mHandler.postDelayed(this, 3000L);
                } else {
                    mHandler.removeCallbacks(sceneCircleRunnable);
                    Logger3.t("TalkRoomService", "beginSenceCircle removeCallbacks");
                }
            }
        };
        sceneCircleCount = 0;
        isRouteSwitching = false;
        isBluetoothOn = false;
        engineTrace = new EngineTrace();
        memberInfoMap = new HashMap<>();
        // init() runs last, after every field above has been given its start value.
        init();
    }

    /**
     * This applies the server's reply to an add-member request. It reports mapped error codes and
     * merges the returned members into the current room.
     */
    private void onAddVoiceGroupMemberEnd(int sceneId, int errCode, AddMemberResponse resp) {
        Logger3.d("TalkRoomService", "handleAddVoiceGroupMemberEnd", this.groupId, this.roomId, this.roomKey, " errCode: ", errCode);
        // Maps server error codes to the codes reported in the call statistics.
        Map HashMap = CollectionUtil.toMap(new Integer[]{Integer.valueOf(14600), Integer.valueOf(-1301), Integer.valueOf(14601), Integer.valueOf(-1302), Integer.valueOf(14602), Integer.valueOf(-1303)});
        if (HashMap.containsKey(Integer.valueOf(errCode))) {
            CallStats.reportError((Integer) HashMap.get(Integer.valueOf(errCode)));
        }
        // Mapped errors are reported before the early return, so failures are still counted.
        if (errCode != 0) {
            return;
        }
        int memLength = 0;
        if (resp.members != null) {
            memLength = resp.members.length;
        }
        Logger3.t("TalkRoomService", "handleAddVoiceGroupMemberEnd  resp.members length: ", Integer.valueOf(memLength));
        // A reply for another room is only reported as -1308. The member change is still applied.
        if (!isCurrentRoom(resp.groupId, resp.roomid, resp.roomkey, false)) {
            CallStats.reportError(-1308);
        }
        Logger3.t("TalkRoomService", "handleVoiceGroupMemberChange handleAddVoiceGroupMemberEnd");
        // No client group id or changed-member list is available here. Both sync flags are passed
        // as true.
        onRoomMembersChanged(resp.groupId, null, this.routeId, resp.roomid, resp.roomkey, resp.members, null, resp.roomConfig, true, true);
    }

    private void onCancelCreateEnd(int sceneId, int errCode, CancelCreateResponse resp) {
        // 18300 is the only code reported; every result is just logged.
        if (errCode == 18300) {
            CallStats.reportError(-1531);
        }
        Logger3.t("TalkRoomService", "handleCancelCreateEnd errCode is ", Integer.valueOf(errCode));
    }

    /**
     * This settles a create-room request. The reply is acted on only if it matches the current
     * client group id and the service is still creating. Otherwise the reply is reported, or its
     * room exited, and the waiting listener is released.
     */
    private void onCreateVoiceGroupEnd(int sceneId, int errCode, CreateRoomResponse resp, CreateRoomScene mScene) {
        Logger3.t("TalkRoomService", "handleCreateVoiceGroupEnd errCode: ", Integer.valueOf(errCode), mScene.mType, mScene.clientGroupId);
        boolean isBusy = false;
        // This is true when the scene was not marked silent. Only then is
        // TOPIC_ASYNC_CREATE_ROOM_DONE posted, on every path below.
        boolean silent = !mScene.silent;
        if (errCode == 14085) {
            isBusy = true;
        }
        Map HashMap = CollectionUtil.toMap(new Integer[]{Integer.valueOf(14000), Integer.valueOf(-1001), Integer.valueOf(14001), Integer.valueOf(-1002), Integer.valueOf(14002), Integer.valueOf(-1009)});
        if (HashMap.containsKey(Integer.valueOf(errCode))) {
            CallStats.reportError((Integer) HashMap.get(Integer.valueOf(errCode)));
        }
        // On 14002 the service drops its current setup and takes over the room named in the
        // response. It acks it, enters it, then re-invites the members that were waiting.
        if (errCode == 14002) {
            this.callStats.reset();
            // The pending list is copied before it is cleared on the next line. A later read would
            // see null.
            int[] uuids = CollectionUtil.toIntArray(pendingInviteUins);
            pendingInviteUins = null;
            // The room from the response is recorded only after this teardown. From here on the
            // room fields hold that room.
            uninitService(false, true);
            setRoomInfo(resp.clientGroupId, resp.roomid, resp.roomkey, resp.groupId);
            this.lastGroupId = resp.groupId;
            this.routeId = resp.routeId;
            this.businessId = resp.businessid;
            Logger3.d("TalkRoomService", "handleCreateVoiceGroupEnd CreateSingle2Multi", this.groupId, this.roomId, this.roomKey);
            Logger3.d("TalkRoomService", "jorin", "handleCreateVoiceGroupEnd CreateSingle2Multi createSameTime", "sLastInviteUUids", uuids);
            // An empty group id gets no ack or enter. The room is closed before the state leaves
            // creating.
            if (TextUtils.isEmpty(resp.groupId)) {
                closeVoiceGroup(resp.groupId, resp.roomid, resp.roomkey, false);
                return;
            }
            setState(2);
            ackTalkRoom(this.groupId, this.roomId, this.roomKey, this.routeId);
            enterTalkRoom(null, this.groupId, 1);
            // Members are added only when uins were pending at create time.
            if (uuids.length > 0) {
                addTalkRoomMember(this.groupId, uuids, null);
            }
            return;
        }
        // The shared pending list is cleared on every other outcome, including success.
        pendingInviteUins = null;
        // A busy reply (14085) is not treated as a failure. It follows the success branches and
        // ends in notifyBusy instead of notifyRinging.
        if (!isBusy && errCode != 0) {
            // A different client group id means this reply belongs to a create that is no longer
            // current. Only the listener is told; the current call is left alone.
            if (!StringUtil3.isSame(this.clientGroupId, mScene.clientGroupId)) {
                Logger3.t("TalkRoomService", "handleCreateVoiceGroupEnd mClientGroupId is not same mClientGroupId: ", this.clientGroupId, " createScene.mClientGroupId: ", mScene.clientGroupId, " errCode: ", Integer.valueOf(errCode));
                if (silent) {
                    mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
                }
            } else if (this.state != 1) {
                Logger3.t("TalkRoomService", "handleCreateVoiceGroupEnd state is error: ", Integer.valueOf(this.state), "  errCode: ", Integer.valueOf(errCode), this.clientGroupId);
                if (silent) {
                    mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
                }
            } else {
                // An errCode of -1 closes the call without recording event 321.
                if (errCode != -1) {
                    this.callStats.recordEvent(321);
                }
                closeVoiceGroup(this.groupId, this.roomId, this.roomKey, true);
                // 14083 finishes the call with -1000. Every other failure finishes it with -100.
                if (errCode == 14083) {
                    this.callController.finishCall(-1000);
                } else {
                    this.callController.finishCall(-100);
                }
                if (silent) {
                    mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
                }
            }
        } else if (!StringUtil3.isSame(this.clientGroupId, resp.clientGroupId)) {
            Logger3.t("TalkRoomService", "handleCreateVoiceGroupEnd mClientGroupId is not same mClientGroupId: ", this.clientGroupId, " resp.clientGroupId: ", resp.clientGroupId, resp.groupId, resp.roomid, resp.roomkey);
            // The server created a room for a create that is no longer current. That room is
            // exited with reason 110 so it is not left open.
            exitTalkRoom(resp.groupId, resp.roomid, resp.roomkey, 110, false, getTalkingSeconds());
            if (silent) {
                mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
            }
        } else if (this.state != 1) {
            CallStats.reportError(-1003);
            Logger3.t("TalkRoomService", "handleCreateVoiceGroupEnd state != STATE_CREATING_TAKLROOM: ", Integer.valueOf(this.state), resp.clientGroupId, resp.groupId, resp.roomid, resp.roomkey);
            if (silent) {
                mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
            }
        } else if (resp.roomMembers == null || resp.roomMembers.length == 0) {
            Logger3.t("TalkRoomService", "handleCreateVoiceGroupEnd resp.addrlist is null,errCode: ", Integer.valueOf(errCode), resp.clientGroupId, resp.groupId, resp.roomid, resp.roomkey);
            CallStats.reportError(-1605);
            this.callStats.errorCode = 329;
            exitTalkRoom(resp.groupId, resp.roomid, resp.roomkey, 116, true, getTalkingSeconds());
            if (silent) {
                mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
            }
            this.callController.finishCall(-100);
        } else {
            setRoomInfo(resp.clientGroupId, resp.roomid, resp.roomkey, resp.groupId);
            this.lastGroupId = resp.groupId;
            this.routeId = resp.routeId;
            this.businessId = resp.businessid;
            setState(4);
            RoomMemberInfo[] members;
            // The alternate member list wins whenever it has at least one entry.
            if (resp.altRoomMembers == null || resp.altRoomMembers.length <= 0) {
                members = resp.roomMembers;
            } else {
                members = resp.altRoomMembers;
            }
            handleRelayData(members);
            // Sync is requested only for client group ids ending in "@openTalk". A null id gives
            // false.
            boolean ifSync = (this.clientGroupId != null) && this.clientGroupId.endsWith("@openTalk");
            onRoomMembersChanged(resp.groupId, resp.clientGroupId, resp.routeId, resp.roomid, resp.roomkey, resp.members, resp.changedMembers, resp.roomConfig, ifSync, ifSync);
            if (this.callController != null) {
                if (isBusy) {
                    this.callController.notifyBusy(this.groupId, this.isRoomJoined);
                } else {
                    this.callController.notifyRinging(this.groupId, this.isRoomJoined);
                }
            }
            // Each value is cast to byte, keeping only its low 8 bits. 200 becomes -56 and 300
            // becomes 44.
            byte[] headSigns = new byte[resp.headSigns.length];
            for (int i = 0; i < resp.headSigns.length; i++) {
                headSigns[i] = (byte) resp.headSigns[i];
            }
            // Bit 0x2 of the flags is passed on as a boolean. Flags 3 gives true, flags 1 gives
            // false.
            dealWithInit(0, resp.members, resp.mediaKeys, headSigns, (resp.flags & 2) != 0, resp.groupId, resp.roomid, resp.roomkey);
            startHelloTimer();
            addCallLog(resp.groupId, resp.roomid, resp.roomkey, true);
            if (silent) {
                Map HashMap2 = new HashMap();
                HashMap2.put("result", Boolean.valueOf(true));
                // Both URLs arrive as bytes and are decoded as UTF-8.
                HashMap2.put("shareUrl", new String(resp.roomConfig.shareUrl, Charset.forName("utf-8")));
                HashMap2.put("smsShortUrl", new String(resp.roomConfig.smsShortUrl, Charset.forName("utf-8")));
                HashMap2.put("groupId", resp.groupId);
                mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, HashMap2);
            }
            Logger3.t("TalkRoomService", "handleVoiceGroupMemberChange handleCreateVoiceGroupEnd", this.groupId, this.roomId, this.roomKey);
        }
    }
}
