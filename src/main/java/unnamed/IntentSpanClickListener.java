package unnamed;

import android.content.Intent;

/**
 * Hears a tap on a link (intent span) in a message text: the link's intent and text; true when
 * the tap was handled. Implementers override any one of the names below; a call passes along the
 * names until it reaches it, and gives false when none is overridden.
 */
public interface IntentSpanClickListener {

    default boolean onMessageIntentSpanClick(Intent intent, String text) {
        return onIntentSpanClick(intent, text);
    }

    default boolean onIntentSpanClick(Intent intent, String text) {
        return handleIntentSpan(intent, text);
    }

    default boolean handleIntentSpan(Intent intent, String text) {
        return onIntentSpanClicked(intent, text);
    }

    default boolean onIntentSpanClicked(Intent intent, String text) {
        return onSpanClick(intent, text);
    }

    default boolean onSpanClick(Intent intent, String text) {
        return handleMessageIntentSpanClicked(intent, text);
    }

    default boolean handleMessageIntentSpanClicked(Intent intent, String text) {
        return onSpanIntentClick(intent, text);
    }

    default boolean onSpanIntentClick(Intent intent, String text) {
        return handleSpanClick(intent, text);
    }

    default boolean handleSpanClick(Intent intent, String text) {
        return handleIntent(intent, text);
    }

    default boolean handleIntent(Intent intent, String text) {
        return onClick(intent, text);
    }

    default boolean onClick(Intent intent, String text) {
        return onSpanClicked(intent, text);
    }

    default boolean onSpanClicked(Intent intent, String text) {
        return false;
    }
}
