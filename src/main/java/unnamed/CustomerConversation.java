package unnamed;

import com.tencent.wework.foundation.model.Conversation;

/** A customer service session that stands for one conversation. */
public interface CustomerConversation {

    Conversation getConversation();
}
