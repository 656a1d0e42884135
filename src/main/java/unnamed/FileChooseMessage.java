package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.common.controller.SuperActivity;

/**
 * A request for a file from the favorites (ChooserFactory.FILE): fill it in, then send it. The
 * favorites open in select mode on the holder's screen; the picked file goes to the callback,
 * null when none was picked.
 */
public class FileChooseMessage extends UiMessage {

    private static final int REQUEST_CODE = 0x4643;

    private ResultCallback<MessageItem> resultCallback;
    private ActivityHolder activityHolder;
    private int maxCount = 1;

    public void setResultCallback(ResultCallback<MessageItem> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setActivityHolder(ActivityHolder activityHolder) {
        this.activityHolder = activityHolder;
    }

    /** The favorites hand back one file a time; with a count below one nothing is opened. */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Nothing when the screen is gone or is not a SuperActivity (which passes on the result). */
    public void sendToTarget() {
        Activity activity = activityHolder == null ? null : activityHolder.getActivity();
        if (!(activity instanceof SuperActivity) || maxCount < 1) {
            return;
        }
        final SuperActivity host = (SuperActivity) activity;
        host.addActivityCallbacks(new ActivityResultCallback() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode != REQUEST_CODE) {
                    return false;
                }
                host.removeActivityCallbacks(this);
                CollectionEntity selected = resultCode == Activity.RESULT_OK
                        ? ICollectionFile.get().getSelectedMessageEntity() : null;
                if (resultCallback != null) {
                    resultCallback.onComplete(selected == null ? null : selected.getMessageItem());
                }
                return true;
            }
        });
        host.startActivityForResult(ICollectionFile.get().obtainIntent_MyFavoriteActivity(host, MessageItem.TYPE_FILE, true, 0L),
                REQUEST_CODE);
    }
}
