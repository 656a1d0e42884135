package unnamed;

import android.content.Context;

import com.tencent.wework.common.model.UserSceneType;

/**
 * The receivers of a group red envelope: once every share is taken, the one who got the most is
 * marked.
 */
public class RedEnvelopeGroupAdapter extends RedEnvelopeReceiverAdapter {

    private static final String BEST_MARK = " *";

    public RedEnvelopeGroupAdapter(Context context, UserSceneType sceneType) {
        super(context, sceneType);
    }

    @Override
    protected String getMark(int position) {
        if (totalNum <= 1 || receivers.size() < totalNum) {
            return "";
        }
        int best = 0;
        for (int i = 1; i < receivers.size(); i++) {
            if (receivers.get(i).amount > receivers.get(best).amount) {
                best = i;
            }
        }
        return position == best ? BEST_MARK : "";
    }
}
