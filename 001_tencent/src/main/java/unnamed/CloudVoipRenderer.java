package unnamed;

import android.view.View;

import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;

/**
 * Shows a remote member's video in its item view. The pictures come from the call engine, which
 * this program does not have, so a video event only updates whether the item shows video.
 */
public class CloudVoipRenderer implements IOnVoipEventLisnter {

    private final MeetingRoom room;
    private View view;

    public CloudVoipRenderer(MeetingRoom room) {
        this.room = room;
    }

    public void bind(View view) {
        this.view = view;
        update();
    }

    @Override
    public void onVoipEvent(VoipEvent event) {
        update();
    }

    /** Marks the item activated while its member's video is on. */
    private void update() {
        if (view != null && view.getTag() instanceof MemberTag) {
            view.setActivated(room.isVideoOn(((MemberTag) view.getTag()).getVid()));
        }
    }
}
