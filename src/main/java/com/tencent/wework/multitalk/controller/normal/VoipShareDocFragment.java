/*
 * Runs the document-sharing screen on top of BaseShareDocFragment. initCustomViews creates the
 * ShareDocCallback around the SDK instance, with a click listener that toggles the bars, and looks
 * up the GL view. loadPages then shows the GL view and registers the callback with the shared
 * bundle while sharing is active; otherwise it hides the view and unregisters the callback. The
 * edit button is visible only when nothing is being shared.
 */
package com.tencent.wework.multitalk.controller.normal;

import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mm.plugin.voip.video.OpenGlView;
import com.tencent.wework.multitalk.controller.base.BaseShareDocFragment;

import unnamed.MeetingViewBundle;
import unnamed.ShareDocCallback;
import unnamed.ViewBinder;
import unnamed.ViewUtils;
import unnamed.VoipSdkFactory;

public class VoipShareDocFragment
    extends BaseShareDocFragment {

  @Override
  public void initCustomViews() {
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setBarsVisible(!isBarsShown(), 0L);
      }
    };
    photoCallback = new ShareDocCallback(VoipSdkFactory.getInstance());
    photoCallback.setOnClickListener(listener);
    glView = (OpenGlView) mRootView.findViewById(2131305221);
  }

  @Override
  public View getToolbarView() {
    final MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();

    ViewBinder.bind(mRootView, viewBundle.hangUpControl, 2131305132);
    ViewUtils.show(mRootView.findViewById(2131298337));
    ViewUtils.show(mRootView.findViewById(2131297078));
    ViewUtils.hide(mRootView.findViewById(2131301361));

    return null;
  }

  @Override
  public View initLayout(final LayoutInflater inflater) {
    return inflater.inflate(2131495944, null);
  }

  @Override
  public void initEditViews() {
    editIconResIds[0] = 2131234235;
    editIconResIds[1] = 2131234235;
  }

  @Override
  public void loadPages() {
    // Without an activity nothing changes, and the callback stays registered or unregistered as it
    // was.
    if (getVoipActivity() == null) {
      return;
    }
    final MeetingViewBundle viewBundle = getVoipActivity().getVoipUI();

    // The bundle holds the callback only while sharing, so it must be removed once sharing stops.
    if (photoCallback.isSharing()) {
      glView.setVisibility(View.VISIBLE);
      photoCallback.attachView(glView);
      viewBundle.addShareDocCallback(photoCallback);

      ViewUtils.setVisible(editButton, false);
    } else {
      ViewUtils.hide(glView);
      viewBundle.removeShareDocCallback(photoCallback);

      ViewUtils.setVisible(editButton, true);
    }
  }
}
