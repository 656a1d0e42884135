package unnamed;

/**
 * A screen whose status bar is darkened while a panel covers it and restored when the panel
 * goes, and which can be asked to finish without its exit animation. Each of the two status bar
 * calls has several names: an implementer overrides any one of them, and the call passes along
 * the names until it reaches it.
 */
public interface StatusBarHost {

    default void onStatusBarEnter() {
        onStatusBarDark();
    }

    default void onStatusBarDark() {
        onFocusLost();
    }

    default void onFocusLost() {
        onTopBarExtraAction();
    }

    default void onTopBarExtraAction() {
        onPageShown();
    }

    default void onPageShown() {
    }

    default void onStatusBarExit() {
        onStatusBarRestore();
    }

    default void onStatusBarRestore() {
        onFocusGained();
    }

    default void onFocusGained() {
        onTopBarDismissed();
    }

    default void onTopBarDismissed() {
        onPageHidden();
    }

    default void onPageHidden() {
    }

    /** The panel showed its page at position (0: the first). */
    default void onPageSelected(int position) {
    }

    /** The panel's page scroll state changed. */
    default void onPageScrollState(int state) {
    }

    /** The screen is about to be finished by the panel; skip the exit animation. */
    default void onFinishRequested() {
    }
}
