package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.Comparator;

/**
 * Orders contact rows newest first by their time: the mark time where one is set, else the
 * creation time. Rows of equal time keep their order.
 */
public class ContactTimeComparator implements Comparator<ContactItem> {

    @Override
    public int compare(ContactItem a, ContactItem b) {
        return Long.compare(timeOf(b), timeOf(a));
    }

    private static long timeOf(ContactItem item) {
        if (item == null) {
            return 0L;
        }
        return item.markTime != 0L ? item.markTime : item.getCreateTime();
    }
}
