package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** The answer to a request to share a document or file: its content is a ShareApproveCard. */
public class ShareApproveMessageItem extends MessageItem<WwRichmessage.ShareApproveCard> {

    /** The card; null when the content can't be read. */
    public WwRichmessage.ShareApproveCard getShareApproveCard() {
        return getContentAs(WwRichmessage.ShareApproveCard.class);
    }
}
