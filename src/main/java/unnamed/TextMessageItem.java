package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** A text message: its content is a TextMessage. */
public class TextMessageItem extends MessageItem<WwRichmessage.TextMessage> {
}
