package unnamed;

import com.tencent.wework.foundation.model.Message;

/**
 * A chat message picked for forwarding to WeChat through the open SDK; see
 * IConversation.convertToWXOpenSDKForwardMsg, which turns it into a message item.
 */
public class WxForwardMessage {

    private final Message message;

    public WxForwardMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
