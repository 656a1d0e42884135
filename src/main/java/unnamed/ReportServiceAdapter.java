package unnamed;

import com.tencent.mm.plugin.report.ReportService;

/** Lets the runtime's ReportService report through a ReportSink. */
public class ReportServiceAdapter implements ReportService.Reporter {

    private final ReportSink sink;

    public ReportServiceAdapter(ReportSink sink) {
        this.sink = sink;
    }

    @Override
    public void kvStat(int id, Object[] values) {
        if (sink != null) {
            sink.kvStat(id, values);
        }
    }
}
