package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TalkRoomProtos.MemberInfo;
import unnamed.TalkRoomProtos.RoomConfig;

/**
 * The call rooms this device knows, by group id, and their members as the room server last sent
 * them. A room being created is held under its client id until the server names its group id.
 * Member status 0 means not in the room; any other status counts as active.
 */
public class RoomMemberManager {

    private static final String TAG = "RoomMemberManager";
    private static final RoomMemberManager sInstance = new RoomMemberManager();

    private final Map<String, TalkRoom> rooms = new HashMap<>();
    private CallController callback;

    public static RoomMemberManager getInstance() {
        return sInstance;
    }

    public synchronized void setCallback(CallController callback) {
        this.callback = callback;
    }

    public synchronized void clear() {
        rooms.clear();
    }

    private synchronized TalkRoom room(String groupId) {
        return groupId == null ? null : rooms.get(groupId);
    }

    public TalkRoom getTalkRoom(String groupId) {
        return room(groupId);
    }

    /** Same as getTalkRoom. */
    public TalkRoom getRoom(String groupId) {
        return room(groupId);
    }

    public boolean hasGroupInfo(String groupId) {
        return room(groupId) != null;
    }

    public boolean isGroupValid(String groupId, boolean needMembers) {
        TalkRoom room = room(groupId);
        return room != null && (!needMembers || !room.members.isEmpty());
    }

    public boolean isGroupSynced(String groupId, boolean needMembers) {
        TalkRoom room = room(groupId);
        return room != null && room.synced && (!needMembers || !room.members.isEmpty());
    }

    /** Records a room being created for the members invited. */
    public synchronized void initGroup(String groupId, int type, int playId, int[] memberUuids) {
        TalkRoom room = rooms.get(groupId);
        if (room == null) {
            room = new TalkRoom(groupId);
            rooms.put(groupId, room);
        }
        room.type = type;
        room.playId = playId;
        room.invitedUuids = memberUuids;
    }

    /**
     * Applies what the server sent about a room: its ids, route and config, and its members. A room
     * held under clientGroupId moves to groupId. routeId null keeps the route.
     */
    public synchronized void updateGroup(String groupId, String clientGroupId, Integer routeId, int roomId, long roomKey,
            RoomConfig config, MemberInfo[] members, MemberInfo[] changedMembers, boolean create, boolean synced,
            boolean isCurrent) {
        if (groupId == null) {
            return;
        }
        TalkRoom room = rooms.get(groupId);
        if (room == null && clientGroupId != null) {
            TalkRoom created = rooms.remove(clientGroupId);
            if (created != null) {
                room = new TalkRoom(groupId);
                room.type = created.type;
                room.playId = created.playId;
                room.invitedUuids = created.invitedUuids;
                room.name = created.name;
            }
        }
        if (room == null) {
            if (!create) {
                return;
            }
            room = new TalkRoom(groupId);
        }
        rooms.put(groupId, room);
        room.clientGroupId = clientGroupId != null ? clientGroupId : room.clientGroupId;
        if (routeId != null) {
            room.routeId = routeId;
        }
        if (roomId != 0) {
            room.roomId = roomId;
            room.roomKey = roomKey;
        }
        if (config != null) {
            room.config = config;
        }
        room.putMembers(members);
        room.putMembers(changedMembers);
        room.synced = room.synced || synced;
        Logger.d(TAG, "updateGroup", groupId, roomId, roomKey, room.members.size(), isCurrent);
    }

    public synchronized void onGroupClosed(String groupId) {
        rooms.remove(groupId);
    }

    public List<RoomMember> getMembers(String groupId) {
        TalkRoom room = room(groupId);
        return room == null ? null : room.memberList();
    }

    public List<RoomMember> getActiveMembers(String groupId) {
        List<RoomMember> all = getMembers(groupId);
        if (all == null) {
            return null;
        }
        List<RoomMember> active = new ArrayList<>();
        for (RoomMember m : all) {
            if (m.getInfo().status != 0) {
                active.add(m);
            }
        }
        return active;
    }

    public int getMemberCount(String groupId) {
        List<RoomMember> all = getMembers(groupId);
        return all == null ? 0 : all.size();
    }

    public boolean containsMember(String groupId, int memberId) {
        TalkRoom room = room(groupId);
        if (room == null) {
            return false;
        }
        synchronized (room) {
            return room.members.containsKey(memberId);
        }
    }

    /** The member id of the member with openId, -1 when there is none. */
    public int getMemberId(String groupId, String openId) {
        List<RoomMember> all = getMembers(groupId);
        if (all != null && openId != null) {
            for (RoomMember m : all) {
                if (openId.equals(m.getOpenId())) {
                    return m.getMemberId();
                }
            }
        }
        return -1;
    }

    /** The own member id in the room, -1 when the account is not among its members. */
    public int getSelfMemberId(String groupId) {
        int id = getMemberId(groupId, AccountUtil.getSelfId());
        if (id != -1) {
            return id;
        }
        List<RoomMember> all = getMembers(groupId);
        if (all != null) {
            int uin = AccountUtil.getUin();
            for (RoomMember m : all) {
                if (m.getInfo().uin == uin) {
                    return m.getMemberId();
                }
            }
        }
        return -1;
    }

    public String getGroupName(String groupId) {
        TalkRoom room = room(groupId);
        return room == null || room.name == null ? "" : room.name;
    }

    public int getGroupType(String groupId) {
        TalkRoom room = room(groupId);
        return room == null ? 0 : room.type;
    }

    public int getGroupStatus(String groupId) {
        TalkRoom room = room(groupId);
        return room == null ? 0 : room.status;
    }

    /** True when some member is in the room. */
    public boolean isGroupActive(String groupId) {
        List<RoomMember> active = getActiveMembers(groupId);
        return active != null && !active.isEmpty();
    }

    public int getRouteId(String groupId) {
        TalkRoom room = room(groupId);
        return room == null ? 0 : room.routeId;
    }

    /** The room's voice mode; no room config carries one, so 0 (everyone talks). */
    public int getVoiceMode(String groupId) {
        return 0;
    }

    /** The member holding the microphone in mic-grabbing mode; -1, as no room config names one. */
    public int getMicMemberId(String groupId, boolean includeSelf) {
        return -1;
    }

    public boolean isSeizeMySelf(String groupId) {
        int mic = getMicMemberId(groupId, true);
        return mic != -1 && mic == getSelfMemberId(groupId);
    }

    /** Records the call in the log; the key names the call. */
    public String addCallLog(String groupId, int roomId, long roomKey) {
        String key = groupId + "_" + roomId + "_" + roomKey;
        Logger.i(TAG, "addCallLog", key);
        return key;
    }
}
