package unnamed;

public class IntegerCallback {
}
