package unnamed;

/** Callbacks of list loading. */
public final class ListCallbacks {

    /** Told a loaded list: a result code (0 ok) and the items. */
    public interface ResultCallback<T> extends ListResultCallback<T> {
    }

    private ListCallbacks() {
    }
}
