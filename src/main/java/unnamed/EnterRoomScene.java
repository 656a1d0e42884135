/*
 * Carries the request fields for entering a room, tagged with scene 202 through AckResponse. The
 * copy constructor lets a scene be sent again with the same values.
 */
package unnamed;

import unnamed.TalkRoomProtos.EnterRoomParam;

/**
 * Asks the room server to enter a room (scene 202).
 */
public class EnterRoomScene extends AckResponse {

    public String groupId;
    public int roomId;
    public long roomKey;
    public byte[] engineParams;
    public int enterType;
    public EnterRoomParam enterParam;
    public boolean isVideoAnswer;
    public int roomFlag;
    public int role;

    public EnterRoomScene(String groupId, int roomId, long roomKey, byte[] engineParams, int enterType,
            EnterRoomParam enterParam, boolean isVideoAnswer) {
        super(202);
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.engineParams = engineParams;
        this.enterType = enterType;
        this.enterParam = enterParam;
        this.isVideoAnswer = isVideoAnswer;
        // roomFlag and role both start equal to enterType; callers may change them afterwards.
        this.roomFlag = enterType;
        this.role = enterType;
    }

    /** A fresh copy of scene, to send again. */
    public EnterRoomScene(EnterRoomScene scene) {
        // The copy delegates to the main constructor, which resets roomFlag and role to enterType.
        // The next two lines restore the copied values; without them, changed values would be
        // lost. engineParams and enterParam are shared by reference, not cloned.
        this(scene.groupId, scene.roomId, scene.roomKey, scene.engineParams, scene.enterType, scene.enterParam,
                scene.isVideoAnswer);
        this.roomFlag = scene.roomFlag;
        this.role = scene.role;
    }
}
