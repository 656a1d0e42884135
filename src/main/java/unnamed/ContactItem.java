package unnamed;

import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a member list: the user (or department) it stands for as its data, with the row's id,
 * view and action type, title and picture (see ListItemData).
 */
public class ContactItem extends ListItemData {

    public ContactItem() {
    }

    /** A row for the user: its id, name and picture. */
    public ContactItem(User user) {
        setData(user);
        if (user != null) {
            setId(user.getRemoteId());
            setTitle(user.getDisplayName());
            setImage(user.getHeadUrl(), 0);
        }
    }

    /** A row of the view type for the user (searched: found by a search). */
    public ContactItem(int viewType, User user, boolean searched) {
        this(user);
        setViewType(viewType);
    }

    /** The user the row stands for; null for other rows. */
    public User getUser() {
        return getData() instanceof User ? (User) getData() : null;
    }

    /** The users of the rows that stand for one, in order. */
    public static List<User> toUsers(List<ContactItem> items) {
        List<User> users = new ArrayList<>();
        if (items != null) {
            for (ContactItem item : items) {
                User user = item == null ? null : item.getUser();
                if (user != null) {
                    users.add(user);
                }
            }
        }
        return users;
    }
}
