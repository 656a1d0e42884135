package unnamed;

/** Told the region picked: province, city and district. */
public interface LocationSelectCallback {

    void onLocationSelected(String province, String city, String district);
}
