/*
 * A search result row: it always carries TYPE_ENTRY, so the adapter counts and binds it; entry may
 * be null.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwJournal;

/** A journal that matched the search. */
public class JournalSearchEntryItem extends JournalSearchItem {

    public final WwJournal.JournalEntry entry;

    public JournalSearchEntryItem(WwJournal.JournalEntry entry) {
        super(TYPE_ENTRY);
        this.entry = entry;
    }
}
