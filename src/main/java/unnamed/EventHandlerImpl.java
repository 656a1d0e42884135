package unnamed;

import android.os.Bundle;

/**
 * Passes mini-program runtime events on to the app's event center under TOPIC (event 0, data the
 * Bundle with "event" set), and leaves them to the next handler.
 */
public class EventHandlerImpl implements EventHandler {

    public static final String TOPIC = "wework.wxapp.event";

    @Override
    public boolean handleEvent(String event, Bundle data) {
        Bundle out = data != null ? new Bundle(data) : new Bundle();
        out.putString("event", event);
        ResourceUtil.getEventCenter().publish(TOPIC, 0, 0, 0, out);
        return false;
    }
}
