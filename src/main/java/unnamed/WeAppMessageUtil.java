package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

/** Mini-program messages carried in links, as the message views read them. */
public final class WeAppMessageUtil {

    private WeAppMessageUtil() {
    }

    /** The mini-program message a link carries; the message part reads it. */
    public static WwRichmessage.WeAppMessage getWeAppMessage(WwRichmessage.LinkMessage linkMessage) {
        return IMsg.get().getWeAppMessage(linkMessage);
    }
}
