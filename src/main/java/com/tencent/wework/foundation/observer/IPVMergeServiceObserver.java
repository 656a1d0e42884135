package com.tencent.wework.foundation.observer;

/**
 * PV merge and meeting notifications. Most carry the notification as raw bytes for the implementer
 * to decode.
 */
public interface IPVMergeServiceObserver {

    void onAyncGetConvPvActiveRoomInfoCallback(long msg1, byte[] msg2, String msg3);

    void onRecvMeetingAppointChangeMsgNotify(byte[] notify);

    void onRecvMeetingControlApplyMsgNotify(byte[] notify);

    void onRecvMeetingControlMsgNotify(byte[] notify);

    void onRecvPVMergeAcceptNotify(byte[] notify);

    void onRecvPVMergeAddNotify(byte[] msg1, long msg2, int msg3, byte[] msg4);

    void onRecvPVMergeCreateNotify(byte[] msg1, long msg2, int msg3, byte[] msg4, int msg5);

    void onRecvPVMergeMissCallNotify(long msg1, int msg2, byte[] msg3, byte[] msg4);

    void onRecvPVMergeRejectNotify(byte[] notify);

    void onRecvPvMergeRoomStatusChangeNotify(long msg);
}
