package unnamed;

public class SplashImage {
}
