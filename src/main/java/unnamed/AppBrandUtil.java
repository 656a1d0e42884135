package unnamed;

import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/**
 * Reads what a link message carries in its extensions: a mini program (WeApp) card or a
 * document, and the texts shown for them.
 */
public class AppBrandUtil {

    /** The mini program the link opens; null when it carries none. */
    public static WwRichmessage.WeAppMessage getWeAppMessage(WwRichmessage.LinkMessage linkMessage) {
        return linkMessage == null ? null : linkMessage.getExtension(WwRichmessage.wEAPPMESSAGE);
    }

    /** The document the link points to; null when it carries none. */
    public static WwRichmessage.DocumentMessage getDocumentMessage(WwRichmessage.LinkMessage linkMessage) {
        return linkMessage == null ? null : linkMessage.getExtension(WwRichmessage.dOCUMENTMESSAGE);
    }

    /**
     * The online document of the link: the new-style one, else the mail one; null when it
     * carries neither.
     */
    public static WwRichmessage.TcntDocumentMessage getTcntDocumentMessage(WwRichmessage.LinkMessage linkMessage) {
        WwRichmessage.TcntDocumentMessage doc = DocMessageUtil.getTcnt2DocumentMessage(linkMessage);
        return doc != null ? doc : DocMessageUtil.getMailDocumentMessage(linkMessage);
    }

    /** The title shown for the document of the link: its display title, else its published title, else the link's. */
    public static String getDocumentMessageShowTitle(WwRichmessage.LinkMessage linkMessage) {
        WwRichmessage.DocumentMessage doc = getDocumentMessage(linkMessage);
        if (doc != null) {
            String title = StringUtil.bytesToString(doc.displayTitle);
            if (TextUtils.isEmpty(title)) {
                title = StringUtil.bytesToString(doc.publishTitle);
            }
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return linkMessage == null ? "" : StringUtil.bytesToString(linkMessage.title);
    }

    /** The summary shown for an online document. */
    public static String getSummaryText(WwRichmessage.TcntDocumentMessage doc) {
        return doc == null ? "" : StringUtil.bytesToString(doc.wordSummary);
    }

    public static String getSummary(WwRichmessage.TcntDocumentMessage doc) { return getSummaryText(doc); }

    public static boolean isAppBrandSubType(WwRichmessage.LinkMessage linkMessage) {
        return getWeAppMessage(linkMessage) != null;
    }

    public static boolean isDocument(WwRichmessage.LinkMessage linkMessage) {
        return getDocumentMessage(linkMessage) != null;
    }

    /** Whether the link carries any kind of document. */
    public static boolean isDocumentMessage(WwRichmessage.LinkMessage linkMessage) {
        return isDocument(linkMessage) || getTcntDocumentMessage(linkMessage) != null;
    }

    public static boolean isMailDocumentMessage(WwRichmessage.LinkMessage linkMessage) {
        return DocMessageUtil.getMailDocumentMessage(linkMessage) != null;
    }

    public static boolean isTcnt2DocumentMessage(WwRichmessage.LinkMessage linkMessage) {
        return DocMessageUtil.getTcnt2DocumentMessage(linkMessage) != null;
    }

    public static boolean isTcntDocMessage(WwRichmessage.LinkMessage linkMessage) {
        return getTcntDocumentMessage(linkMessage) != null;
    }

    /** Whether the page opens the mini program at its home page: no page path is given. */
    public static boolean isHomePage(String appId, String pagePath) {
        return TextUtils.isEmpty(pagePath);
    }
}
