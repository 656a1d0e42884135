package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/** Told the device calendar's events of a loaded range, by day index. */
public interface SystemCalendarLoadCallback {

    /** start and end say which range was loaded (a year and month, or the first and last day index). */
    void onLoaded(int start, int end, HashMap<Integer, ArrayList<ScheduleData>> dayMap);
}
