/*
 * Maps the current call situation to a button's UIState by building a bit mask and looking it up
 * among masks registered through putState. The mask combines the call kind (bit 25 peer-to-peer,
 * bit 24 meeting) and the role (bit 20 caller, bit 21 callee). Bit 16 is set for any role, or bit
 * 17 instead for multi talk. The active call fragment adds bit 0, 1 or 3, or bit 2 while
 * reconnecting.
 */
package com.tencent.wework.multitalk.viewmodel;

import android.util.SparseArray;

import com.tencent.wework.multitalk.controller.VoipCallActivity;

import unnamed.MeetingStatus;
import unnamed.VoipCallState;
import unnamed.VoipMeetingCall;
import unnamed.VoipP2pCall;

public class VoipButtonConstraints {
    public enum UIState {
        OK,
        DISABLE,
        GONE,
        UNKNOWN
    }

    /**
     * Keys are the masks given to putState; SparseArray keeps them in ascending order, which
     * decides which entry the partial-match scan finds first.
     */
    private SparseArray<UIState> stateMap = new SparseArray<>();

    public UIState resolveUIState(MeetingStatus meetingStatus) {
        int meetingTypeMask = 0;
        if (meetingStatus instanceof VoipP2pCall) {
            meetingTypeMask = 1 << 25;
        } else if (meetingStatus instanceof VoipMeetingCall) {
            meetingTypeMask = 1 << 24;
        }

        int isCallerMask = 0;
        if (meetingStatus.isCaller()) {
            isCallerMask = 1 << 20;
        } else if (meetingStatus.isCallee()) {
            isCallerMask = 1 << 21;
        }

        // any caller/callee role also sets bit 16, replaced by bit 17 for multi talk
        int isCorpV3Mask = isCallerMask != 0 ? 1 << 16 : 0;
        if (meetingStatus.isMultiTalkType()) {
            isCorpV3Mask = 1 << 17;
        }

        int fragmentMask = 0;
        VoipCallState voipCallState = VoipCallActivity.createFragmentProvider();
        Class callFragmentClass = voipCallState.getCallFragmentClass();
        if (voipCallState.isPrimaryFragment(callFragmentClass)) {
            fragmentMask = 1 << 0;
        } else if (voipCallState.isSecondaryFragment(callFragmentClass)) {
            fragmentMask = 1 << 1;
        } else if (voipCallState.isTertiaryFragment(callFragmentClass)) {
            fragmentMask = 1 << 3;
        }

        // reconnecting replaces the fragment bits
        if (meetingStatus.getConnectionState().isReconnecting()) {
            fragmentMask = 1 << 2;
        }

        // Example: a peer-to-peer caller on the primary fragment, not reconnecting, gives
        // (1<<25)|(1<<16)|(1<<20)|1 = 34668545.
        int finalMask = meetingTypeMask
                | isCorpV3Mask
                | isCallerMask
                | fragmentMask;

        UIState uiState = stateMap.get(finalMask);
        if (uiState != null) {
            return uiState;
        }

        int mask;
        // With no exact key, the first registered mask in ascending key order that shares any bit
        // wins, so a key of 1<<20 alone matches every caller; a key of 0 never matches here.
        for (int i = 0; i < stateMap.size(); ++i) {
            mask = stateMap.keyAt(i);
            if ((mask & finalMask) != 0) {
                return stateMap.valueAt(i);
            }
        }

        return UIState.UNKNOWN;
    }

    public void putState(int mask, UIState uiState) {
        stateMap.put(mask, uiState);
    }
}
