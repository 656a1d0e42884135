package unnamed;

/** Told which entry of the sub-type filter was picked (0 is "all"). */
public interface OnSubTypeSelectListener {
    void onSubTypeSelected(int index);
}
