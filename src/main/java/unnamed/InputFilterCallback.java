package unnamed;

/**
 * Hears why an input filter dropped typed text: 1 the text was cut to the length limit, 2 nothing
 * more fits, 3 characters a pattern or rule refuses. The filter calls onFilter; each name hands on
 * to the next, so an implementer overrides the one it uses.
 */
public interface InputFilterCallback {

    default void onFilter(int reason) {
        onFiltered(reason);
    }

    default void onFiltered(int reason) {
        onFilterResult(reason);
    }

    default void onFilterResult(int reason) {
        onInputRejected(reason);
    }

    default void onInputRejected(int reason) {
        onFilterTriggered(reason);
    }

    default void onFilterTriggered(int reason) {
    }
}
