package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * The check before a recording starts: done when the activity is still open and may use the
 * camera and the microphone, failed otherwise.
 */
public class PendingTask extends DeferredObject<Void, Void, Void> {

    public Promise<Void, Void, Void> run(Activity activity) {
        if (activity != null && !activity.isFinishing()
                && activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            resolve(null);
        } else {
            reject(null);
        }
        return promise();
    }
}
