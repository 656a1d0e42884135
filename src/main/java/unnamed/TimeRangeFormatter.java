/*
 * Turns meeting start and end times into short texts through TimeFormatter, after toMillis scales
 * values given in seconds. It also builds, on first use, a single EasyRepository. That
 * repository's requestData sends the request to the meeting service and parses the reply bytes
 * into a GetMeetingAppointListRsp.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.PvMergeService;
import com.tencent.wework.foundation.model.pb.VoipConference;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Times of meetings for the meeting lists: the span "HH:mm-HH:mm" (with dates when it crosses a
 * day), the day and the weekday; and the repository that fetches past meetings.
 */
public class TimeRangeFormatter {

    public static final TimeRangeFormatter instance = new TimeRangeFormatter();

    /** Fetches a page of meetings from the meeting service; made on first use. */
    public static final Repository repository = new Repository();

    public static class Repository {
        private EasyRepository<VoipConference.GetMeetingAppointListReq, VoipConference.GetMeetingAppointListRsp> repo;

        /**
         * synchronized, so concurrent first calls create only one repository and every caller gets
         * the same one.
         */
        public synchronized EasyRepository<VoipConference.GetMeetingAppointListReq, VoipConference.GetMeetingAppointListRsp> get() {
            if (repo == null) {
                repo = new EasyRepository<VoipConference.GetMeetingAppointListReq, VoipConference.GetMeetingAppointListRsp>() {
                    @Override
                    public void requestData(VoipConference.GetMeetingAppointListReq req,
                            final Function1<? super VoipConference.GetMeetingAppointListRsp, Unit> callback,
                            final Function2<? super Integer, Object, Unit> errorCallback) {
                        PvMergeService.getInstance().getMeetingAppointList(req, new ICommonResultDataCallback() {
                            @Override
                            public void onResult(int errorCode, byte[] data) {
                                // Only error code 0 is parsed. Null data is parsed as an empty
                                // byte array, and a parse failure is reported as -1 with the
                                // exception message. Any other code is passed on with null. The
                                // returns make each result call only one of the two callbacks.
                                if (errorCode == 0) {
                                    try {
                                        callback.invoke(VoipConference.GetMeetingAppointListRsp.parseFrom(data == null ? new byte[0] : data));
                                        return;
                                    } catch (Exception e) {
                                        errorCallback.invoke(-1, e.getMessage());
                                        return;
                                    }
                                }
                                errorCallback.invoke(errorCode, null);
                            }
                        });
                    }
                };
            }
            return repo;
        }
    }

    /** Seconds (as the meeting protos hold them) or milliseconds, as milliseconds. */
    private static long toMillis(long t) {
        // Values up to Integer.MAX_VALUE (2147483647) are taken as seconds, so 3600 becomes
        // 3,600,000. Millisecond timestamps above that limit pass unchanged.
        return t <= Integer.MAX_VALUE ? t * 1000L : t;
    }

    public String format(long start, long end) {
        return formatTimeRange(start, end);
    }

    public static String formatTimeRange(long start, long end) {
        long s = toMillis(start);
        long e = toMillis(end);
        // Both ends on the same local day give "HH:mm-HH:mm". Otherwise both ends carry their
        // MM-dd date.
        if (TimeFormatter.isSameDay(s, e)) {
            return TimeFormatter.format("HH:mm", s) + "-" + TimeFormatter.format("HH:mm", e);
        }
        return TimeFormatter.format("MM-dd HH:mm", s) + "-" + TimeFormatter.format("MM-dd HH:mm", e);
    }

    public static String formatDate(long time) {
        return TimeFormatter.format("MM-dd", toMillis(time));
    }

    /** The short weekday name of the locale, e.g. "Mon". */
    public static String formatWeekday(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(toMillis(time));
        // The name comes from the default locale, so its text and length vary by language.
        return c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, java.util.Locale.getDefault());
    }
}
