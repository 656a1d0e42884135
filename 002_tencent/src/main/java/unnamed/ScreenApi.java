package unnamed;

public class ScreenApi {
}
