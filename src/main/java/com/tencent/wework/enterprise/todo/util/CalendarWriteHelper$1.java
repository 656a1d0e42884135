/*
 * An ArrayList of CalendarEvent that also keeps the CalendarWriteHelper passed to its constructor;
 * it adds no other behaviour.
 */
package com.tencent.wework.enterprise.todo.util;

import java.util.ArrayList;

import unnamed.CalendarEvent;
import unnamed.CalendarWriteHelper;

public class CalendarWriteHelper$1 extends ArrayList<CalendarEvent> {
    final /* synthetic */ CalendarWriteHelper helper;
    
    public CalendarWriteHelper$1(final CalendarWriteHelper helper) {
        super();
        this.helper = helper;
    }
}
