package unnamed;

/**
 * An app the corp manages, as its managed app list (EnterpriseManageAppListCallback) hands it over.
 */
public class OpenApp {
}
