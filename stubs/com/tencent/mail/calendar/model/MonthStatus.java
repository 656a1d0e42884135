// Stand-in for com.tencent.mail.calendar.model.MonthStatus (the maker's mail calendar widgets):
// the status of each day of one month, as a calendar marks it.
package com.tencent.mail.calendar.model;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class MonthStatus {
    public enum Status {
        NONE, OK, EXCEPTION
    }

    public final int year;
    public final int month;
    public final Status[] dayStatus;

    /** A month (0-based) with every day at NONE. */
    public MonthStatus(int year, int month) {
        this.year = year;
        this.month = month;
        int days = new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        dayStatus = new Status[days];
        Arrays.fill(dayStatus, Status.NONE);
    }

    public String toLogString() {
        StringBuilder sb = new StringBuilder().append(year).append('-').append(month + 1).append(':');
        for (Status status : dayStatus) {
            sb.append(status == Status.OK ? 'o' : status == Status.EXCEPTION ? 'x' : '-');
        }
        return sb.toString();
    }
}
