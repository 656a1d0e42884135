package unnamed;

import android.content.Intent;

/**
 * A text view that handles the taps on its link spans: url links, and links that carry an
 * intent. Each call has two names: an implementer overrides either one.
 */
public interface SpanHost {

    /** True when the tap on the url was handled. */
    default boolean handleUrlClick(String url) {
        return openSpanUrl(url);
    }

    default boolean openSpanUrl(String url) {
        return false;
    }

    /** True when the tap on the intent link named intentSpanName was handled. */
    default boolean onIntentSpanClick(Intent intent, String intentSpanName) {
        return onSpanIntentClick(intent, intentSpanName);
    }

    default boolean onSpanIntentClick(Intent intent, String intentSpanName) {
        return false;
    }

    /** Makes the links of the text clickable; a host that shows none leaves the text as it is. */
    default void linkify(android.text.SpannableStringBuilder text) {
    }
}
