package unnamed;

import android.os.Build;

/** Coolpad devices. Their launcher takes no count, so the badge stays the common one. */
public class CoolpadManufacturer extends Manufacturer {

    private static final CoolpadManufacturer sInstance = new CoolpadManufacturer();

    public static CoolpadManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        return "coolpad".equalsIgnoreCase(Build.MANUFACTURER) || "yulong".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
