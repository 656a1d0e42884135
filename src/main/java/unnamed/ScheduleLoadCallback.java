package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** Told the app's schedules of a loaded range, by day index. */
public interface ScheduleLoadCallback {

    /** start and end say which range was loaded (a year and month, or the first and last day index). */
    void onLoaded(int start, int end, HashMap<Integer, ArrayList<ScheduleData>> dayMap);
}
