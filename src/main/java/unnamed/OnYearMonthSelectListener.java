package unnamed;

/** A screen told which month its month strip was set to. */
public interface OnYearMonthSelectListener {
    void onYearMonthSelected(int year, int month);
}
