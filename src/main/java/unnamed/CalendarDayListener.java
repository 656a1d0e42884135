package unnamed;

/** Hears the days of a calendar grid: a day selected, a day tapped, the visible days changed. */
public interface CalendarDayListener {

    void onDaySelected(int pos);

    /** The day tapped, the position selected before and the one selected now. */
    void onDayClicked(CalendarDay day, int lastSelected, int newSelected);

    /** The visible days now run from first to second. */
    default void onRangeChanged(int first, int second) {
    }
}
