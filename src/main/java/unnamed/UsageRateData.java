package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.List;

/**
 * What the weekly usage card shows: a title, three value labels, the action text (empty hides the
 * action) and the per-day use counts for the chart (null keeps the last chart).
 */
public interface UsageRateData {

    CharSequence getTitle();

    CharSequence getFirstLabel();

    CharSequence getSecondLabel();

    CharSequence getThirdLabel();

    CharSequence getActionText();

    List<WwRichmessage.JobSummarySuperAdminUseInfo> getUseInfoList();
}
