package unnamed;

public class SelectResultCallback {
}
