/*
 * Loads the app's own calendar books from the calendar service in one request and wraps each one
 * as a CalendarBookType.
 */
package unnamed

import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.model.pb.CalendarCgi

/** The user's calendar books of the app, read from the calendar service in one page. */
object CalendarBookListRepository : ListRepository<String, ArrayList<CalendarBookType>> {

    fun get(): ListRepository<String, ArrayList<CalendarBookType>> = this

    override fun requestData(param: String?, callback: Function1<ArrayList<CalendarBookType>, Unit>,
                             errorCallback: Function2<Int, Any?, Unit>) {
        CalendarService.getService().GetCalendarList(object : CalendarService.ICalendarListCallback {
            override fun onGetCalendar(details: Array<out CalendarCgi.CalendarDetail>?) {
                // A null list is reported as error -1 with no detail.
                if (details == null) {
                    errorCallback(-1, null)
                    return
                }
                // Details are wrapped in order, and an empty array is a success with an empty
                // list.
                callback(ArrayList(details.map { CalendarBookType(it, CalendarBook.FROM_QYWX) }))
            }
        })
    }
}
