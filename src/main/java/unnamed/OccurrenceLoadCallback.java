package unnamed;

import com.tencent.wework.foundation.model.pb.WwCalendar;

/**
 * Told the occurrence of a calendar event that was looked up, and the start time it was looked up
 * by; the occurrence is null when the event no longer has one then.
 */
public interface OccurrenceLoadCallback {
    void onLoaded(WwCalendar.CalOccurrence occurrence, long startTime);
}
