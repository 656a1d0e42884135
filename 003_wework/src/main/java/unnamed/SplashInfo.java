package unnamed;

public class SplashInfo {
}
