package unnamed;

/** Loading lists of items. */
public final class ListLoader {

    /** Told a loaded list: a result code (0 ok) and the items. */
    public interface ListResultCallback<T> extends unnamed.ListResultCallback<T> {
    }

    private ListLoader() {
    }
}
