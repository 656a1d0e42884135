package unnamed;

/** Told which month was picked in a month strip. */
public interface YearMonthListener {
    void onMonthSelected(int year, int month);
}
