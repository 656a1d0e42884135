package unnamed;

import unnamed.TalkRoomProtos.MemberInfo;

/**
 * One member of a call room, over the member entry the room server sent.
 */
public class RoomMember {

    private final MemberInfo info;

    public RoomMember(MemberInfo info) {
        this.info = info;
    }

    public MemberInfo getInfo() {
        return info;
    }

    public int getMemberId() {
        return info.memberId;
    }

    public int getUuid() {
        return info.uuid;
    }

    /** The member's open client id. */
    public String getOpenId() {
        return info.openClientId;
    }
}
