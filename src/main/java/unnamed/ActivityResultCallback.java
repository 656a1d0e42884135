package unnamed;

/** Told of the activity results of the screen it was registered with (see ActivityCallbacks). */
public interface ActivityResultCallback extends ActivityCallbacks {
}
