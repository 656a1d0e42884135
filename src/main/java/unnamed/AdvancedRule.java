/*
 * Holds one immutable set of check-in time limits: seven values fixed by the constructor and read
 * back through getters. Three getters reach into the nested late rule instead of storing copies of
 * its fields, so a missing late rule reads as off and zero.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAdminAttendance;

/**
 * The advanced check-in time settings of a fixed rule's date row or of a schedule, read the same
 * way from either (see AdvancedRuleFactory).
 */
public class AdvancedRule {

    private final int limitAheadtime;
    private final int limitOfftime;
    private final int flexOnDutyTime;
    private final int flexOffDutyTime;
    private final boolean allowFlex;
    private final boolean noneedOffwork;
    /**
     * May be null, which is what AdvancedRuleFactory passes for a null source; the three late-rule
     * getters below guard against that.
     */
    private final WwAdminAttendance.StayLateAndArriveLate lateRule;

    public AdvancedRule(int limitAheadtime, int limitOfftime, int flexOnDutyTime, int flexOffDutyTime,
                        boolean allowFlex, boolean noneedOffwork, WwAdminAttendance.StayLateAndArriveLate lateRule) {
        this.limitAheadtime = limitAheadtime;
        this.limitOfftime = limitOfftime;
        this.flexOnDutyTime = flexOnDutyTime;
        this.flexOffDutyTime = flexOffDutyTime;
        this.allowFlex = allowFlex;
        this.noneedOffwork = noneedOffwork;
        this.lateRule = lateRule;
    }

    public int getLimitAheadtime() {
        return limitAheadtime;
    }

    public int getLimitOfftime() {
        return limitOfftime;
    }

    public int getFlexOnDutyTime() {
        return flexOnDutyTime;
    }

    public int getFlexOffDutyTime() {
        return flexOffDutyTime;
    }

    public boolean getAllowFlex() {
        return allowFlex;
    }

    public boolean getNoneedOffwork() {
        return noneedOffwork;
    }

    /**
     * False both when there is no late rule and when the rule has the flag off; this result alone
     * cannot tell the two apart.
     */
    public boolean getAllowOffworkAfterTime() {
        return lateRule != null && lateRule.allowOffworkAfterTime;
    }

    public int getOffworkAfterTime() {
        return lateRule == null ? 0 : lateRule.offworkAfterTime;
    }

    public int getOnworkFlexTime() {
        return lateRule == null ? 0 : lateRule.onworkFlexTime;
    }
}
