package unnamed;

import java.util.List;

/** A contact from the phone's address book. */
public interface IPhoneContact {

    String getPhone();

    String getNickname();

    String getDisplayName();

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
}
