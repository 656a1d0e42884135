package unnamed;

import android.os.Message;

/** Takes the messages of the debug settings screen's handler (DebugItemFactory.WeakCallbackHandler). */
public interface DebugFlagListener {

    void handleMessage(Message msg);
}
