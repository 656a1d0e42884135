/*
 * A call activity for remote-control calls. createIntent carries an action that onStart acts on:
 * ACTION_END_CALL ends the call, ACTION_ANSWER_CALL answers it through the SDK with false, and
 * each then finishes at once. onNewIntent stores each new Intent so a later onStart sees its
 * action. While the SDK state flags include Integer.MIN_VALUE, back presses are ignored. On
 * resume, or when the call fragment changes to a class the provider knows, keep-screen-on is
 * turned off.
 */
package com.tencent.wework.multitalk.controller;

import android.content.Intent;

import unnamed.ResourceUtil;
import unnamed.BitFlags;
import unnamed.Logger;
import unnamed.MeetingHost;
import unnamed.VoipCallListener;
import unnamed.VoipSdkFactory;
import unnamed.ViewUtils;

public class VoipRemoteCtrlActivity
  extends VoipCallActivity
  implements MeetingHost {

  public static Intent createIntent(String action) {
    final Intent intent = new Intent(ResourceUtil.appContext, VoipRemoteCtrlActivity.class);
    intent.putExtra("popupAnimation", true);
    // The flags reuse a running instance and keep it out of recents, so repeated actions arrive
    // through onNewIntent.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
      | Intent.FLAG_ACTIVITY_CLEAR_TOP
      | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
      | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    intent.setAction(action);
    return intent;
  }

  private void checkCallFragment(VoipCallListener cb) {
    if (cb == null) {
      return;
    }
    if (getFragmentProvider().contains(cb.getClass())) {
      updateScreenState();
    }
  }

  /**
   * Clears keep-screen-on for the window so the screen may turn off.
   */
  private void updateScreenState() {
    ViewUtils.setKeepScreenOn(getWindow(), false);
  }

  @Override
  protected void onCallFragmentChanged(VoipCallListener cb) {
    checkCallFragment(cb);
  }

  @Override
  public boolean isMiniWindowEnabled() {
    return true;
  }

  @Override
  public void onBackPressed() {
    // The flag is read fresh from the SDK on each press, so back works again once it clears.
    if (BitFlags.hasFlag(VoipSdkFactory.getInstance().getStateFlags(), Integer.MIN_VALUE)) {
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new Intent so the onStart that follows acts on the latest action, not the launch
    // action.
    setIntent(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    checkCallFragment(getCallFragment());
  }

  @Override
  public void onStart() {
    super.onStart();
    if (getIntent() != null) {
      String action = getIntent().getAction();
      if ("com.tencent.wework.multitalk.controller.ACTION_END_CALL".equals(action)) {
        VoipSdkFactory.getInstance().endCall();
        finishNoDelay();
      } else if ("com.tencent.wework.multitalk.controller.ACTION_ANSWER_CALL".equals(action)) {
        // Both call actions finish the activity right away, so it shows no UI for them.
        VoipSdkFactory.getInstance().answerCall(false);
        finishNoDelay();
      }
    }
  }

  @Override
  public void updateScreenOffMask(boolean remove) {
    // Requests to change the screen-off mask are only logged and otherwise ignored.
    Logger.t("VoipRemoteCtrlActivity", "keepScreenOff always no, ignore:", remove);
  }
}
