package unnamed;

import android.text.SpannableString;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A message made of several parts (text, pictures, videos, files): its content is a RichMessage,
 * and each part is shown as a message item of its own (a sub-message).
 */
public class MultipleMessageItem extends MessageItem<WwRichmessage.RichMessage> {

    private List<MessageItem> subMessages;

    /** The parts as message items, in order; made once and kept until refreshContent. */
    public synchronized List<MessageItem> getSubMessages() {
        if (subMessages == null) {
            subMessages = new ArrayList<MessageItem>();
            MessageNano content = getMessageContent();
            if (content instanceof WwRichmessage.RichMessage && ((WwRichmessage.RichMessage) content).messages != null) {
                for (WwRichmessage.Message part : ((WwRichmessage.RichMessage) content).messages) {
                    if (part != null) {
                        MessageItem item = MessageItem.create(part.contentType, part.data);
                        item.setConversationId(getConversationId());
                        subMessages.add(item);
                    }
                }
            }
        }
        return subMessages;
    }

    public List<MessageItem> getMessageItemList() {
        return getSubMessages();
    }

    /** Makes the parts again from the content, after it changed. */
    public synchronized void refreshContent() {
        subMessages = null;
    }

    /** The text of every part, one part a line. */
    public String getFullInfoSummaryContent() {
        List<String> lines = new ArrayList<String>();
        for (MessageItem item : getSubMessages()) {
            CharSequence summary = item.getSummary();
            if (!TextUtils.isEmpty(summary)) {
                lines.add(summary.toString());
            }
        }
        return TextUtils.join("\n", lines);
    }

    /** Copies the forwarded message source into target. */
    public static void fillForwardMessage(WwRichmessage.ForwardMessage source, WwRichmessage.ForwardMessage target) {
        if (source == null || target == null) {
            return;
        }
        try {
            MessageNano.mergeFrom(target.clear(), MessageNano.toByteArray(source));
        } catch (Exception e) {
            Logger.w("MultipleMessageItem", "fillForwardMessage", e);
        }
    }

    /** Part seq of the conversation's message with the local id; null when there is no such part. */
    public static MessageItem getSubMessageItem(long conversationId, long messageLocalId, long seq) {
        MessageItem message = MessageManager.getInstance().getMessage(conversationId, messageLocalId);
        if (message == null) {
            return null;
        }
        MultipleMessageItem multiple = new MultipleMessageItem();
        multiple.setConversationId(conversationId);
        multiple.setEntity(message.getContentType(), message.getMessageContent());
        List<MessageItem> parts = multiple.getSubMessages();
        return seq >= 0 && seq < parts.size() ? parts.get((int) seq) : null;
    }

    /** The text of a part as shown: a spannable copy the expression spans can be set on. */
    public static CharSequence formatText(CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
