package unnamed;

/** A list the user picks entries from. */
public final class SelectList {

    /** One entry the list offers for picking. */
    public interface Item {
    }

    private SelectList() {
    }
}
