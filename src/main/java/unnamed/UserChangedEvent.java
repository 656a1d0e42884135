package unnamed;

import com.tencent.tcd.bean.TCDUser;
import java.util.List;

/** Posted (sticky) on the cast event bus when users joined or left the cast: the changed ones and all of them. */
public class UserChangedEvent {
    public int changeType;
    public List<TCDUser> changeList;
    public List<TCDUser> totalList;
}
