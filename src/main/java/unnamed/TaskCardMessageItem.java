package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** A task card of an app (the second form): its content is an API_TaskCardV2 with its buttons. */
public class TaskCardMessageItem extends MessageItem<WwRichmessage.API_TaskCardV2> {

    public WwRichmessage.API_TaskCardV2 getTaskCardV2() {
        return getContentAs(WwRichmessage.API_TaskCardV2.class);
    }

    /** The text shown in place of the buttons once the card is done; the card carries none: "". */
    public String getDisabledText() {
        return "";
    }
}
