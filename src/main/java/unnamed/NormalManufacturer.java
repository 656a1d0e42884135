package unnamed;

/** Any device without a maker of its own here: the launcher's common badge, no count set. */
public class NormalManufacturer extends Manufacturer {

    private static final NormalManufacturer sInstance = new NormalManufacturer();

    public static NormalManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        return true;
    }
}
