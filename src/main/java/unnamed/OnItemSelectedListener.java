package unnamed;

/**
 * Told which item of a wheel picker has been selected, by its index.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
