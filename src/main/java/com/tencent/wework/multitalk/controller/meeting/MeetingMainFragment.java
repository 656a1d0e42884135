/*
 * Main meeting screen: it attaches the hosting activity's shared view models to widgets in its own
 * layout, chooses a layout depending on whether the user is the meeting creator, and is registered
 * with the meeting's status notifier from onResume until onStop. Each resume also refreshes the
 * sidebar and the sub-render layout. The status text shows the formatted meeting duration when a
 * flag is set and is empty otherwise, and the notifier callbacks reach it through
 * updateStatusText.
 */
package com.tencent.wework.multitalk.controller.meeting;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.multitalk.controller.VoipCallFragment;
import com.tencent.wework.multitalk.viewmodel.recycle.LayoutStyle;

import unnamed.BitFlags;
import unnamed.Bindable;
import unnamed.MeetingRoom;
import unnamed.MeetingStatus;
import unnamed.MeetingStatusNotifier.MeetingPageListener;
import unnamed.MeetingViewBundle;
import unnamed.TextFormatter;
import unnamed.ViewBinder;
import unnamed.VoipSdkFactory;

public class MeetingMainFragment extends VoipCallFragment implements MeetingPageListener {
    private TextView statusLabel;
    private TextView statusText;

    /**
     * Every view model comes from the activity's shared bundle and is bound to one view id in
     * mRootView, so mRootView must already be inflated; the control bar is optional and is set to
     * non-share mode before it is bound.
     */
    public void bindView() {
        MeetingViewBundle bundle = getVoipActivity().getVoipUI();
        ViewBinder.bind(this.mRootView, (Bindable) bundle.renderView, R.id.voip_render_fragment);
        ViewBinder.bind(this.mRootView, (Bindable) bundle.backButton, R.id.btn_titlebar_back);
        ViewBinder.bind(this.mRootView, (Bindable) bundle.meetingIcon, R.id.meeting_icon);
        ViewBinder.bind(this.mRootView, (Bindable) bundle.statusView, R.id.status_view);
        bundle.subRenderView.setLayoutStyle(LayoutStyle.MEETING);
        ViewBinder.bind(this.mRootView, (Bindable) bundle.subRenderView, R.id.invite_sub_render_fragment);
        ViewBinder.bind(this.mRootView, (Bindable) bundle.titleView, R.id.title);
        ViewBinder.bind(this.mRootView, (Bindable) bundle.roomIdView, R.id.room_id);
        ViewBinder.bind(this.mRootView, (Bindable) bundle.fragmentContainer, R.id.fragment_container);
        if (bundle.controlBar != null) {
            bundle.controlBar.setShareMode(false);
            ViewBinder.bind(this.mRootView, (Bindable) bundle.controlBar, R.id.system_control_bar);
        }
        // Kept as fields because updateStatusText writes to them; they stay null until bindView
        // runs, and updateStatusText does nothing while statusText is null.
        this.statusText = (TextView) this.mRootView.findViewById(R.id.status_text);
        this.statusLabel = (TextView) this.mRootView.findViewById(R.id.status_label);
        ViewBinder.bind(this.mRootView, (Bindable) bundle.passwordView, R.id.meeting_passwd);
        ViewBinder.bind(this.mRootView, (Bindable) bundle.redPointView, R.id.redpoint_view);
        ViewBinder.bind(this.mRootView, (Bindable) bundle.shareButton, R.id.share_btn);
        ViewBinder.bind(this.mRootView, (Bindable) bundle.buttonList, R.id.btn_list_container);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        int i;
        // Creators get a different layout resource from other participants.
        boolean creator = getMeetingInfo().isCreator();
        if (creator) {
            i = 2131495935;
        } else {
            i = 2131495922;
        }
        return layoutInflater.inflate(i, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening();
        refreshSidebar();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with startListening in onResume; removal happens in onStop, not onPause, so the
        // listener stays registered while the fragment is paused.
        stopListening();
    }

    private MeetingRoom getMeetingInfo() {
        // Prefers the session of the hosting activity and falls back to the SDK's current meeting
        // when there is no activity or that session is null.
        MeetingRoom meetingInfo = getVoipActivity() != null ? getVoipActivity().getCallSession() : null;
        if (meetingInfo == null) {
            meetingInfo = VoipSdkFactory.getCurrentMeeting();
        }
        return meetingInfo;
    }

    private void refreshSidebar() {
        // Any Throwable is swallowed, so a missing activity, meeting or view bundle simply skips
        // the refresh.
        try {
            MeetingRoom meetingInfo = getMeetingInfo();
            MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();
            if (meetingInfo.isCreator()) {
                viewBundle.sidebar.setButtonState(4, false);
            }
            viewBundle.subRenderView.refreshLayout();
        } catch (Throwable t) {
        }
    }

    private void startListening() {
        try {
            // The NullPointerException catch covers a null meeting or notifier; updateStatusText
            // runs right after start so the label reflects the current state at once.
            getMeetingInfo().getStatusNotifier().addListener(this, true);
            getMeetingInfo().getStatusNotifier().start();
            updateStatusText();
        } catch (NullPointerException unused) {
        }
    }

    private void stopListening() {
        try {
            getMeetingInfo().getStatusNotifier().removeListener(this);
        } catch (NullPointerException unused) {
        }
    }

    public void updateStatusText() {
        TextView textView = this.statusText;
        if (textView != null) {
            MeetingStatus meetingInfo = getMeetingInfo();
            // When bit 8 is set, the label is shown and the text shows the formatted duration.
            // Otherwise the label is GONE and the text is cleared.
            if (BitFlags.hasFlag(meetingInfo.getFlags(), 8)) {
                TextView label = this.statusLabel;
                if (label != null) {
                    label.setVisibility(View.VISIBLE);
                }
                this.statusText.setText(TextFormatter.formatDuration(meetingInfo.getDuration()));
                return;
            }
            TextView label = this.statusLabel;
            if (label != null) {
                label.setVisibility(View.GONE);
            }
            this.statusText.setText("");
        }
    }
}
