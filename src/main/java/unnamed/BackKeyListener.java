package unnamed;

/** A screen part that may take the back key before its screen does. */
public interface BackKeyListener {

    /** True when the back key was handled here. */
    default boolean handleBackKeyClicked() {
        return false;
    }
}
