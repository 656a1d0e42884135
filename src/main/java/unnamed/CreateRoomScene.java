/*
 * Keeps every parameter of a create-room request as a public field and gives 201 to AckResponse as
 * its scene. The constructor only stores its arguments, one field each, and does no checks.
 */
package unnamed;

import unnamed.TalkRoomProtos.MediaConfig;
import unnamed.TalkRoomProtos.MediaHeader;
import unnamed.TalkRoomProtos.MediaParams;

/**
 * Asks the room server to create a room (scene 201) for a client group id with the members named.
 */
public class CreateRoomScene extends AckResponse {

    public String groupId;
    public int[] memberUuids;
    public byte[] engineParams;
    public String name;
    public MediaHeader mediaHeader;
    public int routeId;
    public int mType;
    public long playId;
    public String clientGroupId;
    public boolean silent;
    public byte[] buffer;
    public String authText;
    public String sessionId;
    public byte[] payload;
    public byte[] extraBytes;
    public int playFlags;
    public int errorState;
    public MediaConfig mediaConfig;
    public boolean isVideo;
    public MediaParams conferenceParam;

    /**
     * Each argument goes to the field of the same name, except type, which is stored as mType.
     */
    public CreateRoomScene(String groupId, int[] memberUuids, byte[] engineParams, String name, MediaHeader mediaHeader,
            int routeId, int type, long playId, String clientGroupId, boolean silent, byte[] buffer, String authText,
            String sessionId, byte[] payload, byte[] extraBytes, int playFlags, int errorState, MediaConfig mediaConfig,
            boolean isVideo, MediaParams conferenceParam) {
        super(201);
        this.groupId = groupId;
        // memberUuids and the byte arrays below are kept by reference, not copied. A caller that
        // changes an array after construction therefore changes this request too.
        this.memberUuids = memberUuids;
        this.engineParams = engineParams;
        this.name = name;
        this.mediaHeader = mediaHeader;
        this.routeId = routeId;
        this.mType = type;
        this.playId = playId;
        this.clientGroupId = clientGroupId;
        this.silent = silent;
        this.buffer = buffer;
        this.authText = authText;
        this.sessionId = sessionId;
        this.payload = payload;
        this.extraBytes = extraBytes;
        this.playFlags = playFlags;
        this.errorState = errorState;
        this.mediaConfig = mediaConfig;
        this.isVideo = isVideo;
        this.conferenceParam = conferenceParam;
    }
}
