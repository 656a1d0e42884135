package unnamed;

import java.util.Date;

/** Hears which month a calendar grid shows. */
public interface CurrentMonthListener {

    /** The title of the month now shown. */
    void onMonthChanged(String currentMonth);

    /** The selected day changed to date. */
    default void onDateChanged(Date date) {
    }

    /** The grid's visible positions now run from first to last. */
    default void onVisibleRangeChanged(int first, int last) {
    }
}
