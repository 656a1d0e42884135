package unnamed;

/** Which calendar features are on for the user. */
public final class CalendarFeatureFlags {

    public static final CalendarFeatureFlags INSTANCE = new CalendarFeatureFlags();

    private CalendarFeatureFlags() {
    }

    /** The device's own calendar is shown and reminded of. */
    public boolean isSystemCalendarEnabled() {
        return AlarmIdStore.isSystemCalendarEnabled();
    }
}
