package unnamed;

import android.app.Activity;
import android.content.Intent;

import org.jdeferred.DoneCallback;

import java.util.ArrayList;
import java.util.List;

/** The pending pick of the cloud disk screen: hands the picked messages to the done callback. */
public class CloudDiskPicker implements FragmentResultCallback {

    private DoneCallback<List<MessageItem>> doneCallback;

    public CloudDiskPicker done(DoneCallback<List<MessageItem>> callback) {
        this.doneCallback = callback;
        return this;
    }

    @Override
    public void onCallback(Activity activity, Object... results) {
        deliver(doneCallback, results);
    }

    @Override
    public void onResult(int resultCode, Intent data) {
    }

    /** Gives callback the MessageItem items among results. */
    static void deliver(DoneCallback<List<MessageItem>> callback, Object[] results) {
        List<MessageItem> items = new ArrayList<>();
        if (results != null) {
            for (Object result : results) {
                if (result instanceof MessageItem) {
                    items.add((MessageItem) result);
                }
            }
        }
        if (callback != null) {
            callback.onDone(items);
        }
    }
}
