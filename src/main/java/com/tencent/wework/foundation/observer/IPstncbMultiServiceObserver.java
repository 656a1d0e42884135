/*
 * Callbacks for a multi-party room. Creating, entering and adding a member report success with no
 * data. Invitations, member state and talking members arrive as PstnMessage values, and errors
 * arrive as a code plus raw extra bytes.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.PstnMessage;

/**
 * Events the native core reports to registered observers.
 */
public interface IPstncbMultiServiceObserver {
    void OnAddMemberSucc();

    void OnCreateRoomSucc();

    void OnEnterRoomSucc();

    void OnErr(int retCode, byte[] extra);

    void OnInviteRoom(PstnMessage roomInfo);

    void OnMemberStateChange(PstnMessage msg);

    void OnTalkingMember(PstnMessage[] members);

    void OnUpdatePstnContactInfo(byte[] pstnContactInfo);
}
