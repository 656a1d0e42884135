/*
 * Splits text at a literal separator, with no regular expression. on and forDelimiter make a
 * splitter that keeps empty parts, and omitEmptyStrings returns a new one that drops them. split
 * walks the text one separator at a time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a text at a literal separator, leaving out empty parts when asked.
 */
public final class StringSplitter {

    private final String separator;
    private final boolean omitEmpty;

    private StringSplitter(String separator, boolean omitEmpty) {
        this.separator = separator;
        this.omitEmpty = omitEmpty;
    }

    public static StringSplitter on(String separator) {
        return new StringSplitter(separator, false);
    }

    public static StringSplitter forDelimiter(String separator) {
        return on(separator);
    }

    public StringSplitter build() {
        return this;
    }

    public StringSplitter omitEmptyStrings() {
        return new StringSplitter(separator, true);
    }

    /**
     * Null text gives an empty list. An empty separator never matches, so the whole text is one
     * part. Example: "a,,b" split on "," gives [a, , b], or [a, b] after omitEmptyStrings.
     */
    public List<String> split(CharSequence text) {
        List<String> out = new ArrayList<>();
        if (text == null) {
            return out;
        }
        String s = text.toString();
        int from = 0;
        while (true) {
            int at = separator.isEmpty() ? -1 : s.indexOf(separator, from);
            String part = at < 0 ? s.substring(from) : s.substring(from, at);
            if (!omitEmpty || !part.isEmpty()) {
                out.add(part);
            }
            if (at < 0) {
                break;
            }
            // Steps past the whole separator, so a multi-char separator such as "::" is not
            // matched again inside itself.
            from = at + separator.length();
        }
        return out;
    }

    public List<String> splitToList(CharSequence text) {
        return split(text);
    }
}
