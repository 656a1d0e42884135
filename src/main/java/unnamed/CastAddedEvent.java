package unnamed;

import com.tencent.tcd.sender.TCDCastConfig;

/** Posted on the cast event bus when the sender answered an added cast target (retCode 0: added). */
public class CastAddedEvent {
    public int retCode;
    public TCDCastConfig config;
}
