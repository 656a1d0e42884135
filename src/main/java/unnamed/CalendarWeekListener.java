package unnamed;

/** Hears the week view: the month it shows changed. Day taps are not told. */
public interface CalendarWeekListener extends CalendarDayListener {

    void onMonthChanged(String month, int currentPos);

    @Override
    default void onDaySelected(int pos) {
    }

    @Override
    default void onDayClicked(CalendarDay day, int lastSelected, int newSelected) {
    }
}
