package unnamed;

import android.text.TextUtils;

/** A text message that quotes (replies to) another message. */
public class MessageParser extends MessageItem<com.google.protobuf.nano.MessageNano> {

    /** The reply's own text. */
    public CharSequence getTextContent() {
        return getContent();
    }

    /** The reply has no text of its own, only the quote. */
    public boolean isEmptyReply() {
        return TextUtils.isEmpty(getTextContent());
    }
}
