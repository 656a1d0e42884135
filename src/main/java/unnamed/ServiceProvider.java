package unnamed;

import android.text.TextUtils;

import com.tencent.wework.statistics.SS;

/** The app's side of the mini-program runtime's statistics: each kv report is logged and counted. */
public class ServiceProvider implements ReportSink {

    @Override
    public void kvStat(int id, Object[] values) {
        String joined = values == null ? "" : TextUtils.join(",", values);
        Logger.i("ServiceProvider", "kvStat", id, joined);
        SS.reportCount(id, joined, 1);
    }
}
