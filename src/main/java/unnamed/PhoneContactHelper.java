package unnamed;

import android.content.Context;

/** Contact details made from a bare phone number. */
public final class PhoneContactHelper {

    private PhoneContactHelper() {
    }

    /**
     * Details of the number: the number itself, named after the phone's address book when
     * fromAddressBook and the book has the number, else after the number.
     */
    public static UserInfo createContactInfo(Context context, String phoneNumber, boolean fromAddressBook) {
        String phone = StringUtil.nullToEmpty(phoneNumber);
        UserInfo info = new UserInfo();
        info.mobile = phone;
        info.phone = phone;
        info.phoneNumber = phone;
        info.mobilePhone = phone;
        String name = fromAddressBook ? ContactDataCenter.cacheByPhone.get(phone) : null;
        info.name = StringUtil.isEmpty(name) ? phone : name;
        info.mName = info.name;
        return info;
    }
}
