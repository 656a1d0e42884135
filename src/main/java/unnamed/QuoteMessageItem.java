package unnamed;

import java.util.List;

/** A message that quotes other messages, and the keys to find the quoted message again. */
public interface QuoteMessageItem {

    List<MessageItem> getQuotedMessages();

    String getMsgAppInfo();

    long getQuotedConversationId();

    long getQuotedMessageId();
}
