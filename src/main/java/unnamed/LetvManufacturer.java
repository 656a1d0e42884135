package unnamed;

import android.os.Build;

/** Letv (LeEco) devices. Their launcher takes no count, so the badge stays the common one. */
public class LetvManufacturer extends Manufacturer {

    private static final LetvManufacturer sInstance = new LetvManufacturer();

    public static LetvManufacturer getInstance() {
        return sInstance;
    }

    @Override
    public boolean isMatched() {
        return "letv".equalsIgnoreCase(Build.MANUFACTURER) || "leeco".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
