package unnamed;

/**
 * Asks the room server to modify a call room.
 */
public class ModifyVoiceGroupScene extends ModifyGroupScene {

    public ModifyVoiceGroupScene(String groupId) {
        super(groupId);
    }
}
