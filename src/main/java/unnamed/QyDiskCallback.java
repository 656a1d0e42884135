package unnamed;

import android.app.Activity;

import org.jdeferred.impl.DeferredObject;

import java.util.List;

/**
 * The pick of files on the enterprise disk as a promise: the disk screen hands the picked files to
 * onCallback, which resolves the promise with them.
 */
public class QyDiskCallback extends DeferredObject<List<MessageItem<?>>, Void, Void> implements FileChooseCallback {

    @Override
    public void onCallback(Activity activity, Object... results) {
        if (isPending()) {
            resolve(CloudDiskCallback.pickedFiles(results));
        }
    }
}
