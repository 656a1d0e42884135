package unnamed;

import com.tencent.wework.contact.api.IContactItem;

import java.util.Comparator;

/**
 * Orders contacts by the pinyin key of their names: keys that start with a letter first (A to Z),
 * then other keys, then contacts without a key.
 */
public class PinyinNameComparator implements Comparator<IContactItem> {

    @Override
    public int compare(IContactItem a, IContactItem b) {
        String k1 = a == null ? null : a.getSortKey();
        String k2 = b == null ? null : b.getSortKey();
        boolean e1 = k1 == null || k1.isEmpty();
        boolean e2 = k2 == null || k2.isEmpty();
        if (e1 || e2) {
            return e1 == e2 ? 0 : (e1 ? 1 : -1);
        }
        boolean l1 = isLetter(k1.charAt(0));
        boolean l2 = isLetter(k2.charAt(0));
        if (l1 != l2) {
            return l1 ? -1 : 1;
        }
        return k1.compareToIgnoreCase(k2);
    }

    private static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
