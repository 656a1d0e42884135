package unnamed;

/**
 * Where the load of a picture page stands. A page keeps one; no state is recorded in it yet.
 */
public class ImageLoadState {
}
