/*
 * Keeps the media manager it is built with. The field is final, so getManager always returns that
 * same manager.
 */
package unnamed;

import com.tencent.wework.api.media.MediaManager;
import com.tencent.wework.api.media.MediaPlayer;

/** The player of a media manager. */
public class MediaPlayerImpl implements MediaPlayer {

    private final MediaManager manager;

    public MediaPlayerImpl(MediaManager manager) {
        this.manager = manager;
    }

    public MediaManager getManager() {
        return manager;
    }
}
