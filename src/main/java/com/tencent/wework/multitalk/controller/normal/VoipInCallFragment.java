/*
 * Builds the incoming-call screen by inflating its layout and binding view models from the
 * activity's shared MeetingViewBundle to child views by id. The video panel is shown and switched
 * to layout mode 2 only for video calls; otherwise it is hidden. When a member change arrives in a
 * multi-talk call whose video should be hidden, the panel is hidden as well.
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

public class VoipInCallFragment
    extends VoipCallFragment {
  @Override
  public View initLayout(final LayoutInflater inflater) {
    return inflater.inflate(2131495911, null);
  }

  @Override
  public void bindView() {
    final MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();

    if (VoipSdkFactory.getInstance().isVideoCall()) {
      ViewUtils.show(mRootView.findViewById(2131305201));

      viewBundle.layoutViewModel.setLayoutMode(2, false);
      ViewBinder.bind(mRootView, viewBundle.layoutViewModel, 2131305201);
    } else {
      ViewUtils.hide(mRootView.findViewById(2131305201));
    }
    ViewBinder.bind(mRootView, viewBundle.incomingHeader, 2131303211);
    ViewBinder.bind(mRootView, viewBundle.incomingActions, 2131305137);
    ViewBinder.bind(mRootView, viewBundle.networkStatusControl, 2131305165);
    ViewBinder.bind(mRootView, viewBundle.incomingFooter, 2131305243);
    ViewBinder.bind(mRootView, viewBundle.durationControl, 2131305156);
    ViewBinder.bind(mRootView, viewBundle.titleControl, 2131305133);
  }

  @Override
  public void onVoipEvent(final VoipEvent event) {
    super.onVoipEvent(event);

    // The panel is hidden only when all three conditions hold. This fragment never shows it again
    // after a member change.
    if (VoipEvent.STATE_MEMBER_CHANGE == event) {
      if (VoipSdkFactory.getInstance().shouldHideVideo()) {
        if (VoipSdkFactory.getInstance().isMultiTalkType()) {
          ViewUtils.hide(mRootView.findViewById(2131305201));
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }
}
