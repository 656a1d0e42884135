package unnamed;

import com.tencent.xcast.GLSingleVideoView;

/** Shows a room's shared document, sent as the cloud meeting's video, in a single video view. */
public class ShareDocView extends ShareDocCallback {

    public ShareDocView(MeetingRoom room) {
        super(room);
    }

    public void setVideoView(GLSingleVideoView videoView) {
        setGlView(videoView);
    }
}
