package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.nio.charset.StandardCharsets;

/**
 * A job-summary card message. Its content is a LinkMessage: title, description (the subtitle),
 * the picture and the page to share. The card carries no avatar of its own.
 */
public class JobSummaryMessage extends MessageItem<WwRichmessage.LinkMessage> {

    private WwRichmessage.LinkMessage link() {
        WwRichmessage.LinkMessage link = getLinkMessage();
        return link != null ? link : new WwRichmessage.LinkMessage();
    }

    private static String str(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    public String getTitle() {
        return str(link().title);
    }

    public String getSubTitle() {
        return str(link().description);
    }

    public String getImageUrl() {
        return str(link().imageUrl);
    }

    public String getShareUrl() {
        return str(link().linkUrl);
    }

    /** Empty: the card shows the default avatar. */
    public String getAvatarUrl() {
        return "";
    }
}
