package unnamed;

import android.os.Bundle;

/** Takes an event that the mini-program runtime raises (see WxAppBoot). */
public interface EventHandler {

    /** Returns true when the event was taken, so later handlers of a chain skip it. */
    boolean handleEvent(String event, Bundle data);
}
