package unnamed;

import android.content.Intent;

/**
 * A phone number split into its country calling code and the number; either part may be missing
 * (null), which leaves that part of a phone view as it is.
 */
public class PhoneNumberInfo {
    private final CountryCode countryCode;
    private final String phoneNumber;

    private PhoneNumberInfo(CountryCode countryCode, String phoneNumber) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    public static PhoneNumberInfo empty() {
        return new PhoneNumberInfo(null, null);
    }

    /** The country the code picker handed back; no number. */
    public static PhoneNumberInfo fromIntent(Intent data) {
        return new PhoneNumberInfo(CountryCode.fromIntent(data), null);
    }

    /**
     * A number written as "+CODE NUMBER" or "+CODE-NUMBER" keeps its code; any other number gets
     * the default country.
     */
    public static PhoneNumberInfo fromPhoneNumber(String text) {
        String s = text == null ? "" : text.trim();
        if (s.startsWith("+")) {
            int sep = indexOfSeparator(s);
            if (sep > 1) {
                return new PhoneNumberInfo(CountryCode.fromCode(s.substring(1, sep)), s.substring(sep + 1).trim());
            }
        }
        return new PhoneNumberInfo(CountryCode.getDefault(), s);
    }

    private static int indexOfSeparator(String number) {
        for (int i = 1; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c == ' ' || c == '-') {
                return i;
            }
        }
        return -1;
    }

    public CountryCode getCountryCode() {
        return countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
