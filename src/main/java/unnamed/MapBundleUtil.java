/*
 * Copies a String-keyed map into a Bundle by choosing a typed put for each value, and reads a
 * Bundle back into a map that keeps the Bundle's key order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** Turns a map of values into a Bundle and back (values a Bundle cannot hold go as their text). */
public final class MapBundleUtil {

    private MapBundleUtil() {
    }

    public static Bundle toBundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        // A null map gives an empty Bundle rather than null, so callers can always add to the
        // result.
        if (map == null) {
            return bundle;
        }
        for (Map.Entry<String, Object> e : map.entrySet()) {
            Object v = e.getValue();
            // A null value is kept as a null String under its key, so toMap later returns that key
            // with null.
            if (v == null) {
                bundle.putString(e.getKey(), null);
            } else if (v instanceof Integer) {
                bundle.putInt(e.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                bundle.putLong(e.getKey(), (Long) v);
            } else if (v instanceof Boolean) {
                bundle.putBoolean(e.getKey(), (Boolean) v);
            } else if (v instanceof Double) {
                bundle.putDouble(e.getKey(), (Double) v);
            } else if (v instanceof String) {
                bundle.putString(e.getKey(), (String) v);
            } else if (v instanceof Parcelable) {
                // Parcelable is tried before Serializable, so a value that is both goes in as
                // Parcelable.
                bundle.putParcelable(e.getKey(), (Parcelable) v);
            } else if (v instanceof Serializable) {
                bundle.putSerializable(e.getKey(), (Serializable) v);
            } else {
                // Any other value is stored as its toString text, so toMap gives back a String,
                // not the original object.
                bundle.putString(e.getKey(), v.toString());
            }
        }
        return bundle;
    }

    public static Map<String, Object> toMap(Bundle bundle) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Values come back with the type the Bundle stored; for example, a value put with
                // putInt reads back as an Integer.
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }
}
