package unnamed;

/** The companion of the String type, as Kotlin-shaped code names it; it has no state. */
public final class hsv {

    public static final hsv nSK = new hsv();

    private hsv() {
    }
}
