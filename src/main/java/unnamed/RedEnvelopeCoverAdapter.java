package unnamed;

import android.content.Context;

import com.tencent.wework.common.model.UserSceneType;

/** The receivers of a red envelope with a cover, listed like those of a group envelope. */
public class RedEnvelopeCoverAdapter extends RedEnvelopeGroupAdapter {

    public RedEnvelopeCoverAdapter(Context context, UserSceneType sceneType) {
        super(context, sceneType);
    }
}
