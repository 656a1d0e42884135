package unnamed;

/** Told a loaded list: a result code (0 ok) and the items (see MovableDataLoader.MovableDataCallback). */
public interface ListResultCallback<T> extends MovableDataLoader.MovableDataCallback<T> {
}
