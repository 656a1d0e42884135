package unnamed;

import com.tencent.wework.foundation.model.pb.WwJournal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The steps of the work log list: merging pages of logs and turning them into rows. */
public class LogListUtil {

    /** The error a list request reports while WorklogConfig.Debug.mockError is set. */
    public static final int MOCK_ERROR_CODE = -1;

    /** One row per log, in the order given. */
    public static List<LogRow> buildRows(List<WwJournal.JournalEntry> entries) {
        List<LogRow> rows = new ArrayList<>();
        if (entries != null) {
            for (WwJournal.JournalEntry entry : entries) {
                rows.add(new JournalRow(entry));
            }
        }
        return rows;
    }

    /** The logs of both lists, each once (the later copy wins), newest first. */
    public static List<WwJournal.JournalEntry> merge(List<WwJournal.JournalEntry> entries, List<WwJournal.JournalEntry> more) {
        Map<Long, WwJournal.JournalEntry> byId = new LinkedHashMap<>();
        if (entries != null) {
            for (WwJournal.JournalEntry entry : entries) {
                byId.put(entry.journalid, entry);
            }
        }
        if (more != null) {
            for (WwJournal.JournalEntry entry : more) {
                byId.put(entry.journalid, entry);
            }
        }
        List<WwJournal.JournalEntry> merged = new ArrayList<>(byId.values());
        Collections.sort(merged, new Comparator<WwJournal.JournalEntry>() {
            @Override
            public int compare(WwJournal.JournalEntry a, WwJournal.JournalEntry b) {
                return Integer.compare(b.createtime, a.createtime);
            }
        });
        return merged;
    }

    /** Whether the server said no older logs remain. */
    public static boolean isEnd(int endflag) {
        return endflag != 0;
    }

    /** Whether row starts a day: the row before it is no log, or one of another day. */
    public static boolean isFirstOfDay(LogRow previous, JournalRow row) {
        if (!(previous instanceof JournalRow)) {
            return true;
        }
        return dayOf(((JournalRow) previous).entry.createtime) != dayOf(row.entry.createtime);
    }

    private static long dayOf(int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }

    /** The title of the day of millis, such as "2024-05-06". */
    public static String formatDayTitle(long millis) {
        return TimeFormatter.formatTime("yyyy-MM-dd", millis);
    }

    /** The code a request reports while errors are mocked: an error even when it went well. */
    public static int mockErrorCode(int resultCode) {
        return resultCode != 0 ? resultCode : MOCK_ERROR_CODE;
    }

    /** A short text of a list answer for the log. */
    public static String describe(WwJournal.GetJournalListResp resp) {
        if (resp == null) {
            return "null";
        }
        return "entries=" + (resp.entrys == null ? 0 : resp.entrys.length) + " endflag=" + resp.endflag;
    }
}
