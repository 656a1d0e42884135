package unnamed;

import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;

/** Calendar books by where they come from, and the book an event occurrence belongs to. */
public final class CalendarBookRepo {

    public static final CalendarBookRepo instance = new CalendarBookRepo();

    private CalendarBookRepo() {
    }

    public static final class Companion {
        private Companion() {
        }

        public interface LoadCallback {
            /** The book, or null when it cannot be found. */
            void onLoaded(CalendarBook book);
        }
    }

    /** A calendar of the phone. */
    public boolean isSystem(CalendarBook book) {
        return book != null && book.getFromType() == CalendarBook.FROM_SYSTEM;
    }

    /** A calendar of a mail account. */
    public boolean isMail(CalendarBook book) {
        return book != null && book.getFromType() == CalendarBook.FROM_MAIL;
    }

    /** One of the app's own calendars. */
    public boolean isQywx(CalendarBook book) {
        return book != null && book.getFromType() == CalendarBook.FROM_QYWX;
    }

    /** A book of another app of the corp (one of the app's calendars that the app did not make). */
    public static boolean isThirdParty(CalendarBook book) {
        return instance.isQywx(book) && !CalendarDetailUtil.isQyWxCalendar(book.getInfo());
    }

    public static boolean isSystemCalendar(CalendarBook book) {
        return instance.isSystem(book);
    }

    /** Events with attendees can be kept in the book: only the app's own calendars have them. */
    public static boolean supportsAttendee(CalendarBook book) {
        return instance.isQywx(book);
    }

    /**
     * Gives the callback, on the main thread, the book of the occurrence: the app's own calendars
     * are read from the calendar service, the others are made from the occurrence's book.
     */
    public void loadBookByOccurrence(WwCalendar.CalOccurrence occurrence, final Companion.LoadCallback callback) {
        final WwCalendar.CalCalendarBook book = occurrence == null ? null : occurrence.calendarBook;
        CalendarService service = CalendarService.getService();
        if (book == null || StringUtil.isEmpty(book.id)) {
            ThreadUtil.runOnUiThread(() -> callback.onLoaded(null));
            return;
        }
        final String accountId = StringUtil.bytesToString(book.accountId);
        if (book.type != CalendarBook.FROM_QYWX || service == null) {
            CalendarCgi.CalendarDetail detail = new CalendarCgi.CalendarDetail();
            detail.calId = book.id;
            detail.title = book.title;
            final CalendarBook result = new CalendarBook(detail, book.type, null, accountId, null, -1, 0);
            ThreadUtil.runOnUiThread(() -> callback.onLoaded(result));
            return;
        }
        service.GetCalendar(new String[]{StringUtil.bytesToString(book.id)}, list -> {
            final CalendarBook result = list == null || list.length == 0 ? null
                    : new CalendarBook(list[0], CalendarBook.FROM_QYWX, null, accountId, null, -1, 0);
            ThreadUtil.runOnUiThread(() -> callback.onLoaded(result));
        });
    }
}
