package unnamed;

/** A screen part with a top bar whose back button it handles. */
public interface TopBarSupport {

    void onBackClick();
}
