package unnamed;

/** Takes the key-value statistics of the mini-program runtime and hands them to the app's reporting. */
public interface ReportSink {

    /** Reports the values of statistic id. */
    void kvStat(int id, Object[] values);
}
