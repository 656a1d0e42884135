/*
 * Runs the live remote-control pad. Frames are drawn into an OpenGlView wrapped by a
 * ShareDocCallback that zooms them with FIT_CENTER scaling. Each touch on the zoomed view is sent
 * to the meeting room SDK together with the latest display rectangle. bindView wires a toggling
 * more-options popup, builds this zoom callback and registers it with the activity's VoipUI
 * bundle. onDestroy unregisters the same instance, and the zoomController field links those two
 * steps.
 */
package com.tencent.wework.multitalk.controller.remotectrl;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.wework.multitalk.controller.VoipCallFragment;

import photoview.ZoomViewHelper;

import unnamed.MeetingViewBundle;
import unnamed.MorePopup;
import unnamed.MorePopupConfig;
import unnamed.ShareDocCallback;
import unnamed.VoipSdkFactory;
import unnamed.ViewCallback;

public class RemoteCtrlPadFragment extends VoipCallFragment {
    /**
     * Surface the zoom callback draws into, looked up by id when the zoom view is set up.
     */
    private OpenGlView glView;
    /**
     * Kept so the instance registered in setupZoomView can be removed again in onDestroy; it is
     * null until setupZoomView runs.
     */
    private ShareDocCallback zoomController;

    private void bindMorePopup() {
        withView(2131305156, new ViewCallback<View>(){
            @Override
            public void setCaption(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    // The popup is created once per click listener and reused, so each click
                    // toggles that same instance between shown and dismissed.
                    final MorePopup popup = new MorePopup(new MorePopupConfig(VoipSdkFactory.getSdk(), true));
                    @Override
                    public void onClick(View v) {
                        if (popup.isShowing()) {
                            popup.dismissDialog();
                        } else {
                            popup.show(v);
                        }
                    }
                });
            }
        });
    }

    private void setupZoomView() {
        zoomController = new ShareDocCallback(VoipSdkFactory.getSdk()) {
            // Latest display rectangle of the zoomed frame; it is null until the first
            // onDisplayRectChanged call.
            private RectF rect = null;

            @Override
            public void onZoomHelperCreated(ZoomViewHelper helper) {
                super.onZoomHelperCreated(helper);
                helper.setScaleType(ZoomViewHelper.ScaleType.FIT_CENTER);

                if (helper.getView() != null) {
                    helper.getView().setOnTouchListener(new View.OnTouchListener() {
                        @SuppressLint("ClickableViewAccessibility")
                        public boolean onTouch(View v, MotionEvent event) {
                            // touches are only forwarded once the displayed frame rect is known
                            if (rect != null) {
                                VoipSdkFactory.getSdk().handleTouch(event, rect);
                            }
                            // Returning true marks the event as consumed, so the view's own touch
                            // handling never runs, even while rect is still null and nothing is
                            // forwarded.
                            return true;
                        }
                    });
                }
            }

            @Override
            public boolean isZoomEnabled() {
                return true;
            }

            // Asks the SDK for its current frame timestamp on every call; no value is cached.
            public long getTimestamp() {
                return VoipSdkFactory.getSdk().getFrameTimestamp();
            }

            @Override
            public void onDisplayRectChanged(RectF newRect) {
                super.onDisplayRectChanged(newRect);
                // Stored after the superclass has processed the new rect, and read by the touch
                // listener above.
                rect = newRect;
            }
        };

        glView = mRootView.findViewById(2131305207);
        zoomController.attachGlView(glView);
        // Registering with the VoipUI bundle is the step that removeZoomListener later undoes.
        getVoipActivity().getVoipUI().attach(zoomController);
    }

    private void removeZoomListener(){
        MeetingViewBundle bundles = getVoipActivity().getVoipUI();
        // A null bundle skips the removal.
        if (bundles!=null){
            bundles.removeZoomCallback(zoomController);
        }
    }

    @Override
    public void bindView() {
        bindMorePopup();
        setupZoomView();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131495941, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeZoomListener();
    }
}
