/*
 * Checks, cleans and groups phone numbers using two regular expressions and a separator stripper.
 * normalize builds on stripSeparators, and format and the alias methods build on normalize, so a
 * number is always stripped before any prefix or length test.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Phone numbers: tests, the number without separators, and the usual groupings.
 */
public final class PhoneNumberUtil {

    /**
     * A whole number is an optional +, a digit, then 4 to 24 digits, dashes, spaces or brackets,
     * which makes 5 to 25 characters after the +.
     */
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9][0-9\\- ()]{4,24}");
    /**
     * A number inside text must end on a digit, so trailing separators stay out of the match; this
     * gives 7 to 21 characters after the +.
     */
    private static final Pattern IN_TEXT = Pattern.compile("\\+?[0-9][0-9\\- ]{5,19}[0-9]");

    private PhoneNumberUtil() {
    }

    public static boolean isPhoneNumber(String number) {
        return number != null && PHONE.matcher(number.trim()).matches();
    }

    public static boolean isPhoneText(String number) { return isPhoneNumber(number); }

    public static boolean isValidPhone(String number) {
        // The pattern also counts brackets and spaces, so this asks for at least five digits as
        // well: "1 ( )" matches the pattern but fails here.
        return isPhoneNumber(number) && stripSeparators(number).replace("+", "").length() >= 5;
    }

    /** Only digits and a leading +. */
    public static String stripSeparators(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            // A + is kept only before any digit: "(+86) 1-2" gives "+8612", while "1+2" gives
            // "12".
            if (Character.isDigit(c) || (c == '+' && sb.length() == 0)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Without separators and without the +86 of mainland numbers. */
    public static String normalize(String number) {
        String n = stripSeparators(number);
        // For example, "+86 139 1234 5678" strips to "+8613912345678" and loses its prefix to give
        // "13912345678"; format then gives "139 1234 5678".
        if (n.startsWith("+86")) {
            return n.substring(3);
        }
        if (n.startsWith("0086")) {
            return n.substring(4);
        }
        return n;
    }

    public static String normalizeNumber(String number) {
        return normalize(number);
    }

    /** An 11-digit mobile number as 3 4 4 digits; other numbers as they are. */
    public static String format(String number) {
        String n = normalize(number);
        if (n.length() == 11 && n.charAt(0) == '1') {
            return n.substring(0, 3) + " " + n.substring(3, 7) + " " + n.substring(7);
        }
        return n;
    }

    public static String formatNumber(String number) {
        return format(number);
    }

    public static String formatMobile(String number) {
        return normalize(number);
    }

    /** The numbers found in a text; with unique each once. */
    public static ArrayList<String> parsePhoneNumbers(Context context, CharSequence text, boolean unique) {
        ArrayList<String> out = new ArrayList<>();
        if (text == null) {
            return out;
        }
        Matcher m = IN_TEXT.matcher(text);
        while (m.find()) {
            // Matches are stripped before the duplicate test, so when unique is set, "139 1234
            // 5678" and "13912345678" in the same text are kept once.
            String n = stripSeparators(m.group());
            if (!unique || !out.contains(n)) {
                out.add(n);
            }
        }
        return out;
    }
}
