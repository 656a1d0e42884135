package unnamed;

import com.tencent.wework.foundation.model.pb.WwJournal;

/**
 * What the report detail screen shows: a time range in seconds, whether empty reports are listed,
 * and the report item it starts from.
 */
public class LogReportParams {
    public int startTime;
    public int endTime;
    public boolean showEmpty;
    /** Show the default report (the current period) when no item was picked. */
    public boolean showDefault;
    public WwJournal.WorkLogSituationResultItem resultItem;
    public WwJournal.WorkLogSituationResultItem situationItem;
}
