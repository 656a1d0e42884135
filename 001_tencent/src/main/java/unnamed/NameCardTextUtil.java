package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** Tells business-card link messages apart and turns a card image upright. */
public final class NameCardTextUtil {

    private NameCardTextUtil() {
    }

    /** The drawable's bitmap rotated by degrees; null when there is no bitmap. */
    public static Bitmap handleCardImage(BitmapDrawable bitmapDrawable, int degrees) {
        if (bitmapDrawable == null || bitmapDrawable.getBitmap() == null) {
            return null;
        }
        return BitmapUtil2.rotate(degrees, bitmapDrawable.getBitmap());
    }

    private static WwRichmessage.BusinessCardShareMessage cardExtension(WwRichmessage.LinkMessage linkMessage) {
        if (linkMessage == null) {
            return null;
        }
        return (WwRichmessage.BusinessCardShareMessage) linkMessage.getExtension(WwRichmessage.cARDSHAREDMESSAGE);
    }

    /** A card shared from one's own card (from != 2). */
    public static boolean isNameCardLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        WwRichmessage.BusinessCardShareMessage card = cardExtension(linkMessage);
        return card != null && card.from != 2;
    }

    public static boolean isNameCardLinkMessage(MessageItem2 messageItem) {
        return messageItem != null && isNameCardLinkMessage(messageItem.getLinkMessage());
    }

    /** A card shared from the card stack (from == 2). */
    public static boolean isNameCardStackLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        WwRichmessage.BusinessCardShareMessage card = cardExtension(linkMessage);
        return card != null && card.from == 2;
    }

    public static boolean isNameCardStackLinkMessage(MessageItem2 messageItem) {
        return messageItem != null && isNameCardStackLinkMessage(messageItem.getLinkMessage());
    }
}
