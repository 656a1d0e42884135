package unnamed;

import java.util.List;

/** Loading the members and departments that may be moved (e.g. into another department). */
public final class MovableDataLoader {

    /** Told the items that may be moved: a result code (0 ok) and the items. */
    public interface MovableDataCallback<T> {
        void onResult(int resultCode, List<T> items);
    }

    private MovableDataLoader() {
    }
}
