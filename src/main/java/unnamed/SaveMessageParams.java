package unnamed;

import android.app.Activity;

import com.tencent.wework.qydisk.api.IQyDisk;

/** Saves message, a file message, to the enterprise disk. */
public class SaveMessageParams extends RequestParams {

    @Override
    public void sendToTarget() {
        Activity activity = getActivity();
        if (activity == null || message == null) {
            return;
        }
        IQyDisk.get().forwardToCloudDisk(activity, message);
    }
}
