package unnamed;

import android.content.Context;
import android.util.Pair;

import java.util.List;

/**
 * Adapter of the chat with an external contact; pairInfo holds the conversation's local id and the
 * contact's remote id, taken from the first message the contact sent (0 and 0 until then).
 */
public class ExternalContactNavigator extends ClockReachedNavigator {

    public Pair<Long, Long> pairInfo = new Pair<Long, Long>(0L, 0L);

    public ExternalContactNavigator(Context context) {
        super(context);
    }

    @Override
    public void setDataList(List<MessageItem> list, Object extra) {
        super.setDataList(list, extra);
        for (MessageItem item : dataList) {
            if (item != null && !item.isSelfSend() && item.getSenderVid() > 0) {
                pairInfo = new Pair<Long, Long>(item.getConversationId(), item.getSenderVid());
                break;
            }
        }
    }
}
