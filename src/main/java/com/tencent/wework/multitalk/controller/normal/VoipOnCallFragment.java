/*
 * Drives the active-call screen. bindView binds every call control from the shared
 * MeetingViewBundle, resets the layout mode to 0, and records the primary and secondary
 * containers. It also attaches a SmallViewTouchHelper to the video panel, with those containers as
 * touch areas. A touch delegate on the root view passes down, up and cancel events to the helper.
 * layoutChangeListener is registered on resume and called at once with the current mode; it
 * restyles both containers, enables the helper only in mode 3, and refreshes the talking header.
 * onActivityCreated adjusts SDK flags and, for video calls, syncs room state while flag 1010 is
 * unset.
 */
package com.tencent.wework.multitalk.controller.normal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wework.common.views.TouchDelegateRelativeLayout;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.controller.VoipCallFragment;
import com.tencent.wework.multitalk.viewmodel.VoipLayoutViewModel;

import unnamed.Logger;
import unnamed.MeetingViewBundle;
import unnamed.SmallViewTouchHelper;
import unnamed.ViewBinder;
import unnamed.VoipSdkFactory;

public class VoipOnCallFragment
    extends VoipCallFragment {
  private static final String TAG = "VoipOnCallFragment";
  /**
   * Stays null until bindView runs, so the listener checks it before styling.
   */
  private View primaryView = null;
  private View secondaryView = null;
  /**
   * The listener and the touch delegate both use this helper. Its enabled state also decides
   * whether the delegate stays installed.
   */
  private final SmallViewTouchHelper touchHelper = new SmallViewTouchHelper();
  /**
   * Only this listener enables or disables the helper, so touch forwarding depends on the last
   * mode it saw.
   */
  private VoipLayoutViewModel.LayoutModeListener layoutChangeListener = new VoipLayoutViewModel.LayoutModeListener() {
    @Override
    public void onLayoutModeChanged(int layoutMode) {
      if (primaryView != null) {
        // The primary container loses its background when the SDK reports full-screen video, and
        // gets a drawable otherwise.
        if (VoipSdkFactory.getInstance().isVideoFullScreen()) {
          primaryView.setBackgroundDrawable(null);
        } else {
          primaryView.setBackgroundResource(2131236681);
        }
      }

      if (secondaryView != null) {
        // The secondary container gets a background only in mode 3.
        if (layoutMode != 3) {
          secondaryView.setBackgroundDrawable(null);
        } else {
          secondaryView.setBackgroundResource(2131231283);
        }
      }

      // Leaving mode 3 both disables and resets the helper.
      if (3 == layoutMode) {
        touchHelper.setEnabled(true);
      } else {
        touchHelper.setEnabled(false);
        touchHelper.reset();
      }

      // A missing activity or bundle just skips the header refresh. Any exception is logged under
      // TAG and not rethrown, so the styling above still takes effect.
      try {
        VoipCallActivity activity = getVoipActivity();
        if (activity == null) {
          return;
        }

        MeetingViewBundle viewBundle = activity.getVoipUI();
        if (viewBundle == null) {
          return;
        }

        if (viewBundle.talkingHeader != null) {
          viewBundle.talkingHeader.updateView();
        }
      } catch (Exception e) {
        Logger.error(TAG, new Object[]{"onLayoutTypeChanged err:", e});
      }
    }
  };

  @Override
  public void bindView() {
    final MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();

    ViewBinder.bind(mRootView, viewBundle.muteControl, 2131305162);
    ViewBinder.bind(mRootView, viewBundle.hangUpControl, 2131305132);
    ViewBinder.bind(mRootView, viewBundle.speakerControl, 2131305209);
    if (viewBundle.layoutViewModel != null) {
      // The mode is reset to 0 before the binding below, and only when a layout model exists.
      viewBundle.layoutViewModel.setLayoutMode(0, false);
    }

    ViewBinder.bind(mRootView, viewBundle.layoutViewModel, 2131305201);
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
    ViewBinder.bind(mRootView, viewBundle.chatControl, 2131300243);
    ViewBinder.bind(mRootView, viewBundle.talkingHeader, 2131303211);

    primaryView = mRootView.findViewById(2131305155);
    secondaryView = mRootView.findViewById(2131305154);
    // attach returns the helper for chaining. The touch areas are the same two container ids that
    // were read just above.
    touchHelper.attach(mRootView.findViewById(2131305201))
        .bindTouchAreas(mRootView, new int[]{2131305155, 2131305154});

    // Touch forwarding exists only when the root is a TouchDelegateRelativeLayout.
    if (mRootView instanceof TouchDelegateRelativeLayout) {
      ((TouchDelegateRelativeLayout) mRootView).setTouchDelegate(
          new TouchDelegateRelativeLayout.TouchDelegate() {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
              // A disabled helper makes the delegate remove itself on the next event. Since only
              // bindView installs it, touches stop being forwarded until bindView runs again.
              if (!touchHelper.isEnabled()) {
                ((TouchDelegateRelativeLayout) mRootView).removeTouchDelegate(this);
                return false;
              }

              // ACTION_MASK strips the pointer index, so a multi-touch down or up still matches
              // the plain cases. Every method returns false, so the delegate only observes and
              // normal dispatch goes on.
              switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                  touchHelper.onTouchDown();
                  break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                  touchHelper.onTouchUp();
                  break;
                }
              }
              return false;
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
              return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
              return false;
            }
          });
    }
  }

  @Override
  public View initLayout(final LayoutInflater inflater) {
    return inflater.inflate(2131495936, null);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setKeepScreenOn(false);
    VoipSdkFactory.getInstance().setFlags(1004, false);

    if (VoipSdkFactory.getInstance().isVideoCall()) {
      if (!VoipSdkFactory.getInstance().getFlags(1010, false)) {
        VoipSdkFactory.getInstance().setFlags(1010, true);
        VoipSdkFactory.getInstance().syncRoomState(VoipSdkFactory.getInstance().getCurrentRoomId());
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    getVoipActivity().getVoipUI().layoutViewModel.setModeListener(layoutChangeListener);
  }

  @Override
  public void onResume() {
    super.onResume();

    getVoipActivity().getVoipUI().layoutViewModel.setModeListener(layoutChangeListener);
    layoutChangeListener.onLayoutModeChanged(getVoipActivity().getVoipUI().layoutViewModel.getLayoutMode());
  }
}
