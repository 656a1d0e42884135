/*
 * Declares the callback set for PV merge and meeting events; an implementer must supply every
 * method, since the interface has no default bodies.
 */
package com.tencent.wework.foundation.observer;

/**
 * PV merge and meeting notifications. Most carry the notification as raw bytes for the implementer
 * to decode.
 */
public interface IPVMergeServiceObserver {

    void onAyncGetConvPvActiveRoomInfoCallback(long wwConvId, byte[] query, String owner);

    void onRecvMeetingAppointChangeMsgNotify(byte[] notify);

    void onRecvMeetingControlApplyMsgNotify(byte[] notify);

    void onRecvMeetingControlMsgNotify(byte[] notify);

    void onRecvPVMergeAcceptNotify(byte[] notify);

    void onRecvPVMergeAddNotify(byte[] addNotify, long wwConvId, int msgTimeStamp, byte[] msgServiceId);

    /**
     * Takes the same arguments as onRecvPVMergeAddNotify, plus a trailing int roomType.
     */
    void onRecvPVMergeCreateNotify(byte[] createNotify, long wwConvId, int msgTimeStamp, byte[] msgServiceId, int roomType);

    void onRecvPVMergeMissCallNotify(long wwConvId, int notMemberType, byte[] msg, byte[] stringMessage);

    void onRecvPVMergeRejectNotify(byte[] notify);

    /**
     * The only callback here whose sole argument is a long rather than bytes.
     */
    void onRecvPvMergeRoomStatusChangeNotify(long msg);
}
