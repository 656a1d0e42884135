package unnamed;

import android.app.Activity;

/**
 * The view that picks a place on a map (see ISetting.initLocationPickerView): a region (province,
 * city and, with setShowDistrict, district) picked by the user or read from an address.
 */
public interface LocationPickerView {

    /** The district is picked as well as province and city. */
    void setShowDistrict(boolean showDistrict);

    void show(Activity activity, LocationSelectCallback callback);

    /** Starts at the given region. */
    void show(Activity activity, String province, String city, String district, LocationSelectCallback callback);

    /** The province and city of a region the server names: {province, city}. */
    String[] resolveRegion(String province, String city);

    /** An address split into {province, city, the rest}; a part not found is "". */
    String[] parseAddress(String address);
}
