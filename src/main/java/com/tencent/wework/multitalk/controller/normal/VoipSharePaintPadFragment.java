/*
 * Adapts the paint pad fragment for a VoIP call. The constructor fills the title and tip texts
 * from string resources, onCreateView whitens the canvas once the base view exists, and toggling
 * the pad restarts the call camera through the SDK. It offers no host fragment and leaves call
 * events unhandled.
 */
package com.tencent.wework.multitalk.controller.normal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.pb.paintpad.PaintPadFragment;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.multitalk.data.VoipEvent;

import unnamed.ResourceUtil;
import unnamed.VoipCallListener;
import unnamed.VoipSdkFactory;

public class VoipSharePaintPadFragment
    extends PaintPadFragment
    implements VoipCallListener {
  public VoipSharePaintPadFragment() {
    super();
    // init custom text here
    customTexts.titleText = ResourceUtil.getString(2131833148);
    customTexts.tipText = ResourceUtil.getString(2131824047);
  }

  @Override
  public void onPaintPadToggled(boolean restartCamera) {
    // The camera is restarted whatever value restartCamera has.
    VoipSdkFactory.getInstance().restartCamera();
  }

  @Override
  public SuperFragment getHostFragment() {
    // Returning null means no host fragment is offered to the base class.
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    // Both canvas colours are set to white before initCanvas runs.
    paintPadView.setCanvasBackColor(Color.WHITE, Color.WHITE);
    paintPadView.initCanvas();

    return view;
  }

  /**
   * The body is empty, so call events never change this fragment.
   */
  @Override
  public void onVoipEvent(final VoipEvent event) {
  }
}
