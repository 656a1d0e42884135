package unnamed;

import com.tencent.wework.foundation.model.pb.WwJournal;

/**
 * The work log template whose settings are to be opened: its id and its rule.
 */
public class TemplateInfo {
    public long templateId;
    public WwJournal.MngJournalTemplateRule rule;
}
