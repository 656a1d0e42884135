/*
 * Holds one member's voice scene change for a room, with the room, member and route identifiers,
 * and posts itself on the event bus to send it.
 */
package unnamed;

import unnamed.TalkRoomProtos.ClientScene;
import unnamed.TalkRoomProtos.VoiceScene;

/**
 * Tells the room server of a change of the member's client scene (scene 210).
 */
public class VoiceClientScene extends AckResponse {

    public String groupId;
    public int roomId;
    public long roomKey;
    public int memberId;
    public int memberCount;
    public int routeId;
    public VoiceScene voiceScene;
    public ClientScene[] extras;
    public int extType;

    public VoiceClientScene(String groupId, int roomId, long roomKey, int memberId, int memberCount, int routeId,
            VoiceScene voiceScene, ClientScene[] extras) {
        super(210);
        this.groupId = groupId;
        this.roomId = roomId;
        this.roomKey = roomKey;
        this.memberId = memberId;
        this.memberCount = memberCount;
        this.routeId = routeId;
        this.voiceScene = voiceScene;
        this.extras = extras;
    }

    /** Sends the scene. */
    public boolean doNotify() {
        // Returns whatever the bus's post returns; extType is not set by the constructor, so it
        // stays 0 unless set before this call.
        return EventBus.getInstance().post(this);
    }
}
