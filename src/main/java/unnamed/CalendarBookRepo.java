package unnamed;

import com.tencent.wework.foundation.logic.CalendarProtocolService;
import com.tencent.wework.foundation.logic.CalendarService;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol;

/** Calendar books by where they come from, and the book an event occurrence belongs to. */
public final class CalendarBookRepo {

    public static final CalendarBookRepo instance = new CalendarBookRepo();
    public static final CalendarBookRepo INSTANCE = instance;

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

    /** The calendar folders of the mail accounts. */
    public interface RepoHelper {

        /** Gets the account and its folder; either is null when not found. */
        interface AccountFolderCallback {
            void onResult(WwCalendarProtocol.CalendarAccountInfo info, WwCalendarProtocol.CalendarFolder folder);
        }

        /** The book detail of a mail folder: its id, name and colour. */
        static CalendarCgi.CalendarDetail convert(WwCalendarProtocol.CalendarFolder folder) {
            CalendarCgi.CalendarDetail detail = new CalendarCgi.CalendarDetail();
            detail.calId = folder.folderId;
            detail.title = folder.name;
            detail.color = folder.color;
            detail.hidden = folder.hidden;
            return detail;
        }
    }

    private static final int[] COLOR_RES_IDS = {
            com.tencent.wework.R.color.v10, com.tencent.wework.R.color.v11, com.tencent.wework.R.color.v12,
            com.tencent.wework.R.color.v13, com.tencent.wework.R.color.v14, com.tencent.wework.R.color.v15,
            com.tencent.wework.R.color.v16, com.tencent.wework.R.color.v17};

    /** A phone calendar's colour stored without alpha, made opaque. */
    public int toColor(int rgb) {
        return 0xFF000000 | rgb;
    }

    /** The colours a calendar book can take. */
    public int[] getColorResIds() {
        return COLOR_RES_IDS;
    }

    /** Finds the mail account (by id or user name) and its folder with the id; either is null when not found. */
    public static void fetchAccountFolder(final String account, final String folderId,
                                          final RepoHelper.AccountFolderCallback callback) {
        CalendarProtocolService.getService().GetAllProfile(new CalendarProtocolService.AllProfileCallback() {
            @Override
            public void onGetAllProfile(WwCalendarProtocol.CalendarAccountInfo[] infos) {
                WwCalendarProtocol.CalendarAccountInfo found = null;
                if (infos != null) {
                    for (WwCalendarProtocol.CalendarAccountInfo info : infos) {
                        if (account.equals(StringUtil.bytesToString(info.accountId))
                                || account.equals(StringUtil.bytesToString(info.username))) {
                            found = info;
                            break;
                        }
                    }
                }
                if (found == null) {
                    callback.onResult(null, null);
                    return;
                }
                final WwCalendarProtocol.CalendarAccountInfo info = found;
                CalendarProtocolService.getService().GetProfileCalendarList(info,
                        new CalendarProtocolService.AllCalendarFolderCallback() {
                            @Override
                            public void onGetAllCalendarFolder(WwCalendarProtocol.CalendarFolder[] folders) {
                                WwCalendarProtocol.CalendarFolder folder = null;
                                if (folders != null) {
                                    for (WwCalendarProtocol.CalendarFolder f : folders) {
                                        if (folderId.equals(StringUtil.bytesToString(f.folderId))) {
                                            folder = f;
                                            break;
                                        }
                                    }
                                }
                                callback.onResult(info, folder);
                            }
                        });
            }
        });
    }
}
