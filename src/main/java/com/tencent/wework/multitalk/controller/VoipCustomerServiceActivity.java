/*
 * A call activity started by createIntent with an action that onStart checks. ACTION_END_CALL ends
 * the call through the SDK and finishes at once. onNewIntent stores each new Intent so the next
 * onStart sees its action. When the current call fragment is a class the fragment provider knows,
 * it calls a screen-state hook, which is empty here.
 */
package com.tencent.wework.multitalk.controller;

import android.content.Intent;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.MeetingHost;
import unnamed.VoipCallListener;
import unnamed.VoipSdkFactory;

public class VoipCustomerServiceActivity
  extends VoipCallActivity
  implements MeetingHost {

  public static Intent createIntent(String action) {
    Intent intent = new Intent(ResourceUtil.appContext, VoipCustomerServiceActivity.class);
    // The flags reuse any existing instance and keep it out of recents, so a fresh action reaches
    // onNewIntent and then onStart.
    intent.putExtra("popupAnimation", true);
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
    // The hook runs only for fragment classes the provider contains.
    if (getFragmentProvider().contains(cb.getClass())) {
      updateScreenState();
    }
  }

  private void updateScreenState() {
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
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Without this, getIntent in onStart would still return the Intent that first launched the
    // activity.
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
      }
    }
  }

  @Override
  public void updateScreenOffMask(boolean remove) {
    // Keep-screen-off requests are only logged and never applied.
    Logger.t("VoipRemoteCtrlActivity", "keepScreenOff always no, ignore:", remove);
  }
}
