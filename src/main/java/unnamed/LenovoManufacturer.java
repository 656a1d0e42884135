package unnamed;

import android.os.Build;

/** Lenovo devices. Their launcher takes no count, so the badge stays the common one. */
public class LenovoManufacturer extends Manufacturer {

    private static final LenovoManufacturer sInstance = new LenovoManufacturer();

    public static LenovoManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        return "lenovo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
