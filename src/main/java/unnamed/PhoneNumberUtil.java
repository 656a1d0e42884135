package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Phone numbers: tests, the number without separators, and the usual groupings.
 */
public final class PhoneNumberUtil {

    private static final Pattern PHONE = Pattern.compile("\\+?[0-9][0-9\\- ()]{4,24}");
    private static final Pattern IN_TEXT = Pattern.compile("\\+?[0-9][0-9\\- ]{5,19}[0-9]");

    private PhoneNumberUtil() {
    }

    public static boolean isPhoneNumber(String s) {
        return s != null && PHONE.matcher(s.trim()).matches();
    }

    public static boolean isPhoneText(String s) { return isPhoneNumber(s); }

    public static boolean isValidPhone(String s) {
        return isPhoneNumber(s) && stripSeparators(s).replace("+", "").length() >= 5;
    }

    /** Only digits and a leading +. */
    public static String stripSeparators(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c) || (c == '+' && sb.length() == 0)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Without separators and without the +86 of mainland numbers. */
    public static String normalize(String s) {
        String n = stripSeparators(s);
        if (n.startsWith("+86")) {
            return n.substring(3);
        }
        if (n.startsWith("0086")) {
            return n.substring(4);
        }
        return n;
    }

    public static String normalizeNumber(String s) {
        return normalize(s);
    }

    /** An 11-digit mobile number as 3 4 4 digits; other numbers as they are. */
    public static String format(String s) {
        String n = normalize(s);
        if (n.length() == 11 && n.charAt(0) == '1') {
            return n.substring(0, 3) + " " + n.substring(3, 7) + " " + n.substring(7);
        }
        return n;
    }

    public static String formatNumber(String s) {
        return format(s);
    }

    public static String formatMobile(String s) {
        return normalize(s);
    }

    /** The numbers found in a text; with unique each once. */
    public static ArrayList<String> parsePhoneNumbers(Context context, CharSequence text, boolean unique) {
        ArrayList<String> out = new ArrayList<>();
        if (text == null) {
            return out;
        }
        Matcher m = IN_TEXT.matcher(text);
        while (m.find()) {
            String n = stripSeparators(m.group());
            if (!unique || !out.contains(n)) {
                out.add(n);
            }
        }
        return out;
    }
}
