/*
 * Lists the call events as a single enum of ACTION_ and STATE_ prefixed constants and groups some
 * states into static sets. The static initializer blocks run in textual order after all constants
 * exist, so each set is filled before outside code can read it. The sets overlap: STATE_ENTER_ROOM
 * and STATE_EXIT_ROOM each belong to five of the six sets, so one event can match several groups.
 */
package com.tencent.wework.multitalk.data;

import java.util.HashSet;
import java.util.Set;

public enum VoipEvent {
    ACTION_MIC_SWITCH,
    ACTION_LOCAL_VIDEO_SWITCH,
    ACTION_LOCAL_CAMERA_CHANGE,
    ACTION_SPEAKER_SWITCH,
    ACTION_MINI,
    ACTION_SWITCH_AUDIO_TIPS,
    ACTION_SWITCH_AUDIO,
    ACTION_NETWORK_POOR_TIPS,

    //状态改变
    STATE_ENTER_ROOM,
    STATE_RING,
    STATE_TALK_READY,
    STATE_VIDEO_FRAME_READY,
    STATE_MEMBER_TALK_CHANGE,
    STATE_MEMBER_CHANGE,
    STATE_EXIT_ROOM,
    STATE_ANSWER_CALL_CONNECTINT,
    STATE_DEVICE_ERR,
    STATE_PHONE_CALL_CHANGE,
    STATE_REMOTE_PHONE_CALL_CHANGE,
    STATE_NETWORK_CHANGE,

    STATE_SCENE_CHANGE_SHARE_DOC,
    STATE_SCENE_CHANGE_SHARE_VIDEO,
    STATE_SCENE_CHANGE_SHARE_PAINT_PAD,
    STATE_ON_PRE_ENGINE_CLOSED,


    ;

    /**
     * Holds STATE_SCENE_CHANGE_SHARE_DOC and STATE_SCENE_CHANGE_SHARE_PAINT_PAD;
     * STATE_SCENE_CHANGE_SHARE_VIDEO is not added to it.
     */
    public static Set<VoipEvent> STATE_SCENE_CHANGE_SET = new HashSet<VoipEvent>();

    static {
        STATE_SCENE_CHANGE_SET.add(STATE_SCENE_CHANGE_SHARE_DOC);
        STATE_SCENE_CHANGE_SET.add(STATE_SCENE_CHANGE_SHARE_PAINT_PAD);
    }

    public static Set<VoipEvent> STATE_ROOM_ENTER_EXIT_SET = new HashSet<VoipEvent>();

    static {
        STATE_ROOM_ENTER_EXIT_SET.add(STATE_ENTER_ROOM);
        STATE_ROOM_ENTER_EXIT_SET.add(STATE_EXIT_ROOM);
    }

    /**
     * Room-level states, including the local and remote phone-call changes but none of the member
     * or video states.
     */
    public static Set<VoipEvent> STATE_ROOM_SET = new HashSet<VoipEvent>();

    static {
        STATE_ROOM_SET.add(STATE_ENTER_ROOM);
        STATE_ROOM_SET.add(STATE_RING);
        STATE_ROOM_SET.add(STATE_TALK_READY);
        STATE_ROOM_SET.add(STATE_EXIT_ROOM);
        STATE_ROOM_SET.add(STATE_ANSWER_CALL_CONNECTINT);
        STATE_ROOM_SET.add(STATE_REMOTE_PHONE_CALL_CHANGE);
        STATE_ROOM_SET.add(STATE_PHONE_CALL_CHANGE);
    }

    public static Set<VoipEvent> STATE_ROOM_MEMBER_SET = new HashSet<VoipEvent>();

    static {
        STATE_ROOM_MEMBER_SET.add(STATE_ENTER_ROOM);
        STATE_ROOM_MEMBER_SET.add(STATE_TALK_READY);
        STATE_ROOM_MEMBER_SET.add(STATE_MEMBER_CHANGE);
        STATE_ROOM_MEMBER_SET.add(STATE_EXIT_ROOM);
    }

    /**
     * Holds the same four states as STATE_ROOM_MEMBER_SET plus STATE_MEMBER_TALK_CHANGE.
     */
    public static Set<VoipEvent> STATE_ROOM_MEMBER_TALK_SET = new HashSet<VoipEvent>();

    static {
        STATE_ROOM_MEMBER_TALK_SET.add(STATE_ENTER_ROOM);
        STATE_ROOM_MEMBER_TALK_SET.add(STATE_TALK_READY);
        STATE_ROOM_MEMBER_TALK_SET.add(STATE_MEMBER_TALK_CHANGE);
        STATE_ROOM_MEMBER_TALK_SET.add(STATE_MEMBER_CHANGE);
        STATE_ROOM_MEMBER_TALK_SET.add(STATE_EXIT_ROOM);
    }

    /**
     * Holds the same four states as STATE_ROOM_MEMBER_SET plus STATE_VIDEO_FRAME_READY.
     */
    public static Set<VoipEvent> STATE_ROOM_VIDEO_SET = new HashSet<VoipEvent>();

    static {
        STATE_ROOM_VIDEO_SET.add(STATE_ENTER_ROOM);
        STATE_ROOM_VIDEO_SET.add(STATE_TALK_READY);
        STATE_ROOM_VIDEO_SET.add(STATE_VIDEO_FRAME_READY);
        STATE_ROOM_VIDEO_SET.add(STATE_EXIT_ROOM);
        STATE_ROOM_VIDEO_SET.add(STATE_MEMBER_CHANGE);
    }
}
