/*
 * Sorts a copy of a member-entry list for display, leaving the caller's list in its original
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Helpers of the disk-space member lists. */
public class QyDiskMemberUtil {

    /** A sorted copy: by name, ignoring case (unnamed members last); null for null. */
    public static List<QyDiskMemberEntry> sortMembers(List<QyDiskMemberEntry> members) {
        if (members == null) {
            return null;
        }
        List<QyDiskMemberEntry> sorted = new ArrayList<>(members);
        Collections.sort(sorted, new Comparator<QyDiskMemberEntry>() {
            @Override
            public int compare(QyDiskMemberEntry a, QyDiskMemberEntry b) {
                // Any unnamed entry sorts after every named one, and two unnamed entries compare
                // equal, so the stable sort keeps them in input order. For example, "bob", "",
                // "Alice" becomes "Alice", "bob", "".
                boolean aEmpty = StringUtil.isEmpty(a.displayName);
                boolean bEmpty = StringUtil.isEmpty(b.displayName);
                if (aEmpty || bEmpty) {
                    return aEmpty == bEmpty ? 0 : (aEmpty ? 1 : -1);
                }
                return a.displayName.compareToIgnoreCase(b.displayName);
            }
        });
        return sorted;
    }
}
