/*
 * Copies a CreateGroupMsg field by field into a GroupChange message and encodes it with
 * protobuf-nano. Null ids become empty strings first.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;

import unnamed.TalkRoomProtos.GroupChange;

/**
 * Writes a room-creation notice to bytes, as the room's group-change message.
 */
public final class CreateGroupCodec {

    private CreateGroupCodec() {
    }

    public static byte[] toByteArray(CreateGroupMsg msg) {
        GroupChange change = new GroupChange();
        // Each of the two ids is swapped for "" when null, so the message never holds a null
        // string. Numbers copy as they are.
        change.groupId = msg.groupId == null ? "" : msg.groupId;
        change.openGroupId = msg.openGroupId == null ? "" : msg.openGroupId;
        change.roomid = msg.roomid;
        change.roomkey = msg.roomkey;
        change.routeId = msg.routeId;
        change.sdkEngineType = msg.sdkEngineType;
        return MessageNano.toByteArray(change);
    }
}
