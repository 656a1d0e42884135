package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwJournal;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per entry of a reporter's work log situation, as the second level of a report lists
 * them. Whether the list is opened from a report and whether the viewer may manage it are kept
 * with the rows.
 */
public class LogReportTransitionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<WwJournal.WorkLogSituationReporterItem> items = new ArrayList<>();
    private boolean fromReport;
    private boolean canManage;

    public LogReportTransitionAdapter(Context context, List<WwJournal.WorkLogSituationReporterItem> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setFromReport(boolean fromReport) {
        this.fromReport = fromReport;
    }

    public void setCanManage(boolean canManage) {
        this.canManage = canManage;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int padding = ResourceUtil.dip2px(16);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(items.get(position));
    }
}
