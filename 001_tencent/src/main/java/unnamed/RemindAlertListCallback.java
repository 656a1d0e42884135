package unnamed;

/**
 * Told the list of reminders (see ISetting.getRemindAlertList).
 */
public interface RemindAlertListCallback {
}
