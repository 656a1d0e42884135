package unnamed;

import com.tencent.wework.common.views.JZVideoPlayerStandard2;

import java.lang.ref.WeakReference;

/**
 * The video that plays now: a player view registers itself while its media plays, so that a
 * screen can rewind it before it stops the players. At most one video plays at a time.
 */
public final class VideoPlayerManager {

    /** The playing video; mediaPlayer is the view that plays it. */
    public static final class Player {
        public final JZVideoPlayerStandard2 mediaPlayer;

        Player(JZVideoPlayerStandard2 mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
        }
    }

    private static WeakReference<JZVideoPlayerStandard2> current;

    private VideoPlayerManager() {
    }

    /** The video playing now, null when none plays. */
    public static synchronized Player getCurrentPlayer() {
        JZVideoPlayerStandard2 view = current == null ? null : current.get();
        return view == null ? null : new Player(view);
    }

    public static synchronized void setCurrentPlayer(JZVideoPlayerStandard2 view) {
        current = new WeakReference<JZVideoPlayerStandard2>(view);
    }

    /** Forgets view if it is the one playing. */
    public static synchronized void removePlayer(JZVideoPlayerStandard2 view) {
        if (current != null && current.get() == view) {
            current = null;
        }
    }
}
