package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.qydisk.api.IQyDisk;

/**
 * A request for files from the cloud disk or the enterprise disk (ChooserFactory.CLOUD_FILE,
 * QY_FILE): fill it in, then send it. The disk opens in its select-file scene; each picked file
 * goes to the callback.
 */
public class CloudFileChooseMessage extends UiMessage {

    /** The disks' scene for picking files. */
    private static final int SCENE_SELECT_FILE = 10;

    private final boolean qyDisk;
    private ResultCallback<MessageItem> resultCallback;
    private ActivityHolder activityHolder;

    public CloudFileChooseMessage(boolean qyDisk) {
        this.qyDisk = qyDisk;
    }

    public void setResultCallback(ResultCallback<MessageItem> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setActivityHolder(ActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

    /** Opens the disk on the holder's screen; nothing when the screen is gone. */
    public void sendToTarget() {
        Activity activity = activityHolder == null ? null : activityHolder.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent;
        if (qyDisk) {
            intent = IQyDisk.get().obtainIntentForChooseFile(SCENE_SELECT_FILE, new FileChooseCallback() {
                @Override
                public void onCallback(Activity screen, Object... results) {
                    deliver(results);
                }
            }, null);
        } else {
            intent = ICloudDisk.get().obtainIntentForResult_CloudDiskFragmentActivity(SCENE_SELECT_FILE, new FragmentResultCallback() {
                @Override
                public void onCallback(Activity screen, Object... results) {
                    deliver(results);
                }

                @Override
                public void onResult(int resultCode, Intent data) {
                    // The picked files come through onCallback.
                }
            }, null);
        }
        activity.startActivity(intent);
    }

    private void deliver(Object[] results) {
        if (resultCallback == null || results == null) {
            return;
        }
        for (Object result : results) {
            if (result instanceof MessageItem) {
                resultCallback.onComplete((MessageItem) result);
            }
        }
    }
}
