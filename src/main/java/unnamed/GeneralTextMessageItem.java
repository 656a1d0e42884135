package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** A general text notice: a second line of text and up to two buttons. */
public class GeneralTextMessageItem extends MessageItem {

    /** The second line: the notice's description. */
    public CharSequence getText2() {
        return getDescription();
    }

    /** The buttons of the notice; the message model carries none, so there are none. */
    public WwRichmessage.GeneralButtonInfo[] getButtonInfos() {
        return new WwRichmessage.GeneralButtonInfo[0];
    }
}
