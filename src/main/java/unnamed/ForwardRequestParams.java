package unnamed;

import android.app.Activity;

import com.tencent.pb.collectionfile.api.ICollectionFile;

/**
 * Adds the local file at path to the favorites. The callback hears onStart, then onComplete with
 * the saved message, or onError: 404 when the file is not on the phone, else the favorites' code.
 */
public class ForwardRequestParams extends RequestParams {

    @Override
    public void sendToTarget() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!hasLocalFile()) {
            notifyError(404, null);
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        final MessageItem item = message != null ? message
                : MessageItem.from(MessageManager.buildMessage(20, MessageManager.buildFileMessage(path, 0, 0, 0)));
        ICollectionFile.get().addSingleFavoriteItem(item, activity, new Callback3<Integer>() {
            @Override
            public void call(Integer errorCode) {
                if (errorCode == null || errorCode == 0) {
                    notifyComplete(item);
                } else {
                    notifyError(errorCode, null);
                }
            }
        });
    }
}
