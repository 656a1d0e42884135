package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.TalkRoomProtos.MemberInfo;
import unnamed.TalkRoomProtos.RoomConfig;

/**
 * A call room as the room list holds it: its ids, route, config and members by member id.
 */
public class TalkRoom {

    final String groupId;
    String clientGroupId;
    String name;
    int type;
    int playId;
    int routeId;
    int roomId;
    long roomKey;
    int status;
    boolean synced;
    RoomConfig config;
    int[] invitedUuids;
    final Map<Integer, RoomMember> members = new LinkedHashMap<>();

    TalkRoom(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getRoomKey() {
        return roomKey;
    }

    /** The room's route. */
    public int getRoomMode() {
        return routeId;
    }

    synchronized List<RoomMember> memberList() {
        return new ArrayList<>(members.values());
    }

    synchronized void putMembers(MemberInfo[] infos) {
        if (infos == null) {
            return;
        }
        for (MemberInfo info : infos) {
            if (info != null) {
                members.put(info.memberId, new RoomMember(info));
            }
        }
    }
}
