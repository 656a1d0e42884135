package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.VoipConference;
import com.tencent.wework.multitalk.controller.meeting.detail.MeetingCreaterDetailActivity;
import com.tencent.wework.multitalk.controller.meeting.detail.MeetingUsrDetailActivity;

import java.util.List;

/**
 * Voip meetings: creating and entering them through the meeting service, starting appointments,
 * the corp's member limit, and the error tips of meeting requests. Starting a meeting's media
 * takes the call engine, which is not here.
 */
public final class MemberFlags {

    private static final String TAG = "MemberFlags";
    /** Provider type of a meeting run by the Tencent meeting service. */
    private static final int PROVIDER_TENCENT_MEETING = 1;

    /** Above this many members a group selection in a Tencent-meeting conversation becomes an appointment. */
    public static int groupUseMeetingCountLimit;

    private MemberFlags() {
    }

    /** The corp's limit of meeting members; 0 when the corp config is not known. */
    public static int getVoipMeetingMaxMembers() {
        Corpinfo.CorpConfig config = AppItemHelper.getCorpInfo(false);
        return config == null ? 0 : config.voipMeetingMaxMembers;
    }

    /** A meeting member with flag bit 16 is hidden from the meeting's lists. */
    public static boolean isMemberHidden(VoipConference.MeetingMember member) {
        return ResourceUtil.hasFlag(member.memberFlag, 16L);
    }

    /** Hidden from the list of past meetings: the same flag as isMemberHidden. */
    public static boolean isRecordHidden(VoipConference.MeetingMember member) {
        return isMemberHidden(member);
    }

    public static boolean isExcludedMember(VoipConference.MeetingMember member) { return isRecordHidden(member); }

    /** Hidden from the list of appointments: the same flag as isMemberHidden. */
    public static boolean isAppointHidden(VoipConference.MeetingMember member) {
        return isMemberHidden(member);
    }

    /** Left out of a meeting's member list: the same flag as isMemberHidden. */
    public static boolean isInvalidMember(VoipConference.MeetingMember member) {
        return isMemberHidden(member);
    }

    /** Whether meetings of this user run on the Tencent meeting service; no corp setting says so here. */
    public static boolean isUserTencentMeeting() {
        return false;
    }

    /** Whether the conversation's meetings run on the Tencent meeting service. */
    public static boolean isConvTencentMeeting(long conversationId) {
        return isUserTencentMeeting();
    }

    /** Asks the meeting service to create the meeting; callback hears the answer. */
    public static boolean createVoipMeeting(long meetingId, int providerType, final VoipMeetingCallback callback) {
        PvMergeService service = PvMergeService.getInstance();
        if (service == null) {
            if (callback != null) {
                callback.onFail();
            }
            return false;
        }
        service.createVoipMeeting(meetingId, providerType, resultOf("createVoipMeeting", callback));
        return true;
    }

    /** Asks the meeting service to let this user into the meeting; callback hears the answer. */
    public static void enterVoipMeeting(long meetingId, int providerType, VoipMeetingCallback callback) {
        PvMergeService service = PvMergeService.getInstance();
        if (service == null) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        service.enterVoipMeeting(ProfileHelper.getVid(), meetingId, providerType, resultOf("enterVoipMeeting", callback));
    }

    /** Creates the meeting while a progress shows: it starts now and ends with the answer. */
    public static boolean createVoipMeeting(long meetingId, int providerType, ProgressCallback progress) {
        progress.onProgressStart();
        return createVoipMeeting(meetingId, providerType, endingProgress(progress));
    }

    /** Enters the meeting while a progress shows: it starts now and ends with the answer. */
    public static void enterVoipMeeting(long meetingId, int providerType, ProgressCallback progress) {
        progress.onProgressStart();
        enterVoipMeeting(meetingId, providerType, endingProgress(progress));
    }

    /** Enters the meeting; callback hears when the request starts and when it ends. */
    public static void enterVoipMeeting(long meetingId, int providerType, final MeetingEnterCallback callback) {
        enterVoipMeeting(meetingId, providerType, new ProgressCallback() {
            @Override
            public void onProgressStart() {
                callback.onEnterStart();
            }

            @Override
            public void onProgressEnd() {
                callback.onEnterEnd();
            }
        });
    }

    private static VoipMeetingCallback endingProgress(final ProgressCallback progress) {
        return new VoipMeetingCallback() {
            @Override
            public void onSuccess() {
                progress.onProgressEnd();
            }

            @Override
            public void onFail() {
                progress.onProgressEnd();
            }
        };
    }

    private static ICommonPbDataCallback resultOf(final String what, final VoipMeetingCallback callback) {
        return new ICommonPbDataCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage, byte[] data) {
                Logger.i(TAG, what, errorCode);
                if (errorCode != 0) {
                    handleVoipMeetingErrorCode(errorCode, errorMessage);
                }
                if (callback == null) {
                    return;
                }
                if (errorCode == 0) {
                    callback.onSuccess();
                } else {
                    callback.onFail();
                }
            }
        };
    }

    /** Starts an appointed meeting with the meeting service. */
    public static void startMeetAppoint(VoipConference.MeetingAppoint appoint, ICommonPbDataCallback callback) {
        PvMergeService service = PvMergeService.getInstance();
        if (service != null) {
            service.startMeetAppoint(isUserTencentMeeting(), appoint, callback);
        }
    }

    /** Starts a meeting with vids at once; that takes the call engine. */
    public static void immediatelyStartMeetAppoint(boolean isVideo, Activity activity, List<Long> vids) {
        Logger.i(TAG, "immediatelyStartMeetAppoint: no call engine", isVideo, vids == null ? 0 : vids.size());
    }

    /** Same as immediatelyStartMeetAppoint: with a single provider there is no type to choose. */
    public static void immediatelyStartMeetAppointWithMeetingTypeChooseDialog(Activity activity, List<Long> vids) {
        immediatelyStartMeetAppoint(false, activity, vids);
    }

    /** Shows the tip of a failed meeting request, when it has one. */
    public static void handleVoipMeetingErrorCode(int errorCode, String tips) {
        Logger.w(TAG, "handleVoipMeetingErrorCode", errorCode, tips);
        if (!TextUtils.isEmpty(tips)) {
            ToastUtil.show(tips);
        }
    }

    /**
     * Some members run an app too old for meetings. No text of that warning is known here, so the
     * meeting goes on at once.
     */
    public static void showVersionSmallerDialog(Activity activity, long[] vids, Runnable goOn) {
        Logger.i(TAG, "showVersionSmallerDialog", vids == null ? 0 : vids.length);
        if (goOn != null) {
            goOn.run();
        }
    }

    /**
     * Asks the meeting service for the appointment and opens its detail screen: the creator's own
     * screen for the meeting's creator, the member's screen for everyone else. A failed request
     * shows its tip and opens nothing.
     */
    public static void jumpToDetailActivity(final Context context, long meetingId, int providerType) {
        Logger.i(TAG, "jumpToDetailActivity", meetingId, providerType);
        PvMergeService.getInstance().getMeetingAppointInfo(meetingId, providerType, new ICommonPbDataCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage, byte[] data) {
                VoipConference.MeetingAppoint appoint = null;
                if (errorCode == 0 && data != null) {
                    try {
                        appoint = VoipConference.StartMeetingAppointRsp.parseFrom(data).appoint;
                    } catch (Exception e) {
                        Logger.e(TAG, "jumpToDetailActivity parse", e);
                    }
                }
                if (appoint == null) {
                    handleVoipMeetingErrorCode(errorCode, errorMessage);
                    return;
                }
                ResourceUtil.startActivity(context, appoint.creator == ProfileHelper.getVid()
                        ? MeetingCreaterDetailActivity.factory.createIntent(context, appoint)
                        : MeetingUsrDetailActivity.intentBuilder.createIntent(context, appoint));
            }
        });
    }
}
