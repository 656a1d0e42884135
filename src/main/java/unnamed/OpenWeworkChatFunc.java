/*
 * Resolves the page's request to a conversation and starts the message list screen for it, using
 * the context of the page's host view. A known chat id opens at once and is answered directly.
 * Otherwise the user ids are looked up and a one-to-one chat is obtained or a group chat created,
 * and the answer reaches the page later through the host's callback with the same callback id.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page call openWeworkChat: opens the chat args "chatId" (a local conversation id), or the chat
 * with the colleagues args "userIds" (a new group chat named args "groupName" when several).
 */
public class OpenWeworkChatFunc extends JsApiHandler {

    public OpenWeworkChatFunc(FilePreviewer bridge, String name) {
        super(bridge, name);
    }

    @Override
    public Map<String, Object> run3rdapi(final JSCallback host, final String callbackId, Bundle args) {
        // Without a host view there is no context to start the screen from, so the call fails
        // before reading any arguments.
        final Context context = host != null && host.getHostView() != null ? host.getHostView().getContext() : null;
        if (context == null) {
            return fail();
        }
        long chatId = ResourceInterceptor.getLong(args, "chatId", 0L);
        if (chatId != 0L) {
            return open(context, chatId) ? RESULT_OK : fail();
        }
        List<User> users = new ArrayList<>();
        // Ids the conversation module doesn't know are skipped: for ids [1, 2, 3] with id 2
        // unknown, a group of the other two is created, and if only one id remains, a one-to-one
        // chat opens instead.
        for (long id : ResourceInterceptor.getLongArray(args, "userIds")) {
            User user = IConversation.get().getUserWithoutUpate(id);
            if (user != null) {
                users.add(user);
            }
        }
        if (users.isEmpty()) {
            return fail();
        }
        ICommonConversationOperateCallback callback = new ICommonConversationOperateCallback() {
            @Override
            public void onResult(int errorCode, Conversation conv, String errorMsg) {
                boolean ok = errorCode == 0 && conv != null && open(context, conv.getLocalId());
                if (host != null) {
                    host.invokeCallback(callbackId, ok ? RESULT_OK : fail(), null);
                }
            }
        };
        if (users.size() == 1) {
            IConversation.get().obtainConversation(users.get(0), callback);
        } else {
            IConversation.get().createConversation(users.toArray(new User[0]), args.getString("groupName", ""), callback);
        }
        // The outcome is sent later through host.invokeCallback, so no map is returned here.
        return null;
    }

    private static boolean open(Context context, long conversationId) {
        return ResourceUtil.startIntentSafely(context, IMsg.get().getStartIntent_MessageListActivity(conversationId));
    }

    private Map<String, Object> fail() {
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail");
        return result;
    }
}
