package com.tencent.wecall.talkroom.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.tencent.pb.common.network.NetworkUtil;
import com.tencent.wework.foundation.callback.CommonResultCallBack;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import java.util.List;
import java.util.Map;
import unnamed.AccountUtil;
import unnamed.AckListener;
import unnamed.AckResponse;
import unnamed.AddMemberScene;
import unnamed.AudioHelper;
import unnamed.CallController;
import unnamed.CallController.CallControllerListener;
import unnamed.CallStats;
import unnamed.CancelCreateScene;
import unnamed.CollectionUtil;
import unnamed.CreateRoomScene;
import unnamed.EngineConfig;
import unnamed.EngineEventListener;
import unnamed.EnterRoomScene;
import unnamed.EventBus;
import unnamed.EventCenter;
import unnamed.EventListener;
import unnamed.ExitScene;
import unnamed.GetLivePlayScene;
import unnamed.HelloRequest;
import unnamed.HelloSender;
import unnamed.InviteScene;
import unnamed.Logger;
import unnamed.MediaConfig;
import unnamed.ModifyVoiceGroupScene;
import unnamed.PermissionHelper.PermissionListener;
import unnamed.RejectScene;
import unnamed.RoomEvents.RoomEventListener;
import unnamed.RoomMemberManager;
import unnamed.StopLivePlayScene;
import unnamed.StringUtil;
import unnamed.SyncMemberScene;
import unnamed.TalkRoomProtos.AddMemberResponse;
import unnamed.TalkRoomProtos.CancelCreateResponse;
import unnamed.TalkRoomProtos.CreateRoomResponse;
import unnamed.TalkRoomProtos.EnterRoomResponse;
import unnamed.TalkRoomProtos.ExitResponse;
import unnamed.TalkRoomProtos.GetLivePlayResponse;
import unnamed.TalkRoomProtos.HelloResponse;
import unnamed.TalkRoomProtos.InviteResponse;
import unnamed.TalkRoomProtos.MediaHeader;
import unnamed.TalkRoomProtos.MediaParams;
import unnamed.TalkRoomProtos.MemberInfo;
import unnamed.TalkRoomProtos.ModifyVoiceGroupResponse;
import unnamed.TalkRoomProtos.QosNotify;
import unnamed.TalkRoomProtos.RejectResponse;
import unnamed.TalkRoomProtos.RoomConfig;
import unnamed.TalkRoomProtos.RoomRequest;
import unnamed.TalkRoomProtos.StopLivePlayResponse;
import unnamed.TalkRoomProtos.SyncMemberResponse;
import unnamed.TalkRoomProtos.TouchEvent;
import unnamed.TalkRoomProtos.VoiceGroupChange;
import unnamed.TalkUtil;
import unnamed.ThreadUtil;
import unnamed.VoiceClientScene;

/**
 * Runs one talk room at a time. Create and enter requests are posted to mHandler as messages (what
 * 2 for create, what 3 for enter), and network scene results come back through onNetSceneEnd.
 * After a successful createTalkRoom the state is 1, after enterTalkRoom it is 3, and
 * previewBeforeOpen acts only in state 2.
 */
public class TalkRoomService implements Handler.Callback, AckListener, EventListener, EngineEventListener {

    private int state;

    private HelloSender engine;
    private final CallController callController;
    private EventCenter mEventCenter;

    private String groupId;
    private int roomId;
    private long roomKey;

    private boolean isCircleMode;
    private boolean speakerphoneOn;
    public boolean isMuteAll;

    public String clientGroupId;
    private long syncMemberSeq;

    private String openGroupId;
    private int routeId;

    public int ErrorCode;
    public int errType;

    public String lastGroupId;
    public CallStats callStats;

    private boolean isSyncingMembers;

    long lastGroupChangeSeq;
    private int errorState;
    private boolean autoJoin;
    private EngineConfig activeEngineExtra;
    private ExitListener exitListener;
    private Handler mHandler;

    public interface ExitListener {
        void onTimeout();
    }

    public interface ResultListener {
        void onResult(boolean success, int code);
    }

    class RoomIdentity {
        String groupId;
        int roomId;
        long roomKey;
    }

    class RoomInfo {
        public int roomType;

        public String groupid;

        public int roomid;

        public long roomKey;
        public MemberInfo[] members;
        public RoomConfig changeInfo;
        public boolean isAudioOnly;
        public boolean hasDelegate;
    }

    class EnterGroupInfo {
        String groupId;
        int roomId;
        long roomKey;
        int callerRole;
        RoomRequest enterInfo;
        boolean hasConfirmed;
    }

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
    }

    /**
     * OK does not mean the room was entered. It is also returned when confirmation is still needed
     * and when entry is deferred until the member list syncs.
     */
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
     * The checks run in order and the first failure wins. Non-circle types skip the network and
     * busy checks. With needConfirm, OK is returned before any service state is touched.
     */
    public ENTER_FAIL_REASONS enterTalkRoom(Activity context, String groupId, int type,
                                            boolean needConfirm, RoomRequest enterInfo, boolean hasConfirmed) {
        Logger.d("TalkRoomService", new Object[]{"enterTalkRoom", groupId, this.roomId, this.roomKey, type,"needConfirm", needConfirm});

        if (!AccountUtil.isAuthed()) {
            Logger.w("TalkRoomService", new Object[]{"enterTalkRoom isAuthed: ", Boolean.valueOf(AccountUtil.isAuthed())});
            return ENTER_FAIL_REASONS.NOT_AUTH;
        }

        // A missing network blocks entry only for circle types with a non-null context. Otherwise
        // the call goes on to the remaining checks.
        if (!NetworkUtil.isNetworkConnected() && isCircleType(type)
                && context != null) {
            // context为null 不触发网络异常页面弹出
            Logger.w("TalkRoomService", new Object[]{"enterTalkRoom isNetworkConnected is false"});
            attachContext(context);
            return ENTER_FAIL_REASONS.NO_NETWORK;
        }

        if (isCircleType(type)
                && isBusy()) {
            Logger.w("TalkRoomService", new Object[]{"enterTalkRoom is isBusy state: ", Integer.valueOf(this.state)});
            return ENTER_FAIL_REASONS.BUSY;
        }

        if(!isValidEnterState(type)){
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

        // Only circle-type entry tears down the previous session first. Other types initialise on
        // top of whatever is running.
        if (isCircleType(type)) {
            resetStats();
            uninitService(false, false);
        }
        // If either init step fails, circle types are torn down again, so no half-started session
        // is left.
        if (!initTalkService()) {
            Logger.w("TalkRoomService", new Object[]{"exitTalkRoom enterTalkRoom initService fail"});
            if (isCircleType(type)) {
                uninitService(false, true);
            }
            return ENTER_FAIL_REASONS.UNINIT_SERVICE_FAILED;
        }
        if (!initEngine()) {
            Logger.w("TalkRoomService", new Object[]{"exitTalkRoom enterTalkRoom initEngine fail"});
            if (isCircleType(type)) {
                uninitService(false, true);
            }
            return ENTER_FAIL_REASONS.INIT_ENGINE_FAILED;
        }

        // groupId is assigned only after both inits succeed, so an early return keeps the previous
        // value.
        this.groupId = groupId;
        this.lastGroupId = groupId;

        setState(3);
        this.isCircleMode = isCircleType(type);

        if (isCircleMode) {
            callStats.begin();
            this.speakerphoneOn = AudioHelper.getInstance().isSpeakerphoneOn();
        }

        this.autoJoin = true;

        // An unsynced member list defers entry by 1800 ms. The deferred info takes roomId and
        // roomKey from the service's current fields, not from the arguments.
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
     * Returns the client group id on success or when confirmation is pending, and null on every
     * failure. groupId must pass TalkUtil.isClientId.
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
            // No network is reported as -4003. Busy is reported as -4002 only while working; busy
            // but not working returns null without a report.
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
            if(!TalkUtil.isClientId(groupId)){
                //clientId不合法（即groupId不合法）
                Logger.w("TalkRoomService", new Object[]{"createTalkRoom groupId is not cliend id: ", groupId});
                return null;
            }
        }

        int[] membersCpy = copyIds(memeberUuids);
        if(RoomMemberManager.getInstance().getMembers(groupId) ==null ){//如果群已经有成员列表内容，不要去修改它的成员信息
            RoomMemberManager.getInstance().initGroup(groupId, type, (int)playId, membersCpy);
        }
        // The needConfirm return comes after the member list has been initialised but before any
        // teardown, so the running session is left untouched.
        if (needConfirm) {
            Logger.d("TalkRoomService", new Object[]{"createTalkRoom needConfirm", needConfirm});
            return groupId;
        }

        // After the busy check passes, any previous session is always torn down and reset, so a
        // create replaces it.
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

        // autoJoin is false only when type is 100 and errorState is 1.
        if (type == 100 && this.errorState == 1) {
            this.autoJoin = false;
        } else {
            this.autoJoin = true;
        }

        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = info;
        // A still-pending create message is dropped, so only the latest create request runs.
        mHandler.removeMessages(2);

        // Delay rules: delayStart with no single-to-multi header and no group info waits 1800 ms.
        // Otherwise a positive createDelayMillis is used, for example 500 waits 500 ms. Anything
        // else sends at once.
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


        // Set after the message is queued, so a create sent without delay may start before this is
        // updated.
        this.isMuteAll = !delayStart;
        return groupId;
    }

    /**
     * errType and errCode are stored for every scene. An errCode of -1 takes a separate path and
     * returns early. Other results are dispatched by scene type.
     */
    public void onNetSceneEnd(int errType, int errCode, String ext, AckResponse scene) {
        Logger.d("TalkRoomService", new Object[]{"onNetSceneEnd errCode:" ,errCode, " errType: " ,errType, " scene.getType(): " , (scene != null ? scene.getType() : "")});
        this.errType = errType;
        this.ErrorCode = errCode;

        // For errType 1 or 2, the scene type is mapped to a reported code. For example, an enter
        // scene (202) failing with errType 2 reports -1107. Types 211, 212 and 213 are not in the
        // map and report nothing.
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

        // Any exception in this branch, including a failed cast, is logged and swallowed. The
        // method still returns without the normal dispatch below.
        if (errCode == -1) {
            try {
                if (scene.getType() == 201) {
                    CreateRoomScene cscene = (CreateRoomScene) scene;
                    // Only a failed create for the current client group is cancelled. Results from
                    // older creates are ignored.
                    if (StringUtil.isEqual(this.clientGroupId, cscene.clientGroupId)) {
                        callStats.setExitReason(301);
                        cancelCreateTalkRoom(cscene.clientGroupId, 1001, true);
                        // Silent creates skip the async-create-done event but still notify the
                        // error.
                        if (!cscene.silent) {
                            mEventCenter.publish("TOPIC_ASYNC_CREATE_ROOM_DONE", 0, 0, 0, null);
                        }
                        callController.notifyError(-100);
                    }
                } else if (scene.getType() == 209) {
                    ModifyVoiceGroupScene modifyscene = (ModifyVoiceGroupScene) scene;
                    callController.notifyModifyFailed(modifyscene.groupId, errCode);
                } else if (scene.getType() == 202) {
                    EnterRoomScene eachscene = (EnterRoomScene) scene;
                    // An enter failure counts only if it is still the current room and the state
                    // is still 3.
                    if (isCurrentRoom(eachscene.groupId, eachscene.roomId, eachscene.roomKey, isCircleType(eachscene.enterType)) && state == 3) {
                        callStats.setExitReason(302);
                        callController.notifyError(-100);
                    }
                } else if (scene.getType() != 206) {
                    if(scene.getType()==212){
                        this.handleStatusEvent( (GetLivePlayScene)scene);
                    } else if (scene.getType() == 213) {
                        callController.notifyError(-900);
                    } else if (scene.getType() == 210) {
                        VoiceClientScene vscene = (VoiceClientScene) scene;
                        this.handleVoiceClientSceneResp(errType, errCode, scene.getResponse(), vscene);
                    }
                }
            } catch (Exception e1) {
                Logger.w("TalkRoomService", new Object[]{"cancelCreateTalkRoom: ", e1});
            }
            return;
        }

        if (scene == null) {
            return;
        }

        // Each scene type matches exactly one of these independent checks.
        if (scene.getType() == 201) {
            CreateRoomScene cScene = (CreateRoomScene)scene;
            CreateRoomResponse res = (CreateRoomResponse)cScene.getResponse();
            onCreateVoiceGroupEnd(errType, errCode, res, cScene);
        }
        if (scene.getType() == 202) {
            EnterRoomScene eScene = (EnterRoomScene)scene;
            EnterRoomResponse res = (EnterRoomResponse)eScene.getResponse();
            handleEnterTalkRoomEnd(errType, errCode, res, eScene);
        }
        if (scene.getType() == 204) {
            AddMemberScene adScene = (AddMemberScene)scene;
            AddMemberResponse res = (AddMemberResponse)adScene.getResponse();
            onAddVoiceGroupMemberEnd(errType, errCode, res);
        }
        if (scene.getType() == 203) {
            ExitScene exScene = (ExitScene)scene;
            ExitResponse res = (ExitResponse)exScene.getResponse();
            handleExitVoiceRoomEnd(errType, errCode, res);
        }
        if (scene.getType() == 205) {
            HelloRequest heScene = (HelloRequest)scene;
            HelloResponse res = (HelloResponse)heScene.getResponse();
            handleHelloEnd(errType, errCode, res);
        }
        if (scene.getType() == 206) {
            InviteScene nScene = (InviteScene)scene;
            InviteResponse res = (InviteResponse)nScene.getResponse();
            handleAckEnd(errType, errCode, res, nScene);
        }
        if (scene.getType() == 207) {
            RejectScene rScene = (RejectScene)scene;
            RejectResponse res = (RejectResponse)rScene.getResponse();
            handleRejectEnd(errType, errCode, res);
        }
        if (scene.getType() == 208) {
            CancelCreateScene ccScene = (CancelCreateScene)scene;
            CancelCreateResponse res = (CancelCreateResponse)ccScene.getResponse();
            onCancelCreateEnd(errType, errCode, res);
        }
        if (scene.getType() == 209) {
            ModifyVoiceGroupScene modifyScene = (ModifyVoiceGroupScene) scene;
            ModifyVoiceGroupResponse res = (ModifyVoiceGroupResponse)modifyScene.getResponse();
            handleModifyVoiceGroupEnd(errType, errCode, res, modifyScene);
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
            this.handleGetVoiceLivePlayResp2(errType, errCode, (GetLivePlayResponse)(getLivePlayScene.getResponse()), getLivePlayScene);
        }
        if(scene.getType() == 213){
            StopLivePlayScene stopLivePlayScene = (StopLivePlayScene)scene;
            this.handleStopVoiceLivePlayEnd2(errType, errCode, (StopLivePlayResponse)(stopLivePlayScene.getResponse()), stopLivePlayScene);
        }
    }

    public void onVoiceGroupChange(QosNotify qosMsg) {
        if (qosMsg == null) {
            Logger.w("TalkRoomService", new Object[]{"onVoiceGroupChange msg null"});
            return;
        }

        VoiceGroupChange groupChg = null;
        try{
            groupChg = VoiceGroupChange.parseFrom(qosMsg.body);
        } catch (Exception e1){
            // A body that fails to parse is reported as -1601 and then dropped by the null check.
            CallStats.reportError(-1601);
            Logger.w("TalkRoomService", new Object[]{"onVoiceGroupChange parse", e1});
        }

        if (groupChg == null) {
            Logger.w("TalkRoomService", new Object[]{"onVoiceGroupChange groupChg null"});
            return;
        }

        Logger.d("TalkRoomService", new Object[]{"onVoiceGroupChange, chgType=", groupChg.changeType, this.groupId, this.roomId, this.roomKey, groupChg.seq, this.lastGroupChangeSeq});

        // A positive seq below the last one is stale and dropped. An equal seq is accepted. Zero
        // or negative seqs are always accepted and reset the stored seq, so last 10 then seq 0
        // lets seq 1 through next.
        if(groupChg.seq > 0 && groupChg.seq < this.lastGroupChangeSeq){
            Logger.w("TalkRoomService", new Object[]{"onVoiceGroupChange seq is fail", groupChg.seq, this.lastGroupChangeSeq});
            return;
        }

        this.lastGroupChangeSeq = groupChg.seq;

        // Types 4 and 2 differ from 16 only in the last RoomInfo flag (true vs false).
        if (groupChg.changeType == 4
                || groupChg.changeType == 2){//成员变化
            syncMembers(groupChg.changedMembers,
                    buildVoiceGroupInfo(groupChg.groupId, this.routeId, groupChg.roomid, groupChg.roomkey,groupChg.members, groupChg.roomConfig, true, true), null);

        } else if (groupChg.changeType == 16) {
            syncMembers(groupChg.changedMembers,
                    buildVoiceGroupInfo(groupChg.groupId, this.routeId, groupChg.roomid, groupChg.roomkey, groupChg.members, groupChg.roomConfig, true, false), null);

        } else if (groupChg.changeType == 32) {
            // The 1000L literal makes the product long, so a large int time cannot overflow. For
            // example, 5 is passed on as 5000.
            handleMissCallGroupChange(groupChg, qosMsg.time*1000L);
        } else if (groupChg.changeType == 8) {
            handleCancelCreateVoiceGroupChange(groupChg);
        } else if (groupChg.changeType == 64) {
            handleBlackMissCall(groupChg, qosMsg.time*1000L);
        }
    }

    /**
     * Requires engine to exist. It is dereferenced without a check.
     */
    public void pushToEngine(TouchEvent event, int state) {
        this.engine.handleTouchEvent(event, state);
    }

    public void setStateListener(ExitListener listener) {
        exitListener = listener;
    }

    /**
     * Engine start-up runs on a worker thread. The preview attempt waits 1000 ms and proceeds only
     * if the state is then 2.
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

                PermissionListener pcb = new PermissionListener() {
                    @Override
                    public void onResult(boolean isOk) {
                        Logger.w("TalkRoomService", new Object[]{"previewBeforeOpen checkPermission callback  ", isOk, TalkRoomService.this.isWorking()});

                        // The permission answer can arrive late, so the preview opens only if the
                        // service is still working by then.
                        if (TalkRoomService.this.isWorking()) {
                            if (isOk) {
                                String streamId2 = "";
                                if (TalkRoomService.this.engine != null) {
                                    streamId2 = TalkRoomService.this.engine.PreviewBeforeOpen();
                                }

                                if (callback != null) {
                                    // The callback gets -1 with an empty stream id, otherwise 0.
                                    // When permission is denied, a tip is shown and the callback
                                    // is never called.
                                    callback.onResult(TextUtils.isEmpty(streamId2) ? -1 : 0, streamId2);
                                }

                                Logger.d("TalkRoomService", new Object[]{"previewBeforeOpen streamId2 ", streamId2});
                            } else {
                                TalkRoomService.this.showFloatingTip();
                            }
                        }
                    }
                };

                // When requestPermission returns true, the preview opens here. Otherwise pcb
                // handles the answer when it arrives.
                if (TalkRoomService.this.requestPermission(pcb, "android.permission.CAMERA")) {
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

    public void addRoomListener(RoomEventListener l) {
        this.callController.addRoomListener(l);
    }

    public void addCallListener(CallControllerListener l) {
        this.callController.addCallListener(l);
    }

    public void setActiveEngineExtra(EngineConfig ext) {
        Logger.w("TalkRoomService", new Object[]{"setActiveEngineExtra ext:", ext});
        this.activeEngineExtra = ext;
    }

    /**
     * Uses the current isCircleMode as the online flag, and always notifies and updates members.
     */
    public void closeVoiceGroup(String groupId, int roomId, long roomKey, boolean needLog) {
        closeVoiceGroupFully(groupId, roomId, roomKey, needLog, isCircleMode, true, true);
    }

    /**
     * The group is marked closed and logged even when it is not the current room. Teardown and
     * listener updates happen only for the current room.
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
                // Status 200 or 300, or an active group, pushes only the active members. Otherwise
                // the full member list is pushed.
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
     * Runs under the instance lock. When a sync can start, the passed members are not used: the
     * scene syncs this.groupId from syncMemberSeq, and the result reaches callback through
     * handleVoiceSyncMemberEnd. Otherwise the passed members are notified directly and callback
     * gets 0.
     */
    public void syncMembers(final MemberInfo[] members, final RoomInfo roomInfo, final CommonResultCallBack callback) {
        synchronized(this){
            if(canSyncMembers()){
                // Set here but not cleared in this method.
                this.isSyncingMembers = true;
                final SyncMemberScene syncScene = new SyncMemberScene(this.syncMemberSeq, this.groupId);
                syncScene.doScene(new AckListener(){
                    public void onNetSceneEnd(int errType, int errCode, String ext, AckResponse scene){
                        TalkRoomService.this.handleVoiceSyncMemberEnd(errType, errCode, (SyncMemberResponse) syncScene.getResponse(), syncScene, roomInfo, callback);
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
     * Returns false for an empty groupId. Otherwise it returns whatever EventBus.send reports.
     */
    public boolean ackTalkRoom(String groupId, int roomId, long roomKey, int routeId) {
        Logger.d("TalkRoomService", new Object[]{"ackTalkRoom groupId: ", groupId, roomId, roomKey});
        if (TextUtils.isEmpty(groupId)) {
            return false;
        }
        InviteScene scene = new InviteScene(groupId, roomId, roomKey, routeId, null);
        return EventBus.getInstance().send(scene);
    }
}
