package unnamed;

/**
 * The acknowledgement of a room invite, sent again while the acknowledgement is awaited.
 */
public class AckRoomScene extends AckScene {

    /** A fresh copy of scene, to send again. */
    public AckRoomScene(AckRoomScene scene) {
        super(scene.groupId, scene.roomId, scene.roomKey, scene.routeId);
    }
}
