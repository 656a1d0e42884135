package unnamed;

/**
 * A contact of the phone's address book, as a list row shows it.
 */
public class PhoneContact {
    public long contactId;
    public String displayName;
    public String lastName;
    public String alias;
    public String phone;
    public String primaryPhone;
    public String phoneLabel;
    public String headUrl;
    public String extraId;
    public long lastModified;

    public long getContactId() { return contactId; }
    public String getDisplayName() { return displayName; }
    public String getLastName() { return lastName; }
    public String getAlias() { return alias; }
    public String getPhone() { return phone; }
    public String getPrimaryPhone() { return primaryPhone; }
    public String getPhoneLabel() { return phoneLabel; }
    public String getHeadUrl() { return headUrl; }
    public String getExtraId() { return extraId; }
    public long getLastModified() { return lastModified; }
}
