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
        String keyA = a == null ? null : a.getSortKey();
        String keyB = b == null ? null : b.getSortKey();
        boolean noKeyA = keyA == null || keyA.isEmpty();
        boolean noKeyB = keyB == null || keyB.isEmpty();
        if (noKeyA || noKeyB) {
            return noKeyA == noKeyB ? 0 : (noKeyA ? 1 : -1);
        }
        boolean letterA = isLetter(keyA.charAt(0));
        boolean letterB = isLetter(keyB.charAt(0));
        if (letterA != letterB) {
            return letterA ? -1 : 1;
        }
        return keyA.compareToIgnoreCase(keyB);
    }

    private static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
