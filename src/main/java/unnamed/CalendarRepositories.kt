/*
 * Reads the detail of one calendar book for a list screen. requestData asks the calendar service
 * for the single id in the query and passes the first detail returned to callback; a missing id or
 * an empty answer goes to errorCallback with -1.
 */
package unnamed

import com.tencent.wework.enterprise.todo.calendarbook.CalendarBookDetailFragment
import com.tencent.wework.foundation.logic.CalendarService
import com.tencent.wework.foundation.model.pb.CalendarCgi

/** One calendar book's detail, read from the calendar service by the book's id. */
object CalendarRepositories : ListRepository<CalendarBookDetailFragment.WrapQuery, CalendarCgi.CalendarDetail> {

    /**
     * Returns the same object, typed as the repository interface.
     */
    fun get(): ListRepository<CalendarBookDetailFragment.WrapQuery, CalendarCgi.CalendarDetail> = this

    override fun requestData(param: CalendarBookDetailFragment.WrapQuery?, callback: Function1<CalendarCgi.CalendarDetail, Unit>,
                             errorCallback: Function2<Int, Any?, Unit>) {
        // Without an id the service is not called.
        if (param == null || param.calId.isEmpty()) {
            errorCallback(-1, null)
            return
        }
        CalendarService.getService().GetCalendar(arrayOf(param.calId), object : CalendarService.ICalendarListCallback {
            override fun onGetCalendar(details: Array<out CalendarCgi.CalendarDetail>?) {
                // Only the first detail is used. A null array or an empty array counts as an
                // error.
                val detail = details?.firstOrNull()
                if (detail == null) {
                    errorCallback(-1, null)
                } else {
                    callback(detail)
                }
            }
        })
    }
}
