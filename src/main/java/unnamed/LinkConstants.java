package unnamed;

/** The link colors and styles, under the names some screens use (see LinkStyle). */
public final class LinkConstants extends LinkStyle {

    private LinkConstants() {
    }
}
