package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.model.pb.WwBusinesscard;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.List;

/** Tells business-card link messages apart and turns a card image upright. */
public final class NameCardTextUtil {

    private NameCardTextUtil() {
    }

    /** The drawable's bitmap rotated by degrees; null when there is no bitmap. */
    public static Bitmap handleCardImage(BitmapDrawable bitmapDrawable, int degrees) {
        if (bitmapDrawable == null || bitmapDrawable.getBitmap() == null) {
            return null;
        }
        return BitmapUtil.rotate(degrees, bitmapDrawable.getBitmap());
    }

    private static WwRichmessage.BusinessCardShareMessage cardExtension(WwRichmessage.LinkMessage linkMessage) {
        if (linkMessage == null) {
            return null;
        }
        return linkMessage.getExtension(WwRichmessage.cARDSHAREDMESSAGE);
    }

    /** The key a search groups the card under: its first company (field type 2); "" when it has none. */
    public static String getGroupKey(BusinessCard card) {
        List<WwBusinesscard.FieldInfo> fields = card != null ? card.getFieldList(2) : null;
        if (fields == null || fields.isEmpty() || fields.get(0) == null) {
            return "";
        }
        return StringUtil.bytesToString(fields.get(0).fieldValue);
    }

    /** Whether the two are the same comment: equal comment ids, or equal whole when either has none. */
    public static boolean isSameComment(WwBusinesscard.SharedCardComment a, WwBusinesscard.SharedCardComment b) {
        if (a == null || b == null) {
            return false;
        }
        if (a.commentId == null || b.commentId == null) {
            return MessageNano.messageNanoEquals(a, b);
        }
        return MessageNano.messageNanoEquals(a.commentId, b.commentId);
    }

    /** A card shared from one's own card (from != 2). */
    public static boolean isNameCardLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        WwRichmessage.BusinessCardShareMessage card = cardExtension(linkMessage);
        return card != null && card.from != 2;
    }

    public static boolean isNameCardLinkMessage(MessageItem messageItem) {
        return messageItem != null && isNameCardLinkMessage(messageItem.getLinkMessage());
    }

    /** A card shared from the card stack (from == 2). */
    public static boolean isNameCardStackLinkMessage(WwRichmessage.LinkMessage linkMessage) {
        WwRichmessage.BusinessCardShareMessage card = cardExtension(linkMessage);
        return card != null && card.from == 2;
    }

    public static boolean isNameCardStackLinkMessage(MessageItem messageItem) {
        return messageItem != null && isNameCardStackLinkMessage(messageItem.getLinkMessage());
    }
}
