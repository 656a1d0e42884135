package unnamed;

import android.app.Activity;

import com.tencent.wework.clouddisk.api.ICloudDisk;

/** Saves message, a file message, to the cloud disk. */
public class SendMessageParams extends RequestParams {

    @Override
    public void sendToTarget() {
        Activity activity = getActivity();
        if (activity == null || message == null) {
            return;
        }
        ICloudDisk.get().forwardToCloudDisk(activity, message);
    }
}
