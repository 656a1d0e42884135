/*
 * Turns either a schedule or a fixed rule's date row into an AdvancedRule by copying the same
 * seven fields, so both sources are read one way. A null input gives zeros, false and no late
 * rule, so neither method returns null.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

/** Reads the advanced check-in time settings of a schedule or of a fixed rule's date row. */
public final class AdvancedRuleFactory {

    public static final AdvancedRuleFactory INSTANCE = new AdvancedRuleFactory();

    private AdvancedRuleFactory() {
    }

    public AdvancedRule fromScheduleInfo(WwAdminAttendance.ScheduleInfo info) {
        // A null source yields the same all-zero rule as a null date row below.
        if (info == null) {
            return new AdvancedRule(0, 0, 0, 0, false, false, null);
        }
        return new AdvancedRule(info.limitAheadtime, info.limitOfftime, info.flexOnDutyTime, info.flexOffDutyTime,
                info.allowFlex, info.noneedOffwork, info.lateRule);
    }

    public AdvancedRule fromCheckinDate(WwAdminAttendance.CheckinDate date) {
        if (date == null) {
            return new AdvancedRule(0, 0, 0, 0, false, false, null);
        }
        return new AdvancedRule(date.limitAheadtime, date.limitOfftime, date.flexOnDutyTime, date.flexOffDutyTime,
                date.allowFlex, date.noneedOffwork, date.lateRule);
    }
}
