package unnamed;

import com.tencent.tccsync.PinYinMatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A-Z order of choose rows by the pinyin of their titles, and the index letters of such a list
 * ("#" for titles that start with no letter, kept last).
 */
public final class ChooseUtil {

    private ChooseUtil() {
    }

    /** A sorted copy of the rows; the list given is left as it is. */
    public static <T extends ChooseItem> List<T> sortByAZComparator(List<T> items) {
        List<T> sorted = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                String ka = sortKey(a);
                String kb = sortKey(b);
                boolean la = ka.startsWith("#");
                boolean lb = kb.startsWith("#");
                if (la != lb) {
                    return la ? 1 : -1;
                }
                return ka.compareTo(kb);
            }
        });
        return sorted;
    }

    /** The index letter of each row, in order and each once. */
    public static <T extends ChooseItem> List<String> buildIndexTitles(List<T> sortedItems) {
        List<String> titles = new ArrayList<>();
        if (sortedItems != null) {
            for (T item : sortedItems) {
                String letter = sortKey(item).substring(0, 1);
                if (!titles.contains(letter)) {
                    titles.add(letter);
                }
            }
        }
        return titles;
    }

    private static String sortKey(ChooseItem item) {
        String title = item == null ? "" : StringUtil.nullToEmpty(item.getTitle()).trim();
        String pinyin = StringUtil.nullToEmpty(PinYinMatch.getPinyin(title)).trim().toUpperCase(Locale.ROOT);
        if (pinyin.isEmpty() || pinyin.charAt(0) < 'A' || pinyin.charAt(0) > 'Z') {
            return "#" + pinyin;
        }
        return pinyin;
    }
}
