package unnamed;

import android.os.Bundle;

/** Handlers every mini-program event chain starts with. */
public final class DefaultHandlers {

    /** Logs each event and leaves it to the next handler. */
    public static final EventHandler handler = new EventHandler() {
        @Override
        public boolean handleEvent(String event, Bundle data) {
            Logger.d("DefaultHandlers", "event", event);
            return false;
        }
    };

    private DefaultHandlers() {
    }
}
