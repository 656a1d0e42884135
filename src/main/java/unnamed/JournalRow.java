package unnamed;

import com.tencent.wework.foundation.model.pb.WwJournal;

/** A row of the work log list that shows one log entry. */
public class JournalRow extends LogRow {

    public final WwJournal.JournalEntry entry;

    public JournalRow(WwJournal.JournalEntry entry) {
        super(TYPE_JOURNAL);
        this.entry = entry;
    }
}
