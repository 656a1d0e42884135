package unnamed;

/**
 * The pending result of a picker screen (cloud or enterprise disk): the screen hands the picked
 * items to it through onCallback when the pick is done.
 */
public interface SelectFuture extends SelectResultCallback {
}
