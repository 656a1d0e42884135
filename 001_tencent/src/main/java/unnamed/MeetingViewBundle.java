package unnamed;

import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.data.VoipEvent;

/**
 * The view models of one call screen, registered with the room: each event of the room updates
 * them and then reaches the screen.
 */
public class MeetingViewBundle {

    private final IOnVoipEventLisnter mHost;
    public final MeetingStateViewModel mainView;
    public final MeetingStateViewModel subView;
    public final MeetingStateViewModel stateView;

    public MeetingViewBundle(IOnVoipEventLisnter host, MeetingRoom room) {
        mHost = host;
        mainView = new MeetingStateViewModel(room, true);
        subView = new MeetingStateViewModel(room, false);
        stateView = new MeetingStateViewModel(room, true);
    }

    public void dispatchEvent(VoipEvent event) {
        mainView.updateView();
        subView.updateView();
        stateView.updateView();
        if (mHost != null) {
            mHost.onVoipEvent(event);
        }
    }
}
