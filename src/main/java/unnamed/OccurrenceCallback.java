package unnamed;

import java.util.ArrayList;

/** Told the occurrences found for a query, each placed on its day. */
public interface OccurrenceCallback {
    void onOccurrencesLoaded(int code, ArrayList<ScheduleData> occurrences);
}
