/*
 * Receives a loaded calendar list and registers each calendar's ID with AlarmIdStore, in list
 * order; an empty list registers nothing.
 */
package com.tencent.wework.enterprise.todo.calendar.setting

import java.util.ArrayList
import unnamed.AlarmIdStore
import unnamed.CalendarBook
import unnamed.CalendarSyncListener

class CalendarBookSyncCallback internal constructor() : CalendarSyncListener {
    override fun onCalendarListLoaded(list: ArrayList<CalendarBook>) {
        val iterator: Iterator<*> = list.iterator()
        while (iterator.hasNext()) {
            val book: CalendarBook = iterator.next() as CalendarBook
            AlarmIdStore.addCalendar(book.getCalendarId())
        }
    }
}
