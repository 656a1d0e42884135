package unnamed;

import com.tencent.wework.appstore.view.AppInfoItemView;
import com.tencent.wework.statistics.SS;

/** Holder of an app store row that shows one app through an AppInfoItemView. */
public class AppInfoViewHolder extends ViewHolder {

    public final AppInfoItemView appInfoItemView;

    public AppInfoViewHolder(AppInfoItemView itemView) {
        super(itemView);
        this.appInfoItemView = itemView;
    }

    /** Counts one showing of the app's row, keyed by the app's id. */
    public void report(String thirdappId) {
        SS.record(SS.EM_COUNT_REPORT_ID, thirdappId, 1);
    }
}
