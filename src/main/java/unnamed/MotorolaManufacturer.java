package unnamed;

import android.os.Build;

/** Motorola devices. Their launcher takes no count, so the badge stays the common one. */
public class MotorolaManufacturer extends Manufacturer {

    private static final MotorolaManufacturer sInstance = new MotorolaManufacturer();

    public static MotorolaManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        return "motorola".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
