package unnamed;

import com.tencent.tcd.sender.TCDRecoveryInfo;

/** Posted on the cast event bus when a cast recovery ended (retCode 0: recovered). */
public class RecoveryCompletedEvent {
    public int retCode;
    public TCDRecoveryInfo info;
}
