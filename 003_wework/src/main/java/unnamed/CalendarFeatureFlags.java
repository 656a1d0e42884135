package unnamed;

/** Which calendar features are on for the user. */
public final class CalendarFeatureFlags {

    public static final CalendarFeatureFlags INSTANCE = new CalendarFeatureFlags();

    /** Reads the device calendar's events. */
    public static final CalendarDataLoader occurrenceQuery = CalendarDataLoader.INSTANCE;

    private CalendarFeatureFlags() {
    }

    /** The device's own calendar is shown and reminded of. */
    public boolean isSystemCalendarEnabled() {
        return AlarmIdStore.isSystemCalendarEnabled();
    }
}
