package unnamed;

import com.tencent.wework.multitalk.controller.normal.VoipOnCallFragment;
import com.tencent.wework.multitalk.controller.normal.VoipOutCallFragment;

/**
 * Calling an ended call again: the outgoing screen until the other side answers, then the talking
 * screen.
 */
public class RecallCallState extends VoiceCallState {

    @Override
    public Class<? extends VoipCallListener> getCallFragmentClass() {
        return VoipSdkFactory.getRoom().isTalking() ? VoipOnCallFragment.class : VoipOutCallFragment.class;
    }
}
