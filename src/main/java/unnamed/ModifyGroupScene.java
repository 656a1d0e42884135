package unnamed;

/**
 * A scene that modifies a room (scene 209).
 */
public class ModifyGroupScene extends AckResponse {

    public String groupId;

    public ModifyGroupScene(String groupId) {
        super(209);
        this.groupId = groupId;
    }
}
