package unnamed;

import android.Manifest;
import android.app.Activity;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.foundation.callback.ICommonPbDataCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IPVMergeSdkAddMemberCallBack;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.VoipEvent;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A call or meeting room as the call screens see it: its state and extra flags, members and their
 * video, local devices, and the screens' view bundles that hear its events. The core's call service
 * (PvMergeService) places, answers and joins the calls: the room asks it, and when it refuses, the
 * call ends with its error and the screens hear so. A room that was never joined is an exited one;
 * the media (video frames, remote control, recall) run in the VoIP engine, which is not here.
 */
public class MeetingRoom implements MeetingStatus {

    private static final String TAG = "MeetingRoom";

    /** State flag: the room is exited. */
    public static final int FLAG_STATE_EXIT = 16;

    protected int mStateFlags = FLAG_STATE_EXIT;
    protected int mExtraFlags;
    protected int mErrorCode;
    protected boolean mGroupCall;
    protected boolean mVideoCall;
    protected long mRoomId;
    protected boolean mCaller;
    protected boolean mTalking;
    /** When the talk began (uptime millis), 0 before it does. */
    protected long mTalkStartTime;
    private final ConnectionState mConnectionState = new ConnectionState();
    protected boolean mCameraOn;
    protected boolean mSpeakerOn;
    protected final List<Long> mMemberVids = new ArrayList<>();
    /** What is known of the members beyond their vids (their names), by vid. */
    protected final Map<Long, WwPvmerge.PVMergeMember> mMemberInfos = new HashMap<>();
    protected final Set<Long> mVideoOnVids = new HashSet<>();
    private final Map<Integer, Boolean> mFlags = new HashMap<>();
    private final List<MeetingViewBundle> mVoipUIs = new ArrayList<>();
    /** The room's type (5: a special meeting), whether a screen is shared, and whose video is in focus. */
    protected int mType;
    protected boolean mScreenSharing;
    protected long mFocusVid;
    /** Whether this side runs the meeting. */
    protected boolean mAdmin;
    /** Each member's state, and who talks now. */
    protected final Map<Long, Integer> mMemberStates = new HashMap<>();
    protected final Set<Long> mTalkingVids = new HashSet<>();
    /** This side's member vid, and each member's flags. */
    protected long mSelfVid;
    protected final Map<Long, Long> mMemberFlags = new HashMap<>();
    /** The shared document, null while none is shared; its page shown, lock and mode. */
    protected MeetingProto.ShareDocInfo mShareDocInfo;
    protected int mCurrentPage;
    protected boolean mPageLocked;
    protected int mDocMode;
    private final List<ShareDocObserver> mShareDocObservers = new ArrayList<>();
    private final MeetingStatusNotifier mStatusNotifier = new MeetingStatusNotifier();
    private final TalkingVolumeReporter mTalkingVolumeReporter = new TalkingVolumeReporter();
    private final AudioPermissionHelper mPermissionHelper = new AudioPermissionHelper();
    private boolean mAudioPermissionDialogShown;
    private String mPendingTipName;
    private final MeetingEventDispatcher mEventDispatcher = new MeetingEventDispatcher();
    /** This side's microphone and camera (front or back), and the vids whose video a screen shows. */
    protected boolean mAudioOn;
    protected boolean mFrontCamera = true;
    protected final Set<Long> mVisibleVideoVids = new HashSet<>();

    /** Asks for the microphone when the audio device fails. */
    public static class AudioPermissionHelper {

        /**
         * Asks for the microphone permission; when it is refused, onDenied is clicked. cancelable
         * is kept for callers that let the user back out; the request shows no dialog of its own.
         */
        public void showAudioPermissionDialog(Activity activity, boolean cancelable, final View.OnClickListener onDenied) {
            Logger.i(TAG, "showAudioPermissionDialog", cancelable);
            PermissionHelper.request(activity, new String[] {Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (!granted && onDenied != null) {
                        onDenied.onClick(null);
                    }
                }
            });
        }
    }

    public Class<? extends Activity> getCallActivityClass() {
        return VoipCallActivity.class;
    }

    public int getStateFlags() {
        return mStateFlags;
    }

    public int getExtraFlags() {
        return mExtraFlags;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public boolean isSessionValid() {
        return !BitFlags.hasFlag(mStateFlags, FLAG_STATE_EXIT);
    }

    public boolean getFlags(int flag, boolean defaultValue) {
        Boolean value = mFlags.get(flag);
        return value == null ? defaultValue : value;
    }

    public void setFlags(int flag, boolean value) {
        mFlags.put(flag, value);
    }

    public void addVoipUI(MeetingViewBundle ui) {
        if (ui != null && !mVoipUIs.contains(ui)) {
            mVoipUIs.add(ui);
        }
    }

    public void removeVoipUI(MeetingViewBundle ui) {
        mVoipUIs.remove(ui);
    }

    /** Tells every screen's view bundle of the event. */
    public void dispatchEvent(VoipEvent event) {
        for (MeetingViewBundle ui : new ArrayList<>(mVoipUIs)) {
            ui.dispatchEvent(event);
        }
        mEventDispatcher.dispatchEvent(event);
    }

    public int getMemberCount() {
        return mMemberVids.size();
    }

    public long[] getMemberVids() {
        long[] vids = new long[mMemberVids.size()];
        for (int i = 0; i < vids.length; i++) {
            vids[i] = mMemberVids.get(i);
        }
        return vids;
    }

    /** Whether this side placed the call. */
    @Override
    public boolean isCaller() {
        return mCaller && isSessionValid();
    }

    public boolean isCreator() { return isCaller(); }

    /** Whether this side is being called and has not answered yet. */
    @Override
    public boolean isCallee() {
        return !mCaller && !mTalking && isSessionValid();
    }

    public boolean isTalking() {
        return mTalking && isSessionValid();
    }

    /** Whether more than two people take part. */
    @Override
    public boolean isMultiTalkType() {
        return mGroupCall;
    }

    @Override
    public ConnectionState getConnectionState() {
        return mConnectionState;
    }

    @Override
    public int getFlags() {
        return mStateFlags;
    }

    @Override
    public long getDuration() {
        if (!isTalking() || mTalkStartTime <= 0) {
            return 0;
        }
        return (android.os.SystemClock.uptimeMillis() - mTalkStartTime) / 1000;
    }

    public boolean isGroupCall() {
        return mGroupCall;
    }

    public boolean isVideoCall() {
        return mVideoCall && isSessionValid();
    }

    /** Whether a video fills the screen: a video call with someone's video on. */
    public boolean isVideoFullScreen() {
        return isVideoCall() && isAnyVideoOn();
    }

    /** Whether the screens hide the video area: no one's video is on. */
    public boolean shouldHideVideo() {
        return !isAnyVideoOn();
    }

    public MeetingStatusNotifier getStatusNotifier() {
        return mStatusNotifier;
    }

    public long getCurrentRoomId() {
        return mRoomId;
    }

    /** The meeting's id: the id of its room. */
    public long getMeetingId() {
        return mRoomId;
    }

    /** Fetches the room's state from the server; that takes the engine. */
    public void syncRoomState(long roomId) {
        Logger.i(TAG, "syncRoomState: no call engine", roomId);
    }

    /** The room's key: its id as text. */
    public String getRoomKey() {
        return String.valueOf(mRoomId);
    }

    public long getSelfId() {
        return mSelfVid;
    }

    public long getMemberFlags(long vid) {
        Long flags = mMemberFlags.get(vid);
        return flags == null ? 0 : flags;
    }

    public MeetingProto.ShareDocInfo getShareDocInfo() {
        return mShareDocInfo;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
    }

    /** Whether the sharer holds every viewer on the sharer's page. */
    public boolean isPageLocked() {
        return mPageLocked;
    }

    public int getDocMode() {
        return mDocMode;
    }

    /** The page bar of the shared document was clicked; the engine would tell the meeting. */
    public void onPagerControlClick(boolean byUser) {
        Logger.i(TAG, "onPagerControlClick: no call engine", byUser);
    }

    public void addObserver(ShareDocObserver observer) {
        if (observer != null && !mShareDocObservers.contains(observer)) {
            mShareDocObservers.add(observer);
        }
    }

    public void removeObserver(ShareDocObserver observer) {
        mShareDocObservers.remove(observer);
    }

    public int getType() {
        return mType;
    }

    public boolean isScreenSharing() {
        return mScreenSharing;
    }

    public long getFocusVid() {
        return mFocusVid;
    }

    public boolean isAdmin() {
        return mAdmin;
    }

    /** Whether the members can no longer be used: the session has ended. */
    public boolean isAllDisabled() {
        return !isSessionValid();
    }

    public int getMemberState(long vid) {
        Integer state = mMemberStates.get(vid);
        return state == null ? 0 : state;
    }

    public Set<Long> getTalkingVids() {
        return mTalkingVids;
    }

    /** The member of that vid: as the call's message or the contacts gave it, else the vid alone. */
    public WwPvmerge.PVMergeMember getMemberInfo(long vid) {
        WwPvmerge.PVMergeMember member = mMemberInfos.get(vid);
        if (member == null) {
            member = new WwPvmerge.PVMergeMember();
            member.vid = vid;
        }
        return member;
    }

    /** The members in the room's order, this side's own only with includeSelf. */
    public List<WwPvmerge.PVMergeMember> getMembers(boolean includeSelf) {
        List<WwPvmerge.PVMergeMember> members = new ArrayList<>();
        for (long vid : mMemberVids) {
            if (includeSelf || vid != mSelfVid) {
                members.add(getMemberInfo(vid));
            }
        }
        return members;
    }

    /** Every member, as entered, with its video state. */
    public List<MeetingMember> getMeetingMembers() {
        List<MeetingMember> members = new ArrayList<>();
        for (WwPvmerge.PVMergeMember member : getMembers(true)) {
            MeetingMember meetingMember = new MeetingMember(member);
            meetingMember.isEntered = true;
            meetingMember.isInRoom = true;
            meetingMember.isSpeaking = mTalkingVids.contains(member.vid);
            meetingMember.isHostman = member.vid == mSelfVid && mAdmin;
            meetingMember.isVideoOn = isVideoOn(member.vid);
            members.add(meetingMember);
        }
        return members;
    }

    public List<MeetingMember> getMeetingMemberList() {
        return getMeetingMembers();
    }

    /**
     * The vids the member grid shows. With keepOrder the ones shown before (shownVids) keep their
     * places and newcomers go after them; otherwise they come in the room's order.
     */
    public long[] getLayoutVids(boolean includeSelf, boolean keepOrder, Set<Long> shownVids) {
        List<Long> vids = new ArrayList<>();
        for (WwPvmerge.PVMergeMember member : getMembers(includeSelf)) {
            vids.add(member.vid);
        }
        if (keepOrder && shownVids != null) {
            List<Long> ordered = new ArrayList<>();
            for (Long vid : shownVids) {
                if (vids.contains(vid)) {
                    ordered.add(vid);
                }
            }
            for (Long vid : vids) {
                if (!ordered.contains(vid)) {
                    ordered.add(vid);
                }
            }
            vids = ordered;
        }
        long[] result = new long[vids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = vids.get(i);
        }
        return result;
    }

    public boolean isVideoOn(long vid) {
        return mVideoOnVids.contains(vid);
    }

    public boolean isMemberVideoOn(long vid) { return isVideoOn(vid); }

    public boolean isAnyVideoOn() {
        return !mVideoOnVids.isEmpty();
    }

    public boolean isCameraOn() {
        return mCameraOn;
    }

    public boolean isSpeakerOn() {
        return mSpeakerOn;
    }

    public TalkingVolumeReporter getTalkingVolumeReporter() {
        return mTalkingVolumeReporter;
    }

    public AudioPermissionHelper getPermissionHelper() {
        return mPermissionHelper;
    }

    public boolean isAudioPermissionDialogShown() {
        return mAudioPermissionDialogShown;
    }

    public void setAudioPermissionDialogShown(boolean shown) {
        mAudioPermissionDialogShown = shown;
    }

    public void onAudioDeviceError() {
        Logger.w(TAG, "onAudioDeviceError");
    }

    public boolean hasPendingTip() {
        return mPendingTipName != null;
    }

    public String getPendingTipName() {
        return mPendingTipName;
    }

    /** Whether leaving shows the call screen's last page first; only a joined room has one. */
    public boolean shouldShowExitPage() {
        return false;
    }

    /** Whether the ended call may be called again; that takes the engine. */
    public boolean canRecall() {
        return false;
    }

    /** Calls the ended call again; without the engine it is cancelled at once. */
    public void recall(Activity activity, ConfirmCallback callback) {
        Logger.i(TAG, "recall: no call engine");
        if (callback != null) {
            callback.onCancel();
        }
    }

    /** Answers the ringing call: the core's call service lets this side into its room. */
    public void answerCall(boolean video) {
        if (!isCallee()) {
            Logger.i(TAG, "answerCall: no call to answer", video);
            return;
        }
        mVideoCall &= video;
        dispatchEvent(VoipEvent.STATE_ANSWER_CALL_CONNECTINT);
        enterCall();
    }

    public void endCall() {
        exitRoom();
    }

    /** Leaves the room: it is marked exited and the screens are told. */
    public void exitRoom() {
        if (BitFlags.hasFlag(mStateFlags, FLAG_STATE_EXIT)) {
            return;
        }
        mStateFlags |= FLAG_STATE_EXIT;
        dispatchEvent(VoipEvent.STATE_EXIT_ROOM);
    }

    /** The avatar of the first member on the other side, or null with none. */
    public String getAvatarUrl() {
        List<WwPvmerge.PVMergeMember> peers = getMembers(false);
        return peers.isEmpty() ? null : peers.get(0).headurl;
    }

    /**
     * Sends a touch on the shown remote screen (its displayed rect) to the controlled side; that
     * takes the engine, so it is only logged.
     */
    public void handleTouch(MotionEvent event, RectF displayRect) {
        Logger.d(TAG, "handleTouch: no call engine", event == null ? -1 : event.getActionMasked());
    }

    /** The timestamp of the last video frame shown; 0 as no frame comes without the engine. */
    public long getFrameTimestamp() {
        return 0;
    }

    /** The first view bundle of the room's screens, or null with none. */
    public MeetingViewBundle getViewBundle() {
        return mVoipUIs.isEmpty() ? null : mVoipUIs.get(0);
    }

    /** The member of the vid as the member list has it, or null when it is not in the room. */
    public MeetingMember findMember(long vid) {
        for (MeetingMember member : getMeetingMembers()) {
            if (member.member.vid == vid) {
                return member;
            }
        }
        return null;
    }

    /** The room's state flags, as the flag tests of the screens take them. */
    public long getRoomFlags() {
        return mStateFlags;
    }

    /** Whether this side's microphone is on. */
    public boolean isAudioOn() {
        return mAudioOn;
    }

    public void setAudioOn(boolean on) {
        mAudioOn = on;
    }

    public void setCameraOn(boolean on) {
        mCameraOn = on;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public void setFrontCamera(boolean front) {
        mFrontCamera = front;
    }

    /** Whether a screen shows the video of the member of the vid now (its video is only fetched then). */
    public void setMemberVideoVisible(long vid, boolean visible) {
        if (visible) {
            mVisibleVideoVids.add(vid);
        } else {
            mVisibleVideoVids.remove(vid);
        }
    }

    /** What hands the room's events to the screens that listen to it. */
    public MeetingEventDispatcher getEventDispatcher() {
        return mEventDispatcher;
    }

    /** Invites the members of the vids (again) into the room: they are its members once the core's call service adds them. */
    public void invite(final long... vids) {
        final List<Long> invited = new ArrayList<>();
        for (long vid : vids == null ? new long[0] : vids) {
            invited.add(vid);
        }
        PvMergeService.getInstance().addPVMergeRoom(memberList(invited), 0, mRoomInfo, new IPVMergeSdkAddMemberCallBack() {
            @Override
            public void onResult(int errorCode, byte[] result) {
                Logger.i(TAG, "invite", invited.size(), errorCode);
                if (errorCode == 0) {
                    invited.removeAll(mMemberVids);
                    mMemberVids.addAll(invited);
                    dispatchEvent(VoipEvent.STATE_MEMBER_CHANGE);
                }
            }
        });
    }

    /** Joins the room this side was asked into: the core's call service lets this side in. */
    public void join() {
        enterCall();
    }

    /**
     * The signalling of the call's room: as the message that asked this side in carried it, or as the core's call
     * service answered the call this side placed.
     */
    private byte[] mRoomInfo;

    /** Takes up a call with the members: it rings, on this side as the caller or as the one called. */
    private void ring(boolean caller, int inviteType, List<Long> vids) {
        mCaller = caller;
        mGroupCall = BitFlags.hasFlag(inviteType, TextFormatter.INVITE_MULTI);
        mVideoCall = BitFlags.hasFlag(inviteType, TextFormatter.INVITE_VIDEO);
        mSelfVid = ProfileHelper.getVid();
        mMemberVids.clear();
        mMemberVids.addAll(vids);
        mMemberInfos.keySet().retainAll(vids);
        mErrorCode = 0;
        mTalking = false;
        mStateFlags = 0;
        dispatchEvent(VoipEvent.STATE_RING);
        findNames();
    }

    /** Asks the contacts for the names of the members known by their vids alone; the screens show them when they come. */
    private void findNames() {
        List<Long> vids = new ArrayList<>();
        for (long vid : mMemberVids) {
            String name = getMemberInfo(vid).username;
            if (name == null || name.isEmpty()) {
                vids.add(vid);
            }
        }
        if (vids.isEmpty()) {
            return;
        }
        long[] ids = new long[vids.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = vids.get(i);
        }
        ContactUtil.getUserByIdWithScene(ids, 0, 0L, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
                boolean found = false;
                for (User user : users == null ? new User[0] : users) {
                    if (user != null && mMemberVids.contains(user.getRemoteId())) {
                        WwPvmerge.PVMergeMember member = getMemberInfo(user.getRemoteId());
                        member.username = user.getDisplayName();
                        mMemberInfos.put(member.vid, member);
                        found = true;
                    }
                }
                if (found && isSessionValid()) {
                    dispatchEvent(VoipEvent.STATE_MEMBER_CHANGE);
                }
            }
        });
    }

    /** Asks the core's call service to let this side into the room of the call: once it does, the talk begins. */
    private void enterCall() {
        PvMergeService.getInstance().addPVMergeRoom(memberList(Collections.singletonList(ProfileHelper.getVid())), 0, mRoomInfo,
                new IPVMergeSdkAddMemberCallBack() {
                    @Override
                    public void onResult(int errorCode, byte[] result) {
                        onCallAnswer("enter", errorCode);
                        if (errorCode == 0 && !mTalking) {
                            mTalking = true;
                            mTalkStartTime = android.os.SystemClock.uptimeMillis();
                            dispatchEvent(VoipEvent.STATE_TALK_READY);
                        }
                    }
                });
    }

    /** The core's call service answered a call placed or entered: a refusal ends the call with its error. */
    private void onCallAnswer(String what, int errorCode) {
        Logger.i(TAG, what, errorCode);
        if (errorCode != 0) {
            mErrorCode = errorCode;
            exitRoom();
        }
    }

    private static WwPvmerge.PVMergeMemberList memberList(List<Long> vids) {
        WwPvmerge.PVMergeMemberList list = new WwPvmerge.PVMergeMemberList();
        list.memberList = new WwPvmerge.PVMergeMember[vids.size()];
        for (int i = 0; i < vids.size(); i++) {
            list.memberList[i] = new WwPvmerge.PVMergeMember();
            list.memberList[i].vid = vids.get(i);
        }
        return list;
    }

    /** Starts the local camera again (after the paint pad took it); nothing while it is off. */
    public void restartCamera() {
        Logger.i(TAG, "restartCamera", mCameraOn);
    }

    /** Whether a call or meeting is going on. */
    public boolean isWorking() {
        return isSessionValid();
    }

    /** Same as isWorking. */
    public boolean isVoipWorking() {
        return isWorking();
    }

    /** Places a call to the uvids (vid alone without them): the call screen shows it ringing while the core's call service places it. */
    public void outCall(Activity activity, long vid, int inviteType, boolean isMulti, List<Long> uvids) {
        List<Long> vids = uvids == null || uvids.isEmpty() ? Collections.singletonList(vid) : uvids;
        mRoomInfo = null;
        ring(true, isMulti ? inviteType | TextFormatter.INVITE_MULTI : inviteType, vids);
        ResourceUtil.startActivity(activity, VoipCallActivity.createIntent(activity, "outCall"));
        PvMergeService.getInstance().createPVMergeRoom(memberList(vids), 0, inviteType, null, new IPVMergeSdkAddMemberCallBack() {
            @Override
            public void onResult(int errorCode, byte[] result) {
                mRoomInfo = result;
                onCallAnswer("outCall", errorCode);
            }
        });
    }

    /** Takes up the call a message describes: the call screen shows it ringing, to be answered (or joined, when this side made it). */
    public void startVoipByMessage(WwPvmerge.PVMergeCreateMsg message) {
        List<Long> vids = new ArrayList<>();
        for (WwPvmerge.PVMergeMember member : message.memlist == null ? new WwPvmerge.PVMergeMember[0] : message.memlist) {
            vids.add(member.vid);
            mMemberInfos.put(member.vid, member);
        }
        mRoomInfo = message.buff;
        ring(message.createvid == ProfileHelper.getVid(), message.invitetype, vids);
        ResourceUtil.startActivity(null, VoipCallActivity.createIntent(null, "message"));
    }

    /**
     * Enters the open talk room of the id with its signed ticket: the promise is kept when the
     * core's call service lets this side in, and refused with its message (or the id it can't take).
     */
    public Promise<Void, String, Void> enterOpenTalk(Activity activity, final String sign, String openTalkId) {
        final DeferredObject<Void, String, Void> entered = new DeferredObject<>();
        long roomId;
        try {
            roomId = Long.parseLong(openTalkId);
        } catch (NumberFormatException e) {
            return entered.reject("no open talk " + openTalkId).promise();
        }
        PvMergeService.getInstance().enterVoipMeeting(ProfileHelper.getVid(), roomId, 0, new ICommonPbDataCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage, byte[] data) {
                Logger.i(TAG, "enterOpenTalk", errorCode);
                if (errorCode == 0) {
                    mEnterOpenTalkTicket = sign;
                    entered.resolve(null);
                } else {
                    entered.reject(errorMessage);
                }
            }
        });
        return entered.promise();
    }

    private String mEnterOpenTalkTicket = "";

    /** The signed ticket of the open talk room entered last; "" before one is entered. */
    public String getEnterOpenTalkTicket() {
        return mEnterOpenTalkTicket;
    }

    /** Shows the floating view of the call even when a screen hides it. */
    public void forceShowFloatingView() {
        Logger.d(TAG, "forceShowFloatingView", isSessionValid());
    }

    /** Whether the meeting runs on the cloud meeting engine; only the VoIP engine is known here. */
    public boolean isMeetingTencentCloudImpl() {
        return false;
    }

    public void onLeaveUI() {
        Logger.d(TAG, "onLeaveUI");
    }

    public void onHomeKeyPressed() {
        Logger.d(TAG, "onHomeKeyPressed");
    }

    /** Keys the room uses itself; none without a call. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
