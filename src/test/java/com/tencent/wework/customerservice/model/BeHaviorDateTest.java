package com.tencent.wework.customerservice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer-behaviour filter's periods: a literal from the page turns into the start of the period, in seconds. */
@RunWith(RobolectricTestRunner.class)
public class BeHaviorDateTest {

    private static void assertDaysAgo(int days, BeHaviorDate date) {
        long expected = System.currentTimeMillis() / 1000 - days * 86400L;
        assertTrue("start " + date.getTimeStamp() + " is not " + days + " days ago",
                Math.abs(expected - date.getTimeStamp()) <= 5);
    }

    @Test
    public void eachPeriodStartsItsNumberOfDaysAgo() {
        assertDaysAgo(1, new BeHaviorDate("yesterday"));
        assertDaysAgo(7, new BeHaviorDate("week"));
        BeHaviorDate month = new BeHaviorDate("month");
        assertDaysAgo(30, month);
        assertEquals("month", month.getStr());
        assertEquals(BeHaviorDate.BeHaviorDateType.TIME_30_DAYS, month.dateType);
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownPeriodIsRefused() {
        new BeHaviorDate("Week");
    }
}
