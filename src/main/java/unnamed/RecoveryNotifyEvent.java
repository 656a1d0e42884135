package unnamed;

import com.tencent.tcd.sender.TCDRecoveryInfo;

/** Posted (sticky) on the cast event bus when a cast can be recovered. */
public class RecoveryNotifyEvent {
    public TCDRecoveryInfo info;
}
