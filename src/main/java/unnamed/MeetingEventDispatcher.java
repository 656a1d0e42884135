package unnamed;

import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;

/**
 * Takes a call screen's meeting events and shows the messages they carry as toasts. Messages
 * that arrive before the room is entered wait until it is.
 */
public class MeetingEventDispatcher {

    private static final String TAG = "MeetingEventDispatcher";
    private static final int DEFAULT_DURATION = 2000;

    private final ToastMessage.Queue mQueue = new ToastManager.ToastQueue();
    private final java.util.List<ToastMessage> mBeforeEnter = new java.util.ArrayList<>();
    private boolean mEntered;
    /** The screens that hear the room's events. */
    private final java.util.List<IOnVoipEventLisnter> mListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addListener(IOnVoipEventLisnter listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(IOnVoipEventLisnter listener) {
        mListeners.remove(listener);
    }

    /** Hands the room's event to every listening screen. */
    public void dispatchEvent(VoipEvent event) {
        for (IOnVoipEventLisnter listener : mListeners) {
            listener.onVoipEvent(event);
        }
    }

    public ToastMessage.Queue getEventListener() {
        return mQueue;
    }

    public ToastManager.ToastQueue getToastQueue() {
        return (ToastManager.ToastQueue) mQueue;
    }

    public ActiveState getActiveState() {
        return mQueue;
    }

    public void showToast(ToastMessage message) {
        if (message == null) {
            return;
        }
        if (mEntered) {
            mQueue.show(message);
        } else {
            mBeforeEnter.add(message);
        }
    }

    /** A meeting event; one whose data is text is shown as a toast. */
    public void dispatch(String topic, int what, int arg1, int duration, Object data) {
        Logger.d(TAG, "dispatch", topic, what, arg1, duration);
        if (data instanceof CharSequence && ((CharSequence) data).length() > 0) {
            ToastMessage message = new ToastMessage();
            message.text = (CharSequence) data;
            message.duration = duration > 0 ? duration : DEFAULT_DURATION;
            showToast(message);
        }
    }

    /** The room is entered: the waiting messages show. */
    public void onEnterRoom() {
        mEntered = true;
        for (ToastMessage message : mBeforeEnter) {
            mQueue.show(message);
        }
        mBeforeEnter.clear();
    }
}
