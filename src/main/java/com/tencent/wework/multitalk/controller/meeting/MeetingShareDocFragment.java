/*
 * Meeting document-sharing screen built on the shared-doc base fragment. It subscribes to the
 * meeting event topic in onResume and unsubscribes in onDetach, forwarding those events to a
 * dispatcher whose active-state changes refresh the overlay and the share status view. loadPages
 * picks the renderer depending on the session's implementation check: either a lazily created
 * GLSingleVideoView driven through shareDocView, or the OpenGlView driven through photoCallback.
 * The edit button is shown only when neither renders video. An overlay layer is shown or hidden
 * according to the bottom bar's visibility and slide offset.
 */
package com.tencent.wework.multitalk.controller.meeting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.wework.R;
import com.tencent.wework.multitalk.controller.base.BaseShareDocFragment;
import com.tencent.xcast.GLSingleVideoView;

import unnamed.ActiveState.StateCallback;
import unnamed.ResourceUtil;
import unnamed.Bindable;
import unnamed.MeetingEventDispatcher;
import unnamed.MeetingStateViewModel;
import unnamed.MeetingViewBundle;
import unnamed.ShareDocCallback;
import unnamed.ShareDocView;
import unnamed.ViewBinder;
import unnamed.ViewUtils;
import unnamed.VoipSdkFactory;

public class MeetingShareDocFragment extends BaseShareDocFragment {
    private static final String[] TOPICS = {"topic_meeting_event"};
    private MeetingEventDispatcher eventDispatcher;
    protected ShareDocView shareDocView;
    /**
     * Built during field initialisation with the SDK's current meeting, before any view exists;
     * bindOverlayViews later binds it to its layout.
     */
    private MeetingStateViewModel shareStatusView = new MeetingStateViewModel(VoipSdkFactory.getCurrentMeeting(), true);
    protected GLSingleVideoView videoView;
    private View overlayView;

    public void initEditViews() {
        this.editIconResIds[0] = 2131235848;
        this.editIconResIds[1] = 2131235849;
    }

    public MeetingShareDocFragment() {
        this.eventDispatcher = new MeetingEventDispatcher();
        // Both transitions run the same refresh: if the bars are hidden and the overlay is not
        // visible, the overlay rule is reapplied, and the status view updates either way.
        this.eventDispatcher.getActiveState().addCallback(new StateCallback() {
            @Override
            public void onInactive() {
                refreshOverlayState();
            }

            @Override
            public void onActive() {
                refreshOverlayState();
            }

            private void refreshOverlayState() {
                if (!MeetingShareDocFragment.this.isBarsShown() && !ViewUtils.isVisible(MeetingShareDocFragment.this.overlayView)) {
                    MeetingShareDocFragment.this.updateOverlayVisibility();
                }
                MeetingShareDocFragment.this.shareStatusView.updateView();
            }
        });
    }

    public void onDetach() {
        super.onDetach();
        ResourceUtil.getEventCenter().unsubscribe(this, TOPICS);
    }

    public void onTPFEvent(String topic, int event, int arg1, int arg2, Object data) {
        super.onTPFEvent(topic, event, arg1, arg2, data);
        if ("topic_meeting_event".equals(topic)) {
            // Only the meeting event topic reaches the dispatcher; other topics stop at the base
            // class.
            this.eventDispatcher.dispatch(topic, event, arg1, arg2, data);
        }
    }

    public void onResume() {
        super.onResume();
        ResourceUtil.getEventCenter().subscribe(this, TOPICS);
    }

    public void onPause() {
        super.onPause();
        ResourceUtil.getEventCenter().subscribe(this, TOPICS);
    }

    public void initCustomViews() {
        // One listener serves both renderers, so a tap on either one toggles the bars with no
        // delay.
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View view) {
                MeetingShareDocFragment.this.setBarsVisible(!MeetingShareDocFragment.this.isBarsShown(), 0L);
            }
        };
        // photoCallback and shareDocView are each created from the current meeting and are later
        // attached or detached by loadPages.
        this.photoCallback = new ShareDocCallback(VoipSdkFactory.getCurrentMeeting());
        this.photoCallback.setOnClickListener(listener);
        this.glView = (OpenGlView) this.mRootView.findViewById(R.id.video_render);
        this.shareDocView = new ShareDocView(VoipSdkFactory.getCurrentMeeting());
        this.shareDocView.setOnClickListener(listener);
    }

    public void bindView() {
        super.bindView();
        bindOverlayViews();
    }

    @Override
    public long getAutoHideDelay() {
        return 3000;
    }

    @Override
    public View getToolbarView() {
        MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();
        ViewBinder.bind(this.mRootView, (Bindable) viewBundle.passwordView, R.id.meeting_passwd);
        ViewBinder.bind(this.mRootView, (Bindable) viewBundle.backButton, R.id.btn_titlebar_back);
        ViewBinder.bind(this.mRootView, (Bindable) viewBundle.titleView, R.id.title);
        // The clear and add-page actions are hidden on this screen, and the same toolbar view that
        // is shown is returned to the base class.
        ViewUtils.hide(this.mRootView.findViewById(R.id.clear_btn));
        ViewUtils.hide(this.mRootView.findViewById(R.id.add_page_btn));
        ViewUtils.show(this.mRootView.findViewById(R.id.meeting_share_doc_toolbar));
        return this.mRootView.findViewById(R.id.meeting_share_doc_toolbar);
    }

    @Override
    public void loadPages() {
        if (getVoipActivity() != null) {
            MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();
            // After either branch at most one of shareDocView and photoCallback is attached to the
            // bundle, and the edit button is visible only when neither of them is showing video.
            if (getShareDocSession().isMeetingTencentCloudImpl()) {
                ViewUtils.hide(this.glView);
                viewBundle.detach(this.photoCallback);
                // Created once, on first use, filling the container.
                if (this.videoView == null) {
                    ViewGroup container = (ViewGroup) this.mRootView.findViewById(R.id.share_web_doc_video_container);
                    this.videoView = new GLSingleVideoView(container.getContext());
                    container.addView(this.videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (isShareDocFlagged()) {
                    this.videoView.setVisibility(View.VISIBLE);
                    this.shareDocView.setVideoView(this.videoView);
                    viewBundle.attach(this.shareDocView);
                    ViewUtils.setVisible(this.editButton, false);
                } else {
                    ViewUtils.hide(this.videoView);
                    viewBundle.detach(this.shareDocView);
                    ViewUtils.setVisible(this.editButton, true);
                }
            } else {
                ViewUtils.hide(this.videoView);
                viewBundle.detach(this.shareDocView);
                if (this.photoCallback.hasVideo()) {
                    this.glView.setVisibility(View.VISIBLE);
                    this.photoCallback.setGlView(this.glView);
                    viewBundle.attach(this.photoCallback);
                    ViewUtils.setVisible(this.editButton, false);
                    return;
                }
                ViewUtils.hide(this.glView);
                viewBundle.detach(this.photoCallback);
                ViewUtils.setVisible(this.editButton, true);
            }
        }
    }

    @Override
    public void updatePageCountVisibility() {
        super.updatePageCountVisibility();
        updateOverlayVisibility();
    }

    private void bindOverlayViews() {
        MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();
        if (viewBundle.floatingView != null) {
            // The floating view's target is cleared while this screen is bound.
            viewBundle.floatingView.setTarget(null);
        }
        if (viewBundle.controlBar != null) {
            // Share mode is switched on here, the opposite of MeetingMainFragment, before the
            // control bar is bound into this layout.
            viewBundle.controlBar.setShareMode(true);
            ViewBinder.bind(this.mRootView, (Bindable) viewBundle.controlBar, R.id.system_control_bar);
        }
        if (this.shareStatusView != null) {
            ViewBinder.bind(this.mRootView, (Bindable) this.shareStatusView, R.id.share_doc_status_layout);
        }
        this.overlayView = this.mRootView.findViewById(R.id.meeting_share_doc_overlay_layout);
    }

    // The overlay is hidden while the bottom bar is shown and at most half of it is translated away.
    private void updateOverlayVisibility() {
        // Nothing happens until both the bottom bar and the overlay exist; a bar that is not
        // VISIBLE always leaves the overlay visible.
        if (this.bottomBar != null && this.overlayView != null) {
            boolean hideOverlay = true;
            boolean barVisible = this.bottomBar.getVisibility() == View.VISIBLE;
            if (!barVisible) {
                this.overlayView.setVisibility(View.VISIBLE);
                return;
            }
            // The offset threshold is half the measured height, using int division. Example: a
            // height of 201 gives 100, so a translationY of 150 leaves the overlay visible and one
            // of 80 hides it.
            if (this.bottomBar.getTranslationY() > this.bottomBar.getMeasuredHeight() / 2) {
                hideOverlay = false;
            }
            if (hideOverlay) {
                this.overlayView.setVisibility(View.GONE);
            } else {
                this.overlayView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shareDocView is detached from the shared bundle when the fragment is destroyed.
        MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();
        if (viewBundle != null) {
            viewBundle.detach(this.shareDocView);
        }
    }

    public View initLayout(LayoutInflater layoutInflater) {
        // Inflated without a parent, so layout params declared on the root element are not applied
        // here.
        return layoutInflater.inflate(2131494844, null);
    }
}
