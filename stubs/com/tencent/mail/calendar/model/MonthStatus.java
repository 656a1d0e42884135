// Stand-in for com.tencent.mail.calendar.model.MonthStatus (Tencent mail calendar widgets, outside SDK, not served by a registry).
package com.tencent.mail.calendar.model;

public class MonthStatus {
}
