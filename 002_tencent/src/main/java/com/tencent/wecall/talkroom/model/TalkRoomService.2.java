package com.tencent.wecall.talkroom.model;

import android.os.Handler;
import com.tencent.wework.foundation.callback.CommonResultCallBack;
import java.util.Arrays;
import java.util.Map;
import unnamed.AccountUtil;
import unnamed.AckListener;
import unnamed.AckScene;
import unnamed.CallController;
import unnamed.CallStats;
import unnamed.CollectionUtil;
import unnamed.EngineListener;
import unnamed.EngineManager;
import unnamed.EnterRoomScene;
import unnamed.EventListener;
import unnamed.LivePlayScene;
import unnamed.Log;
import unnamed.MediaParams;
import unnamed.ModifyGroupScene;
import unnamed.RoomMemberManager;
import unnamed.StopLivePlayScene;
import unnamed.StringUtil3;
import unnamed.SyncMemberScene;
import unnamed.TalkEngine;
import unnamed.TalkRoom;
import unnamed.TalkRoomProtos.AckResp;
import unnamed.TalkRoomProtos.EnterRoomResp;
import unnamed.TalkRoomProtos.ExitRoomResp;
import unnamed.TalkRoomProtos.GroupExtraInfo;
import unnamed.TalkRoomProtos.HelloResp;
import unnamed.TalkRoomProtos.LivePlayResp;
import unnamed.TalkRoomProtos.MediaConfig;
import unnamed.TalkRoomProtos.MediaHeader;
import unnamed.TalkRoomProtos.MediaKeyInfo;
import unnamed.TalkRoomProtos.MemberInfo;
import unnamed.TalkRoomProtos.ModifyGroupResp;
import unnamed.TalkRoomProtos.RedirectResp;
import unnamed.TalkRoomProtos.RejectResp;
import unnamed.TalkRoomProtos.RelayAddr;
import unnamed.TalkRoomProtos.RoomConfig;
import unnamed.TalkRoomProtos.RoomPlayAddr;
import unnamed.TalkRoomProtos.RoomStatus;
import unnamed.TalkRoomProtos.StopLivePlayResp;
import unnamed.TalkRoomProtos.SyncMemberResp;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserInfoUtil;

/**
 * 用于实现对讲。
 */
public class TalkRoomService implements Handler.Callback, AckListener, EventListener, EngineListener
{
    private int routeId;
    private ExitListener exitListener;
    private boolean isAck;
    private final CallController callController;
    private boolean isRoomJoined;
    private long mSyncMemberSeq;
    private boolean mIsSyncMembers;
    public String lastGroupId;
    private int liveType;
    private boolean isRedirecting;
    private int businessId;
    private boolean enableNoise;
    private RoomStatus roomExtraInfo;
    public CallStats callStats;
    private TalkEngine engine;
    Map<Integer, MemberInfo> memberMap;
    private String groupId;
    private int roomId;
    private long roomKey;
    private int state;

    class LiveChangeInfo {
        String groupId;
        boolean hasConfirmed;
        GroupExtraInfo groupExtraInfo;
        int roomId;
        long roomKey;
        int callerRole;
    }

    private void handleEnterTalkRoomEnd(int type, int errCode, final EnterRoomResp enterRoomResp,
            EnterRoomScene enterScene) {
        Log.d("TalkRoomService", "handleEnterTalkRoomEnd", enterScene.groupId, enterScene.roomId,
                enterScene.roomKey, " errCode: ", errCode, " state: ", state);

        // Server codes map to negative stats codes, e.g. 14203 is reported as -1104. Codes missing
        // from the map are not reported here.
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

        // 14204 skips the failure branch and follows the success path below.
        if (errCode != 0 && errCode != 14204) {

            // 14287 exits the room before the current-room and state checks, so it applies even to
            // a reply for a room that is no longer current.
            if (errCode == 14287) {
                Log.t("TalkRoomService",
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

            if (!isCurrentRoom(enterScene.groupId, enterScene.roomId,
                    enterScene.roomKey, checkRole(enterScene.role))) {
                Log.t("TalkRoomService",
                        "handleEnterTalkRoomEnd isCurrentRoom is false errCode:",
                        errCode, " enterScene.mGroupId: ",
                        enterScene.groupId, " mGroupId: ", groupId,
                        enterScene.roomId, roomId, enterScene.roomKey,
                        roomKey);
                return;
            }
            // Failures are acted on only in state 3. In any other state they are logged and the
            // group stays open.
            if (3 != state) {
                Log.t("TalkRoomService", "handleEnterTalkRoomEnd state is error: ",
                        state, " errCode: ", errCode,
                        enterScene.groupId, enterScene.roomId,
                        enterScene.roomKey);
                return;
            }

            if(errCode == 14288) {
                ToastUtil.makeToast(2131829782, 1);
            }
            callStats.markStep(322);
            Log.t("TalkRoomService", "exitTalkRoom handleEnterTalkRoomEnd fail errCode: ",
                    errCode, enterScene.groupId, enterScene.roomId,
                    enterScene.roomKey);

            closeVoiceGroup(enterScene.groupId, enterScene.roomId,
                    enterScene.roomKey, true);
            // 14284 reports -1001 and every other failure here reports -100. 14288 additionally
            // shows a toast before the group is closed.
            if (errCode == 14284) {
                callController.reportError(-1001);
                return;
            }
            callController.reportError(-100);
            return;
        }

        // For 14204 with state already 4, nothing is redone. For 14204 in any other state,
        // handling goes on as a normal success.
        if (errCode == 14204
                && state == 4) {
            Log.t("TalkRoomService",
                    "handleEnterTalkRoomEnd errCode == EmRetCode.E_Talk_Enter_AlreadyEnter",
                    enterRoomResp.groupId, enterRoomResp.roomid, enterRoomResp.roomkey);
            return;
        }

        // A successful reply for another room is exited with reason 111 and never adopted.
        if(!isCurrentRoom(enterRoomResp.groupId, enterRoomResp.roomid, enterRoomResp.roomkey, checkRole(enterRoomResp.callerRole))) {
            Log.t("TalkRoomService", "handleEnterTalkRoomEnd isCurrentRoom is false," +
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
            Log.t("TalkRoomService", "handleEnterTalkRoomEnd state is error: ",
                    state, enterRoomResp.groupId, enterRoomResp.roomid,
                    enterRoomResp.roomkey);
            return;
        }

        // Unless isSdkEngineOne() is true, addrMembers must be non-empty. Otherwise the room is
        // exited with reason 116 and -100 is reported.
        if (!isSdkEngineOne() && (enterRoomResp.addrMembers == null || enterRoomResp.addrMembers.length == 0)) {
            Log.t("TalkRoomService",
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

        roomExtraInfo = enterRoomResp.roomStatus;
        setState(4);

        // members is used when it is non-empty. Otherwise the relay data falls back to
        // addrMembers.
        RelayAddr[] resps = enterRoomResp.members;
        if (enterRoomResp.members == null || enterRoomResp.members.length <= 0) {
            resps = enterRoomResp.addrMembers;
        }
        handleRelayData(resps);

        // Init, the hello timer and the media extra start only inside the sync callback. That
        // callback also runs when the sync fails, with a non-zero errCode, so a failed sync still
        // leads to init.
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

                        // Each element is narrowed by the (byte) cast, which keeps only the low 8
                        // bits; 200 becomes -56.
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
                        if (enterRoomResp.config != null) {
                            EngineManager.getInstance().setMediaExtra(enterRoomResp.config.extra);
                        }
                        Log.t("TalkRoomService", "handleVoiceGroupMemberChange handleEnterTalkRoomEnd", groupId, roomId,
                                roomKey, " syncMembers errorCode: ",
                                errCode);
                    }
                });
    }

    /**
     * Only reports stats and logs; no room state changes here, whatever errCode is.
     */
    private void handleExitVoiceRoomEnd(int type, int errCode, ExitRoomResp exitRoomResp) {
        Log.d("TalkRoomService", "handleExitVoiceRoomEnd", exitRoomResp.groupId, groupId,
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
            Log.t("TalkRoomService", "handleExitVoiceRoomEnd fail errCode is ", errCode);
        }
    }

    /**
     * On success the stored TalkRoom's mode, id and key are reused. If there is none, zeros are
     * passed.
     */
    private void handleNetSceneModifyVoiceGroupEnd(int type, int errCode,
            ModifyGroupResp resp, ModifyGroupScene scene) {
        if (errCode == 17900) {
            CallStats.reportCode(-1511);
        }

        if (errCode != 0) {
            callController.onModifyFailed(scene.groupId,
                    errCode);
            Log.t("TalkRoomService",
                    "handleNetSceneModifyVoiceGroupEnd fail errCode is ",
                    errCode);
            return;
        }

        TalkRoom talkRoom = RoomMemberManager.getInstance().getTalkRoom(resp.groupId);
        if (null != talkRoom) {
            Log.t("TalkRoomService", "handleVoiceGroupMemberChange handleModifyVoiceGroupEnd");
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
        Log.t("TalkRoomService", "handleRejectEnd  errCode is ", errCode);
    }

    /**
     * Success is matched against the response's room, and failure against the scene that was sent.
     */
    private void handleAckEnd(int type, int errCode, AckResp respObj, AckScene ackScene) {
        if (errCode == 18900) {
            CallStats.reportCode(-1521);
        }

        Log.t("TalkRoomService", "handleAckEnd errCode is ", errCode);

        if (!isWorking()) {
            Log.t("TalkRoomService", "handleAckEnd is not isWorking");
            return;
        }

        if (errCode == 0) {
            if (!isCurrentRoom(respObj.groupId, respObj.roomid, respObj.roomkey, false)) {
               	Log.t("TalkRoomService", "handleAckEnd  is not isCurrentRoom, respObj.groupId: ",
                        respObj.groupId, " mGroupId: ", groupId);
                return;
            }

            // isAck is set only after the room matches.
            isAck = true;
            // A null config gives a null buffer, which is logged as size 0.
            byte buffer[] = (null == respObj.config)?null:respObj.config.buffer;
            Log.d("TalkRoomService", "handleAckEnd mIsAck is true groupId: ", respObj.groupId,
                    " roomId: ", respObj.roomid,
                    " buffer size: ", (null == buffer) ? 0 : buffer.length);
            callController.setAckBuffer(buffer);
        } else {
            if (!isCurrentRoom(ackScene.groupId, ackScene.roomId,
                    ackScene.roomKey, false)) {
              	Log.t("TalkRoomService", "handleAckEnd  is not isCurrentRoom, ackScene.groupId: ",
                        ackScene.groupId, " mGroupId: ", groupId);
                return;
            }

            // -1 leaves the group open and reports nothing. Other failures close the group fully,
            // then 18921 reports -10002, 18922 reports -10001 and anything else -10000.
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
     * The timeout task is cancelled for every reply, failing ones included.
     */
    private void handleHelloEnd(int type, int errCode, HelloResp resp) {
        Log.d("TalkRoomService", "handleHelloEnd",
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
     * Runs under the instance lock while memberMap, mSyncMemberSeq and mIsSyncMembers are updated.
     */
    private void handleVoiceSyncMemberEnd(int type, int errCode,
                                          SyncMemberResp respObj, SyncMemberScene scene, GroupChangeInfo roomInfo,
                                          CommonResultCallBack cb){
        synchronized (this) {
            Log.d("TalkRoomService", "syncMembers handleVoiceSyncMemberEnd...", type, errCode,
                    respObj, " mSyncMemberSeq: ", mSyncMemberSeq);

            // Matches on groupId only; roomId and roomKey are passed as zero.
            if (!isCurrentRoom(scene.groupId, 0, 0L, true)) {
                Log.t("TalkRoomService", "syncMembers handleVoiceSyncMemberEnd isCurrentRoom not same:",
                        scene.groupId, groupId);
                return;
            }

            // Only type 0 replies are merged. An error or any other type just notifies with the
            // current member map and ends the sync.
            if (0 == errCode && 0 == respObj.type) {
                mSyncMemberSeq = respObj.maxSeq;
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
                                long vid = 0;
                                // A vid that does not parse, including null, becomes 0.
                                try {
                                    vid = Long.parseLong(mem.vid);
                                } catch (Throwable throwable) {
                                    vid = 0;
                                }

                                // A member whose vid failed to parse counts as someone else and is
                                // removed, unless the local vid is also 0.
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
                                Log.d("TalkRoomService", "syncMembers handleVoiceSyncMemberEnd vid: ",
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
                // continueFlag 1 requests the next page with the same callback. Notification and
                // the callback happen only after the last page, with that page's errCode.
                mIsSyncMembers = false;
                if (respObj.continueFlag == 1) {
                    syncMembers(getMemberArray(), roomInfo, cb);
                } else {
                    notifyMembersChanged(getMemberArray(), roomInfo);
                    if (null != cb) {
                        cb.onResult(errCode);
                    }
                }

                Log.d("TalkRoomService", "syncMembers handleVoiceSyncMemberEnd...syncmems size ",
                        size, " total mems size: ", memberMap.size(),
                        " mSyncMemberSeq: ", mSyncMemberSeq, " respObj.curMaxseq: ",
                        respObj.maxSeq, " continueFlag: ", respObj.continueFlag);
            } else {
                mIsSyncMembers = false;
                notifyMembersChanged(getMemberArray(), roomInfo);
                if (null != cb) {
                    cb.onResult(errCode);
                }
            }
        }
    }

    /**
     * Every failure path reports -700. Type 1 plays from the url; any other type joins the relay
     * in state 5.
     */
    private void handleGetVoiceLivePlayResp(int type, int errCode, LivePlayResp resp, LivePlayScene scene) {
        Log.d("TalkRoomService", "handleGetVoiceLivePlayResp()...", type, errCode,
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
            Log.d("TalkRoomService", "handleGetVoiceLivePlayResp()... playaddrs is empty!");
            callController.reportError(-700);
            return;
        }

        // Only the first play address is used.
        RoomPlayAddr playinfo = playAddrList[0];
        if (null == playinfo) {
            callController.reportError(-700);
            return;
        }

        // businessId and liveType change even if the url check below then reports -700.
        businessId = resp.businessid;
        liveType = playinfo.type;
        if (1 == playinfo.type) {
            if (StringUtil3.isEmpty(playinfo.url)) {
                callController.reportError(-700);
                return;
            } else {
                startLivePlay(playinfo.url, playinfo.delay, playinfo.type);
            }
        } else {
            setState(5);
            roomId = resp.roomid;
            roomKey = resp.roomkey;
            handleRelayAddrs(resp.playAddrs);

            byte[] headSigns = new byte[resp.headSigns.length];
            for (int i = 0; i < resp.headSigns.length; i++) {
                headSigns[i] = (byte) resp.headSigns[i];
            }

            // A local member entry built from the server's memberid and a fresh uuid.
            MemberInfo memberInfo = new MemberInfo();
            memberInfo.memberId = resp.memberid;
            memberInfo.uuid = AccountUtil.nextUuid();
            dealWithInit(5,
                    new MemberInfo[]{memberInfo},
                    resp.keyInfo, headSigns,
                    (resp.flags & 2) != 0,
                    groupId, resp.roomid, resp.roomkey);
        }

        // Runs for every type. For types other than 1, url is passed as received and was never
        // checked.
        callController.notifyLive(groupId, playinfo.url, playinfo.delay, playinfo.type);
    }

    private void handleStopVoiceLivePlayEnd(int type, int errCode, StopLivePlayResp resp, StopLivePlayScene scene) {
        Log.d("TalkRoomService", "handleStopVoiceLivePlayEnd()...", type, errCode);
    }

    /**
     * The reply is dropped unless its roomid equals the current roomId. roomKey may change.
     */
    private void handleRedirectResp(int type, int errCode, Object resp)
    {
        Log.d("TalkRoomService", "handleRedirectResp", type, errCode);
        if (0 != errCode || null == resp) {
            Log.e("TalkRoomService", "handleRedirectResp err", type, errCode);
            return;
        }

        RedirectResp redirectResp = (RedirectResp) resp;
        if (redirectResp.roomid != roomId){
            Log.e("TalkRoomService", "handleRedirectResp roomid error", redirectResp.roomid, roomId);
            return;
        }

        onRoomMembersChanged(redirectResp.groupId, null, routeId, redirectResp.roomid,
                redirectResp.roomkey, redirectResp.memberList, redirectResp.memberArray,
                redirectResp.config, false, false);

        byte[] headSigns = new byte[redirectResp.headSigns.length];
        for (int i = 0; i < redirectResp.headSigns.length; i++) {
            headSigns[i] = (byte) redirectResp.headSigns[i];
        }

        RelayAddr[] resps = redirectResp.members;
        if (redirectResp.members == null || redirectResp.members.length <= 0) {
            resps = redirectResp.addrMembers;
        }
        handleRelayData(resps);
        stopVideoDecode();

        if (exitListener != null)
        {
            exitListener.onTimeout();
        }

        if (engine != null) {
            // Posted, not run inline, so dealWithInit below does not wait for the engine restart.
            // Nothing is posted when engine is null.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    close(true);
                    uninitLive();
                    // isRedirecting is cleared before initProtocol runs.
                    isRedirecting = false;
                    initProtocol(enableNoise);
                }
            });
        }

        dealWithInit(0,
                redirectResp.memberList,
                redirectResp.keyInfo,
                headSigns,
                (redirectResp.flags & 2) != 0,
                redirectResp.groupId, redirectResp.roomid, redirectResp.roomkey);
    }

    /**
     * onTimeout is also called on a redirect, not only on a timeout.
     */
    public interface ExitListener {
        void onTimeout();
    }

    /**
     * Passed through syncMembers to notifyMembersChanged. It may be null, which is logged as -1.
     */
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
}
