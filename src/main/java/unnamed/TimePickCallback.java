package unnamed;

/** Told the moment picked: its year and month as text, and the time in milliseconds. */
public interface TimePickCallback {

    void onTimePicked(String year, String month, long time);
}
