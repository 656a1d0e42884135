package unnamed;

import java.util.List;

/** A contact from the phone's address book. */
public interface IPhoneContact {

    String getPhone();

    String getNickname();

    String getDisplayName();

    default String getContactName() { return getDisplayName(); }

    String getHeadUrl();

    int getSource();

    String getSubtitle();

    long getContactId();

    long getExtraId();

    boolean hasPhone();

    String getAlias();

    String getLastName();

    List<String> getTags();

    long getLastModified();

    /** The number to show and call first: the contact's phone. */
    default String getPrimaryPhone() {
        return getPhone();
    }

    /** Whether the number is kept from view; the phone book shows its numbers. */
    default boolean isPhoneHidden() {
        return false;
    }

    /** The label of the phone (home, work, ...), or null when none is known. */
    default String getPhoneLabel() {
        return null;
    }
}
