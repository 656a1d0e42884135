package unnamed;

import com.tencent.tccsync.PinYinMatch;

import java.util.Locale;

/**
 * Gives each item of a list its A-Z index key: the first letter of its display key in pinyin, upper
 * case, or "#" for a key that does not start with a Latin letter or a character with a pinyin. size: how many items are indexed.
 */
public abstract class ItemKeyFunction<T> {

    public static final String OTHER_KEY = "#";

    private final int size;

    public ItemKeyFunction(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    /** The text the item is sorted and indexed by (its name). */
    public abstract String getDisplayKey(T item);

    public String getIndexKey(T item) {
        String key = getDisplayKey(item);
        if (key == null || key.isEmpty()) {
            return OTHER_KEY;
        }
        String pinyin = PinYinMatch.getPinyin(key.substring(0, 1));
        char c = pinyin.isEmpty() ? key.charAt(0) : Character.toUpperCase(pinyin.charAt(0));
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') ? String.valueOf(c).toUpperCase(Locale.ROOT) : OTHER_KEY;
    }
}
