package unnamed;

/**
 * Names one object of the cloud disk: the corp, the space it lives in, its owner and its own id.
 */
public class CloudObjectId {
    public String corpId = "";
    public int spaceType;
    public String ownerId = "";
    public String objectid = "";

    public CloudObjectId() {
    }

    public CloudObjectId(String corpId, String objectid) {
        this.corpId = corpId == null ? "" : corpId;
        this.objectid = objectid == null ? "" : objectid;
    }
}
