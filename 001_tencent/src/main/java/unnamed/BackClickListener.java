package unnamed;

/** Told that the back button of the screen's top bar was tapped. */
public interface BackClickListener {

    default void onBackClick() {
    }
}
