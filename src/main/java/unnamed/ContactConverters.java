package unnamed;

import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.User;

/** Converters between users and contact rows, for IContact.toArray_ContactItem. */
public final class ContactConverters {

    /** ContactItem type of a user row. */
    private static final int ITEM_TYPE_USER = 1;

    /** A user as a contact row; null stays null. */
    public static final Converter<IContactItem, User> USER_TO_CONTACT_ITEM = new Converter<IContactItem, User>() {
        @Override
        public IContactItem convert(User user) {
            return user == null ? null : IContact.get().initContactItem(ITEM_TYPE_USER, user, false);
        }
    };
    public static final Converter<IContactItem, User> USER_TO_CONTACT = USER_TO_CONTACT_ITEM;
    public static final Converter<IContactItem, User> USER_TO_ITEM = USER_TO_CONTACT_ITEM;

    /** The user of a contact row; null for a row without one. */
    public static final Converter<User, IContactItem> CONTACT_ITEM_TO_USER = new Converter<User, IContactItem>() {
        @Override
        public User convert(IContactItem item) {
            return item == null ? null : item.getUser();
        }
    };
    public static final Converter<User, IContactItem> CONTACT_TO_USER = CONTACT_ITEM_TO_USER;
    public static final Converter<User, IContactItem> ITEM_TO_USER = CONTACT_ITEM_TO_USER;
    public static final Converter<User, IContactItem> TO_USER = CONTACT_ITEM_TO_USER;
    public static final Converter<User, IContactItem> toUser = CONTACT_ITEM_TO_USER;

    private ContactConverters() {
    }
}
