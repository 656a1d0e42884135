package unnamed;

import com.tencent.wework.foundation.model.pb.WwCalendar;

/**
 * Told what the user taps in a schedule list: the add button of a day, or an occurrence (and
 * whether it is a system one, read only).
 */
public interface ScheduleFilter {
    void onAddClick(int day);

    void onItemClick(boolean readable, WwCalendar.CalOccurrence occurrence);
}
