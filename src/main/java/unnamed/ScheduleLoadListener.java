package unnamed;

import java.util.ArrayList;

/** Told the app's schedules of one day. */
public interface ScheduleLoadListener {

    void onLoaded(int dayIndex, ArrayList<ScheduleData> list);
}
