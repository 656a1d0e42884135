package unnamed;

import android.text.util.Linkify;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * How links look and act in the app's texts: the link color, the color behind a pressed link,
 * which kinds of text become links, and the link schemes a tap is handled for by the app itself
 * (after the double-tap time, so that a double tap can still cancel it).
 */
public class LinkStyle {

    /** The color of link text. */
    public static final int LINK_COLOR = 0xFF296AC0;
    public static final int DEFAULT_LINK_COLOR = LINK_COLOR;
    public static final int linkColor = LINK_COLOR;

    /** The color behind a link while it is pressed. */
    public static final int LINK_PRESSED_COLOR = 0x33296AC0;
    public static final int LINK_BACKGROUND_COLOR = LINK_PRESSED_COLOR;
    public static final int DEFAULT_BG_COLOR = LINK_PRESSED_COLOR;
    public static final int pressedBgColor = LINK_PRESSED_COLOR;
    public static final int pressedBackgroundColor = LINK_PRESSED_COLOR;

    /** The pressed color that links made by WwLinkify.linkify use by default. */
    public static final int DEFAULT = LINK_PRESSED_COLOR;
    public static final int DEFAULT_STYLE = DEFAULT;
    public static final int DEFAULT_LINK_STYLE = DEFAULT;
    public static final int LINK_STYLE = DEFAULT;
    public static final int defaultStyle = DEFAULT;

    /** Text that becomes links: web addresses, mail addresses and phone numbers. */
    public static final int AUTO_LINK_MASK = Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS;
    public static final int DEFAULT_AUTO_LINK_MASK = AUTO_LINK_MASK;

    /** Time (ms) within which a second tap makes a double tap. */
    public static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

    /** Link schemes whose taps the app's text views handle themselves. */
    public static final Set<String> HANDLED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "http", "https", "tel", "mailto", "wxwork", "wework")));
    public static final Set<String> INTERCEPT_SCHEMES = HANDLED_SCHEMES;

    protected LinkStyle() {
    }
}
