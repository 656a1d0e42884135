package unnamed;

/** Told that the time picked for an appointment changed: the time (seconds) and its text. */
public interface AppointmentListener {

    void onTimeChanged(long time, String timeText);
}
