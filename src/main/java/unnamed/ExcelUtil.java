/*
 * Escapes a sheet cell value one character at a time so that it can sit inside a quoted JavaScript
 * string literal for the sheet editor page, returning an empty string for null.
 */
package unnamed;

/** Helpers for the sheet editor page. */
public class ExcelUtil {

    /** A cell value made safe to stand inside a single-quoted JavaScript string. */
    public static String encodeValue(String value) {
        if (value == null) {
            return "";
        }
        // The extra 16 chars of capacity leave room for a few added backslashes before the builder
        // has to grow.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                // Both quote kinds are escaped, so the result works inside single or double
                // quotes; for example it's becomes it\'s.
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                // U+2028 and U+2029 are line terminators in JavaScript source, so left raw they
                // would end the string literal just as a bare newline would.
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }
}
