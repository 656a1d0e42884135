package unnamed;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.multitalk.data.VoipEvent;

/**
 * A screen of a call: the fragment the call activity shows, told of each call event.
 */
public interface VoipCallListener {

    /** The fragment to show; a listener that is a SuperFragment is that fragment itself. */
    default SuperFragment getFragment() {
        return this instanceof SuperFragment ? (SuperFragment) this : null;
    }

    void onVoipEvent(VoipEvent event);
}
