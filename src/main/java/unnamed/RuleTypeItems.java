package unnamed;

import com.tencent.wework.enterprise.attendance.model.Rule;

/** The rows that only some kinds of check-in rule show. */
public final class RuleTypeItems {

    private RuleTypeItems() {
    }

    /** The workdays row of an unrestrained rule (type 10). */
    public static class UnrestrainItem extends ListItem<int[]> {
        public static final int TYPE = 10;

        public final boolean error;

        public UnrestrainItem(int[] workdays, boolean error) {
            super(TYPE);
            this.error = error;
            setData(workdays);
        }
    }

    /** The schedules row of a rule by schedule (type 11). */
    public static class ScheduleItem extends ListItem<Rule> {
        public static final int TYPE = 11;

        public final boolean error;

        public ScheduleItem(Rule rule, boolean error) {
            super(TYPE);
            this.error = error;
            setData(rule);
        }
    }
}
