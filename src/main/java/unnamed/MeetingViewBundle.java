/*
 * Builds the view models of one call screen around a single MeetingRoom and passes each room event
 * through them in a fixed order. The three top-level state models are refreshed first. Then every
 * control and header built by control() or header() is refreshed, since both helpers register
 * their model in mControls. The layout model comes next, then the host, then any extra listeners.
 * Share-doc callbacks are kept separately in a list without duplicates, with several alias methods
 * for adding and removing them.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;
import com.tencent.wework.multitalk.viewmodel.VoipLayoutViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The view models of one call screen, registered with the room: each event of the room updates
 * them and then reaches the screen.
 */
public class MeetingViewBundle {

    /**
     * May be null; dispatchEvent then skips it and goes straight to the extra listeners.
     */
    private final IOnVoipEventLisnter mHost;
    /**
     * mainView and stateView are primary, so they are only disabled when the session ends; subView
     * is secondary and is hidden then. None of the three is in mControls, so dispatchEvent updates
     * them directly.
     */
    public final MeetingStateViewModel mainView;
    public final MeetingStateViewModel subView;
    public final MeetingStateViewModel stateView;
    /** The screens' controls, headers and labels: each follows the room's session. */
    private final List<MeetingStateViewModel> mControls = new ArrayList<>();
    /**
     * Every one of these comes from control() or header(), so each is primary and is refreshed on
     * every event.
     */
    public final MeetingStateViewModel muteControl, hangUpControl, speakerControl, minimizeControl,
            cameraControl, switchCameraControl, addMemberControl, memberListControl, shareScreenControl,
            shareDocControl, paintPadControl, networkStatusControl, durationControl, titleControl,
            chatControl, talkingHeader, outgoingHeader, incomingHeader, incomingActions, incomingFooter;
    public final MeetingStateViewModel renderView, backButton, meetingIcon, statusView, titleView,
            roomIdView, fragmentContainer, passwordView, redPointView, shareButton, buttonList;
    /**
     * Gets every event after the state models have been refreshed and before the host sees it.
     */
    public final VoipLayoutViewModel layoutViewModel;
    /**
     * subRenderView and sidebar are not refreshed by dispatchEvent; they only change through their
     * own methods.
     */
    public final SubRenderViewModel subRenderView = new SubRenderViewModel();
    public final MeetingSidebar sidebar = new MeetingSidebar();
    /** The meeting's control bar, when its screen hands one in; callers skip it while null. */
    public ControlBar controlBar;
    /** The share-doc screen's buttons and switches: each follows the room's session. */
    public final MeetingStateViewModel enterLeaveButton, crossTitleBarLayout, earphoneWarning, labelSwitcher,
            avatarIndicatorSwitch, editSwitch, avatarCollectorSwitch, cancelationSwitch, lockSwitch, askButton,
            talkMessageButton;
    /** The remote-control screens' controls of this side and of the peer: each follows the room's session. */
    public final MeetingStateViewModel selfBindable, peerBindable;
    /** The model of this side's camera picture. */
    public final CloudVoipRenderer captureViewModel;
    /** Other screens that hear the room's events through this bundle. */
    private final List<IOnVoipEventLisnter> mVoipEventListeners = new ArrayList<>();
    /**
     * Like the sidebar, these are not touched by dispatchEvent.
     */
    public final ScreenModeButton normalScreenButton = new ScreenModeButton();
    public final ShareDocTitleUtils.TitleArea titleArea = new ShareDocTitleUtils.TitleArea();
    /** The floating video, when its screen hands one in; callers skip it while null. */
    public FloatingView floatingView;
    /** What shows the room's shared document now. */
    private final List<ShareDocCallback> mShareDocCallbacks = new ArrayList<>();

    /**
     * The click actions are set here, before any view is bound. MeetingStateViewModel installs its
     * click listener only if an action exists when bindView runs, so an action set after binding
     * would never fire.
     */
    public MeetingViewBundle(IOnVoipEventLisnter host, final MeetingRoom room) {
        mHost = host;
        mainView = new MeetingStateViewModel(room, true);
        subView = new MeetingStateViewModel(room, false);
        stateView = new MeetingStateViewModel(room, true);
        muteControl = control(room);
        hangUpControl = control(room).setAction(new Runnable() {
            @Override
            public void run() {
                // Hang-up ends the call through the room itself.
                room.endCall();
            }
        });
        speakerControl = control(room);
        minimizeControl = control(room);
        cameraControl = control(room);
        switchCameraControl = control(room);
        addMemberControl = control(room);
        memberListControl = control(room);
        shareScreenControl = control(room);
        shareDocControl = control(room);
        paintPadControl = control(room);
        networkStatusControl = control(room);
        durationControl = control(room);
        titleControl = control(room);
        chatControl = control(room);
        talkingHeader = header(room);
        outgoingHeader = header(room);
        incomingHeader = header(room);
        incomingActions = control(room).setAction(new Runnable() {
            @Override
            public void run() {
                // Answers with video exactly when the room reports a video call, so a voice call
                // is answered without video.
                room.answerCall(room.isVideoCall());
            }
        });
        incomingFooter = control(room).setAction(new Runnable() {
            @Override
            public void run() {
                // The incoming screen's footer also ends the call, just as the hang-up control
                // does.
                room.endCall();
            }
        });
        renderView = control(room);
        backButton = control(room);
        meetingIcon = control(room);
        statusView = control(room);
        titleView = control(room);
        roomIdView = control(room);
        fragmentContainer = control(room);
        passwordView = control(room);
        redPointView = control(room);
        shareButton = control(room);
        buttonList = control(room);
        layoutViewModel = new VoipLayoutViewModel(room, null);
        enterLeaveButton = control(room);
        crossTitleBarLayout = control(room);
        earphoneWarning = control(room);
        labelSwitcher = control(room);
        avatarIndicatorSwitch = control(room);
        editSwitch = control(room);
        avatarCollectorSwitch = control(room);
        cancelationSwitch = control(room);
        lockSwitch = control(room);
        askButton = control(room);
        talkMessageButton = control(room);
        selfBindable = control(room);
        peerBindable = control(room);
        // The capture model is told to show this side's local video at construction.
        captureViewModel = new CloudVoipRenderer(room);
        captureViewModel.setShowLocalVideo(true);
    }

    /**
     * A control is primary: when the session ends it stays visible but disabled. Registering it in
     * mControls is what makes dispatchEvent refresh it.
     */
    private MeetingStateViewModel control(MeetingRoom room) {
        MeetingStateViewModel model = new MeetingStateViewModel(room, true);
        mControls.add(model);
        return model;
    }

    /** A header: the names of the call's other members, as the room knows them. */
    private MeetingStateViewModel header(MeetingRoom room) {
        // The header overrides text(), so on each refresh its text view shows the current member
        // names instead of its own text.
        MeetingStateViewModel model = new MeetingStateViewModel(room, true) {
            @Override
            protected CharSequence text(MeetingRoom room) {
                StringBuilder names = new StringBuilder();
                // Members with a null or empty username are skipped. For example, "Ann", "", "Bob"
                // gives "Ann, Bob"; if no names remain, null is returned and the view keeps the
                // text it already has.
                for (WwPvmerge.PVMergeMember member : room.getMembers(false)) {
                    if (member.username != null && !member.username.isEmpty()) {
                        names.append(names.length() == 0 ? "" : ", ").append(member.username);
                    }
                }
                return names.length() == 0 ? null : names;
            }
        };
        mControls.add(model);
        return model;
    }

    /**
     * Null and a callback already in the list are both ignored, so attaching the same callback
     * twice still stores it once.
     */
    public void attach(ShareDocCallback callback) {
        if (callback != null && !mShareDocCallbacks.contains(callback)) {
            mShareDocCallbacks.add(callback);
        }
    }

    /**
     * Alias of attach.
     */
    public void addShareDocCallback(ShareDocCallback callback) { attach(callback); }

    public void detach(ShareDocCallback callback) {
        mShareDocCallbacks.remove(callback);
    }

    /**
     * These three are aliases of detach; each removes the callback if present and does nothing
     * otherwise.
     */
    public void removeZoomCallback(ShareDocCallback callback) { detach(callback); }

    public void removeShareDocCallback(ShareDocCallback callback) { detach(callback); }

    public void removeCallback(ShareDocCallback callback) { detach(callback); }

    public void addVoipEventListener(IOnVoipEventLisnter listener) {
        if (listener != null && !mVoipEventListeners.contains(listener)) {
            mVoipEventListeners.add(listener);
        }
    }

    public void removeVoipEventListener(IOnVoipEventLisnter listener) {
        mVoipEventListeners.remove(listener);
    }

    /**
     * Order matters: the view models are brought up to date before the layout model, the host and
     * the listeners react, so those callers read refreshed state.
     */
    public void dispatchEvent(VoipEvent event) {
        mainView.updateView();
        subView.updateView();
        stateView.updateView();
        for (MeetingStateViewModel control : mControls) {
            control.updateView();
        }
        layoutViewModel.onVoipEvent(event);
        if (mHost != null) {
            mHost.onVoipEvent(event);
        }
        // Iterates over a copy so a listener can add or remove listeners during dispatch without
        // breaking the loop.
        for (IOnVoipEventLisnter listener : new ArrayList<>(mVoipEventListeners)) {
            listener.onVoipEvent(event);
        }
    }
}
