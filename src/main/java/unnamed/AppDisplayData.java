package unnamed;

/**
 * One app as the app pick lists show it, made by IEnterpriseAppManagerHelper.transformData from
 * the apps of a visible range.
 */
public class AppDisplayData {

    public final AppDetail app;

    public AppDisplayData(AppDetail app) {
        this.app = app;
    }
}
