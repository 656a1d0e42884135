package unnamed;

import android.app.Activity;

import org.jdeferred.DoneCallback;

import java.util.List;

/** The pending pick of the enterprise disk screen: hands the picked messages to the done callback. */
public class EnterpriseDiskPicker implements FileChooseCallback {

    private DoneCallback<List<MessageItem>> doneCallback;

    public EnterpriseDiskPicker done(DoneCallback<List<MessageItem>> callback) {
        this.doneCallback = callback;
        return this;
    }

    @Override
    public void onCallback(Activity activity, Object... results) {
        CloudDiskPicker.deliver(doneCallback, results);
    }
}
