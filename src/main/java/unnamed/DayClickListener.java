package unnamed;

/** Told when a day's schedule cells have been bound anew. */
public interface DayClickListener {
    void onRefresh();
}
