/*
 * Maps the screen roles of a two-person voice call to fragment classes, and picks the current call
 * fragment from the room's state.
 */
package unnamed;

import com.tencent.wework.multitalk.controller.normal.VoipInCallFragment;
import com.tencent.wework.multitalk.controller.normal.VoipOnCallFragment;
import com.tencent.wework.multitalk.controller.normal.VoipOutCallFragment;
import com.tencent.wework.multitalk.controller.normal.VoipShareDocFragment;
import com.tencent.wework.multitalk.controller.normal.VoipSharePaintPadFragment;

/**
 * A voice call between two people: the incoming screen until answered, the outgoing screen while
 * ringing the other side, then the talking screen.
 */
public class VoiceCallState extends VoipCallState {

    public VoiceCallState() {
        register(ROLE_IN_CALL, VoipInCallFragment.class);
        register(ROLE_TALKING, VoipOnCallFragment.class);
        register(ROLE_CONTROL_BAR, VoipOutCallFragment.class, VoipOnCallFragment.class);
        register(ROLE_PRIMARY, VoipOnCallFragment.class);
        register(ROLE_SECONDARY, VoipOutCallFragment.class);
        register(ROLE_TERTIARY, VoipInCallFragment.class);
        register(ROLE_SHARE, VoipShareDocFragment.class, VoipSharePaintPadFragment.class);
    }

    @Override
    public Class<? extends VoipCallListener> getCallFragmentClass() {
        MeetingRoom room = VoipSdkFactory.getRoom();
        // Order matters: talking is checked before callee, so an answered incoming call shows the
        // talking fragment, and a caller who is not yet talking gets the outgoing one.
        if (room.isTalking()) {
            return VoipOnCallFragment.class;
        }
        if (room.isCallee()) {
            return VoipInCallFragment.class;
        }
        return VoipOutCallFragment.class;
    }
}
