/*
 * Builds the outgoing-call screen by binding the outgoing header and call controls from the
 * activity's MeetingViewBundle to child views by id. The video panel is shown in layout mode 2
 * only for video calls. When a local video switch leaves the call without video, the panel is
 * hidden.
 */
package com.tencent.wework.multitalk.controller.normal;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.multitalk.controller.VoipCallFragment;
import com.tencent.wework.multitalk.data.VoipEvent;

import unnamed.MeetingViewBundle;
import unnamed.ViewBinder;
import unnamed.ViewUtils;
import unnamed.VoipSdkFactory;

public class VoipOutCallFragment
    extends VoipCallFragment {
  @Override
  public View initLayout(final LayoutInflater inflater) {
    return inflater.inflate(2131495937, null);
  }

  @Override
  public void bindView() {
    final MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();

    ViewBinder.bind(mRootView, viewBundle.outgoingHeader, 2131303211);
    ViewBinder.bind(mRootView, viewBundle.muteControl, 2131305162);
    ViewBinder.bind(mRootView, viewBundle.hangUpControl, 2131305132);
    ViewBinder.bind(mRootView, viewBundle.speakerControl, 2131305209);

    if (VoipSdkFactory.getInstance().isVideoCall()) {
      ViewUtils.show(mRootView.findViewById(2131305201));

      // The layout mode is set before the model is bound to the panel, the same as on the incoming
      // screen.
      viewBundle.layoutViewModel.setLayoutMode(2, false);
      ViewBinder.bind(mRootView, viewBundle.layoutViewModel, 2131305201);
    } else {
      ViewUtils.hide(mRootView.findViewById(2131305201));
    }

    ViewBinder.bind(mRootView, viewBundle.minimizeControl, 2131298337);
    ViewBinder.bind(mRootView, viewBundle.cameraControl, 2131305202);
    ViewBinder.bind(mRootView, viewBundle.switchCameraControl, 2131305139);
    ViewBinder.bind(mRootView, viewBundle.addMemberControl, 2131305208);
    ViewBinder.bind(mRootView, viewBundle.memberListControl, 2131305140);
    ViewBinder.bind(mRootView, viewBundle.shareScreenControl, 2131305233);
    ViewBinder.bind(mRootView, viewBundle.shareDocControl, 2131305235);
    ViewBinder.bind(mRootView, viewBundle.paintPadControl, 2131305225);
    ViewBinder.bind(mRootView, viewBundle.networkStatusControl, 2131305229);
    ViewBinder.bind(mRootView, viewBundle.durationControl, 2131305156);
    ViewBinder.bind(mRootView, viewBundle.titleControl, 2131305133);
  }

  @Override
  public void onVoipEvent(final VoipEvent event) {
    super.onVoipEvent(event);

    // The panel is hidden only on ACTION_LOCAL_VIDEO_SWITCH, and only when the call is no longer
    // video. Only bindView ever shows it again.
    if (VoipEvent.ACTION_LOCAL_VIDEO_SWITCH == event) {
      if (!VoipSdkFactory.getInstance().isVideoCall()) {
        ViewUtils.hide(mRootView.findViewById(2131305201));
      }
    }
  }
}
