package unnamed;

/**
 * Colors of links in text: the link text, and the background shown behind a link while it is
 * pressed (one color, reached under the names the screens use).
 */
public class ThemeColors {

    /** Link text. */
    public static final int linkColor = 0xFF576B95;

    /** Behind a pressed link. */
    public static final int LINK_PRESSED_BG = 0x33576B95;

    public static final int linkPressedColor = LINK_PRESSED_BG;
    public static final int linkPressedBgColor = LINK_PRESSED_BG;
    public static final int linkBackgroundColor = LINK_PRESSED_BG;
    public static final int linkStyle = LINK_PRESSED_BG;
    public static final int LINK_COLOR = LINK_PRESSED_BG;
    public static final int LINK_HIGHLIGHT = LINK_PRESSED_BG;
    public static final int LINK_HIGHLIGHT_COLOR = LINK_PRESSED_BG;
    public static final int TEXT_TYPE_MESSAGE_HYPER_LINK = LINK_PRESSED_BG;
    public static final int DEFAULT = LINK_PRESSED_BG;
}
