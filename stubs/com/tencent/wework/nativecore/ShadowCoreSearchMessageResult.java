/*
 * Searching lowercases the key, makes a new result object and records in a weak map, for each
 * conversation, the messages whose text parts contain the key, each highlighted from its first
 * match to that match's end; a null or empty key finds nothing. The result's methods read that map
 * back, match conversations by local id, and give empty arrays when nothing is recorded.
 */
package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.search.HighlightInfo;
import com.tencent.wework.foundation.logic.search.SearchMessageResult;
import com.tencent.wework.foundation.logic.search.SearchedMessage;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for a native message search's result: the messages kept by the conversation service's stand-in whose
 * text holds the key (case aside), by conversation, each with the place of the key in its text.
 */
@Implements(SearchMessageResult.class)
public class ShadowCoreSearchMessageResult {

    // A text message of the core: a rich message whose text parts hold the text.
    private static final int TEXT = 2;
    private static final int TEXT_PART = 0;

    /** The messages each result found, by conversation; kept as long as the result is. */
    private static final Map<SearchMessageResult, Map<Conversation, SearchedMessage[]>> sFound = new WeakHashMap<>();

    @RealObject
    private SearchMessageResult result;

    /** Searches the messages of the conversations for the key. */
    static synchronized SearchMessageResult search(Map<Conversation, List<Message>> messages, String key) {
        String wanted = key == null ? "" : key.toLowerCase(Locale.ROOT);
        SearchMessageResult result = NativeCore.newObject(SearchMessageResult.class);
        Map<Conversation, SearchedMessage[]> found = new LinkedHashMap<>();
        sFound.put(result, found);
        for (Map.Entry<Conversation, List<Message>> entry : messages.entrySet()) {
            List<SearchedMessage> matches = new ArrayList<>();
            for (Message message : entry.getValue()) {
                int at = wanted.isEmpty() ? -1 : textOf(message.getInfo()).toLowerCase(Locale.ROOT).indexOf(wanted);
                if (at >= 0) {
                    matches.add(searched(message, new HighlightInfo(at, at + wanted.length())));
                }
            }
            if (!matches.isEmpty()) {
                found.put(entry.getKey(), matches.toArray(new SearchedMessage[0]));
            }
        }
        return result;
    }

    @Implementation
    protected Conversation[] nativeGetConversations() {
        return found().keySet().toArray(new Conversation[0]);
    }

    @Implementation
    protected SearchedMessage[] nativeGetConversationMessages(Conversation conversation) {
        for (Map.Entry<Conversation, SearchedMessage[]> entry : found().entrySet()) {
            if (conversation != null && entry.getKey().getLocalId() == conversation.getLocalId()) {
                return entry.getValue();
            }
        }
        return new SearchedMessage[0];
    }

    private Map<Conversation, SearchedMessage[]> found() {
        synchronized (ShadowCoreSearchMessageResult.class) {
            Map<Conversation, SearchedMessage[]> found = sFound.get(result);
            return found != null ? found : new LinkedHashMap<Conversation, SearchedMessage[]>();
        }
    }

    /** The text of a text message; "" for any other kind. */
    static String textOf(WwMessage.Message info) {
        StringBuilder text = new StringBuilder();
        if (info != null && info.contentType == TEXT) {
            try {
                for (WwRichmessage.Message part : WwRichmessage.RichMessage.parseFrom(info.content).messages) {
                    if (part.contentType == TEXT_PART) {
                        text.append(new String(WwRichmessage.TextMessage.parseFrom(part.data).content, StandardCharsets.UTF_8));
                    }
                }
            } catch (java.io.IOException e) {
                return "";
            }
        }
        return text.toString();
    }

    private static SearchedMessage searched(Message message, HighlightInfo highlight) {
        try {
            Constructor<SearchedMessage> constructor = SearchedMessage.class.getDeclaredConstructor(Message.class, HighlightInfo[].class);
            constructor.setAccessible(true);
            return constructor.newInstance(message, new HighlightInfo[]{highlight});
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
