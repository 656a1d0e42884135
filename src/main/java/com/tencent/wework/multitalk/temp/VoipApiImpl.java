/*
 * Implements the voip API by routing calls to the current call object from
 * VoipSdkFactory.getCall(), to static helpers on TextFormatter and MemberFlags, and to singletons
 * for camera, adapter config, proximity, recording and voice messages. onSelectForGroupVoipResult
 * ties several of these together. It reads the picked contacts from the intent, looks up the
 * conversation, chooses between an outgoing call and a meeting appointment, and takes the scene
 * lock through acquireLocked before acting. Shared state lives in static fields, mainly the group
 * meeting-count limit and the netDialogNotified flag, and the setters here change them for every
 * caller. copyTalkRoomServiceFiles copies bundled model and config assets through FileUtil.
 */
package com.tencent.wework.multitalk.temp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.RelativeLayout;

import com.tencent.pb.common.system.DualSimCallReceiver;
import com.tencent.pb.common.util.Alarm;
import com.tencent.pb.pblib.network.MMNativeNetJni;
import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.multitalk.controller.meeting.cloudmeeting.CloudMeetingMainActivity;
import com.tencent.wework.multitalk.controller.meeting.create.AppointmentMeetingCreateActivity;
import com.tencent.wework.multitalk.controller.meeting.create.GroupMeetingCreateActivity;
import com.tencent.wework.multitalk.controller.meeting.create.MsgMeetingCreateActivity;
import com.tencent.wework.multitalk.controller.meeting.create.MsgTimeRecognizeMeetingCreateActivity;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;
import com.tencent.wework.voip.api.VoipUtil_EmRemoteCtrl;
import com.tencent.wework.voip.model.HeadsetPlugReceiver;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.Promise;

import unnamed.AutoStartCmpConfig;
import com.tencent.wecall.talkroom.model.TalkRoomService;
import unnamed.CameraManager;
import unnamed.CameraCaptureRender;
import unnamed.Callback3;
import unnamed.VoiceRecordListener;
import unnamed.Logger;
import unnamed.CollectionUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationMemberRef;
import unnamed.UserAbstract;
import unnamed.VoicePlayListener;
import unnamed.TimeRangeFormatter;
import unnamed.MemberFlags;
import unnamed.VoipSdkFactory;
import unnamed.VoipEventBase;
import unnamed.VoipStateManager;
import unnamed.TextFormatter;
import unnamed.VoipTopBannerViewModel;
import unnamed.VoipAudioManager;
import unnamed.VoipWatchDogImpl;
import unnamed.VoipWatchDog;
import unnamed.VoipMeetingCallback;
import unnamed.VoipIconHelper;
import unnamed.AdapterConfigManager;
import unnamed.VoipSettings;
import unnamed.DeviceInfoUpdater;
import unnamed.MeetingReporter;
import unnamed.ProximityEngine;
import unnamed.RecordEngine;
import unnamed.SpeechPlayer;
import unnamed.VoiceMsgItem;
import unnamed.VoiceMsgManager;

/**
 * A stateless facade over static helpers and singletons. Only onSelectForGroupVoipResult and
 * copyTalkRoomServiceFiles carry logic of their own; every other method is a one-line forward.
 */
public class VoipApiImpl implements IVoip {
    /**
     * This is the same lock that onSelectForGroupVoipResult takes. That method treats a true
     * result as permission to go ahead, passing scene 1, 2 or 5.
     */
    @Override
    public boolean acquireLocked(int scene) {
        return VoipSdkFactory.acquireLocked(scene);
    }

    @Override
    public void adapterRefreshVoipSetting() {
        VoipSettings.adapterRefreshVoipSetting();
    }

    @Override
    public VoipTopBannerViewModel attachVoipTopBannerViewModel(RelativeLayout relativeLayout, long id) {
        // Callers keep the returned model, because it is the handle they must later pass to
        // detachVoipTopBannerViewModel.
        return VoipTopBannerViewModel.attach(relativeLayout, id);
    }

    @Override
    public boolean belowApi21AndroidL() {
        return TextFormatter.belowApi21AndroidL();
    }

    @Override
    public ConversationMemberRef buildOnCheckOtherMemberDeletedCallback(Context context, int type) {
        return TextFormatter.buildOnCheckOtherMemberDeletedCallback(context, type);
    }

    @Override
    public boolean checkVoip(boolean showDialog) {
        return TextFormatter.checkVoip(showDialog);
    }

    @Override
    public void copyTalkRoomServiceFiles() {
        // Assets are read from their folders but written under bare file names, so two assets
        // sharing a base name would overwrite each other. Only the config copy passes true for the
        // last flag.
        FileUtil.copyAssetFile(ResourceUtil.appContext, "rnn/v_1/fc.param", "fc.param", false);
        FileUtil.copyAssetFile(ResourceUtil.appContext, "rnn/v_1/fc.bin", "fc.bin", false);
        FileUtil.copyAssetFile(ResourceUtil.appContext, "rnn/v_1/chimera_20ms.json", "chimera_20ms.json", false);
        FileUtil.copyAssetFile(ResourceUtil.appContext, "rnn/v_1/chimera_20ms_int8.bin", "chimera_20ms_int8.bin", false);
        FileUtil.copyAssetFile(ResourceUtil.appContext, "rnn/v_1/chimera_20ms_table.json", "chimera_20ms_table.json", false);
        FileUtil.copyAssetFile(ResourceUtil.appContext, "rnn/v_1/XNN_NNPP.json", "XNN_NNPP.json", false);
        FileUtil.copyAssetFile(ResourceUtil.appContext, "rnn/v_1/XNN_NNPP.bin", "XNN_NNPP.bin", false);
        FileUtil.copyAssetFile(ResourceUtil.appContext, "config/wemeet.conf", "wemeet.conf", true);
    }

    @Override
    public String createSpxMsgName() {
        return VoiceMsgManager.createSpxMsgName();
    }

    @Override
    public boolean createVoipMeeting(long conversationId, int audio, VoipMeetingCallback callback) {
        return MemberFlags.createVoipMeeting(conversationId, audio, callback);
    }

    @Override
    public void detachVoipTopBannerViewModel(VoipTopBannerViewModel voipTopBannerHandle) {
        // The handle must be one returned by attachVoipTopBannerViewModel, because it is cast back
        // to VoipTopBannerViewModel before detaching.
        VoipTopBannerViewModel.detach(CollectionUtil.cast(voipTopBannerHandle, VoipTopBannerViewModel.class));
    }

    @Override
    public Promise<Void, String, Void> enterOpenTalk(Activity activity, String roomKey, String extraInfo) {
        // Returns the SDK promise directly. By the jdeferred type parameters, a success carries no
        // value and a failure carries a String.
        return VoipSdkFactory.getCall().enterOpenTalk(activity, roomKey, extraInfo);
    }

    @Override
    public void enterVoipMeeting(long conversationId, int audio, VoipMeetingCallback callback) {
        MemberFlags.enterVoipMeeting(conversationId, audio, callback);
    }

    @Override
    public void forceShowFloatingView() {
        VoipSdkFactory.getCall().forceShowFloatingView();
    }

    @Override
    public String formateTimeCard_CloudMeetingRepository(long availableStartTime, long availableEndTime) {
        // Uses the one shared TimeRangeFormatter instance and passes the start before the end.
        return TimeRangeFormatter.instance.format(availableStartTime, availableEndTime);
    }

    @Override
    public int genInviteType(boolean isMultiChat, boolean isVideo, VoipUtil_EmRemoteCtrl openRemoteCtrlVoip) {
        // onSelectForGroupVoipResult calls this same helper with VoipUtil_EmRemoteCtrl.NO. Here
        // the caller chooses the remote-control value.
        return TextFormatter.genInviteType(isMultiChat, isVideo, openRemoteCtrlVoip);
    }

    @Override
    public byte[] getAdapterConfig(int version) {
        // getAdapterConfig, getAutoStartCmpConfig and both loadAdapterConfig overloads all go to
        // the same AdapterConfigManager singleton.
        return AdapterConfigManager.getInstance().getAdapterConfig(version);
    }

    @Override
    public VoipAudioManager getAudioManager() {
        // Returns the shared VoipAudioManager singleton itself rather than a wrapper, so any
        // change a caller makes through it is seen by every other user.
        return VoipAudioManager.getInstance();
    }

    @Override
    public AutoStartCmpConfig getAutoStartCmpConfig() {
        return AdapterConfigManager.getInstance().getAutoStartCmpConfig();
    }

    @Override
    public int getCameraId(boolean isFront) {
        // Returns a fixed camera constant chosen by the flag; it does not look at what cameras the
        // device reports.
        return isFront ? CameraManager.FRONT_CAMERA_ID : CameraManager.BACK_CAMERA_ID;
    }

    @Override
    public void getCameraInfo(Context context) {
        CameraManager.getCameraInfo(context);
    }

    @Override
    public int getCameraNum() {
        return CameraManager.cameraInfo.getCameraNum();
    }

    @Override
    public int getCameraOrientation(boolean isFront) {
        // Reads the front or back entry of the same static cameraInfo object that getCameraNum
        // reads, at the moment of the call.
        return isFront ? CameraManager.cameraInfo.getFrontCameraOrientation() : CameraManager.cameraInfo.getBackCameraOrientation();
    }

    @Override
    public String getConfigFileName() {
        // Returns a fixed literal, so changing it changes the file every caller reads or writes.
        return "config.dat";
    }

    @Override
    public String getEnterOpenTalkTicket() {
        return VoipSdkFactory.getCall().getEnterOpenTalkTicket();
    }

    @Override
    public boolean getFlags(int flag, boolean defaultValue) {
        // Reads through the same VoipStateManager.instance that setFlags writes to, so a value set
        // there is what this reads back.
        return VoipStateManager.instance.getFlags(flag, defaultValue);
    }

    @Override
    public long getMeetingId() {
        // Each of these getters fetches the call object anew from VoipSdkFactory.getCall(). It
        // therefore reports on whatever call is current at that moment, not on one captured
        // earlier.
        return VoipSdkFactory.getCall().getMeetingId();
    }

    @Override
    public long[] getMemberVids() {
        return VoipSdkFactory.getCall().getMemberVids();
    }

    @Override
    public int getType() {
        return VoipSdkFactory.getCall().getType();
    }

    @Override
    public String getVoiceMsgFilePath(String messageKey) {
        // This is the same static helper that VoiceMsgApiImpl.getVoiceMsgFilePath calls, so both
        // APIs build the same path for a given key.
        return VoiceMsgManager.getVoiceMsgFilePath(messageKey);
    }

    @Override
    public int getVoipIcon(ConversationItem conversationItem) {
        return VoipIconHelper.getVoipIcon(conversationItem);
    }

    @Override
    public int getVoipMaxSize() {
        return TextFormatter.getVoipMaxSize();
    }

    @Override
    public int getVoipMeetingMaxMembers() {
        return MemberFlags.getVoipMeetingMaxMembers();
    }

    @Override
    public String get_DualSimCallReceiver_TOPIC_DUALSIM_EVNET() {
        // Returns a fixed topic literal; publishers and subscribers that use this getter stay
        // matched only while it is unchanged.
        return "topic_dualsim_evnet";
    }

    @Override
    public int get_GROUP_USE_MEETING_COUNT_LIMIT() {
        // This is read on every group selection in onSelectForGroupVoipResult, so a value set
        // later applies to the next selection.
        return MemberFlags.groupUseMeetingCountLimit;
    }

    @Override
    public int get_MMPcmRecorder_RECORD_NO_AUTH() {
        return 1;
    }

    @Override
    public String get_MMPcmRecorder_TOPIC_RECORD_GUILD_ERROR() {
        // Returns a fixed topic literal, so senders and listeners using this getter always agree
        // on it.
        return "TOPIC_RECORD_GUILD_ERROR";
    }

    @Override
    public String get_VOICEMSG_CACHE_ROOT_PATH() {
        // This is a static field read at call time, so a later change to it is visible on the next
        // call.
        return VoiceMsgManager.voiceMsgCacheRootPath;
    }

    @Override
    public void handleVoipMeetingErrorCode(int errcode, String tips) {
        MemberFlags.handleVoipMeetingErrorCode(errcode, tips);
    }

    @Override
    public boolean hasVoipIcon(ConversationItem conversationItem) {
        return VoipIconHelper.hasVoipIcon(conversationItem);
    }

    @Override
    public boolean hasWindowOverlayPerm(Activity activity) {
        return TextFormatter.hasWindowOverlayPerm(activity);
    }

    @Override
    public void immediatelyStartMeetAppoint(boolean isVideo, Activity activity, List<Long> vids) {
        // This is the helper that onSelectForGroupVoipResult uses for scene 5. Called here, it
        // takes no acquireLocked lock and does not touch netDialogNotified.
        MemberFlags.immediatelyStartMeetAppoint(isVideo, activity, vids);
    }

    @Override
    public void immediatelyStartMeetAppointWithMeetingTypeChooseDialog(Activity activity, List<Long> vids) {
        MemberFlags.immediatelyStartMeetAppointWithMeetingTypeChooseDialog(activity, vids);
    }

    @Override
    public CameraCaptureRender initCameraCaptureRender(Activity activity, int x, int y, int height) {
        // A new renderer is built on every call. The caller owns it, and nothing here keeps a
        // reference.
        return new CameraCaptureRender(activity, x, y, height);
    }

    @Override
    public VoipWatchDog initVoipWatchDog() {
        // A new watchdog is returned on every call, so separate callers never share one.
        return new VoipWatchDogImpl();
    }

    @Override
    public boolean isCameraOn() {
        return VoipSdkFactory.getCall().isCameraOn();
    }

    @Override
    public boolean isConvTencentMeeting(long conversationId) {
        return MemberFlags.isConvTencentMeeting(conversationId);
    }

    @Override
    public boolean isExtContactHideMobile(UserAbstract user) {
        return TextFormatter.isExtContactHideMobile(user);
    }

    @Override
    public boolean isHWOpenTalk() {
        return VoipSdkFactory.isHWOpenTalk();
    }

    @Override
    public boolean isMeetingTencentCloudImpl() {
        return VoipSdkFactory.getCall().isMeetingTencentCloudImpl();
    }

    @Override
    public boolean isMultiTalkType() {
        return VoipSdkFactory.getCall().isMultiTalkType();
    }

    @Override
    public boolean isNear(boolean phoneProximity) {
        // Reads from the same ProximityEngine singleton that startProximityEngine and
        // stopProximityEngine act on.
        return ProximityEngine.getInstance().isNear(phoneProximity);
    }

    @Override
    public boolean isOpenNetworklog() {
        return MMNativeNetJni.mIsOpenNetworklog;
    }

    @Override
    public boolean isStopRecordState() {
        // Goes through the shared VoiceMsgManager instance, so it reflects recordings started
        // through VoiceMsgApiImpl as well as through this class.
        return VoiceMsgManager.getInstance().isStopRecordState();
    }

    @Override
    public boolean isTalkRoomServiceWorking() {
        return TalkRoomService.getInstance().isWorking();
    }

    @Override
    public boolean isUserTencentMeeting() {
        return MemberFlags.isUserTencentMeeting();
    }

    @Override
    public boolean isVoiceRecordValid(long voiceLen) {
        return VoiceMsgManager.isVoiceRecordValid(voiceLen);
    }

    @Override
    public boolean isVoipWorking() {
        return VoipSdkFactory.getCall().isVoipWorking();
    }

    @Override
    public boolean isWorking() {
        return VoipSdkFactory.getCall().isWorking();
    }

    @Override
    public void jumpToDetailActivity(Context context, long id, int userInfo) {
        MemberFlags.jumpToDetailActivity(context, id, userInfo);
    }

    @Override
    public void loadAdapterConfig(boolean cache) {
        AdapterConfigManager.getInstance().loadAdapterConfig(false);
    }

    @Override
    public byte[] loadAdapterConfig(int version) {
        return AdapterConfigManager.getInstance().loadAdapterConfig(version);
    }

    @Override
    public void notifyBannerUpdate() {
        VoipIconHelper.notifyBannerUpdate();
    }

    @Override
    public Intent obtainIntent_AppointmentMeetingCreateActivity(Context context, String convId, long chooseGroupTime, long chooseGroupTimeRecognizeFailed, long[] preSelectIds) {
        // Each obtainIntent method only builds an Intent, and the caller still has to start it.
        return AppointmentMeetingCreateActivity.Companion.createIntent(context, convId, chooseGroupTime, chooseGroupTimeRecognizeFailed, preSelectIds);
    }

    @Override
    public Intent obtainIntent_CloudMeetingMainActivity(Activity activity) {
        return CloudMeetingMainActivity.createIntent(activity);
    }

    @Override
    public Intent obtainIntent_GroupMeetingCreateActivity(Context context, long contactIds) {
        return GroupMeetingCreateActivity.Companion.createIntent(context, contactIds);
    }

    @Override
    public Intent obtainIntent_MsgMeetingCreateActivity(Context context, long chooseGroupTime, long chooseGroupTimeRecognizeFailed, String chooseGroupTimeRecognizeFailedMsgId, int chooseGroupTimeRecognizeFailedMsgCreate) {
        return MsgMeetingCreateActivity.factory.createIntent(context, chooseGroupTime, chooseGroupTimeRecognizeFailed, chooseGroupTimeRecognizeFailedMsgId, chooseGroupTimeRecognizeFailedMsgCreate);
    }

    @Override
    public Intent obtainIntent_MsgTimeRecognizeMeetingCreateActivity(Context context, long contactIds, long chooseGroupTime) {
        // Calls buildIntentDefaultId with no contactId. The four-argument overload below calls
        // buildIntent with an explicit contactId.
        return MsgTimeRecognizeMeetingCreateActivity.Companion.buildIntentDefaultId(context, contactIds, chooseGroupTime);
    }

    @Override
    public Intent obtainIntent_MsgTimeRecognizeMeetingCreateActivity(Context context, long contactIds, long contactId, long chooseGroupTime) {
        return MsgTimeRecognizeMeetingCreateActivity.Companion.buildIntent(context, contactIds, contactId, chooseGroupTime);
    }

    /**
     * Turns a contact-selection result into either a direct call or a meeting appointment. It
     * returns silently on a null intent, an interrupting exception state, an empty selection or an
     * unknown conversation. A missing saved-data bundle throws, and the catch at the end logs it.
     */
    @Override
    public void onSelectForGroupVoipResult(Activity activity, Intent intent, long conversationId) {
        // Only this early exit writes a log line under the MessageListFragment tag before
        // returning.
        if(intent == null){
            Logger.t("MessageListFragment", new Object[]{"onSelectForGroupVoipResult null"});
            return;
        }
        // This runs before the intent is read, so an interrupting state stops the flow even when
        // the selection is valid.
        if (TextFormatter.shouldExceptionInterruptOutCall(activity)) {
            return;
        }
        try {
            // Defaults to a video call when the saved data carries no videoTalk entry.
            boolean videoTalk = intent.getBundleExtra("select_extra_key_key_saved_data").getBoolean("videoTalk", true);
            IContactItem[] selectedList = ISelectFactory$_CC.get().getSelectedResultFromIntent(intent);
            if (selectedList == null || selectedList.length == 0) {
                return;
            }
            // The conversation supplies two things: whether the chat is single or group, and the
            // remote id that outCall dials.
            ConversationItem conv = IConversation$_CC.get().getConversationItem(conversationId);
            if (conv == null) {
                return;
            }
            // The ids are boxed into a list because both outCall and immediatelyStartMeetAppoint
            // take a List<Long>.
            List<Long> uvids = new ArrayList<Long>();
            boolean bContainsWeixinUser = false;
            int i = 0;
            int len = selectedList.length;
            // Collects every selected remote id. The Weixin flag becomes true if any one of them
            // is a Weixin user, and it never resets within the loop.
            while (i != len) {
                uvids.add(Long.valueOf(selectedList[i].getUser().getRemoteId()));
                if (User.isWeixinXidUser(selectedList[i].getUser().getRemoteId())) {
                    bContainsWeixinUser = true;
                }
                i++;
            }
            // bMulti drives three later steps: whether statistics are reported, the invite type
            // built by genInviteType, and whether the meeting-limit branch can be reached at all.
            boolean bMulti = !conv.isSingleChat();
            // vid is the conversation's own remote id, not a selected member's id. outCall
            // receives it alongside the member list.
            long vid = conv.getRemoteId();
            Logger.v("MessageListFragment", new Object[]{"onSelectForGroupVoipResult videoTalk: ", Long.valueOf(vid), Boolean.valueOf(videoTalk), " vids: ", uvids, "isMulti:", Boolean.valueOf(bMulti)});
            // Click statistics are counted once per result, and only for group conversations.
            if (bMulti) {
                if (videoTalk) {
                    SS.report(SS.EmCountReportItem.GROUP_ADD_STAR_VIDEO_DEFINE_CLICK, 1);
                } else {
                    SS.report(SS.EmCountReportItem.GROUP_ADD_STAR_VOIP_DEFINE_CLICK, 1);
                }
            }
            // Both conditions must hold. For example, with a limit of 9, ten selected members in a
            // Tencent-meeting conversation trigger this, while ten members in another group still
            // get a normal call.
            boolean overMeetingLimit = uvids.size() > MemberFlags.groupUseMeetingCountLimit && MemberFlags.isConvTencentMeeting(conversationId);
            // scene 5 starts a meeting appointment instead of a call
            int callType_FLAG_DIAL_SCENE_OutCall;
            // A single chat picks 2 only when a Weixin user was selected, otherwise 1. Groups pick
            // 1 unless they are over the meeting limit.
            if (!bMulti) {
                callType_FLAG_DIAL_SCENE_OutCall = bContainsWeixinUser ? 2 : 1;
            } else if (!overMeetingLimit) {
                callType_FLAG_DIAL_SCENE_OutCall = 1;
            } else {
                callType_FLAG_DIAL_SCENE_OutCall = 5;
            }
            // If the lock for this scene is not acquired, nothing happens and no message is shown.
            if (VoipSdkFactory.acquireLocked(callType_FLAG_DIAL_SCENE_OutCall)) {
                // The flag is raised before either branch. It is cleared only after outCall
                // returns, so in the appointment branch it stays set.
                TextFormatter.netDialogNotified = true;
                if (callType_FLAG_DIAL_SCENE_OutCall == 5) {
                    MemberFlags.immediatelyStartMeetAppoint(videoTalk, activity, uvids);
                } else {
                    // genInviteType gets the group flag and the video choice with remote control
                    // turned off. outCall also receives bMulti and every collected id.
                    VoipSdkFactory.getCall().outCall(activity, vid, TextFormatter.genInviteType(bMulti, videoTalk, VoipUtil_EmRemoteCtrl.NO), bMulti, uvids);
                    TextFormatter.netDialogNotified = false;
                }
            }
        } catch (Exception ex) {
            // The caller gets a normal return in every case, so it cannot tell a logged failure
            // from a skipped selection.
            Logger.t("MessageListFragment", new Object[]{"onSelectForGroupVoipResult err: ", ex});
        }
    }

    @Override
    public Camera openCameraByHighApiLvl(boolean isFront) {
        return CameraCaptureRender.openCameraByHighApiLvl(isFront);
    }

    @Override
    public void outCall(Activity activity, long vid, int inviteType, boolean isMulti, List<Long> uvids) {
        // This is a direct dial path. It does no interrupt check, takes no lock and does not
        // handle netDialogNotified, unlike onSelectForGroupVoipResult.
        VoipSdkFactory.getCall().outCall(activity, vid, inviteType, isMulti, uvids);
    }

    @Override
    public boolean playSpeech(byte[] result) {
        return SpeechPlayer.playSpeech(result);
    }

    @Override
    public void pstnToVoipCallHideNumberForExtUser(Activity activity, long vid, Callback3<Boolean> callback) {
        TextFormatter.pstnToVoipCallHideNumberForExtUser(activity, vid, callback);
    }

    @Override
    public void pstnToVoipCallHideNumberForUser(Activity activity, long vid, Callback3<Boolean> callback) {
        TextFormatter.pstnToVoipCallHideNumberForUser(activity, vid, callback);
    }

    @Override
    public void registerEventListener() {
        VoipEventBase.instance.registerEventListener();
    }

    @Override
    public void registerEvents_DualSimCallReceiver() {
        DualSimCallReceiver.registerEvents();
    }

    @Override
    public void registerHeadsetPlugReceiver() {
        new HeadsetPlugReceiver().register(ResourceUtil.appContext, null);
    }

    @Override
    public void report_MEETING_ENTRANCE_CLICK() {
        // The entrance click is reported without a corp id. The invite-card click below adds a
        // count of 1 and the current corp id from the account API.
        MeetingReporter.instance.reportClick(MeetingReporter.instance.getEntranceClickItem());
    }

    @Override
    public void report_MEETING_INVITEVARD_CLICK() {
        MeetingReporter.instance.reportClickWithCorpId(MeetingReporter.instance.getInviteCardClickItem(), 1, IAccount$_CC.get().getCorpId());
    }

    @Override
    public void requestWindowOverlayPerm(Activity activityMeetingMain, int requestCode, boolean force) {
        TextFormatter.requestWindowOverlayPerm(activityMeetingMain, requestCode, force);
    }

    @Override
    public void setCurrentVid(String vid, boolean value) {
        VoipStateManager.instance.setCurrentVid(vid, value);
    }

    @Override
    public void setFlags(int flag, boolean value) {
        // Writes the store that getFlags reads through the same VoipStateManager.instance.
        VoipStateManager.instance.setFlags(flag, value);
    }

    @Override
    public void setNetDialogNotified(boolean notified) {
        // This writes the same static flag that onSelectForGroupVoipResult sets and clears, so
        // both paths see each other's changes.
        TextFormatter.netDialogNotified = notified;
    }

    @Override
    public void setNetWorkLogOpen(boolean open) {
        // isOpenNetworklog reads the static field that this setter is expected to change, at call
        // time.
        MMNativeNetJni.setNetWorkLogOpen(open);
    }

    @Override
    public void set_GROUP_USE_MEETING_COUNT_LIMIT(int limit) {
        // This is static and process-wide, so it changes the appointment-versus-call decision for
        // every later group selection.
        MemberFlags.groupUseMeetingCountLimit = limit;
    }

    @Override
    public boolean shouldExceptionInterruptOutCall(Activity activity) {
        // This is the check onSelectForGroupVoipResult runs first. Callers that dial through
        // outCall directly can call it to get the same guard.
        return TextFormatter.shouldExceptionInterruptOutCall(activity);
    }

    @Override
    public void showVersionSmallerDialog(Activity acitvity, long[] uvids, Runnable runnable) {
        MemberFlags.showVersionSmallerDialog(acitvity, uvids, runnable);
    }

    @Override
    public boolean startAlarm(long startTimeStamp, int ms, Context context) {
        // stopAlarm takes the same startTimeStamp value, and that value is what pairs a stop with
        // the start it ends.
        return Alarm.start(startTimeStamp, ms, context);
    }

    @Override
    public void startMeetAppoint(VoipConference.MeetingAppoint curSelectedGroupMeeting, ICommonPbDataCallback callback) {
        MemberFlags.startMeetAppoint(curSelectedGroupMeeting, callback);
    }

    @Override
    public void startProximityEngine() {
        // Starts the singleton that isNear reads. stopProximityEngine acts on the same instance.
        ProximityEngine.getInstance().start();
    }

    @Override
    public void startRecord(String path, AudioConfig.RECMODE op, VoiceRecordListener listener) {
        // Both startRecord and startRecordByVoiceprintAuth use the VoiceMsgManager instance.
        // startRecord_RecordEngine instead goes to RecordEngine, with the listener placed before
        // the mode.
        VoiceMsgManager.getInstance().startRecord(path, op, listener);
    }

    @Override
    public void startRecordByVoiceprintAuth(String path, AudioConfig.RECMODE op,
                                            VoiceRecordListener listener) {
        VoiceMsgManager.getInstance().startRecordByVoiceprintAuth(path, op, listener);
    }

    @Override
    public void startRecord_RecordEngine(String path, VoiceRecordListener listener, AudioConfig.RECMODE op) {
        RecordEngine.getInstance().startRecord(path, listener, op, 0);
    }

    @Override
    public void startVoiceMsgPlay(String resId, String localFileUri, long senderId, long servertId, String mimeType, long shankLength, long shankOffset, int chunkNum, int waveLength, byte[] offsetList, byte[] sizeList, byte[] waveAryList, byte[] shankLengthAryList, boolean speakerOn, VoicePlayListener listener) {
        // The raw chunk and waveform arrays go into the item as given; their lengths must match
        // what the manager expects for chunkNum and waveLength.
        VoiceMsgItem item = new VoiceMsgItem(resId, localFileUri, senderId, servertId, mimeType, shankLength, shankOffset, chunkNum, waveLength, offsetList, sizeList, waveAryList, shankLengthAryList);
        // The manager's boolean result is not passed back here, unlike VoiceMsgApiImpl.startPlay,
        // which returns it.
        VoiceMsgManager.getInstance().startPlay(item, speakerOn, listener);
    }

    @Override
    public void startVoipByMessage(WwPvmerge.PVMergeCreateMsg message) {
        VoipSdkFactory.getCall().startVoipByMessage(message);
    }

    @Override
    public boolean stopAlarm(long startTimeStamp, Context context) {
        return Alarm.stop(startTimeStamp, context);
    }

    @Override
    public void stopProximityEngine() {
        ProximityEngine.getInstance().stop();
    }

    @Override
    public void stopRecord() {
        // Calls only VoiceMsgManager, which is shared with VoiceMsgApiImpl, so it also ends a
        // recording started there. It does not call RecordEngine.
        VoiceMsgManager.getInstance().stopRecord();
    }

    @Override
    public void stopVoicePlay() {
        // Stops playback on the shared VoiceMsgManager, including playback started through
        // VoiceMsgApiImpl or startVoiceMsgPlay.
        VoiceMsgManager.getInstance().stopPlay();
    }

    @Override
    public void updateAdapterConfig() {
        // Acts on the same AdapterConfigManager singleton that the getters and loaders above read
        // from.
        AdapterConfigManager.getInstance().updateAdapterConfig();
    }

    @Override
    public void updateDeviceInfo(String conv, boolean isRich) {
        DeviceInfoUpdater.updateDeviceInfo(conv, isRich);
    }
}
