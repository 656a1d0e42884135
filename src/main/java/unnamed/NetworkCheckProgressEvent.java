package unnamed;

/** Posted on the cast event bus for each step of the network check. */
public class NetworkCheckProgressEvent {
    public String url;
    public String description;
    public int progress;
    public int totalSize;
}
