package unnamed;

import android.Manifest;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.VoipEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A call or meeting room as the call screens see it: its state and extra flags, members and their
 * video, local devices, and the screens' view bundles that hear its events. The calls themselves
 * run in the VoIP engine, which this program does not have; a room that was never joined is an
 * exited one, and what needs the engine (recall, answer) can't be done.
 */
public class MeetingRoom implements MeetingStatus {

    private static final String TAG = "MeetingRoom";

    /** State flag: the room is exited. */
    public static final int FLAG_STATE_EXIT = 16;

    protected int mStateFlags = FLAG_STATE_EXIT;
    protected int mExtraFlags;
    protected int mErrorCode;
    protected boolean mGroupCall;
    protected boolean mCaller;
    protected boolean mTalking;
    /** When the talk began (uptime millis), 0 before it does. */
    protected long mTalkStartTime;
    private final ConnectionState mConnectionState = new ConnectionState();
    protected boolean mCameraOn;
    protected boolean mSpeakerOn;
    protected final List<Long> mMemberVids = new ArrayList<>();
    protected final Set<Long> mVideoOnVids = new HashSet<>();
    private final Map<Integer, Boolean> mFlags = new HashMap<>();
    private final List<MeetingViewBundle> mVoipUIs = new ArrayList<>();
    private final TalkingVolumeReporter mTalkingVolumeReporter = new TalkingVolumeReporter();
    private final AudioPermissionHelper mPermissionHelper = new AudioPermissionHelper();
    private boolean mAudioPermissionDialogShown;
    private String mPendingTipName;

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
    protected void dispatchEvent(VoipEvent event) {
        for (MeetingViewBundle ui : new ArrayList<>(mVoipUIs)) {
            ui.dispatchEvent(event);
        }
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

    public boolean isVideoOn(long vid) {
        return mVideoOnVids.contains(vid);
    }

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

    public void answerCall(boolean video) {
        Logger.i(TAG, "answerCall: no call to answer", video);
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

    /** Joins the room; that takes the engine, so the room stays as it is. */
    public void join() {
        Logger.i(TAG, "join: no call engine");
    }

    /** Starts the local camera again (after the paint pad took it); nothing while it is off. */
    public void restartCamera() {
        Logger.i(TAG, "restartCamera", mCameraOn);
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
