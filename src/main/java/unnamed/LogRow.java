package unnamed;

import com.tencent.wework.foundation.model.pb.WwJournal;

/** A row of the work log list; its type is its view type (0: a log, 1: loading, 2: end, 3: empty). */
public class LogRow {

    public static final int TYPE_JOURNAL = 0;
    public static final int TYPE_LOADING = 1;
    public static final int TYPE_END = 2;
    public static final int TYPE_EMPTY = 3;

    public final int type;

    public LogRow(int type) {
        this.type = type;
    }

    /** A short text of row for the log: a log's id and time, else the row's type. */
    public static String describe(LogRow row) {
        if (row == null) {
            return "null";
        }
        if (row instanceof JournalRow) {
            WwJournal.JournalEntry entry = ((JournalRow) row).entry;
            return entry == null ? "journal null" : "journal " + entry.journalid + "@" + entry.createtime;
        }
        return "type " + row.type;
    }
}
