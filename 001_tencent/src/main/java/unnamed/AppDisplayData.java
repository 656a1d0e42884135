package unnamed;

/**
 * One app as the app pick lists show it, made by IEnterpriseAppManagerHelper.transformData from
 * the apps of a visible range.
 */
public class AppDisplayData {
}
