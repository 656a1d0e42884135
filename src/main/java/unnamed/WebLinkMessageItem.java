package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** A web link message: its content is a LinkMessage (title, description, url, picture). */
public class WebLinkMessageItem extends MessageItem<WwRichmessage.LinkMessage> {
}
