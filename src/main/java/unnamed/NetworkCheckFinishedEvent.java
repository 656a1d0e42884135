package unnamed;

import com.tencent.tcd.bean.PingTask;
import java.util.List;

/** Posted on the cast event bus when the network check finished, with its ping results. */
public class NetworkCheckFinishedEvent {
    public List<PingTask> items;
}
