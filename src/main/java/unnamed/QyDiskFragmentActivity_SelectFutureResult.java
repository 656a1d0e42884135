package unnamed;

/**
 * The pending result of the enterprise disk's screens: they hand the picked files to it through
 * onCallback when the pick is done.
 */
public interface QyDiskFragmentActivity_SelectFutureResult extends SelectResultCallback {
}
