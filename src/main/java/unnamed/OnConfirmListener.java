package unnamed;

/** Told the time range a picker confirmed: start and end, in seconds since the epoch. */
public interface OnConfirmListener {

    void onConfirm(int startTime, int endTime);
}
