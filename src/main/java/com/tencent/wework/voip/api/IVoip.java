/*
 * Declares one broad call and meeting service whose only concrete member is the static get();
 * every other method is abstract. The members fall into groups: get_/set_ accessors carrying other
 * classes' names, meeting creation and entry, Intent builders for meeting screens, overlay
 * permission and network checks, camera setup, voice recording and playback, proximity and headset
 * handling, and alarms keyed by voipId. Behaviour, threading and any required call order all rest
 * with the implementing class named in @ImplApi.
 */
package com.tencent.wework.voip.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.RelativeLayout;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.foundation.model.pb.WwPvmerge;

import java.util.List;

import org.jdeferred.Promise;

import unnamed.AutoStartCmpConfig;
import unnamed.Callback3;
import unnamed.VoiceRecordListener;
import unnamed.ConversationItem;
import unnamed.ConversationMemberRef;
import unnamed.UserAbstract;
import unnamed.VoicePlayListener;
import unnamed.CameraCaptureRender;
import unnamed.VoipAudioManager;
import unnamed.VoipMeetingCallback;
import unnamed.VoipTopBannerViewModel;
import unnamed.VoipWatchDog;

@ImplApi(name = "com.tencent.wework.multitalk.temp.VoipApiImpl")
public interface IVoip extends IApi {
    /** The registered implementation, from MK. */
    static IVoip get() {
        // Delegates to IVoip$_CC.get rather than calling MK directly; IVoipCompanion.get is the
        // route that calls MK.service.
        return IVoip$_CC.get();
    }

    //region filed
    String get_DualSimCallReceiver_TOPIC_DUALSIM_EVNET();

    /**
     * This is the read half of a getter and setter pair for one count limit;
     * set_GROUP_USE_MEETING_COUNT_LIMIT writes it.
     */
    int get_GROUP_USE_MEETING_COUNT_LIMIT();

    void set_GROUP_USE_MEETING_COUNT_LIMIT(int count);

    String get_MMPcmRecorder_TOPIC_RECORD_GUILD_ERROR();

    /**
     * Returns an int code, while the neighbouring get_MMPcmRecorder_TOPIC_RECORD_GUILD_ERROR
     * returns a String topic.
     */
    int get_MMPcmRecorder_RECORD_NO_AUTH();

    String get_VOICEMSG_CACHE_ROOT_PATH();

    String createSpxMsgName();
    boolean hasWindowOverlayPerm(Activity activity);

    void setNetDialogNotified(boolean notified);

    int getVoipMeetingMaxMembers();



    /**
     * Takes the same model object that attachVoipTopBannerViewModel returned, so callers need to
     * keep that reference until they detach.
     */
    void detachVoipTopBannerViewModel(VoipTopBannerViewModel model);

    /**
     * Takes a RelativeLayout container and a long topMargin, and returns the model that
     * detachVoipTopBannerViewModel accepts.
     */
    VoipTopBannerViewModel attachVoipTopBannerViewModel(RelativeLayout container, long topMargin);

    String getConfigFileName();

    void updateDeviceInfo(String deviceID, boolean mutetap);

    int genInviteType(boolean isPstn, boolean isTill, VoipUtil_EmRemoteCtrl emRemoteCtrl);

    void requestWindowOverlayPerm(Activity activity, int requestCode, boolean showTip);

    void handleVoipMeetingErrorCode(int errCode, String errorMsg);

    boolean isUserTencentMeeting();

    /**
     * This int overload returns a byte array; the loadAdapterConfig(boolean) overload further down
     * returns nothing.
     */
    byte[] loadAdapterConfig(int mode);

    byte[] getAdapterConfig(int flag);

    void adapterRefreshVoipSetting();

    boolean isConvTencentMeeting(long cid);

    long[] getMemberVids();

    void setNetWorkLogOpen(boolean open);

    String formateTimeCard_CloudMeetingRepository(long second, long wasteTime);

    boolean shouldExceptionInterruptOutCall(Activity fromActivity);

    void onSelectForGroupVoipResult(Activity activity, Intent data, long receiver);

    void updateAdapterConfig();

    void copyTalkRoomServiceFiles();

    int getCameraId(boolean openFront);

    boolean isOpenNetworklog();

    void stopVoicePlay();

    void jumpToDetailActivity(Context context, long voipId, int inviteType);

    /**
     * The two overloads differ in how many longs follow the Context: two here (timeStamp,
     * duration), and three in the later one (ts, cid, serverId).
     */
    Intent obtainIntent_MsgTimeRecognizeMeetingCreateActivity(Context context, long timeStamp, long duration);

    boolean hasVoipIcon(ConversationItem item);

    int getVoipIcon(ConversationItem item);

    boolean belowApi21AndroidL();

    /**
     * memberId is a long array here, while immediatelyStartMeetAppoint takes its member ids as a
     * List<Long>.
     */
    Intent obtainIntent_AppointmentMeetingCreateActivity(Context context, String cloudMeetingId, long appointId, long cid, long[] memberId);

    void startMeetAppoint(VoipConference.MeetingAppoint meetingAppointReq, ICommonPbDataCallback callback);

    void immediatelyStartMeetAppoint(boolean smsMsgDirect, Activity activity, List<Long> preSelectedMemberIds);

    Intent obtainIntent_GroupMeetingCreateActivity(Context context, long cid);

    void showVersionSmallerDialog(Activity activity, long[] members, Runnable chooseMultiType);

    /**
     * The jdeferred Promise resolves with no value (Void), fails with a String, and carries no
     * progress values.
     */
    Promise<Void, String, Void> enterOpenTalk(Activity activity, String sign, String openTalkId);
    //endregion

    ConversationMemberRef buildOnCheckOtherMemberDeletedCallback(Context context, final int type);

    String getEnterOpenTalkTicket();

    Intent obtainIntent_CloudMeetingMainActivity(Activity context);

    void registerEventListener();

    void registerEvents_DualSimCallReceiver();

    void immediatelyStartMeetAppointWithMeetingTypeChooseDialog(Activity activity, List<Long> preSelectedMemberIds);

    void setCurrentVid(String vid, boolean isSync);

    Intent obtainIntent_MsgTimeRecognizeMeetingCreateActivity(Context context, long ts, long cid, long serverId);

    Intent obtainIntent_MsgMeetingCreateActivity(Context context, long cid, long serverId, String cloudMeetingId, int state);

    boolean isExtContactHideMobile(UserAbstract user);

    void report_MEETING_ENTRANCE_CLICK();

    void report_MEETING_INVITEVARD_CLICK();

    /**
     * Returns nothing and hands its Boolean result to the Callback3;
     * pstnToVoipCallHideNumberForUser has the same shape.
     */
    void pstnToVoipCallHideNumberForExtUser(Activity activity, long vid, Callback3<Boolean> hasCallback);

    /**
     * Flags are addressed by an int index; the getter takes an isSync flag that setFlags does not.
     */
    boolean getFlags(int index, boolean isSync);

    void setFlags(int index, boolean flags);

    void pstnToVoipCallHideNumberForUser(Activity activity, long vid, Callback3<Boolean> hasCallback);

    boolean isHWOpenTalk();

    void notifyBannerUpdate();

    boolean acquireLocked(int durationSeconds);

    boolean isNear(boolean isFront);

    void forceShowFloatingView();

    boolean isMultiTalkType();

    boolean isWorking();

    boolean isVoipWorking();

    boolean checkVoip(boolean needshow);

    void outCall(Activity from, long vid, int type, boolean canMeetOutCall, List<Long> uidList);

    int getCameraNum();

    boolean isTalkRoomServiceWorking();

    void getCameraInfo(Context context);

    int getVoipMaxSize();

    //region 声纹录音
    void startRecordByVoiceprintAuth(String filename, AudioConfig.RECMODE recmode, VoiceRecordListener voiceRecordListener);
    void startRecord(String filename, AudioConfig.RECMODE recmode, VoiceRecordListener voiceRecordListener);
    /**
     * Unlike startRecordByVoiceprintAuth and startRecord, this variant takes the listener before
     * the RECMODE, so the argument order differs among the three.
     */
    void startRecord_RecordEngine(String filename, VoiceRecordListener voiceRecordListener, AudioConfig.RECMODE defaultMode);
    void stopRecord();
    boolean playSpeech(byte[] data);
    //endregion


    boolean isStopRecordState();

    void startProximityEngine();

    Camera openCameraByHighApiLvl(boolean openFront);

    /**
     * Same signature as IVoiceMsg.getVoiceMsgFilePath; IVoip does not extend IVoiceMsg, so the two
     * are separate contracts.
     */
    String getVoiceMsgFilePath(String fileName);

    /**
     * Also declared with the same signature in IVoiceMsg.
     */
    boolean isVoiceRecordValid(long recordTime);


    /**
     * Counterpart of startProximityEngine.
     */
    void stopProximityEngine();

    /**
     * Capture width, height and frame rate are plain ints; the signature states no units or valid
     * ranges.
     */
    CameraCaptureRender initCameraCaptureRender(Activity activity, int width, int height, int frameRate);

    int getCameraOrientation(boolean isFrontCamera);

    int getType();

    long getMeetingId();

    /**
     * This boolean overload of loadAdapterConfig returns nothing, unlike the int overload, which
     * returns bytes.
     */
    void loadAdapterConfig(boolean expired);

    boolean isCameraOn();

    VoipAudioManager getAudioManager();

    void registerHeadsetPlugReceiver();

    boolean isMeetingTencentCloudImpl();

    /**
     * Returns a boolean and also takes a VoipMeetingCallback; enterVoipMeeting at the end takes
     * the same callback type but returns nothing.
     */
    boolean createVoipMeeting(long enterprisesID, int meetingRsp, VoipMeetingCallback voipMeetingCallback);

    VoipWatchDog initVoipWatchDog();

    boolean stopAlarm(long voipId, Context context);

    /**
     * startAlarm and stopAlarm both key on voipId and take a Context; only startAlarm takes the
     * extra int userlp.
     */
    boolean startAlarm(long voipId, int userlp, Context context);

    AutoStartCmpConfig getAutoStartCmpConfig();

    /**
     * Takes fifteen positional parameters, several of the same type: four longs (vid, cid, cookie,
     * callback_id), three Strings and four byte arrays. Two swapped arguments of the same type
     * still compile, so match the order exactly.
     */
    void startVoiceMsgPlay(String url, String voiceMsgId, long vid, long cid, String userSession, long cookie, long callback_id, int voipengine_mode, int clipendenable, byte[] content, byte[] signature, byte[] degist_sha, byte[] aes_key, boolean hit_pcdn, VoicePlayListener voiceMsgPlayCallback);

    void startVoipByMessage(WwPvmerge.PVMergeCreateMsg pvMergeCreateMsg);

    /**
     * Takes a meeting id and an int inviteSize, and reports through VoipMeetingCallback, the same
     * callback type createVoipMeeting uses.
     */
    void enterVoipMeeting(long meetingId, int inviteSize, VoipMeetingCallback callback);
}
