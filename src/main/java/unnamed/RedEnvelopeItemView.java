package unnamed;

import android.view.View;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;

/** The content view of a red envelope row: shows the envelope and its bubble. */
public interface RedEnvelopeItemView {

    void setRedEnvelopeItem(WwRedenvelopes.HongBaoMsgContent msg, UserSceneType sceneType, boolean available);

    void setRedEnvelopeMessageItemBubble(WwRedenvelopes.HongBaoMsgContent msg, boolean isOutgoing, boolean isEnterprise);

    /** The bubble view; made when acquireIfNotExist and not made yet. */
    View getBubbleView(boolean acquireIfNotExist);

    /** The container around the envelope; made when acquireIfNotExist and not made yet. */
    View getContainerView(boolean acquireIfNotExist);
}
