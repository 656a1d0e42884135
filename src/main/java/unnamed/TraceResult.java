package unnamed;

/** One hop of a route trace: the host's name, its address and the reply time in ms. */
public class TraceResult {

    public String hostName;
    public String ip;
    public float latency;

    public TraceResult(String hostName, String ip, float latency) {
        this.hostName = hostName;
        this.ip = ip;
        this.latency = latency;
    }

    @Override
    public String toString() {
        return hostName + " (" + ip + ") " + latency + "ms";
    }
}
