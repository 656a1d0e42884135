package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** A link message (a web page or a mini program): its content is a LinkMessage. */
public class LinkMessageItem extends MessageItem<WwRichmessage.LinkMessage> {

    /** The link: title, description, url and picture. */
    public WwRichmessage.LinkMessage getLinkContent() {
        return getLinkMessage();
    }
}
