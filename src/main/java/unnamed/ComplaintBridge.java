/*
 * Answers the page's getComplaintInfo call with the conversation type and id and the user's id and
 * name taken from the objects given at construction. Missing conversation or user values are
 * replaced by 0 or an empty string so every key is always present.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call getComplaintInfo of the contact complaint page: which conversation and which user
 * the complaint is about (0 and "" when not known).
 */
public class ComplaintBridge extends JsApiHandler {

    private final ConversationID conversationId;
    private final User user;

    public ComplaintBridge(FilePreviewer bridge, ConversationID conversationId, User user) {
        super(bridge, "getComplaintInfo");
        this.conversationId = conversationId;
        this.user = user;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        // The type and the remote id fall back to 0 together when no conversation was given.
        result.put("conversationType", conversationId == null ? 0 : conversationId.getConversationType());
        result.put("conversationId", conversationId == null ? 0L : conversationId.getConversationRemoteId());
        result.put("userId", user == null ? 0L : user.getRemoteId());
        // A display name of null also becomes "", so userName is never null.
        result.put("userName", user == null ? "" : StringUtil.nullToEmpty(user.getDisplayName()));
        return result;
    }
}
