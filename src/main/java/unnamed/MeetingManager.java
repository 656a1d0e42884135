package unnamed;

import android.app.Activity;
import android.view.View;

import com.tencent.wecall.talkroom.model.TalkRoomService;

/**
 * The current meeting as the call rooms see it (over the meeting room VoipSdkFactory hands
 * out), and the floating tip shown once when video starts.
 */
public class MeetingManager {

    private static final MeetingManager sInstance = new MeetingManager();

    private final FloatingTipView floatingTipView = new FloatingTipView();
    private boolean floatingTipShown;
    private boolean floatingTipClicked;

    public static MeetingManager getInstance() {
        return sInstance;
    }

    public long getMeetingId() {
        return VoipSdkFactory.getCall().getMeetingId();
    }

    public boolean isVideoMode() {
        return VoipSdkFactory.getCall().isVideoCall();
    }

    /** True when a member other than this side shares a screen. */
    public boolean isOtherShareScreen() {
        MeetingRoom room = VoipSdkFactory.getCall();
        return room.isScreenSharing() && room.getFocusVid() != room.getSelfId();
    }

    public int getMemberCount() {
        return VoipSdkFactory.getCall().getMemberCount();
    }

    /** The room member id of the member with vid in the current call room, -1 when there is none. */
    public int getMemberId(long vid) {
        return RoomMemberManager.getInstance().getMemberId(TalkRoomService.getInstance().getGroupId(),
                String.valueOf(vid));
    }

    public boolean isFloatingTipShown() {
        return floatingTipShown;
    }

    public void setFloatingTipShown(boolean shown) {
        this.floatingTipShown = shown;
    }

    public void setFloatingTipClicked(boolean clicked) {
        this.floatingTipClicked = clicked;
    }

    public FloatingTipView getFloatingTipView() {
        return floatingTipView;
    }

    /** The floating tip: whether it shows, over which activity, and what a click on it does. */
    public static class FloatingTipView {

        private Activity activity;
        private boolean visible;
        private View.OnClickListener clickListener;

        public void show(Activity activity, boolean animate, View.OnClickListener clickListener) {
            this.activity = activity;
            this.clickListener = clickListener;
            this.visible = activity != null;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
