package unnamed;

import android.content.Intent;

/**
 * Hears taps on links in text. A tap comes in as onClickUrl; implementers override the form they
 * use (onClickUrl, onLinkClick or onUrlClick for a URL, onLinkIntent or onIntentClick for a link
 * that resolves to an Intent). Each returns true when it dealt with the tap.
 */
public interface LinkClickListener {

    default boolean onClickUrl(String url) {
        return onLinkClick(url);
    }

    default boolean onLinkClick(String url) {
        return onUrlClick(url);
    }

    default boolean onUrlClick(String url) {
        return false;
    }

    default boolean onLinkIntent(Intent intent, String url) {
        return onIntentClick(intent, url);
    }

    default boolean onIntentClick(Intent intent, String url) {
        return false;
    }
}
