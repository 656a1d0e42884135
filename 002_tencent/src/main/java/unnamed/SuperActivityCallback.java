package unnamed;

public class SuperActivityCallback {
}
