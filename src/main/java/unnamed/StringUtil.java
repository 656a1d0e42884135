/*
 * Static string helpers; most public names are thin aliases that forward to a few cores. str and
 * bytes convert between text and UTF-8, turning null into "" or an empty array. isEmpty and
 * isBlank are the null-aware tests, keyValues builds "k=v" log text, and styleSpan and imageText
 * build spans. Nearly every helper returns "" rather than null. The span, icon and clipboard
 * helpers read ResourceUtil. When ResourceUtil.appContext is null, copyToClipboard does nothing
 * and styleSpan takes its int as a colour value.
 */
package unnamed;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String helpers of the program: null-safe text tests, UTF-8 conversion of the byte fields of the
 * protobuf models, key/value descriptions for toString, and small spans for icons and colours.
 */
public final class StringUtil {

    /**
     * One fixed charset for every conversion in str and bytes, so results do not depend on the
     * platform default.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String NEW_LINE = "\n";
    /**
     * Lower-case hex digits, indexed by a nibble value from 0 to 15; used by hex.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    /**
     * Used with matcher().matches(), which needs the whole input to fit. So "12a" fails, and ""
     * fails because + needs at least one digit.
     */
    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
    /**
     * An optional +, a digit, then 4 to 19 digits, dashes or spaces, so 5 to 20 characters after
     * the +. "+1 555-0100" passes.
     */
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9][0-9\\- ]{4,19}");
    /**
     * A 1 followed by exactly ten digits, eleven characters in all.
     */
    private static final Pattern MOBILE = Pattern.compile("1[0-9]{10}");
    /**
     * A letter, then 5 to 19 letters, digits, underscores or dashes, so 6 to 20 characters in all.
     */
    private static final Pattern WECHAT_ID = Pattern.compile("[a-zA-Z][a-zA-Z0-9_\\-]{5,19}");
    /**
     * One or more letters, digits, underscores, dots, @ signs or dashes, in any order.
     */
    private static final Pattern ACCOUNT = Pattern.compile("[a-zA-Z0-9_.@\\-]+");
    /**
     * Exactly one @, with non-blank text before it and a dot after it. It tests the shape only.
     */
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /**
     * No instances: every member is static.
     */
    private StringUtil() {
    }

    // ---- emptiness and equality

    public static boolean isEmpty(CharSequence s) { return s == null || s.length() == 0; }
    /**
     * A null array and a zero-length array both count as empty.
     */
    public static boolean isEmpty(byte[] b) { return b == null || b.length == 0; }
    public static boolean isNotEmpty(CharSequence s) { return !isEmpty(s); }
    /**
     * From here on, many methods are aliases that forward to one core test, so changing the core
     * changes them all.
     */
    public static boolean isNullOrEmpty(CharSequence s) { return isEmpty(s); }
    /**
     * An id counts as empty only when it is 0.
     */
    public static boolean isNullOrEmpty(long id) { return id == 0; }
    public static boolean isEmptyString(CharSequence s) { return isEmpty(s); }
    public static boolean isEmptyText(CharSequence s) { return isEmpty(s); }
    public static boolean isTextEmpty(CharSequence s) { return isEmpty(s); }
    public static boolean isCharSequenceEmpty(CharSequence s) { return isEmpty(s); }
    public static boolean isEmptyCharSequence(CharSequence s) { return isEmpty(s); }
    public static boolean isEmptyBytes(CharSequence s) { return isEmpty(s); }
    public static boolean isValid(CharSequence s) { return !isEmpty(s); }

    /** Empty or only whitespace. */
    public static boolean isBlank(CharSequence s) { return s == null || TextUtils.getTrimmedLength(s) == 0; }
    /**
     * The bytes are decoded as UTF-8 first, so a null array gives "" and counts as blank.
     */
    public static boolean isBlank(byte[] b) { return isBlank(str(b)); }
    public static boolean isBlankText(CharSequence s) { return isBlank(s); }
    public static boolean isNullOrBlank(CharSequence s) { return isBlank(s); }
    public static boolean isBlankOrNull(CharSequence s) { return isBlank(s); }
    /**
     * Only an empty text counts here; whitespace alone does not.
     */
    public static boolean isStringEmpty(CharSequence s) { return isEmpty(s); }

    /** An empty day text: the caller then formats the day itself. */
    public static boolean isRecentDate(CharSequence day) { return isEmpty(day); }

    /** With trim false only an empty text counts as blank. */
    public static boolean isBlank(CharSequence s, boolean trim) { return trim ? isBlank(s) : isEmpty(s); }

    /**
     * TextUtils.equals is true when both are null or both have the same characters. A null and an
     * empty text are not equal.
     */
    public static boolean isEqual(CharSequence a, CharSequence b) { return TextUtils.equals(a, b); }
    /**
     * The bytes are decoded first, so a null array becomes "" and equals "", not null.
     */
    public static boolean isEqual(byte[] a, CharSequence b) { return TextUtils.equals(str(a), b); }

    /** Kotlin's equals with a default mask: ignoreCase when asked. */
    public static boolean isEqual(String a, String b, boolean ignoreCase, int mask, Object marker) {
        // Two nulls are equal. The mask and marker arguments play no part in the result.
        if (a == null) {
            return b == null;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    /**
     * Forwards to isEqual; mask and marker are ignored.
     */
    public static boolean matches(String a, String b, boolean ignoreCase, int mask, Object marker) {
        return isEqual(a, b, ignoreCase, mask, marker);
    }

    public static boolean equals(CharSequence a, CharSequence b) { return TextUtils.equals(a, b); }
    public static boolean areEqual(CharSequence a, CharSequence b) { return TextUtils.equals(a, b); }
    public static boolean equalsNullSafe(CharSequence a, CharSequence b) { return TextUtils.equals(a, b); }
    public static boolean isSame(CharSequence a, CharSequence b) { return TextUtils.equals(a, b); }
    public static boolean isSameId(CharSequence a, CharSequence b) { return TextUtils.equals(a, b); }
    public static boolean isSameString(CharSequence a, CharSequence b) { return TextUtils.equals(a, b); }

    /** Same text, null counting as empty. */
    public static boolean isSameText(CharSequence a, CharSequence b) {
        // Both sides are mapped to "" when null before comparing, so null and "" match here,
        // unlike with isEqual.
        return TextUtils.equals(a == null ? "" : a.toString(), b == null ? "" : b.toString());
    }

    /**
     * A null on either side gives false instead of throwing.
     */
    public static boolean contains(String s, String part) { return s != null && part != null && s.contains(part); }
    public static boolean startsWith(String s, String prefix) { return s != null && prefix != null && s.startsWith(prefix); }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        if (s == null || prefix == null) {
            return false;
        }
        // regionMatches compares prefix.length() characters from offset 0 and gives false when s
        // is shorter, so no length check is needed.
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /** Kotlin's startsWith with a default mask. */
    public static boolean startsWith(String s, String prefix, boolean ignoreCase, int mask, Object marker) {
        // The mask and marker arguments are ignored.
        return startsWith(s, prefix, ignoreCase);
    }

    /**
     * String.matches needs the whole string to fit, and compiles the regex again on every call.
     */
    public static boolean matches(String s, String regex) { return s != null && s.matches(regex); }

    /** The url without query and fragment equals the given address. */
    public static boolean matchesUrl(String url, String address) {
        if (url == null || address == null) {
            return false;
        }
        String bare = url;
        int cut = indexOfAny(bare, "?#");
        if (cut >= 0) {
            bare = bare.substring(0, cut);
        }
        return stripScheme(bare).equalsIgnoreCase(stripScheme(address));
    }

    // ---- character classes

    public static boolean isNumeric(String s) { return s != null && NUMERIC.matcher(s).matches(); }
    /**
     * The number is trimmed before matching, so surrounding spaces are accepted.
     */
    public static boolean isPhoneNumber(String number) { return number != null && PHONE.matcher(number.trim()).matches(); }
    public static boolean isPhoneLike(String number) { return isPhoneNumber(number); }
    public static boolean isValidMobile(String mobile) { return mobile != null && MOBILE.matcher(mobile.trim()).matches(); }
    public static boolean isAccountFormat(String account) { return account != null && ACCOUNT.matcher(account).matches(); }
    /**
     * ASCII letters only; accented letters and letters of other scripts give false.
     */
    public static boolean isLetter(char c) { return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'); }

    public static boolean isAllLetters(String s) {
        // A null or empty text does not count as all letters.
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!isLetter(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isLetters(String s) { return isAllLetters(s); }
    public static boolean isEnglish(String s) { return isAllLetters(s); }

    /** A Latin letter or a Chinese character. */
    public static boolean isEnOrCn(char c) { return isLetter(c) || isChinese(c); }

    public static boolean isChinese(char c) {
        // Tests the Unicode block of one char: the main CJK ideographs, Extension A and the
        // compatibility ideographs. Characters outside the basic plane arrive as surrogate halves
        // and fail.
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS;
    }

    /** At least one Chinese character. */
    public static boolean isChinese(String s) {
        if (s == null) {
            return false;
        }
        // Stops at the first Chinese character. Null and "" give false.
        for (int i = 0; i < s.length(); i++) {
            if (isChinese(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** 1 when the key has the form of a WeChat id, else 0. */
    public static int getWechatIdType(String key) {
        // The whole key must fit the id pattern above; null gives 0.
        return key != null && WECHAT_ID.matcher(key).matches() ? 1 : 0;
    }

    /** A name that is not all Chinese is laid out horizontally. */
    public static boolean needsStackedLayout(CharSequence text) {
        if (isEmpty(text)) {
            return false;
        }
        // True as soon as one char is not Chinese. An empty text, or one made only of Chinese
        // characters, gives false.
        for (int i = 0; i < text.length(); i++) {
            if (!isChinese(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** A text without a letter or digit. */
    public static boolean isSpecialText(CharSequence text) {
        // An empty or null text counts as special. One letter or digit anywhere makes it not
        // special, and Character.isLetterOrDigit accepts letters of any script, so Chinese text is
        // not special.
        if (isEmpty(text)) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // ---- lengths

    public static int length(CharSequence s) { return s == null ? 0 : s.length(); }
    public static int lengthOf(CharSequence s) { return length(s); }
    public static int getLength(CharSequence s) { return length(s); }
    public static int safeLength(CharSequence s) { return length(s); }

    public static int getSpanCount(CharSequence s, Class<?> type) {
        // Plain Strings and null carry no spans and give 0.
        if (!(s instanceof Spanned)) {
            return 0;
        }
        return ((Spanned) s).getSpans(0, s.length(), type).length;
    }

    /**
     * Editable is a Spanned, so every span on the text is counted.
     */
    public static boolean containsSpan(Editable s, Class<?> type) { return getSpanCount(s, type) > 0; }

    /** Removes the spans of the type; with all false only the first one. */
    public static void removeSpans(Editable s, Class<?> type, boolean all) {
        if (s == null) {
            return;
        }
        // getSpans returns a fresh array, so removing spans inside the loop does not disturb the
        // walk. With all false, only the first span in that array goes.
        Object[] spans = s.getSpans(0, s.length(), type);
        for (Object span : spans) {
            s.removeSpan(span);
            if (!all) {
                break;
            }
        }
    }

    // ---- null to empty

    public static String nullToEmpty(String s) { return s == null ? "" : s; }
    /**
     * Converts to String, so any spans on the text are lost. The overloads below that return
     * CharSequence keep the text as it is.
     */
    public static String nullToEmpty(CharSequence s) { return s == null ? "" : s.toString(); }
    public static String toText(CharSequence s) { return nullToEmpty(s); }
    public static String nullToEmpty(byte[] b) { return str(b); }
    /**
     * Never empty: 0 gives "0".
     */
    public static String nullToEmpty(long v) { return String.valueOf(v); }
    public static String emptyIfNull(String s) { return nullToEmpty(s); }
    public static CharSequence emptyIfNull(CharSequence s) { return s == null ? "" : s; }
    public static String emptyIfNull(byte[] b) { return str(b); }
    public static String orEmpty(String s) { return nullToEmpty(s); }
    public static String orEmpty(byte[] b) { return str(b); }
    public static String nonNull(String s) { return nullToEmpty(s); }
    public static CharSequence nonNull(CharSequence s) { return s == null ? "" : s; }
    public static String nonNull(byte[] b) { return str(b); }
    public static String nullAsEmpty(String s) { return nullToEmpty(s); }
    public static CharSequence nullAsEmpty(CharSequence s) { return s == null ? "" : s; }
    public static CharSequence safeText(CharSequence s) { return s == null ? "" : s; }
    public static String safeText(byte[] b) { return str(b); }
    public static CharSequence toSafeText(CharSequence s) { return s == null ? "" : s; }
    public static CharSequence getUnemptyString(CharSequence s) { return s == null ? "" : s; }
    public static CharSequence toCharSequence(String s) { return s == null ? "" : s; }
    /**
     * Only null is replaced; "" is kept.
     */
    public static String defaultIfNull(String s, String def) { return s == null ? def : s; }
    public static String getEmpty() { return ""; }

    // ---- text to String

    public static String safeString(CharSequence s) { return s == null ? "" : s.toString(); }
    public static String safeString(byte[] b) { return str(b); }
    public static String toSafeString(CharSequence s) { return safeString(s); }
    public static String toSafeString(byte[] b) { return str(b); }
    public static String safeToString(CharSequence s) { return safeString(s); }
    public static String toStringSafe(CharSequence s) { return safeString(s); }
    public static String toStringSafe(byte[] b) { return str(b); }
    public static String nonNullString(CharSequence s) { return safeString(s); }
    public static String nonNullString(byte[] b) { return str(b); }
    public static String toNonNullString(CharSequence s) { return safeString(s); }
    public static String toStr(CharSequence s) { return safeString(s); }
    public static String toStr(byte[] b) { return str(b); }
    public static String toStr(long v) { return String.valueOf(v); }
    public static String asString(CharSequence s) { return safeString(s); }
    public static String asString(byte[] b) { return str(b); }
    public static String asString(long v) { return String.valueOf(v); }
    public static String valueOf(CharSequence s) { return safeString(s); }
    public static String valueOf(byte[] b) { return str(b); }
    public static String toPlainString(CharSequence s) { return safeString(s); }
    public static String toPlainString(byte[] b) { return str(b); }
    public static String toDisplayText(String s) { return nullToEmpty(s); }
    public static CharSequence toDisplayText(CharSequence s) { return s == null ? "" : s; }
    public static String toDisplayText(byte[] b) { return str(b); }
    public static CharSequence wrap(CharSequence s) { return s == null ? "" : s; }
    public static String parseText(String s) { return nullToEmpty(s); }
    public static String convert(String s) { return nullToEmpty(s); }
    public static String joinBytes(String s) { return nullToEmpty(s); }
    public static String getSafeString(CharSequence s) { return safeString(s); }
    public static String toStringValue(CharSequence s) { return safeString(s); }
    public static String orDefault(String s) { return nullToEmpty(s); }
    public static String orDefault(byte[] b) { return str(b); }
    public static CharSequence formatContent(CharSequence s) { return s == null ? "" : s; }
    public static String formatContent(byte[] b) { return str(b); }

    // ---- UTF-8 bytes to String

    public static String bytesToString(byte[] b) { return str(b); }
    /**
     * Despite the name, this takes text and only maps null to "".
     */
    public static String bytesToString(CharSequence s) { return safeString(s); }
    public static String bytesToString(long v) { return String.valueOf(v); }
    public static String bytesToStringRaw(byte[] b) { return str(b); }
    public static String bytesToText(byte[] b) { return str(b); }
    public static String bytesToPlainString(byte[] b) { return str(b); }
    public static String bytesToDisplayString(byte[] b) { return str(b); }
    public static String utf8String(byte[] b) { return str(b); }
    public static String utf8String(long v) { return String.valueOf(v); }
    public static String utf8ToString(byte[] b) { return str(b); }
    public static String toUtf8(byte[] b) { return str(b); }
    public static String toUtf8String(byte[] b) { return str(b); }
    public static String fromBytes(byte[] b) { return str(b); }
    public static String fromBytes(long v) { return String.valueOf(v); }
    public static String fromUtf8(byte[] b) { return str(b); }
    public static String fromUtf8Bytes(byte[] b) { return str(b); }
    public static String getString(byte[] b) { return str(b); }
    /** The text of a string resource. */
    public static String getString(int resId) { return ResourceUtil.getString(resId); }
    public static String getStringFromUTF8Chars(byte[] b) { return str(b); }
    public static String getStringFromBytes(byte[] b) { return str(b); }
    public static String newUTF8String(byte[] b) { return str(b); }
    public static String formatForDisplay(byte[] b) { return str(b); }
    public static String formatForPlain(byte[] b) { return str(b); }
    public static String formatModel(byte[] b) { return str(b); }
    /**
     * Despite the name, this only decodes UTF-8; no number is parsed.
     */
    public static String parseNumber(byte[] b) { return str(b); }
    public static String newString(byte[] b) { return str(b); }
    public static String newString(long v) { return String.valueOf(v); }
    public static String decode(byte[] b) { return str(b); }
    public static String decodeBytes(byte[] b) { return str(b); }
    public static String decodeBytes(long v) { return String.valueOf(v); }
    public static String decodeString(byte[] b) { return str(b); }
    public static String decodeText(byte[] b) { return str(b); }
    public static String decodeName(byte[] b) { return str(b); }
    public static String decodeMailField(byte[] b) { return str(b); }
    public static String decodeMailFieldRaw(byte[] b) { return str(b); }
    public static String convertText(byte[] b) { return str(b); }
    public static String convertToString(byte[] b) { return str(b); }
    public static String fieldToString(byte[] b) { return str(b); }
    public static String getFieldName(byte[] b) { return str(b); }
    public static String toIdString(byte[] b) { return str(b); }
    public static String parseId(byte[] b) { return str(b); }

    /** The number in s, as a long; 0 when s is empty or no number. */
    public static long toLong(String s) {
        try {
            // The text is trimmed first, so " 42 " gives 42 and "+7" gives 7. Text outside the
            // long range, such as "9223372036854775808", throws NumberFormatException and ends as
            // 0.
            return isEmpty(s) ? 0L : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
    public static String toText(byte[] b) { return str(b); }
    public static String toDisplayString(byte[] b) { return str(b); }
    public static String toStringOrEmpty(byte[] b) { return str(b); }
    public static String toLogString(byte[] b) { return str(b); }
    public static String formatVip(byte[] b) { return str(b); }
    public static String formatFileName(byte[] b) { return str(b); }
    public static String formatUrl(byte[] b) { return str(b); }
    public static String toUrl(byte[] b) { return str(b); }
    public static String toSafeUrl(byte[] b) { return str(b); }
    public static String resolveUrl(byte[] b) { return str(b); }
    public static String normalizeUrl(byte[] b) { return str(b); }
    public static String clean(byte[] b) { return str(b); }
    public static String cleanPath(byte[] b) { return str(b); }
    public static String cleanPath(long v) { return String.valueOf(v); }
    public static String cleanUrl(byte[] b) { return str(b); }
    public static String cleanUrl(long v) { return String.valueOf(v); }
    public static String cQ(byte[] b) { return str(b); }
    public static String longToString(long v) { return String.valueOf(v); }

    /** A protobuf bytes field shown in a log: its text, or its size when it holds no text. */
    public static String describe(byte[] b) { return b == null ? "null" : str(b) + "(" + b.length + ")"; }

    // ---- String to UTF-8 bytes

    public static byte[] utf8Bytes(CharSequence s) { return bytes(s); }
    public static byte[] toBytes(CharSequence s) { return bytes(s); }
    public static byte[] getBytes(CharSequence s) { return bytes(s); }
    public static byte[] getUtf8Bytes(CharSequence s) { return bytes(s); }
    public static byte[] toUtf8Bytes(CharSequence s) { return bytes(s); }
    public static byte[] stringToBytes(CharSequence s) { return bytes(s); }
    public static byte[] stringToField(CharSequence s) { return bytes(s); }
    public static byte[] encode(CharSequence s) { return bytes(s); }
    public static byte[] encodeContent(CharSequence s) { return bytes(s); }
    public static byte[] encodeName(CharSequence s) { return bytes(s); }
    public static byte[] urlToBytes(CharSequence s) { return bytes(s); }
    public static byte[] localPathToBytes(CharSequence s) { return bytes(s); }
    public static byte[] toUTF8Chars(CharSequence s) { return bytes(s); }
    public static byte[] getUTF8Bytes(CharSequence s) { return bytes(s); }
    /**
     * This overload goes the other way: UTF-8 bytes to text.
     */
    public static String encode(byte[] b) { return str(b); }

    /** A copy; an empty array for null, as protobuf fields take no null. */
    public static byte[] copyBytes(byte[] b) { return b == null ? new byte[0] : b.clone(); }

    // ---- hex

    public static String toHex(byte[] b) { return hex(b); }
    /**
     * Lower-case hex with no leading zeros. A negative value shows its two's complement, so -1
     * gives "ffffffffffffffff".
     */
    public static String toHex(long v) { return Long.toHexString(v); }
    public static String toHexString(byte[] b) { return hex(b); }
    /**
     * Hex of the UTF-8 bytes of the text: "A" gives "41".
     */
    public static String toHexString(String s) { return hex(bytes(s)); }
    public static String bytesToHex(byte[] b) { return hex(b); }

    public static String bytesToHexString(byte[] b) { return bytesToHex(b); }
    public static String bytesToHex(String s) { return hex(bytes(s)); }
    public static String Bytes2HexString(byte[] b) { return hex(b); }

    /**
     * Keeps the low 32 bits only, so 4294967297L gives 1.
     */
    public static int toInt(long v) { return (int) v; }

    // ---- trimming and shaping

    public static String trim(CharSequence s) { return s == null ? "" : s.toString().trim(); }
    /**
     * A null array gives "" before trimming.
     */
    public static String trim(byte[] b) { return str(b).trim(); }
    public static String trimText(String s) { return trim(s); }
    public static String normalize(String s) { return trim(s); }
    /**
     * Unlike normalize(String), this overload does not trim; it only maps null to "".
     */
    public static CharSequence normalize(CharSequence s) { return s == null ? "" : s; }
    public static String normalize(byte[] b) { return str(b).trim(); }
    public static String normalizeName(String name) { return trim(name); }
    /**
     * Locale.ROOT keeps lower-casing free of locale rules such as the Turkish dotted i.
     */
    public static String normalizeEmail(String email) { return trim(email).toLowerCase(Locale.ROOT); }
    public static String sanitize(String s) { return trim(s); }

    public static String formatTitle(String title) { return sanitize(title); }

    /** The letters and digits of a pinyin text. */
    public static String toPinyinKey(String pinyin) { return pinyin == null ? "" : pinyin.replaceAll("[^A-Za-z0-9]", ""); }
    public static CharSequence normalizeText(CharSequence s) { return s == null ? "" : s; }
    /**
     * Trims and returns a String, so any spans are dropped.
     */
    public static String formatName(CharSequence s) { return trim(s); }

    /** Cuts the given characters from both ends. */
    public static String trim(String s, String chars) {
        if (s == null) {
            return "";
        }
        int start = 0;
        int end = s.length();
        // Each char of chars counts on its own, not as a sequence: trim("--a-b--", "-") gives
        // "a-b". The end loop stops at start, so a text made only of those chars gives "".
        while (start < end && chars.indexOf(s.charAt(start)) >= 0) {
            start++;
        }
        while (end > start && chars.indexOf(s.charAt(end - 1)) >= 0) {
            end--;
        }
        return s.substring(start, end);
    }

    public static String filterChars(String s, Character[] chars) {
        if (s == null) {
            return "";
        }
        // Drops every char equal to one in chars and keeps the rest in order: "a-b_c" with '-' and
        // '_' gives "abc".
        StringBuilder sb = new StringBuilder(s.length());
        outer:
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            for (Character f : chars) {
                // f == c unboxes f to a char, which is why null entries are tested first.
                if (f != null && f == c) {
                    continue outer;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /** At most max characters, with an ellipsis when cut. */
    public static String truncate(String s, int max) {
        if (s == null) {
            return "";
        }
        // Cuts to max characters and then adds one ellipsis char, so the result can be max + 1
        // long: "abcdef" with 4 gives "abcd…".
        return s.length() <= max ? s : s.substring(0, max) + "\u2026";
    }

    public static String ellipsize(String s, int max) { return truncate(s, max); }
    public static String toEndWithEllipsis(String s, int max) { return truncate(s, max); }

    public static CharSequence ellipsize(CharSequence s, int max) {
        if (s == null) {
            return "";
        }
        // TextUtils.concat keeps the spans of the part that stays.
        return s.length() <= max ? s : TextUtils.concat(s.subSequence(0, max), "\u2026");
    }

    /**
     * Cuts s to at most maxBytes bytes in GBK (where a Chinese character takes two) and appends the string
     * suffixResId when anything was cut.
     */
    public static String ellipsize(String s, int maxBytes, int suffixResId) throws java.io.UnsupportedEncodingException {
        // Measures the whole text in GBK first; when it fits, it comes back unchanged and gets no
        // suffix.
        if (s == null || s.getBytes("GBK").length <= maxBytes) {
            return s == null ? "" : s;
        }
        int bytes = 0;
        int end = 0;
        // Adds one code point at a time, so a surrogate pair is never split, and stops before the
        // char that would pass maxBytes. Example: two Latin letters and two Chinese characters
        // with maxBytes 5 give sums 1, 2, 4 and 6, so three characters stay. The suffix is not
        // counted against maxBytes.
        while (end < s.length()) {
            int next = s.offsetByCodePoints(end, 1);
            bytes += s.substring(end, next).getBytes("GBK").length;
            if (bytes > maxBytes) {
                break;
            }
            end = next;
        }
        return s.substring(0, end) + ResourceUtil.getString(suffixResId);
    }

    public static CharSequence subSequence(CharSequence s, int start, int end) {
        if (s == null) {
            return "";
        }
        // start is clamped into 0..length and end into start..length, so bad bounds give a shorter
        // or empty text instead of throwing. "abc" with 2..10 gives "c"; with 2..1 it gives "".
        int from = Math.max(0, Math.min(start, s.length()));
        int to = Math.max(from, Math.min(end, s.length()));
        return s.subSequence(from, to);
    }

    /** Splits on the literal separator. */
    public static String[] split(String s, String separator) {
        if (s == null) {
            return new String[0];
        }
        // Pattern.quote makes the separator literal, and limit -1 keeps trailing empty parts:
        // "a,b," gives [a, b, ""].
        return s.split(Pattern.quote(separator), -1);
    }

    /** The first lines of a code text. */
    public static String formatCode(String code, int maxLines) {
        if (code == null) {
            return "";
        }
        // Limit -1 counts trailing empty lines too. A text within maxLines comes back unchanged,
        // and a maxLines of 0 gives "".
        String[] lines = code.split("\n", -1);
        if (lines.length <= maxLines) {
            return code;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < maxLines; i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(lines[i]);
        }
        return sb.toString();
    }

    /** The number with its digits grouped by three. */
    public static CharSequence formatNumber(int number, String separator, int groupFrom) {
        // Widens to long before abs, so Integer.MIN_VALUE does not stay negative.
        String digits = String.valueOf(Math.abs((long) number));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A separator goes before a digit when the count of digits left is a multiple of
            // three, but only when there are more than 3 * groupFrom digits. 1234567 with ","
            // gives "1,234,567" when groupFrom is 1, and "1234567" when it is 3.
            if (i > 0 && (digits.length() - i) % 3 == 0 && digits.length() > 3 * groupFrom) {
                sb.append(separator);
            }
            sb.append(digits.charAt(i));
        }
        // The sign goes on after grouping, so it never has a separator next to it.
        return number < 0 ? "-" + sb : sb.toString();
    }

    /** +code phone, or the phone alone without a code. */
    public static String formatPhone(String internationalCode, String phone) {
        String number = nullToEmpty(phone);
        if (isEmpty(internationalCode)) {
            return number;
        }
        // The code gets exactly one +, whether or not it had one: "1" or "+1" with "5550100" gives
        // "+1 5550100".
        String code = internationalCode.startsWith("+") ? internationalCode : "+" + internationalCode;
        return code + " " + number;
    }

    public static String formatMobile(String internationalCode, String phone) { return formatPhone(internationalCode, phone); }

    /** The address, or nothing when it is not one. */
    public static String formatEmail(String email) { return email != null && EMAIL.matcher(email.trim()).matches() ? email.trim() : ""; }

    // ---- line breaks

    public static String lineSeparator() { return NEW_LINE; }
    public static String newLine() { return NEW_LINE; }
    public static String getNewLine() { return NEW_LINE; }
    public static String getLineSeparator() { return NEW_LINE; }
    public static String separator() { return NEW_LINE; }
    public static String getSeparator() { return NEW_LINE; }

    /**
     * \r\n is replaced first, so it yields one replacement, not two. Then any lone \r becomes \n,
     * and every \n is replaced: "a\r\nb\rc" with " " gives "a b c".
     */
    public static String replaceLineBreaks(String s, String with) { return s == null ? "" : s.replace("\r\n", with).replace('\r', '\n').replace("\n", with); }

    // ---- paths and urls

    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        // Only the last path part counts, after the query and fragment are cut, so "/a.b/c?x=1.2"
        // gives "". "file.tar.gz" gives "gz", and a name ending in a dot gives "".
        String name = getLastPathComponent(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getFileExtension(String path) { return getExtension(path); }

    public static String getLastPathComponent(String path) {
        if (path == null) {
            return "";
        }
        String bare = path;
        // The query and fragment are cut first, so a slash inside them is ignored. A path ending
        // in / gives "".
        int cut = indexOfAny(bare, "?#");
        if (cut >= 0) {
            bare = bare.substring(0, cut);
        }
        int slash = bare.lastIndexOf('/');
        return slash < 0 ? bare : bare.substring(slash + 1);
    }

    /** The path without a file:// scheme. */
    public static String toLocalPath(String path) {
        if (path == null) {
            return "";
        }
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    public static String resolvePath(String path) { return toLocalPath(path); }

    /** Collapses repeated slashes of a local path. */
    public static String normalizePath(String path) {
        if (path == null) {
            return "";
        }
        // Every run of two or more slashes becomes one: "a//b///c" gives "a/b/c".
        return path.replaceAll("/{2,}", "/");
    }

    /** Only the path of an url. */
    public static String toPathString(String url) {
        if (url == null) {
            return "";
        }
        // Uri.parse does not validate. An opaque uri such as "mailto:x" has no path, and then the
        // input comes back unchanged.
        String path = Uri.parse(url).getPath();
        return path == null ? url : path;
    }

    public static Spannable toSpannable(String s) { return new SpannableString(nullToEmpty(s)); }

    /** The text with its HTML links as clickable spans. */
    public static Spanned parseLinks(String html) { return android.text.Html.fromHtml(nullToEmpty(html), android.text.Html.FROM_HTML_MODE_LEGACY); }

    /** A name usable as a file name. */
    public static String toSafeName(String name) { return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|]", "_"); }

    /**
     * Only trims; nothing is decoded or lower-cased.
     */
    public static String normalizeUrl(String url) { return url == null ? "" : url.trim(); }

    public static String withoutScheme(String url) { return url == null ? "" : stripScheme(url); }

    public static String retrieveUrlParam(String url, String key) {
        if (url == null || key == null) {
            return "";
        }
        try {
            // getQueryParameter decodes percent-escapes and throws for opaque uris such as
            // "mailto:a?b=c"; the catch turns that into "". A missing key also gives "".
            String value = Uri.parse(url).getQueryParameter(key);
            return value == null ? "" : value;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The last two labels of the host. */
    public static String getTopDomain(String url) {
        if (url == null) {
            return "";
        }
        // A relative text such as "abc" has no host and gives "".
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return "";
        }
        String[] labels = host.split("\\.");
        if (labels.length <= 2) {
            return host;
        }
        return labels[labels.length - 2] + "." + labels[labels.length - 1];
    }

    // ---- dates

    public static String formatTime(String pattern, long millis) {
        // A new SimpleDateFormat on each call means no formatter is shared between threads. It
        // uses the default locale and time zone, and a bad pattern throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A 24-hour clock with seconds.
     */
    public static String formatTime(long millis) { return formatTime("yyyy-MM-dd HH:mm:ss", millis); }
    public static String format(String pattern, long millis) { return formatTime(pattern, millis); }

    // ---- key/value descriptions: "k1=v1 k2=v2", a lone value as it is

    public static String format(Object... keyValues) { return keyValues(keyValues); }
    public static String formatArguments(Object... keyValues) { return keyValues(keyValues); }
    public static String formatPairs(Object... keyValues) { return keyValues(keyValues); }
    public static String formatFields(Object... keyValues) { return keyValues(keyValues); }
    public static String toKeyValueString(Object... keyValues) { return keyValues(keyValues); }
    public static String buildKeyValueString(Object... keyValues) { return keyValues(keyValues); }
    public static String joinKeyValues(Object... keyValues) { return keyValues(keyValues); }
    public static String toDebugString(Object... keyValues) { return keyValues(keyValues); }
    /**
     * This byte[] overload is picked over the varargs ones, so an array prints as its UTF-8 text
     * followed by its length.
     */
    public static String toDebugString(byte[] b) { return describe(b); }
    public static String arrayToString(Object... keyValues) { return keyValues(keyValues); }
    public static String describe(Object... keyValues) { return keyValues(keyValues); }
    public static String concat(Object... keyValues) { return keyValues(keyValues); }

    public static String join(Object... items) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            // Comma without spaces. The test is on the length built so far, so leading empty items
            // leave no comma: ("", "a") gives "a", while ("a", "", "b") gives "a,,b".
            if (sb.length() > 0) {
                sb.append(',');
            }
            // Byte arrays are decoded as UTF-8; other items go through String.valueOf, so null
            // prints as "null".
            sb.append(item instanceof byte[] ? str((byte[]) item) : String.valueOf(item));
        }
        return sb.toString();
    }

    // ---- spans

    /**
     * The text with a style: the int is a style resource (text appearance), a colour resource, or
     * a colour value.
     */
    public static CharSequence withColor(CharSequence text, int colorOrStyle) {
        // nullToEmpty turns the text into a String first, so any spans it had are dropped before
        // the new one is set.
        SpannableString s = new SpannableString(nullToEmpty(text));
        Object span = styleSpan(colorOrStyle);
        if (span != null) {
            s.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    public static CharSequence colorText(CharSequence text, int colorOrStyle) { return withColor(text, colorOrStyle); }
    public static CharSequence toColoredSpan(CharSequence text, int colorOrStyle) { return withColor(text, colorOrStyle); }
    public static CharSequence withTextStyle(CharSequence text, int colorOrStyle) { return withColor(text, colorOrStyle); }
    public static CharSequence colorize(CharSequence text, int colorOrStyle) { return withColor(text, colorOrStyle); }
    public static CharSequence applyStyle(CharSequence text, int colorOrStyle) { return withColor(text, colorOrStyle); }

    public static void setColorSpan(Spannable text, int start, int end, int color) {
        // Empty or reversed ranges are skipped, but an end past the text length still throws from
        // setSpan.
        if (text != null && start < end) {
            text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static Object styleSpan(int value) {
        // Without an app context, no resource lookup is tried and the int is used as a colour
        // value.
        Context context = ResourceUtil.appContext;
        // The top byte separates resource ids from colours: 0x7f marks app resources and 0x01
        // framework ones. An opaque colour such as 0xFF00FF00 has top byte 0xff and goes straight
        // to a colour span. A colour whose alpha byte is 0x7f or 0x01 is looked up as a resource
        // first.
        int pkg = value >>> 24;
        if (context != null && (pkg == 0x7f || pkg == 0x01)) {
            try {
                String type = context.getResources().getResourceTypeName(value);
                if ("style".equals(type)) {
                    return new TextAppearanceSpan(context, value);
                }
                // Any other resource type, or an id that is not found, falls through to a colour
                // span that uses the int itself.
                if ("color".equals(type)) {
                    return new ForegroundColorSpan(ResourceUtil.getColor(value));
                }
            } catch (android.content.res.Resources.NotFoundException e) {
                // not a resource: a colour value
            }
        }
        return new ForegroundColorSpan(value);
    }

    /** The drawable in front of the text. */
    public static CharSequence withIcon(int drawableRes, CharSequence text) {
        // The drawable at its own size with bottom alignment (align 0), then a space, then the
        // text.
        return TextUtils.concat(iconText(drawableRes, "ICON", 0), " ", nullToEmpty(text));
    }

    /** Appends the drawable at the given size and returns the builder. */
    public static CharSequence appendImageSpan(SpannableStringBuilder builder, int drawableRes, int width, int height) {
        Drawable d = ResourceUtil.getDrawable(drawableRes);
        int start = builder.length();
        // The placeholder is appended even without a drawable, so the builder then shows the text
        // ICON. With a drawable, the span covers exactly those four chars at width by height,
        // aligned to the baseline.
        builder.append("ICON");
        if (d != null) {
            d.setBounds(0, 0, width, height);
            builder.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** The placeholder text shown as the drawable; align 1 is the baseline, else the bottom. */
    public static CharSequence iconText(int drawableRes, String placeholder, int align) {
        return imageText(ResourceUtil.getDrawable(drawableRes), placeholder, align);
    }

    public static CharSequence formatSmallTag(int drawableRes, String placeholder, int align) { return iconText(drawableRes, placeholder, align); }
    public static CharSequence buildDrawableSpan(int drawableRes, String placeholder, int align) { return iconText(drawableRes, placeholder, align); }
    public static CharSequence buildImageSpan(int drawableRes, String placeholder, int align) { return iconText(drawableRes, placeholder, align); }
    public static CharSequence createImageSpan(int drawableRes, String placeholder, int align) { return iconText(drawableRes, placeholder, align); }
    /**
     * Despite the name, this only builds an icon placeholder through iconText.
     */
    public static CharSequence reportEvent(int drawableRes, String placeholder, int align) { return iconText(drawableRes, placeholder, align); }
    public static CharSequence buildIconSpan(int drawableRes, String placeholder) { return iconText(drawableRes, placeholder, 0); }
    public static CharSequence createIconSpan(int drawableRes, String placeholder) { return iconText(drawableRes, placeholder, 0); }
    public static CharSequence getString(int drawableRes, String placeholder) { return iconText(drawableRes, placeholder, 0); }
    public static CharSequence formatText(int drawableRes, String placeholder) { return iconText(drawableRes, placeholder, 0); }

    public static CharSequence imageSpan(Bitmap bitmap, String placeholder, int align) {
        // A null bitmap gives a plain placeholder with no image.
        Drawable d = bitmap == null ? null : new BitmapDrawable(ResourceUtil.getResources(), bitmap);
        return imageText(d, placeholder, align);
    }

    public static CharSequence bitmapText(Bitmap bitmap, String placeholder, int align) { return imageSpan(bitmap, placeholder, align); }

    private static CharSequence imageText(Drawable d, String placeholder, int align) {
        // An empty placeholder becomes one space, because the span needs at least one char to
        // cover. Without a drawable, the placeholder shows as plain text.
        String text = isEmpty(placeholder) ? " " : placeholder;
        SpannableString s = new SpannableString(text);
        if (d != null) {
            // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic
            // size first.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            int verticalAlign = align == 1 ? ImageSpan.ALIGN_BASELINE : ImageSpan.ALIGN_BOTTOM;
            s.setSpan(new ImageSpan(d, verticalAlign), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    // ---- clipboard and permission

    public static void copyToClipboard(String text) {
        // Uses the application context, so no Activity is needed. A missing context or clipboard
        // service ends the call with nothing copied.
        Context context = ResourceUtil.appContext;
        if (context == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip has no label; null text is copied as "".
            cm.setPrimaryClip(ClipData.newPlainText(null, nullToEmpty(text)));
        }
    }

    public static void copy(String text) { copyToClipboard(text); }

    public static void copyText(String text) { copyToClipboard(text); }

    /** Whether the app may write to shared storage. */
    public static boolean hasStoragePermission(Context context) {
        if (context == null) {
            return false;
        }
        // Before API 23, storage permission is granted at install, so no check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // ---- protobuf

    /** The folder reference in the bytes, or null when they hold none. */
    public static CloudDiskFolderRef parseFolderRef(byte[] data) {
        try {
            // Malformed bytes are logged as a warning and give null, so callers must handle a null
            // result.
            return CloudDiskFolderRef.parseFrom(data);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.w("StringUtil", "parseFolderRef", e);
            return null;
        }
    }

    // ---- internals

    private static String str(byte[] b) { return b == null ? "" : new String(b, UTF8); }

    /**
     * The inverse of str: null gives an empty array, never null, and each char is encoded as
     * UTF-8, so "é" gives two bytes.
     */
    private static byte[] bytes(CharSequence s) { return s == null ? new byte[0] : s.toString().getBytes(UTF8); }

    private static String hex(byte[] b) {
        if (b == null) {
            return "";
        }
        char[] out = new char[b.length * 2];
        for (int i = 0; i < b.length; i++) {
            // >> 4 on a byte sign-extends, so & 0xf is needed to keep the index within 0..15. Byte
            // -1 gives "ff" and byte 10 gives "0a".
            out[2 * i] = HEX[(b[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[b[i] & 0xf];
        }
        return new String(out);
    }

    /**
     * The index of the first char of s that appears anywhere in chars, or -1 when none does. s
     * must not be null.
     */
    private static int indexOfAny(String s, String chars) {
        for (int i = 0; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) >= 0) {
                return i;
            }
        }
        return -1;
    }

    private static String stripScheme(String url) {
        int sep = url.indexOf("://");
        return sep < 0 ? url : url.substring(sep + 3);
    }

    private static String keyValues(Object[] kv) {
        if (kv == null) {
            return "";
        }
        // A single value prints as it is, with no key.
        if (kv.length == 1) {
            return String.valueOf(kv[0]);
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // With an odd count, the first value is a lead-in with no "=", and pairs follow with
        // single spaces between them. ("load", "id", 7, "ok", true) gives "load id=7 ok=true", and
        // no values give "".
        if (kv.length % 2 == 1) {
            sb.append(kv[0]);
            i = 1;
        }
        for (; i + 1 < kv.length; i += 2) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(kv[i]).append('=').append(valueText(kv[i + 1]));
        }
        return sb.toString();
    }

    private static String valueText(Object v) {
        // Byte arrays print as UTF-8 text and object arrays element by element. Any other value
        // goes through String.valueOf, so null prints as "null".
        if (v instanceof byte[]) {
            return str((byte[]) v);
        }
        if (v instanceof Object[]) {
            return java.util.Arrays.toString((Object[]) v);
        }
        return String.valueOf(v);
    }
}
