package unnamed;

/** A screen told which month its month picker was set to. */
public interface OnMonthSelectListener {
    void onMonthSelected(int year, int month);
}
