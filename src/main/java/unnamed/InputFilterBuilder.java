package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Builds one InputFilter for a text field: a length limit, patterns the text must or must not
 * match, and rules that drop emoji or file-name characters. What it drops it reports to the callback
 * (see InputFilterCallback for the reasons).
 */
public class InputFilterBuilder {

    public static final int REASON_CUT = 1;
    public static final int REASON_FULL = 2;
    public static final int REASON_REFUSED = 3;

    private static final String FILE_NAME_CHARS = "\\/:*?\"<>|";

    /** Hears what the filter drops. */
    public interface OnFilterListener extends unnamed.InputFilterCallback {
    }

    /** Hears what the filter drops. */
    public interface InputFilterCallback extends unnamed.InputFilterCallback {
    }

    private final unnamed.InputFilterCallback callback;
    private int maxLength = -1;
    private boolean noEmoji;
    private boolean noFileNameChars;
    private final List<Rule> rules = new ArrayList<>();

    /** A pattern the text must match (accept) or must not match (reject). */
    private static final class Rule {
        final Pattern pattern;
        final boolean whole;
        final boolean accept;

        Rule(String regex, boolean whole, boolean accept) {
            this.pattern = Pattern.compile(regex, Pattern.DOTALL);
            this.whole = whole;
            this.accept = accept;
        }

        /** True when the text passes the rule. */
        boolean passes(String text) {
            boolean hit = whole ? pattern.matcher(text).matches() : pattern.matcher(text).find();
            return hit == accept;
        }
    }

    private InputFilterBuilder(unnamed.InputFilterCallback callback) {
        this.callback = callback;
    }

    public static InputFilterBuilder create(unnamed.InputFilterCallback callback) {
        return new InputFilterBuilder(callback);
    }

    public static InputFilterBuilder builder(unnamed.InputFilterCallback callback) {
        return create(callback);
    }

    public static InputFilterBuilder newBuilder(unnamed.InputFilterCallback callback) {
        return create(callback);
    }

    /** At most this many characters; 0 or less means no limit. */
    public InputFilterBuilder maxLength(int max) {
        maxLength = max;
        return this;
    }

    public InputFilterBuilder setMaxLength(int max) {
        return maxLength(max);
    }

    /** The length limit is in force once maxLength is set; kept for the callers that say so. */
    /** The limit the caller passes as its filter type: at most this many characters. */
    public InputFilterBuilder setFilterType(int type) {
        return maxLength(type);
    }

    public InputFilterBuilder enableLimit() {
        return this;
    }

    /** The text must match the pattern: as a whole, or somewhere in it. */
    public InputFilterBuilder acceptPattern(String regex, boolean whole) {
        rules.add(new Rule(regex, whole, true));
        return this;
    }

    /** The text must not match the pattern: as a whole, or anywhere in it. */
    public InputFilterBuilder rejectPattern(String regex, boolean whole) {
        rules.add(new Rule(regex, whole, false));
        return this;
    }

    public InputFilterBuilder addPattern(String regex, boolean whole) {
        return acceptPattern(regex, whole);
    }

    public InputFilterBuilder addRegexFilter(String regex, boolean whole) {
        return acceptPattern(regex, whole);
    }

    public InputFilterBuilder pattern(String regex, boolean whole) {
        return acceptPattern(regex, whole);
    }

    public InputFilterBuilder withPattern(String regex, boolean whole) {
        return acceptPattern(regex, whole);
    }

    public InputFilterBuilder regex(String regex, boolean whole) {
        return acceptPattern(regex, whole);
    }

    /** Drops emoji. */
    public InputFilterBuilder filterEmoji() {
        noEmoji = true;
        return this;
    }

    // The default rules: no emoji.

    public InputFilterBuilder withDefaultFilters() {
        return filterEmoji();
    }

    public InputFilterBuilder addDefaultFilters() {
        return filterEmoji();
    }

    public InputFilterBuilder withDefaultRules() {
        return filterEmoji();
    }

    public InputFilterBuilder enableDefaultFilters() {
        return filterEmoji();
    }

    public InputFilterBuilder applyDefaults() {
        return filterEmoji();
    }

    public InputFilterBuilder withDefaults() {
        return filterEmoji();
    }

    /** Drops emoji and the characters a file name can't hold. */
    public InputFilterBuilder filterIllegalChars() {
        noFileNameChars = true;
        return filterEmoji();
    }

    public InputFilter build() {
        final int max = maxLength;
        final boolean emoji = noEmoji;
        final boolean fileChars = noFileNameChars;
        final List<Rule> checks = new ArrayList<>(rules);
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String input = source.subSequence(start, end).toString();
                String kept = dropRefused(input, emoji, fileChars);
                boolean changed = !kept.equals(input);
                if (changed) {
                    report(REASON_REFUSED);
                }
                String text = dest.subSequence(0, dstart) + kept + dest.subSequence(dend, dest.length());
                if (!passes(text, checks)) {
                    report(REASON_REFUSED);
                    return "";
                }
                if (max > 0) {
                    int room = max - (dest.length() - (dend - dstart));
                    if (room <= 0 && kept.length() > 0) {
                        report(REASON_FULL);
                        return "";
                    }
                    if (kept.length() > room) {
                        if (room > 0 && Character.isHighSurrogate(kept.charAt(room - 1))) {
                            room--;
                        }
                        report(REASON_CUT);
                        return kept.substring(0, Math.max(room, 0));
                    }
                }
                return changed ? kept : null;
            }
        };
    }

    private void report(int reason) {
        if (callback != null) {
            callback.onFilter(reason);
        }
    }

    private static boolean passes(String text, List<Rule> checks) {
        for (Rule rule : checks) {
            if (!rule.passes(text)) {
                return false;
            }
        }
        return true;
    }

    private static String dropRefused(String input, boolean emoji, boolean fileChars) {
        if (!emoji && !fileChars) {
            return input;
        }
        StringBuilder out = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            boolean drop = (emoji && isEmoji(cp)) || (fileChars && FILE_NAME_CHARS.indexOf(cp) >= 0);
            if (!drop) {
                out.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return out.toString();
    }

    private static boolean isEmoji(int cp) {
        return cp > 0xFFFF
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || cp == 0xFE0F || cp == 0x200D || cp == 0x20E3;
    }
}
