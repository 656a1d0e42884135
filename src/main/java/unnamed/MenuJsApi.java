package unnamed;

/** A page API behind an item of the page's menu: whether the page has it, and running it. */
public interface MenuJsApi {

    /** Whether the page may call api. */
    boolean canJsCall(String api);

    /** Runs the item's action (asks the page for its data). */
    void invoke();
}
