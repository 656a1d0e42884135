package unnamed;

import android.app.Activity;
import android.content.Intent;

import org.jdeferred.DoneCallback;

import java.util.ArrayList;
import java.util.List;

/** The pending pick of the cloud disk screen: hands the picked messages to the done callback. */
public class CloudDiskPicker implements FragmentResultCallback {

    private DoneCallback<List<MessageItem2>> doneCallback;

    public CloudDiskPicker done(DoneCallback<List<MessageItem2>> callback) {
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

    /** Gives callback the MessageItem2 items among results. */
    static void deliver(DoneCallback<List<MessageItem2>> callback, Object[] results) {
        List<MessageItem2> items = new ArrayList<>();
        if (results != null) {
            for (Object result : results) {
                if (result instanceof MessageItem2) {
                    items.add((MessageItem2) result);
                }
            }
        }
        if (callback != null) {
            callback.onDone(items);
        }
    }
}
