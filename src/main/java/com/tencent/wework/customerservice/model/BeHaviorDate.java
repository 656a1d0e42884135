/*
 * Turns one of three literals, week, month or yesterday, into a Unix time in seconds that many
 * days (7, 30 or 1) before construction, plus the matching BeHaviorDateType. Any other literal,
 * including null, throws IllegalArgumentException, because each check calls equals on the constant
 * and not on the argument.
 */
package com.tencent.wework.customerservice.model;

import unnamed.TimeFormatter;

public class BeHaviorDate {

    public enum BeHaviorDateType {
        TIME_YESTERDAY,
        TIME_7_DAYS,
        TIME_30_DAYS,
    }

    int timeStamp;
    String str;
    BeHaviorDateType dateType;

    public BeHaviorDate(final String literal) throws IllegalArgumentException {
        super();
        this.str = literal;
        if ("week".equals(literal)) {
            this.timeStamp = timestampDaysAgo(7);
            this.dateType = BeHaviorDateType.TIME_7_DAYS;
        } else if ("month".equals(literal)) {
            this.timeStamp = timestampDaysAgo(30);
            this.dateType = BeHaviorDateType.TIME_30_DAYS;
        } else if ("yesterday".equals(literal)) {
            this.timeStamp = timestampDaysAgo(1);
            this.dateType = BeHaviorDateType.TIME_YESTERDAY;
        } else {
            throw new IllegalArgumentException("bad date literal format:" + literal);
        }
    }

    // Unix time in seconds, the given number of days before now
    private int timestampDaysAgo(int day) {
        // The long literal 86400L keeps day * 86400 in long arithmetic before the cast to int. For
        // example, day 30 subtracts 2,592,000 seconds from the current seconds value.
        return (int)(TimeFormatter.currentTimeMillis() / 1000 - day * 86400L);
    }

    public int getTimeStamp() {
        return this.timeStamp;
    }

    public String getStr() {
        return this.str;
    }

}
