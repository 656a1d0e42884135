package unnamed;

import com.tencent.tcd.sender.TCDSenderListener;

/** Keeps the listener the casting engine's events go to. */
public class ListenerBridge {

    private volatile TCDSenderListener listener;

    public void setListener(TCDSenderListener listener) {
        this.listener = listener;
    }

    public TCDSenderListener getListener() {
        return listener;
    }
}
