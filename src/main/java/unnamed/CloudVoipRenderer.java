package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;

/**
 * Shows a remote member's video in its item view. The pictures come from the call engine, which
 * this program does not have, so a video event only updates whether the item shows video.
 */
public class CloudVoipRenderer implements IOnVoipEventLisnter, Bindable<RelativeLayout> {

    /** Hears the local video model of the renderer's screen. */
    public interface LocalVideoModelListener {
    }


    private final MeetingRoom room;
    private View view;
    private boolean showLocalVideo;
    private boolean mirrored;

    public CloudVoipRenderer(MeetingRoom room) {
        this.room = room;
    }

    public void bind(View view) {
        this.view = view;
        update();
    }

    @Override
    public void bindView(View view) {
        bind(view);
    }

    /** Whether this side's own video shows too (it doesn't by default). */
    public void setShowLocalVideo(boolean show) {
        showLocalVideo = show;
        update();
    }

    /** Whether the video shows mirrored, left to right. */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        update();
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        update();
    }

    /** Marks the item activated while its member's video is on. */
    private void update() {
        if (view != null && view.getTag() instanceof MemberTag) {
            long vid = ((MemberTag) view.getTag()).getVid();
            view.setActivated(room.isVideoOn(vid) && (showLocalVideo || vid != room.getSelfId()));
            view.setScaleX(mirrored ? -1f : 1f);
        }
    }
}
