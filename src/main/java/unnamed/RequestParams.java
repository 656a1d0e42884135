package unnamed;

import android.app.Activity;

import com.tencent.wework.contact.api.ISelectFactory;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * What a file menu action needs: the screen it starts from, the local file and the message it acts
 * on. sendToTarget runs the action; this one forwards the file at path, opening the chat selector
 * for requestCode. A missing file is reported as error 404.
 */
public class RequestParams {
    public ActivityHolder activityHolder;
    public WeakReference<Activity> activityRef;
    public int requestCode;
    public String path;
    public MessageItem message;
    protected ErrorCallback callback;

    public void setCallback(ErrorCallback callback) {
        this.callback = callback;
    }

    /** The screen from activityHolder or activityRef, or null once it is gone. */
    protected Activity getActivity() {
        if (activityHolder != null && activityHolder.getActivity() != null) {
            return activityHolder.getActivity();
        }
        return activityRef == null ? null : activityRef.get();
    }

    protected boolean hasLocalFile() {
        return path != null && new File(path).isFile();
    }

    @SuppressWarnings("unchecked")
    protected void notifyComplete(Object result) {
        if (callback != null) {
            callback.onComplete(result);
        }
    }

    protected void notifyError(int errorCode, Throwable throwable) {
        if (callback != null) {
            callback.onError(errorCode, throwable);
        }
    }

    public void sendToTarget() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!hasLocalFile()) {
            notifyError(404, null);
            return;
        }
        ISelectFactory.get().openSelectForMsgForward(activity, requestCode, 1, 0L, 0L, "");
        notifyComplete(null);
    }
}
