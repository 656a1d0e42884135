package unnamed;

import com.tencent.wework.multitalk.controller.normal.VoipOnCallFragment;

/**
 * A video call between two people: the screens of a voice call, the talking one showing video.
 */
public class VideoCallState extends VoiceCallState {

    public VideoCallState() {
        register(ROLE_VIDEO, VoipOnCallFragment.class);
    }
}
