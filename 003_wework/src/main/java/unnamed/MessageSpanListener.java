package unnamed;

import android.content.Intent;

/**
 * Told about a click on an intent span of a message text; true when handled. The text view calls
 * onIntentSpanClick; an implementation overrides the one of the forms below it uses.
 */
public interface MessageSpanListener {

    default boolean onIntentSpanClick(Intent intent, String text) {
        return onSpanClicked(intent, text);
    }

    default boolean onSpanClicked(Intent intent, String text) {
        return onSpanClick(intent, text);
    }

    default boolean onSpanClick(Intent intent, String text) {
        return onIntentSpanClicked(intent, text);
    }

    default boolean onIntentSpanClicked(Intent intent, String text) {
        return false;
    }
}
