package unnamed;

/**
 * One click or show event of an app store app, sent with report(): the event's name, with the
 * app's id and whether the user is the corp's admin.
 */
public class AppClickReport {

    private final String appId;
    private final boolean isAdmin;
    private final String eventKey;

    public AppClickReport(String appId, boolean isAdmin, String eventKey) {
        this.appId = appId == null ? "" : appId;
        this.isAdmin = isAdmin;
        this.eventKey = eventKey;
    }

    public void report() {
        new EventReporter().setEventKey(eventKey).setAppId(appId).setValue(isAdmin ? "admin" : "member").report();
    }
}
