package unnamed;

/** Told that a list adapter's data changed. */
public interface OnDataChangedListener {

    void onDataChanged();
}
