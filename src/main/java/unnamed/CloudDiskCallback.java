package unnamed;

import android.app.Activity;
import android.content.Intent;

import org.jdeferred.impl.DeferredObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The pick of files on the cloud disk as a promise: the disk screen hands the picked files to
 * onCallback, which resolves the promise with them.
 */
public class CloudDiskCallback extends DeferredObject<List<MessageItem<?>>, Void, Void> implements FragmentResultCallback {

    @Override
    public void onCallback(Activity activity, Object... results) {
        if (isPending()) {
            resolve(pickedFiles(results));
        }
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // The picked files come through onCallback.
    }

    /** The file messages among the results, each one alone or in a list. */
    static List<MessageItem<?>> pickedFiles(Object[] results) {
        List<MessageItem<?>> files = new ArrayList<MessageItem<?>>();
        if (results == null) {
            return files;
        }
        for (Object result : results) {
            if (result instanceof MessageItem) {
                files.add((MessageItem<?>) result);
            } else if (result instanceof Collection) {
                for (Object item : (Collection<?>) result) {
                    if (item instanceof MessageItem) {
                        files.add((MessageItem<?>) item);
                    }
                }
            }
        }
        return files;
    }
}
