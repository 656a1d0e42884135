package unnamed;

import android.os.Bundle;

/** Last handler of the mini-program event chain: takes every event that is left, logging it. */
public class ExtraHandlerImpl implements EventHandler {

    @Override
    public boolean handleEvent(String event, Bundle data) {
        Logger.w("ExtraHandlerImpl", "unhandled event", event, data);
        return true;
    }
}
