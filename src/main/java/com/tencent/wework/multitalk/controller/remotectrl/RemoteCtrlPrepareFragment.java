/*
 * Acts as a brief preparation step: it hides the call activity, sets one fixed animation as both
 * halves of the transition, and tells the meeting room SDK to join.
 */
package com.tencent.wework.multitalk.controller.remotectrl;

import android.os.Bundle;

import com.tencent.wework.multitalk.controller.VoipCallFragment;

import unnamed.MeetingRoom;
import unnamed.VoipSdkFactory;

public class RemoteCtrlPrepareFragment extends VoipCallFragment {
    @Override
    public void setStatusBarColor(){
        // ignore
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getVoipActivity().hide();
        overridePendingTransition(2130772055, 2130772055);
        MeetingRoom voipSdk = VoipSdkFactory.getSdk();
        // The hide and the transition run before this check, so they happen even when no SDK
        // instance exists and nothing is joined.
        if (voipSdk == null) {
            return;
        }

        voipSdk.join();
    }
}
