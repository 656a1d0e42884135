package unnamed;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** Reads the document a document link carries in its extensions. */
public class DocMessageUtil {

    /** The new-style document of the link; null when it carries none. */
    public static WwRichmessage.TcntDocumentMessage getTcnt2DocumentMessage(WwRichmessage.LinkMessage linkMessage) {
        return linkMessage == null ? null : linkMessage.getExtension(WwRichmessage.nEWTCNTDOCUMENTMESSAGE);
    }

    /** The mail document of the link; null when it carries none. */
    public static WwRichmessage.TcntDocumentMessage getMailDocumentMessage(WwRichmessage.LinkMessage linkMessage) {
        return linkMessage == null ? null : linkMessage.getExtension(WwRichmessage.mAILTCNTDOCUMENTMESSAGE);
    }
}
