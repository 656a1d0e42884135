package unnamed;

/** Corp ids in the form the open-id transfers of IOpenApi take them. */
public final class OpenIdUtil {

    private OpenIdUtil() {
    }

    /** The corp as a transfer parameter: its id written in decimal, and the id itself. */
    public static ArchTransferParam formatCorpId(long corpId) {
        return new ArchTransferParam(String.valueOf(corpId), corpId);
    }
}
