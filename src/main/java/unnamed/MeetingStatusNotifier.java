package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the meeting's pages once a second, on the main thread, to show its status again (the
 * duration goes on while the page is open). It ticks from start until the last page leaves.
 */
public class MeetingStatusNotifier {

    private static final long INTERVAL_MS = 1000;

    /** A page that shows the meeting's status. */
    public interface MeetingPageListener {
        void updateStatusText();
    }

    private final List<MeetingPageListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            for (MeetingPageListener listener : new ArrayList<>(mListeners)) {
                listener.updateStatusText();
            }
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    /** Adds the page; with ignoreIfAdded a page already there is not added twice. */
    public void addListener(MeetingPageListener listener, boolean ignoreIfAdded) {
        if (listener == null || (ignoreIfAdded && mListeners.contains(listener))) {
            return;
        }
        mListeners.add(listener);
    }

    public void removeListener(MeetingPageListener listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            stop();
        }
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mHandler.postDelayed(mTick, INTERVAL_MS);
    }

    private void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mTick);
    }
}
