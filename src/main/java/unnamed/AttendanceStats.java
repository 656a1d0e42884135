package unnamed;

import android.os.SystemClock;

/**
 * Timings of the check-in screen for the statistics: from opening the screen (initStats), from
 * tapping check in (markCheckInStart) and from sending it (markCheckInSubmit) to now. Each cost is
 * read once: it is -1 when its start was not marked or was already read.
 */
public final class AttendanceStats {

    private static long initTime = -1;
    private static long autoStartTime = -1;
    private static long checkInStartTime = -1;
    private static long submitTime = -1;
    private static long dkStartTime = -1;

    private AttendanceStats() {
    }

    /** The screen opened. */
    public static synchronized void initStats() {
        long now = SystemClock.elapsedRealtime();
        initTime = now;
        autoStartTime = now;
        checkInStartTime = -1;
        submitTime = -1;
        dkStartTime = -1;
    }

    /** The user tapped check in. */
    public static synchronized void markCheckInStart() {
        checkInStartTime = SystemClock.elapsedRealtime();
    }

    /** The check-in was sent. */
    public static synchronized void markCheckInSubmit() {
        long now = SystemClock.elapsedRealtime();
        submitTime = now;
        dkStartTime = now;
    }

    /** From opening the screen until it was ready. */
    public static synchronized long getInitialCost() {
        long cost = since(initTime);
        initTime = -1;
        return cost;
    }

    /** From opening the screen to the automatic check-in's answer. */
    public static synchronized long getAutoCheckinCost() {
        long cost = since(autoStartTime);
        autoStartTime = -1;
        return cost;
    }

    /** From tapping check in to its answer. */
    public static synchronized long getManualCheckCost() {
        long cost = since(checkInStartTime);
        checkInStartTime = -1;
        return cost;
    }

    /** From sending the check-in to its answer. */
    public static synchronized long getCheckinCost() {
        long cost = since(submitTime);
        submitTime = -1;
        return cost;
    }

    /** From sending the check-in to the record being made. */
    public static synchronized long getDkTime() {
        long cost = since(dkStartTime);
        dkStartTime = -1;
        return cost;
    }

    private static long since(long start) {
        return start < 0 ? -1 : SystemClock.elapsedRealtime() - start;
    }
}
