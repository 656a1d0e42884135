package com.tencent.wecall.talkroom.model;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.FileUtil;
import java.util.HashMap;
import java.util.Map;
import unnamed.AckListener;
import unnamed.AckResponse;
import unnamed.AudioManager2;
import unnamed.AudioRecorder;
import unnamed.CallController;
import unnamed.CallStats;
import unnamed.CancelRequest;
import unnamed.CollectionUtil;
import unnamed.EngineEventListener;
import unnamed.EngineStatus;
import unnamed.EventBus;
import unnamed.EventListener;
import unnamed.GroupUtil;
import unnamed.HelloSender;
import unnamed.LargeVideoRequest;
import unnamed.Logger3;
import unnamed.MediaConfig;
import unnamed.MeetingManager;
import unnamed.NetworkMonitor;
import unnamed.NetworkUtil;
import unnamed.ResourceUtil;
import unnamed.RoomMemberManager;
import unnamed.StringUtil3;
import unnamed.TalkRoomConstants;
import unnamed.TalkRoomHelper;
import unnamed.TalkRoomProtos.CameraParam;
import unnamed.TalkRoomProtos.MediaHeader;
import unnamed.TalkRoomProtos.MediaParams;
import unnamed.TalkRoomProtos.MemberInfo;
import unnamed.TalkRoomProtos.RnnConfig;
import unnamed.TalkRoomProtos.RoomConfig;
import unnamed.TalkRoomProtos.RoomRequest;
import unnamed.TalkRoomProtos.SpeakerParam;
import unnamed.ThreadUtil;
import unnamed.VoipSettingHelper;

// Excerpt of the TalkRoomService class. This part covers setting call and audio state,
// handling telephony and network events, and the nested holder types.
// Members used here but declared in other parts:
//   private HelloSender getOrCreateEngine()
//   private void sendRedirectRequest()
//   private void releaseComponents()
//   private void startPlayer()
//   private boolean isDualSimCallActive()
//   private boolean isSdkEngineOne()
//   public void resetStats()
//   public void startHoldOn()
//   public int getCameraSmallType()
//   public void uninitLive()
//   public long getRoomKey()
//   public int getTalkingSeconds()
//   public boolean isVideoSupported()
//   private void pauseOrResumeAudio(boolean on)
//   private void handlerEnterGroup(Object msg)
//   private void handlerCreateGroup(Object msg)
//   private void handlerInviteTimeOut2(Object msg)
//   private void updateConnecting(boolean on, boolean connecting)
//   private boolean updateRoomStatus(boolean on, boolean force)
//   private void resetData()
//   private void setState(int state)
//   public void setEngineOption(int option, boolean value)
//   public boolean tryCloseRoom(String groupId, int type)
//   public boolean tryExitRoom(String groupId, int type)
//   private int requestMemberVideo(long uin, int cameraType, boolean isBigVideo)
//   private void closeVoiceGroup(String groupId, int roomId, long roomKey, boolean force)
public class TalkRoomService implements Handler.Callback, AckListener, EventListener, EngineEventListener {
    private Handler mHandler;

    private final CallController callController;

    private HelloSender engine;

    private String groupId;
    private int roomId;
    private int routeId;
    private long roomKey;
    public String clientGroupId;
    private String openGroupId;


    private ExitListener exitListener;


    private AudioRecorder audioDevice;


    public CallStats callStats;


    private NetworkMonitor networkMonitor;
    private EngineStatus engineStatus;
    public boolean isConnected;
    private boolean connecting;
    private boolean isRecording;
    private boolean mIsMute;
    private boolean isLiveStarted;
    private boolean videoEnabled;
    private boolean noNetwork;
    private boolean frontCamera;
    private boolean audioOn;
    private boolean holdOnAllowed;
    private HashMap<String, Boolean> blockMap;
    private int roomMode;

    public boolean isEnabled;
    public boolean holdOn;
    private boolean isHoldEnabled;
    private boolean isRedirecting;
    private int state;
    private boolean isJoinPending;
    private boolean enableNoise;
    private boolean speakerphoneOn;

    private AckResponse pendingCallback;

    private Runnable pendingRunnable;

    private Map<Long, Long> openIdToUuidMap;
    private Map<Long, Integer> openIdToMemberMap;

    private Map<Integer, Long> memIdToUin;

    private Map<Long,  Integer> roomKeyToCount;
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
        Logger3.d("TalkRoomService", "setMultiVideoOpen multiVideoStatus: ", multiVideoOpen);
        isLiveStarted = multiVideoOpen;
    }

    public void setVideoEnabled(boolean enable) {
        videoEnabled = enable;
    }

    public void setFrontCameraFlag(boolean isFrontFlag) {
        frontCamera = isFrontFlag;
    }

    /**
     * The camera flag is sent as 1 for front and 0 for back. frontCamera is updated whatever the
     * engine returns.
     */
    public int setFrontOrBackCamera(boolean needFrontCamera) {
        CameraParam cameraParam = new CameraParam();
        cameraParam.isFront = needFrontCamera ? 1 : 0;
        byte[] data = MessageNano.toByteArray(cameraParam);
        int ret = engine.SetFrontOrBackCamera(data);

        frontCamera = needFrontCamera;
        Logger3.d("TalkRoomService", "setFrontOrBackCamera ret: ", ret, " isFront： ", needFrontCamera);
        return ret;
    }

    /**
     * Mute is always the inverse of recording here. Engine option 10 is set even when no engine
     * exists, but audio is paused or resumed only when one does.
     */
    public void setMicOpen(boolean isMicOpen) {
        Logger3.d("TalkRoomService", "setMicOpen isMicOpen: ", isMicOpen);
        isRecording = isMicOpen;
        mIsMute = !isRecording;
        setEngineOption(10, isRecording);
        if (engine != null) {
            pauseOrResumeAudio(!isRecording);
        }
    }

    /**
     * The close runs on a background thread, so the caller does not wait for the engine. Failures
     * are only logged.
     */
    public void close(final boolean redir) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (engine != null) {
                    try {
                        int ret = engine.close(false);
                        Logger3.d("TalkRoomService", "close redir: ", redir, " ret: ", ret);
                    } catch (Throwable t) {
                        Logger3.t("TalkRoomService", "close", t);
                    }
                }
            }
        });
    }


    /**
     * The flag is kept here and mirrored into the controller, which onTPFEvent checks through
     * isEnabled.
     */
    public void setPendingUnmute(boolean isEnable) {
        isEnabled = isEnable;
        callController.setPendingUnmute(isEnabled);
    }


    public void setConnectingState(boolean on) {

        updateConnecting(on, connecting);
    }

    /**
     * Runs at most once per redirect cycle. After a call that returns a value of zero or more,
     * isRedirecting is true and later calls return 0 without touching the engine.
     */
    public int initProtocol(boolean isRtoA) {
        int ret = 0;
        if (isRedirecting) {
            return ret;
        }
        // The RNN config is built only for the isSdkEngineOne engine. The other engine gets null
        // bytes.
        byte[] bytes = null;
        if (isSdkEngineOne()) {
            RnnConfig rnnConfig = new RnnConfig();
            rnnConfig.path = Logger3.getLogPath();
            rnnConfig.modelPath = FileUtil.oq("rnn/v_1/");
            bytes = MessageNano.toByteArray(rnnConfig);
        }
        ret = getOrCreateEngine().initProtocol(enableNoise, bytes);
        // A negative result leaves isRedirecting false, so the next call tries again.
        isRedirecting = ret >= 0;
        Logger3.d("TalkRoomService", "protocalInit ret: ", ret);
        return ret;
    }

    public void setRecordDevActive(boolean active) {
        try {

            // The isSdkEngineOne engine keeps its audio objects and only pauses or resumes them.
            // The other engine tears down the recorder and monitor and, when active, starts a new
            // player.
            if (isSdkEngineOne()) {
                if (active) {
                    boolean isThisMute;
                    // With video support the mute state follows isRecording; without it, mIsMute
                    // is used. Both are set together in setMicOpen, but setMute changes only
                    // mIsMute.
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
                // Each teardown step has its own try, so a failing stop() does not skip release().
                if (audioDevice != null) {
                    try {
                        audioDevice.stop();
                    } catch (Throwable throwable) {
                    }
                    try {
                        audioDevice.release();
                    } catch (Throwable throwable) {
                    }
                    // If clearing the callback throws, the method returns before the player is
                    // restarted.
                    try {
                        audioDevice.setCallback(null);
                        audioDevice = null;
                    } catch (Throwable throwable) {
                        Logger3.t("TalkRoomService", "setRecordDevActive active: ", active, throwable);
                        return;
                    }
                }
                // The connected flag and room status are reset before startPlayer, so the new
                // player starts from a disconnected state.
                if (active) {
                    isConnected = false;
                    updateRoomStatus(false, false);
                    startPlayer();
                }
            }
        } catch (Throwable e) {
            Logger3.t("TalkRoomService", "setRecordDevActive active: ", active, e);
            return;
        }
        // Reached only when neither catch returned early.
        Logger3.t("TalkRoomService", "setRecordDevActive active: ", active);
    }

    public void startOrStopSpeaker(boolean bRecord) {
        SpeakerParam speakerParam = new SpeakerParam();
        speakerParam.start = bRecord;
        byte[] data = MessageNano.toByteArray(speakerParam);
        engine.StartOrStopSpeaker(data);
        Logger3.d("TalkRoomService", "startOrStopSpeaker  start: ", bRecord);
    }




    /**
     * An empty id returns false with no cancel and no close. Otherwise the group is closed even if
     * posting the cancel fails.
     */
    public boolean cancelCreateTalkRoom(String openGroupId, int reason, boolean localCancel) {

        Logger3.t("TalkRoomService", "cancelCreateTalkRoom clientGroupId: ", openGroupId);
        if (TextUtils.isEmpty(openGroupId)) {
            return false;
        }

        CancelRequest request = new CancelRequest(openGroupId, reason, routeId);
        boolean ret = EventBus.getInstance().post(request);

        closeVoiceGroup(openGroupId, roomId, roomKey, localCancel);

        Logger3.t("TalkRoomService", "cancelCreateTalkRoom ret: ", ret);
        return ret;
    }



    /**
     * The default comes from the speakerphone state. An existing audio device overrides it.
     */
    public int getAudioStreamType() {
        int audioStreamType = VoipSettingHelper.getStreamType(AudioManager2.getAudioManager().isSpeakerphoneOn());
        if (audioDevice != null) {
            audioStreamType = audioDevice.getStreamType();
        }
        Logger3.d("TalkRoomService", "getAudioStreamType: ", audioStreamType);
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
     * Removing the queued runnable before posting it again keeps at most one timeout pending. Each
     * new response restarts the 3000 ms window instead of adding a second timer.
     */
    public void setCallback(AckResponse response) {
        mHandler.removeCallbacks(pendingRunnable);
        pendingCallback = response;
        mHandler.postDelayed(pendingRunnable, 3000L);
    }




    /**
     * Always returns true, so the handler treats every message as consumed. Failures are logged,
     * never rethrown. Code 4 runs the post-exit step that uninitService schedules; other codes are
     * ignored here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    handlerInviteTimeOut2(msg.obj);
                    break;
                case 2:
                    Logger3.t("TalkRoomService", "handleMessage MSG_CREATE_GROUP openGroupId=", openGroupId);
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
            Logger3.t("TalkRoomService", "handleMessage msg.what, wtf:", msg.what, e);
        }
        return true;
    }



    public boolean isBusy() {
        return isWorking() || isDualSimCallActive();
    }


    public boolean isConnecting() {
        return connecting;
    }

    /**
     * Any non-zero engine result means the front camera.
     */
    public boolean isFrontCamera() {
        int ret = engine.IsFrontCamera();
        Logger3.d("TalkRoomService", "isFrontCamera ret: ", ret);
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
     * The engine is updated only when it exists and either the mode changed or the caller forces
     * it. isHoldEnabled changes only when the engine is told.
     */
    public void switchPstnMode(boolean newHoldMode, boolean isPstnModeChanged) {
        Logger3.d("TalkRoomService", "switchPstnMode ", (engine != null), isHoldEnabled, newHoldMode, isPstnModeChanged);
        if (engine != null && ((isPstnModeChanged) || (isHoldEnabled != newHoldMode))) {
            isHoldEnabled = newHoldMode;
            engine.setPstnMode(newHoldMode);
        }
    }

    /**
     * On the isSdkEngineOne engine an open id with no mapped uin returns -200 without a request.
     * Otherwise the result comes from subscribeLargeVideo.
     */
    public int requestVideo(long openId, boolean isBigVideo) {
        int ret;
        Long uin = null;
        if (isSdkEngineOne()) {
            uin = openIdToUuidMap.get(openId);
            if (uin != null) {
                int cameraType = isBigVideo ? 1 : getCameraSmallType();
                ret = requestMemberVideo(uin, cameraType, false);
            } else {
                ret = -200;
            }
        } else {
            int mid = 0;
            ret = subscribeLargeVideo(openId, isBigVideo);
            // A missing member id unboxes null and throws. The exception is swallowed, so
            // engineStatus is not notified, but ret still comes from the subscription.
            try {
                if (engineStatus != null) {
                    mid = openIdToMemberMap.get(openId);
                    engineStatus.onRequestVideo(mid, openId, isBigVideo);
                }
            } catch (Throwable e) {
            }
        }

        Logger3.d("TalkRoomService", "requestVideo vid: ", openId, " ret: ", ret, " uin: ", uin, " isBigVideo: ", isBigVideo, " isTencentMeeting: ", isSdkEngineOne());
        return ret;
    }


    /**
     * Volume keys are ignored unless a connection is in progress. The stream type comes from the
     * service, not from this instance.
     */
    public void adjustTalkingVolume(boolean isUpDown, int flags) {

        if (!isConnecting()) {
            Logger3.t("TalkRoomService", "adjustTalkingVolume isConnecting is false up: ", isUpDown, " flags: ", flags);
            return;
        }
        int lastType = AudioManager2.getService().getAudioStreamType();
        Logger3.d("TalkRoomService", "adjustTalkingVolume up: ", isUpDown, " streamtype: ", lastType, " flags: ", flags);
        if (isUpDown) {
            AudioManager2.getAudioManager().raiseVolume(lastType, flags);
        } else {
            AudioManager2.getAudioManager().lowerVolume(lastType, flags);
        }
    }


    /**
     * The stats fields are read before setState(0) and resetData(). This way the report describes
     * the room being left.
     */
    public void uninitService(boolean isExitRoom, boolean isUninitSco) {
        callStats.groupId = getGroupId();
        callStats.clientGroupId = clientGroupId;
        // Null or empty ids become "" so the report always has a string.
        if (StringUtil3.isEmpty(callStats.groupId)) {
            callStats.groupId = "";
        }
        if (StringUtil3.isEmpty(callStats.clientGroupId)) {
            callStats.clientGroupId = "";
        }
        callStats.uninitFlag = 1;
        callStats.roomId = getRoomId();
        callStats.roomKey = getRoomKey();
        boolean isEngieNull = engine == null;
        Logger3.d("TalkRoomService", "uninitService", isEngieNull);
        setState(0);
        releaseComponents();
        resetData();

        if (engine != null) {
            try {
                if (exitListener != null) {
                    exitListener.onTimeout();
                }
                close(false);
            } catch (Throwable e) {

                Logger3.t("TalkRoomService", "uninitService", e);
            }
            Logger3.t("TalkRoomService", "uninitService mid");
        }
        if (engine != null) {
            try {
                uninitLive();
            } catch (Exception e) {
                Logger3.t("TalkRoomService", "uninitService 2", e);
            }
            Logger3.t("TalkRoomService", "uninitService uninitLive");
        }
        engine = null;

        if (isExitRoom) {


            String msg = callStats.toReportString();
            // The report and the delayed exit step run only if at least one id is non-empty.
            if (!TextUtils.isEmpty(callStats.groupId) || !(TextUtils.isEmpty(callStats.clientGroupId))) {
                CallStats.report(msg);
                // Removing first keeps a single pending message 4, fired 1000 ms later.
                mHandler.removeMessages(4);
                mHandler.sendEmptyMessageDelayed(4, 1000L);
            }
            // Message 5 is rescheduled the same way, 1500 ms later, even when nothing was
            // reported.
            mHandler.removeMessages(5);
            mHandler.sendEmptyMessageDelayed(5, 1500L);
            resetStats();
            resumeAudioConfig();


            AudioManager2.getAudioManager().stopBluetooth();
        }
        Logger3.d("TalkRoomService", "uninitService end error");
    }



    /**
     * For a small video the member id and flag are both 0. The ack is only logged, so the return
     * value is the only result the caller sees.
     */
    public int subscribeLargeVideo(final long vid, final boolean isBigVideo) {

        final LargeVideoRequest request = new LargeVideoRequest(groupId, roomId, roomKey, isBigVideo ? MeetingManager.getInstance().getMemberId(vid) : 0, isBigVideo ? 1 : 0);
        return request.send(new AckListener() {
            @Override
            public void onAck(int responseType, int errorCode, String resultTip, AckResponse response) {
                Logger3.d("TalkRoomService", "doSubscribeLargeVideo errorCode: ", errorCode, " vid: ", vid, " isBigVideo: ", isBigVideo,
                        request.groupId, request.roomId, request.roomKey);
            }
        });
    }


    /**
     * For the dual-SIM topic, errorCode 0 lets a pending unmute be set again. Any other code
     * either ends the talk, when hold-on is not allowed, or starts hold-on once and clears the
     * pending unmute.
     */
    public void onTPFEvent(String topic, int printType, int errorCode, int userCode, Object userData) {
        Logger3.t("TalkRoomService", "onTPFEvent():", topic, printType, errorCode);
        if (StringUtil3.equals("topic_dualsim_evnet", topic)) {
            if (errorCode == 0) {

                if (holdOnAllowed && !isEnabled) {
                    setPendingUnmute(true);
                }
            } else {

                if (!holdOnAllowed) {

                    Logger3.t("TalkRoomService", "syscall  state INVITED finishCurrentTalk");
                    // End reason 402, exit reason 3 and error 101 are recorded before the
                    // controller is told -20002.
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
        } else if (StringUtil3.equals("GLOBAL_TOPIC_NETWORK_CHANGE", topic)) {

            // Network changes matter only while a call is active and either hold-on is allowed or
            // a connection is in progress.
            if (isWorking()) {
                if (holdOnAllowed || connecting) {

                    switch (printType) {
                        // Type 33 only passes the current network type to the engine. Type 21 also
                        // updates noNetwork and then either leaves the room or redirects,
                        // depending on roomMode.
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
                                // The id is read once so that exit and close act on the same
                                // group.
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
        } else if (StringUtil3.equals(topic, "topic_bind_mobile_other") && printType == 26) {

            if (isWorking()) {
                Logger3.d("TalkRoomService", "isworking and mobileunbind");
                callStats.setEndReason(503);
                CallStats.setErrorCode(-1610);
                finishCurrentTalk(getGroupId(), 118, 118);
            }
        }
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
        UNINIT_SERVICE_FAILED, INIT_ENGINE_FAILED
    }

    /**
     * With the isSdkEngineOne engine, the member id maps to a uin and the uin maps to a count. A
     * missing entry at either step throws on unboxing and yields false.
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
     * The speaker flag is captured now and applied 500 ms later on another thread. The speaker is
     * switched only if it differs after the mode returns to MODE_NORMAL.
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
                    Logger3.t("TalkRoomService", "resumeAudioConfig mode: ", audioManager.getMode(), " isSpeaker: ", audioManager.isSpeakerphoneOn());
                } catch (Throwable e) {
                    Logger3.t("TalkRoomService", "resumeAudioConfig ", e);
                }
            }
        }, 500L);
    }

    public void setMute(boolean isMute) {
        Logger3.t("TalkRoomService", "setMute isMute: ", isMute);
        mIsMute = isMute;
        if (engine != null) {
            pauseOrResumeAudio(mIsMute);
        }
        callController.onMuteChanged(isMute);
    }


    public boolean finishCurrentTalk(String openGroupId, int exitRoomReason, int errorCode) {
        Logger3.t("TalkRoomService", "finishCurrentTalk groupId: ", openGroupId,
                " rejectReason: ", exitRoomReason, " exitReason: ", errorCode);
        if (TextUtils.isEmpty(openGroupId)) {
            return false;
        }


        // Exit reason 1 or error 100 marks the call as busy in the stats. This happens before any
        // of the branches below.
        if ((exitRoomReason == 1) || (errorCode == 100)) {
            callStats.markBusy();
        }
        // Room id and key are copied so that every branch uses the same pair.
        final int roomid = this.roomId;
        final long roomKey = this.roomKey;

        // When both codes are zero, the voice group is closed directly without a cancel, reject or
        // exit request.
        if (!(exitRoomReason != 0 || errorCode != 0)) {
            closeVoiceGroup(openGroupId, roomid, roomKey, false);
            return true;
        }

        final int state = AudioManager2.getService().getState();
        // A client group id means the room was still being created, so the talk is cancelled with
        // reason 1000 instead of rejected or exited.
        if (GroupUtil.isClientGroupId(openGroupId)) {
            callStats.setEndReason(327);
            return AudioManager2.getService().cancelCreateTalkRoom(openGroupId, 1000, true);
        }

        // In service state 2 the talk is rejected using exitRoomReason. Otherwise it is exited
        // using errorCode and the talking seconds.
        if (state == 2) {


            return AudioManager2.getService().rejectTalkRoom(openGroupId, roomid, roomKey, exitRoomReason);
        }


        CollectionUtil.asList(new Integer[]{102, 103, 104, 105, 106, 107, 108}).contains(errorCode);
        return AudioManager2.getService().exitTalkRoom(openGroupId, roomid, roomKey, errorCode, true, getTalkingSeconds());
    }

    /**
     * The block choice is stored before the engine check, so it is kept even when the call returns
     * -1.
     */
    public int blockTalking(String openId, boolean block) {
        int ret;
        try {
            blockMap.put(openId, block);
            if (engine == null) {
                Logger3.t("TalkRoomService", "blockTalking engine is null clientId: ", openId, " isBlock: ", block);
                return -1;
            }
            final int memId = RoomMemberManager.getInstance().getMemberId(groupId, openId);
            // A member id of -1 means the open id is not in the group, and nothing is sent to the
            // engine.
            if (memId == -1) {
                Logger3.t("TalkRoomService", "blockTalking clientId: ", openId, " isBlock: ", block, " memId: ", memId);
                return -1;
            }
            ret = engine.blockMember(memId, block);
            Logger3.d("TalkRoomService", "blockTalking clientId: ", openId, " isBlock: ", block, " memId: ", memId, " ret: ", ret);
            return ret;
        } catch (Throwable e) {
            Logger3.t("TalkRoomService", "blockTalking clientId: ", openId, " isBlock: ", block, " ", e);
        }
        return -1;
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
        RoomRequest enterInfo;
        String groupId;
        long roomKey;
        int roomId;
    }

    class RoomInfo {
        String groupId;
        int roomId;
        long roomKey;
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


    public interface ExitListener {
        void onTimeout();
    }
}
