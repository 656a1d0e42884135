package unnamed;

/**
 * Local ids of the files handed to an app picked on the app select screen; the ids are the ones
 * of LocalIdHelper.
 */
public final class EnterpriseAppSelectHelper {

    private static final EnterpriseAppSelectHelper INSTANCE = new EnterpriseAppSelectHelper();

    private EnterpriseAppSelectHelper() {
    }

    public static EnterpriseAppSelectHelper getInstance() {
        return INSTANCE;
    }

    public String toFilePath(String localId) {
        return LocalIdHelper.toFilePath(localId);
    }

    public String toLocalId(String path) {
        return LocalIdHelper.toLocalId(path);
    }
}
