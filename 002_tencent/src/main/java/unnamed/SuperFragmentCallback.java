package unnamed;

public class SuperFragmentCallback {
}
