package unnamed;

public class ThirdShareCallback {
}
