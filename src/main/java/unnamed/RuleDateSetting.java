package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of a check-in rule: the week days it applies to (1 = the first day of the list), and
 * whether it repeats and skips holidays. It travels between screens in an intent.
 */
public final class RuleDateSetting {

    private static final String KEY_WEEK_DAYS = "rule_date_week_days";
    private static final String KEY_REPEAT = "rule_date_repeat";
    private static final String KEY_SKIP = "rule_date_skip";

    public List<Integer> weekDays = new ArrayList<>();
    public boolean repeat;
    public boolean skip;

    public void reset() {
        weekDays.clear();
        repeat = false;
        skip = false;
    }

    /** An intent without the setting gives an empty one. */
    public static RuleDateSetting fromIntent(Intent intent) {
        RuleDateSetting setting = new RuleDateSetting();
        if (intent == null) {
            return setting;
        }
        int[] days = intent.getIntArrayExtra(KEY_WEEK_DAYS);
        if (days != null) {
            for (int day : days) {
                setting.weekDays.add(day);
            }
        }
        setting.repeat = intent.getBooleanExtra(KEY_REPEAT, false);
        setting.skip = intent.getBooleanExtra(KEY_SKIP, false);
        return setting;
    }

    public static Intent putToIntent(Intent intent, RuleDateSetting setting) {
        int[] days = new int[setting.weekDays.size()];
        for (int i = 0; i < days.length; i++) {
            days[i] = setting.weekDays.get(i);
        }
        intent.putExtra(KEY_WEEK_DAYS, days);
        intent.putExtra(KEY_REPEAT, setting.repeat);
        intent.putExtra(KEY_SKIP, setting.skip);
        return intent;
    }
}
