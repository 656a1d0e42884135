package unnamed;

public class SelectResultCallbackWrapper {
}
