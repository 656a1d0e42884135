/*
 * Wraps the media manager passed in. Because the field is final, getManager returns that manager
 * for the object's whole life.
 */
package unnamed;

import com.tencent.wework.api.media.MediaManager;
import com.tencent.wework.api.media.MediaRecorder;

/** The recorder of a media manager. */
public class MediaRecorderImpl implements MediaRecorder {

    private final MediaManager manager;

    public MediaRecorderImpl(MediaManager manager) {
        this.manager = manager;
    }

    public MediaManager getManager() {
        return manager;
    }
}
