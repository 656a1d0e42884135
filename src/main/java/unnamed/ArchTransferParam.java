package unnamed;

/**
 * The corp a transfer of organization nodes (users, departments, tags) between app ids and the
 * app's own ids is done for: its id as the open platform writes it, and its numeric id.
 */
public class ArchTransferParam {
    public final String corpId;
    public final long corpVid;

    public ArchTransferParam(String corpId, long corpVid) {
        this.corpId = corpId == null ? "" : corpId;
        this.corpVid = corpVid;
    }

    @Override
    public String toString() {
        return "ArchTransferParam{" + corpId + ", " + corpVid + "}";
    }
}
