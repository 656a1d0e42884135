package unnamed;

/** Hears which index of a grid of choices was picked. */
public interface OnIndexSelectedListener {
    void onIndexChosen(int index);
}
