package unnamed;

import android.os.Build;

/** ZTE devices. Their launcher takes no count, so the badge stays the common one. */
public class ZteManufacturer extends Manufacturer {

    private static final ZteManufacturer sInstance = new ZteManufacturer();

    public static ZteManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        return "zte".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
