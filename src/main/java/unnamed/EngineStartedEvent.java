package unnamed;

import com.tencent.tcd.bean.TCDUser;

/** Posted on the cast event bus when the cast engine started (errorCode 0: started), with this sender's user. */
public class EngineStartedEvent {
    public int errorCode;
    public TCDUser selfInfo;
}
