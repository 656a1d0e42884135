/*
 * Runs the client side of one multi-party voice or video call room at a time. Create, enter, ack,
 * reject, exit, follow and add-member requests become network scenes, and their results come back
 * keyed by scene type 201 to 213. A single int state decides which results are acted on: 0 idle, 1
 * while a create is pending, 2 after an invite is taken up, 3 while entering, 4 once the room is
 * joined and 5 for a live-play room. Once joined, relay addresses and member lists reach the media
 * engine through dealWithInit and connectToComponent. The engine's callbacks then start recording,
 * playback, video, the 5-second hello loop and the talk-duration timer, and teardown runs through
 * closeVoiceGroup and uninitService, which return to state 0, release devices and report the call
 * statistics.
 */
package com.tencent.wecall.talkroom.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.plugin.talkroom.component.EngineTrace;
import com.tencent.mm.plugin.talkroom.component.nano.EngineJniProtocals;
import com.tencent.mm.plugin.talkroom.component.v2engine;
import com.tencent.pb.common.network.NetworkUtil;
import com.tencent.pb.common.system.DualSimCallReceiver;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.CommonResultCallBack;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.statistics.SS;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;
import unnamed.AccountUtil;
import unnamed.AckListener;
import unnamed.AckResponse;
import unnamed.AckRoomScene;
import unnamed.AckScene;
import unnamed.AddMemberScene;
import unnamed.AppConfig;
import unnamed.AudioCallback;
import unnamed.AudioHelper;
import unnamed.TalkRoomAudioManager;
import unnamed.AudioPlayer;
import unnamed.AudioRecorder;
import unnamed.BluetoothUtil;
import unnamed.CallController;
import unnamed.CallController.CallControllerListener;
import unnamed.CallStats;
import unnamed.CancelCreateScene;
import unnamed.CancelRequest;
import unnamed.CheckInviteCallback;
import unnamed.CollectionUtil;
import unnamed.CreateGroupCodec;
import unnamed.CreateGroupMsg;
import unnamed.CreateRoomScene;
import unnamed.DialogUtil;
import unnamed.EngineConfig;
import unnamed.EngineEventListener;
import unnamed.EngineManager;
import unnamed.EngineStatus;
import unnamed.EnterRoomScene;
import unnamed.EventBus;
import unnamed.EventCenter;
import unnamed.TpfEventListener;
import unnamed.ExitScene;
import unnamed.FollowRoomScene;
import unnamed.GetLivePlayScene;
import unnamed.HeadsetMonitor;
import unnamed.HelloRequest;
import unnamed.HelloSender;
import unnamed.InviteScene;
import unnamed.LargeVideoRequest;
import unnamed.LivePlayScene;
import unnamed.Logger;
import unnamed.MeetingDeviceHelper;
import unnamed.MeetingEngine;
import unnamed.MeetingManager;
import unnamed.ModifyGroupScene;
import unnamed.ModifyVoiceGroupScene;
import unnamed.NetScene;
import unnamed.NetSceneQueue;
import unnamed.NetTypeService;
import unnamed.NetUtil;
import unnamed.AudioRecorder.RecordCallback;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PermissionManager;
import unnamed.PermissionRequest;
import unnamed.PermissionHelper.PermissionListener;
import unnamed.QosMsg;
import unnamed.RedirectRequest;
import unnamed.RejectScene;
import unnamed.ReportHelper;
import unnamed.ReportManager;
import unnamed.ResourceUtil;
import unnamed.RoomEvents.RoomEventListener;
import unnamed.RoomMember;
import unnamed.RoomMemberManager;
import unnamed.RoomSession;
import unnamed.ServiceLocator;
import unnamed.SessionManager;
import unnamed.StartVideoReq;
import unnamed.StatReporter;
import unnamed.StatusEvent;
import unnamed.StopLivePlayScene;
import unnamed.StopVideoReq;
import unnamed.StringUtil;
import unnamed.SyncMemberScene;
import unnamed.TalkEngine;
import unnamed.TalkRoom;
import unnamed.TalkRoomConstants;
import unnamed.TalkRoomHelper;
import unnamed.TalkRoomManager;
import unnamed.TalkRoomProtos;
import unnamed.TalkRoomProtos.AddMemberResponse;
import unnamed.TalkRoomProtos.AuthDialogInfo;
import unnamed.TalkRoomProtos.CancelCreateResponse;
import unnamed.TalkRoomProtos.CreateRoomResponse;
import unnamed.TalkRoomProtos.GroupChangeInfo;
import unnamed.TalkRoomProtos.InviteNotify;
import unnamed.TalkRoomProtos.MediaParams;
import unnamed.TalkRoomProtos.MemberChangeNotify;
import unnamed.TalkRoomProtos.MemberInfo;
import unnamed.TalkRoomProtos.OpenV3Request;
import unnamed.TalkRoomProtos.RoomConfig;
import unnamed.TalkRoomProtos.RoomMemberInfo;
import unnamed.TalkRoomProtos.EnterRoomParam;
import unnamed.TalkRoomProtos.RoomStatus;
import unnamed.TalkRoomProtos.VideoRequest;
import unnamed.TalkRoomProtos.AckResp;
import unnamed.TalkRoomProtos.CameraParam;
import unnamed.TalkRoomProtos.EnterRoomResp;
import unnamed.TalkRoomProtos.ExitRoomResp;
import unnamed.TalkRoomProtos.LivePlayResp;
import unnamed.TalkRoomProtos.GroupExtraInfo;
import unnamed.TalkRoomProtos.HelloResp;
import unnamed.TalkRoomProtos.MediaConfig;
import unnamed.TalkRoomProtos.MediaHeader;
import unnamed.TalkRoomProtos.ModifyGroupResp;
import unnamed.TalkRoomProtos.QosNotify;
import unnamed.TalkRoomProtos.RawPacket;
import unnamed.TalkRoomProtos.RedirectResp;
import unnamed.TalkRoomProtos.RejectResp;
import unnamed.TalkRoomProtos.RnnConfig;
import unnamed.TalkRoomProtos.RoomPlayAddr;
import unnamed.TalkRoomProtos.SpeakerParam;
import unnamed.TalkRoomProtos.StopLivePlayResp;
import unnamed.TalkRoomProtos.SyncMemberResp;
import unnamed.TalkRoomProtos.TouchEvent;
import unnamed.TalkRoomProtos.GroupChange;
import unnamed.TalkUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UnfollowRoomScene;
import unnamed.UrlHandler;
import unnamed.UserInfoUtil;
import unnamed.VoiceClientScene;
import unnamed.VoiceModeUtil;
import unnamed.VoipConfigManager;
import unnamed.TalkRoomProtos.AuthInfo;
import unnamed.TalkRoomProtos.ExtDataParser;
import unnamed.TalkRoomProtos.MediaKeyInfo;
import unnamed.TalkRoomProtos.MemberList;
import unnamed.TalkRoomProtos.RoomResp;
import unnamed.TalkRoomProtos.SceneExtra;
import unnamed.TalkRoomProtos.VoiceScene;
import unnamed.VoipSettingHelper;

/**
 * 用于实现对讲。
 * <p>
 * Holds the current room's identity (mGroupId, mRoomId, mRoomKey) and checks incoming responses,
 * member changes and relay addresses against it before passing them to the engine or controller.
 * <p>
 * Runs one talk room at a time. Create and enter requests are posted to mHandler as messages (what
 * 2 for create, what 3 for enter), and network scene results come back through onNetSceneEnd.
 * After a successful createTalkRoom the state is 1, after enterTalkRoom it is 3, and
 * previewBeforeOpen acts only in state 2.
 * <p>
 * Drives one talk room session at a time: invites, accept and reject, hold, the talk timer, video
 * and QoS. It also receives engine events and acks.
 */
public class TalkRoomService implements Handler.Callback, AckListener, EngineEventListener, TpfEventListener {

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

    /**
     * Payload of the what-1 handler message that handlerCreateGroupChange posts 45 seconds ahead.
     * handlerInviteTimeOut compares all three fields with groupId, roomId and roomKey, so a
     * timeout armed for an earlier invite does nothing once the service has moved to another room.
     */
    class RoomIdentity {
        String groupId;
        int roomId;
        long roomKey;
    }

    public interface ReleaseListener {
        void onRelease();
    }

    /**
     * Carrier that buildVoiceGroupInfo fills and notifyMembersChanged unpacks. The field names do
     * not match their use there: roomType is passed on as the route id, isAudioOnly becomes the
     * synced flag and hasDelegate becomes the notify-engine flag of onRoomMembersChanged.
     */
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
     * Static list of uuids read by onCreateVoiceGroupEnd. Only its 14002 branch uses them, as the
     * targets of addTalkRoomMember after re-entering, and every create result sets the list to
     * null afterwards.
     */
    public static List<Integer> pendingInviteUins = new ArrayList<>();
    public static long lastCreateTime;
    public static String[] eventTopics;
    private static int minAmplitude;
    public static int talkCount;
    /**
     * Highest positive frame peak that computeTalkingVolume has seen in the process. It starts at
     * 1 and only grows, so each measured frame is scaled against the loudest frame so far.
     */
    private static int maxAmplitude;
    /**
     * Last errCode passed to onNetSceneEnd; errType holds the matching error type, and
     * initTalkService clears both at the start of each session.
     */
    public int ErrorCode;
    /**
     * Route id of the current room. It is set from createTalkRoom, the create result and
     * handlerCreateGroupChange, and goes into cancel, follow, unfollow and client-scene requests;
     * getRoomMode returns it.
     */
    private int routeId;
    /**
     * Client-side id given to createTalkRoom. onCreateVoiceGroupEnd compares each create result
     * with it, so a result from an earlier create is exited or ignored rather than adopted.
     * resetData empties it.
     */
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
    /**
     * Timer thread for the 5-second hello task and the 60-second hello timeout; mHelloRetryTimer
     * is set to this same Timer in the constructor.
     */
    private Timer helloTimer;
    private TimerTask helloTimerTask;
    private Timer talkDurationTimer;
    private final CallController callController;
    private int talkSeconds;
    private boolean isMemberChanged;
    private boolean isRoomJoined;
    private boolean isExiting;
    private long enterTime;
    /**
     * Set by initProtocol once the engine protocol init returns a non-negative value. While it is
     * true, initProtocol returns 0 without touching the engine, so only resetData or
     * handleRedirectResp re-enable a real init.
     */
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
    /**
     * Mic-open flag written by setMicOpen and by client scene 10. When isVideoSupported is true,
     * audio is paused while this flag is false.
     */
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
    /**
     * Shared statistics object taken from CallStats.sharedInstance. mCurrentCallStats is assigned
     * the same object, so writes through either name land in one report.
     */
    public CallStats callStats;
    private HelloSender helloSender;
    /**
     * Microphone recorder created by startRecording. Its record callback hands frames to the
     * engine, and releaseRecorder or setRecordDevActive drop it.
     */
    private AudioRecorder networkMonitor;
    /**
     * Engine callback built by initTalkService and passed to engine.openV2 in connectToComponent.
     * Everything the engine reports after opening arrives through it.
     */
    private v2engine.ILiveConEngineCallback engineCallback;
    private TimerTask checkTask;
    /**
     * Pending 60-second hello timeout. A non-null value means one is armed; startHelloTimeOut then
     * does nothing, and cancelHelloTimeoutTask sets it back to null.
     */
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
    /**
     * Scene that the resend loop repeats, set by setCallback. The loop casts it to AckRoomScene
     * for type 206 and to EnterRoomScene for type 202.
     */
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
    /**
     * Up to three relay IPv4 addresses from handleRelayData. ports and mIpv6List are filled
     * alongside it, and connectToComponent passes all three arrays to the engine.
     */
    private int[] ips;
    private EventCenter mEventCenter;
    /**
     * Main-looper handler created in init with this object as its callback, so handleMessage and
     * every posted runnable run on the main thread.
     */
    private Handler mHandler;
    private boolean mIsMute;
    private MediaPlayer mMediaPlayer;
    private int[] ports;
    /**
     * Session state. Apart from the constructor it changes only through setState, and isWorking
     * treats any non-zero value as busy.
     */
    private int state;
    private ExitListener exitListener;
    private long mSyncMemberSeq;
    private boolean mIsSyncMembers;
    private int liveType;
    private boolean enableNoise;
    private RoomStatus roomExtraInfo;
    /**
     * Engine the media calls go to. getOrCreateEngine creates it; uninitService and a failed
     * initEngine set it back to null, so most uses check it first.
     */
    private HelloSender engine;
    /**
     * Room members keyed by uuid, built up by handleVoiceSyncMemberEnd across successive sync
     * pages. resetState clears it at the start of a session.
     */
    Map<Integer, MemberInfo> memberMap;
    public static int sAuthType;
    public String mClientGroupId;
    /**
     * Circle-mode flag read by handleCancelCreateVoiceGroupChange and updateRoomState. It is a
     * separate field from isCircleMode, which createTalkRoom, enterTalkRoom and setState write.
     */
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
    /**
     * When true, the next member update for the current valid group in onRoomMembersChanged clears
     * it and starts the talk-duration timer.
     */
    private boolean mIsAutoReconnect;
    private int mErrorState;
    public CallStats mCurrentCallStats;
    /**
     * Engine created once in the constructor. dealWithInit, sendEnterGroupScence, buildCreateScene
     * and the array form of onMembersChangedToEngine use it instead of the engine field.
     */
    private TalkEngine mEngine;
    private String[] mIpv6List;
    /**
     * Second copy of the room identity, written only by setRoomInfo. doNotify, handleRelayData
     * logging and onRoomMembersChanged read these three fields, while isCurrentRoom compares
     * against groupId, roomId and roomKey.
     */
    private String mGroupId;
    private int mRoomId;
    private long mRoomKey;
    /**
     * Elapsed-realtime milliseconds of the last volume update forwarded to the controller. Being
     * static, it throttles across all instances, and resetState sets it back to 0.
     */
    public static long lastTalkDuration;
    /**
     * Gates whether recorded frames are sent to the engine. createTalkRoom clears it for type 100
     * when errorState is 1, and in voice mode 1 it follows whether this device holds the mic.
     */
    private boolean autoJoin;
    /**
     * Set true by keep_OnOpenSuccess. The record and playback callbacks return early until then,
     * and resetData clears it.
     */
    private boolean connecting;
    private boolean frontCamera;
    /**
     * Value carried by every hello request. keep_OnNotify sets it to 1 for notify key 5, and
     * resetData resets it to 0.
     */
    private int callData;
    /**
     * Repeating hello task. A non-null value makes startHelloTimer return early, so only
     * cancelHelloTimerTask allows a new one to be scheduled.
     */
    private TimerTask helloTask;
    /**
     * Wall-clock time at which handlerCreateGroupChange took up an invite. getElapsedSeconds
     * measures from it, and resetData sets it back to 0.
     */
    private long lastAckTime;
    /**
     * Block state per open id, remembered by blockTalking even when the engine is absent.
     * notifyEngineMemberGrabbedMic replays every entry to the engine, and resetData clears it.
     */
    private HashMap<String, Boolean> blockMap;
    /**
     * Last volume reported per stream id by keep_OnAudioVolumeUpdate. hasVideoStream looks a
     * member up through memIdToUin and treats a positive value as an active stream.
     */
    private Map<Long, Integer> roomKeyToCount;
    /**
     * Member id to uuid, open id to uuid and open id to member id maps. The list form of
     * onMembersChangedToEngine fills them; requestVideo and hasVideoStream read them, and
     * resetState clears them.
     */
    private Map<Integer, Long> memIdToUin;
    private Map<Long, Long> openIdToUuidMap;
    private Map<Long, Integer> openIdToMemberMap;
    /**
     * Sequence that the next SyncMemberScene starts from. Each successful sync page moves it to
     * the response's maxSeq, so the following page asks only for later changes.
     */
    private long syncMemberSeq;
    /**
     * Set while a SyncMemberScene is in flight. canSyncMembers refuses a second sync until
     * handleVoiceSyncMemberEnd clears it.
     */
    private boolean isSyncingMembers;

    /**
     * Playback device created by startPlayer. Its play callback pulls decoded audio from the
     * engine, and the record callback reads its delays.
     */
    private AudioRecorder audioDevice;
    private EngineConfig activeEngineExtra;
    private boolean isLiveStarted;
    /**
     * True after StartVideo succeeded. startTmVideo returns early while it is set, and stopTmVideo
     * or resetState clear it.
     */
    private boolean isSecure;
    public int errType;

    /**
     * Marks an engine-tips dialog as showing, so keep_OnTips opens at most one at a time. A click
     * on the dialog clears it.
     */
    boolean isGroupCreated;

    public static String[] eventNames;
    private int talkDuration;
    private String[] ipv6Addresses;
    /**
     * Delay value sent with each recorded frame. startPlayer seeds it from the device frame size,
     * with 92 used when that is 10 or less, and the record callback then updates it.
     */
    private int audioFrameSize;

    private boolean audioOn;
    private int roomMode;
    private boolean isVideoMeeting;

    public boolean isAgcEnabled;
    /**
     * Becomes true once a recorded frame starts with a non-zero byte. startRecording(false, ...)
     * returns true without restarting while it is set.
     */
    public boolean isConnected;

    private TimerTask talkDurationTask;

    private AckResponse pendingCallback;
    private Runnable pendingRunnable;

    private boolean isOutCall;
    /**
     * Lower bound that computeTalkingVolume uses to normalize peaks; it starts at 0.
     */
    private static int sMinAmplitude = 0;
    private int ackCount;
    public boolean isEchoCancel;
    private int lastError;
    public boolean holdOn;
    public boolean isEnabled;
    private boolean isAutoReconnect;
    /**
     * Engine kind of the current room; isSdkEngineOne tests it for 1. It is set from the invite
     * message and reset to 0 by resetState.
     */
    private int sdkEngineType;
    private String openGroupId;
    private boolean isHoldEnabled;
    /**
     * Circle mode of the session. enterTalkRoom sets it for any type other than 1, createTalkRoom
     * sets it true, and setState clears it on entering state 2.
     */
    private boolean isCircleMode;
    private int talkDurationSec;
    private boolean holdOnAllowed;
    /**
     * Seconds of unheld talk, counted by the talk-duration task. getTalkingSeconds returns it as
     * the duration sent with exit scenes.
     */
    private int helloCount;
    public boolean isMuteAll;
    /**
     * enterRetryCount and ackRetryCount are used by the record callback as a total-delay value and
     * a one-shot switch, not as retry counters.
     */
    private int enterRetryCount;
    private int ackRetryCount;
    private boolean isJoinPending;
    private long voiceStartTime;
    private long voiceEndTime;
    /**
     * Speakerphone state captured when a session starts. resumeAudioConfig restores it after the
     * session ends.
     */
    private boolean speakerphoneOn;

    /**
     * Sequence of the last accepted group-change push. onVoiceGroupChange drops pushes with a
     * smaller non-zero sequence.
     */
    long lastGroupChangeSeq;
    private int errorState;
    private Runnable holdOnTimeoutTask;

    /**
     * Listener told about hold state and talk seconds by startTalkDurationTimer, once on start and
     * then on every tick.
     */
    ChangeListener callback;

    private boolean idle;
    private boolean isAudioOnly;
    /**
     * Video decode worker started by startVideoDecode. requestVideo also informs it of requested
     * streams.
     */
    private EngineStatus engineStatus;
    private boolean videoEnabled;
    private boolean noNetwork;

    static {
        // Static setup runs once per class load. eventNames is the same array as eventTopics, and
        // registerEvents subscribes onTPFEvent to these three topics, which onTPFEvent compares by
        // string.
        VoipJNIContextDI.inject();
        eventTopics = new String[]{"GLOBAL_TOPIC_NETWORK_CHANGE", "topic_bind_mobile_other", "topic_dualsim_evnet"};
        eventNames = eventTopics;
        maxAmplitude = 1;
        minAmplitude = Integer.MAX_VALUE;
        talkCount = 0;
    }

    /**
     * Builds the single session object. All maps, timers and runnables are created before init()
     * registers listeners, and the callController, callStats and helloTimer aliases point the
     * m-prefixed fields at the same objects.
     */
    public TalkRoomService() {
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
        // Each java.util.Timer owns one background thread, so hello and talk-duration tasks run
        // off the main thread, not on mHandler.
        helloTimer = new Timer("TalkRoomService_HelloTimer");
        talkDurationTimer = new Timer("TalkRoomService_talkDurationTimer");
        callController = new CallController();
        mCallController = callController;
        mCurrentCallStats = callStats;
        mHelloRetryTimer = helloTimer;
        mEngine = new TalkEngine();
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
        memIdToUin = new HashMap<>();
        openIdToUuidMap = new HashMap<>();
        openIdToMemberMap = new HashMap<>();
        mIuinToUuidMap = new HashMap<>();
        mUuidToMemberMap = new HashMap<>();
        mMemIdToUin = new HashMap<>();
        memberMap = new HashMap<>();
        roomKeyToCount = new HashMap<>();
        blockMap = new HashMap<>();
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
                // The runnable checks again when it fires, because endHoldOn and resetData remove
                // it and clear holdOn. Only a session still working and on hold is finished,
                // through finishCurrentTalk with exit reason 3 and code 108.
                if (isWorking() && holdOn) {
                    Logger.d("TalkRoomService", "syscall", "finishtalk becos holdtimeout");
                    CallStats.reportCallError(-2003);
                    callStats.recordEvent(401);
                    TalkRoomService service = TalkRoomService.this;
                    service.finishCurrentTalk(service.groupId, 3, 108);
                }
            }
        };
        // holdOnTimeoutTask is the same object, so the postDelayed in startHoldOn and the
        // removeCallbacks in stopHoldOnTimer act on this runnable.
        holdOnTimeoutTask = holdTimeoutRunnable;
        circleScene = null;
        // Re-sends the pending ack or enter scene every 3 seconds while it is still needed.
        sceneCircleRunnable = new Runnable() {
            @Override
            public void run() {
                Integer sceneType = circleScene == null ? null : circleScene.getType();
                Logger.d("TalkRoomService", "beginSenceCircle state: ", state, " mCircleScene: ", sceneType, " mIsAck: ", isAck);
                // The loop stops itself when no scene is registered or the session has gone idle.
                // removeCallbacks also drops any other posting of this runnable.
                if (circleScene == null || !isWorking()) {
                    mHandler.removeCallbacks(sceneCircleRunnable);
                    Logger.t("TalkRoomService", "beginSenceCircle removeCallbacks");
                    return;
                }
                NetScene nextScene = null;
                // An ack scene is repeated only while the state is 2 and handleAckEnd or
                // checkInvite2 has not yet set isAck, so a successful ack ends the loop on the
                // next round.
                if (circleScene.getType() == 206 && state == 2 && !isAck) {
                    AckRoomScene ackScene = (AckRoomScene) circleScene;
                    if (isCurrentRoom(ackScene.groupId, ackScene.roomId, ackScene.roomKey, false)) {
                        // A copy built from the stored scene is sent each round, so the stored
                        // scene stays as the template for later rounds.
                        nextScene = new AckRoomScene(ackScene);
                        Logger.t("TalkRoomService", "beginSenceCircle ack");
                    }
                } else if (circleScene.getType() == 202 && state == 3) {
                    EnterRoomScene enterScene = (EnterRoomScene) circleScene;
                    // isNotTypeOne(roomFlag) turns this into a group-only comparison for any
                    // roomFlag other than 1, so such an enter keeps repeating even if roomId or
                    // roomKey differ.
                    if (isCurrentRoom(enterScene.groupId, enterScene.roomId, enterScene.roomKey,
                            isNotTypeOne(enterScene.roomFlag))) {
                        nextScene = new EnterRoomScene(enterScene);
                        Logger.t("TalkRoomService", "beginSenceCircle enter");
                    }
                }
                if (nextScene != null) {
                    NetSceneQueue.getInstance().doScene(nextScene);
                    // Re-posting this runnable keeps the loop going: 3 seconds later the same
                    // checks run again against the current state.
                    mHandler.postDelayed(this, 3000L);
                } else {
                    mHandler.removeCallbacks(sceneCircleRunnable);
                    Logger.t("TalkRoomService", "beginSenceCircle removeCallbacks");
                }
            }
        };
        sceneCircleCount = 0;
        // pendingRunnable is the same runnable, so setCallback and cancelPendingTask start and
        // stop this loop.
        pendingRunnable = sceneCircleRunnable;
        isRouteSwitching = false;
        isBluetoothOn = false;
        engineTrace = new EngineTrace();
        memberInfoMap = new HashMap<>();
        // init() runs last because it registers this object with EventBus and the event center and
        // creates mHandler. The maps and runnables above must exist before any result or topic can
        // arrive.
        init();
    }

    /**
     * Handles the result of an add-member scene (type 204). Known server codes are counted first,
     * and only errCode 0 goes on to merge the returned members.
     */
    private void onAddVoiceGroupMemberEnd(int sceneId, int errCode, AddMemberResponse resp) {
        Logger.d("TalkRoomService", "handleAddVoiceGroupMemberEnd", this.groupId, this.roomId, this.roomKey, " errCode: ", errCode);
        // Maps server error codes to the codes reported in the call statistics.
        Map HashMap = CollectionUtil.toMap(new Integer[]{Integer.valueOf(14600), Integer.valueOf(-1301), Integer.valueOf(14601), Integer.valueOf(-1302), Integer.valueOf(14602), Integer.valueOf(-1303)});
        if (HashMap.containsKey(Integer.valueOf(errCode))) {
            CallStats.reportError((Integer) HashMap.get(Integer.valueOf(errCode)));
        }
        if (errCode != 0) {
            return;
        }
        int memLength = 0;
        if (resp.members != null) {
            memLength = resp.members.length;
        }
        Logger.t("TalkRoomService", "handleAddVoiceGroupMemberEnd  resp.members length: ", Integer.valueOf(memLength));
        // A response for another room still has its members merged below after reporting -1308.
        // onRoomMembersChanged pushes members to the engine only for the current room, even though
        // both flags are set here.
        if (!isCurrentRoom(resp.groupId, resp.roomid, resp.roomkey, false)) {
            CallStats.reportError(-1308);
        }
        Logger.t("TalkRoomService", "handleVoiceGroupMemberChange handleAddVoiceGroupMemberEnd");
        onRoomMembersChanged(resp.groupId, null, this.routeId, resp.roomid, resp.roomkey, resp.members, null, resp.roomConfig, true, true);
    }

    /**
     * Handles the result of a cancel-create scene (type 208). Apart from counting code 18300 the
     * result is only logged, because cancelCreateTalkRoom already closed the group locally.
     */
    private void onCancelCreateEnd(int sceneId, int errCode, CancelCreateResponse resp) {
        if (errCode == 18300) {
            CallStats.reportError(-1531);
        }
        Logger.t("TalkRoomService", "handleCancelCreateEnd errCode is ", Integer.valueOf(errCode));
    }

    /**
     * Handles the result of a create scene (type 201) by counting known codes, then taking the
     * 14002 branch, a failure branch or the success branch. Results are checked against
     * clientGroupId and state 1, so a late answer to an earlier create cannot take over the
     * session.
     */
    private void onCreateVoiceGroupEnd(int sceneId, int errCode, CreateRoomResponse resp, CreateRoomScene createScene) {
        Logger.t("TalkRoomService", "handleCreateVoiceGroupEnd errCode: ", Integer.valueOf(errCode), createScene.mType, createScene.clientGroupId);
        boolean isBusy = false;
        // Silent creates pass notifyDone false. Every branch below except 14002 posts
        // TOPIC_ASYNC_CREATE_ROOM_DONE only when this is true.
        boolean notifyDone = !createScene.silent;
        // 14085 is handled like success through the branches below; the only difference is that
        // the controller gets notifyBusy instead of notifyRinging.
        if (errCode == 14085) {
            isBusy = true;
        }
        Map reportCodes = CollectionUtil.toMap(new Integer[]{Integer.valueOf(14000), Integer.valueOf(-1001), Integer.valueOf(14001), Integer.valueOf(-1002), Integer.valueOf(14002), Integer.valueOf(-1009)});
        if (reportCodes.containsKey(Integer.valueOf(errCode))) {
            CallStats.reportError((Integer) reportCodes.get(Integer.valueOf(errCode)));
        }
        // 14002 abandons the create and joins the room named in the response instead. It tears the
        // service down, adopts that room as current, acks it, enters it with type 1 and then
        // invites the queued uuids.
        if (errCode == 14002) {
            this.callStats.reset();
            // The queued uuids are copied before the list is cleared, because uninitService and
            // the enter below do not keep them.
            int[] uuids = CollectionUtil.toIntArray(pendingInviteUins);
            pendingInviteUins = null;
            uninitService(false, true);
            setRoomInfo(resp.clientGroupId, resp.roomid, resp.roomkey, resp.groupId);
            this.lastGroupId = resp.groupId;
            this.routeId = resp.routeId;
            this.businessId = resp.businessid;
            this.groupId = resp.groupId;
            this.roomId = resp.roomid;
            this.roomKey = resp.roomkey;
            Logger.d("TalkRoomService", "handleCreateVoiceGroupEnd CreateSingle2Multi", this.groupId, this.roomId, this.roomKey);
            Logger.d("TalkRoomService", "jorin", "handleCreateVoiceGroupEnd CreateSingle2Multi createSameTime", "sLastInviteUUids", uuids);
            // An empty group id cannot be entered, so the room is closed; closeVoiceGroup compares
            // it with the identity just set.
            if (TextUtils.isEmpty(resp.groupId)) {
                closeVoiceGroup(resp.groupId, resp.roomid, resp.roomkey, false);
                return;
            }
            // enterTalkRoom with type 1 skips the network, busy and uninit steps and requires
            // state 2 through canProceed. setState(2) therefore has to come first, or the enter
            // returns NOT_VALID_STATE.
            setState(2);
            ackTalkRoom(this.groupId, this.roomId, this.roomKey, this.routeId);
            enterTalkRoom(null, this.groupId, 1);
            if (uuids.length > 0) {
                addTalkRoomMember(this.groupId, uuids, null);
            }
            return;
        }
        pendingInviteUins = null;
        // Failure handling ignores a result whose clientGroupId is not the current one, or one
        // arriving after the state left 1, apart from the done notice. For the live create it
        // closes the group and finishes the call with -1000 for 14083, otherwise -100.
        if (!isBusy && errCode != 0) {
            if (!StringUtil.isSame(this.clientGroupId, createScene.clientGroupId)) {
                Logger.t("TalkRoomService", "handleCreateVoiceGroupEnd mClientGroupId is not same mClientGroupId: ", this.clientGroupId, " createScene.mClientGroupId: ", createScene.clientGroupId, " errCode: ", Integer.valueOf(errCode));
                if (notifyDone) {
                    mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
                }
            } else if (this.state != 1) {
                Logger.t("TalkRoomService", "handleCreateVoiceGroupEnd state is error: ", Integer.valueOf(this.state), "  errCode: ", Integer.valueOf(errCode), this.clientGroupId);
                if (notifyDone) {
                    mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
                }
            } else {
                if (errCode != -1) {
                    this.callStats.recordEvent(321);
                }
                closeVoiceGroup(this.groupId, this.roomId, this.roomKey, true);
                if (errCode == 14083) {
                    this.callController.finishCall(-1000);
                } else {
                    this.callController.finishCall(-100);
                }
                if (notifyDone) {
                    mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
                }
            }
        } else if (!StringUtil.isSame(this.clientGroupId, resp.clientGroupId)) {
            Logger.t("TalkRoomService", "handleCreateVoiceGroupEnd mClientGroupId is not same mClientGroupId: ", this.clientGroupId, " resp.clientGroupId: ", resp.clientGroupId, resp.groupId, resp.roomid, resp.roomkey);
            exitTalkRoom(resp.groupId, resp.roomid, resp.roomkey, 110, false, getTalkingSeconds());
            if (notifyDone) {
                mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
            }
        } else if (this.state != 1) {
            CallStats.reportError(-1003);
            Logger.t("TalkRoomService", "handleCreateVoiceGroupEnd state != STATE_CREATING_TAKLROOM: ", Integer.valueOf(this.state), resp.clientGroupId, resp.groupId, resp.roomid, resp.roomkey);
            if (notifyDone) {
                mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
            }
        } else if (resp.roomMembers == null || resp.roomMembers.length == 0) {
            Logger.t("TalkRoomService", "handleCreateVoiceGroupEnd resp.addrlist is null,errCode: ", Integer.valueOf(errCode), resp.clientGroupId, resp.groupId, resp.roomid, resp.roomkey);
            CallStats.reportError(-1605);
            this.callStats.errorCode = 329;
            exitTalkRoom(resp.groupId, resp.roomid, resp.roomkey, 116, true, getTalkingSeconds());
            if (notifyDone) {
                mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
            }
            this.callController.finishCall(-100);
        } else {
            // Success: both copies of the room identity are set, state 4 is entered, and the
            // engine gets relays, members and keys.
            setRoomInfo(resp.clientGroupId, resp.roomid, resp.roomkey, resp.groupId);
            this.lastGroupId = resp.groupId;
            this.routeId = resp.routeId;
            this.businessId = resp.businessid;
            this.groupId = resp.groupId;
            this.roomId = resp.roomid;
            this.roomKey = resp.roomkey;
            setState(4);
            RoomMemberInfo[] members;
            // altRoomMembers are preferred as relay addresses when the response carries any;
            // roomMembers are the fallback.
            if (resp.altRoomMembers == null || resp.altRoomMembers.length <= 0) {
                members = resp.roomMembers;
            } else {
                members = resp.altRoomMembers;
            }
            handleRelayData(members);
            // Only client ids ending in "@openTalk" ask onRoomMembersChanged for a synced update
            // with engine notification; createTalkRoomByMembers builds such ids for media type
            // 100.
            boolean ifSync = (this.clientGroupId != null) && this.clientGroupId.endsWith("@openTalk");
            onRoomMembersChanged(resp.groupId, resp.clientGroupId, resp.routeId, resp.roomid, resp.roomkey, resp.members, resp.changedMembers, resp.roomConfig, ifSync, ifSync);
            if (this.callController != null) {
                if (isBusy) {
                    this.callController.notifyBusy(this.groupId, this.isRoomJoined);
                } else {
                    this.callController.notifyRinging(this.groupId, this.isRoomJoined);
                }
            }
            // Each int is narrowed to its low 8 bits, so 300 becomes 44 and 200 becomes -56.
            // connectToComponent later widens the bytes back to ints with sign.
            byte[] headSigns = new byte[resp.headSigns.length];
            for (int i = 0; i < resp.headSigns.length; i++) {
                headSigns[i] = (byte) resp.headSigns[i];
            }
            // retriesLeft 0 gives a single attempt: if the engine refuses, dealWithInit leaves the
            // room with reason 102 and reports -200 straight away. Flag bit 2 is passed as the
            // encode switch.
            dealWithInit(0, resp.members, resp.mediaKeys, headSigns, (resp.flags & 2) != 0, resp.groupId, resp.roomid, resp.roomkey);
            startHelloTimer();
            addCallLog(resp.groupId, resp.roomid, resp.roomkey, true);
            if (notifyDone) {
                Map doneInfo = new HashMap();
                doneInfo.put("result", Boolean.valueOf(true));
                // The share and SMS links arrive as bytes and are decoded as UTF-8 for the done
                // event's map.
                doneInfo.put("shareUrl", new String(resp.roomConfig.shareUrl, Charset.forName("utf-8")));
                doneInfo.put("smsShortUrl", new String(resp.roomConfig.smsShortUrl, Charset.forName("utf-8")));
                doneInfo.put("groupId", resp.groupId);
                mEventCenter.post("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, doneInfo);
            }
            Logger.t("TalkRoomService", "handleVoiceGroupMemberChange handleCreateVoiceGroupEnd", this.groupId, this.roomId, this.roomKey);
        }
    }

    class LiveChangeInfo {
        String groupId;
        boolean hasConfirmed;
        GroupExtraInfo groupExtraInfo;
        int roomId;
        long roomKey;
        int callerRole;
    }

    /**
     * Handles the result of an enter scene (type 202). Failures are counted and, for the current
     * room in state 3, end the session. Success adopts the response's room, moves to state 4,
     * syncs members and only then starts the engine through dealWithInit.
     */
    private void handleEnterTalkRoomEnd(int type, int errCode, final EnterRoomResp enterRoomResp,
            EnterRoomScene enterScene) {
        Logger.d("TalkRoomService", "handleEnterTalkRoomEnd", enterScene.groupId, enterScene.roomId,
                enterScene.roomKey, " errCode: ", errCode, " state: ", state);

        Map<Integer, Integer> errMap = CollectionUtil.toMap(new Integer[]{
                14200, -1101,
                14201, -1102,
                14202, -1103,
                14203, -1104,
                14204, -1105,
                14205, -1111});

        if (errMap.containsKey(errCode)) {
            CallStats.reportCode(errMap.get(errCode));
        }

        // 14204 is left out of the failure path, so in a state other than 4 it is handled like a
        // successful enter below.
        if (errCode != 0 && errCode != 14204) {

            // 14287 leaves the scene's room with reason 205 before any current-room or state
            // check, so it applies even to an enter that is no longer current.
            if (errCode == 14287) {
                Logger.t("TalkRoomService",
                        "handleEnterTalkRoomEnd 未同意存档禁止VOIP",
                        " resp.groupId",
                        enterRoomResp.groupId,
                        " mGroupId: ",
                        groupId, enterRoomResp.roomid, roomId,
                        enterRoomResp.roomkey, roomKey);
                exitTalkRoom(enterScene.groupId, enterScene.roomId,
                        enterScene.roomKey,
                        205, true,
                        getTalkingSeconds());
                callController.reportError(-100);
                return;
            }

            // For an enter whose role is not 1 only the group ids are compared here, matching the
            // check the resend loop uses.
            if (!isCurrentRoom(enterScene.groupId, enterScene.roomId,
                    enterScene.roomKey, isNotTypeOne(enterScene.role))) {
                Logger.t("TalkRoomService",
                        "handleEnterTalkRoomEnd isCurrentRoom is false errCode:",
                        errCode, " enterScene.mGroupId: ",
                        enterScene.groupId, " mGroupId: ", groupId,
                        enterScene.roomId, roomId, enterScene.roomKey,
                        roomKey);
                return;
            }
            if (3 != state) {
                Logger.t("TalkRoomService", "handleEnterTalkRoomEnd state is error: ",
                        state, " errCode: ", errCode,
                        enterScene.groupId, enterScene.roomId,
                        enterScene.roomKey);
                return;
            }

            if(errCode == 14288) {
                ToastUtil.makeToast(2131829782, 1);
            }
            callStats.markStep(322);
            Logger.t("TalkRoomService", "exitTalkRoom handleEnterTalkRoomEnd fail errCode: ",
                    errCode, enterScene.groupId, enterScene.roomId,
                    enterScene.roomKey);

            // closeVoiceGroup logs the call and tears the session down; the controller then gets
            // -1001 for 14284 and -100 for every other failure.
            closeVoiceGroup(enterScene.groupId, enterScene.roomId,
                    enterScene.roomKey, true);
            if (errCode == 14284) {
                callController.reportError(-1001);
                return;
            }
            callController.reportError(-100);
            return;
        }

        if (errCode == 14204
                && state == 4) {
            Logger.t("TalkRoomService",
                    "handleEnterTalkRoomEnd errCode == EmRetCode.E_Talk_Enter_AlreadyEnter",
                    enterRoomResp.groupId, enterRoomResp.roomid, enterRoomResp.roomkey);
            return;
        }

        // A successful enter for another room is left again with reason 111, so the server does
        // not keep this device in it.
        if(!isCurrentRoom(enterRoomResp.groupId, enterRoomResp.roomid, enterRoomResp.roomkey, isNotTypeOne(enterRoomResp.callerRole))) {
            Logger.t("TalkRoomService", "handleEnterTalkRoomEnd isCurrentRoom is false," +
                            "state: ", state, " resp.groupId",
                            enterRoomResp.groupId, " mGroupId: ",
                    groupId, enterRoomResp.roomid, roomId, enterRoomResp.roomkey,
                    roomKey);
            exitTalkRoom(enterRoomResp.groupId, enterRoomResp.roomid,
                    enterRoomResp.roomkey, 111,
                    false, getTalkingSeconds());
            CallStats.reportCode(-1110);
            return;
        }
        if (3 != state) {
            Logger.t("TalkRoomService", "handleEnterTalkRoomEnd state is error: ",
                    state, enterRoomResp.groupId, enterRoomResp.roomid,
                    enterRoomResp.roomkey);
            return;
        }

        // Engine type 1 connects through its own channel data and does not need relay addresses;
        // other engines do, so an empty list ends the session with reason 116.
        if (!isSdkEngineOne() && (enterRoomResp.addrMembers == null || enterRoomResp.addrMembers.length == 0)) {
            Logger.t("TalkRoomService",
                    "handleEnterTalkRoomEnd resp.addrlist is null,errCode: ",
                    errCode, enterRoomResp.groupId, enterRoomResp.roomid,
                    enterRoomResp.roomkey);
            CallStats.reportCode(-1605);
            callStats.lastStep = 329;
            exitTalkRoom(enterRoomResp.groupId, enterRoomResp.roomid,
                    enterRoomResp.roomkey,
                    116, true,
                    getTalkingSeconds());
            callController.reportError(-100);
            return;
        }

        // 成功进入了对讲组，保存群ID和房间信息
        groupId = enterRoomResp.groupId;
        lastGroupId = enterRoomResp.groupId;
        roomId = enterRoomResp.roomid;
        roomKey = enterRoomResp.roomkey;
        businessId = enterRoomResp.businessid;

        // Kept for connectToComponent, which builds the engine open request for engine type 1 from
        // this status.
        roomExtraInfo = enterRoomResp.roomStatus;
        setState(4);

        RoomMemberInfo[] resps = enterRoomResp.members;
        if (enterRoomResp.members == null || enterRoomResp.members.length <= 0) {
            resps = enterRoomResp.addrMembers;
        }
        handleRelayData(resps);

        // Engine start waits for the member sync to finish. When canSyncMembers refuses,
        // syncMembers calls back at once with code 0, so the callback below runs in both cases.
        syncMembers(enterRoomResp.memberList,
                buildVoiceGroupInfo(enterRoomResp.groupId,
                        routeId,
                        enterRoomResp.roomid,
                        enterRoomResp.roomkey,
                        enterRoomResp.memberArray,
                        enterRoomResp.config, true, true),
                new CommonResultCallBack() {
                    @Override
                    public void onResult(int errCode) {
                        callController.notifyRoomJoined(groupId,
                                isRoomJoined,
                                enterRoomResp.config);

                        byte[] headSigns = new byte[enterRoomResp.headSigns.length];
                        for (int i = 0; i < enterRoomResp.headSigns.length; i++) {
                            headSigns[i] = (byte) enterRoomResp.headSigns[i];
                        }
                        dealWithInit(
                                0,
                                enterRoomResp.memberList, enterRoomResp.keyInfo, headSigns,
                                (enterRoomResp.flags & 2) != 0,
                                enterRoomResp.groupId,
                                enterRoomResp.roomid, enterRoomResp.roomkey);
                        startHelloTimer();
                        // Media extra data from the room config goes to the engine manager only
                        // when the response carries a config.
                        if (enterRoomResp.config != null) {
                            EngineManager.getInstance().setMediaExtra(enterRoomResp.config.extra);
                        }
                        Logger.t("TalkRoomService", "handleVoiceGroupMemberChange handleEnterTalkRoomEnd", groupId, roomId,
                                roomKey, " syncMembers errorCode: ",
                                errCode);
                    }
                });
    }

    /**
     * Handles the result of an exit scene (type 203). It only counts and logs, because
     * exitTalkRoom tore the session down before the response arrived.
     */
    private void handleExitVoiceRoomEnd(int type, int errCode, ExitRoomResp exitRoomResp) {
        Logger.d("TalkRoomService", "handleExitVoiceRoomEnd", exitRoomResp.groupId, groupId,
                roomId, roomKey, " errCode: ", errCode);

        Map<Integer, Integer> errMap = CollectionUtil.toMap(new Integer[]{
                14400, -1201,
                14401, -1202,
                14402, -1203,
                14403, -1204});

        if(errMap.containsKey(errCode)){
            CallStats.reportCode(errMap.get(errCode));
        }

        if (errCode != 0) {
            Logger.t("TalkRoomService", "handleExitVoiceRoomEnd fail errCode is ", errCode);
        }
    }

    /**
     * Handles the result of a modify-group scene (type 209). Failures go to the controller with
     * their code; success refreshes the group config and then calls onModifyFailed with 0 to
     * signal the end.
     */
    private void handleNetSceneModifyVoiceGroupEnd(int type, int errCode,
            ModifyGroupResp resp, ModifyGroupScene scene) {
        if (errCode == 17900) {
            CallStats.reportCode(-1511);
        }

        if (errCode != 0) {
            callController.onModifyFailed(scene.groupId,
                    errCode);
            Logger.t("TalkRoomService",
                    "handleNetSceneModifyVoiceGroupEnd fail errCode is ",
                    errCode);
            return;
        }

        // A known room supplies its room mode, id and key to the update; otherwise zeros are
        // passed, and onRoomMembersChanged turns a 0 route id into null.
        TalkRoom talkRoom = RoomMemberManager.getInstance().getTalkRoom(resp.groupId);
        if (null != talkRoom) {
            Logger.t("TalkRoomService", "handleVoiceGroupMemberChange handleModifyVoiceGroupEnd");
            onRoomMembersChanged(resp.groupId,
                    null,
                    talkRoom.getRoomMode(), talkRoom.getRoomId(), talkRoom.getRoomKey(), null, null,
                    resp.config, true, false);
        } else {
            onRoomMembersChanged(resp.groupId,
                    null,
                    0, 0, 0L, null, null,
                    resp.config, true, false);
        }
        callController.onModifyFailed(resp.groupId, 0);
    }

    private void handleRejectEnd(int type, int errCode, RejectResp resp) {
        if (errCode == 18100) {
            CallStats.reportCode(-1501);
        }
        Logger.t("TalkRoomService", "handleRejectEnd  errCode is ", errCode);
    }

    /**
     * Handles the result of an ack scene (type 206). Nothing happens once the session is idle.
     * Success marks the ack and hands the config buffer to the controller; failure for the current
     * room closes it.
     */
    private void handleAckEnd(int type, int errCode, AckResp respObj, AckScene ackScene) {
        if (errCode == 18900) {
            CallStats.reportCode(-1521);
        }

        Logger.t("TalkRoomService", "handleAckEnd errCode is ", errCode);

        if (!isWorking()) {
            Logger.t("TalkRoomService", "handleAckEnd is not isWorking");
            return;
        }

        if (errCode == 0) {
            if (!isCurrentRoom(respObj.groupId, respObj.roomid, respObj.roomkey, false)) {
                Logger.t("TalkRoomService", "handleAckEnd  is not isCurrentRoom, respObj.groupId: ",
                        respObj.groupId, " mGroupId: ", groupId);
                return;
            }

            // Setting isAck ends the ack resend loop at its next round.
            isAck = true;
            byte buffer[] = (null == respObj.config)?null:respObj.config.buffer;
            Logger.d("TalkRoomService", "handleAckEnd mIsAck is true groupId: ", respObj.groupId,
                    " roomId: ", respObj.roomid,
                    " buffer size: ", (null == buffer) ? 0 : buffer.length);
            callController.setAckBuffer(buffer);
        } else {
            if (!isCurrentRoom(ackScene.groupId, ackScene.roomId,
                    ackScene.roomKey, false)) {
                Logger.t("TalkRoomService", "handleAckEnd  is not isCurrentRoom, ackScene.groupId: ",
                        ackScene.groupId, " mGroupId: ", groupId);
                return;
            }

            // -1 results were handled in onNetSceneEnd and leave the session alone. Other codes
            // close the group fully without a member refresh, and 18921 and 18922 get their own
            // controller codes.
            if (errCode != -1) {
                closeVoiceGroupFully(ackScene.groupId, ackScene.roomId,
                        ackScene.roomKey, true, false, true,
                        false);

                if (errCode == 18921) {
                    callController.reportError(-10002);
                    return;
                }

                if (errCode == 18922) {
                    callController.reportError(-10001);
                    return;
                }

                callController.reportError(-10000);
            }
        }
    }

    /**
     * Handles the result of a hello scene (type 205). Any answer, even an error, cancels the
     * pending 60-second timeout; codes 14800 and 14801 are also counted with step 324.
     */
    private void handleHelloEnd(int type, int errCode, HelloResp resp) {
        Logger.d("TalkRoomService", "handleHelloEnd",
                resp.groupId, groupId, roomId, roomKey, errCode,
                type);
        cancelHelloTimeoutTask();

        int reportCode = 0;
        if(errCode == 14800){
            reportCode = -1401;
        } else if(errCode == 14801){
            reportCode = -1402;
        }

        if (reportCode != 0) {
            callStats.markStep(324);
            CallStats.reportCode(reportCode);
        }

        if (errCode == 0)
        {
            return;
        }
    }

    /**
     * Handles one page of a member sync. It runs under the same lock as syncMembers, so flags and
     * sequence change together. Only the group id is checked, because syncs are keyed by group.
     */
    private void handleVoiceSyncMemberEnd(int type, int errCode,
                                          SyncMemberResp respObj, SyncMemberScene scene, RoomInfo roomInfo,
                                          CommonResultCallBack cb){
        synchronized (this) {
            Logger.d("TalkRoomService", "syncMembers handleVoiceSyncMemberEnd...", type, errCode,
                    respObj, " mSyncMemberSeq: ", mSyncMemberSeq);

            if (!isCurrentRoom(scene.groupId, 0, 0L, true)) {
                Logger.t("TalkRoomService", "syncMembers handleVoiceSyncMemberEnd isCurrentRoom not same:",
                        scene.groupId, groupId);
                return;
            }

            // A page counts as successful only when both errCode and the response type are 0;
            // everything else goes to the fallback at the end.
            if (0 == errCode && 0 == respObj.type) {
                mSyncMemberSeq = respObj.maxSeq;
                syncMemberSeq = respObj.maxSeq;
                int size = 0;
                if (null != respObj.memberData) {
                    MemberInfo[] infos = respObj.memberData.members;
                    if (null != infos) {
                        size = infos.length;
                        for (MemberInfo mem : infos) {
                            if (null != mem) {
                                // Status 20 with reason 1005 is stored as status 1.
                                if (mem.status == 20 && mem.reason == 1005) {
                                    mem.status = 1;
                                }
                                // A vid that does not parse as a number becomes 0, so it is never
                                // taken for this device's vid in the checks below.
                                long vid = 0;
                                try {
                                    vid = Long.parseLong(mem.vid);
                                } catch (Throwable throwable) {
                                    vid = 0;
                                }

                                if (mem.kickStatus == 1) {
                                    if (vid != UserInfoUtil.getVid())//踢自己，不主动从列表中移除
                                    {
                                        memberMap.remove(mem.uuid);
                                    } else {
                                        memberMap.put(mem.uuid, mem);
                                    }
                                } else {
                                    memberMap.put(mem.uuid, mem);
                                }
                                boolean myself = UserInfoUtil.getVid() == vid;
                                Logger.d("TalkRoomService", "syncMembers handleVoiceSyncMemberEnd vid: ",
                                        mem.vid, " isSelf: ", myself,
                                        " conferenceAbilityFlag: ", mem.confFlag,
                                        " kickstatus: ",
                                        mem.kickStatus,
                                        " status: ",
                                        mem.status, " reason: ",
                                        mem.reason,
                                        " deviceAbnormalStatus: ",
                                        mem.deviceStatus, " convid: ",
                                        null == mem.convInfo ? -100L : mem.convInfo.convid,
                                        " groupChg.isCallBackUI: ",
                                        null == roomInfo ? -1 : roomInfo.hasDelegate,
                                        " respObj.continueFlag: ",
                                        respObj.continueFlag,
                                        " clientSceneExtList: ",
                                        Arrays.toString(mem.clientExtList));
                            }
                        }
                    }
                }
                mIsSyncMembers = false;
                isSyncingMembers = false;
                // Both sync flags are cleared first so that canSyncMembers lets the follow-up page
                // through. The callback fires only after the last page, when continueFlag is no
                // longer 1.
                if (respObj.continueFlag == 1) {
                    syncMembers(getMemberArray(), roomInfo, cb);
                } else {
                    notifyMembersChanged(getMemberArray(), roomInfo);
                    if (null != cb) {
                        cb.onResult(errCode);
                    }
                }

                Logger.d("TalkRoomService", "syncMembers handleVoiceSyncMemberEnd...syncmems size ",
                        size, " total mems size: ", memberMap.size(),
                        " mSyncMemberSeq: ", mSyncMemberSeq, " respObj.curMaxseq: ",
                        respObj.maxSeq, " continueFlag: ", respObj.continueFlag);
            } else {
                // On failure the members gathered so far are still published and the callback
                // receives the error code.
                mIsSyncMembers = false;
                isSyncingMembers = false;
                notifyMembersChanged(getMemberArray(), roomInfo);
                if (null != cb) {
                    cb.onResult(errCode);
                }
            }
        }
    }

    /**
     * Handles the result of a live-play scene (type 212). Only the first play address is used.
     * Type 1 plays its URL through MediaPlayer; any other type joins the room as state 5 and
     * starts the engine. Every failure reports -700.
     */
    private void handleGetVoiceLivePlayResp(int type, int errCode, LivePlayResp resp, LivePlayScene scene) {
        Logger.d("TalkRoomService", "handleGetVoiceLivePlayResp()...", type, errCode,
                scene.requestId, scene.requestKey);
        if (0 != errCode) {
            callController.reportError(-700);
            return;
        }

        if (null == resp) {
            callController.reportError(-700);
            return;
        }

        RoomPlayAddr[] playAddrList = resp.playAddrs;
        if (null == playAddrList || playAddrList.length <= 0) {
            Logger.d("TalkRoomService", "handleGetVoiceLivePlayResp()... playaddrs is empty!");
            callController.reportError(-700);
            return;
        }

        RoomPlayAddr playinfo = playAddrList[0];
        if (null == playinfo) {
            callController.reportError(-700);
            return;
        }

        businessId = resp.businessid;
        liveType = playinfo.type;
        if (1 == playinfo.type) {
            if (StringUtil.isEmpty(playinfo.url)) {
                callController.reportError(-700);
                return;
            } else {
                startLive(playinfo.url, playinfo.delay, playinfo.type);
            }
        } else {
            // State 5 is one of the two states dealWithInitState accepts, so it must be set before
            // dealWithInit.
            setState(5);
            roomId = resp.roomid;
            roomKey = resp.roomkey;
            handleRelayAddrs(resp.playAddrs);

            byte[] headSigns = new byte[resp.headSigns.length];
            for (int i = 0; i < resp.headSigns.length; i++) {
                headSigns[i] = (byte) resp.headSigns[i];
            }

            // A single member with the response's member id and a freshly drawn uuid stands for
            // this device when the engine opens.
            MemberInfo memberInfo = new MemberInfo();
            memberInfo.memberId = resp.memberid;
            memberInfo.uuid = AccountUtil.nextUuid();
            // retriesLeft 5 allows six attempts 50 ms apart, about 250 ms in all, before the room
            // is left with reason 102.
            dealWithInit(5,
                    new MemberInfo[]{memberInfo},
                    resp.keyInfo, headSigns,
                    (resp.flags & 2) != 0,
                    groupId, resp.roomid, resp.roomkey);
        }

        callController.notifyLive(groupId, playinfo.url, playinfo.delay, playinfo.type);
    }

    private void handleStopVoiceLivePlayEnd(int type, int errCode, StopLivePlayResp resp, StopLivePlayScene scene) {
        Logger.d("TalkRoomService", "handleStopVoiceLivePlayEnd()...", type, errCode);
    }

    /**
     * Handles the result of a redirect request (type 211). A non-matching roomId is ignored. The
     * new relays and members replace the old ones, the engine is closed and re-initialised on a
     * posted runnable, and dealWithInit reconnects.
     */
    private void handleRedirectResp(int type, int errCode, Object resp)
    {
        Logger.d("TalkRoomService", "handleRedirectResp", type, errCode);
        if (0 != errCode || null == resp) {
            Logger.e("TalkRoomService", "handleRedirectResp err", type, errCode);
            return;
        }

        RedirectResp redirectResp = (RedirectResp) resp;
        if (redirectResp.roomid != roomId){
            Logger.e("TalkRoomService", "handleRedirectResp roomid error", redirectResp.roomid, roomId);
            return;
        }

        onRoomMembersChanged(redirectResp.groupId, null, routeId, redirectResp.roomid,
                redirectResp.roomkey, redirectResp.memberList, redirectResp.memberArray,
                redirectResp.config, false, false);

        byte[] headSigns = new byte[redirectResp.headSigns.length];
        for (int i = 0; i < redirectResp.headSigns.length; i++) {
            headSigns[i] = (byte) redirectResp.headSigns[i];
        }

        RoomMemberInfo[] resps = redirectResp.members;
        if (redirectResp.members == null || redirectResp.members.length <= 0) {
            resps = redirectResp.addrMembers;
        }
        handleRelayData(resps);
        stopVideoDecode();

        if (exitListener != null)
        {
            // The state listener is told before the engine restarts.
            exitListener.onTimeout();
        }

        if (engine != null) {
            // Clearing isRedirecting before initProtocol is what lets the protocol init run again;
            // otherwise initProtocol returns 0 untouched.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    close(true);
                    uninitLive();
                    isRedirecting = false;
                    initProtocol(enableNoise);
                }
            });
        }

        // dealWithInit is called right away, without waiting for the posted runnable above, and
        // with retriesLeft 0 it gets one attempt.
        dealWithInit(0,
                redirectResp.memberList,
                redirectResp.keyInfo,
                headSigns,
                (redirectResp.flags & 2) != 0,
                redirectResp.groupId, redirectResp.roomid, redirectResp.roomkey);
    }

    /**
     * Listener set through setStateListener. handleRedirectResp and uninitService call onTimeout
     * on it before the engine is closed.
     */
    public interface ExitListener {
        void onTimeout();
    }

    class GroupChangeInfo {
        public MemberInfo members[];
        public long roomKey;
        public String groupid;
        public int roomid;
        public boolean hasDelegate;
        public int roomType;
        public RoomConfig changeInfo;
        public boolean isAudioOnly;
    }

    class EnterRoomInfo {
        boolean delayStart;
        String groupId;
        String openGroupId;
        String sessionId;
        String authText;
        long playId;
        int roomType;
        boolean isVideo;
        int type;
        MediaParams conferenceParam;
        MediaHeader createParam;
        int[] memberIds;
        MediaConfig mediaConfig;
        byte[] buffer;
        byte[] payload;
        byte[] extraBytes2;
    }

    /**
     * Handles the result of a client-scene notice (type 210). Nothing is done without a response
     * or for another room; each ext entry of type 3 with data is parsed and passed on, with
     * extFlag 1 taken as videoBegin.
     */
    private void handleVoiceClientSceneResp(int errType, int errCode, Object response, VoiceClientScene scene)
    {
      int i = -1;
      if (scene != null) {
        i = scene.extType;
      }
      Logger.d("TalkRoomService", new Object[] { "handleVoiceClientSceneResp: ", Integer.valueOf(errType), Integer.valueOf(errCode), "extType: ", Integer.valueOf(i) });
      if (errCode == 19100) {
        CallStats.setLastError(-1541);
      }
      if (response == null)
      {
        Logger.log("TalkRoomService", new Object[] { "handleVoiceClientSceneResp null resp" });
        return;
      }
      RoomResp roomResp = (RoomResp)response;
      if (!isCurrentRoom(roomResp.groupId, roomResp.roomid, roomResp.roomkey, false))
      {
        Logger.log("TalkRoomService", new Object[] { "handleVoiceClientSceneResp not isCurrentRoom" });
        return;
      }
      if (roomResp.clientSceneExts == null)
      {
        Logger.log("TalkRoomService", new Object[] { "handleVoiceClientSceneResp null clientSceneExtList" });
        return;
      }
      i = 0;
      while (i < roomResp.clientSceneExts.length)
      {
        if ((3 == roomResp.clientSceneExts[i].extType) && (roomResp.clientSceneExts[i].extData != null))
        {
          long requestCode = -1L;
          try
          {
            // If parsing fails, requestCode stays -1 and that value is still passed on.
            requestCode = ExtDataParser.parseFrom(roomResp.clientSceneExts[i].extData).value;
          }
          catch (Throwable ignored) {}
          boolean videoBegin = 1 == roomResp.clientSceneExts[i].extFlag;
          handleVoiceVideoTalkResp(requestCode, errCode, videoBegin);
        }
        i += 1;
      }
    }

    /**
     * Sends a client-scene notice for the room in mGroupId and mRoomId, with this device's member
     * id and the member count. With neither a voice scene nor extra scenes, or with no room set,
     * nothing is sent.
     */
    private void doNotify(int extType, VoiceScene voiceScene, TalkRoomProtos.ClientScene... extraScenes)
    {
      if ((voiceScene == null) && ((extraScenes == null) || (extraScenes.length == 0)))
      {
        Logger.log("TalkRoomService", new Object[] { "doNotify null VoiceClientScene" });
        return;
      }
      if ((this.mGroupId == null) || (this.mRoomId == 0))
      {
        Logger.log("TalkRoomService", new Object[] { "doNotify mGroupId is null" });
        return;
      }
      int selfMemberId = RoomMemberManager.getInstance().getSelfMemberId(this.mGroupId);
      int memberCount = RoomMemberManager.getInstance().getMemberCount(this.mGroupId);
      VoiceClientScene clientScene = new VoiceClientScene(this.mGroupId, this.mRoomId, this.mRoomKey, selfMemberId, memberCount, this.routeId, voiceScene, extraScenes);
      clientScene.extType = extType;
      clientScene.doNotify();
    }

    // Retries every 50 ms until the engine accepts the init data or the retries run out.
    private void dealWithInit(final int retriesLeft, final MemberInfo[] memberInfos, final MediaKeyInfo openAudioParam, final byte[] headSigns, final boolean isEncode, final String groupId, final int roomId, final long roomKey)
    {
      Logger.d("TalkRoomService", new Object[] { "dealWithInit", Integer.valueOf(retriesLeft), groupId, Integer.valueOf(roomId), Long.valueOf(roomKey), Integer.valueOf(this.state) });
      if (this.mEngine != null)
      {
        boolean accepted = false;
        try
        {
          accepted = dealWithInitState(memberInfos, openAudioParam, headSigns, isEncode, roomId, roomKey);
          Logger.log("TalkRoomService", new Object[] { "dealWithInit ret: ", Boolean.valueOf(accepted) });
        }
        catch (Exception e)
        {
          Logger.log("TalkRoomService", new Object[] { "dealWithInit ", e });
        }
        if (accepted) {
          return;
        }
      }
      // Starting retriesLeft at 10 gives up to 11 attempts over about
      // 500 ms. A missing engine, a false result and an exception all count as a failed attempt.
      if (retriesLeft <= 0)
      {
        this.mCurrentCallStats.setExitReason(202);
        Logger.log("TalkRoomService", new Object[] { "exitTalkRoom dealWithInit fail" });
        // After the last attempt fails, the room given by groupId, roomId and roomKey is
        // left, and the controller gets -200.
        exitTalkRoom(groupId, roomId, roomKey, 102, true, getTalkingSeconds());
        this.mCallController.onCallback(-200);
        return;
      }
      ThreadUtil.postDelayed(new Runnable()
      {
        public void run()
        {
          TalkRoomService.this.dealWithInit(retriesLeft - 1, memberInfos, openAudioParam, headSigns, isEncode, groupId, roomId, roomKey);
        }
      }, 50L);
    }

    /**
     * Shows the recording-consent dialog for the current sAuthType. When no config exists, or its
     * actionUrl has the placeholder prefix, a built-in body, button text and authCode 10 are used
     * with an empty URL. Both paths open the dialog with report count 2.
     */
    public static void showAuthDialog(Activity activity, boolean hideDialog, View.OnClickListener listener)
    {
      if (activity == null) {
        return;
      }
      AuthInfo authInfo = VoipConfigManager.getInstance().getAuthInfo(sAuthType);
      if ((authInfo == null) || (authInfo.actionUrl.startsWith("http://voicecall.example/")))
      {
        authInfo = new AuthInfo();
        authInfo.bodyText = ResourceUtil.appContext.getString(2131833013);
        authInfo.actionText = ResourceUtil.appContext.getString(2131823994);
        authInfo.errorcode = 0;
        authInfo.authCode = 10;
        authInfo.actionUrl = "";
        showNoRecordAuthDialog(activity, ResourceUtil.getString(2131822674), authInfo.bodyText, null, authInfo.actionUrl, authInfo.authCode, listener, hideDialog, 2);
        return;
      }
      showNoRecordAuthDialog(activity, ResourceUtil.getString(2131822674), authInfo.bodyText, null, authInfo.actionUrl, authInfo.authCode, listener, hideDialog, 2);
    }

    /**
     * Builds and reports a consent dialog. Literal backslash-n sequences in the body become line
     * breaks. The positive button runs openAction, any other button just calls the listener, and a
     * show event goes out even when hideDialog suppresses the dialog.
     */
    private static void showNoRecordAuthDialog(Context context, String title, String bodyText, String actionText, final String actionUrl, final int authCode, final View.OnClickListener listener, boolean hideDialog, final int reportCount)
    {
      if ((bodyText != null) && (bodyText.length() > 0)) {
        bodyText = bodyText.replace("\\n", "\n");
      }
      Logger.log("TalkRoomService", new Object[] { "showNoRecordAuthDialog hasShowGuide: ", Boolean.valueOf(false), " title: ", title, " bodyText: ", bodyText, " actionText: ", actionText, " actionUrl: ", actionUrl, " authCode: ", Integer.valueOf(authCode) });
      // Report tag shared by the show and click events; it holds the current milliseconds and
      // authCode, and click reports append the result.
      final String reportTag = "t=" + System.currentTimeMillis() + ",auth=" + authCode;
      // Opens the action url (if any) and reports whether that succeeded.
      final Runnable openAction = new Runnable()
      {
        public void run()
        {
          boolean handled;
          // An empty actionUrl counts as handled, so the listener still runs; otherwise the
          // listener runs only when UrlHandler accepts the URL. Clicks are reported as 439 for
          // authCode 2 and as 421 otherwise.
          if (!StringUtil.isEmpty(actionUrl)) {
            handled = UrlHandler.handleUrl(actionUrl);
          } else {
            handled = true;
          }
          if ((handled) && (listener != null)) {
            listener.onClick(null);
          }
          if (authCode == 2)
          {
            StatReporter.report(439, reportTag + ",r=" + String.valueOf(handled), reportCount);
            return;
          }
          StatReporter.report(421, reportTag + ",r=" + String.valueOf(handled), reportCount);
        }
      };
      String positiveText = null;
      // Only authCode 10 gets a positive button text; with other codes the dialog shows just the
      // actionText button, which both callers pass as null.
      if (authCode == 10) {
        positiveText = ResourceUtil.getString(2131823994);
      }
      // When hideDialog is true no dialog is shown, but the show events below are still reported.
      if (!hideDialog) {
        DialogUtil.showDialog(context, title, bodyText, positiveText, actionText, new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog, int which)
          {
            if (DialogInterface.BUTTON_POSITIVE == which)
            {
              openAction.run();
              return;
            }
            if (listener != null) {
              listener.onClick(null);
            }
          }
        });
      }
      SS.reportEvent(504, 17, "1", SessionManager.getInstance().getReportInfo());
      if (authCode == 2)
      {
        StatReporter.report(438, reportTag, reportCount);
        return;
      }
      StatReporter.report(437, reportTag, reportCount);
    }

    /**
     * Handles group-change type 8. For the current room the member change is applied, then the
     * group is closed fully without a call log or notify, and outside circle mode the controller
     * gets -20000. For any other room only the members are updated, with the synced flag set.
     */
    private void handleCancelCreateVoiceGroupChange(GroupChange groupChg)
    {
      Logger.log("TalkRoomService", new Object[] { "handleCancelCreateVoiceGroupChange groupChg.groupId: ", groupChg.groupId, " mGroupId: ", this.mGroupId });
      if (isCurrentRoom(groupChg.groupId, groupChg.roomid, groupChg.roomkey, false))
      {
        onRoomMembersChanged(groupChg.groupId, null, groupChg.routeId, groupChg.roomid, groupChg.roomkey, groupChg.changedMembers, groupChg.members, groupChg.changeInfo, false, false);
        updateRoomState(groupChg.groupId, groupChg.roomid, groupChg.roomkey, false, false);
        if (!this.mIsCircleMode) {
          this.mCallController.onCallback(-20000);
        }
        return;
      }
      onRoomMembersChanged(groupChg.groupId, null, groupChg.routeId, groupChg.roomid, groupChg.roomkey, groupChg.changedMembers, groupChg.members, groupChg.changeInfo, true, false);
    }

    private void handleBlackMissCall(GroupChange groupChg, long timeMs)
    {
      Logger.log("TalkRoomService", new Object[] { "handleBlackMissCall groupChg.groupId: ", groupChg.groupId, Long.valueOf(timeMs) });
      // timeMs is only logged. Members are updated whether or not this is the current room.
      onRoomMembersChanged(groupChg.groupId, null, groupChg.routeId, groupChg.roomid, groupChg.roomkey, groupChg.changedMembers, groupChg.members, groupChg.changeInfo, false, false);
    }

    /**
     * Used when a live-play scene fails with -1. The event itself is not read; the controller gets
     * -700, the code handleGetVoiceLivePlayResp also uses for its failures.
     */
    private void handleStatusEvent(StatusEvent event)
    {
      if (this.mCallController != null) {
        this.mCallController.onCallback(-700);
      }
    }

    // Leaves the room when no hello response arrives within 60 seconds.
    private void startHelloTimeOut(final HelloRequest helloRequest)
    {
      if (this.durationTask != null) {
        return;
      }
      this.durationTask = new TimerTask()
      {
        public void run()
        {
          if (helloRequest == null)
          {
            Logger.log("TalkRoomService", new Object[] { "doHelloTimeOutTask scene is null" });
            return;
          }
          if (!TalkRoomService.this.isCurrentRoom(helloRequest.groupId, helloRequest.roomId, helloRequest.roomKey, false))
          {
            Logger.log("TalkRoomService", new Object[] { "doHelloTimeOutTask isCurrentRoom is false scene.mGroupId: ", helloRequest.groupId, " scene.mRoomId: ", Integer.valueOf(helloRequest.roomId), " scene.mRoomKey: ", Long.valueOf(helloRequest.roomKey) });
            return;
          }
          Logger.log("TalkRoomService", new Object[] { "doHelloTimeOutTask mGroupId: ", TalkRoomService.this.mGroupId, " mRoomId: ", Integer.valueOf(TalkRoomService.this.mRoomId), " mRoomKey: ", Long.valueOf(TalkRoomService.this.mRoomKey) });
          TalkRoomService.this.mCurrentCallStats.setExitReason(330);
          CallStats.setLastError(-1606);
          TalkRoomService.this.exitTalkRoom(helloRequest.groupId, helloRequest.roomId, helloRequest.roomKey, 117, true, TalkRoomService.this.getTalkingSeconds());
          TalkRoomService.this.mCallController.onCallback(-400);
        }
      };
      this.mHelloRetryTimer.schedule(this.durationTask, 60000L);
    }

    /**
     * Posts an enter scene built on a background thread, because building it reads the engine
     * parameters. Only type 1 marks an enter start in the statistics. With isSceneCircle the scene
     * is also registered with setCallback, which repeats it every 3 seconds until the loop's
     * checks fail.
     */
    private void sendEnterGroupScence(final String groupId, final int roomId, final long roomKey, final int enterType, final boolean isSceneCircle, final EnterRoomParam enterParam, final boolean isVideoAnswer)
    {
      Logger.log("TalkRoomService", new Object[] { "sendEnterGroupScence groupId: ", groupId, " roomId: ", Integer.valueOf(roomId), " roomKey: ", Long.valueOf(roomKey), " enterType: ", Integer.valueOf(enterType), " isSenceCircle: ", Boolean.valueOf(isSceneCircle), " isVideoAnwser: ", Boolean.valueOf(isVideoAnswer) });
      if (this.mEngine == null)
      {
        Logger.log("TalkRoomService", new Object[] { "sendEnterGroupScence engine == null" });
        return;
      }
      if (!isNotTypeOne(enterType)) {
        this.mCurrentCallStats.onEnterStart();
      }
      this.mCurrentCallStats.onSceneStart();
      ThreadUtil.runInBackground(new Runnable()
      {
        public void run()
        {
          EnterRoomScene scene = new EnterRoomScene(groupId, roomId, roomKey, TalkRoomService.this.mEngine.getEngineParams(), enterType, enterParam, isVideoAnswer);
          EventBus.getInstance().post(scene);
          if (isSceneCircle) {
            TalkRoomService.this.setCallback(scene);
          }
        }
      });
    }

    private void setRoomInfo(String clientGroupId, int roomId, long roomKey, String groupId)
    {
      this.mRoomId = roomId;
      this.mRoomKey = roomKey;
      this.mGroupId = groupId;
      this.mClientGroupId = clientGroupId;
    }

    /**
     * Closes the room fully with mIsCircleMode as the online flag and always asks for a member
     * refresh.
     */
    private void updateRoomState(String groupId, int roomId, long roomKey, boolean needLog, boolean needNotify)
    {
      closeVoiceGroupFully(groupId, roomId, roomKey, needLog, this.mIsCircleMode, needNotify, true);
    }

    private void printMembersLog(String groupId, int roomId, long roomKey, MemberInfo[] members)
    {
      if (members == null)
      {
        Logger.log("TalkRoomService", new Object[] { "printMembersLog members is null groupId: ", groupId, "  roomid: ", Integer.valueOf(roomId), "  roomKey", Long.valueOf(roomKey) });
        return;
      }
      StringBuffer text = new StringBuffer();
      int count = members.length;
      int i = 0;
      while (i < count)
      {
        MemberInfo member = members[i];
        if (member != null) {
          text.append(" memberId:" + member.memberId + " uuid: " + member.uuid + " status: " + member.status + "   mem.inviteTime:" + member.inviteTime + "  mem.reason: " + member.reason + "  mem.inviteuuid: " + member.inviteUuid + "  mem.openClientId:" + member.openClientId + " ext: " + Arrays.toString(member.clientSceneExts));
        }
        i += 1;
      }
      Logger.log("TalkRoomService", new Object[] { "printMembersLog groupId: ", groupId, "  romid: ", Integer.valueOf(roomId), "  roomKey", Long.valueOf(roomKey), "  members.length: ", Integer.valueOf(members.length), "  ", text.toString() });
    }

    /**
     * Merges a member or config change into the member manager, then acts on it locally for the
     * current room. A route id of 0 is passed as null, and the isCurrentGroup flag is computed
     * from mGroupId, not groupId.
     */
    private void onRoomMembersChanged(String groupId, String clientGroupId, int routeId, int roomId, long roomKey, MemberInfo[] members, MemberInfo[] changedMembers, RoomConfig config, boolean synced, boolean notifyEngine)
    {
      RoomMemberManager memberManager = RoomMemberManager.getInstance();
      Integer routeIdOrNull = null;
      if (routeId != 0) {
        routeIdOrNull = Integer.valueOf(routeId);
      }
      boolean isCurrentGroup = (this.mGroupId != null) && (this.mGroupId.equals(groupId));
      memberManager.updateGroup(groupId, clientGroupId, routeIdOrNull, roomId, roomKey, config, members, changedMembers, true, synced, isCurrentGroup);
      // The reconnect block runs only for the current room whose group is still valid in the
      // member manager; it allows hold, refreshes the audio-only mode and starts the talk-duration
      // timer.
      if ((isCurrentRoom(groupId, roomId, roomKey, false)) && (RoomMemberManager.getInstance().isGroupValid(this.mGroupId, false)))
      {
        printMembersLog(groupId, roomId, roomKey, members);
        if (this.mIsAutoReconnect)
        {
          this.mIsAutoReconnect = false;
          this.mHoldOnAllowed = true;
          this.mIsAudioOnly = VoiceModeUtil.isAudioOnly();
          this.mAckCount = this.mHelloCount;
          startTalkDurationTimer();
        }
      }
      // A null member list returns only after the reconnect handling above.
      if (members == null) {
        // The reconnect step above still runs for a null list; only the engine update below needs
        // members.
        return;
      }
      // The engine hears about members only when asked, for the current room, with a non-empty
      // list and while mEngine exists.
      if ((notifyEngine) && (isCurrentRoom(groupId, roomId, roomKey, false)) && (members.length > 0) && (this.mEngine != null)) {
        onMembersChangedToEngine(members);
      }
    }

    /**
     * Builds and posts the create scene. Engine parameters come from mEngine and the group name
     * from the member manager, and mPlayFlags and mErrorState are sent as they stand.
     */
    private void buildCreateScene(String groupId, int[] memberUuids, MediaHeader mediaHeader, int routeId, int type, long playId, String clientGroupId, boolean silent, byte[] buffer, String authText, String sessionId, byte[] payload, byte[] extraBytes, MediaConfig mediaConfig, boolean isVideo, MediaParams conferenceParam)
    {
      this.mCurrentCallStats.onSceneStart();
      String groupName = RoomMemberManager.getInstance().getGroupName(groupId);
      Logger.log("TalkRoomService", new Object[] { "sendCreateSence groupId: ", groupId, " routeId:", Integer.valueOf(routeId), " type: ", Integer.valueOf(type), " playId: ", Long.valueOf(playId), " name: ", groupName, " pvConference：", conferenceParam });
      CreateRoomScene scene = new CreateRoomScene(groupId, memberUuids, this.mEngine.getEngineParams(), groupName, mediaHeader, routeId, type, playId, clientGroupId, silent, buffer, authText, sessionId, payload, extraBytes, this.mPlayFlags, this.mErrorState, mediaConfig, isVideo, conferenceParam);
      EventBus.getInstance().post(scene);
    }

    /**
     * Live-play addresses carry their relay in relayInfo; they are unwrapped and go through the
     * same handling as room relays.
     */
    private void handleRelayAddrs(RoomPlayAddr[] playAddrs)
    {
      if ((playAddrs == null) || (playAddrs.length <= 0)) {
        return;
      }
      RoomMemberInfo[] relayInfos = new RoomMemberInfo[playAddrs.length];
      int i = 0;
      while (i < playAddrs.length)
      {
        relayInfos[i] = playAddrs[i].relayInfo;
        i += 1;
      }
      handleRelayData(relayInfos);
    }

    /**
     * Replaces the relay arrays from a member list. The arrays are sized to the input, but at most
     * three entries of each kind are filled from the front and the rest stay 0 or null. For
     * addresses a, b, 0, c, d the ips become a, b, c, 0, 0, while ports take the first three
     * addresses, including the one whose ip is 0.
     */
    private void handleRelayData(RoomMemberInfo[] relayAddrs)
    {
      int addrCount = 0;
      if (relayAddrs != null) {
        addrCount = relayAddrs.length;
      }
      Logger.d("TalkRoomService", new Object[] { "handleRelayData addrs length: ", Integer.valueOf(addrCount) });
      if ((relayAddrs == null) || (relayAddrs.length <= 0)) {
        return;
      }
      this.ips = new int[relayAddrs.length];
      this.ports = new int[relayAddrs.length];
      this.mIpv6List = new String[relayAddrs.length];
      // At most three addresses of each kind are kept.
      int ipCount = 0;
      int portCount = 0;
      int ipv6Count = 0;
      for (RoomMemberInfo addr : relayAddrs)
      {
        if ((addr.ip != 0) && (ipCount < 3))
        {
          this.ips[ipCount] = addr.ip;
          ipCount += 1;
        }
        if (portCount < 3)
        {
          this.ports[portCount] = addr.port;
          portCount += 1;
        }
        // An ipv6 value is used only when it is non-empty, and isEmpty() needs it to be non-null.
        if ((!addr.ipv6.isEmpty()) && (ipv6Count < 3))
        {
          this.mIpv6List[ipv6Count] = addr.ipv6;
          ipv6Count += 1;
        }
        Logger.log("TalkRoomService", new Object[] { "handleRelayData ip: ", Integer.valueOf(addr.ip), " addr.port: ", Integer.valueOf(addr.port), " ipv6: ", addr.ipv6 });
      }
      String ipsText = Arrays.toString(this.ips);
      String portsText = Arrays.toString(this.ports);
      String groupId = this.mGroupId;
      Logger.d("TalkRoomService", new Object[] { "handleRelayData", ipsText, portsText, groupId, groupId, Integer.valueOf(this.mRoomId), Long.valueOf(this.mRoomKey) });
    }

    /**
     * Pushes a member array to mEngine. Engine type 1 gets uins wrapped in a MemberList message;
     * other engines get plain member ids. Either way the open-client-id maps are refreshed and the
     * mic-grab state is sent afterwards.
     */
    private void onMembersChangedToEngine(MemberInfo[] members)
    {
      if (members == null)
      {
        Logger.log("TalkRoomService", new Object[] { "onMebersChangedToEngine members is null" });
        return;
      }
      if (this.mEngine == null)
      {
        Logger.log("TalkRoomService", new Object[] { "onMebersChangedToEngine engine is null" });
        return;
      }
      if (!isSdkEngineOne())
      {
        int[] memberIds = new int[members.length];
        StringBuffer idsText = new StringBuffer();
        int i = 0;
        while (i < members.length)
        {
          memberIds[i] = members[i].memberId;
          long uuid;
          try
          {
            // An open client id that does not parse becomes key 0, so such members share one entry
            // and the last one wins.
            uuid = Long.parseLong(members[i].openClientId);
          }
          catch (Throwable e)
          {
            uuid = 0L;
          }
          this.mUuidToMemberMap.put(Long.valueOf(uuid), Integer.valueOf(memberIds[i]));
          idsText.append(members[i].memberId);
          idsText.append(",");
          i += 1;
        }
        Logger.d("TalkRoomService", new Object[] { "engine handleVoiceGroupMemberChange engine.OnMembersChanged memberid: ", idsText.toString() });
        this.mEngine.onMembersChanged(memberIds, null);
      }
      else
      {
        long[] uins = new long[members.length];
        StringBuffer idsText = new StringBuffer();
        int i = 0;
        while (i < members.length)
        {
          uins[i] = members[i].uin;
          this.mMemIdToUin.put(Integer.valueOf(members[i].memberId), Long.valueOf(uins[i]));
          long uuid;
          try
          {
            uuid = Long.parseLong(members[i].openClientId);
          }
          catch (Throwable e)
          {
            uuid = 0L;
          }
          this.mIuinToUuidMap.put(Long.valueOf(uuid), Long.valueOf(uins[i]));
          idsText.append(members[i].uin);
          idsText.append(",");
          i += 1;
        }
        Logger.d("TalkRoomService", new Object[] { "isMeetingTencentCloudImpl engine handleVoiceGroupMemberChange engine.OnMembersChanged memberid: ", idsText.toString() });
        MemberList memberList = buildMemberList(uins);
        this.mEngine.onMembersChanged(null, MessageNano.toByteArray(memberList));
      }
      notifyEngineMemberGrabbedMic();
    }

    /**
     * Publishes members through onRoomMembersChanged. Without roomInfo the m-prefixed identity is
     * used with both flags true; with it, the room fields and flags come from roomInfo.
     */
    private void notifyMembersChanged(MemberInfo[] members, RoomInfo roomInfo)
    {
      String groupId = this.mGroupId;
      int routeId = this.routeId;
      int roomId = this.mRoomId;
      long roomKey = this.mRoomKey;
      MemberInfo[] roomMembers = null;
      RoomConfig config = null;
      boolean synced = true;
      boolean notifyEngine = true;
      if (roomInfo != null)
      {
        groupId = roomInfo.groupid;
        routeId = roomInfo.roomType;
        roomId = roomInfo.roomid;
        roomKey = roomInfo.roomKey;
        roomMembers = roomInfo.members;
        config = roomInfo.changeInfo;
        synced = roomInfo.isAudioOnly;
        notifyEngine = roomInfo.hasDelegate;
      }
      onRoomMembersChanged(groupId, null, routeId, roomId, roomKey, members, roomMembers, config, synced, notifyEngine);
    }

    /**
     * Starts an asynchronous permission request and returns false; it returns true only when
     * setting up the request throws, and callers then go ahead directly. The shared flag lets the
     * listener hear at most one answer, grant or denial. The request is repeated after 10 seconds,
     * and an answer to that repeat is ignored once the first one arrived.
     */
    private boolean requestPermission(final PermissionListener listener, final String permission)
    {
      try
      {
        final PermissionRequest request = new PermissionRequest()
        {
          boolean granted = false;

          public void onGranted(PermissionCallback callback)
          {
            if (this.granted) {
              return;
            }
            this.granted = true;
            listener.onPermissionResult(true);
          }

          public void onDenied(PermissionCallback callback)
          {
            if (this.granted) {
              return;
            }
            this.granted = true;
            listener.onPermissionResult(false);
          }
        };
        PermissionManager.getInstance().request(permission, request);
        ThreadUtil.postDelayed(new Runnable()
        {
          public void run()
          {
            PermissionManager.getInstance().request(permission, request);
          }
        }, 10000L);
        return false;
      }
      catch (Throwable ignored) {}
      return true;
    }

    /**
     * Opens the engine only in state 4 or 5; any other state returns false, which dealWithInit
     * treats as a failed attempt and retries.
     */
    private boolean dealWithInitState(MemberInfo[] memberInfos, MediaKeyInfo openAudioParam, byte[] headSigns, boolean isEncode, int roomId, long roomKey)
      throws RemoteException
    {
      int currentState = this.state;
      if ((currentState != 4) && (currentState != 5))
      {
        Logger.log("TalkRoomService", new Object[] { "dealWithInit state is error: ", Integer.valueOf(currentState) });
        return false;
      }
      return connectToComponent(memberInfos, openAudioParam, headSigns, isEncode, roomId, roomKey);
    }

    /**
     * A null or empty list gives an empty array; otherwise the values are copied in list order.
     */
    private static int[] toIntArray(List<Integer> list)
    {
      if ((list == null) || (list.size() <= 0)) {
        return new int[0];
      }
      int[] array = new int[list.size()];
      Iterator<Integer> iterator = list.iterator();
      int i = 0;
      while (iterator.hasNext())
      {
        array[i] = iterator.next().intValue();
        i += 1;
      }
      return array;
    }

    /**
     * Payload of the what-2 create message. handlerCreateGroup passes roomType as the route id,
     * delayStart as the silent flag and extraBytes2 as the extra bytes of the create scene.
     */
    class CreateGroupInfo {
        String groupId;
        int[] memberIds;
        MediaHeader createParam;
        int roomType;
        int type;
        long playId;
        String openGroupId;
        boolean delayStart;
        byte[] buffer;
        String authText;
        String sessionId;
        byte[] extraBytes2;
        byte[] payload;
        MediaConfig mediaConfig;
        boolean isVideo;
        MediaParams conferenceParam;
        int routeId;
        int[] createMemIds;
        boolean extFlag;
        String sType;
        String sExtra;
        byte[] toUin;
        byte[] extBuffer;
        MediaParams pmParams;
        byte[] extraBytes;
    }

    /**
     * Payload of the what-3 enter message. handlerEnterGroup passes callerRole as the enter type
     * and hasConfirmed as the video-answer flag.
     */
    class EnterGroupInfo {
        String groupId;
        int roomId;
        long roomKey;
        EnterRoomParam enterInfo;
        boolean hasConfirmed;
        int callerRole;
        int enterType;
        boolean isVideoAnswer;
        EnterRoomParam enterParam;
    }

    public static abstract interface Callback3
    {
      public abstract void onTimeout();
    }

    /**
     * List form of the engine member update, used from keep_OnOpenSuccess with the member
     * manager's list. Null entries are skipped and leave 0 in their array slot. It talks to the
     * engine field and fills the maps that requestVideo and hasVideoStream read.
     */
    private void onMembersChangedToEngine(List<RoomMember> members) {
        if (members == null) {
            Logger.t("TalkRoomService", new Object[] {
                    "onMebersChangedToEngineByIds members is null", });
            return;
        }

        Logger.t("TalkRoomService", new Object[] {
                "engine onMebersChangedToEngineByIds members.length: ",
                Integer.valueOf(members == null ? 0 : members.size()) });
        if (engine == null) {
            Logger.t(
                    "TalkRoomService",
                    new Object[] { "onMebersChangedToEngine engine is null" });
            return;
        }

        if (!isSdkEngineOne()) {
            int[] memberIds = new int[members.size()];
            StringBuffer memberIdsForLog = new StringBuffer();
            for (int index = 0; index < members.size(); index++) {
                RoomMember member = members.get(index);
                if (member == null) {
                    continue;
                }
                memberIds[index] = member.getMemberId();
                long openId;
                try {
                    openId = Long.parseLong(member.getOpenId());
                } catch (Throwable e) {
                    openId = 0L;
                }
                this.openIdToMemberMap.put(Long.valueOf(openId),
                        Integer.valueOf(memberIds[index]));
                memberIdsForLog.append(memberIds[index]);
                memberIdsForLog.append(",");
            }

            Logger.t(
                    "TalkRoomService",
                    new Object[] { "onMebersChangedToEngineByIds memberIds: ",
                            memberIdsForLog.toString() });

            engine.updateMembers(memberIds, null);
        } else {
            long[] uuids = new long[members.size()];
            StringBuffer uuidsForLog = new StringBuffer();
            for (int index = 0; index < members.size(); index++) {
                RoomMember member = members.get(index);
                if (member == null) {
                    continue;
                }
                uuids[index] = member.getUuid();
                this.memIdToUin.put(Integer.valueOf(member.getMemberId()),
                        Long.valueOf(uuids[index]));

                long openId;
                try {
                    openId = Long.parseLong(member.getOpenId());
                } catch (Throwable e) {
                    openId = 0L;
                }
                this.openIdToUuidMap.put(Long.valueOf(openId),
                        Long.valueOf(uuids[index]));
                uuidsForLog.append(uuids[index]);
                uuidsForLog.append(",");
            }

            Logger.t(
                    "TalkRoomService",
                    new Object[] {
                            "isMeetingTencentCloudImpl onMebersChangedToEngineByIds memberIds: ",
                            uuidsForLog.toString() });

            MemberList memberList = buildMemberList(uuids);
            engine.updateMembers(null, MessageNano.toByteArray(memberList));
        }

        notifyEngineMemberGrabbedMic();
    }

    /**
     * Creates the engine on first use: a MeetingEngine for engine type 1, otherwise a
     * TalkRoomConstants instance. It is kept until uninitService or a failed initEngine clears the
     * field.
     */
    private HelloSender getOrCreateEngine() {
        if (this.engine == null) {
            this.engine = (isSdkEngineOne() ? new MeetingEngine()
                    : new TalkRoomConstants());
        }
        return this.engine;
    }

    /**
     * Prepares a session: the engine is created and initialised with activeEngineExtra, the error
     * fields are cleared and the engine callback is built. Every path that does not throw returns
     * true.
     */
    private boolean initTalkService() {
        Logger.d("TalkRoomService", new Object[] { "initService" });

        this.engine = getOrCreateEngine();
        this.engine.init(this.activeEngineExtra, "initService");

        this.lastGroupId = this.groupId;
        this.errType = 0;
        this.ErrorCode = 0;

        this.engineCallback = new v2engine.ILiveConEngineCallback() {

            @Override
            public void keep_OnOpenSuccess(final boolean isIpv6) {
                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable() {
                    public void run() {
                        try {
                            Logger.d("TalkRoomService",
                                    new Object[] { "keep_OnOpenSuccess",
                                            "engine OnOpenSuccess" });

                            // The statistics key gets an "_ipv6" or "_ipv4" suffix, matching the
                            // total counted in connectToComponent.
                            SS.e(
                                    79505441,
                                    "voip_conn_data"
                                            + (isIpv6 ? "_ipv6" : "_ipv4")
                                            + "_succ", 1);

                            TalkRoomService.this.callStats.openSuccess = 1;

                            TalkRoomService.this.callStats.reportOpenSuccess();

                            if ((TalkRoomService.this.state != 4)
                                    && (TalkRoomService.this.state != 5)) {
                                Logger.t(
                                        "TalkRoomService",
                                        new Object[] { "keep_OnOpenSuccess",
                                                "has exit the talkroom state:%d",
                                                Integer.valueOf(TalkRoomService.this.state), });
                                return;
                            }

                            List<RoomMember> members = RoomMemberManager.getInstance()
                                    .getMembers(TalkRoomService.this.groupId);

                            TalkRoomService.this.onMembersChangedToEngine(members);
                            VoipSettingHelper.adapterRefreshVoipSetting();
                            TalkRoomService.this.engine.startAudioSend();
                            TalkRoomService.this.engine.startAudioRecv();

                            TalkRoomService.this.connecting = true;
                            try {
                                if (TalkRoomService.this
                                        .isSdkEngineOne()) {
                                    TalkRoomService.this.initTmMediaComponent();
                                } else {
                                    TalkRoomService.this.initMediaComponent();
                                }
                            } catch (Throwable e) {
                                Logger.t("TalkRoomService", new Object[] {
                                        "keep_OnOpenSuccess initMediaComponent:  ",
                                        e });
                            }
                            if (TalkRoomService.this.engine != null) {
                                TalkRoomService.this.engine
                                        .setSpeakerOn(TalkRoomAudioManager.getInstance()
                                                .isSpeakerphoneOn());
                                // When isVideoSupported is true audio pauses while the mic flag is
                                // off; otherwise it follows mIsMute.
                                TalkRoomService.this.pauseOrResumeAudio(TalkRoomService.this
                                        .isVideoSupported() ? !TalkRoomService.this.isRecording
                                        : TalkRoomService.this.mIsMute);
                            }
                            TalkRoomService.this.callController.onInitSeccess();
                        } catch (Throwable e) {
                            Logger.t("TalkRoomService", new Object[] {
                                    "keep_OnOpenSuccess:  ", e });
                        }

                        if (TalkRoomService.this.isVideoSupported()) {
                            return;
                        }

                        // Posted with zero delay so the live-scene notice goes out after this
                        // runnable finishes; it is skipped when isVideoSupported is true.
                        TalkRoomService.this.mHandler.postDelayed(
                                new Runnable() {
                                    public void run() {
                                        TalkRoomService.this.notifyClientSceneChanged(3,
                                                TalkRoomService.this.isLiveStarted);
                                    }
                                }, 0L);
                    }

                });
            }

            @Override
            public void keep_OnError(int error) {
                Logger.d("TalkRoomService", new Object[] { "keep_OnError",
                        "engine exitTalkRoom engineCallback OnError:",
                        Integer.valueOf(error) });

                int reason;
                int extr;
                int status;
                switch (error) {
                case -4:
                    reason = 115;
                    extr = -3006;
                    status = 206;
                    break;
                case -3:
                    reason = 114;
                    extr = -3005;
                    status = 205;
                    break;
                case -2:
                    reason = 113;
                    extr = -3004;
                    status = 204;
                    break;
                case -1:
                    reason = 112;
                    extr = -3003;
                    status = 203;
                    break;
                default:
                    reason = 103;
                    extr = -3007;
                    status = 207;
                }

                CallStats.setEngineErrorCode(extr);
                TalkRoomService.this.callStats.setExitStatus(status);

                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        TalkRoomService.this.exitTalkRoom(
                                TalkRoomService.this.groupId,
                                TalkRoomService.this.roomId,
                                TalkRoomService.this.roomKey, reason, true,
                                TalkRoomService.this.getTalkingSeconds());
                        TalkRoomService.this.callController.onExit(-200);
                    }
                });

            }

            @Override
            public void keep_OnReportEngineRecv(String msg, int rcvDatalen) {
                Logger.d("TalkRoomService", new Object[] {
                        "keep_OnReportEngineRecv:", Integer.valueOf(rcvDatalen),
                        msg });
                StringBuilder sb = new StringBuilder(
                        StringUtil.nullToEmpty(TalkRoomService.this.lastGroupId));

                sb.append(",");
                sb.append(msg);
                CallStats.reportEngineRecv(sb.toString());
            }

            @Override
            public void keep_OnReportChannel(String msg) {
                Logger.d("TalkRoomService", new Object[] {
                        "keep_OnReportChannel:", msg });
                StringBuilder sb = new StringBuilder(
                        StringUtil.nullToEmpty(TalkRoomService.this.lastGroupId));

                sb.append(",");
                sb.append(msg);
                CallStats.reportChannel(sb.toString());
            }

            @Override
            public void keep_OnReportEngineSend(String msg) {
                Logger.d("TalkRoomService", new Object[] {
                        "keep_OnReportEngineSend:", msg });
                StringBuilder sb = new StringBuilder(
                        StringUtil.nullToEmpty(TalkRoomService.this.lastGroupId));

                sb.append(",");
                sb.append(msg);
                CallStats.reportEngineSend(sb.toString());
            }

            @Override
            public void keep_OnStatusNotify(int statusType, int status, int pid) {
                // Status type 100 forwards a device status and 101 resets it; other types are only
                // logged.
                Logger.d("TalkRoomService", new Object[] {
                        "keep_OnStatusNotify", Integer.valueOf(statusType),
                        Integer.valueOf(status), Integer.valueOf(pid) });
                if (100 == statusType) {
                    MeetingDeviceHelper.onDeviceStatus(status);
                } else if (101 == statusType) {
                    MeetingDeviceHelper.onDeviceStatusReset();
                }
            }

            @Override
            public void keep_OnAudioStreamUpdate(final long stream_id,
                    final int stream_type) {
            }

            @Override
            public void keep_OnCameraActive(final String stream_id,
                    final boolean active) {
            }

            @Override
            public void keep_OnAudioVolumeUpdate(final long stream_id,
                    final int vol) {
                // The volume is stored before the throttle check, so hasVideoStream sees every
                // value even when the controller update is skipped.
                TalkRoomService.this.roomKeyToCount.put(Long
                        .valueOf(stream_id), Integer.valueOf(vol));

                long time = SystemClock.elapsedRealtime();

                // Forward volume updates at most once per second.
                if (time - TalkRoomService.lastTalkDuration < 1000L) {
                    return;
                }

                TalkRoomService.lastTalkDuration = time;

                TalkRoomService.this.callController.onAudioVolumeUpdate(stream_id, vol);
            }

            @Override
            public void keep_OnRecvAudio(long stream_id) {
                Logger.d("TalkRoomService",
                        new Object[] { "keep_OnRecvAudio uin:",
                                Long.valueOf(stream_id) });
                TalkRoomService.this.callController.onRecvAudio(stream_id);
            }

            @Override
            public void keep_OnRecvRawData(byte[] data, int length) {
                try {
                    RawPacket packet = RawPacket.parseFrom(data);
                    // Command 666 carries a remote touch event.
                    if (packet.cmd == 666) {
                        TouchEvent touchEvent = TouchEvent.parseFrom(packet.rawData);
                        TalkRoomService.this.callController.onRecvRemoteTouchEvent(touchEvent);
                    }
                } catch (Throwable e) {
                    Logger.t("TalkRoomService", new Object[] {
                            "keep_OnRecvRawData err:", e.getCause() });
                }
            }

            @Override
            public void keep_OnRecvVideo(String stream_id, long uin,
                    boolean isScreenShare) {
                // Subscribes to the sender's video as soon as it appears: screen share asks for
                // size type 1, a camera for the small type from getCameraSmallType. The request
                // runs inside the log arguments, so it happens whatever the log level.
                TalkRoomService service = TalkRoomService.this;
                int videoType;
                if (isScreenShare) {
                    videoType = 1;
                } else {
                    videoType = service.getCameraSmallType();
                }
                Logger.d("TalkRoomService", new Object[] {
                        "keep_OnRecvVideo uin:", Long.valueOf(uin),
                        " stream_id: ", stream_id, " isScreenShare: ",
                        Boolean.valueOf(isScreenShare), " ret:",
                        service.requestVideo(uin, videoType, isScreenShare) });
                TalkRoomService.this.callController.onRecvVideo(stream_id, uin,
                        isScreenShare);
            }

            @Override
            public void keep_OnStreamActive(final String stream_id,
                    final long uid, final boolean active) {
            }

            @Override
            public void keep_OnChannelSampleReport(boolean used_ipv6,
                    int total, int new_count, int old_count) {
                Logger.d("TalkRoomService",
                        new Object[] { "keep_OnChannelSampleReport",
                                Boolean.valueOf(used_ipv6),
                                Integer.valueOf(total),
                                Integer.valueOf(new_count),
                                Integer.valueOf(old_count) });
            }

            @Override
            public void keep_OnLogEngine(final String log_info) {
                Logger.t("LogEngine", new Object[] { log_info });
            }

            @Override
            public void keep_OnNetworkState(final long uid, final int bad) {
                TalkRoomService.this.callController.onNetworkState(uid, bad);
            }

            @Override
            public void keep_OnNotify(int notify_key) {
                Logger.t("TalkRoomService", new Object[] {
                        "keep_OnNotify eventCode: ",
                        Integer.valueOf(notify_key) });
                // Notify key 5 marks the notice received, sets callData to 1 so every later hello
                // carries it, and sends a hello right away.
                if (notify_key == 5) {
                    TalkRoomService.this.callStats.notifyReceived = 1;
                    TalkRoomService.this.callStats.reportNotify();
                    TalkRoomService.this.callData = 1;

                    TalkRoomService.this.sendHello();

                    ReportManager.getInstance().report(7);
                }
            }

            @Override
            public void keep_OnNetLevelChange(int memberID, int netLevel,
                    boolean isSelfChange) {
                Logger.d("TalkRoomService", new Object[] {
                        "keep_OnNetLevelChange memberID: ",
                        memberID,
                        " myMemberId: ",
                        Integer.valueOf(RoomMemberManager.getInstance().getSelfMemberId(
                                TalkRoomService.this.groupId)),
                        " netLevel: ",
                        Integer.valueOf(netLevel),
                        " isLocal: ",
                        Boolean.valueOf(isSelfChange) });

                TalkRoomService.this.callController.onNetLevelChange(memberID, netLevel,
                        isSelfChange);
            }

            @Override
            public void keep_WriteLog(String log) {
                Logger.d("TalkRoomService",
                        new Object[] { "keep_WriteLog log:", log });
            }

            @Override
            public void keep_OnReport(byte[] report_data) {
                try {
                    // Engine report bytes are forwarded with the current meeting id; the result is
                    // only logged.
                    final long meetingId = MeetingManager.getInstance()
                            .getMeetingId();
                    PvMergeService.getInstance()
                            .reportTencentMeetingStatistic(meetingId,
                                    report_data, new CommonResultCallBack() {
                                        @Override
                                        public void onResult(int errorCode) {
                                            int dataSize = 0;
                                            if (report_data != null) {
                                                dataSize = report_data.length;
                                            }
                                            Logger.d("TalkRoomService",
                                                    new Object[] {
                                                            "keep_OnReport data:",
                                                            Integer.valueOf(dataSize),
                                                            " meetingId:",
                                                            Long.valueOf(meetingId),
                                                            " errorCode: ",
                                                            Integer.valueOf(errorCode) });
                                        }
                                    });
                } catch (Throwable e) {
                    Logger.d(
                            "TalkRoomService",
                            new Object[] { "keep_OnReport ", e });
                }
            }

            @Override
            public void keep_OnTips(final String tips) {
                // Shows at most one tips dialog, and only while AppConfig allows tips. Any click
                // turns tips off for the process and clears the showing flag.
                if (AppConfig.engineTipsEnabled && !TalkRoomService.this.isGroupCreated) {
                    TalkRoomService.this.isGroupCreated = true;
                    ThreadUtil.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                DialogUtil.showDialog(
                                        ILaunch.get()
                                                .getTopActivity(), null, tips,
                                        null, "关闭",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                AppConfig.engineTipsEnabled = false;
                                                TalkRoomService.this.isGroupCreated = false;
                                            }
                                        });
                            } catch (Throwable e) {
                                Logger.d("TalkRoomService", new Object[] {
                                        "keep_OnTipst ", e });
                            }
                        }
                    });
                }
            }
        };
        return true;
    }

    /**
     * Starts camera video on a background thread once the engine is open for engine type 1.
     */
    private void initTmMediaComponent() {
        try {
            ThreadUtil.runInBackground(new Runnable() {
                public void run() {
                    TalkRoomService.this.startTmVideo();
                }
            });

            Logger.d("TalkRoomService",
                    new Object[] { "keep_OnOpenSuccess initTmMediaCompoent" });
        } catch (Throwable e) {
            Logger.t("TalkRoomService", new Object[] {
                    "keep_OnOpenSuccess initTmMediaCompoent ", e });
        }
    }

    /**
     * Records an engine start failure: exit status 101, init error -2001, failure bit 0, and auth
     * type 10 for the consent dialog; the controller is told to exit with -300.
     */
    private void onEngineFailed() {
        this.callStats.setExitStatus(101);
        CallStats.setInitErrorCode(-2001);
        setAuthType(10);

        if (this.callController != null) {
            this.callController.onExit(-300);
        }
        this.callStats.failureFlags |= 1;
    }

    /**
     * Shows the floating tip only when it has not been shown yet; a click hides it and records the
     * click.
     */
    private void showFloatingTip() {
        if (!MeetingManager.getInstance().isFloatingTipShown()) {
            MeetingManager.getInstance().setFloatingTipShown(true);
            MeetingManager.getInstance()
                    .getFloatingTipView()
                    .show(ILaunch.get().getTopActivity(), false,
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    MeetingManager.getInstance().getFloatingTipView().setVisible(false);
                                    MeetingManager.getInstance().setFloatingTipClicked(true);
                                }
                            });
        }
    }

    /**
     * Clears per-session member and video state at the start of a create or invite. Engine type
     * returns to 0, so isSdkEngineOne stays false until an invite sets the type.
     */
    private void resetState() {
        setSdkEngineType(0);
        this.syncMemberSeq = 0L;
        this.isSyncingMembers = false;
        this.memberMap.clear();
        this.roomKeyToCount.clear();
        this.memIdToUin.clear();
        this.openIdToUuidMap.clear();
        this.openIdToMemberMap.clear();

        this.roomExtraInfo = null;
        this.isPlaying = false;
        this.isSecure = false;
        this.frontCamera = true;
        lastTalkDuration = 0L;
    }

    /**
     * Asks the server for new relays after a network change. Engine type 1 and a session with no
     * room are skipped; handleRedirectResp handles the answer.
     */
    private void sendRedirectRequest() {
        if (isSdkEngineOne()) {
            return;
        }
        if ((this.roomId == 0) || (this.roomKey == 0L)) {
            Logger.t("TalkRoomService",
                    new Object[] { "sendRedirect mRoomId valid(session ended)" });

            return;
        }

        Logger.t("TalkRoomService", new Object[] { "sendRedirect",
                this.groupId, Integer.valueOf(this.roomId) });
        this.callStats.onRedirect();

        RedirectRequest redirectRequest = new RedirectRequest(this.groupId,
                this.roomId, this.roomKey, RoomMemberManager.getInstance().getSelfMemberId(
                        this.groupId));

        EventBus.getInstance().post(redirectRequest);

        Logger.t("TalkRoomService",
                new Object[] { "sendRedirect" });
    }

    /**
     * Whole seconds since the invite was taken up, using integer division, so 12.9 s gives 12; it
     * is 0 when no invite time is set.
     */
    private int getElapsedSeconds() {
        if (this.lastAckTime == 0L) {
            return 0;
        }
        return (int) ((System.currentTimeMillis() - this.lastAckTime) / 1000L);
    }

    /**
     * Each release step has its own try so that one failure does not skip the next; the field is
     * cleared in any case.
     */
    private void releaseRecorder() {
        if (this.networkMonitor != null) {
            try {
                this.networkMonitor.stopRecord();
            } catch (Throwable e) {
                Logger.t("TalkRoomService", new Object[] {
                        "releaseConpent ", e });
            }

            try {
                this.networkMonitor.setCallback(null);
            } catch (Throwable e) {
                Logger.t("TalkRoomService", new Object[] {
                        "releaseConpent ", e });
            }

            this.networkMonitor = null;
        }
    }

    /**
     * Releases video decoding, then the recorder, then the player. Each player step is guarded on
     * its own and the player field ends up null.
     */
    private void releaseComponents() {
        Logger.d("TalkRoomService", new Object[] { "releaseConpent" });

        stopVideoDecode();
        releaseRecorder();
        if (this.audioDevice != null) {
            try {
                this.audioDevice.stop();
            } catch (Throwable e) {
                Logger.t("TalkRoomService", new Object[] {
                        "releaseConpent ", e });
            }

            try {
                this.audioDevice.release();
            } catch (Throwable e) {
                Logger.t("TalkRoomService", new Object[] {
                        "releaseConpent ", e });
            }

            try {
                this.audioDevice.setCallback(null);
            } catch (Throwable e) {
                Logger.t("TalkRoomService", new Object[] {
                        "releaseConpent ", e });
            }

            this.audioDevice = null;
        }
    }

    /**
     * In voice mode 1 the engine learns which member holds the mic, and autoJoin follows whether
     * that is this device. Every remembered block is then replayed, so blocks survive member
     * changes and engine restarts.
     */
    private void notifyEngineMemberGrabbedMic() {
        int voiceMode = RoomMemberManager.getInstance().getVoiceMode(this.groupId);
        Logger.d(
                "TalkRoomService",
                new Object[] { "notifyEngine OnMemberGrapedMic voiceMode: ",
                        Integer.valueOf(voiceMode), this.groupId,
                        Integer.valueOf(this.roomId), " mBlockMap: ",
                        this.blockMap });
        if ((this.engine != null) && (voiceMode == 1)) {
            int mIdx = RoomMemberManager.getInstance().getMicMemberId(this.groupId, true);
            if (mIdx != -1) {
                this.engine.setMicMemberId(mIdx);
            }
            boolean isSeizeMySelf = RoomMemberManager.getInstance().isSeizeMySelf(this.groupId);
            if (isSeizeMySelf != this.autoJoin) {
                Logger.d("TalkRoomService", new Object[] {
                        "OnMemberGrapedMic isSeizeMySelf: ",
                        Boolean.valueOf(isSeizeMySelf) });
            }
            this.autoJoin = isSeizeMySelf;
        }

        for (Map.Entry<String, Boolean> entry : this.blockMap.entrySet()) {
            blockTalking(entry.getKey(),
                    entry.getValue().booleanValue());
        }
    }

    /**
     * Posts one hello for the current room with this device's member id, callData and the engine's
     * hello data. The request is returned so its identity can be checked when the timeout fires;
     * with no group id nothing is sent and null is returned.
     */
    private HelloRequest sendHello() {
        if (TextUtils.isEmpty(this.groupId)) {
            Logger.t("TalkRoomService",
                    new Object[] { "doHelloVoiceRoom mGroupId is null" });
            return null;
        }
        int selfId = RoomMemberManager.getInstance().getSelfMemberId(this.groupId);

        Logger.t("TalkRoomService", new Object[] {
                "doHelloVoiceRoom mGroupId: ", this.groupId, " mRoomId: ",
                Integer.valueOf(this.roomId), " mRoomKey: ",
                Long.valueOf(this.roomKey), " selfMemberId: ",
                Integer.valueOf(selfId), " mCallData: ",
                Integer.valueOf(this.callData) });

        HelloRequest request = new HelloRequest(this.groupId, this.roomId,
                this.roomKey, selfId, this.callData, this.engine.getHelloData());

        EventBus.getInstance().post(request);
        return request;
    }

    /**
     * Starts the hello loop: the first run is immediate, then every 5 seconds. Each run arms the
     * 60-second timeout and reports event 7. A run that finds no room or group cancels the loop.
     */
    private void startHelloTimer() {
        Logger.t("TalkRoomService", new Object[] { "hello timer start~~" });

        if (this.helloTask != null) {
            Logger.t(
                    "TalkRoomService",
                    new Object[] { "dealWithInit enter talkroom not first time" });
            return;
        }

        try {
            this.helloTask = new TimerTask() {

                @Override
                public void run() {
                    if ((TalkRoomService.this.roomId != 0)
                            && (TalkRoomService.this.groupId != null)) {
                        HelloRequest helloRequest = TalkRoomService.this.sendHello();
                        TalkRoomService.this.startHelloTimeOut(helloRequest);
                        ReportManager.getInstance().report(7);
                    } else {
                        Logger.t("TalkRoomService", new Object[] {
                                "talkNoopTimer error: roomId %d, talkUsername %s",
                                TalkRoomService.this.roomId,
                                TalkRoomService.this.groupId });

                        TalkRoomService.this.cancelHelloTimerTask();
                    }
                }
            };

            // A cancelled TimerTask cannot be scheduled again, which is why a new task is built
            // each time after cancelHelloTimerTask has set the field to null.
            this.helloTimer.schedule(this.helloTask, 0L, 5000L);
        } catch (Exception e) {
            Logger.t("TalkRoomService",
                    new Object[] { "startNooper: ", e });
        }
    }

    /**
     * Cancels the pending hello timeout and sets the field to null so the next unanswered hello
     * can arm a new one.
     */
    private void cancelHelloTimeoutTask() {
        try {
            Logger.t("TalkRoomService",
                    new Object[] { "cancelHelloTimeOutTask" });

            if (this.durationTask != null) {
                this.durationTask.cancel();
            }
        } catch (Exception e) {
            Logger.t("TalkRoomService",
                    new Object[] { "cancelHelloTimeOutTask: ", e });
        }
        this.durationTask = null;
    }

    /**
     * Stops the hello loop; clearing the field lets startHelloTimer schedule a fresh task next
     * session.
     */
    private void cancelHelloTimerTask() {
        try {
            Logger.t("TalkRoomService",
                    new Object[] { "cancelHelloTimerTask" });

            if (this.helloTask != null) {
                this.helloTask.cancel();
            }
        } catch (Exception e) {
            Logger.t("TalkRoomService",
                    new Object[] { "cancelHelloTimerTask: ", e });
        }
        this.helloTask = null;
    }

    public interface TimeoutCallback {
        void onTimeout();
    }

    /**
     * Incremental member sync is used only for engine type 1, when no sync is in flight and a room
     * exists. Otherwise syncMembers publishes the members it was given directly.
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

    /**
     * Snapshot of memberMap's values in the map's iteration order, sized to the map at the time of
     * the call.
     */
    private MemberInfo[] getMemberArray() {
        Set<Map.Entry<Integer, MemberInfo>> set = memberMap.entrySet();
        int i = 0;
        MemberInfo[] memberInfos = new MemberInfo[set.size()];
        Iterator<Map.Entry<Integer, MemberInfo>> ite = set.iterator();
        while (ite.hasNext()) {
            memberInfos[i++] = ite.next().getValue();
        }
        return memberInfos;

    }

    /**
     * Stops the one-second talk counter and sets the task field to null so startTalkDurationTimer
     * can start it again.
     */
    private void cancelTalkDurationTimer() {
        try {
            Logger.t("TalkRoomService", new Object[] { "cancelTalkDurationTimerTask" });
            if (talkDurationTask != null) {
                talkDurationTask.cancel();
            }
        } catch (Exception ex) {
            Logger.t("TalkRoomService", new Object[] { "cancelTalkDurationTimerTask: ", ex });
        }
        talkDurationTask = null;
    }

    /**
     * Runs the engine protocol init. An exception counts as -99999, and any negative result
     * records engine error -3001 and reason 201 and drops the engine, so the callers abort the
     * create or enter.
     */
    private boolean initEngine() {
        Logger.d("TalkRoomService", new Object[] { "initEngine", groupId, roomId, roomKey, state });
        int ret = 0;
        try {
            ret = initProtocol(enableNoise);
        } catch (Exception ex) {
            Logger.t("TalkRoomService", new Object[] { "initEngine", ex });
            ret = -99999;
        }
        if (ret < 0) {
            CallStats.setEngineError(-3001);
            callStats.setFailReason(201);
            engine = null;
            Logger.t("TalkRoomService", new Object[] {
                    "initEngine engine.protocalInit error", ret });
            return false;
        }

        return true;
    }

    /**
     * Replaces any existing playback device with a new one. The play callback pulls decoded audio
     * from the engine once connecting is set and returns -1 when the engine gives no data. A
     * failed start records the failure, sets auth type 9 and reports -300.
     */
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
            audioDevice.setPlayCallback(null);
            audioDevice = null;
        }

        audioDevice = new AudioRecorder();
        audioDevice.setAudioOn(audioOn);
        audioDevice.init(v2engine.VOICE_SAMPLERATE, 1, v2engine.VOICE_FRAME_DURATION);
        // Devices reporting a frame size of 10 or less get 92 as the starting delay estimate.
        audioFrameSize = audioDevice.getFrameSize(true);
        if (audioFrameSize <= 10) {
            audioFrameSize = 92;
        }

        final AtomicInteger talkStartRet = new AtomicInteger();
        final AtomicInteger playStartRet = new AtomicInteger();

        audioDevice.setPlayCallback(new AudioCallback() {

            @Override
            public int onPlayPcmData(byte[] audioData, int length) {
                if (!connecting) {
                    return 0;
                }
                int ret = -1;
                try {
                    ret = engine.GetAudioData(audioData, (short) length,
                            talkStartRet, playStartRet);
                    // isAgcEnabled is set again by resetData, so onFirstAudioPlayed fires once per
                    // session, on the first successful read.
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
        if (ret <= 0) {
            callStats.setFailReason(101);
            CallStats.setPlayerError(-2001);
            callStats.errorFlags |= 1;
            setAuthType(9);
            callController.onError(-300);
        }
        Logger.t("TalkRoomService", new Object[] { "startPlayer ret: ", ret > 0 });
    }

    /**
     * Starts audio capture, playback and video decode for engines other than type 1. A first
     * forced recording attempt checks for existing permission; if that fails, a permission request
     * is made, and its listener retries once at once and once more after 1.5 seconds. Playback and
     * video decode start whatever the recording result.
     */
    private void initMediaComponent() throws RemoteException {
        if (engine == null) {
            Logger.e("TalkRoomService", new Object[] { "the engine should not be null." });
            return;
        }
        Logger.d("TalkRoomService", new Object[] { "keep_OnOpenSuccess initMediaComponent" });
        final long startTime = SystemClock.uptimeMillis();

        final PermissionListener onCheckPermissionListener = new PermissionListener() {

            @Override
            public void onResult(boolean granted) {
                Logger.t("TalkRoomService", new Object[] { "checkPermission callback  seqid=",
                        startTime, granted, engine });
                if (null != engine) {
                    // 第二次检查，期待结果应该同 granted
                    boolean secondResult = startRecording(false, true);
                    Logger.t("TalkRoomService", new Object[] { "checkPermission callback  seqid=",
                            startTime, "retry result=", secondResult });

                    // 1.5秒延时的第三次检查
                    final boolean retryResult = secondResult;
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isConnected && engine != null) {
                                boolean thirdResult = startRecording(
                                        false, false);
                                Logger.t("TalkRoomService", new Object[] {
                                        "checkPermission callback  seqid=", startTime,
                                        "retry, final result=", retryResult,
                                        thirdResult });
                            }
                        }
                    }, 1500L);
                }

                // 3秒后看残留没有，若有，安全撤销
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
        boolean ready = startRecording(true, false);
        // 没有就绪权限，转去申请一次
        if (!ready) {
            Logger.t("TalkRoomService", new Object[] { "checkPermission pending   seqid=", startTime });
            ready = requestPermission(onCheckPermissionListener,
                    Manifest.permission.RECORD_AUDIO);
            if (ready) {
                Logger.t("TalkRoomService", new Object[] { "checkPermission return-go seqid=", startTime });
                ready = startRecording(false, false);
            }
        }

        startPlayer();
        startVideoDecode();
    }

    /**
     * Stops the scene resend loop and forgets the scene it was repeating.
     */
    private void cancelPendingTask() {
        final Handler handler = mHandler;
        if (handler != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        pendingCallback = null;
    }

    private boolean isDualSimCallActive() {
        return DualSimCallReceiver.isCallActive();
    }

    /**
     * Handles group-change type 32: members are merged for whatever room the change names, and
     * seqId is only logged.
     */
    private void handleMissCallGroupChange(GroupChange groupChg,
            long seqId) {
        Logger.t("TalkRoomService", new Object[] { "handlerMissCallGroupChange groupChg.groupId: ",
                groupChg.groupId, seqId });

        onRoomMembersChanged(groupChg.groupId, null, groupChg.routeId,
                groupChg.roomid, groupChg.roomkey, groupChg.changedMembers,
                groupChg.members, groupChg.changeInfo, false, false);
    }

    /**
     * Shows the call-consent dialog with built-in texts and authCode 10. isCall is passed as
     * hideDialog, so for a call only the show event is reported and no dialog appears.
     */
    public static void showCallDialog(final Activity activity,
            final boolean isCall, final View.OnClickListener listener) {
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

    /**
     * Opens the engine connection for the given members and keys and returns whether openV2
     * returned 0. The controller hears the result code even when setup throws, in which case it is
     * -99999.
     */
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
        int myRoomMemId = -1;
        int myId = AccountUtil.getMyUin();

        if (memberInfos != null && memberInfos.length > 0) {
            members = new int[memberInfos.length];
            for (int i = 0; i < memberInfos.length; i++) {
                members[i] = memberInfos[i].memberId;
                // This device's member id is the one whose uuid equals the own uin; it stays -1
                // when no member matches.
                if (memberInfos[i].uuid == myId) {
                    myRoomMemId = memberInfos[i].memberId;
                }
            }
        }

        int groupType = RoomMemberManager.getInstance().getGroupType(groupId);
        callStats.memberId = myRoomMemId;

        int ret = -99999;
        int netType = 0;
        try {
            VoipSettingHelper.adapterRefreshVoipSetting();
            byte[] paramsData = new byte[0];
            if (isSdkEngineOne() == false) {
                final EngineJniProtocals.OpenParams extraParams = new EngineJniProtocals.OpenParams();
                extraParams.uin = myId;
                extraParams.memberid = myRoomMemId;
                extraParams.roomid = roomId;
                extraParams.roomkey = roomKey;
                extraParams.sendDelayTime = 0;
                extraParams.isEncode = isEncode;
                extraParams.netType = ServiceLocator
                        .service(NetTypeService.class).getProtoNetType();
                extraParams.businessId = businessId;
                extraParams.isMicGrapingMode = (maxMember == 1);
                extraParams.workMode = roomMode;
                extraParams.ips = ips;
                extraParams.ports = ports;
                extraParams.ipv6S = mIpv6List;
                extraParams.memberList = members;
                extraParams.headSigns = new int[headSigns.length];
                extraParams.conf = new EngineJniProtocals.ChannelConfig();
                extraParams.conf.ipv6Strategy = NetUtil
                                .getIpv6Strategy();
                extraParams.conf.localIpStack = NetUtil
                        .getLocalIpStack();
                // The bytes are widened back with sign, so a sign byte of -56 is sent as -56, not
                // 200.
                for (int i = 0; i < headSigns.length; ++i) {
                    extraParams.headSigns[i] = headSigns[i];
                }
                paramsData = MessageNano.toByteArray(extraParams);

                netType = extraParams.conf.ipv6Strategy;
            } else {
                // For engine type 1 the open request is built from the room status saved by the
                // enter result. Any parse failure leaves paramsData empty and openV2 is still
                // called.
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
            engine.setRoomId(roomId);

            if (ret == 0) {
                // Counted as IPv6 only when an IPv6 relay exists and the strategy is 2 or 3.
                // netType is set only on the other-engine path, so engine type 1 always counts as
                // IPv4.
                final boolean isIpv6Mode = mIpv6List != null && mIpv6List.length > 0 && mIpv6List[0] != null
                        && (netType == 2 || netType == 3);
                SS.e(79505441, isIpv6Mode ? "_ipv6_total"
                        : "_ipv4_total", 1);
            }
            engine.setParam(610, NetUtil.getNetParam());

            // Debug and RDM builds also dump engine audio to an "audiodump" folder on external
            // storage.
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

    /**
     * Encodes a subscription for one stream and returns the engine's result, or -1 when encoding
     * or the engine call throws.
     */
    private int requestVideo(long uin, int videoStreamSizeType,
            boolean isScreenShare) {
        try {
            final VideoRequest videoRequest = new VideoRequest();
            videoRequest.uin = uin;
            videoRequest.videoStreamSizeType = videoStreamSizeType;
            videoRequest.isScreenShare = isScreenShare;
            byte[] array = MessageNano.toByteArray(videoRequest);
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

    /**
     * Sets isVideoMeeting from the meeting info in the room config. Without that info the flag is
     * left as it was; a parse failure is only logged.
     */
    private void updateIsVideoMeeting(RoomConfig changeInfo) {
        if (changeInfo == null || changeInfo.conferenceInfo == null
                || changeInfo.conferenceInfo.meetingInfo == null) {
            return;
        }
        try {
            VoipConference.MeetingAppoint appoint = VoipConference.MeetingAppoint
                    .parseFrom(changeInfo.conferenceInfo.meetingInfo);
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

    /**
     * Subscribes or unsubscribes this object for the three topics in eventNames, fetching the
     * event center on first use.
     */
    private void registerEvents(boolean register) {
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

    /**
     * The engine call runs inside the log arguments, so it happens whatever the log level, and
     * engine must be non-null.
     */
    private void pauseOrResumeAudio(boolean isPause) {
        Logger.d("TalkRoomService", new Object[] { "pauseOrResumeAudio  isPause: ", isPause,
                " ret: ", engine.pauseAudio(isPause), });
    }

    /**
     * Delayed enter, run 1.8 seconds after enterTalkRoom when the group was not yet synced. It
     * sends only if the state is still 3 and the room has not changed, and always registers the
     * scene for repeating.
     */
    private void handlerEnterGroup(Object payload) {
        if (state != 3) {
            Logger.t("TalkRoomService", new Object[] { "handlerEnterGroup state: ", state });
            return;
        }
        if (!(payload instanceof EnterGroupInfo)) {
            Logger.t("TalkRoomService", new Object[] { "handlerCreateGroup obj is not CreateGroupObj" });
            return;
        }

        EnterGroupInfo enterGroupInfo = (EnterGroupInfo) payload;
        if (isCurrentRoom(enterGroupInfo.groupId, enterGroupInfo.roomId,
                enterGroupInfo.roomKey, false)) {
            sendEnterGroupScence(enterGroupInfo.groupId,
                    enterGroupInfo.roomId, enterGroupInfo.roomKey,
                    enterGroupInfo.callerRole, true, enterGroupInfo.enterInfo,
                    enterGroupInfo.hasConfirmed);
        }
    }

    /**
     * Create message handler. It acts only while the state is still 1 and groupId is unchanged, so
     * a cancelled or replaced create posts nothing.
     */
    private void handlerCreateGroup(Object payload) {
        if (state != 1) {
            Logger.t("TalkRoomService", new Object[] { "handlerCreateGroup state: ", state });
            return;
        }
        if (!(payload instanceof CreateGroupInfo)) {
            Logger.t("TalkRoomService", new Object[] { "handlerCreateGroup obj is not CreateGroupObj" });
            return;
        }

        CreateGroupInfo createInfo = (CreateGroupInfo) payload;
        Logger.t("TalkRoomService", new Object[] { "handlerCreateGroup:", StringUtil.isEqual(createInfo.groupId,
                groupId), createInfo.groupId, groupId });
        if (StringUtil.isEqual(createInfo.groupId, groupId)) {
            buildCreateScene(createInfo.groupId, createInfo.memberIds,
                    createInfo.createParam, createInfo.roomType,
                    createInfo.type, createInfo.playId, createInfo.openGroupId,
                    createInfo.delayStart, createInfo.buffer, createInfo.authText,
                    createInfo.sessionId, createInfo.payload,
                    createInfo.extraBytes2, createInfo.mediaConfig,
                    createInfo.isVideo, createInfo.conferenceParam);
        }
    }

    /**
     * Invite timeout, 45 seconds after an invite was taken up. Nothing happens once talking (state
     * 4) or when the room changed. Otherwise the invite is rejected with reason 7, which
     * rejectTalkRoom does not count as busy, and the controller gets -20001.
     */
    private void handlerInviteTimeOut(Object payload) {
        if (state == 4) {
            Logger.t("TalkRoomService", new Object[] { "handlerInviteTimeOut state: ", state });
            return;
        }
        if (!(payload instanceof RoomIdentity)) {
            Logger.t("TalkRoomService", new Object[] { "handlerInviteTimeOut obj is not GroupRoomInfo" });
            return;
        }

        RoomIdentity roomIdentity = (RoomIdentity) payload;
        if (roomIdentity.groupId == null) {
            Logger.t("TalkRoomService", new Object[] { "handlerInviteTimeOut groupRoomInfo.mGroupId is null" });
            return;
        }

        Logger.d("TalkRoomService", new Object[] { "handlerInviteTimeOut()", groupId });
        if (roomIdentity.groupId.equals(groupId) && roomIdentity.roomId == roomId
                && roomIdentity.roomKey == roomKey) {
            CallStats.setInviteError(-5001);
            callStats.setFailReason(501);
            rejectTalkRoom(roomIdentity.groupId, roomIdentity.roomId, roomIdentity.roomKey, 7);
            Logger.t("TalkRoomService", new Object[] { "handlerInviteTimeOut groupRoomInfo.mGroupId: ",
                    roomIdentity.groupId });
            final CallController service = callController;
            if (service != null) {
                service.onError(-20001);
            }
        }
    }

    /**
     * Builds a MemberList with the same array in both lists, unlike buildMemberList, which fills
     * only uinList.
     */
    private TalkRoomProtos.MemberList createMemberList(long[] uins)
    {
      TalkRoomProtos.MemberList memberList = new TalkRoomProtos.MemberList();
      memberList.uinList = uins;
      memberList.memberUinList = uins;
      return memberList;
    }

    /**
     * Registers for scene results 201 to 213, the same types onNetSceneEnd dispatches on. The
     * controller becomes the member manager's callback, and the handler is created on the main
     * looper.
     */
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
      mHandler = new Handler(Looper.getMainLooper(), this);
      registerEvents(true);
    }

    /**
     * Starts engine audio for engine type 1 once microphone permission is settled. The synchronous
     * path starts it at once; the listener path does so on grant and reports failure on denial.
     * runnable runs after the start attempt on both paths.
     */
    private void startAudioWithPermission(final Runnable runnable)
    {
      if (requestPermission(new PermissionHelper.PermissionListener()
      {
        @Override
        public void onPermissionResult(boolean granted)
        {
          Logger.t("TalkRoomService", new Object[] { "startTmAudio checkPermission callback  ", Boolean.valueOf(granted), engine });
          if (engine != null)
          {
            if (granted)
            {
              int ret = engine.StartAudio(MessageNano.toByteArray(new TalkRoomProtos.StartAudioParams()));
              if (ret < 0) {
                onEngineFailed();
              }
              Logger.d("TalkRoomService", new Object[] { "startTmAudio ret2: ", Integer.valueOf(ret) });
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
      }, Manifest.permission.RECORD_AUDIO))
      {
        int ret = engine.StartAudio(MessageNano.toByteArray(new TalkRoomProtos.StartAudioParams()));
        if (ret < 0) {
          onEngineFailed();
        }
        Logger.d("TalkRoomService", new Object[] { "startTmAudio ret: ", Integer.valueOf(ret) });
        if (runnable != null) {
          runnable.run();
        }
      }
    }

    private void computeTalkingVolume(byte[] frame, int length, boolean muted)
    {
      // only every tenth frame is measured
      voiceStartTime += 1L;
      if (voiceStartTime < voiceEndTime) {
        return;
      }
      // The counters start at 0, so call 1 is measured and moves the bound to 11, calls 2 to 10
      // return here, call 11 is measured, and so on.
      voiceEndTime = (voiceStartTime + 10L);
      if (muted)
      {
        volume = 0.0F;
        ResourceUtil.getInstance().publish("TOPIC_LOCAL_TALKING_VOLUME", 0, 0, 0, null);
        return;
      }
      // peak of the frame, read as big-endian 16-bit samples
      int peak = 0;
      int i = 0;
      while (i + 1 < length)
      {
        // Bytes 0x01, 0xF4 give 500; bytes 0xFF, 0x38 give the negative sample -200, which never
        // raises the peak.
        short sample = (short)(frame[i] << 8 & 0xFF00 | frame[(i + 1)] & 0xFF);
        int nextPeak = peak;
        if (sample > peak) {
          nextPeak = sample;
        }
        i += 2;
        peak = nextPeak;
      }
      if (peak <= 0) {
        return;
      }
      if (peak > maxAmplitude) {
        maxAmplitude = peak;
      }
      if (peak < sMinAmplitude) {
        sMinAmplitude = peak;
      }
      // Normalizes the peak between the lowest and highest peaks seen so far. With sMinAmplitude 0,
      // maxAmplitude 2000 and peak 500, volume is 0.25 and 25 is published. peak is positive here and
      // maxAmplitude is at least peak, so the divisor is not zero.
      volume = (float)(peak - sMinAmplitude) / (maxAmplitude - sMinAmplitude);
      i = (int)(volume * 100.0F);
      ResourceUtil.getInstance().publish("TOPIC_LOCAL_TALKING_VOLUME", 0, i, 0, null);
    }

    /**
     * Moves audio to speaker or earpiece. Bluetooth is started when available, a wired headset
     * forces the earpiece, and the route changes only when it differs. The controller hears the
     * resulting speaker state in every case, even after an exception.
     */
    private void switchSpeaker(boolean speakerOn, boolean isTalking)
    {
      Logger.d("TalkRoomService", new Object[] { "switchSpeakerPhone speakerOn:", Boolean.valueOf(speakerOn), "isTalking", Boolean.valueOf(isTalking), "mIsSpeakerOn", Boolean.valueOf(isJoinPending), " ismIsHeadsetOn", Boolean.valueOf(HeadsetMonitor.getInstance().isHeadsetOn()) });
      try
      {
        if ((BluetoothUtil.isBluetoothAvailable()) && (!TalkRoomAudioManager.getInstance().isBluetoothOn())) {
          TalkRoomAudioManager.getInstance().startBluetooth();
        }
        isJoinPending = TalkRoomAudioManager.getInstance().isSpeakerphoneOn();
        if (HeadsetMonitor.getInstance().isHeadsetOn()) {
          speakerOn = false;
        }
        if (isJoinPending != speakerOn)
        {
          TalkRoomAudioManager.getInstance().doShiftSpeaker(speakerOn, isTalking, true);
          isJoinPending = TalkRoomAudioManager.getInstance().isSpeakerphoneOn();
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
        if (callController != null) {
          callController.onSpeakerStateChanged(isJoinPending);
        }
      }
    }

    /**
     * Replaces the recorder and starts it. force clears isConnected and reports event 411 first;
     * without force an already-connected recorder is kept and true is returned. A failed start is
     * reported to the controller only when neither force nor isRetry is set, and error bit 0
     * tracks the outcome.
     */
    private boolean startRecording(boolean force, boolean isRetry)
    {
      if (force)
      {
        isConnected = false;
        VoipSettingHelper.report(411, 2);
      }
      else if (isConnected)
      {
        return true;
      }
      if (networkMonitor != null)
      {
        networkMonitor.stopRecord();
        networkMonitor.setRecordCallback(null);
        networkMonitor = null;
      }
      networkMonitor = new AudioRecorder(v2engine.VOICE_SAMPLERATE, 1, v2engine.VOICE_FRAME_DURATION, false, 2);
      networkMonitor.setRecordCallback(new AudioRecorder.RecordCallback()
      {
        public void onRecordData(byte[] data, int length)
        {
          if ((data != null) && (!isConnected) && (data.length > 0) && (data[0] != 0)) {
            isConnected = true;
          }
          if (!connecting) {
            return;
          }
          if (audioFrameSize <= 10) {
            audioFrameSize = 92;
          }
          try
          {
            int playbackDelay = audioDevice.getPlaybackDelay();
            // Smooths the delay estimate with weight 3 to 1, for example (92 * 3 + 40 + 24) / 4 =
            // 85 with a playback delay of 40.
            audioFrameSize = ((audioFrameSize * 3 + (playbackDelay + 24)) / 4);
            // When ackRetryCount is 1, the frame carries the total delay minus the estimate (if
            // the total is at least the estimate) and the switch resets. Otherwise the frame
            // carries 0.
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
            if (!connecting) {
              return;
            }
            boolean silenced = (mIsMute) || (!audioOn);
            // Frames are sent only when autoJoin is set; when muted or with audio off they are
            // zero-filled first, so the engine receives silence rather than nothing.
            if ((!silenced) && (autoJoin))
            {
              engine.sendAudio(data, (short)length, audioFrameSize);
            }
            else if ((silenced) && (autoJoin))
            {
              // muted: silence is sent in place of the recorded frame
              if (data != null) {
                for (int k = 0; k < data.length; k++) {
                  data[k] = 0;
                }
              }
              engine.sendAudio(data, (short)length, audioFrameSize);
            }
            if (isEchoCancel) {
              isEchoCancel = false;
            }
            computeTalkingVolume(data, length, silenced);
          }
          catch (Exception e)
          {
            Logger.t("TalkRoomService", new Object[] { "initMediaComponent record", e });
          }
        }
      });
      boolean started = networkMonitor.startRecord();
      if ((!force) && (!isRetry) && (!started))
      {
        callStats.setEndType(101);
        CallStats.reportError(-2001);
        setAuthType(10);
        callController.onError(-300);
      }
      if (started) {
        callStats.errorFlags &= 0xFFFFFFFE;
      } else {
        callStats.errorFlags |= 0x1;
      }
      Logger.t("TalkRoomService", new Object[] { "startRecord ret: ", Boolean.valueOf(started) });
      return started;
    }

    private void setSdkEngineType(int engineType)
    {
      sdkEngineType = engineType;
      Logger.d("TalkRoomService", new Object[] { " sdkenginetype: ", Integer.valueOf(engineType), groupId, Integer.valueOf(roomId), Long.valueOf(roomKey) });
    }

    /**
     * Enter types other than 1 start from idle (state 0); type 1 continues an invite or create and
     * needs state 2.
     */
    private boolean canProceed(int type)
    {
      if (isNotTypeOne(type)) {
        return state == 0;
      }
      return state == 2;
    }

    private boolean isNotTypeOne(int type)
    {
      return type != 1;
    }

    public static void setAuthType(int authType)
    {
      sAuthType = authType;
    }

    /**
     * Returns the session to its starting values. The m-prefixed identity is cleared before
     * clientGroupId is emptied, the invite timeout message is removed, the engine is released but
     * the field is kept, and all hello, duration and resend timers are stopped.
     */
    private void resetData()
    {
      setState(0);
      engineTrace.reset();
      connecting = false;
      mIsMute = false;
      setRoomInfo(clientGroupId, 0, 0L, null);
      TalkRoomManager.getInstance().reset();
      openGroupId = "";
      clientGroupId = "";
      blockMap.clear();
      // Business id 3 is the default until a room result supplies another.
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

    /**
     * Plays a live-stream URL with MediaPlayer: any older player is released, and preparation runs
     * asynchronously with playback starting in onPrepared. Setup exceptions stop the player and
     * report -800, as do playback errors.
     */
    private void startLive(String url, int delay, int type)
    {
      Logger.d("TalkRoomService", new Object[] { "startLive()... ", url });
      try
      {
        if (mMediaPlayer != null)
        {
          mMediaPlayer.stop();
          mMediaPlayer.reset();
          mMediaPlayer.release();
          mMediaPlayer = null;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setDataSource(url);
        mMediaPlayer.prepareAsync();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
          public void onCompletion(MediaPlayer player)
          {
            Logger.d("TalkRoomService", new Object[] { "MediaPlayer onCompletion." });
          }
        });
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
        {
          public void onPrepared(MediaPlayer player)
          {
            boolean hasPlayer = false;
            if (player != null) {
              hasPlayer = true;
            }
            Logger.d("TalkRoomService", new Object[] { "MediaPlayer onPrepared.", Boolean.valueOf(hasPlayer) });
            if (player != null) {
              player.start();
            }
          }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
        {
          public boolean onError(MediaPlayer player, int what, int extra)
          {
            Logger.e("TalkRoomService", new Object[] { "MediaPlayer onError.", Integer.valueOf(what), Integer.valueOf(extra) });
            callController.onError(-800);
            return false;
          }
        });
      }
      catch (Exception e)
      {
        Logger.e("TalkRoomService", new Object[] { "Exception. startLive()...", e });
        stopLive2();
        callController.onError(-800);
      }
    }

    /**
     * Changes the state and tells the controller only on a real change. Entering 0 resets
     * talkDurationSec, and entering 2 clears isCircleMode even when the state is already 2.
     */
    private void setState(int newState)
    {
      Logger.t("TalkRoomService", new Object[] { "setState newState: ", Integer.valueOf(newState) });
      if (newState == 0) {
        talkDurationSec = 0;
      }
      if (state == newState)
      {
        if (newState == 2) {
          isCircleMode = false;
        }
        return;
      }
      state = newState;
      if (newState == 2) {
        isCircleMode = false;
      }
      callController.onStateChanged(newState);
    }

    /**
     * Returns the ids with duplicates removed and the own uin added, in HashSet order. For [5, 7,
     * 5] with own uin 9 the result holds 5, 7 and 9; a null input gives just the own uin.
     */
    private int[] mergeWithSelf(int[] ids)
    {
      int selfUin = AccountUtil.getUin();
      if (ids == null) {
        return new int[] { selfUin };
      }
      HashSet idSet = new HashSet();
      int end = ids.length;
      int index = 0;
      while (index < end)
      {
        idSet.add(Integer.valueOf(ids[index]));
        index += 1;
      }
      idSet.add(Integer.valueOf(selfUin));
      ids = new int[idSet.size()];
      end = 0;
      Iterator iterator = idSet.iterator();
      for (index = end; (iterator.hasNext()) && (index < ids.length); index = end)
      {
        end = index + 1;
        ids[index] = ((Integer)iterator.next()).intValue();
      }
      return ids;
    }

    /**
     * Sends one client-scene value for the room. Scene 3 also sets isLiveStarted and scene 10
     * isRecording, and both carry an increasing sequence starting at 0 so the receiver can order
     * them.
     */
    public void notifyClientSceneChanged(int sceneType, boolean enabled)
    {
      Logger.d("TalkRoomService", new Object[] { "notifyClientSenceChanged :", Integer.valueOf(sceneType), Boolean.valueOf(enabled) });
      TalkRoomProtos.ClientScene clientScene = new TalkRoomProtos.ClientScene();
      clientScene.sceneType = sceneType;
      clientScene.sceneValue = enabled ? 1 : 0;
      if ((sceneType == 3) || (sceneType == 10))
      {
        if (sceneType == 3) {
          isLiveStarted = enabled;
        } else if (sceneType == 10) {
          isRecording = enabled;
        }
        TalkRoomProtos.SceneSeq sceneSeq = new TalkRoomProtos.SceneSeq();
        int seq = sceneCircleCount;
        sceneCircleCount = (seq + 1);
        sceneSeq.seq = seq;
        clientScene.extraData = MessageNano.toByteArray(sceneSeq);
      }
      doNotify(sceneType, null, new TalkRoomProtos.ClientScene[] { clientScene });
    }

    /**
     * Follows a room. Only type 4 checks auth, network and busy and starts a fresh service and
     * engine; any other type just records the group and sends the scene.
     */
    public boolean followTalkRoom(String groupIdToFollow, int type)
    {
      boolean isFollowType = type == 4;
      if (isFollowType)
      {
        if (!AccountUtil.isAuthed())
        {
          Logger.t("TalkRoomService", new Object[] { "followTalkRoom isAuthed: ", Boolean.valueOf(AccountUtil.isAuthed()) });
          return false;
        }
        if (!NetworkUtil.isNetworkConnected())
        {
          Logger.t("TalkRoomService", new Object[] { "followTalkRoom isNetworkConnected is false" });
          return false;
        }
        if (isBusy())
        {
          if (isWorking()) {
            CallStats.reportJoinError(-4002);
          }
          return false;
        }
        uninitService(false, true);
        roomMode = TalkRoomConstants.FOLLOW_MODE;
        if (!initTalkService())
        {
          Logger.t("TalkRoomService", new Object[] { "followTalkRoom initService fail" });
          uninitService(false, true);
          return false;
        }
        if (!initEngine())
        {
          Logger.t("TalkRoomService", new Object[] { "followTalkRoom initEngine fail" });
          uninitService(false, true);
          return false;
        }
      }
      groupId = groupIdToFollow;
      FollowRoomScene scene = new FollowRoomScene(groupIdToFollow, routeId, type);
      return EventBus.getInstance().doScene(scene);
    }

    /**
     * Tears the session down with exit reporting, then sends the unfollow scene with the room's
     * members and live type; type 4 sets the follow room mode first.
     */
    public boolean unFollowTalkRoom(String groupIdToLeave, int type)
    {
      Logger.t("TalkRoomService", new Object[] { "unFollowTalkRoom()...", groupIdToLeave, Integer.valueOf(type) });
      if (type == 4) {
        roomMode = TalkRoomConstants.FOLLOW_MODE;
      }
      uninitService(true, true);
      UnfollowRoomScene scene = new UnfollowRoomScene(groupIdToLeave, routeId, roomId, roomKey, 100, RoomMemberManager.getInstance().getMembers(groupId), liveType);
      return EventBus.getInstance().doScene(scene);
    }

    /**
     * Passes a video frame to the engine while working. For format 18 the send is timed, and after
     * a successful send the measured time is reported once the trace has a value. Exceptions
     * return -1.
     */
    public int SendVideo(int format, byte[] data, int length, int width, int height, int rotation)
    {
      try
      {
        if (!isWorking()) {
          return -1;
        }
        if (format == 18)
        {
          engineTrace.beginSendVideoTrace();
          int ret = engine.SendVideo(format, data, length, width, height, rotation);
          engineTrace.endSendVideoTrace();
          if ((ret == 0) && (engineTrace.computeSendVideoTime()))
          {
            long sendTime = engineTrace.getSendVideoTime();
            engineTrace.resetSendVideoTime();
            engine.reportSendVideoTime((int)sendTime);
          }
          return ret;
        }
        return engine.SendVideo(format, data, length, width, height, rotation);
      }
      catch (Throwable e)
      {
        Logger.t("TalkRoomService", new Object[] { "encodeVideoToSend err: ", e });
        return -1;
      }
    }

    public int SendVideoByteBuffer(int format, ByteBuffer data, int length, int width, int height, int rotation)
    {
      try
      {
        boolean working = isWorking();
        if (!working) {
          return -1;
        }
        return engine.SendVideoByteBuffer(format, data, length, width, height, rotation);
      }
      catch (Throwable e)
      {
        Logger.t("TalkRoomService", new Object[] { "encodeVideoToSend err: ", e });
      }
      return -1;
    }

    public interface ResultListener {
        void onResult(boolean success, int code);
    }

    public enum ENTER_FAIL_REASONS {
        OK,
        NOT_AUTH,
        NOT_BIND,
        NOT_MATCH,
        NO_NETWORK,
        BUSY,
        NOT_VALID_STATE,
        GROUP_NOT_VALID,
        UNINIT_SERVICE_FAILED,
        INIT_ENGINE_FAILED
    }

    /**
     * Enters a room. The checks run in a fixed order and each returns a reason: auth, network
     * (only for types other than 1 with a context), busy (types other than 1), state, group id.
     * needConfirm returns OK after the checks without entering.
     */
    public ENTER_FAIL_REASONS enterTalkRoom(Activity context, String groupId, int type,
                                            boolean needConfirm, EnterRoomParam enterInfo, boolean hasConfirmed) {
        Logger.d("TalkRoomService", new Object[]{"enterTalkRoom", groupId, this.roomId, this.roomKey, type,"needConfirm", needConfirm});

        if (!AccountUtil.isAuthed()) {
            Logger.w("TalkRoomService", new Object[]{"enterTalkRoom isAuthed: ", Boolean.valueOf(AccountUtil.isAuthed())});
            return ENTER_FAIL_REASONS.NOT_AUTH;
        }

        if (!NetworkUtil.isNetworkConnected() && isNotTypeOne(type)
                && context != null) {
            // context为null 不触发网络异常页面弹出
            Logger.w("TalkRoomService", new Object[]{"enterTalkRoom isNetworkConnected is false"});
            attachContext(context);
            return ENTER_FAIL_REASONS.NO_NETWORK;
        }

        if (isNotTypeOne(type)
                && isBusy()) {
            Logger.w("TalkRoomService", new Object[]{"enterTalkRoom is isBusy state: ", Integer.valueOf(this.state)});
            return ENTER_FAIL_REASONS.BUSY;
        }

        if(!canProceed(type)){
            Logger.w("TalkRoomService", new Object[]{"exitTalkRoom enterTalkRoom isValidEnterState is false enterType: ", Integer.valueOf(type), " state: " ,this.state});
            return ENTER_FAIL_REASONS.NOT_VALID_STATE;
        }

        if (TextUtils.isEmpty(groupId)) {
            Logger.w("TalkRoomService", new Object[]{"exitTalkRoom enterTalkRoom groupId is null"});
            return ENTER_FAIL_REASONS.GROUP_NOT_VALID;
        }

        if (needConfirm) {
            Logger.d("TalkRoomService", new Object[]{"needConfirm", needConfirm});
            return ENTER_FAIL_REASONS.OK;
        }

        // Types other than 1 start a fresh session, while type 1 keeps the session that invite or
        // create set up.
        if (isNotTypeOne(type)) {
            resetStats();
            uninitService(false, false);
        }
        if (!initTalkService()) {
            Logger.w("TalkRoomService", new Object[]{"exitTalkRoom enterTalkRoom initService fail"});
            if (isNotTypeOne(type)) {
                uninitService(false, true);
            }
            return ENTER_FAIL_REASONS.UNINIT_SERVICE_FAILED;
        }
        if (!initEngine()) {
            Logger.w("TalkRoomService", new Object[]{"exitTalkRoom enterTalkRoom initEngine fail"});
            if (isNotTypeOne(type)) {
                uninitService(false, true);
            }
            return ENTER_FAIL_REASONS.INIT_ENGINE_FAILED;
        }

        this.groupId = groupId;
        this.lastGroupId = groupId;

        setState(3);
        this.isCircleMode = isNotTypeOne(type);

        if (isCircleMode) {
            callStats.begin();
            this.speakerphoneOn = AudioHelper.getInstance().isSpeakerphoneOn();
        }

        this.autoJoin = true;

        // An unsynced group in circle mode delays the enter by 1.8 seconds through message 3;
        // handlerEnterGroup then rechecks state and room.
        if (isCircleMode && !RoomMemberManager.getInstance().isGroupSynced(this.groupId, true)) {
            EnterGroupInfo info = new EnterGroupInfo();
            info.groupId = groupId;
            info.roomId = this.roomId;
            info.roomKey = this.roomKey;
            info.callerRole = type;
            info.enterInfo = enterInfo;
            info.hasConfirmed = hasConfirmed;

            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = info;

            mHandler.sendMessageDelayed(msg, 1800L);
        } else {
            sendEnterGroupScence(groupId, this.roomId, this.roomKey, type, true, enterInfo, hasConfirmed);
        }
        return ENTER_FAIL_REASONS.OK;
    }

    /**
     * Packs room data for syncMembers and notifyMembersChanged; see RoomInfo for how isAudioOnly
     * and hasDelegate are read back.
     */
    public RoomInfo buildVoiceGroupInfo(String groupid, int roomType, int roomid, long roomKey, MemberInfo[] members, RoomConfig changeInfo, boolean isAudioOnly, boolean hasDelegate) {
        RoomInfo info = new RoomInfo();
        info.groupid = groupid;
        info.roomType = roomType;
        info.roomid = roomid;
        info.roomKey = roomKey;
        info.members = members;
        info.changeInfo = changeInfo;
        info.isAudioOnly = isAudioOnly;
        info.hasDelegate = hasDelegate;
        return info;
    }

    public String createTalkRoomByMembers(Activity context, List<Integer> memberIds, int type, int playId, String openGroupId, long createDelayMillis, MediaConfig mediaParam, boolean hasConferenceParam, MediaParams conferenceParam) {
        String groupId = null;
        int[] members = toIntArray(memberIds);
        if (members.length > 0) {
            String voiceGroupId = "";
            if (mediaParam != null) {
                if (mediaParam.getType() == 100) {
                    voiceGroupId = "@openTalk";
                }
            }

            groupId = createTalkRoom(context,
                    members,
                    TalkUtil.newClientId(voiceGroupId), null, TalkUtil.getRouteId(openGroupId, mediaParam), type, playId,
                    true, openGroupId, false, false, null, null, null, null, null, createDelayMillis, mediaParam, hasConferenceParam, conferenceParam);
        }

        return groupId;
    }

    /**
     * Starts creating a room and returns the client id, or null when a check fails. The create
     * scene is not sent here: message 2 carries it to handlerCreateGroup, now or after a delay.
     */
    public String createTalkRoom(Activity context, int[] memeberUuids, String groupId, MediaHeader voiceSingle2MultiInfo, int routeId, int type, long playId, boolean needUpdateMedialStrategyInfo, String openGroupId, boolean needConfirm, boolean delayStart, byte[] buffer, String authText, String sessionId, byte[] payload, byte[] extraBytes2, long createDelayMillis, MediaConfig config, boolean hasConferenceParam, MediaParams conferenceParam) {
        Logger.d("TalkRoomService", new Object[]{"createTalkRoom groupId: ", this.groupId, " voiceSingle2MultiInfo: " ,voiceSingle2MultiInfo, " memeberUuids size: ", memeberUuids == null ? 0:memeberUuids.length,
                "routeId", routeId," context: " ,context, " type: " ,type, " playId: ", playId, " sdkKey: " ,openGroupId, " createDelayMillis:", createDelayMillis, " pvConference: ", conferenceParam});

        if (!AccountUtil.isAuthed()) {
            Logger.w("TalkRoomService", new Object[]{"createTalkRoom isAuthed: ", Boolean.valueOf(AccountUtil.isAuthed())});
            return null;
        }

        if (!NetworkUtil.isNetworkConnected()) {
            Logger.w("TalkRoomService", new Object[]{"createTalkRoom isNetworkConnected is false"});
            CallStats.reportLocalError(-4003);
            return null;
        }

        if (isBusy()) {
            if(isWorking()){
                CallStats.reportLocalError(-4002);
            }
            Logger.w("TalkRoomService", new Object[]{"createTalkRoom isWorking true state: ", Integer.valueOf(this.state), " systemCall: ", isDualSimCallActive()});
            return null;
        }

        if (TextUtils.isEmpty(groupId)) {
            Logger.w("TalkRoomService", new Object[]{"createTalkRoom cliendId is null"});
            return null;
        } else {
            // The groupId argument must be a client id; the server group id comes back in the
            // create result.
            if(!TalkUtil.isClientId(groupId)){
                //clientId不合法（即groupId不合法）
                Logger.w("TalkRoomService", new Object[]{"createTalkRoom groupId is not cliend id: ", groupId});
                return null;
            }
        }

        int[] membersCpy = mergeWithSelf(memeberUuids);
        // The local member list is seeded only for a group that has none yet, so an existing list
        // is left as it is.
        if(RoomMemberManager.getInstance().getMembers(groupId) ==null ){//如果群已经有成员列表内容，不要去修改它的成员信息
            RoomMemberManager.getInstance().initGroup(groupId, type, (int)playId, membersCpy);
        }
        if (needConfirm) {
            Logger.d("TalkRoomService", new Object[]{"createTalkRoom needConfirm", needConfirm});
            return groupId;
        }

        resetStats();
        uninitService(false, true);
        resetState();
        if (!initTalkService()) {
            Logger.w("TalkRoomService", new Object[]{"createTalkRoom initService fail"});
            uninitService(false, true);
            return null;
        }
        if (!initEngine()) {
            Logger.w("TalkRoomService", new Object[]{"createTalkRoom initEngine fail"});
            uninitService(false, true);
            return null;
        }

        this.callStats.begin();

        this.groupId = groupId;
        this.lastGroupId = groupId;
        this.clientGroupId = groupId;
        this.routeId = routeId;
        this.openGroupId = openGroupId;
        setState(1);
        this.speakerphoneOn = AudioHelper.getInstance().isSpeakerphoneOn();
        this.isCircleMode = true;

        CreateGroupInfo info = new CreateGroupInfo();
        info.groupId = this.groupId;
        info.memberIds = membersCpy;
        info.createParam = voiceSingle2MultiInfo;
        info.roomType = routeId;
        info.type = type;
        info.playId = playId;
        info.openGroupId = openGroupId;
        info.delayStart = delayStart;
        info.buffer = buffer;
        info.authText = authText;
        info.sessionId = sessionId;
        info.extraBytes2 = extraBytes2;
        info.payload = payload;
        info.mediaConfig = config;
        info.isVideo = hasConferenceParam;
        info.conferenceParam = conferenceParam;

        this.callStats.setSingle2MultiInfo(voiceSingle2MultiInfo, true);

        // Type 100 with errorState 1 starts with autoJoin off, so recorded audio is not sent.
        if (type == 100 && this.errorState == 1) {
            this.autoJoin = false;
        } else {
            this.autoJoin = true;
        }

        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = info;
        // Only the newest create message is kept; an older one still waiting is dropped.
        mHandler.removeMessages(2);

        // A delayed create with no single-to-multi data and no group info yet waits 1.8 seconds;
        // otherwise createDelayMillis applies, or the message goes out at once.
        if (delayStart &&
                voiceSingle2MultiInfo == null &&
                ! RoomMemberManager.getInstance().hasGroupInfo(this.groupId) )
        {
            mHandler.sendMessageDelayed(msg, 1800L);
        } else if (createDelayMillis > 0){
            mHandler.sendMessageDelayed(msg, createDelayMillis);
        } else {
            mHandler.sendMessage(msg);
        }


        this.isMuteAll = !delayStart;
        return groupId;
    }

    /**
     * Single entry point for scene results. Error types 1 and 2 are counted per scene type.
     * errCode -1 gets per-type handling and returns; every other result goes to the handler for
     * its scene type.
     */
    public void onNetSceneEnd(int errType, int errCode, String ext, AckResponse scene) {
        Logger.d("TalkRoomService", new Object[]{"onNetSceneEnd errCode:" ,errCode, " errType: " ,errType, " scene.getType(): " , (scene != null ? scene.getType() : "")});
        this.errType = errType;
        this.ErrorCode = errCode;

        if(errType == 1 || errType == 2){
            // scene type -> error code to report
            Map<Integer, Integer> e2new_error = CollectionUtil.asMap(new Integer[]{
                    201, -1004,
                    202, -1107,
                    203, -1205,
                    204, -1304,
                    205, -1403,
                    207, -1502,
                    209, -1512,
                    206, -1522,
                    208, -1532,
                    210, -1542});
            if (scene != null){
                int type = scene.getType();
                if(e2new_error.containsKey(type)){
                    CallStats.reportError(e2new_error.get(type));
                }
            }
        }

        // With errCode -1 only a create for the current client id is cancelled, and an enter in
        // state 3 for the current room is reported. Ack scenes (206) are left alone so the resend
        // loop can keep trying.
        if (errCode == -1) {
            try {
                if (scene.getType() == 201) {
                    CreateRoomScene createScene = (CreateRoomScene) scene;
                    if (StringUtil.isEqual(this.clientGroupId, createScene.clientGroupId)) {
                        callStats.setExitReason(301);
                        cancelCreateTalkRoom(createScene.clientGroupId, 1001, true);
                        if (!createScene.silent) {
                            mEventCenter.publish("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
                        }
                        callController.notifyError(-100);
                    }
                } else if (scene.getType() == 209) {
                    ModifyVoiceGroupScene modifyScene = (ModifyVoiceGroupScene) scene;
                    callController.notifyModifyFailed(modifyScene.groupId, errCode);
                } else if (scene.getType() == 202) {
                    EnterRoomScene enterScene = (EnterRoomScene) scene;
                    if (isCurrentRoom(enterScene.groupId, enterScene.roomId, enterScene.roomKey, isNotTypeOne(enterScene.enterType)) && state == 3) {
                        callStats.setExitReason(302);
                        callController.notifyError(-100);
                    }
                } else if (scene.getType() != 206) {
                    if(scene.getType()==212){
                        this.handleStatusEvent( (GetLivePlayScene)scene);
                    } else if (scene.getType() == 213) {
                        callController.notifyError(-900);
                    } else if (scene.getType() == 210) {
                        VoiceClientScene voiceScene = (VoiceClientScene) scene;
                        this.handleVoiceClientSceneResp(errType, errCode, scene.getResponse(), voiceScene);
                    }
                }
            } catch (Exception e) {
                Logger.w("TalkRoomService", new Object[]{"cancelCreateTalkRoom: ", e});
            }
            return;
        }

        if (scene == null) {
            return;
        }

        if (scene.getType() == 201) {
            CreateRoomScene cScene = (CreateRoomScene)scene;
            CreateRoomResponse res = (CreateRoomResponse)cScene.getResponse();
            onCreateVoiceGroupEnd(errType, errCode, res, cScene);
        }
        if (scene.getType() == 202) {
            EnterRoomScene eScene = (EnterRoomScene)scene;
            EnterRoomResp res = (EnterRoomResp)eScene.getResponse();
            handleEnterTalkRoomEnd(errType, errCode, res, eScene);
        }
        if (scene.getType() == 204) {
            AddMemberScene adScene = (AddMemberScene)scene;
            AddMemberResponse res = (AddMemberResponse)adScene.getResponse();
            onAddVoiceGroupMemberEnd(errType, errCode, res);
        }
        if (scene.getType() == 203) {
            ExitScene exScene = (ExitScene)scene;
            ExitRoomResp res = (ExitRoomResp)exScene.getResponse();
            handleExitVoiceRoomEnd(errType, errCode, res);
        }
        if (scene.getType() == 205) {
            HelloRequest heScene = (HelloRequest)scene;
            HelloResp res = (HelloResp)heScene.getResponse();
            handleHelloEnd(errType, errCode, res);
        }
        if (scene.getType() == 206) {
            InviteScene nScene = (InviteScene)scene;
            AckResp res = (AckResp)nScene.getResponse();
            handleAckEnd(errType, errCode, res, nScene);
        }
        if (scene.getType() == 207) {
            RejectScene rScene = (RejectScene)scene;
            RejectResp res = (RejectResp)rScene.getResponse();
            handleRejectEnd(errType, errCode, res);
        }
        if (scene.getType() == 208) {
            CancelCreateScene ccScene = (CancelCreateScene)scene;
            CancelCreateResponse res = (CancelCreateResponse)ccScene.getResponse();
            onCancelCreateEnd(errType, errCode, res);
        }
        if (scene.getType() == 209) {
            ModifyVoiceGroupScene modifyScene = (ModifyVoiceGroupScene) scene;
            ModifyGroupResp res = (ModifyGroupResp)modifyScene.getResponse();
            handleNetSceneModifyVoiceGroupEnd(errType, errCode, res, modifyScene);
        }
        if(scene.getType() == 210){
            VoiceClientScene vScene =  (VoiceClientScene)scene;
            this.handleVoiceClientSceneResp(errType, errCode, scene.getResponse(), vScene);
        }
        if(scene.getType() == 211){
            this.handleRedirectResp(errType, errCode, scene.getResponse());
        }
        if(scene.getType() == 212){
            GetLivePlayScene getLivePlayScene = (GetLivePlayScene)scene;
            this.handleGetVoiceLivePlayResp(errType, errCode, (LivePlayResp)(getLivePlayScene.getResponse()), getLivePlayScene);
        }
        if(scene.getType() == 213){
            StopLivePlayScene stopLivePlayScene = (StopLivePlayScene)scene;
            this.handleStopVoiceLivePlayEnd(errType, errCode, (StopLivePlayResp)(stopLivePlayScene.getResponse()), stopLivePlayScene);
        }
    }

    /**
     * Applies a group-change push. Pushes with a non-zero sequence below the last one are dropped,
     * and a sequence of 0 is accepted and resets the stored one; with last 10, a push with 7 is
     * dropped and one with 0 is applied. Types 2 and 4 sync members with engine update, 16
     * without, and 32, 8 and 64 go to their handlers.
     */
    public void onVoiceGroupChange(QosNotify qosMsg) {
        if (qosMsg == null) {
            Logger.w("TalkRoomService", new Object[]{"onVoiceGroupChange msg null"});
            return;
        }

        GroupChange groupChg = null;
        try{
            groupChg = GroupChange.parseFrom(qosMsg.body);
        } catch (Exception e){
            CallStats.reportError(-1601);
            Logger.w("TalkRoomService", new Object[]{"onVoiceGroupChange parse", e});
        }

        if (groupChg == null) {
            Logger.w("TalkRoomService", new Object[]{"onVoiceGroupChange groupChg null"});
            return;
        }

        Logger.d("TalkRoomService", new Object[]{"onVoiceGroupChange, chgType=", groupChg.changeType, this.groupId, this.roomId, this.roomKey, groupChg.seq, this.lastGroupChangeSeq});

        if(groupChg.seq > 0 && groupChg.seq < this.lastGroupChangeSeq){
            Logger.w("TalkRoomService", new Object[]{"onVoiceGroupChange seq is fail", groupChg.seq, this.lastGroupChangeSeq});
            return;
        }

        this.lastGroupChangeSeq = groupChg.seq;

        if (groupChg.changeType == 4
                || groupChg.changeType == 2){//成员变化
            syncMembers(groupChg.changedMembers,
                    buildVoiceGroupInfo(groupChg.groupId, this.routeId, groupChg.roomid, groupChg.roomkey,groupChg.members, groupChg.roomConfig, true, true), null);

        } else if (groupChg.changeType == 16) {
            syncMembers(groupChg.changedMembers,
                    buildVoiceGroupInfo(groupChg.groupId, this.routeId, groupChg.roomid, groupChg.roomkey, groupChg.members, groupChg.roomConfig, true, false), null);

        } else if (groupChg.changeType == 32) {
            handleMissCallGroupChange(groupChg, qosMsg.time*1000L);
        } else if (groupChg.changeType == 8) {
            handleCancelCreateVoiceGroupChange(groupChg);
        } else if (groupChg.changeType == 64) {
            handleBlackMissCall(groupChg, qosMsg.time*1000L);
        }
    }

    public void pushToEngine(TouchEvent event, int state) {
        this.engine.handleTouchEvent(event, state);
    }

    public void setStateListener(ExitListener listener) {
        exitListener = listener;
    }

    /**
     * Opens a camera preview before joining. Engine init and start-up run on a worker thread, and
     * one second later the preview is opened if the state is still 2 and camera permission allows.
     * The callback gets 0 with the stream id, or -1 for an empty id.
     */
    public void previewBeforeOpen(final ICommonStringCallback callback) {
        ThreadUtil.runOnWorker(new Runnable() {
            public void run() {
                TalkRoomService.this.initProtocol(true);
                TalkRoomService.this.engine.StartUp();
            }
        });

        ThreadUtil.postDelayed(new Runnable() {
            public void run() {
                if (TalkRoomService.this.state != 2) {
                    Logger.w("TalkRoomService", new Object[]{"previewBeforeOpen state: ", Integer.valueOf(TalkRoomService.this.state)});
                    return;
                }

                PermissionListener permissionListener = new PermissionListener() {
                    @Override
                    public void onResult(boolean isOk) {
                        Logger.w("TalkRoomService", new Object[]{"previewBeforeOpen checkPermission callback  ", isOk, TalkRoomService.this.isWorking()});

                        if (TalkRoomService.this.isWorking()) {
                            if (isOk) {
                                String streamId = "";
                                if (TalkRoomService.this.engine != null) {
                                    streamId = TalkRoomService.this.engine.PreviewBeforeOpen();
                                }

                                if (callback != null) {
                                    callback.onResult(TextUtils.isEmpty(streamId) ? -1 : 0, streamId);
                                }

                                Logger.d("TalkRoomService", new Object[]{"previewBeforeOpen streamId2 ", streamId});
                            } else {
                                TalkRoomService.this.showFloatingTip();
                            }
                        }
                    }
                };

                // When requestPermission returns true, the preview opens here. Otherwise permissionListener
                // handles the answer when it arrives.
                if (TalkRoomService.this.requestPermission(permissionListener, Manifest.permission.CAMERA)) {
                    String streamId = "";
                    if (TalkRoomService.this.engine != null) {
                        streamId = TalkRoomService.this.engine.PreviewBeforeOpen();
                    }

                    if (callback != null) {
                        callback.onResult(TextUtils.isEmpty(streamId) ? -1 : 0, streamId);
                    }

                    Logger.d("TalkRoomService", new Object[]{"previewBeforeOpen streamId ", streamId});
                }

            }
        }, 1000L);
    }

    public void addRoomListener(RoomEventListener listener) {
        this.callController.addRoomListener(listener);
    }

    public void addCallListener(CallControllerListener listener) {
        this.callController.addCallListener(listener);
    }

    public void setActiveEngineExtra(EngineConfig ext) {
        Logger.w("TalkRoomService", new Object[]{"setActiveEngineExtra ext:", ext});
        this.activeEngineExtra = ext;
    }

    /**
     * Closes with isCircleMode as the online flag, notifying the controller and refreshing the
     * member list.
     */
    public void closeVoiceGroup(String groupId, int roomId, long roomKey, boolean needLog) {
        closeVoiceGroupFully(groupId, roomId, roomKey, needLog, isCircleMode, true, true);
    }

    /**
     * Marks the group closed in the member manager for any group and optionally logs the call.
     * Only for the current room does it tear the session down and tell the controller. With
     * needUpdate, the full member list is published unless the group status is 200 or 300 or the
     * group is active, in which case only active members are.
     */
    public void closeVoiceGroupFully(String groupId, int roomId, long roomKey, boolean needLog, boolean isOnline, boolean needNotify, boolean needUpdate) {
        Logger.w("TalkRoomService", new Object[]{"closeVoiceGroup groupId: ", groupId, " mGroupId: ", this.groupId, " roomId: " , roomId, " mRoomId: " , this.roomId, " roomKey: ", roomKey, " mRoomKey: ", this.roomKey });

        RoomMemberManager.getInstance().onGroupClosed(groupId);

        if (needLog) {
            addCallLog(groupId, roomId, roomKey, isOnline);
        }

        if (isCurrentRoom(groupId, roomId, roomKey, false)) {
            Logger.d("TalkRoomService", new Object[]{"closeVoiceGroup isCurrentRoom groupId: ", groupId, " roomId: ", roomId, " roomKey: ", roomKey});
            uninitService(true, true);

            this.callController.onGroupClosed(groupId, needNotify);

            if (needUpdate && RoomMemberManager.getInstance().getMembers(groupId) != null) {
                int status = RoomMemberManager.getInstance().getGroupStatus(groupId);
                if (status != 200 &&
                        status != 300 && !RoomMemberManager.getInstance().isGroupActive(groupId)) {
                    this.callController.updateMembers(groupId, RoomMemberManager.getInstance().getMembers(groupId), true);
                } else {
                    this.callController.updateMembers(groupId, RoomMemberManager.getInstance().getActiveMembers(groupId), true);
                }
            }

        }
    }

    /**
     * Starts an incremental sync from syncMemberSeq when canSyncMembers allows, and its result
     * goes to handleVoiceSyncMemberEnd. Otherwise the given members are published at once and
     * callback gets 0. The lock keeps the check and the in-flight flag together.
     */
    public void syncMembers(final MemberInfo[] members, final RoomInfo roomInfo, final CommonResultCallBack callback) {
        synchronized(this){
            if(canSyncMembers()){
                this.isSyncingMembers = true;
                final SyncMemberScene syncScene = new SyncMemberScene(this.syncMemberSeq, this.groupId);
                syncScene.doScene(new AckListener(){
                    public void onNetSceneEnd(int errType, int errCode, String ext, AckResponse scene){
                        TalkRoomService.this.handleVoiceSyncMemberEnd(errType, errCode, (SyncMemberResp) syncScene.getResponse(), syncScene, roomInfo, callback);
                    }
                });
                Logger.d("TalkRoomService", new Object[]{"syncMembers", this.groupId, this.roomId, this.roomKey, " mSyncMemberSeq: ", this.syncMemberSeq});

            } else {
                notifyMembersChanged(members, roomInfo);
                if(callback!=null){
                    callback.onResult(0);
                }
            }
        }
    }

    /**
     * Sends the ack for an invite; its result reaches handleAckEnd as scene type 206. An empty
     * group id returns false without sending.
     */
    public boolean ackTalkRoom(String groupId, int roomId, long roomKey, int routeId) {
        Logger.d("TalkRoomService", new Object[]{"ackTalkRoom groupId: ", groupId, roomId, roomKey});
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        InviteScene scene = new InviteScene(groupId, roomId, roomKey, routeId, null);
        return EventBus.getInstance().send(scene);
    }

    public boolean rejectInCall(String groupId, int roomId, long roomKey, int reason, int extraReason)
    {
      Logger.t("TalkRoomService", new Object[] {
        "rejectInCall groupId: ", groupId, " mGroupId: ", this.groupId, " roomId: ", Integer.valueOf(roomId), " roomKey: ", 
        Long.valueOf(roomKey), " reason: ", Integer.valueOf(reason), Integer.valueOf(extraReason)
      });

      if (TextUtils.isEmpty(groupId))
      {
        return false;
      }

      RejectScene scene = new RejectScene(groupId, roomId, roomKey, reason, extraReason);
      boolean sent = EventBus.getInstance().sendScene(scene);
      Logger.t("TalkRoomService", new Object[] { "rejectInCall ret: ", Boolean.valueOf(sent) });

      return sent;
    }

    /**
     * Sends the exit scene and then closes the group locally. isCurrent is taken before
     * closeVoiceGroup tears the session down, so the -20003 for reason 108 goes out only when the
     * exited room was the current one.
     */
    public boolean exitTalkRoom(String groupId, int roomId, long roomKey, int reason, boolean needLog, int talkSeconds)
    {
      Logger.t("TalkRoomService", new Object[] { "exitTalkRoom", groupId, Integer.valueOf(roomId), Long.valueOf(roomKey), Integer.valueOf(reason), Integer.valueOf(talkSeconds) });

      if (TextUtils.isEmpty(groupId))
      {
        Logger.d("TalkRoomService", new Object[] { "exitTalkRoom: has exited" });
        return false;
      }

      ExitScene scene = new ExitScene(groupId, roomId, roomKey, reason, talkSeconds);
      boolean sent = EventBus.getInstance().sendScene(scene);

      boolean isCurrent = isCurrentRoom(groupId, roomId, roomKey, false);

      closeVoiceGroup(groupId, roomId, roomKey, needLog);

      if ((isCurrent) && (reason == 108))
      {
        callController.notifyError(-20003);
      }

      Logger.t("TalkRoomService", new Object[] { "exitTalkRoom ret: ", Boolean.valueOf(sent) });

      return sent;
    }

    /**
     * Sends an add-member scene for the current room id and key. It clears isMuteAll and returns
     * false without sending for an empty group, null members or no network.
     */
    public boolean addTalkRoomMember(String groupId, int[] memberUuids, Context context)
    {
      Logger.d("TalkRoomService", new Object[] { "addrTalkRoomMember", groupId, Integer.valueOf(this.roomId), Long.valueOf(this.roomKey), " users length: ", Integer.valueOf(memberUuids == null ? 0 : memberUuids.length) });

      isMuteAll = false;

      if ((TextUtils.isEmpty(groupId)) || (memberUuids == null))
      {
        return false;
      }

      boolean isNetworkConnected = NetworkUtil.isNetworkConnected();
      if (!isNetworkConnected)
      {
        Logger.t("TalkRoomService", new Object[] { "createTalkRoom isNetworkConnected is false" });

        attachContext(context);
        return false;
      }

      AddMemberScene scene = new AddMemberScene(groupId, this.roomId, this.roomKey, memberUuids);
      EventBus.getInstance().sendScene(scene);

      return true;
    }

    /**
     * Acks an invite with a private listener instead of onNetSceneEnd. On success it marks the
     * ack, syncs members and gives the callback the room; a failure for the current room reports
     * the error and closes the group without a member refresh. Returns whether the scene was
     * accepted.
     */
    public boolean checkInvite2(final boolean checkWorking, final String groupId, final int roomId, final long roomKey, int routeId, final CheckInviteCallback checkCallback)
    {
      Logger.d("TalkRoomService", new Object[]{"checkInvite():", Boolean.valueOf(checkWorking), groupId, Integer.valueOf(roomId), Long.valueOf(roomKey), Integer.valueOf(routeId)});

      InviteScene inviteScene = new InviteScene(groupId, roomId, roomKey, routeId, null);

      int ret = inviteScene.doScene(new AckListener()
      {
        public void onNetSceneEnd(int errType, final int errCode, String errMsg, final AckResponse response)
        {
          if ( errCode == 18900) {
            CallStats.setAckErrorCode(-1521);
          }

          int bufferSize = 0;
          Logger.t("TalkRoomService", new Object[]{"checkInvite() handleAckEnd errCode is ", Integer.valueOf( errCode)});
          if ((checkWorking) && (!TalkRoomService.this.isWorking()))
          {
            Logger.t("TalkRoomService", new Object[]{"checkInvite() handleAckEnd is not isWorking"});

            return;
          }

          final AckResp inviteResponse = (AckResp)response.getResponse();

          if ( errCode == 0)
          {
            if (!TalkRoomService.this.isCurrentRoom(inviteResponse.groupId, inviteResponse.roomid, inviteResponse.roomkey, false))
            {
              Logger.t("TalkRoomService", new Object[]{"checkInvite() handleAckEnd  is not isCurrentRoom, respObj.groupId: ", inviteResponse.groupId, " mGroupId: ", TalkRoomService.this.groupId });
              return;

            }

            TalkRoomService.this.isAck = true;
            TalkRoomService.this.updateIsVideoMeeting(inviteResponse.roomConfig);
            byte[] configBytes = null;
            if (inviteResponse.roomConfig != null) {
              configBytes = inviteResponse.roomConfig.configBytes;
            }
            String respGroupId = inviteResponse.groupId; int respRoomId = inviteResponse.roomid;
            if (configBytes != null) {
              bufferSize = configBytes.length;
            }
            Logger.d("TalkRoomService", new Object[]{"checkInvite() handleAckEnd mIsAck is true groupId: ", respGroupId, " roomId: ", Integer.valueOf(respRoomId), " buffer size: ", Integer.valueOf(bufferSize) });
            RoomInfo room = TalkRoomService.this.buildVoiceGroupInfo(inviteResponse.groupId, TalkRoomService.this.routeId, inviteResponse.roomid, inviteResponse.roomkey, inviteResponse.members, inviteResponse.roomConfig, true, true);
            TalkRoomService.this.syncMembers(inviteResponse.memberList, room, new CommonResultCallBack()
            {
              @Override
              public void onResult(int errorCode)
              {
                // The sync result is only logged; the branch below tests the ack's errCode, which
                // is 0 on this path.
                Logger.d("TalkRoomService", new Object[]{"checkInvite syncMembers errorCode: ", Integer.valueOf(errorCode) });

                if ( errCode == 0)
                {
                  if (checkCallback != null)
                  {
                    TalkRoom voicegroup = RoomMemberManager.getInstance().getRoom(inviteResponse.groupId);
                    if (voicegroup == null)
                    {
                      Logger.e("TalkRoomService", new Object[]{"checkInvite() checkInvite handleAckEnd null room, not call onCheckInviteResult: ", checkCallback });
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
                  InviteScene ackScene = (InviteScene)response;
                  TalkRoomService.this.closeVoiceGroupFully( ackScene.groupId, ackScene.roomId, ackScene.roomKey, true, false, true, false);
                }
              }
            });
          }
          else
          {
            InviteScene ackScene = (InviteScene)response;
            if (!TalkRoomService.this.isCurrentRoom(ackScene.groupId, ackScene.roomId, ackScene.roomKey, false)) {
              Logger.t("TalkRoomService", new Object[]{"checkInvite() handleAckEnd  is not isCurrentRoom, ackScene.groupId: ", ackScene.groupId, " mGroupId: ", TalkRoomService.this.groupId });
              return;
            }

            if (checkCallback != null) {
              checkCallback.onCheckInviteError( errCode);
            }
            TalkRoomService.this.closeVoiceGroupFully(ackScene.groupId, ackScene.roomId, ackScene.roomKey, true, false, true, false);
          }
        }
      });
      if (ret >= 0) {
        return true;
      }
      return false;
    }

    public boolean isHoldOn()
    {
      return holdOn;
    }

    /**
     * Drops a create message that has not run yet, so handlerCreateGroup never sends it.
     */
    public void clearPendingCallbacks()
    {
      if (this.mHandler.hasMessages(2))
      {
        Logger.t("TalkRoomService", new Object[] { "clearPendingCallbacks MSG_CREATE_GROUP openGroupId=", this.openGroupId });
      }

      this.mHandler.removeMessages(2);
    }

    /**
     * Encodes the current room as invite data while talking (state 4); in any other state an empty
     * array is returned.
     */
    public byte[] getInviteData()
    {
      int currentState = this.state;
      if (currentState != 4)
      {
        Logger.t("TalkRoomService", new Object[] { "getInviteData state: ", Integer.valueOf(currentState), " groupId: ", this.groupId, this.roomId });

        return new byte[0];
      }

      CreateGroupMsg voicegroupmessage = new CreateGroupMsg();
      voicegroupmessage.groupId = this.groupId;
      voicegroupmessage.openGroupId = this.openGroupId;
      voicegroupmessage.roomid = this.roomId;
      voicegroupmessage.roomkey = this.roomKey;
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

    /**
     * Starts camera video for engine type 1 when video mode is on, the engine is connected and
     * video is not already running. On the permission-callback path any running video is stopped
     * first. A failed start shows the floating tip.
     */
    public void startTmVideo()
    {
      boolean isVideoMode = MeetingManager.getInstance().isVideoMode();
      if (!isVideoMode)
      {
        Logger.d("TalkRoomService", new Object[] { "startTmVideo isVideoMode false" });
        return;
      }

      if (!this.connecting)
      {
        Logger.d("TalkRoomService", new Object[] { "startTmVideo mIsConnecting false" });
        return;
      }

      if (this.isSecure)
      {
        Logger.d("TalkRoomService", new Object[] { "startTmVideo isTmVideoStart true" });
        return;
      }
      if (requestPermission(new PermissionListener()
      {
        @Override
        public void onPermissionResult(boolean granted)
        {
          Logger.t("TalkRoomService", new Object[] { "startTmVideo checkPermission callback  ", Boolean.valueOf(granted), TalkRoomService.this.engine });

          if (TalkRoomService.this.engine != null)
          {
            if (granted)
            {
              TalkRoomService.this.stopTmVideo();
              TalkRoomService.this.setFrontOrBackCamera(TalkRoomService.this.frontCamera);

              StartVideoReq startReq = new StartVideoReq();
              startReq.videoType = 1;
              int ret = TalkRoomService.this.engine.StartVideo(MessageNano.toByteArray(startReq));
              if (ret < 0)
                TalkRoomService.this.showFloatingTip();
              else {
                TalkRoomService.this.isSecure = true;
              }
              Logger.d("TalkRoomService", new Object[] { "startTmVideo ret2: ", Integer.valueOf(ret) });
            }
            else
            {
              TalkRoomService.this.showFloatingTip();
            }
          }
        }
      }
      , Manifest.permission.CAMERA))
      {
        if (this.engine != null)
        {
          setFrontOrBackCamera(this.frontCamera);

          StartVideoReq startReq = new StartVideoReq();
          startReq.videoType = 1;
          int ret = this.engine.StartVideo(MessageNano.toByteArray(startReq));
          if (ret < 0)
            showFloatingTip();
          else {
            this.isSecure = true;
          }
          Logger.d("TalkRoomService", new Object[] { "startTmVideo ret: ", Integer.valueOf(ret) });
        }
        else
        {
          Logger.d("TalkRoomService", new Object[] { "startTmVideo engine is null" });
        }
      }
    }

    /**
     * Stops camera video. isSecure is cleared only when the stop call does not throw.
     */
    public void stopTmVideo()
    {
      try
      {
        StopVideoReq stopReq = new StopVideoReq();
        stopReq.videoType = 1;
        int ret = this.engine.StopVideo(MessageNano.toByteArray(stopReq));
        this.isSecure = false;
        Logger.d("TalkRoomService", new Object[] { "stopTmVideo ret: ", Integer.valueOf(ret) });
      }
      catch (Throwable t)
      {
        Logger.t("TalkRoomService", new Object[] { "stopTmVideo t: ", t });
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

    /**
     * Small video size type: 3 while someone else shares the screen or with more than four
     * members, 2 otherwise. Three members give 2, six give 3.
     */
    public int getCameraSmallType()
    {
      int type;
      if (MeetingManager.getInstance().isOtherShareScreen())
      {
        Logger.d("TalkRoomService", new Object[] { "getCameraSmallType isOtherShareScreen" });
        return 3;
      }

      if (MeetingManager.getInstance().getMemberCount() <= 4)
      {
        type = 2;
      }
      else
      {
        type = 3;
      }
      return type;
    }

    public void stopHoldOnTimer()
    {
      try
      {
        Logger.t("TalkRoomService", new Object[] { "stopHoldeOnPusher " });
        if (holdOnTimeoutTask != null)
        {
          this.mHandler.removeCallbacks(holdOnTimeoutTask);
        }
      }
      catch (Throwable t)
      {
        Logger.t("TalkRoomService", new Object[] { " stopTimer: ", t });
      }
    }

    /**
     * Uninitialises live mode on a posted runnable; the engine field is read when the runnable
     * runs.
     */
    public void uninitLive()
    {
      ThreadUtil.post(new Runnable()
      {
        @Override
        public void run()
        {
          if (TalkRoomService.this.engine != null) {
            try
            {
              int ret = TalkRoomService.this.engine.uninitLive();
              Logger.d("TalkRoomService", new Object[] { "uninitLive ret: ", Integer.valueOf(ret) });
            }
            catch (Throwable t)
            {
              Logger.t("TalkRoomService", new Object[] { "uninitLive", t });
            }
          }
        }
      });
    }

    public boolean isSdkEngineOne()
    {
      boolean isOne = true;
      if (this.sdkEngineType != 1) {
        isOne = false;
      }
      return isOne;
    }

    public void resetStats()
    {
      this.callStats.reset();
    }

    public boolean isIdle()
    {
      return this.idle;
    }

    /**
     * Stops and releases the live MediaPlayer if one exists; exceptions are logged.
     */
    public void stopLive2() {
      Logger.d("TalkRoomService", new Object[] { "stopLive()..." });
      try
      {
        if (mMediaPlayer != null)
        {
          mMediaPlayer.stop();
          mMediaPlayer.release();
          mMediaPlayer = null;
        }
      }
      catch (Exception e)
      {
        Logger.e("TalkRoomService", new Object[] { "Exception. stopLive()...", e });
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

    /**
     * Starts the one-second talk counter unless it is already running, and tells the listener the
     * current values at once. Each tick after the first second adds one unheld second, so 65
     * unheld ticks give helloCount 65 and callTime 65000 ms.
     */
    protected void startTalkDurationTimer()
    {
      if (this.talkDurationTask != null)
      {
        Logger.t("TalkRoomService", new Object[] { "refreashTalkingTime mTalkDurationTimerTask is null" });
        return;
      }

      Logger.t("TalkRoomService", new Object[] { "refreashTalkingTime mTalkRoomTalkingCallBack: ", this.callback, " mIsHoldOn: ", Boolean.valueOf(this.holdOn) });
      if (this.callback != null)
      {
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
            callStats.callTime = ( helloCount * 1000);
          }
          if (callback != null)
            callback.onStateChanged(!holdOn, helloCount);
        }
      };
      this.talkDurationTimer.scheduleAtFixedRate(this.talkDurationTask, 1000L, 1000L);
    }

    /**
     * Puts the call on hold: recording devices go inactive, the controller is told, the hold
     * timeout is armed for 210000 ms (3.5 minutes), and client scene 7 is sent as on.
     */
    public void startHoldOn()
    {
      Logger.d("TalkRoomService", new Object[] { "syscall", "startHoldOn" });
      holdOn = true;
      setRecordDevActive(false);
      this.callController.onHoldOnStart();
      this.mHandler.postDelayed(this.holdOnTimeoutTask, 210000L);

      notifyClientSceneChanged(7, true);
    }

    /**
     * Clears the hold flag and its timeout in any case. Devices, controller and scene 7 are
     * restored only when the session is still working and hold was allowed.
     */
    public void endHoldOn() {
      Logger.d("TalkRoomService", new Object[] { "syscall", "endHoldOn" });
      holdOn = false;
      stopHoldOnTimer();
      if ((isWorking()) && (this.holdOnAllowed))
      {
        setRecordDevActive(true);
        this.callController.onHoldOnEnd();
        notifyClientSceneChanged(7, false);
      }
    }

    /**
     * Restarts the video decode worker for the current engine; without an engine nothing starts.
     */
    public void startVideoDecode()
    {
      if (this.engine == null) {
        return;
      }
      stopVideoDecode();
      this.engineStatus = new EngineStatus(this.engine, this);
      this.engineStatus.start();
      Logger.v("TalkRoomService", new Object[] { "startVideoDecodeThread" });
    }

    public void stopVideoDecode()
    {
      if (this.engineStatus != null) {
        Logger.v("TalkRoomService", new Object[] { "stopVideoDecodeThread" });
        this.engineStatus.forceStop();
        this.engineStatus = null;
      }
    }

    public int getTalkingSeconds()
    {
      return this.helloCount;
    }

    public ENTER_FAIL_REASONS enterTalkRoom(Activity context, String groupId, int type)
    {
      return enterTalkRoom(context, groupId, type, false, null, false);
    }

    /**
     * Applies server QoS to the engine only when the message's room id and key match the current
     * room; other messages, and unparsable ones, are dropped.
     */
    public void onTalkQosMsg(QosNotify qosNotify)
    {
      if (qosNotify == null)
      {
        Logger.t("TalkRoomService", new Object[] { "onTalkQosMsg msg null" });
        return;
      }
      if (this.engine == null)
      {
        Logger.t("TalkRoomService", new Object[] { "onTalkQosMsg engine has not been inited yet, null" });
        return;
      }
      QosMsg qosMsg;
      try
      {
        qosMsg = QosMsg.parseFrom(qosNotify.qosData);
      }
      catch (Exception e)
      {
        Logger.t("TalkRoomService", new Object[] { "onTalkQosMsg parse", e });
        qosMsg = null;
      }
      if (qosMsg == null)
      {
        Logger.t("TalkRoomService", new Object[] { "onTalkQosMsg qos null" });
        return;
      }
      Logger.d("TalkRoomService", new Object[] { "onTalkQosMsg curr=", this.groupId, Integer.valueOf(this.roomId), Long.valueOf(this.roomKey), " qos=", Integer.valueOf(qosMsg.roomId), Long.valueOf(qosMsg.roomKey) });
      if ((qosMsg.roomId == this.roomId) && (qosMsg.roomKey == this.roomKey))
      {
        EngineJniProtocals.SvrQosData svrQosData = new EngineJniProtocals.SvrQosData();
        svrQosData.bitrate = qosMsg.bitrate;
        svrQosData.fps = qosMsg.fps;
        svrQosData.gop = qosMsg.gop;
        svrQosData.enhanceRs = qosMsg.enhanceRs;
        this.engine.setSvrQos(EngineJniProtocals.SvrQosData.toByteArray(svrQosData));
        return;
      }
    }

    public void removeCallControllerListener(CallControllerListener listener)
    {
      this.callController.removeListener(listener);
    }

    /**
     * Sends a reject and closes the group locally without a call log. Reason 1 is one kind and
     * every other reason the other; the second kind marks the call busy unless the reason is 7, so
     * reason 5 marks busy and reason 7 does not.
     */
    public boolean rejectTalkRoom(String groupId, int roomId, long roomKey, int reason)
    {
      Logger.t("TalkRoomService", new Object[] {
        "rejectTalkRoom groupId: ", groupId, " mGroupId: ", this.groupId, " roomId: ", Integer.valueOf(roomId), " roomKey: ",
        Long.valueOf(roomKey), " reason: ", Integer.valueOf(reason)
      });

      if (TextUtils.isEmpty(groupId))
      {
        return false;
      }

      int rejectType;
      if (1 == reason)
      {
        rejectType = 1;
      }
      else
      {
        rejectType = 3;
      }
      int talkingSeconds = this.helloCount;
      if ((3 == rejectType) && (reason != 7))
      {
        callStats.markBusy();
      }

      RejectScene scene = new RejectScene(groupId, roomId, roomKey, reason);
      boolean sent = EventBus.getInstance().sendScene(scene);
      closeVoiceGroup(groupId, roomId, roomKey, false);
      Logger.t("TalkRoomService", new Object[] { "rejectTalkRoom ret: ", Boolean.valueOf(sent) });

      return sent;
    }

    public boolean isCurrentRoom(String groupId, int roomId, long roomKey, boolean groupOnly)
    {
      // only the group id is compared when groupOnly is set
      if (groupOnly)
      {
        return StringUtil.isEqual(groupId, this.groupId);
      }
      boolean isCurrent = true;
      Logger.t("TalkRoomService", new Object[] {
        "isCurrentRoom groupId: ", groupId, " mGroupId: ", this.groupId, "roomId: ", Integer.valueOf(roomId), " mRoomId: ", Integer.valueOf(this.roomId),
        " roomKey: ", Long.valueOf(roomKey), " mRoomKey: ", Long.valueOf(this.roomKey)
      });
      // All three parts must match; StringUtil.isEqual decides how null group ids compare.
      if ((!StringUtil.isEqual(groupId, this.groupId)) || (roomId != this.roomId) || (roomKey != this.roomKey))
      {
        isCurrent = false;
      }
      return isCurrent;
    }

    /**
     * Takes up an incoming invite. While another call is active the invite is acked and then
     * rejected with a reason for the situation. Otherwise a fresh session adopts the invite's
     * room, arms the 45-second timeout and checks the invite through checkInvite2. Returns true
     * only when the invite was taken up.
     */
    public boolean handlerCreateGroupChange(boolean checkWorking, CreateGroupMsg groupChg, CheckInviteCallback checkCallback)
    {
      Logger.t("TalkRoomService", new Object[] { "handlerCreateGroupChange groupChg.groupId: ", groupChg.groupId, " roomId: ", Integer.valueOf(groupChg.roomid), " roomkey: ", Long.valueOf(groupChg.roomkey) });

      if (!AccountUtil.isAuthed())
      {
        Logger.t("TalkRoomService", new Object[] { "handlerCreateGroupChange isAuthed is false" });
        return false;
      }

      if (isDualSimCallActive())
      {
        Logger.t("TalkRoomService", new Object[] { "handlerCreateGroupChange rejectWithBusy systemCallWork is working" });
        // A phone call in progress acks and rejects with reason 3.
        ackTalkRoom(groupChg.groupId, groupChg.roomid, groupChg.roomkey, groupChg.routeId);
        rejectTalkRoom(groupChg.groupId, groupChg.roomid, groupChg.roomkey, 3);
        CallStats.setRejectErrorCode(-5006);
        return false;
      }

      if (isWorking())
      {
        if ((groupChg.groupId != null) && (!groupChg.groupId.equals(this.groupId)))
        {
          // Busy in state 2 rejects with reason 6. Busy in state 1 gives reason 8 when this device
          // is already a member of the current group, else 5; any other state gives 5. An invite
          // for the current group is only acked.
          int currentState = this.state;
          int reason;
          if (currentState == 2)
          {
            reason = 6;
          }
          else if (currentState == 1)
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
          ackTalkRoom(groupChg.groupId, groupChg.roomid, groupChg.roomkey, groupChg.routeId);
          rejectTalkRoom(groupChg.groupId, groupChg.roomid, groupChg.roomkey, reason);
          Logger.t("TalkRoomService", new Object[] { "handlerCreateGroupChange isWorking rejectTalkRoom state: ", Integer.valueOf(this.state),
            " groupChg.groupId: ", groupChg.groupId, " mGroupId: ", this.groupId, " reason: ", Integer.valueOf(reason), " singleToMulti: ", Boolean.valueOf(false) });
        }
        else
        {
          ackTalkRoom(groupChg.groupId, groupChg.roomid, groupChg.roomkey, groupChg.routeId);
          Logger.t("TalkRoomService", new Object[] { "handlerCreateGroupChange isWorking  state: ", Integer.valueOf(this.state), " groupChg.groupId: ",
            groupChg.groupId, " mGroupId: ", this.groupId, " singleToMulti: ", Boolean.valueOf(false) });
        }
        return false;
      }

      resetStats();
      uninitService(false, true);
      resetState();
      this.mHandler.removeMessages(1);

      RoomIdentity roomIdentity = new RoomIdentity();
      roomIdentity.groupId = groupChg.groupId;
      roomIdentity.roomId = groupChg.roomid;
      roomIdentity.roomKey = groupChg.roomkey;

      Message message = Message.obtain();
      message.what = 1;
      message.obj = roomIdentity;
      // Message 1 fires handlerInviteTimeOut after 45 seconds unless the room was joined or
      // changed by then.
      this.mHandler.sendMessageDelayed(message, 45000L);

      this.idle = false;
      this.groupId = groupChg.groupId;
      this.openGroupId = groupChg.openGroupId;
      this.lastGroupId = this.groupId;
      this.roomId = groupChg.roomid;
      this.roomKey = groupChg.roomkey;
      this.routeId = groupChg.routeId;
      setSdkEngineType(groupChg.sdkEngineType);
      Logger.d("TalkRoomService", new Object[] { "handlerCreateGroupChange mGroupId: ", this.groupId, " mRoomId: ", Integer.valueOf(this.roomId), " mRoomKey: ", Long.valueOf(this.roomKey),
        " mSdkenginetype: ", Integer.valueOf(this.sdkEngineType) });
      this.speakerphoneOn = TalkRoomAudioManager.getInstance().isSpeakerphoneOn();
      // With checkWorking the invite starts in state 2; without it the state stays 0, and
      // checkInvite2 then skips its working check.
      if (checkWorking)
      {
        setState(2);
      }
      else
      {
        setState(0);
      }
      this.lastAckTime = System.currentTimeMillis();
      this.callStats.markStart();
      checkInvite2(checkWorking, groupChg.groupId, groupChg.roomid, groupChg.roomkey, groupChg.routeId, checkCallback);
      addCallLog(groupChg.groupId, groupChg.roomid, groupChg.roomkey, false);
      return true;
    }

    public static abstract interface ChangeListener
    {
      public abstract void onStateChanged(boolean talking, int talkingSeconds);
    }

    public interface StateListener {
        void onStateChanged(boolean on, int reason);
    }


    public void setAudioOn(boolean on) {
        audioOn = on;
        if (audioDevice != null) {
            audioDevice.setAudioOn(audioOn);
        }
    }

    public void setMultiVideoOpen(boolean multiVideoOpen) {
        Logger.d("TalkRoomService", "setMultiVideoOpen multiVideoStatus: ", multiVideoOpen);
        isLiveStarted = multiVideoOpen;
    }

    public void setVideoEnabled(boolean enable) {
        videoEnabled = enable;
    }

    public void setFrontCameraFlag(boolean isFrontFlag) {
        frontCamera = isFrontFlag;
    }

    public int setFrontOrBackCamera(boolean needFrontCamera) {
        CameraParam cameraParam = new CameraParam();
        cameraParam.isFront = needFrontCamera ? 1 : 0;
        byte[] data = MessageNano.toByteArray(cameraParam);
        int ret = engine.SetFrontOrBackCamera(data);

        frontCamera = needFrontCamera;
        Logger.d("TalkRoomService", "setFrontOrBackCamera ret: ", ret, " isFront： ", needFrontCamera);
        return ret;
    }

    /**
     * Opens or closes the mic: mIsMute becomes the opposite, engine option 10 is set, and engine
     * audio pauses when the mic is closed.
     */
    public void setMicOpen(boolean isMicOpen) {
        Logger.d("TalkRoomService", "setMicOpen isMicOpen: ", isMicOpen);
        isRecording = isMicOpen;
        mIsMute = !isRecording;
        EngineManager.getInstance().setOption(10, isRecording);
        if (engine != null) {
            pauseOrResumeAudio(!isRecording);
        }
    }

    /**
     * Closes the engine on a background executor; redir is only logged, and the engine field is
     * read when the runnable runs.
     */
    public void close(final boolean redir) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (engine != null) {
                    try {
                        int ret = engine.close(false);
                        Logger.d("TalkRoomService", "close redir: ", redir, " ret: ", ret);
                    } catch (Throwable t) {
                        Logger.t("TalkRoomService", "close", t);
                    }
                }
            }
        });
    }


    public void setPendingUnmute(boolean isEnable) {
        isEnabled = isEnable;
        callController.setPendingUnmute(isEnabled);
    }


    public void setConnectingState(boolean on) {

        updateConnecting(on, connecting);
    }

    /**
     * Initialises the engine protocol unless a previous init already succeeded. Engine type 1 also
     * gets an RNN config with the log path and model path, and a non-negative result sets
     * isRedirecting, blocking further inits.
     */
    public int initProtocol(boolean isRtoA) {
        int ret = 0;
        if (isRedirecting) {
            return ret;
        }
        byte[] bytes = null;
        if (isSdkEngineOne()) {
            RnnConfig rnnConfig = new RnnConfig();
            rnnConfig.path = Logger.getLogPath();
            rnnConfig.modelPath = FileUtil.getStoragePath("rnn/v_1/");
            bytes = MessageNano.toByteArray(rnnConfig);
        }
        ret = getOrCreateEngine().initProtocol(enableNoise, bytes);
        isRedirecting = ret >= 0;
        Logger.d("TalkRoomService", "protocalInit ret: ", ret);
        return ret;
    }

    /**
     * Turns capture on or off. Engine type 1 pauses or resumes engine audio and the speaker. Other
     * engines release recorder and player, and on activation clear the connected and joined flags
     * and start the player again.
     */
    public void setRecordDevActive(boolean active) {
        try {

            if (isSdkEngineOne()) {
                if (active) {
                    boolean isThisMute;
                    if (isVideoSupported()) {
                        isThisMute = !isRecording;
                    } else {
                        isThisMute = mIsMute;
                    }
                    pauseOrResumeAudio(isThisMute);
                    startOrStopSpeaker(true);
                } else {
                    pauseOrResumeAudio(true);
                    startOrStopSpeaker(false);
                }
            } else {
                if (networkMonitor != null) {
                    networkMonitor.setCallback(null);
                    networkMonitor.stopRecord();
                    networkMonitor = null;
                }
                if (audioDevice != null) {
                    try {
                        audioDevice.stop();
                    } catch (Throwable throwable) {
                    }
                    try {
                        audioDevice.release();
                    } catch (Throwable throwable) {
                    }
                    try {
                        audioDevice.setCallback(null);
                        audioDevice = null;
                    } catch (Throwable throwable) {
                        Logger.t("TalkRoomService", "setRecordDevActive active: ", active, throwable);
                        return;
                    }
                }
                if (active) {
                    isConnected = false;
                    updateRoomStatus(false, false);
                    startPlayer();
                }
            }
        } catch (Throwable e) {
            Logger.t("TalkRoomService", "setRecordDevActive active: ", active, e);
            return;
        }
        Logger.t("TalkRoomService", "setRecordDevActive active: ", active);
    }

    public void startOrStopSpeaker(boolean bRecord) {
        SpeakerParam speakerParam = new SpeakerParam();
        speakerParam.start = bRecord;
        byte[] data = MessageNano.toByteArray(speakerParam);
        engine.StartOrStopSpeaker(data);
        Logger.d("TalkRoomService", "startOrStopSpeaker  start: ", bRecord);
    }




    /**
     * Sends a cancel for a room still being created, keyed by client id, then closes the group
     * locally with a call log when localCancel is set.
     */
    public boolean cancelCreateTalkRoom(String openGroupId, int reason, boolean localCancel) {

        Logger.t("TalkRoomService", "cancelCreateTalkRoom clientGroupId: ", openGroupId);
        if (TextUtils.isEmpty(openGroupId)) {
            return false;
        }

        CancelRequest request = new CancelRequest(openGroupId, reason, routeId);
        boolean ret = EventBus.getInstance().post(request);

        closeVoiceGroup(openGroupId, roomId, roomKey, localCancel);

        Logger.t("TalkRoomService", "cancelCreateTalkRoom ret: ", ret);
        return ret;
    }



    /**
     * Stream type for volume keys: the playback device's type when one exists, otherwise the type
     * for the current speaker setting.
     */
    public int getAudioStreamType() {
        int audioStreamType = VoipSettingHelper.getStreamType(TalkRoomAudioManager.getAudioManager().isSpeakerphoneOn());
        if (audioDevice != null) {
            audioStreamType = audioDevice.getStreamType();
        }
        Logger.d("TalkRoomService", "getAudioStreamType: ", audioStreamType);
        return audioStreamType;
    }


    public String getGroupId() {
        return groupId;
    }


    public int getRoomId() {
        return roomId;
    }


    public int getState() {
        return state;
    }

    /**
     * Restarts the resend loop for response: any pending round is removed, the scene is stored,
     * and the first resend follows 3 seconds later.
     */
    public void setCallback(AckResponse response) {
        mHandler.removeCallbacks(pendingRunnable);
        pendingCallback = response;
        circleScene = (NetScene) response;
        mHandler.postDelayed(pendingRunnable, 3000L);
    }




    /**
     * Main-thread dispatch of delayed work: 1 invite timeout, 2 create, 3 enter, 4 the after-exit
     * hook that uninitService schedules. Exceptions are logged, and every message is reported as
     * handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    handlerInviteTimeOut(msg.obj);
                    break;
                case 2:
                    Logger.t("TalkRoomService", "handleMessage MSG_CREATE_GROUP openGroupId=", openGroupId);
                    handlerCreateGroup(msg.obj);
                    break;
                case 3:
                    handlerEnterGroup(msg.obj);
                    break;
                case 4:
                    TalkRoomHelper.afterExitRoom();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            Logger.t("TalkRoomService", "handleMessage msg.what, wtf:", msg.what, e);
        }
        return true;
    }



    /**
     * Busy means either a session is active or a phone call is in progress.
     */
    public boolean isBusy() {
        return isWorking() || isDualSimCallActive();
    }


    public boolean isConnecting() {
        return connecting;
    }

    public boolean isFrontCamera() {
        int ret = engine.IsFrontCamera();
        Logger.d("TalkRoomService", "isFrontCamera ret: ", ret);
        return ret != 0;
    }

    public boolean isMute() {
        return mIsMute;
    }


    public boolean isSpeakerOn() {
        return isJoinPending;
    }


    public boolean isWorking() {
        return state != 0;
    }





    /**
     * Sends the PSTN mode to the engine when it changed, or when isPstnModeChanged forces it, and
     * only while an engine exists.
     */
    public void switchPstnMode(boolean newHoldMode, boolean isPstnModeChanged) {
        Logger.d("TalkRoomService", "switchPstnMode ", (engine != null), isHoldEnabled, newHoldMode, isPstnModeChanged);
        if (engine != null && ((isPstnModeChanged) || (isHoldEnabled != newHoldMode))) {
            isHoldEnabled = newHoldMode;
            engine.setPstnMode(newHoldMode);
        }
    }

    /**
     * Subscribes to one member's video by open id. Engine type 1 looks up the uin and returns -200
     * when there is none. Other engines send a server subscription and tell the decode worker; an
     * open id without a member entry throws on unboxing inside the try, so only that notice is
     * skipped.
     */
    public int requestVideo(long openId, boolean isBigVideo) {
        int ret;
        Long uin = null;
        if (isSdkEngineOne()) {
            uin = openIdToUuidMap.get(openId);
            if (uin != null) {
                int cameraType = isBigVideo ? 1 : getCameraSmallType();
                ret = requestVideo(uin, cameraType, false);
            } else {
                ret = -200;
            }
        } else {
            int mid = 0;
            ret = subscribeLargeVideo(openId, isBigVideo);
            try {
                if (engineStatus != null) {
                    mid = openIdToMemberMap.get(openId);
                    engineStatus.onRequestVideo(mid, openId, isBigVideo);
                }
            } catch (Throwable e) {
            }
        }

        Logger.d("TalkRoomService", "requestVideo vid: ", openId, " ret: ", ret, " uin: ", uin, " isBigVideo: ", isBigVideo, " isTencentMeeting: ", isSdkEngineOne());
        return ret;
    }


    /**
     * Raises or lowers the current audio stream volume, but only while the engine is connected.
     */
    public void adjustTalkingVolume(boolean isUpDown, int flags) {

        if (!isConnecting()) {
            Logger.t("TalkRoomService", "adjustTalkingVolume isConnecting is false up: ", isUpDown, " flags: ", flags);
            return;
        }
        int lastType = TalkRoomAudioManager.getService().getAudioStreamType();
        Logger.d("TalkRoomService", "adjustTalkingVolume up: ", isUpDown, " streamtype: ", lastType, " flags: ", flags);
        if (isUpDown) {
            TalkRoomAudioManager.getAudioManager().raiseVolume(lastType, flags);
        } else {
            TalkRoomAudioManager.getAudioManager().lowerVolume(lastType, flags);
        }
    }


    /**
     * Ends the session locally. The identity is copied into the statistics first, because
     * resetData clears part of it; then the state goes to 0, devices and live playback stop, and
     * the engine is closed and dropped. With isExitRoom the statistics are reported and reset, the
     * after-exit hook is scheduled, audio settings are restored and Bluetooth is stopped.
     */
    public void uninitService(boolean isExitRoom, boolean isUninitSco) {
        callStats.groupId = getGroupId();
        callStats.clientGroupId = clientGroupId;
        if (StringUtil.isEmpty(callStats.groupId)) {
            callStats.groupId = "";
        }
        if (StringUtil.isEmpty(callStats.clientGroupId)) {
            callStats.clientGroupId = "";
        }
        callStats.uninitFlag = 1;
        callStats.roomId = getRoomId();
        callStats.roomKey = getRoomKey();
        boolean isEngieNull = engine == null;
        Logger.d("TalkRoomService", "uninitService", isEngieNull);
        setState(0);
        releaseComponents();
        stopLive2();
        resetData();

        if (engine != null) {
            try {
                if (exitListener != null) {
                    exitListener.onTimeout();
                }
                close(false);
            } catch (Throwable e) {

                Logger.t("TalkRoomService", "uninitService", e);
            }
            Logger.t("TalkRoomService", "uninitService mid");
        }
        if (engine != null) {
            try {
                uninitLive();
            } catch (Exception e) {
                Logger.t("TalkRoomService", "uninitService 2", e);
            }
            Logger.t("TalkRoomService", "uninitService uninitLive");
        }
        engine = null;

        if (isExitRoom) {


            String msg = callStats.toReportString();
            if (!TextUtils.isEmpty(callStats.groupId) || !(TextUtils.isEmpty(callStats.clientGroupId))) {
                CallStats.report(msg);
                mHandler.removeMessages(4);
                mHandler.sendEmptyMessageDelayed(4, 1000L);
            }
            mHandler.removeMessages(5);
            mHandler.sendEmptyMessageDelayed(5, 1500L);
            resetStats();
            resumeAudioConfig();


            TalkRoomAudioManager.getAudioManager().stopBluetooth();
        }
        Logger.d("TalkRoomService", "uninitService end error");
    }



    /**
     * Asks the server for the large or small video of a member; a small request sends member id 0
     * and flag 0. The answer is only logged, and the send result is returned.
     */
    public int subscribeLargeVideo(final long vid, final boolean isBigVideo) {

        final LargeVideoRequest request = new LargeVideoRequest(groupId, roomId, roomKey, isBigVideo ? MeetingManager.getInstance().getMemberId(vid) : 0, isBigVideo ? 1 : 0);
        return request.send(new AckListener() {
            @Override
            public void onNetSceneEnd(int responseType, int errorCode, String resultTip, AckResponse response) {
                Logger.d("TalkRoomService", "doSubscribeLargeVideo errorCode: ", errorCode, " vid: ", vid, " isBigVideo: ", isBigVideo,
                        request.groupId, request.roomId, request.roomKey);
            }
        });
    }


    /**
     * Reacts to the three subscribed topics: phone-call changes pause or end the talk, network
     * changes reconnect or exit, and a mobile rebind elsewhere ends the talk with 118.
     */
    public void onTPFEvent(String topic, int printType, int errorCode, int userCode, Object userData) {
        Logger.t("TalkRoomService", "onTPFEvent():", topic, printType, errorCode);
        if (StringUtil.equals("topic_dualsim_evnet", topic)) {
            // errorCode 0 ends the phone call: with hold allowed and pending unmute off, pending
            // unmute is enabled again.
            if (errorCode == 0) {

                if (holdOnAllowed && !isEnabled) {
                    setPendingUnmute(true);
                }
            } else {

                // A phone call during a session without hold ends the talk (3, 101) and reports
                // -20002; with hold allowed the call is put on hold once and pending unmute is
                // turned off.
                if (!holdOnAllowed) {

                    Logger.t("TalkRoomService", "syscall  state INVITED finishCurrentTalk");
                    callStats.setEndReason(402);
                    finishCurrentTalk(getGroupId(), 3, 101);
                    if (callController != null) {
                        callController.notifyError(-20002);
                    }
                } else {


                    if (!holdOn) {

                        startHoldOn();
                    }
                    if (isEnabled) {

                        setPendingUnmute(false);
                    }
                }
            }
        } else if (StringUtil.equals("GLOBAL_TOPIC_NETWORK_CHANGE", topic)) {

            if (isWorking()) {
                // Network changes matter only for a working session that allows hold or is
                // connected. Print type 33 passes the new network type to the engine; 21 records
                // whether the network is gone and either leaves the room (exit-on-change mode) or
                // asks for new relays.
                if (holdOnAllowed || connecting) {

                    switch (printType) {
                        case 33:
                            if (engine != null) {
                                engine.onNetworkChange(NetworkUtil.getNetworkType(ResourceUtil.appContext));
                            }
                            break;
                        case 21:
                            if (NetworkUtil.getNetworkType(ResourceUtil.appContext) != 4) {
                                noNetwork = false;
                            } else {
                                noNetwork = true;
                            }
                            if (roomMode == TalkRoomConstants.ROOM_MODE_EXIT_ON_NETWORK_CHANGE) {
                                final String groupId = getGroupId();
                                tryExitRoom(groupId, 4);
                                tryCloseRoom(groupId, 4);
                            } else {
                                sendRedirectRequest();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        } else if (StringUtil.equals(topic, "topic_bind_mobile_other") && printType == 26) {

            if (isWorking()) {
                Logger.d("TalkRoomService", "isworking and mobileunbind");
                callStats.setEndReason(503);
                CallStats.setErrorCode(-1610);
                finishCurrentTalk(getGroupId(), 118, 118);
            }
        }
    }

    /**
     * Engine type 1 goes from member id to uin to last stream volume, so member 3, uin 1001 and
     * volume 12 give true; a missing link throws on unboxing and gives false. Other engines ask
     * the engine directly.
     */
    public boolean hasVideoStream(int mid) {
        boolean hasVideo = false;
        if (isSdkEngineOne()) {
            int count;
            try {
                count = roomKeyToCount.get(memIdToUin.get(mid));
            } catch (Throwable throwable) {
                return hasVideo;
            }
            hasVideo = count > 0;
        } else {
            if (engine != null) {
                hasVideo = engine.hasVideo(mid);
            }
        }
        return hasVideo;
    }



    /**
     * 500 ms later, puts the audio mode back to normal and the speakerphone back to its state when
     * the session started.
     */
    public void resumeAudioConfig() {
        final boolean finalSpeakerOn = speakerphoneOn;
        ThreadUtil.executeDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AudioManager audioManager = (AudioManager) ResourceUtil.appContext.getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    boolean isSpeakerOn = audioManager.isSpeakerphoneOn();
                    if (isSpeakerOn != finalSpeakerOn) {
                        audioManager.setSpeakerphoneOn(finalSpeakerOn);
                    }
                    Logger.t("TalkRoomService", "resumeAudioConfig mode: ", audioManager.getMode(), " isSpeaker: ", audioManager.isSpeakerphoneOn());
                } catch (Throwable e) {
                    Logger.t("TalkRoomService", "resumeAudioConfig ", e);
                }
            }
        }, 500L);
    }

    /**
     * Sets mute, pauses or resumes engine audio when an engine exists, and tells the controller in
     * any case.
     */
    public void setMute(boolean isMute) {
        Logger.t("TalkRoomService", "setMute isMute: ", isMute);
        mIsMute = isMute;
        if (engine != null) {
            pauseOrResumeAudio(mIsMute);
        }
        callController.onMuteChanged(isMute);
    }


    /**
     * Ends the talk the way its stage needs. Reasons 0 and 0 only close locally; a client id
     * cancels the pending create with 1000; state 2 rejects with exitRoomReason; otherwise the
     * room is exited with errorCode as the reason. For example (group, 3, 108) in state 4 exits
     * with reason 108.
     */
    public boolean finishCurrentTalk(String openGroupId, int exitRoomReason, int errorCode) {
        Logger.t("TalkRoomService", "finishCurrentTalk groupId: ", openGroupId,
                " rejectReason: ", exitRoomReason, " exitReason: ", errorCode);
        if (TextUtils.isEmpty(openGroupId)) {
            return false;
        }


        // Exit reason 1 or code 100 marks the call busy before any path is chosen.
        if ((exitRoomReason == 1) || (errorCode == 100)) {
            callStats.markBusy();
        }
        final int roomid = this.roomId;
        final long roomKey = this.roomKey;

        if (!(exitRoomReason != 0 || errorCode != 0)) {
            closeVoiceGroup(openGroupId, roomid, roomKey, false);
            return true;
        }

        final int state = TalkRoomAudioManager.getService().getState();
        if (TalkUtil.isClientId(openGroupId)) {
            callStats.setEndReason(327);
            return TalkRoomAudioManager.getService().cancelCreateTalkRoom(openGroupId, 1000, true);
        }

        if (state == 2) {


            return TalkRoomAudioManager.getService().rejectTalkRoom(openGroupId, roomid, roomKey, exitRoomReason);
        }


        CollectionUtil.asList(new Integer[]{102, 103, 104, 105, 106, 107, 108}).contains(errorCode);
        return TalkRoomAudioManager.getService().exitTalkRoom(openGroupId, roomid, roomKey, errorCode, true, getTalkingSeconds());
    }

    /**
     * Blocks or unblocks one member's audio. The choice is stored first so that
     * notifyEngineMemberGrabbedMic can replay it later. -1 is returned without an engine, for an
     * unknown member or on an exception; otherwise the engine's result is returned.
     */
    public int blockTalking(String openId, boolean block) {
        int ret;
        try {
            blockMap.put(openId, block);
            if (engine == null) {
                Logger.t("TalkRoomService", "blockTalking engine is null clientId: ", openId, " isBlock: ", block);
                return -1;
            }
            final int memId = RoomMemberManager.getInstance().getMemberId(groupId, openId);
            if (memId == -1) {
                Logger.t("TalkRoomService", "blockTalking clientId: ", openId, " isBlock: ", block, " memId: ", memId);
                return -1;
            }
            ret = engine.blockMember(memId, block);
            Logger.d("TalkRoomService", "blockTalking clientId: ", openId, " isBlock: ", block, " memId: ", memId, " ret: ", ret);
            return ret;
        } catch (Throwable e) {
            Logger.t("TalkRoomService", "blockTalking clientId: ", openId, " isBlock: ", block, " ", e);
        }
        return -1;
    }

    private static TalkRoomService sInstance;

    /** The one call-room service of the process. */
    public static synchronized TalkRoomService getInstance() {
        // The constructor registers listeners in init(), and the synchronized lazy creation keeps
        // it to one instance per process.
        if (sInstance == null) {
            sInstance = new TalkRoomService();
        }
        return sInstance;
    }

    /**
     * Wraps uins into the MemberList message that the engine-type-1 path serialises.
     */
    private MemberList buildMemberList(long[] uins) {
        MemberList list = new MemberList();
        list.uinList = uins;
        return list;
    }

    private boolean tryExitRoom(String groupId, int reason) {
        return exitTalkRoom(groupId, roomId, roomKey, reason, true, getTalkingSeconds());
    }

    /**
     * Closes the group with the current room id and key, without a call log.
     */
    private void tryCloseRoom(String groupId, int reason) {
        Logger.d("TalkRoomService", "tryCloseRoom", groupId, reason);
        closeVoiceGroup(groupId, roomId, roomKey, false);
    }

    /**
     * Records the connecting flag; wasConnecting is only logged.
     */
    private void updateConnecting(boolean on, boolean wasConnecting) {
        Logger.d("TalkRoomService", "updateConnecting", on, wasConnecting);
        connecting = on;
    }

    /**
     * Sets the connected and joined flags together; setRecordDevActive clears both before
     * restarting playback.
     */
    private void updateRoomStatus(boolean connected, boolean joined) {
        isConnected = connected;
        isRoomJoined = joined;
    }

    class CreateParam {
        MediaParams conferenceParam;
        long playId;
        String openGroupId;
        int type;
        String sessionId;
        MediaHeader createParam;
        int[] memberIds;
        int roomType;
        boolean isVideo;
        boolean delayStart;
        String authText;
        byte[] buffer;
        byte[] payload;
        byte[] extraBytes2;
        MediaConfig mediaConfig;
        String groupId;
    }

    class EnterParam {
        boolean hasConfirmed;
        int callerRole;
        EnterRoomParam enterInfo;
        String groupId;
        long roomKey;
        int roomId;
    }


    class RoomChange {
        public String groupid;
        public int roomid;
        public long roomKey;
        public boolean isAudioOnly;
        public int roomType;
        public RoomConfig changeInfo;
        public MemberInfo[] members;
        public boolean hasDelegate;
    }
}
