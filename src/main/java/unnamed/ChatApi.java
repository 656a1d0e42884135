/*
 * Handles the page call openConversation: it takes a conversation id from the call's args and
 * opens that chat's message list, or answers with an errMsg when no usable id is given.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.msg.api.IMsg;

import java.util.HashMap;
import java.util.Map;

/** Page call openConversation: opens the chat args "conversationId". */
public class ChatApi extends JsApiHandler {

    public ChatApi(FilePreviewer bridge) {
        super(bridge, "openConversation");
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        // The id may come as a long or, failing that, as a numeric string: "123" gives 123, while
        // "abc" or a missing key leaves 0, meaning no id.
        long id = args.getLong("conversationId", 0);
        if (id == 0) {
            try {
                id = Long.parseLong(args.getString("conversationId", "0"));
            } catch (NumberFormatException e) {
                id = 0;
            }
        }
        if (id == 0) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail no conversationId");
            return result;
        }
        IMsg.get().startMessageListActivityByIdWithoutClearTop(id, 0, 0, false);
        return RESULT_OK;
    }
}
